/*
 * Pairs one Shift with start_date and end_date strings parsed by Gson. The dates stay as raw text,
 * so range checks need parsing first.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShiftRotation {

    /**
     * Gson builds this nested Shift by reflection through its no-argument constructor, not through
     * the Parcel constructor.
     */
    @SerializedName("shift")
    @Expose
    private Shift shift;
    @SerializedName("end_date")
    @Expose
    private String endDate;
    @SerializedName("start_date")
    @Expose
    private String startDate;

    public String getEndDate() {
        return endDate;
    }

    public Shift getShift() {
        return shift;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setShift(Shift shift) {
        this.shift = shift;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
