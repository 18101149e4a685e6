/*
 * Extends BaseResponse and adds the correction payload, which Gson reads from the data key.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CorrectionAttendanceResponse : BaseResponse() {
    @SerializedName("data")
    @Expose
    var data: CorrectionAttendanceData? = null
}
