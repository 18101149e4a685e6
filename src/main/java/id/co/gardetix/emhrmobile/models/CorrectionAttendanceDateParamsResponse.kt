/*
 * Is the status, message and data envelope that Gson reads for the correction date parameters.
 * Here data is a CorrectionAttendanceDateParamsData.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CorrectionAttendanceDateParamsResponse {
    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("data")
    @Expose
    var data: CorrectionAttendanceDateParamsData? = null
}
