/*
 * Gson fills either the single event or the event list, whichever key the payload carries.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EventData {

    @SerializedName("event")
    @Expose
    val event: Event? = null

    @SerializedName("events")
    @Expose
    val events: List<Event>? = null

}
