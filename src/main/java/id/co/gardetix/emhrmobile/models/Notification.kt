/*
 * Mirrors one notification as Gson reads it from JSON, with the time kept as text.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Notification {
    @SerializedName("id")
    @Expose
    var id: Int? = null
    @SerializedName("notif")
    @Expose
    var notif: String? = null
    @SerializedName("text")
    @Expose
    var text: String? = null
    @SerializedName("time")
    @Expose
    var time: String? = null
    @SerializedName("type")
    @Expose
    var type: String? = null
    @SerializedName("key")
    @Expose
    var key: String? = null
    /**
     * read arrives as an integer flag rather than a Boolean, so callers check its numeric value.
     */
    @SerializedName("read")
    @Expose
    var read: Int? = null
}
