/*
 * Groups a category id and name with the VisitActivity entries nested under
 * setting_visit_activities, as Gson reads them from one JSON object.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VisitCategory {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("master_category_name")
    @Expose
    private String masterCategoryName;
    /**
     * Null rather than empty when the key is missing; the VisitActivity objects in it can each be
     * parcelled on their own.
     */
    @SerializedName("setting_visit_activities")
    @Expose
    private List<VisitActivity> visitActivities = null;

    public Integer getId() {
        return id;
    }

    public String getMasterCategoryName() {
        return masterCategoryName;
    }

    public List<VisitActivity> getVisitActivities() {
        return visitActivities;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMasterCategoryName(String masterCategoryName) {
        this.masterCategoryName = masterCategoryName;
    }

    public void setVisitActivities(List<VisitActivity> visitActivities) {
        this.visitActivities = visitActivities;
    }
}
