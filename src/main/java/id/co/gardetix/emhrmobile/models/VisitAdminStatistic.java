/*
 * Carries the statistics block of the dashboard response, mapped by Gson from five JSON keys and
 * exposed through plain getters and setters.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VisitAdminStatistic {


    /**
     * Only visitActivity is numeric; the other four fields are Strings, so any arithmetic on them
     * needs parsing first, and a missing key leaves the field null.
     */
    @SerializedName("visit_activity")
    @Expose
    private Integer visitActivity;

    /**
     * Held as a String, so an empty or non-numeric value passes through untouched, and
     * Integer.parseInt would throw NumberFormatException on it.
     */
    @SerializedName("total_data")
    @Expose
    private String totalData;

    @SerializedName("visit_branch")
    @Expose
    private String visitBranch;

    @SerializedName("visit_category")
    @Expose
    private String visitCategory;

    @SerializedName("visit_user")
    @Expose
    private String visitUser;

    public String getTotalData() {
        return totalData;
    }

    public Integer getVisitActivity() {
        return visitActivity;
    }

    public String getVisitBranch() {
        return visitBranch;
    }

    public String getVisitCategory() {
        return visitCategory;
    }

    public String getVisitUser() {
        return visitUser;
    }

    public void setTotalData(String totalData) {
        this.totalData = totalData;
    }

    public void setVisitActivity(Integer visitActivity) {
        this.visitActivity = visitActivity;
    }

    public void setVisitBranch(String visitBranch) {
        this.visitBranch = visitBranch;
    }

    public void setVisitCategory(String visitCategory) {
        this.visitCategory = visitCategory;
    }

    public void setVisitUser(String visitUser) {
        this.visitUser = visitUser;
    }
}
