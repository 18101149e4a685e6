/*
 * Carries the rules for making a correction: a start date and an end date, a list of disabled
 * dates, a quota, and flags for entitlement and attachment. All values are nullable, so any key
 * missing from the JSON comes out as null.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CorrectionAttendanceParamsData : Serializable {
    @SerializedName("start_date")
    @Expose
    var startDate: String? = null

    @SerializedName("end_date")
    @Expose
    var endDate: String? = null

    @SerializedName("disabled_dates")
    @Expose
    var disabledDates: List<String>? = null

    @SerializedName("correction_attendance_quota")
    @Expose
    var correctionAttendanceQuota: String? = null

    @SerializedName("correction_attendance_entitle")
    @Expose
    var correctionAttendanceEntitle: Boolean? = null

    @SerializedName("correction_attendance_attachment")
    @Expose
    var correctionAttendanceAttachment: Boolean? = null

    /**
     * This property is typed Int, unlike the string form of the same key elsewhere. A non-numeric
     * JSON string here makes Gson fail to parse it.
     */
    @SerializedName("correction_count_user")
    @Expose
    var correctionCountUser: Int? = null
}
