/*
 * Gson model of an activity record, read from the snake_case keys in its @SerializedName
 * annotations into private fields with plain getters and setters. The created, updated and deleted
 * timestamps stay raw strings; nothing here parses or checks them.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimesheetActivity {
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * Null when the key is absent or null in the JSON.
     */
    @SerializedName("deleted_at")
    @Expose
    private String deletedAt;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Held as a String, while TimesheetItem reads the same key as an Integer, so matching an
     * activity to an item's category needs a conversion.
     */
    @SerializedName("timesheet_category_id")
    @Expose
    private String timesheetCategoryId;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDeletedAt() {
        return deletedAt;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTimesheetCategoryId() {
        return timesheetCategoryId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTimesheetCategoryId(String timesheetCategoryId) {
        this.timesheetCategoryId = timesheetCategoryId;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
