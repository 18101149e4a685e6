/*
 * Holds the option data for fleet requests: integer flags for the requestor role, the driver role
 * and the clock-in state, plus lists of locations, passengers, pickup addresses and destination
 * addresses. Each list stays null when its key is missing.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FleetManagementParamsData {
    /**
     * The flags are non-null Int with a default of 0, so a missing key reads as 0 rather than
     * null.
     */
    @SerializedName("is_requestor")
    @Expose
    var isRequestor: Int = 0

    @SerializedName("is_driver")
    @Expose
    var isDriver: Int = 0

    @SerializedName("is_clocked_in")
    @Expose
    var isClockedIn: Int = 0

    @SerializedName("location")
    @Expose
    var fleetLocation: List<FleetLocation>? = null

    @SerializedName("fleet_passenger")
    @Expose
    var fleetPassenger: List<FleetPassenger>? = null

    @SerializedName("fleet_pickup_address")
    @Expose
    var fleetPickUpAddress: List<FleetPickUpAddress>? = null

    @SerializedName("fleet_destination_address")
    @Expose
    var fleetDestinationAddress: List<FleetDestinationAddress>? = null
}
