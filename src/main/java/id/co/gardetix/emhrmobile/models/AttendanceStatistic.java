/*
 * Holds attendance totals read from JSON: Gson fills each field from the key named in its
 * @SerializedName, and the getters and setters pass values through with no checks or defaults.
 * Every count is a boxed Integer, so a key missing from the response leaves its field null rather
 * than 0.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttendanceStatistic {

    /**
     * Gson's Integer adapter rejects a fractional or out-of-int-range JSON number with a
     * JsonSyntaxException, so a count such as 3.5 fails the whole parse.
     */
    @SerializedName("total_attendance")
    @Expose
    private Integer totalAttendance;
    @SerializedName("total_late")
    @Expose
    private Integer totalLate;
    /**
     * The one Double field: a fractional value such as 7.5 is kept as parsed, and an integer JSON
     * value such as 8 becomes 8.0.
     */
    @SerializedName("total_work_hour")
    @Expose
    private Double totalWorkHour;
    @SerializedName("total_early")
    @Expose
    private Integer totalEarly;
    @SerializedName("total_forget")
    @Expose
    private Integer totalForget;

    /**
     *
     * @return
     * The totalAttendance
     */
    public Integer getTotalAttendance() {
        return totalAttendance;
    }

    /**
     *
     * @param totalAttendance
     * The total_attendance
     */
    public void setTotalAttendance(Integer totalAttendance) {
        this.totalAttendance = totalAttendance;
    }

    /**
     *
     * @return
     * The totalLate
     */
    public Integer getTotalLate() {
        return totalLate;
    }

    /**
     *
     * @param totalLate
     * The total_late
     */
    public void setTotalLate(Integer totalLate) {
        this.totalLate = totalLate;
    }

    /**
     *
     * @return
     * The totalWorkHour
     */
    public Double getTotalWorkHour() {
        return totalWorkHour;
    }

    /**
     *
     * @param totalWorkHour
     * The total_work_hour
     */
    public void setTotalWorkHour(Double totalWorkHour) {
        this.totalWorkHour = totalWorkHour;
    }

    /**
     *
     * @return
     * The totalEarly
     */
    public Integer getTotalEarly() {
        return totalEarly;
    }

    /**
     *
     * @param totalEarly
     * The total_early
     */
    public void setTotalEarly(Integer totalEarly) {
        this.totalEarly = totalEarly;
    }

    /**
     *
     * @return
     * The totalForget
     */
    public Integer getTotalForget() {
        return totalForget;
    }

    /**
     *
     * @param totalForget
     * The total_forget
     */
    public void setTotalForget(Integer totalForget) {
        this.totalForget = totalForget;
    }
}
