/*
 * Summary counts for an attendance dashboard, bound from snake_case JSON keys. totalEmployee is an
 * Integer, but the present, absent, late and early totals are Strings, so arithmetic such as a
 * percentage of totalEmployee needs parsing first and fails on null or non-numeric text. The class
 * does not implement Serializable, unlike Attendance.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttendanceAdminStatistic {
    /**
     * The only numeric total; it can be null if the key is missing, so check it before unboxing or
     * dividing by it.
     */
    @SerializedName("total_employee")
    @Expose
    private Integer totalEmployee;
    /**
     * Text totals: Integer.parseInt throws NumberFormatException on "" or non-digit text and on
     * null.
     */
    @SerializedName("total_present")
    @Expose
    private String totalPresent;
    @SerializedName("total_absent")
    @Expose
    private String totalAbsent;
    @SerializedName("total_late")
    @Expose
    private String totalLate;
    @SerializedName("total_early")
    @Expose
    private String totalEarly;

    public String getTotalAbsent() {
        return totalAbsent;
    }

    public String getTotalEarly() {
        return totalEarly;
    }

    public Integer getTotalEmployee() {
        return totalEmployee;
    }

    public String getTotalLate() {
        return totalLate;
    }

    public String getTotalPresent() {
        return totalPresent;
    }

    public void setTotalAbsent(String totalAbsent) {
        this.totalAbsent = totalAbsent;
    }

    public void setTotalEarly(String totalEarly) {
        this.totalEarly = totalEarly;
    }

    public void setTotalEmployee(Integer totalEmployee) {
        this.totalEmployee = totalEmployee;
    }

    public void setTotalLate(String totalLate) {
        this.totalLate = totalLate;
    }

    public void setTotalPresent(String totalPresent) {
        this.totalPresent = totalPresent;
    }
}
