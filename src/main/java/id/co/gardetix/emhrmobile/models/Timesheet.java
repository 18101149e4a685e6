/*
 * Holds one timesheet period parsed by Gson. It carries start_date and end_date strings, a numeric
 * status, the owning user both as a nested User and as user_id, and two lists filled from
 * "transactions" and "plans". Because it implements Serializable, Java serialization of an
 * instance also walks the nested User and the list elements. The getters return the stored
 * references, so editing a returned list changes this object's list.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Timesheet implements Serializable {

    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * The nested user and userId come from separate JSON keys, and nothing here keeps them in
     * step. Either may be present without the other.
     */
    @SerializedName("user")
    @Expose
    private User user;
    @SerializedName("end_date")
    @Expose
    private String endDate;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * The JSON key "transactions" fills this list. If the key is missing the list stays null
     * rather than empty, so iterate only after a null check.
     */
    @SerializedName("transactions")
    @Expose
    private List<TimesheetItem> timesheetItems = null;

    @SerializedName("plans")
    @Expose
    private List<TimesheetPlan> timesheetPlans = null;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getEndDate() {
        return endDate;
    }

    public Integer getId() {
        return id;
    }

    public String getStartDate() {
        return startDate;
    }

    public Integer getStatus() {
        return status;
    }

    public List<TimesheetItem> getTimesheetItems() {
        return timesheetItems;
    }

    public List<TimesheetPlan> getTimesheetPlans() {
        return timesheetPlans;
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

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTimesheetItems(List<TimesheetItem> timesheetItems) {
        this.timesheetItems = timesheetItems;
    }

    public void setTimesheetPlans(List<TimesheetPlan> timesheetPlans) {
        this.timesheetPlans = timesheetPlans;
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
