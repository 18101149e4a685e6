/*
 * Gson model of the parameters payload: lists of categories and options, a start and end date kept
 * as raw strings, and a planning flag. TimesheetParamsResponse exposes it under its data key.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TimesheetParamsData {
    @SerializedName("categories")
    @Expose
    private List<TimesheetCategory> categories = null;
    @SerializedName("end_date")
    @Expose
    private String endDate;
    @SerializedName("options")
    @Expose
    private List<TimesheetOption> options = null;
    /**
     * A primitive boolean, so a missing key reads as false and cannot be told apart from an
     * explicit false.
     */
    @SerializedName("setting_planning")
    @Expose
    private boolean settingPlanning;
    @SerializedName("start_date")
    @Expose
    private String startDate;

    public List<TimesheetCategory> getCategories() {
        return categories;
    }

    public String getEndDate() {
        return endDate;
    }

    public List<TimesheetOption> getOptions() {
        return options;
    }

    public boolean getSettingPlanning() {
        return settingPlanning;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setCategories(List<TimesheetCategory> categories) {
        this.categories = categories;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setOptions(List<TimesheetOption> options) {
        this.options = options;
    }

    public void setSettingPlanning(boolean settingPlanning) {
        this.settingPlanning = settingPlanning;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
