/*
 * Carries the data part of a fleet response: a list of requests in fleetRequests or a single
 * request in fleetRequest. Either one is null when its key is absent.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FleetManagementData : PaginationData() {
    @SerializedName("fleet_requests")
    @Expose
    val fleetRequests: MutableList<FleetManagement>? = null

    @SerializedName("fleet_request")
    @Expose
    val fleetRequest: FleetManagement? = null
}
