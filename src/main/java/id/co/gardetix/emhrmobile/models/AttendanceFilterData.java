/*
 * Holds the option lists used to filter attendance: companies, branches, divisions and positions.
 * Several JSON keys differ from the field names, and each list is left null rather than empty when
 * its key is absent.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttendanceFilterData {
    /**
     * The key is singular "company" although the field holds a list.
     */
    @SerializedName("company")
    @Expose
    private List<Company> companies = null;

    public List<Branch> getBranch() {
        return branch;
    }

    public List<Company> getCompanies() {
        return companies;
    }

    public List<Division> getDivisions() {
        return divisions;
    }

    public List<PositionMin> getPosition() {
        return position;
    }

    /**
     * Binds "position_list"; the field and its accessors are named position.
     */
    @SerializedName("position_list")
    @Expose
    private List<PositionMin> position = null;
    @SerializedName("branch")
    @Expose
    private List<Branch> branch = null;
    /**
     * Binds "division_list" to divisions.
     */
    @SerializedName("division_list")
    @Expose
    private List<Division> divisions = null;

    public void setBranch(List<Branch> branch) {
        this.branch = branch;
    }

    public void setCompanies(List<Company> companies) {
        this.companies = companies;
    }

    public void setDivisions(List<Division> divisions) {
        this.divisions = divisions;
    }

    public void setPosition(List<PositionMin> position) {
        this.position = position;
    }
}
