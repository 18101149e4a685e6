/*
 * Gson fills this category with PIC names as plain strings and a nested list of activities. Id,
 * name and the activity list can also be set in code, but pics only ever comes from JSON.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Timesheet category with its activities and PICs.
 */
public class TimesheetCategory {
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("pics")
    @Expose
    private List<String> pics;

    @SerializedName("timesheet_activities")
    @Expose
    private List<TimesheetActivity> timesheetActivities;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getPics() {
        return pics;
    }

    public List<TimesheetActivity> getTimesheetActivities() {
        return timesheetActivities;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the caller's list reference without a copy, so later changes to that list show
     * through this category.
     */
    public void setTimesheetActivities(List<TimesheetActivity> timesheetActivities) {
        this.timesheetActivities = timesheetActivities;
    }
}
