/*
 * Holds three parts read by Gson: a list of AbsensiItem entries under "attendance", one EventDate
 * under "event" and one Shift under "shift". Only "attendance" is expected as a JSON array, the
 * other two as single objects, and any part may be null when its key is absent.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CalendarDateData {

    @SerializedName("attendance")
    @Expose
    private List<AbsensiItem> attendances = null;
    @SerializedName("event")
    @Expose
    private EventDate eventDate;
    @SerializedName("shift")
    @Expose
    private Shift shift;

    public List<AbsensiItem> getAttendances() {
        return attendances;
    }

    public EventDate getEventDate() {
        return eventDate;
    }

    public Shift getShift() {
        return shift;
    }

    public void setAttendances(List<AbsensiItem> attendances) {
        this.attendances = attendances;
    }

    public void setEventDate(EventDate eventDate) {
        this.eventDate = eventDate;
    }

    public void setShift(Shift shift) {
        this.shift = shift;
    }
}
