/*
 * Pairs an approval history entry with a correction attendance in one holder.
 */
package id.co.gardetix.emhrmobile.models

class CorrectionAttendanceApproval {

    var approval: HistoryApprovalCorrectionAttendance? = null

    var correction_attendance: CorrectionAttendance? = null

}
