/*
 * Paginated dashboard payload holding an AttendanceAdminStatistic summary from "statistic" and a
 * page of AbsensiItem rows from "attendances". Either can be null when its key is missing.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttendanceDashboardData extends PaginationData {
    @SerializedName("statistic")
    @Expose
    private AttendanceAdminStatistic statistic;
    /**
     * Null, not an empty list, when "attendances" is absent, so check it before iterating or
     * calling size.
     */
    @SerializedName("attendances")
    @Expose
    private List<AbsensiItem> attendanceList = null;

    public List<AbsensiItem> getAttendanceList() {
        return attendanceList;
    }

    public AttendanceAdminStatistic getStatistic() {
        return statistic;
    }

    public void setAttendanceList(List<AbsensiItem> attendanceList) {
        this.attendanceList = attendanceList;
    }

    public void setStatistic(AttendanceAdminStatistic statistic) {
        this.statistic = statistic;
    }
}
