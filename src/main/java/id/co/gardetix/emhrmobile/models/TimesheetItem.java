/*
 * Gson model of one timesheet entry: times, status, approval details, activity and category, and a
 * list of options, each read from the snake_case key in its @SerializedName. It also acts as a row
 * in a TimesheetListItem list, with getType returning TYPE_TIMESHEET. setTimesheetDate places the
 * item under a TimesheetDate, which keeps its items sorted by start time. initialStatus and
 * approvalStatus are held beside the server fields.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TimesheetItem implements Serializable, TimesheetListItem {
    @SerializedName("admin_note")
    @Expose
    private String adminNote;
    @SerializedName("approval_id")
    @Expose
    private String approvalId;
    @SerializedName("approval_name")
    @Expose
    private String approvalName;
    @SerializedName("approval_note")
    @Expose
    private String approvalNote;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * Kept as a raw string; nothing in this class ties it to the TimesheetDate the item is placed
     * under.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("date_approved")
    @Expose
    private String dateApproved;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("end_time")
    @Expose
    private String endTime;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Boolean wrappers stay null when the key is absent, so callers of isApprovable and isEditable
     * must handle null before unboxing.
     */
    @SerializedName("is_approvable")
    @Expose
    private Boolean isApprovable;
    @SerializedName("is_editable")
    @Expose
    private Boolean isEditable;
    /**
     * Parsed by TimesheetDate.addTimesheetItem with the pattern HH:mm to order items; a value that
     * fails to parse is not compared with its neighbours.
     */
    @SerializedName("start_time")
    @Expose
    private String startTime;
    /**
     * An Integer, so a missing status reads as null rather than 0.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("timesheet_activity_id")
    @Expose
    private Integer timesheetActivityId;
    @SerializedName("timesheet_activity_name")
    @Expose
    private String timesheetActivityName;
    @SerializedName("timesheet_category_id")
    @Expose
    private Integer timesheetCategoryId;
    @SerializedName("timesheet_category_name")
    @Expose
    private String timesheetCategoryName;
    /**
     * Summed by TimesheetDate.getTimesheetHours through Util.hhmmToMinutes each time that method
     * runs.
     */
    @SerializedName("total_time")
    @Expose
    private String totalTime;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("options")
    @Expose
    private List<TimesheetOptionPost> timesheetOptionPosts = null;

    /**
     * The last three fields carry no Gson annotations and are set only through their setters; the
     * owning TimesheetDate link is held here and is not serialized.
     */
    private transient TimesheetDate timesheetDate;
    /**
     * Unlike the date link, these two are not transient, so Java serialization keeps them.
     */
    private Integer initialStatus;
    private Integer approvalStatus;

    public String getAdminNote() {
        return adminNote;
    }

    public String getApprovalId() {
        return approvalId;
    }

    public String getApprovalName() {
        return approvalName;
    }

    public String getApprovalNote() {
        return approvalNote;
    }

    public Integer getApprovalStatus() {
        return approvalStatus;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDate() {
        return date;
    }

    public String getDateApproved() {
        return dateApproved;
    }

    public String getDescription() {
        return description;
    }

    public String getDuration() {
        return duration;
    }

    public String getEndTime() {
        return endTime;
    }

    public Integer getId() {
        return id;
    }

    public Integer getInitialStatus() {
        return initialStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getTimesheetActivityId() {
        return timesheetActivityId;
    }

    public String getTimesheetActivityName() {
        return timesheetActivityName;
    }

    public Integer getTimesheetCategoryId() {
        return timesheetCategoryId;
    }

    public String getTimesheetCategoryName() {
        return timesheetCategoryName;
    }

    /**
     * Null until setTimesheetDate is called, and again after Java deserialization because the
     * field is transient.
     */
    public TimesheetDate getTimesheetDate() {
        return timesheetDate;
    }

    public List<TimesheetOptionPost> getTimesheetOptionPosts() {
        return timesheetOptionPosts;
    }

    public String getTotalTime() {
        return totalTime;
    }

    /**
     * Returns 1, which tells this item apart from a TimesheetDate, whose getType returns 0, in a
     * shared TimesheetListItem list.
     */
    public int getType() {
        return TYPE_TIMESHEET;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Boolean isApprovable() {
        return isApprovable;
    }

    public Boolean isEditable() {
        return isEditable;
    }

    public void setAdminNote(String adminNote) {
        this.adminNote = adminNote;
    }

    /**
     * The setter names drop the is prefix that the fields and getters use.
     */
    public void setApprovable(Boolean approvable) {
        isApprovable = approvable;
    }

    public void setApprovalId(String approvalId) {
        this.approvalId = approvalId;
    }

    public void setApprovalName(String approvalName) {
        this.approvalName = approvalName;
    }

    public void setApprovalNote(String approvalNote) {
        this.approvalNote = approvalNote;
    }

    public void setApprovalStatus(Integer approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateApproved(String dateApproved) {
        this.dateApproved = dateApproved;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEditable(Boolean editable) {
        isEditable = editable;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInitialStatus(Integer initialStatus) {
        this.initialStatus = initialStatus;
    }

    /**
     * Changing the start time after the item has joined a TimesheetDate does not move it in that
     * date's list; ordering happens only on insertion.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTimesheetActivityId(Integer timesheetActivityId) {
        this.timesheetActivityId = timesheetActivityId;
    }

    public void setTimesheetActivityName(String timesheetActivityName) {
        this.timesheetActivityName = timesheetActivityName;
    }

    public void setTimesheetCategoryId(Integer timesheetCategoryId) {
        this.timesheetCategoryId = timesheetCategoryId;
    }

    public void setTimesheetCategoryName(String timesheetCategoryName) {
        this.timesheetCategoryName = timesheetCategoryName;
    }

    /**
     * Links this item to the date and inserts it into that date's list ordered by start time; the
     * return value is the index from addTimesheetItem. A null date
     * throws, and calling this twice adds the item twice.
     */
    public int setTimesheetDate(TimesheetDate timesheetDate) {
        this.timesheetDate = timesheetDate;
        // The index is the position at insertion time; it shifts when a later item with an earlier
        // start is inserted before this one.
        return this.timesheetDate.addTimesheetItem(this);
    }

    public void setTimesheetOptionPosts(List<TimesheetOptionPost> timesheetOptionPosts) {
        this.timesheetOptionPosts = timesheetOptionPosts;
    }

    /**
     * A new value shows in the date's total the next time getTimesheetHours runs, since that total
     * is not cached.
     */
    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
