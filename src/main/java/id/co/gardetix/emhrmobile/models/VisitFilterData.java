/*
 * Holds the branch, category and type option lists for the visit filter, without the company list
 * that VisitFilterDashboardData has.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VisitFilterData {

    /**
     * With explicit null initialisers, each list is null rather than empty when the response omits
     * its key, so callers must null-check before iterating.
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

    public List<VisitType> getTypes() {
        return types;
    }

    public void setBranches(List<Branch> branches) {
        this.branches = branches;
    }

    public void setCategories(List<VisitCategory> categories) {
        this.categories = categories;
    }

    public void setTypes(List<VisitType> types) {
        this.types = types;
    }

}
