/*
 * Holds one destination entry recorded against a fleet request, with the address and coordinates
 * under request-specific JSON keys, and timestamps kept as the raw strings sent.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class FleetDestinationHistory : Serializable {
    @SerializedName("id")
    @Expose
    var id: String? = null
        private set

    @SerializedName("fleet_request_id")
    @Expose
    var fleetRequestId: String? = null
        private set

    @SerializedName("address_destination_request")
    @Expose
    var address: String? = null
        private set

    @SerializedName("lat_destination_request")
    @Expose
    var latitude: String? = null
        private set

    /**
     * From longitude on, the setters are public, so these fields can also be changed outside Gson.
     */
    @SerializedName("long_destination_request")
    @Expose
    var longitude: String? = null

    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null

    @SerializedName("updated_at")
    @Expose
    var updatedAt: String? = null
}
