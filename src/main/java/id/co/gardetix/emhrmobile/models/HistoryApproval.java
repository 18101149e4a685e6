/*
 * Gson and Serializable record of one step in an approval history. It holds who approved, at what
 * level and position, whether and when, with a note, plus collateral receipt and physical statuses
 * and flags for approvability, loan approval and payment history. Subclasses extend it with module
 * fields such as a leave, letter or overtime sheet id. Fields are plain values with matching
 * accessors and no logic.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HistoryApproval implements Serializable {
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * The is_withdrawal value is a String, not a boolean, and its accessors keep the underscore
     * name, as in getIs_withdrawal and setIs_withdrawal.
     */
    @SerializedName("is_withdrawal")
    @Expose
    private String is_withdrawal;
    /**
     * approvalId and settingApprovalLevelId are Strings, while id and
     * structureOrganizationCustomId are Integers, so these id-like values differ in type.
     */
    @SerializedName("approval_id")
    @Expose
    private String approvalId;
    @SerializedName("structure_organization_custom_id")
    @Expose
    private Integer structureOrganizationCustomId;
    /**
     * Boxed Integer, so it is null when the JSON lacks is_approved; code that unboxes it to
     * compare with a number must check for null first.
     */
    @SerializedName("is_approved")
    @Expose
    private Integer isApproved;
    @SerializedName("note")
    @Expose
    private String note;
    /**
     * dateApproved, createdAt and updatedAt are kept as the strings sent; nothing here parses
     * them.
     */
    @SerializedName("date_approved")
    @Expose
    private String dateApproved;
    @SerializedName("setting_approval_level_id")
    @Expose
    private String settingApprovalLevelId;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("position")
    @Expose
    private String position;
    @SerializedName("approval_name")
    @Expose
    private String approvalName;
    @SerializedName("approval_name_receipt")
    @Expose
    private String approvalNameReceipt;
    /**
     * The collateral statuses are kept as raw strings; no method here maps them to states.
     */
    @SerializedName("approval_collateral_receipt_status")
    @Expose
    private String approvalCollateralReceiptStatus;
    @SerializedName("approval_collateral_physical_status")
    @Expose
    private String approvalCollateralPhysicalStatus;

    /**
     * These flags are primitive booleans, so a missing key leaves them false and an absent value
     * cannot be told apart from false.
     */
    @SerializedName("is_approvable")
    @Expose
    private boolean isApprovable;

    /**
     * isApprovedLoan is separate from isApproved: one is a boolean and the other a boxed Integer,
     * and each is read from its own key.
     */
    @SerializedName("is_approved_loan")
    @Expose
    private boolean isApprovedLoan;

    @SerializedName("is_history_payment")
    @Expose
    private boolean isHistoryPayment;

    /**
     * The boolean accessors follow the isX and setX pattern, so the setter is setApprovable, not
     * setIsApprovable.
     */
    public boolean isApprovable() {
        return isApprovable;
    }

    public void setApprovable(boolean approvable) {
        isApprovable = approvable;
    }

    public boolean isApprovedLoan() {
        return isApprovedLoan;
    }

    public void setApprovedLoan(boolean approvedLoan) {
        isApprovedLoan = approvedLoan;
    }


    public String getApprovalCollateralPhysicalStatus() {
        return approvalCollateralPhysicalStatus;
    }

    public void setApprovalCollateralPhysicalStatus(String approvalCollateralPhysicalStatus) {
        this.approvalCollateralPhysicalStatus = approvalCollateralPhysicalStatus;
    }

    public String getApprovalNameReceipt() {
        return approvalNameReceipt;
    }

    public void setApprovalNameReceipt(String approvalNameReceipt) {
        this.approvalNameReceipt = approvalNameReceipt;
    }

    public String getApprovalCollateralReceiptStatus() {
        return approvalCollateralReceiptStatus;
    }

    public void setApprovalCollateralReceiptStatus(String approvalCollateralReceiptStatus) {
        this.approvalCollateralReceiptStatus = approvalCollateralReceiptStatus;
    }

    public boolean isHistoryPayment() {
        return isHistoryPayment;
    }

    public void setHistoryPayment(boolean historyPayment) {
        isHistoryPayment = historyPayment;
    }

    public String getApprovalName() {
        return approvalName;
    }

    public void setApprovalName(String approvalName) {
        this.approvalName = approvalName;
    }

    public String getIs_withdrawal() {
        return is_withdrawal;
    }

    public void setIs_withdrawal(String is_withdrawal) {
        this.is_withdrawal = is_withdrawal;
    }


    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getApprovalId() {
        return approvalId;
    }

    public void setApprovalId(String approvalId) {
        this.approvalId = approvalId;
    }

    public Integer getStructureOrganizationCustomId() {
        return structureOrganizationCustomId;
    }

    public void setStructureOrganizationCustomId(Integer structureOrganizationCustomId) {
        this.structureOrganizationCustomId = structureOrganizationCustomId;
    }

    public Integer getIsApproved() {
        return isApproved;
    }

    public void setIsApproved(Integer isApproved) {
        this.isApproved = isApproved;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getDateApproved() {
        return dateApproved;
    }

    public void setDateApproved(String dateApproved) {
        this.dateApproved = dateApproved;
    }

    public String getSettingApprovalLevelId() {
        return settingApprovalLevelId;
    }

    public void setSettingApprovalLevelId(String settingApprovalLevelId) {
        this.settingApprovalLevelId = settingApprovalLevelId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

}
