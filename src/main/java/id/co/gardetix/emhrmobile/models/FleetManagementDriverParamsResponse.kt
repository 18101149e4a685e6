/*
 * Envelope for the driver list, with data, message and status read from JSON. Unlike
 * FleetManagementResponse, it does not extend BaseResponse and declares status itself.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FleetManagementDriverParamsResponse {
    @SerializedName("data")
    @Expose
    var data: FleetManagementDriverParamsData? = null
    @SerializedName("message")
    @Expose
    var message: String? = null
    @SerializedName("status")
    @Expose
    var status: String? = null
}
