/*
 * Holds one day entry parsed by Gson: the day, the clock_in and clock_out values as Strings,
 * shift_id, its own id and timestamps. Shift and ShiftAttendance receive it only through Gson;
 * Shift's parcel code does not carry it.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShiftDetail {

    /**
     * Times are kept as the raw JSON text with no parsing or validation, so any comparison of
     * clockIn and clockOut must parse them first.
     */
    @SerializedName("clock_in")
    @Expose
    private String clockIn;
    @SerializedName("clock_out")
    @Expose
    private String clockOut;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * Boxed Integer; an absent shift_id stays null.
     */
    @SerializedName("shift_id")
    @Expose
    private Integer shiftId;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("day")
    @Expose
    private String day;

    public ShiftDetail() {
    }

    public String getClockIn() {
        return clockIn;
    }

    public String getClockOut() {
        return clockOut;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDay() {
        return day;
    }

    public Integer getId() {
        return id;
    }

    public Integer getShiftId() {
        return shiftId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setClockIn(String clockIn) {
        this.clockIn = clockIn;
    }

    public void setClockOut(String clockOut) {
        this.clockOut = clockOut;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setShiftId(Integer shiftId) {
        this.shiftId = shiftId;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
