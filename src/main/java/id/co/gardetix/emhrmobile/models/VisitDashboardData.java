/*
 * Adds the dashboard statistics and a page of visits to the pagination fields inherited from
 * PaginationData, all filled by Gson from one JSON object.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VisitDashboardData extends PaginationData {

    @SerializedName("statistic")
    @Expose
    private VisitAdminStatistic statistic;
    /**
     * Read from the histories key, not a visits key, and left null when that key is absent.
     */
    @SerializedName("histories")
    @Expose
    private List<Visit> visitList = null;

    public VisitAdminStatistic getStatistic() {
        return statistic;
    }

    public List<Visit> getVisitList() {
        return visitList;
    }

    public void setStatistic(VisitAdminStatistic statistic) {
        this.statistic = statistic;
    }

    public void setVisitList(List<Visit> visitList) {
        this.visitList = visitList;
    }
}
