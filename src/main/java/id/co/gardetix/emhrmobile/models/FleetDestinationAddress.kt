/*
 * Holds a fleet destination address whose coordinates arrive as strings, so callers must parse
 * them before any numeric use.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class FleetDestinationAddress : Serializable {
    @SerializedName("id")
    @Expose
    var id: String? = null
        private set

    @SerializedName("address")
    @Expose
    var address: String? = null
        private set

    @SerializedName("latitude")
    @Expose
    var latitude: String? = null
        private set

    /**
     * Unlike the other fields, longitude keeps a public setter.
     */
    @SerializedName("longitude")
    @Expose
    var longitude: String? = null
}
