/*
 * Carries a date range and three summaries (approved, rejected and waiting) as Gson reads them
 * from the JSON keys in the annotations. The accessors simply get and set the fields.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class does not implement Serializable, so Java serialization of it, alone or inside a
 * Serializable object, throws NotSerializableException.
 */
public class OvertimeStatistic {

    @SerializedName("end_date")
    @Expose
    private String endDate;
    @SerializedName("start_date")
    @Expose
    private String startDate;
    /**
     * The summaries are Strings, so a numeric count from the JSON arrives as its text; for
     * example, 3 becomes "3".
     */
    @SerializedName("summary_approved")
    @Expose
    private String summaryApproved;
    @SerializedName("summary_rejected")
    @Expose
    private String summaryRejected;
    @SerializedName("summary_waiting")
    @Expose
    private String summaryWaiting;

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getSummaryApproved() {
        return summaryApproved;
    }

    public String getSummaryRejected() {
        return summaryRejected;
    }

    public String getSummaryWaiting() {
        return summaryWaiting;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setSummaryApproved(String summaryApproved) {
        this.summaryApproved = summaryApproved;
    }

    public void setSummaryRejected(String summaryRejected) {
        this.summaryRejected = summaryRejected;
    }

    public void setSummaryWaiting(String summaryWaiting) {
        this.summaryWaiting = summaryWaiting;
    }
}
