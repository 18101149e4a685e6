/*
 * Models a visit activity entry that Gson can fill from JSON and that Android can pass between
 * components as a Parcelable. writeToParcel and the Parcel constructor are a matched pair: they
 * write and read the same seven fields in the same order. Each Integer is preceded by a presence
 * byte, so a null survives the round trip. CREATOR is the entry point the Parcelable framework
 * uses to rebuild single objects and arrays.
 */
package id.co.gardetix.emhrmobile.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VisitActivity implements Parcelable {

    /**
     * newArray only allocates an array of nulls. createFromParcel delegates to the protected
     * constructor, so both ends depend on the field order used in writeToParcel.
     */
    public static final Parcelable.Creator<VisitActivity> CREATOR = new Parcelable.Creator<VisitActivity>() {
        @Override
        public VisitActivity createFromParcel(Parcel source) {
            return new VisitActivity(source);
        }

        @Override
        public VisitActivity[] newArray(int size) {
            return new VisitActivity[size];
        }
    };
    @SerializedName("activityname")
    @Expose
    private String activityname;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("isactive")
    @Expose
    private Integer isactive;
    @SerializedName("master_category_visit_id")
    @Expose
    private Integer masterCategoryVisitId;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("user_created")
    @Expose
    private Integer userCreated;

    /**
     * Reads in exactly the order writeToParcel wrote: id, masterCategoryVisitId, activityname,
     * isactive, createdAt, updatedAt, userCreated. A byte of 0 means the Integer was null and no
     * int follows; any other byte means an int follows. Reordering or skipping one read shifts
     * every later value.
     */
    protected VisitActivity(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        if (in.readByte() == 0) {
            masterCategoryVisitId = null;
        } else {
            masterCategoryVisitId = in.readInt();
        }
        activityname = in.readString();
        if (in.readByte() == 0) {
            isactive = null;
        } else {
            isactive = in.readInt();
        }
        createdAt = in.readString();
        updatedAt = in.readString();
        if (in.readByte() == 0) {
            userCreated = null;
        } else {
            userCreated = in.readInt();
        }
    }

    /**
     * Used by code that builds an instance directly; every field stays null until its setter runs.
     */
    public VisitActivity() {
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getActivityname() {
        return activityname;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsactive() {
        return isactive;
    }

    public Integer getMasterCategoryVisitId() {
        return masterCategoryVisitId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Integer getUserCreated() {
        return userCreated;
    }

    public void setActivityname(String activityname) {
        this.activityname = activityname;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsactive(Integer isactive) {
        this.isactive = isactive;
    }

    public void setMasterCategoryVisitId(Integer masterCategoryVisitId) {
        this.masterCategoryVisitId = masterCategoryVisitId;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserCreated(Integer userCreated) {
        this.userCreated = userCreated;
    }

    /**
     * Worked example: with id 7, masterCategoryVisitId null and activityname set, the parcel
     * starts with byte 1, int 7, byte 0, then the string. The reader sees the 0 and sets
     * masterCategoryVisitId to null without reading an int. Strings go through writeString, which
     * records null itself.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        if (masterCategoryVisitId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(masterCategoryVisitId);
        }
        dest.writeString(activityname);
        if (isactive == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isactive);
        }
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        if (userCreated == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(userCreated);
        }
    }
}
