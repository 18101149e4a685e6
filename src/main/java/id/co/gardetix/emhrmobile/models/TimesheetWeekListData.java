/*
 * Holds two string lists read from the JSON keys date and week, exposed through getDates and
 * getWeeks. The class does not relate the two lists, and each is null when its key is absent.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TimesheetWeekListData {

    @SerializedName("date")
    @Expose
    private List<String> dates;

    @SerializedName("week")
    @Expose
    private List<String> weeks;

    public List<String> getDates() {
        return dates;
    }

    public List<String> getWeeks() {
        return weeks;
    }

    public void setDates(List<String> dates) {
        this.dates = dates;
    }

    public void setWeeks(List<String> weeks) {
        this.weeks = weeks;
    }
}
