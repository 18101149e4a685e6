/*
 * Is the status, message and data envelope for correction parameters, with data parsed into
 * CorrectionAttendanceParamsData.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CorrectionAttendanceParamsResponse {
    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("data")
    @Expose
    var data: CorrectionAttendanceParamsData? = null
}
