/*
 * Paginated history payload with an AttendanceStatistic summary and a page of AbsensiItem rows. It
 * uses the same "statistic" and "attendances" keys as AttendanceDashboardData, so the response
 * class chosen for parsing decides which statistic type is built.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttendanceHistoryData extends PaginationData {
    @SerializedName("statistic")
    @Expose
    private AttendanceStatistic statistic;
    /**
     * Null when "attendances" is missing, so check it before iterating.
     */
    @SerializedName("attendances")
    @Expose
    private List<AbsensiItem> attendanceList = null;

    public List<AbsensiItem> getAttendanceList() {
        return attendanceList;
    }

    public AttendanceStatistic getStatistic() {
        return statistic;
    }

    public void setAttendanceList(List<AbsensiItem> attendanceList) {
        this.attendanceList = attendanceList;
    }

    public void setStatistic(AttendanceStatistic statistic) {
        this.statistic = statistic;
    }
}
