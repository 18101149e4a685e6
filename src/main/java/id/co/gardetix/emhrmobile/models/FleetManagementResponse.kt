/*
 * Response for fleet request calls: the BaseResponse fields plus a data object that holds either
 * the request list or a single request.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FleetManagementResponse : BaseResponse() {
    @SerializedName("data")
    @Expose
    var data: FleetManagementData? = null
}
