/*
 * Holds the same JSON shape as the Parcelable Shift: name, one detail, a list of details,
 * workdays, is_holiday, branch_id and timestamps. It implements Serializable instead of
 * Parcelable. Gson binds each field to the key in its annotation, and the class adds no logic
 * besides the name fallback.
 */
package id.co.gardetix.emhrmobile.models;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ShiftAttendance implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * "details" fills a list and "detail" a single ShiftDetail. The JSON may carry either or both,
     * and whichever is absent stays null.
     */
    @SerializedName("details")
    @Expose
    private ArrayList<ShiftDetail> shiftDetails = null;
    @SerializedName("detail")
    @Expose
    private ShiftDetail shiftDetail = null;

    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("branch_id")
    @Expose
    private Integer branchId;
    /**
     * Kept as a boxed Integer: a missing is_holiday stays null, so compare with equals or check
     * for null rather than unboxing.
     */
    @SerializedName("is_holiday")
    @Expose
    private Integer isHoliday;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("workdays")
    @Expose
    private String workdays;
    @SerializedName("id")
    @Expose
    private Integer id;

    public Integer getBranchId() {
        return branchId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsHoliday() {
        return isHoliday;
    }

    public String getName() {
        // Returns "-" when name is null or "". For example, a JSON object with no "name" key
        // yields "-", while any non-empty text comes back as is.
        return TextUtils.isEmpty(name) ? "-" : name;
    }

    public ShiftDetail getShiftDetail() {
        return shiftDetail;
    }

    public ArrayList<ShiftDetail> getShiftDetails() {
        return shiftDetails;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getWorkdays() {
        return workdays;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsHoliday(Integer isHoliday) {
        this.isHoliday = isHoliday;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShiftDetail(ShiftDetail shiftDetail) {
        this.shiftDetail = shiftDetail;
    }

    public void setShiftDetails(ArrayList<ShiftDetail> shiftDetails) {
        this.shiftDetails = shiftDetails;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setWorkdays(String workdays) {
        this.workdays = workdays;
    }
}
