/*
 * Extends the paged data with a dashboard list of OvertimeStatistic entries read from the
 * dashboard key; the list is null when that key is absent.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OvertimeDashboardData extends PaginationData {

    @SerializedName("dashboard")
    @Expose
    private List<OvertimeStatistic> dashboard = null;

    public List<OvertimeStatistic> getDashboard() {
        return dashboard;
    }

    public void setDashboard(List<OvertimeStatistic> dashboard) {
        this.dashboard = dashboard;
    }
}
