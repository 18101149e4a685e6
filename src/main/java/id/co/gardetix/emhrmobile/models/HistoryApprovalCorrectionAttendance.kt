/*
 * Extends HistoryApproval with the attendance correction key plus a claim approval trail kept
 * apart from the inherited approval fields. Each property maps to its JSON key and stays null when
 * the key is absent.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class HistoryApprovalCorrectionAttendance : HistoryApproval(), Serializable {
    /**
     * Read from absensi_item_correction_id and kept as a string.
     */
    @SerializedName("absensi_item_correction_id")
    @Expose
    var correctionAttendanceId: String? = null
    @SerializedName("approval_id_claim")
    @Expose
    var approvalIdClaim: String? = null
    @SerializedName("approval_name_claim")
    @Expose
    var approvalNameClaim: String? = null
    @SerializedName("date_approved_claim")
    @Expose
    var dateApprovedClaim: String? = null
    @SerializedName("is_approved_claim")
    @Expose
    var isApprovedClaim: String? = null
    @SerializedName("note_claim")
    @Expose
    var noteClaim: String? = null
}
