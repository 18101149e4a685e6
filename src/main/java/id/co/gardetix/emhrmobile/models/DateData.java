/*
 * Pairs a Shift and an EventDate read from the JSON keys shift and event; either stays null when
 * its key is missing, and no logic runs beyond plain getters and setters.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DateData {
    @SerializedName("shift")
    @Expose
    private Shift shift;
    @SerializedName("event")
    @Expose
    private EventDate eventDate;

    public Shift getShift() {
        return shift;
    }

    public void setShift(Shift shift) {
        this.shift = shift;
    }

    public EventDate getEventDate() {
        return eventDate;
    }

    public void setEventDate(EventDate eventDate) {
        this.eventDate = eventDate;
    }
}
