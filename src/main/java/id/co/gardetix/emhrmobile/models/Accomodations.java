/*
 * Holds one dated entry with a nominal amount, notes, stored file references, approval data and
 * training transportation details, all filled by Gson from JSON keys. The class implements
 * Serializable, so it can be passed through Java serialization. attachmentType and attachmentFile
 * have no Gson annotations and are set in code through their setters. Every getter returns its
 * field as stored, except the two approved-amount getters, which fall back to "0".
 */
package id.co.gardetix.emhrmobile.models;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class Accomodations implements Serializable {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * Amounts are held as strings, so callers must parse them before doing any arithmetic.
     */
    @SerializedName("nominal")
    @Expose
    private String nominal;
    @SerializedName("note")
    @Expose
    private String note;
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
     * The JSON key is history_ammount exactly as spelled, and Gson fills historyAmounts only from
     * that key.
     */
    @SerializedName("history_ammount")
    @Expose
    private List<HistoryAmount> historyAmounts = null;
    @SerializedName("type_form")
    @Expose
    private String typeForm;
    /**
     * Read this through getNominalApproved or getNominalApprovedCount. Both return "0" when the
     * value is null or empty.
     */
    @SerializedName("nominal_approved")
    @Expose
    private String nominalApproved;
    @SerializedName("note_approval")
    @Expose
    private String noteApproval;
    @SerializedName("training_id")
    @Expose
    private String training_id;
    @SerializedName("training_transportation_type_id")
    @Expose
    private String trainingTransportationTypeId;
    @SerializedName("training_transportation_type_name")
    @Expose
    private String trainingTransportationName;

    @SerializedName("transportation_type")
    @Expose
    private TransportationType transportationType;

    /**
     * Unlike the fields above, neither attachment field is bound to a JSON key by annotation.
     */
    private String attachmentType;
    /**
     * java.io.File is Serializable, so the file's path is kept when the whole object is
     * serialized.
     */
    private File attachmentFile;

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
     * For example, null or "" gives "0", while "150000" is returned unchanged.
     */
    public String getNominalApproved() {
        return TextUtils.isEmpty(nominalApproved)?"0":nominalApproved;
    }

    /**
     * Returns the same result as getNominalApproved for every input.
     */
    public String getNominalApprovedCount() {
        return TextUtils.isEmpty(nominalApproved)?"0":nominalApproved;
    }

    public String getNote() {
        return note;
    }

    public String getNoteApproval() {
        return noteApproval;
    }

    public String getTrainingTransportationName() {
        return trainingTransportationName;
    }

    public String getTrainingTransportationTypeId() {
        return trainingTransportationTypeId;
    }

    public String getTraining_id() {
        return training_id;
    }

    public TransportationType getTransportationType() {
        return transportationType;
    }

    public String getTypeForm() {
        return typeForm;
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

    public void setTrainingTransportationName(String trainingTransportationName) {
        this.trainingTransportationName = trainingTransportationName;
    }

    public void setTrainingTransportationTypeId(String trainingTransportationTypeId) {
        this.trainingTransportationTypeId = trainingTransportationTypeId;
    }

    public void setTraining_id(String training_id) {
        this.training_id = training_id;
    }

    public void setTransportationType(TransportationType transportationType) {
        this.transportationType = transportationType;
    }

    public void setTypeForm(String typeForm) {
        this.typeForm = typeForm;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
