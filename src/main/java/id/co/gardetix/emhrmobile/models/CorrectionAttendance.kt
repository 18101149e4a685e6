/*
 * Holds one attendance correction as Gson maps it to and from JSON, with each property named by
 * its @SerializedName key. Most scalar values, including quotas, counts and coordinates, are kept
 * as nullable strings. A missing key leaves the property null, and a JSON number is read in as its
 * text. Related records nest as User, ShiftAttendance, Attendance and a list of approval history
 * entries.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.File
import java.io.Serializable

/**
 * Because the class implements Serializable, the whole object can go through Java serialization.
 * That fails with NotSerializableException if any non-null nested object, such as user, shift or
 * either attendance, is of a type that is not serializable.
 */
class CorrectionAttendance : Serializable {
    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("number")
    @Expose
    var number: String? = null

    @SerializedName("user")
    @Expose
    var user: User? = null

    @SerializedName("shift")
    @Expose
    var shift: ShiftAttendance? = null

    @SerializedName("attachment")
    @Expose
    var attachment: String? = null

    var attachmentType: String? = null

    @Expose
    @SerializedName("reason")
    var reason: String? = null

    /**
     * From here the fields come in before and after pairs over the same seven values: date in,
     * clock in, date out, clock out, early, late and work time.
     */
    @SerializedName("date_in_before")
    @Expose
    var dateInBefore: String? = null

    @SerializedName("clock_in_before")
    @Expose
    var clockInBefore: String? = null

    @SerializedName("date_out_before")
    @Expose
    var dateOutBefore: String? = null

    @SerializedName("clock_out_before")
    @Expose
    var clockOutBefore: String? = null

    @SerializedName("early_before")
    @Expose
    var earlyBefore: String? = null

    @SerializedName("late_before")
    @Expose
    var lateBefore: String? = null

    @SerializedName("work_time_before")
    @Expose
    var workTimeBefore: String? = null

    @SerializedName("date_in_after")
    @Expose
    var dateInAfter: String? = null

    @SerializedName("clock_in_after")
    @Expose
    var clockInAfter: String? = null

    @SerializedName("date_out_after")
    @Expose
    var dateOutAfter: String? = null

    @SerializedName("clock_out_after")
    @Expose
    var clockOutAfter: String? = null

    @SerializedName("early_after")
    @Expose
    var earlyAfter: String? = null

    @SerializedName("late_after")
    @Expose
    var lateAfter: String? = null

    @SerializedName("work_time_after")
    @Expose
    var workTimeAfter: String? = null

    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null

    @SerializedName("updated_at")
    @Expose
    var updatedAt: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("user_id")
    @Expose
    var userId: String? = null

    @SerializedName("shift_id")
    @Expose
    var shiftId: String? = null

    @SerializedName("absensi_item_id")
    @Expose
    var absensiItemId: String? = null

    @SerializedName("new_absensi_item_id")
    @Expose
    var newAbsensiItemId: String? = null

    @SerializedName("correction_quota")
    @Expose
    var correctionQuota: String? = null

    /**
     * The same key is typed Int in CorrectionAttendanceParamsData, but here it is held as a
     * string.
     */
    @SerializedName("correction_count_user")
    @Expose
    var correctionCountUser : String? = null

    var attachmentFile: File? = null

    @Expose
    @SerializedName("history_approval")
    var historyApproval: List<HistoryApprovalCorrectionAttendance>? = null

    /**
     * The keys new_absensi_item and absensi map to two separate Attendance objects, and either one
     * may be null independently of the other.
     */
    @Expose
    @SerializedName("new_absensi_item")
    var attendanceNew: Attendance? = null

    @Expose
    @SerializedName("absensi")
    var attendance: Attendance? = null

    @Expose
    @SerializedName("is_holiday")
    var isHoliday: String? = null

    @Expose
    @SerializedName("shift_type")
    var shiftType: String? = null

    @Expose
    @SerializedName("radius")
    var radius: String? = null

    @Expose
    @SerializedName("longitude")
    var longitude: String? = null

    @Expose
    @SerializedName("latitude")
    var latitude: String? = null

    @Expose
    @SerializedName("timezone")
    var timezone: String? = null

    @Expose
    @SerializedName("cabang_id")
    var cabangId: String? = null

    @Expose
    @SerializedName("attendance_date")
    var attendanceDate: String? = null
}
