/*
 * Models one medical record as Gson reads it from JSON: id and number, status, timestamps,
 * approval and transfer strings, the owning User, a list of MedicalDetail lines and a list of
 * approval history entries. attachmentFile and attachmentType have no @SerializedName or @Expose,
 * so a Gson built to require @Expose skips them and only their setters fill them. The class is
 * Serializable, so a whole Medical can go through Java serialization.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class Medical implements Serializable {

    /**
     * canApprove, canTransfer and isTransfer arrive as strings, not booleans, so any check on them
     * compares text.
     */
    @SerializedName("can_approve")
    @Expose
    private String canApprove;
    @SerializedName("can_transfer")
    @Expose
    private String canTransfer;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("disbursement")
    @Expose
    private String disbursement;
    /**
     * Null, not empty, when the reply has no "history_approval" array.
     */
    @SerializedName("history_approval")
    @Expose
    private List<HistoryApprovalMedical> historyApproval = null;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("is_transfer")
    @Expose
    private String isTransfer;
    @SerializedName("is_transfer_by")
    @Expose
    private String isTransferBy;
    @SerializedName("number")
    @Expose
    private String number;
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * The field name follows the JSON key "tanggal_pengajuan" as it stands; the value is kept as
     * the raw string.
     */
    @SerializedName("tanggal_pengajuan")
    @Expose
    private String tanggalPengajuan;
    @SerializedName("transfer_proof")
    @Expose
    private String transferProof;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * Read from "details"; each MedicalDetail carries its own attachmentFile and attachmentType,
     * separate from the ones on this object.
     */
    @SerializedName("details")
    @Expose
    private List<MedicalDetail> details = null;
    /**
     * Holds only what setAttachmentFile stored; java.io.File is Serializable, so it is carried
     * along when a Medical is Java-serialized.
     */
    private File attachmentFile;
    private String attachmentType;
    /**
     * Java serialization of a Medical also writes this User, which requires User to be
     * Serializable whenever the field is non-null.
     */
    @SerializedName("user")
    @Expose
    private User user;
    @SerializedName("user_id")
    @Expose
    private Integer userId;

    public File getAttachmentFile() {
        return attachmentFile;
    }

    public String getAttachmentType() {
        return attachmentType;
    }

    public String getCanApprove() {
        return canApprove;
    }

    public String getCanTransfer() {
        return canTransfer;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public List<MedicalDetail> getDetails() {
        return details;
    }

    public String getDisbursement() {
        return disbursement;
    }

    public List<HistoryApprovalMedical> getHistoryApproval() {
        return historyApproval;
    }

    public Integer getId() {
        return id;
    }

    public String getIsTransfer() {
        return isTransfer;
    }

    public String getIsTransferBy() {
        return isTransferBy;
    }

    public String getNumber() {
        return number;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTanggalPengajuan() {
        return tanggalPengajuan;
    }

    public String getTransferProof() {
        return transferProof;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public User getUser() {
        return user;
    }

    public Integer getUserId() {
        return userId;
    }

    /**
     * Stores the File reference only; nothing here checks that the file exists or reads it.
     */
    public void setAttachmentFile(File attachmentFile) {
        this.attachmentFile = attachmentFile;
    }

    public void setAttachmentType(String attachmentType) {
        this.attachmentType = attachmentType;
    }

    public void setCanApprove(String canApprove) {
        this.canApprove = canApprove;
    }

    public void setCanTransfer(String canTransfer) {
        this.canTransfer = canTransfer;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDetails(List<MedicalDetail> details) {
        this.details = details;
    }

    public void setDisbursement(String disbursement) {
        this.disbursement = disbursement;
    }

    public void setHistoryApproval(List<HistoryApprovalMedical> historyApproval) {
        this.historyApproval = historyApproval;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsTransfer(String isTransfer) {
        this.isTransfer = isTransfer;
    }

    public void setIsTransferBy(String isTransferBy) {
        this.isTransferBy = isTransferBy;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTanggalPengajuan(String tanggalPengajuan) {
        this.tanggalPengajuan = tanggalPengajuan;
    }

    public void setTransferProof(String transferProof) {
        this.transferProof = transferProof;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
