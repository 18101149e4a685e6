/*
 * Represents one asset entry linked to an exit interview, as Gson maps it from JSON: ids,
 * condition, notes, approval details and the nested Asset. Plain getters and setters expose every
 * field with no defaults or checks, so a missing key simply stays null. Serializable lets it be
 * written with Java serialization.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExitAsset implements Serializable {
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * The foreign keys exit_interview_id and asset_id are strings while id is an Integer, so
     * comparing them with numeric ids needs a conversion.
     */
    @SerializedName("exit_interview_id")
    @Expose
    private String exitInterviewId;
    @SerializedName("asset_id")
    @Expose
    private String assetId;
    @SerializedName("asset_condition")
    @Expose
    private String assetCondition;
    @SerializedName("catatan")
    @Expose
    private String catatan;
    /**
     * Approval date and approver name are plain strings; no date parsing happens here.
     */
    @SerializedName("date_approved")
    @Expose
    private String dateApproved;
    @SerializedName("approval_name")
    @Expose
    private String approvalName;
    /**
     * The three check values are boxed Integers, so an absent key yields null and unboxing it into
     * int throws NullPointerException.
     */
    @SerializedName("approval_check")
    @Expose
    private Integer approvalCheck;
    /**
     * The field approvalCheck_form mirrors the key approval_check_form, and its accessors keep the
     * underscore.
     */
    @SerializedName("approval_check_form")
    @Expose
    private Integer approvalCheck_form;
    @SerializedName("approval_id")
    @Expose
    private Integer approvalId;
    @SerializedName("employee_check")
    @Expose
    private Integer employeeCheck;
    /**
     * catatanUser comes from its own key, separate from catatan, and neither is trimmed or
     * checked.
     */
    @SerializedName("catatan_user")
    @Expose
    private String catatanUser;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * Java serialization of this object succeeds only if Asset is Serializable whenever this field
     * is non-null.
     */
    @SerializedName("asset")
    @Expose
    private Asset asset;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getExitInterviewId() {
        return exitInterviewId;
    }

    public void setExitInterviewId(String exitInterviewId) {
        this.exitInterviewId = exitInterviewId;
    }

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public String getAssetCondition() {
        return assetCondition;
    }

    public void setAssetCondition(String assetCondition) {
        this.assetCondition = assetCondition;
    }

    public String getCatatan() {
        return catatan;
    }

    public void setCatatan(String catatan) {
        this.catatan = catatan;
    }

    public String getDateApproved() {
        return dateApproved;
    }

    public void setDateApproved(String dateApproved) {
        this.dateApproved = dateApproved;
    }

    public String getApprovalName() {
        return approvalName;
    }

    public void setApprovalName(String approvalName) {
        this.approvalName = approvalName;
    }

    public Integer getApprovalCheck() {
        return approvalCheck;
    }

    public void setApprovalCheck(Integer approvalCheck) {
        this.approvalCheck = approvalCheck;
    }

    public Integer getApprovalCheck_form() {
        return approvalCheck_form;
    }

    public void setApprovalCheck_form(Integer approvalCheck_form) {
        this.approvalCheck_form = approvalCheck_form;
    }

    public Integer getApprovalId() {
        return approvalId;
    }

    public void setApprovalId(Integer approvalId) {
        this.approvalId = approvalId;
    }

    public Integer getEmployeeCheck() {
        return employeeCheck;
    }

    public void setEmployeeCheck(Integer employeeCheck) {
        this.employeeCheck = employeeCheck;
    }

    public String getCatatanUser() {
        return catatanUser;
    }

    public void setCatatanUser(String catatanUser) {
        this.catatanUser = catatanUser;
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

    public Asset getAsset() {
        return asset;
    }

    public void setAsset(Asset asset) {
        this.asset = asset;
    }
}
