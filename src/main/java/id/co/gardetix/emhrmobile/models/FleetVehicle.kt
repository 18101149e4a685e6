/*
 * Describes a vehicle read from JSON: its id, image, type and police number as read-only strings,
 * plus a nested location.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class FleetVehicle : Serializable {
    @SerializedName("id")
    @Expose
    val id: String? = null
    @SerializedName("image")
    @Expose
    val image: String? = null
    @SerializedName("type")
    @Expose
    val type: String? = null
    @SerializedName("police_number")
    @Expose
    val policeNumber: String? = null
    /**
     * Unlike the other fields, this one is var, so the location can be replaced after parsing.
     * Serializing the vehicle also writes this FleetLocation, so that type must be serializable
     * too.
     */
    @SerializedName("fleet_location")
    @Expose
    var fleetLocation: FleetLocation? = null

}
