/*
 * Holds the attendance and shift lists as lists with nullable elements, so JSON null entries are
 * kept as null items.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CorrectionAttendanceDateParamsData {
    @SerializedName("attendance")
    @Expose
    val attendance: List<Attendance?>? = null

    @SerializedName("shift")
    @Expose
    val shift: List<ShiftAttendance?>? = null
}
