/*
 * Combines a page of visits with their statistics, adding both to the pagination fields inherited
 * from PaginationData.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VisitHistoryData extends PaginationData {

    @SerializedName("statistic")
    @Expose
    private VisitStatistic visitStatistic;

    /**
     * Read from the visits key, unlike VisitDashboardData, which reads its visits from histories.
     */
    @SerializedName("visits")
    @Expose
    private List<Visit> visitList = null;

    public List<Visit> getVisitList() {
        return visitList;
    }

    public VisitStatistic getVisitStatistic() {
        return visitStatistic;
    }

    public void setVisitList(List<Visit> visitList) {
        this.visitList = visitList;
    }

    public void setVisitStatistic(VisitStatistic visitStatistic) {
        this.visitStatistic = visitStatistic;
    }
}
