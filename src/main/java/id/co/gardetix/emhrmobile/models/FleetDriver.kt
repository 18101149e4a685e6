/*
 * Holds a fleet driver's identity and position from JSON, plus the vehicle nested under
 * fleet_vehicle, which Gson builds as its own FleetVehicle object.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class FleetDriver : Serializable {
    @SerializedName("id")
    @Expose
    var id: String? = null
        private set

    @SerializedName("nik")
    @Expose
    var nik: String? = null
        private set

    @SerializedName("name")
    @Expose
    var name: String? = null
        private set

    @SerializedName("position_full")
    @Expose
    var positionFull: String? = null
        private set

    /**
     * This field has a public setter, unlike the fields above.
     */
    @SerializedName("fleet_vehicle")
    @Expose
    var fleetVehicle: FleetVehicle? = null
}
