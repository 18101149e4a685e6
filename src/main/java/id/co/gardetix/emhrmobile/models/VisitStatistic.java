/*
 * Holds three visit counts, for today, the week and the month, read by Gson from the keys
 * "visit_today", "visit_week" and "visit_month". Each is a boxed Integer and stays null if its key
 * is missing.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VisitStatistic {

    @SerializedName("visit_today")
    @Expose
    private Integer visitToday;
    @SerializedName("visit_week")
    @Expose
    private Integer visitWeek;
    @SerializedName("visit_month")
    @Expose
    private Integer visitMonth;

    public Integer getVisitMonth() {
        return visitMonth;
    }

    public Integer getVisitToday() {
        return visitToday;
    }

    public Integer getVisitWeek() {
        return visitWeek;
    }

    public void setVisitMonth(Integer visitMonth) {
        this.visitMonth = visitMonth;
    }

    public void setVisitToday(Integer visitToday) {
        this.visitToday = visitToday;
    }

    public void setVisitWeek(Integer visitWeek) {
        this.visitWeek = visitWeek;
    }
}
