/*
 * Holds the "data" object of a leave-parameters reply as Gson fills it from JSON: two date
 * strings, a half-day flag, a pending flag, a list of Leave entries and a list of EventDate
 * entries. Each field is read by its @SerializedName key, and the getters and setters only pass
 * the stored values through.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeaveParamData {

    @SerializedName("end_date")
    @Expose
    private String endDate;
    @SerializedName("start_date")
    @Expose
    private String startDate;

    /**
     * A primitive boolean, so a reply without "is_check_halfday" leaves it false, while isPending
     * in the same case stays null.
     */
    @SerializedName("is_check_halfday")
    @Expose
    private boolean isCheckHalfday;

    @SerializedName("is_pending")
    @Expose
    private Boolean isPending;
    @SerializedName("leave_type")
    @Expose
    private List<Leave> leaveType = null;
    @SerializedName("event_dates")
    @Expose
    private List<EventDate> eventDates = null;

    public boolean getCheckHalfday() {
        return isCheckHalfday;
    }

    public String getEndDate() {
        return endDate;
    }

    public List<EventDate> getEventDates() {
        return eventDates;
    }

    public Boolean getIsPending() {
        return isPending;
    }

    public List<Leave> getLeaveType() {
        return leaveType;
    }

    public String getStartDate() {
        return startDate;
    }

    /**
     * Takes a Boolean but stores it into a primitive, so passing null throws NullPointerException
     * on unboxing.
     */
    public void setCheckHalfday(Boolean checkHalfday) {
        isCheckHalfday = checkHalfday;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEventDates(List<EventDate> eventDates) {
        this.eventDates = eventDates;
    }

    public void setIsPending(Boolean isPending) {
        this.isPending = isPending;
    }

    public void setLeaveType(List<Leave> leaveType) {
        this.leaveType = leaveType;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
