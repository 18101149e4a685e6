/*
 * Describes a shift parsed by Gson, optionally with one detail and a list of details, and lets
 * Android components pass it as a Parcelable. writeToParcel and the Parcel constructor are a pair
 * that must keep the same order: id, name, workdays, isHoliday, createdAt, updatedAt, branchId.
 * Each Integer in that sequence is preceded by a presence byte. getName substitutes "-" for a
 * missing name.
 */
package id.co.gardetix.emhrmobile.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Shift implements Parcelable {

    @SerializedName("name")
    @Expose
    private String name = null;
    /**
     * The JSON key "details" fills this list, while "detail" fills the single shiftDetail. Neither
     * is written to the parcel, so both are null in a Shift rebuilt by CREATOR.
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

    /**
     * Reads fields in exactly the order writeToParcel writes them. A byte of 0 marks a null
     * Integer; any other value means an int follows. Reading out of order misaligns every later
     * value.
     */
    protected Shift(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        name = in.readString();
        workdays = in.readString();
        if (in.readByte() == 0) {
            isHoliday = null;
        } else {
            isHoliday = in.readInt();
        }
        createdAt = in.readString();
        updatedAt = in.readString();
        if (in.readByte() == 0) {
            branchId = null;
        } else {
            branchId = in.readInt();
        }
    }

    /**
     * Required by the Parcelable contract. Android calls createFromParcel to rebuild a Shift and
     * newArray to allocate arrays of them.
     */
    public static final Creator<Shift> CREATOR = new Creator<Shift>() {
        @Override
        public Shift createFromParcel(Parcel in) {
            return new Shift(in);
        }

        @Override
        public Shift[] newArray(int size) {
            return new Shift[size];
        }
    };

    public Shift() {
    }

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
        // TextUtils.isEmpty treats null and "" alike, so both give "-". A name of " " is not empty
        // and is returned unchanged.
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(name);
        dest.writeString(workdays);
        if (isHoliday == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isHoliday);
        }
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        if (branchId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(branchId);
        }
    }
}
