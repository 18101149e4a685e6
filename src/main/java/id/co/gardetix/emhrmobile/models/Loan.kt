/*
 * Holds one loan as Gson reads it from JSON. Each annotated field maps to the key in its
 * @SerializedName and starts as null, so any key missing from the payload leaves that field null.
 * Amounts, rates, dates and statuses are kept as raw strings, so any arithmetic or date comparison
 * needs parsing first. Nested User, LoanAssets, LoanPayments and HistoryApprovalLoan values carry
 * the related people, collateral, payments and approval trail.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.File
import java.io.Serializable

/**
 * Java serialization of a Loan only succeeds if every non-null nested object is itself
 * serializable.
 */
class Loan : Serializable {

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("user")
    @Expose
    var user: User? = null

    @SerializedName("user_id")
    @Expose
    var userId: String? = null

    @SerializedName("number")
    @Expose
    var number: String? = null

    @SerializedName("user_assign")
    @Expose
    var userAssign: String? = null

    @SerializedName("collateral_assign")
    @Expose
    var collateralAssign: String? = null

    @SerializedName("photo_assign")
    @Expose
    var photoAssign: String? = null

    @SerializedName("approver_assign")
    @Expose
    var approverAssign: String? = null

    @SerializedName("amount")
    @Expose
    var amount: String? = null

    @SerializedName("calculated_amount")
    @Expose
    var calculatedAmount: String? = null

    @SerializedName("loan_purpose")
    @Expose
    var loanPurpose: String? = null

    @SerializedName("payment_type")
    @Expose
    var paymentType: String? = null

    @SerializedName("payment_type_name")
    @Expose
    var paymentTypeName: String? = null

    @SerializedName("interest")
    @Expose
    var interest: String? = null

    @SerializedName("available_plafond")
    @Expose
    var availablePlafond: String? = null

    @SerializedName("rate_name")
    @Expose
    var rateName: String? = null

    @SerializedName("rate_id")
    @Expose
    var rateId: Int? = null

    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null

    @SerializedName("expected_disbursement_date")
    @Expose
    var expectedDisbursementDate: String? = null

    @SerializedName("disbursement_date")
    @Expose
    var disbursementDate: String? = null

    @SerializedName("disbursement_proof")
    @Expose
    var disbursementProof: String? = null

    @SerializedName("first_due_date")
    @Expose
    var firstDueDate: String? = null

    @SerializedName("expected_first_due_date")
    @Expose
    var expectedFirstDueDate: String? = null

    @SerializedName("rate")
    @Expose
    var rate: String? = null

    /**
     * A MutableList, so collateral entries can be added or removed in place; each LoanAssets entry
     * can also carry its own attachment file.
     */
    @SerializedName("assets")
    @Expose
    var assets: MutableList<LoanAssets>? = null

    /**
     * The key is the camelCase "assetsName", unlike the snake_case keys around it, so a payload
     * sending "assets_name" would leave this null.
     */
    @SerializedName("assetsName")
    @Expose
    var assetName: List<String>? = null

    /**
     * Read from the "plafond" key even though the property is named maxLoanPlafond;
     * availablePlafond comes from its own separate key.
     */
    @Expose
    @SerializedName("plafond")
    var maxLoanPlafond: String? = null

    var attachmentFileCollateral: File? = null
    var attachmentTypeCollateral: String? = null

    var attachmentFileLoan: File? = null
    var attachmentTypeLoan: String? = null

    /**
     * Mapped from the plural "payments" key into LoanPayments, which is a different type from the
     * LoanPayment read under "payment" in LoanParamsData.
     */
    @SerializedName("payments")
    @Expose
    var payment: List<LoanPayments>? = null

    @SerializedName("tnc_term")
    @Expose
    var tncTerm: String? = null

    @SerializedName("tnc_collateral")
    @Expose
    var tncCollateral: String? = null

    /**
     * Collateral approval has two stages, receipt and physical, each with its own status, note,
     * date and approving user; the loan approval fields below follow the same four-field pattern.
     */
    @SerializedName("approval_collateral_receipt_status")
    @Expose
    var approvalCollateralReceiptStatus: String? = null

    @SerializedName("approval_collateral_receipt_note")
    @Expose
    var approvalCollateralReceiptNote: String? = null

    @SerializedName("approval_collateral_receipt_date")
    @Expose
    var approvalCollateralReceiptDate: String? = null

    @SerializedName("approval_collateral_receipt_user")
    @Expose
    var approvalCollateralReceiptUser: User? = null

    @SerializedName("approval_collateral_physical_status")
    @Expose
    var approvalCollateralPhysicalStatus: String? = null

    @SerializedName("approval_collateral_physical_note")
    @Expose
    var approvalCollateralPhysicalNote: String? = null

    @SerializedName("approval_collateral_physical_date")
    @Expose
    var approvalCollateralPhysicalDate: String? = null

    @SerializedName("approval_collateral_physical_user")
    @Expose
    var approvalCollateralPhysicalUser: User? = null

    @SerializedName("approval_loan_status")
    @Expose
    var approvalLoanStatus: String? = null

    @SerializedName("approval_loan_note")
    @Expose
    var approvalLoanNote: String? = null

    @SerializedName("approval_loan_date")
    @Expose
    var approvalLoanDate: String? = null

    @SerializedName("approval_loan_user")
    @Expose
    var approvalLoanUser: User? = null

    /**
     * The approval_* groups above each hold a single stage, while this list holds the approval
     * history entries.
     */
    @SerializedName("history_approval")
    @Expose
    var historyApproval: List<HistoryApprovalLoan>? = null
}
