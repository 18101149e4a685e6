/*
 * Carries one exit interview record between Gson and the app, pairing scalar columns with nested
 * objects for the user, the chosen reason, approval history and related assets. Every server field
 * is bound by @SerializedName and @Expose and kept exactly as received, dates and free text
 * included. A separate pair of unannotated fields holds a local attachment File and its type next
 * to the server's attachment path. Lists and nested objects may be null when the response omits
 * them.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class ExitInterview implements Serializable {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    /**
     * The exit_interview_reason key holds the numeric reason id, while the reason key below brings
     * the full ExitInterviewReason object; the two are filled independently and setReasonId does
     * not update reason.
     */
    @SerializedName("exit_interview_reason")
    @Expose
    private Integer reasonId;
    /**
     * otherReason is free text stored apart from reasonId; nothing here requires that one or the
     * other is set.
     */
    @SerializedName("other_reason")
    @Expose
    private String otherReason;
    /**
     * Both dates are kept as strings in the server's format, with no check that resign_date and
     * last_work_date are in any order.
     */
    @SerializedName("last_work_date")
    @Expose
    private String lastWorkDate;
    @SerializedName("resign_date")
    @Expose
    private String resignDate;
    @SerializedName("jenis_bidang_usaha")
    @Expose
    private String jenisBidangUsaha;
    @SerializedName("tujuan_perusahaan_baru")
    @Expose
    private String tujuanPerusahaanBaru;
    @SerializedName("hal_berkesan")
    @Expose
    private String halBerkesan;
    @SerializedName("hal_tidak_berkesan")
    @Expose
    private String halTidakBerkesan;
    @SerializedName("masukan")
    @Expose
    private String masukan;
    @SerializedName("file_attachment")
    @Expose
    private String fileAttachment;
    /**
     * Two independent Integer status codes, one from status and one from status_clearance; each is
     * null when its key is absent, and setting one never changes the other.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("status_clearance")
    @Expose
    private Integer statusClearance;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * The nested User comes from the user key and is not checked against userId.
     */
    @SerializedName("user")
    @Expose
    private User user;
    @SerializedName("reason")
    @Expose
    private ExitInterviewReason reason;
    /**
     * Both lists default to null rather than empty, so callers must check before iterating.
     */
    @SerializedName("history_approval")
    @Expose
    private List<HistoryApprovalExitInterview> historyApproval = null;
    @SerializedName("exit_assets")
    @Expose
    private List<ExitAsset> exitAssets = null;

    private String attachmentTypeAdd;
    private File attachmentFileAdd;

    public String getAttachmentTypeAdd() {
        return attachmentTypeAdd;
    }

    public void setAttachmentTypeAdd(String attachmentTypeAdd) {
        this.attachmentTypeAdd = attachmentTypeAdd;
    }

    public File getAttachmentFileAdd() {
        return attachmentFileAdd;
    }

    public void setAttachmentFileAdd(File attachmentFileAdd) {
        this.attachmentFileAdd = attachmentFileAdd;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getReasonId() {
        return reasonId;
    }

    public void setReasonId(Integer reasonId) {
        this.reasonId = reasonId;
    }

    public String getOtherReason() {
        return otherReason;
    }

    public void setOtherReason(String otherReason) {
        this.otherReason = otherReason;
    }

    public String getLastWorkDate() {
        return lastWorkDate;
    }

    public void setLastWorkDate(String lastWorkDate) {
        this.lastWorkDate = lastWorkDate;
    }

    public String getResignDate() {
        return resignDate;
    }

    public void setResignDate(String resignDate) {
        this.resignDate = resignDate;
    }

    public String getJenisBidangUsaha() {
        return jenisBidangUsaha;
    }

    public void setJenisBidangUsaha(String jenisBidangUsaha) {
        this.jenisBidangUsaha = jenisBidangUsaha;
    }

    public String getTujuanPerusahaanBaru() {
        return tujuanPerusahaanBaru;
    }

    public void setTujuanPerusahaanBaru(String tujuanPerusahaanBaru) {
        this.tujuanPerusahaanBaru = tujuanPerusahaanBaru;
    }

    public String getHalBerkesan() {
        return halBerkesan;
    }

    public void setHalBerkesan(String halBerkesan) {
        this.halBerkesan = halBerkesan;
    }

    public String getHalTidakBerkesan() {
        return halTidakBerkesan;
    }

    public void setHalTidakBerkesan(String halTidakBerkesan) {
        this.halTidakBerkesan = halTidakBerkesan;
    }

    public String getMasukan() {
        return masukan;
    }

    public void setMasukan(String masukan) {
        this.masukan = masukan;
    }

    public String getFileAttachment() {
        return fileAttachment;
    }

    public void setFileAttachment(String fileAttachment) {
        this.fileAttachment = fileAttachment;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getStatusClearance() {
        return statusClearance;
    }

    public void setStatusClearance(Integer statusClearance) {
        this.statusClearance = statusClearance;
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

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public ExitInterviewReason getReason() {
        return reason;
    }

    public void setReason(ExitInterviewReason reason) {
        this.reason = reason;
    }

    public List<HistoryApprovalExitInterview> getHistoryApproval() {
        return historyApproval;
    }

    public void setHistoryApproval(List<HistoryApprovalExitInterview> historyApproval) {
        this.historyApproval = historyApproval;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public List<ExitAsset> getExitAssets() {
        return exitAssets;
    }

    public void setExitAssets(List<ExitAsset> exitAssets) {
        this.exitAssets = exitAssets;
    }
}
