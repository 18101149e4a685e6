/*
 * Describes one loan repayment record as Gson maps it from JSON. Amounts and dates stay as the raw
 * strings received, and the approving user is nested as a User object. The class is Serializable,
 * so a whole record can be passed between components in one piece.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.File
import java.io.Serializable

class LoanPayments : Serializable {
    @SerializedName("id")
    @Expose
    var id: Int? = null
    @SerializedName("amount")
    @Expose
    var amount: String? = null
    @SerializedName("payment_type")
    @Expose
    var refundMethod: String? = null
    @SerializedName("submit_date")
    @Expose
    var submitDate: String? = null
    @SerializedName("status")
    @Expose
    var status: String? = null
    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null
    @SerializedName("photo")
    @Expose
    var photo: String? = null
    @SerializedName("photo_raw")
    @Expose
    var photoRaw: String? = null
    @SerializedName("payroll")
    @Expose
    var payroll: String? = null
    @SerializedName("due_date")
    @Expose
    var dueDate: String? = null
    @SerializedName("payment_date")
    @Expose
    var paymentDate: String? = null
    @SerializedName("approval_date")
    @Expose
    var approvalDate: String? = null
    @SerializedName("approval_note")
    @Expose
    var approvalNote: String? = null
    @SerializedName("user_note")
    @Expose
    var userNote: String? = null
    @SerializedName("approval_user")
    @Expose
    var user: User? = null
    var attachmentFile: File? = null
    var attachmentType: String? = null
}
