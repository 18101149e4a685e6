/*
 * Models one dated allowance entry that Gson fills from JSON: morning, afternoon and evening
 * amounts with their approved counterparts, receipt references for each period, notes, a training
 * id and a history of amounts. Beside the JSON fields it keeps local File and type-string pairs
 * per period, and these are set only through setters. The approved-amount getters return "0" when
 * the stored value is null or empty, so callers always get a displayable string. The plain amount
 * getters return the stored value unchanged, null included.
 */
package id.co.gardetix.emhrmobile.models;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class Allowance implements Serializable {

    @SerializedName("afternoon")
    @Expose
    private String afternoon;

    /**
     * Returns afternoon_approved, or "0" when TextUtils.isEmpty finds it null or zero-length; a
     * value of " " is not empty and comes back unchanged. Example: a payload with
     * "afternoon_approved": "" yields "0", while "15000" yields "15000".
     */
    public String getAfternoon_approved() {
        return TextUtils.isEmpty(afternoon_approved)?"0":afternoon_approved;
    }

    @SerializedName("afternoon_approved")
    @Expose
    private String afternoon_approved;

    public File getAttachmentFile() {
        return attachmentFile;
    }

    public void setAttachmentFile(File attachmentFile) {
        this.attachmentFile = attachmentFile;
    }

    public File getAttachmentFileAfternoon() {
        return attachmentFileAfternoon;
    }

    public void setAttachmentFileAfternoon(File attachmentFileAfternoon) {
        this.attachmentFileAfternoon = attachmentFileAfternoon;
    }

    public File getAttachmentFileEvening() {
        return attachmentFileEvening;
    }

    public void setAttachmentFileEvening(File attachmentFileEvening) {
        this.attachmentFileEvening = attachmentFileEvening;
    }

    public File getAttachmentFileMorning() {
        return attachmentFileMorning;
    }

    public void setAttachmentFileMorning(File attachmentFileMorning) {
        this.attachmentFileMorning = attachmentFileMorning;
    }

    private File attachmentFile;

    public String getAttachmentType() {
        return attachmentType;
    }

    public void setAttachmentType(String attachmentType) {
        this.attachmentType = attachmentType;
    }

    public String getAttachmentTypeEvening() {
        return attachmentTypeEvening;
    }

    public void setAttachmentTypeEvening(String attachmentTypeEvening) {
        this.attachmentTypeEvening = attachmentTypeEvening;
    }

    /**
     * The per-period files share their period names with the type strings below, but the class
     * does not link them: setting a file neither sets nor clears its type.
     */
    private File attachmentFileAfternoon;
    private File attachmentFileEvening;
    private File attachmentFileMorning;

    public String getAttachmentTypeAfternoon() {
        return attachmentTypeAfternoon;
    }

    public void setAttachmentTypeAfternoon(String attachmentTypeAfternoon) {
        this.attachmentTypeAfternoon = attachmentTypeAfternoon;
    }

    public String getAttachmentTypeMorning() {
        return attachmentTypeMorning;
    }

    public void setAttachmentTypeMorning(String attachmentTypeMorning) {
        this.attachmentTypeMorning = attachmentTypeMorning;
    }

    /**
     * Type strings for the local attachments, likewise without JSON annotations and null until a
     * setter assigns them; nothing here checks that a type is present whenever its file is.
     */
    private String attachmentType;
    private String attachmentTypeEvening;
    private String attachmentTypeAfternoon;
    private String attachmentTypeMorning;

    /**
     * Gives the same result as getAfternoon_approved: the stored value, or "0" for null or empty.
     */
    public String getAfternoon_approvedCount() {
        return TextUtils.isEmpty(afternoon_approved)?"0":afternoon_approved;
    }

    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("evening")
    @Expose
    private String evening;
    /**
     * Read back through getEveningApproved and getEveningApprovedCount, which both turn null or
     * empty into "0".
     */
    @SerializedName("evening_approved")
    @Expose
    private String eveningApproved;
    /**
     * The afternoon, evening and morning receipts each come under a plain key, a _raw key and an
     * allowance key, while the base receipt has only plain and _raw; all are kept as unconverted
     * strings, and the model never derives one from another.
     */
    @SerializedName("file_struk")
    @Expose
    private String fileStruk;
    @SerializedName("file_struk_afternoon")
    @Expose
    private String fileStrukAfternoon;
    @SerializedName("file_struk_afternoon_raw")
    @Expose
    private String fileStrukAfternoonRaw;
    @SerializedName("file_struk_allowance_afternoon")
    @Expose
    private String fileStrukAllowanceAfternoon;
    @SerializedName("file_struk_allowance_evening")
    @Expose
    private String fileStrukAllowanceEvening;
    @SerializedName("file_struk_allowance_morning")
    @Expose
    private String fileStrukAllowanceMorning;
    @SerializedName("file_struk_evening")
    @Expose
    private String fileStrukEvening;
    @SerializedName("file_struk_evening_raw")
    @Expose
    private String fileStrukEveningRaw;
    @SerializedName("file_struk_morning")
    @Expose
    private String fileStrukMorning;
    @SerializedName("file_struk_morning_raw")
    @Expose
    private String fileStrukMorningRaw;
    @SerializedName("file_struk_raw")
    @Expose
    private String fileStrukRaw;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Kept as a string like the amounts; nothing in this class compares the amounts against it.
     */
    @SerializedName("meal_plafond")
    @Expose
    private String mealPlafond;
    @SerializedName("morning")
    @Expose
    private String morning;
    /**
     * Read back through getMorningApproved and getMorningApprovedCount, which both replace null or
     * empty with "0".
     */
    @SerializedName("morning_approved")
    @Expose
    private String morningApproved;
    @SerializedName("note")
    @Expose
    private String note;
    @SerializedName("note_approval")
    @Expose
    private String noteApproval;
    /**
     * Its accessors keep the underscore style, getTraining_id and setTraining_id, unlike the
     * camelCase fields around it.
     */
    @SerializedName("training_id")
    @Expose
    private String training_id;
    /**
     * The JSON key is spelled "history_ammount". The initializer leaves the list null, and Gson
     * replaces it only when that key is present, so callers must handle null as well as an empty
     * list.
     */
    @SerializedName("history_ammount")
    @Expose
    private List<HistoryAmount> historyAmounts = null;

    public String getTraining_id() {
        return training_id;
    }

    /**
     * Same result as getMorningApproved: a stored null gives "0", and "20000" gives "20000".
     */
    public String getMorningApprovedCount() {
        return TextUtils.isEmpty(morningApproved)?"0":morningApproved;
    }

    /**
     * Same result as getEveningApproved.
     */
    public String getEveningApprovedCount() {
        return TextUtils.isEmpty(eveningApproved)?"0":eveningApproved;
    }

    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public String getAfternoon() {
        return afternoon;
    }

    public void setAfternoon(String afternoon) {
        this.afternoon = afternoon;
    }

    /**
     * Stores the value as given, null or empty included; the "0" substitution happens only when
     * the value is read.
     */
    public void setAfternoon_approved(String afternoon_approved) {
        this.afternoon_approved = afternoon_approved;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEvening() {
        return evening;
    }

    public void setEvening(String evening) {
        this.evening = evening;
    }

    /**
     * Unlike getEvening, which returns the stored value even when it is null, this getter never
     * returns null or an empty string.
     */
    public String getEveningApproved() {
        return TextUtils.isEmpty(eveningApproved)?"0":eveningApproved;
    }

    public void setEveningApproved(String eveningApproved) {
        this.eveningApproved = eveningApproved;
    }

    public String getFileStruk() {
        return fileStruk;
    }

    public void setFileStruk(String fileStruk) {
        this.fileStruk = fileStruk;
    }

    public String getFileStrukAfternoon() {
        return fileStrukAfternoon;
    }

    public void setFileStrukAfternoon(String fileStrukAfternoon) {
        this.fileStrukAfternoon = fileStrukAfternoon;
    }

    public String getFileStrukAfternoonRaw() {
        return fileStrukAfternoonRaw;
    }

    public void setFileStrukAfternoonRaw(String fileStrukAfternoonRaw) {
        this.fileStrukAfternoonRaw = fileStrukAfternoonRaw;
    }

    public String getFileStrukAllowanceAfternoon() {
        return fileStrukAllowanceAfternoon;
    }

    public void setFileStrukAllowanceAfternoon(String fileStrukAllowanceAfternoon) {
        this.fileStrukAllowanceAfternoon = fileStrukAllowanceAfternoon;
    }

    public String getFileStrukAllowanceEvening() {
        return fileStrukAllowanceEvening;
    }

    public void setFileStrukAllowanceEvening(String fileStrukAllowanceEvening) {
        this.fileStrukAllowanceEvening = fileStrukAllowanceEvening;
    }

    public String getFileStrukAllowanceMorning() {
        return fileStrukAllowanceMorning;
    }

    public void setFileStrukAllowanceMorning(String fileStrukAllowanceMorning) {
        this.fileStrukAllowanceMorning = fileStrukAllowanceMorning;
    }

    public String getFileStrukEvening() {
        return fileStrukEvening;
    }

    public void setFileStrukEvening(String fileStrukEvening) {
        this.fileStrukEvening = fileStrukEvening;
    }

    public String getFileStrukEveningRaw() {
        return fileStrukEveningRaw;
    }

    public void setFileStrukEveningRaw(String fileStrukEveningRaw) {
        this.fileStrukEveningRaw = fileStrukEveningRaw;
    }

    public String getFileStrukMorning() {
        return fileStrukMorning;
    }

    public void setFileStrukMorning(String fileStrukMorning) {
        this.fileStrukMorning = fileStrukMorning;
    }

    public String getFileStrukMorningRaw() {
        return fileStrukMorningRaw;
    }

    public void setFileStrukMorningRaw(String fileStrukMorningRaw) {
        this.fileStrukMorningRaw = fileStrukMorningRaw;
    }

    public String getFileStrukRaw() {
        return fileStrukRaw;
    }

    public void setFileStrukRaw(String fileStrukRaw) {
        this.fileStrukRaw = fileStrukRaw;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getMealPlafond() {
        return mealPlafond;
    }

    public void setMealPlafond(String mealPlafond) {
        this.mealPlafond = mealPlafond;
    }

    public String getMorning() {
        return morning;
    }

    public void setMorning(String morning) {
        this.morning = morning;
    }

    public String getMorningApproved() {
        return TextUtils.isEmpty(morningApproved)?"0":morningApproved;
    }

    public void setMorningApproved(String morningApproved) {
        this.morningApproved = morningApproved;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNoteApproval() {
        return noteApproval;
    }

    public void setNoteApproval(String noteApproval) {
        this.noteApproval = noteApproval;
    }

    public void setTraining_id(String training_id) {
        this.training_id = training_id;
    }

    /**
     * Returns the list reference itself, so changes a caller makes to it show up in this object.
     */
    public List<HistoryAmount> getHistoryAmounts() {
        return historyAmounts;
    }

    public void setHistoryAmounts(List<HistoryAmount> historyAmounts) {
        this.historyAmounts = historyAmounts;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
