/*
 * Wraps a paged correction attendance payload with quota and entitlement values. Whichever of the
 * data, correction_attendances or correction_attendance keys the JSON carries gets filled, and the
 * others stay null.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CorrectionAttendanceData: PaginationData() {
    /**
     * The setter is private, so outside code can only read these lists. Gson still fills them,
     * because it writes fields by reflection.
     */
    @SerializedName("data")
    @Expose
    var datas: MutableList<CorrectionAttendance>? = null
        private set

    @SerializedName("correction_attendance_quota")
    @Expose
    var correctionAttendanceQuota: String? = null

    @SerializedName("correction_attendance_entitle")
    @Expose
    var correctionAttendanceEntitle: Boolean? = null

    @SerializedName("correction_count_user")
    @Expose
    var correctionCountUser: String? = null

    @SerializedName("correction_attendances")
    @Expose
    var correctionAttendances: MutableList<CorrectionAttendance>? = null
        private set

    @SerializedName("correction_attendance")
    @Expose
    var correctionAttendance: CorrectionAttendance? = null
        private set

}
