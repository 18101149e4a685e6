/*
 * Adds the cash advance key and a separate claim approval trail to the fields inherited from
 * HistoryApproval. Each is nullable, bound to its JSON key, and null until the payload fills it.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class HistoryApprovalCashAdvance : HistoryApproval(), Serializable {
    /**
     * Bound to cash_advance_id despite its name.
     */
    @SerializedName("cash_advance_id")
    @Expose
    var paymentRequestId: String? = null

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
