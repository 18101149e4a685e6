/*
 * Holds two lists read by Gson, EventDate entries under "event_dates" and ShiftRotation entries
 * under "shifts"; either stays null if its key is absent, as the explicit null initializers also
 * leave it before parsing.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CalendarData {

    @SerializedName("event_dates")
    @Expose
    private List<EventDate> eventDates = null;
    @SerializedName("shifts")
    @Expose
    private List<ShiftRotation> shiftRotations = null;

    public List<EventDate> getEventDates() {
        return eventDates;
    }

    public List<ShiftRotation> getShiftRotations() {
        return shiftRotations;
    }

    public void setEventDates(List<EventDate> eventDates) {
        this.eventDates = eventDates;
    }

    public void setShiftRotations(List<ShiftRotation> shiftRotations) {
        this.shiftRotations = shiftRotations;
    }

}
