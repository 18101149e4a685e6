/*
 * Envelope for the fleet options, pairing the data with a message and a status string. Every field
 * is null when its key is missing.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FleetManagementParamsResponse {
    @SerializedName("data")
    @Expose
    var data: FleetManagementParamsData? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null
}
