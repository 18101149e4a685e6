/*
 * Describes one cash advance request as exchanged with the server through Gson. It holds its
 * detail lines, approval history, transfer and claim fields, amounts and requester. Most flags and
 * amounts are nullable strings rather than booleans or numbers, so callers must compare or parse
 * text. The two attachment fields carry no @Expose or @SerializedName annotations, so a Gson built
 * with excludeFieldsWithoutExposeAnnotation neither reads nor writes them.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.File
import java.io.Serializable

class CashAdvance : Serializable {
    /**
     * File is itself Serializable, so this field does not stop the object from being serialized
     * with Java serialization.
     */
    var attachmentFile: File? = null
    var attachmentType: String? = null

    /**
     * Approval and transfer flags here arrive as strings, not booleans, so checks must compare
     * their text values.
     */
    @Expose
    @SerializedName("can_approve")
    var canApprove: String? = null

    @Expose
    @SerializedName("can_transfer")
    var canTransfer: String? = null

    @Expose
    @SerializedName("created_at")
    var createdAt: String? = null

    @Expose
    @SerializedName("details")
    var details: MutableList<CashAdvanceDetail>? = null

    @Expose
    @SerializedName("disbursement")
    var disbursement: String? = null

    @Expose
    @SerializedName("disbursement_claim")
    var disbursementClaim: String? = null

    @Expose
    @SerializedName("history_approval")
    var historyApproval: MutableList<HistoryApprovalCashAdvance>? = null

    @Expose
    @SerializedName("id")
    var id: Int? = null

    @Expose
    @SerializedName("is_transfer")
    var isTransfer: String? = null

    @Expose
    @SerializedName("is_transfer_by")
    var isTransferBy: String? = null

    @Expose
    @SerializedName("is_transfer_claim")
    var isTransferClaim: String? = null

    @Expose
    @SerializedName("is_transfer_claim_by")
    var isTransferClaimBy: String? = null

    @Expose
    @SerializedName("number")
    var number: String? = null

    @Expose
    @SerializedName("payment_method")
    var paymentMethod: String? = null

    @Expose
    @SerializedName("status")
    var status: String? = null

    @Expose
    @SerializedName("status_claim")
    var statusClaim: String? = null

    /**
     * Both totals are strings and must be parsed before any arithmetic; parsing fails on empty or
     * non-numeric text.
     */
    @Expose
    @SerializedName("total_amount_approved")
    var totalAmountApproved: String? = null

    @Expose
    @SerializedName("total_amount_claimed")
    var totalAmountClaimed: String? = null

    @Expose
    @SerializedName("transfer_proof")
    var transferProof: String? = null

    @Expose
    @SerializedName("transfer_proof_claim")
    var transferProofClaim: String? = null

    @Expose
    @SerializedName("transfer_proof_claim_by_admin")
    var transferProofClaimByAdmin: String? = null

    @Expose
    @SerializedName("tujuan")
    var tujuan: String? = null

    @Expose
    @SerializedName("user")
    var user: User? = null

    /**
     * This holds the requester's id as a string alongside the nested user object, and this class
     * does not keep the two consistent.
     */
    @Expose
    @SerializedName("user_id")
    var user_id: String? = null
}
