/*
 * Holds the option lists for the dashboard filters (companies, branches, categories and types),
 * each deserialized by Gson from its own key.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VisitFilterDashboardData {

    /**
     * Mapped from the singular company key although it holds a list. Renaming the field leaves the
     * key unchanged; only changing the annotation changes it.
     */
    @SerializedName("company")
    @Expose
    private List<Company> companies = null;

    /**
     * Each list stays null rather than empty when its key is missing.
     */
    @SerializedName("branches")
    @Expose
    private List<Branch> branches = null;
    @SerializedName("categories")
    @Expose
    private List<VisitCategory> categories = null;
    @SerializedName("types")
    @Expose
    private List<VisitType> types = null;

    public List<Branch> getBranches() {
        return branches;
    }

    public List<VisitCategory> getCategories() {
        return categories;
    }

    public List<Company> getCompanies() {
        return companies;
    }

    public List<VisitType> getTypes() {
        return types;
    }

    public void setBranches(List<Branch> branches) {
        this.branches = branches;
    }

    public void setCategories(List<VisitCategory> categories) {
        this.categories = categories;
    }

    public void setCompanies(List<Company> companies) {
        this.companies = companies;
    }

    public void setTypes(List<VisitType> types) {
        this.types = types;
    }
}
