/*
 * Holds one record tied to a training id, as Gson reads it from JSON and writes it back, with each
 * wire key bound to a field through @SerializedName and @Expose. Amounts, dates and timestamps
 * stay as raw strings, so nothing is parsed or validated here. Two unannotated fields keep a local
 * file and its type next to the server data. Serializable lets the whole object be written with
 * Java serialization.
 */
package id.co.gardetix.emhrmobile.models;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class Daily implements Serializable {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("training_id")
    @Expose
    private String training_id;
    @SerializedName("daily")
    @Expose
    private String daily;
    /**
     * start_date and end_date arrive under generic keys but are stored in fields named for this
     * record, in whatever text format the server sends.
     */
    @SerializedName("start_date")
    @Expose
    private String startDateDaily;
    @SerializedName("end_date")
    @Expose
    private String endDateDaily;
    /**
     * The nominal amount and the plafond are strings, so any arithmetic or comparison between them
     * needs a parse first; a missing key leaves them null.
     */
    @SerializedName("nominal_daily")
    @Expose
    private String nominalDaily;
    @SerializedName("daily_plafond")
    @Expose
    private String dailyPlafond;
    /**
     * May be null or empty straight from JSON; the two approved getters below hide that case
     * behind a "0" default.
     */
    @SerializedName("daily_approved")
    @Expose
    private String dailyApproved;
    @SerializedName("note_approval")
    @Expose
    private String noteApproval;
    @SerializedName("note")
    @Expose
    private String note;
    @SerializedName("file_struk_raw")
    @Expose
    private String fileStrukRaw;
    @SerializedName("file_struk")
    @Expose
    private String fileStruk;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * Primitive flags: when the JSON omits these keys they stay false rather than null, and the
     * setters change them directly.
     */
    @SerializedName("is_select_first_date")
    @Expose
    private boolean isSelectFirstDate;
    @SerializedName("is_select_end_date")
    @Expose
    private boolean isSelectEndDate;
    /**
     * Explicitly null until the history_ammount key is present, so callers must handle null as
     * well as an empty list.
     */
    @SerializedName("history_ammount")
    @Expose
    private List<HistoryAmount> historyAmounts = null;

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

    public String getTraining_id() {
        return training_id;
    }

    public void setTraining_id(String training_id) {
        this.training_id = training_id;
    }

    public String getDaily() {
        return daily;
    }

    public void setDaily(String daily) {
        this.daily = daily;
    }

    public String getStartDateDaily() {
        return startDateDaily;
    }

    public void setStartDateDaily(String startDateDaily) {
        this.startDateDaily = startDateDaily;
    }

    public String getEndDateDaily() {
        return endDateDaily;
    }

    public void setEndDateDaily(String endDateDaily) {
        this.endDateDaily = endDateDaily;
    }

    public String getNominalDaily() {
        return nominalDaily;
    }

    public void setNominalDaily(String nominalDaily) {
        this.nominalDaily = nominalDaily;
    }

    public String getDailyPlafond() {
        return dailyPlafond;
    }

    public void setDailyPlafond(String dailyPlafond) {
        this.dailyPlafond = dailyPlafond;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either returns "0"; for example a stored
     * "250000" comes back unchanged while an unset value reads as "0", so the result is never
     * null.
     */
    public String getDailyApproved() {
        if (TextUtils.isEmpty(dailyApproved))
            return "0";
        else
            return dailyApproved;
    }

    /**
     * Same null-or-empty check and "0" fallback as getDailyApproved, so both always return the
     * same text for the same stored value.
     */
    public String getDailyApprovedCount() {
        if (TextUtils.isEmpty(dailyApproved))
            return "0";
        else
            return dailyApproved;
    }

    /**
     * Stores the value as given, including null or "", which only the getters turn into "0".
     */
    public void setDailyApproved(String dailyApproved) {
        this.dailyApproved = dailyApproved;
    }

    public String getNoteApproval() {
        return noteApproval;
    }

    public void setNoteApproval(String noteApproval) {
        this.noteApproval = noteApproval;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getFileStrukRaw() {
        return fileStrukRaw;
    }

    public void setFileStrukRaw(String fileStrukRaw) {
        this.fileStrukRaw = fileStrukRaw;
    }

    public String getFileStruk() {
        return fileStruk;
    }

    public void setFileStruk(String fileStruk) {
        this.fileStruk = fileStruk;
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

    public boolean isSelectFirstDate() {
        return isSelectFirstDate;
    }

    public void setSelectFirstDate(boolean selectFirstDate) {
        isSelectFirstDate = selectFirstDate;
    }

    public boolean isSelectEndDate() {
        return isSelectEndDate;
    }

    public void setSelectEndDate(boolean selectEndDate) {
        isSelectEndDate = selectEndDate;
    }

    public List<HistoryAmount> getHistoryAmounts() {
        return historyAmounts;
    }

    public void setHistoryAmounts(List<HistoryAmount> historyAmounts) {
        this.historyAmounts = historyAmounts;
    }
}
