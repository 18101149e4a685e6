/*
 * Binds one DateData value to a single fixed JSON key, so only an object carrying exactly that key
 * fills it; getDate and setDate read and write it.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CalendarDatesData {

    @SerializedName("2021-06-27")
    @Expose
    private DateData loopDate;

    public DateData getDate() {
        return loopDate;
    }

    public void setDate(DateData loopDate) {
        this.loopDate = loopDate;
    }

}
