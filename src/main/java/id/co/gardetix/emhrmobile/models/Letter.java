/*
 * Models one letter request as Gson reads it from JSON: its id, number, title, PDF reference and
 * status, two approval stages (an approval user and an HR approver, each with an Integer state and
 * a note) and a list of approval history entries. Every field maps to a snake_case key through
 * @SerializedName, and the getters and setters do nothing but read and write those fields. The
 * class is Serializable, so a whole Letter, with the objects it references, can go through Java
 * serialization.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Letter implements Serializable {

    /**
     * Filled from a nested JSON object; Java serialization of a Letter also writes this User, so
     * User must be Serializable whenever the field is non-null.
     */
    @SerializedName("approval_user")
    @Expose
    private User approvalUser;
    @SerializedName("approval_user_approved_date")
    @Expose
    private String approvalUserApprovedDate;
    /**
     * Approval states are Integer codes rather than booleans, so an absent key gives null, which
     * must be checked before unboxing to int.
     */
    @SerializedName("approval_user_is_approved")
    @Expose
    private Integer approvalUserIsApproved;
    @SerializedName("approval_user_note")
    @Expose
    private String approvalUserNote;
    @SerializedName("approver_hr")
    @Expose
    private User approverHr;
    /**
     * Uses the same Integer coding as approvalUserIsApproved; null means the reply had no
     * "approver_hr_is_approved" value.
     */
    @SerializedName("approver_hr_is_approved")
    @Expose
    private Integer approverHrIsApproved;
    @SerializedName("approver_hr_note")
    @Expose
    private String approverHrNote;
    /**
     * Timestamps stay as the raw strings from the reply; this class does no parsing or format
     * check, so callers choose how to read them.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("date_approved_hr")
    @Expose
    private String dateApprovedHr;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * An Integer code like the approval fields, so it is null when "is_hr_request" is missing.
     */
    @SerializedName("is_hr_request")
    @Expose
    private Integer isHrRequest;
    /**
     * Holds the "letter_pdf" string exactly as sent; nothing here builds or checks a path from it.
     */
    @SerializedName("letter_pdf")
    @Expose
    private String letterPdf;
    @SerializedName("letter_title")
    @Expose
    private String letterTitle;
    @SerializedName("letter_type_id")
    @Expose
    private Integer letterTypeId;
    @SerializedName("number")
    @Expose
    private String number;
    /**
     * An Integer status code whose values are not defined in this class; null when the key is
     * absent.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * Starts as null and stays null when the reply has no "history_approval" array, so callers
     * cannot count on an empty list.
     */
    @SerializedName("history_approval")
    @Expose
    private List<HistoryApprovalLetter> historyApproval = null;
    @SerializedName("user_id")
    @Expose
    private Integer userId;

    public User getApprovalUser() {
        return approvalUser;
    }

    public String getApprovalUserApprovedDate() {
        return approvalUserApprovedDate;
    }

    public Integer getApprovalUserIsApproved() {
        return approvalUserIsApproved;
    }

    public String getApprovalUserNote() {
        return approvalUserNote;
    }

    public User getApproverHr() {
        return approverHr;
    }

    public Integer getApproverHrIsApproved() {
        return approverHrIsApproved;
    }

    public String getApproverHrNote() {
        return approverHrNote;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDateApprovedHr() {
        return dateApprovedHr;
    }

    public String getDescription() {
        return description;
    }

    public List<HistoryApprovalLetter> getHistoryApproval() {
        return historyApproval;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsHrRequest() {
        return isHrRequest;
    }

    public String getLetterPdf() {
        return letterPdf;
    }

    public String getLetterTitle() {
        return letterTitle;
    }

    public Integer getLetterTypeId() {
        return letterTypeId;
    }

    public String getNumber() {
        return number;
    }

    public Integer getStatus() {
        return status;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setApprovalUser(User approvalUser) {
        this.approvalUser = approvalUser;
    }

    public void setApprovalUserApprovedDate(String approvalUserApprovedDate) {
        this.approvalUserApprovedDate = approvalUserApprovedDate;
    }

    public void setApprovalUserIsApproved(Integer approvalUserIsApproved) {
        this.approvalUserIsApproved = approvalUserIsApproved;
    }

    public void setApprovalUserNote(String approvalUserNote) {
        this.approvalUserNote = approvalUserNote;
    }

    public void setApproverHr(User approverHr) {
        this.approverHr = approverHr;
    }

    public void setApproverHrIsApproved(Integer approverHrIsApproved) {
        this.approverHrIsApproved = approverHrIsApproved;
    }

    public void setApproverHrNote(String approverHrNote) {
        this.approverHrNote = approverHrNote;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDateApprovedHr(String dateApprovedHr) {
        this.dateApprovedHr = dateApprovedHr;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getHistoryApproval.
     */
    public void setHistoryApproval(List<HistoryApprovalLetter> historyApproval) {
        this.historyApproval = historyApproval;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsHrRequest(Integer isHrRequest) {
        this.isHrRequest = isHrRequest;
    }

    public void setLetterPdf(String letterPdf) {
        this.letterPdf = letterPdf;
    }

    public void setLetterTitle(String letterTitle) {
        this.letterTitle = letterTitle;
    }

    public void setLetterTypeId(Integer letterTypeId) {
        this.letterTypeId = letterTypeId;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
