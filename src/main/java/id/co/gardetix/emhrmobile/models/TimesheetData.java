/*
 * Payload of TimesheetResponse holding a list under timesheets and a single entry under timesheet,
 * beside fields inherited from PaginationData. Whichever key the JSON lacks leaves its field null.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TimesheetData extends PaginationData {
    @SerializedName("timesheets")
    @Expose
    private List<Timesheet> timesheets = null;

    @SerializedName("timesheet")
    @Expose
    private Timesheet timesheet = null;

    public Timesheet getTimesheet() {
        return timesheet;
    }

    public List<Timesheet> getTimesheets() {
        return timesheets;
    }

    public void setTimesheet(Timesheet timesheet) {
        this.timesheet = timesheet;
    }

    public void setTimesheets(List<Timesheet> timesheets) {
        this.timesheets = timesheets;
    }
}
