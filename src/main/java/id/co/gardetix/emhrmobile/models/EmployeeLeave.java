/*
 * Carries one employee leave record between Gson and the app: scalar columns sit beside a nested
 * Leave, two User objects under user and backup_user, and lists of leave dates and approval
 * history. Every wire field is bound through @SerializedName with @Expose, and every value, dates
 * and totals included, is stored as received without parsing. Two unannotated fields keep a local
 * attachment File and its type next to the server's attachment string. Nested lists and objects
 * may be null, so readers must check before using them.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class EmployeeLeave implements Serializable {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("tanggal_cuti_start")
    @Expose
    private String tanggalCutiStart;
    @SerializedName("tanggal_cuti_end")
    @Expose
    private String tanggalCutiEnd;
    /**
     * Boxed Boolean: it stays null when is_halfday is absent and getHalfday returns that null, so
     * using it in an if or assigning it to boolean throws NullPointerException;
     * Boolean.TRUE.equals handles the null case.
     */
    @SerializedName("is_halfday")
    @Expose
    private Boolean isHalfday;
    @SerializedName("jam_datang_terlambat")
    @Expose
    private String jamDatangTerlambat;
    @SerializedName("jam_pulang_cepat")
    @Expose
    private String jamPulangCepat;
    @SerializedName("keperluan")
    @Expose
    private String keperluan;
    /**
     * Bound to the jenis_cuti key but read as an Integer id, so a non-numeric JSON string here
     * makes Gson fail the whole parse.
     */
    @SerializedName("jenis_cuti")
    @Expose
    private Integer jenisCutiId;
    /**
     * totalCuti is a string even though it holds a count, so sums or comparisons need parsing
     * first.
     */
    @SerializedName("total_cuti")
    @Expose
    private String totalCuti;
    /**
     * Integer status code with no mapping to meanings here; null when the key is absent.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * backupUserId and the nested backupUser are filled from separate keys and nothing keeps them
     * in step; a setter on one leaves the other untouched.
     */
    @SerializedName("backup_user_id")
    @Expose
    private Integer backupUserId;
    /**
     * The three temp_ values are strings as sent; nothing here keeps them consistent with one
     * another or with totalCuti.
     */
    @SerializedName("temp_kuota")
    @Expose
    private String tempKuota;
    @SerializedName("temp_cuti_terpakai")
    @Expose
    private String tempCutiTerpakai;
    @SerializedName("temp_sisa_cuti")
    @Expose
    private String tempSisaCuti;
    @SerializedName("attachment")
    @Expose
    private String attachment;
    @SerializedName("note_pembatalan")
    @Expose
    private String notePembatalan;
    /**
     * Nested Leave object from the leave key, independent of jenisCutiId; both are set straight
     * from the JSON.
     */
    @SerializedName("leave")
    @Expose
    private Leave leave;
    @SerializedName("backup_user")
    @Expose
    private User backupUser;
    @SerializedName("user")
    @Expose
    private User user;
    /**
     * Left null, not empty, when leave_dates is missing.
     */
    @SerializedName("leave_dates")
    @Expose
    private List<LeaveDate> leaveDates = null;
    /**
     * Annotation order differs from the fields above but has no effect; null until
     * history_approval appears in the JSON.
     */
    @Expose
    @SerializedName("history_approval")
    private List<HistoryApprovalEmployeeLeave> historyApproval = null;

    /**
     * Null unless resubmit_purpose appears, so an absent value and an empty string stay
     * distinguishable.
     */
    @Expose
    @SerializedName("resubmit_purpose")
    private String resubmitPurpose = null;

    private String attachmentType;
    private File attachmentFile;

    public String getAttachmentType() {
        return attachmentType;
    }

    public void setAttachmentType(String attachmentType) {
        this.attachmentType = attachmentType;
    }

    public File getAttachmentFile() {
        return attachmentFile;
    }

    public void setAttachmentFile(File attachmentFile) {
        this.attachmentFile = attachmentFile;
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

    public String getTanggalCutiStart() {
        return tanggalCutiStart;
    }

    public void setTanggalCutiStart(String tanggalCutiStart) {
        this.tanggalCutiStart = tanggalCutiStart;
    }

    public String getTanggalCutiEnd() {
        return tanggalCutiEnd;
    }

    public void setTanggalCutiEnd(String tanggalCutiEnd) {
        this.tanggalCutiEnd = tanggalCutiEnd;
    }

    public Boolean getHalfday() {
        return isHalfday;
    }

    public void setHalfday(Boolean halfday) {
        isHalfday = halfday;
    }

    public String getJamDatangTerlambat() {
        return jamDatangTerlambat;
    }

    public void setJamDatangTerlambat(String jamDatangTerlambat) {
        this.jamDatangTerlambat = jamDatangTerlambat;
    }

    public String getJamPulangCepat() {
        return jamPulangCepat;
    }

    public void setJamPulangCepat(String jamPulangCepat) {
        this.jamPulangCepat = jamPulangCepat;
    }

    public String getKeperluan() {
        return keperluan;
    }

    public void setKeperluan(String keperluan) {
        this.keperluan = keperluan;
    }

    public Integer getJenisCutiId() {
        return jenisCutiId;
    }

    public void setJenisCutiId(Integer jenisCutiId) {
        this.jenisCutiId = jenisCutiId;
    }

    public String getTotalCuti() {
        return totalCuti;
    }

    public void setTotalCuti(String totalCuti) {
        this.totalCuti = totalCuti;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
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

    public Integer getBackupUserId() {
        return backupUserId;
    }

    public void setBackupUserId(Integer backupUserId) {
        this.backupUserId = backupUserId;
    }

    public String getTempKuota() {
        return tempKuota;
    }

    public void setTempKuota(String tempKuota) {
        this.tempKuota = tempKuota;
    }

    public String getTempCutiTerpakai() {
        return tempCutiTerpakai;
    }

    public void setTempCutiTerpakai(String tempCutiTerpakai) {
        this.tempCutiTerpakai = tempCutiTerpakai;
    }

    public String getTempSisaCuti() {
        return tempSisaCuti;
    }

    public void setTempSisaCuti(String tempSisaCuti) {
        this.tempSisaCuti = tempSisaCuti;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getNotePembatalan() {
        return notePembatalan;
    }

    public void setNotePembatalan(String notePembatalan) {
        this.notePembatalan = notePembatalan;
    }

    public Leave getLeave() {
        return leave;
    }

    public void setLeave(Leave leave) {
        this.leave = leave;
    }

    public User getBackupUser() {
        return backupUser;
    }

    public void setBackupUser(User backupUser) {
        this.backupUser = backupUser;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public List<LeaveDate> getLeaveDates() {
        return leaveDates;
    }

    public void setLeaveDates(List<LeaveDate> leaveDates) {
        this.leaveDates = leaveDates;
    }

    public List<HistoryApprovalEmployeeLeave> getHistoryApproval() {
        return historyApproval;
    }

    public void setHistoryApproval(List<HistoryApprovalEmployeeLeave> historyApproval) {
        this.historyApproval = historyApproval;
    }

    public String getResubmitPurpose() {
        return resubmitPurpose;
    }

    public void setResubmitPurpose(String resubmitPurpose) {
        this.resubmitPurpose = resubmitPurpose;
    }

}
