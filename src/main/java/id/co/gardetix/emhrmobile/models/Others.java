/*
 * Holds one Gson-mapped record with a training id, date, description, two notes, requested and
 * approved nominal amounts kept as strings, a file_struk pair and an amount history list. It also
 * has an attachment file and type that have no JSON key. Being Serializable lets Java
 * serialization, for instance through a Bundle extra, write the object whole, which requires every
 * non-transient field value to be serializable as well.
 */
package id.co.gardetix.emhrmobile.models;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class Others implements Serializable{

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("training_id")
    @Expose
    private String trainingId;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("note")
    @Expose
    private String note;
    @SerializedName("note_approval")
    @Expose
    private String noteApproval;
    @SerializedName("nominal_approved")
    @Expose
    private String nominalApproved;
    @SerializedName("nominal")
    @Expose
    private String nominal;
    @SerializedName("file_struk")
    @Expose
    private String fileStruk;
    @SerializedName("file_struk_raw")
    @Expose
    private String fileStrukRaw;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * The key must match the JSON exactly as spelled here. Under Java serialization, the
     * HistoryAmount elements of the list must also implement Serializable, or writing the object
     * throws NotSerializableException.
     */
    @SerializedName("history_ammount")
    @Expose
    private List<HistoryAmount> historyAmounts = null;

    /**
     * These two fields carry no Gson annotations, so a Gson instance that keeps only Expose fields
     * skips them; java.io.File is Serializable, so Java serialization still includes the
     * attachment.
     */
    private File attachmentFile;
    private String attachmentType;

    public File getAttachmentFile() {
        return attachmentFile;
    }

    public String getAttachmentType() {
        return attachmentType;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getFileStruk() {
        return fileStruk;
    }

    public String getFileStrukRaw() {
        return fileStrukRaw;
    }

    public List<HistoryAmount> getHistoryAmounts() {
        return historyAmounts;
    }

    public Integer getId() {
        return id;
    }

    public String getNominal() {
        return nominal;
    }

    /**
     * Returns "0" when the stored value is null or an empty string, and otherwise the stored
     * string unchanged: "" gives "0", and "150000" gives "150000". The field itself keeps the raw
     * value.
     */
    public String getNominalApproved() {
        return TextUtils.isEmpty(nominalApproved) ? "0" : nominalApproved;
    }

    /**
     * Applies the same rule as getNominalApproved and returns the identical result for any stored
     * value.
     */
    public String getNominalApprovedCount() {
        return TextUtils.isEmpty(nominalApproved) ? "0" : nominalApproved;
    }

    public String getNote() {
        return note;
    }

    public String getNoteApproval() {
        return noteApproval;
    }

    public String getTrainingId() {
        return trainingId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setAttachmentFile(File attachmentFile) {
        this.attachmentFile = attachmentFile;
    }

    public void setAttachmentType(String attachmentType) {
        this.attachmentType = attachmentType;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFileStruk(String fileStruk) {
        this.fileStruk = fileStruk;
    }

    public void setFileStrukRaw(String fileStrukRaw) {
        this.fileStrukRaw = fileStrukRaw;
    }

    public void setHistoryAmounts(List<HistoryAmount> historyAmounts) {
        this.historyAmounts = historyAmounts;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Amounts are strings, so nothing checks that the value is numeric when it is set; a
     * non-numeric value is stored as it is.
     */
    public void setNominal(String nominal) {
        this.nominal = nominal;
    }

    public void setNominalApproved(String nominalApproved) {
        this.nominalApproved = nominalApproved;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setNoteApproval(String noteApproval) {
        this.noteApproval = noteApproval;
    }

    public void setTrainingId(String trainingId) {
        this.trainingId = trainingId;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
