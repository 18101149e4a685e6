/*
 * Holds times, flags, nested settings and attendance objects and a shift list that Gson reads from
 * JSON, and lets Android pass them between components as a Parcelable. writeToParcel flattens the
 * fields into a Parcel in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order, so the two must always change together. The getters and
 * setters read or replace single fields without checks.
 */
package id.co.gardetix.emhrmobile.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClockStatusData implements Parcelable {

    @SerializedName("server_time") @Expose private String serverTime;
    @SerializedName("branch_time") @Expose private String branchTime;
    @SerializedName("remote_time") @Expose private String remoteTime;
    @SerializedName("out_of_office") @Expose private Integer outOfOffice;
    @SerializedName("break_attendance") @Expose private Integer breakAttendance;
    @SerializedName("timezone") @Expose private String timezone;
    @SerializedName("type") @Expose private String type;
    @SerializedName("date_shift") @Expose private String dateShift;
    @SerializedName("settings") @Expose private CompanySetting setting;
    @SerializedName("absensi") @Expose private AbsensiItem AbsensiItem;
    @SerializedName("remote_attendance") @Expose private RemoteAttendance remoteAttendance;
    @SerializedName("shift") @Expose private List<Shift> shift;
    @SerializedName("face_recognition_token") @Expose private String facerecognitionToken;

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel; each read must match the type
     * and position of its write, or every later field is read from the wrong bytes.
     */
    protected ClockStatusData(Parcel in) {
        serverTime = in.readString();
        branchTime = in.readString();
        remoteTime = in.readString();
        // A byte of 0 means the Integer was null and no int follows; any other byte means an int
        // follows. For example, outOfOffice of 3 was written as byte 1 then int 3, while null was
        // written as byte 0 alone.
        if (in.readByte() == 0) {
            outOfOffice = null;
        } else {
            outOfOffice = in.readInt();
        }
        if (in.readByte() == 0) {
            breakAttendance = null;
        } else {
            breakAttendance = in.readInt();
        }
        timezone = in.readString();
        type = in.readString();
        dateShift = in.readString();
        // Each nested object is read with its own class loader so Parcel can find its CREATOR;
        // setting, AbsensiItem and remoteAttendance must come in the order writeToParcel used.
        setting = in.readParcelable(CompanySetting.class.getClassLoader());
        AbsensiItem = in.readParcelable(AbsensiItem.class.getClassLoader());
        remoteAttendance = in.readParcelable(RemoteAttendance.class.getClassLoader());
        // The shift list comes back as an ArrayList whose elements Parcel rebuilds from what
        // writeList stored for each one.
        shift = in.readArrayList(Shift.class.getClassLoader());
        facerecognitionToken = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to unparcel the class; newArray only
     * allocates an array of nulls of the given size.
     */
    public static final Creator<ClockStatusData> CREATOR = new Creator<ClockStatusData>() {
        @Override
        public ClockStatusData createFromParcel(Parcel in) {
            return new ClockStatusData(in);
        }

        @Override
        public ClockStatusData[] newArray(int size) {
            return new ClockStatusData[size];
        }
    };

    public AbsensiItem getAbsensiItem() {
        return AbsensiItem;
    }

    public String getBranchTime() {
        return branchTime;
    }

    public Integer getBreakAttendance() {
        return breakAttendance;
    }

    public String getDateShift() {
        return dateShift;
    }

    public String getFacerecognitionToken() {
        return facerecognitionToken;
    }

    public Integer getOutOfOffice() {
        return outOfOffice;
    }

    public RemoteAttendance getRemoteAttendance() {
        return remoteAttendance;
    }

    public String getRemoteTime() {
        return remoteTime;
    }

    public String getServerTime() {
        return serverTime;
    }

    public CompanySetting getSetting() {
        return setting;
    }

    public List<Shift> getShift() {
        return shift;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getType() {
        return type;
    }

    public void setAbsensiItem(AbsensiItem absensiItem) {
        AbsensiItem = absensiItem;
    }

    public void setBranchTime(String branchTime) {
        this.branchTime = branchTime;
    }

    public void setBreakAttendance(Integer breakAttendance) {
        this.breakAttendance = breakAttendance;
    }

    public void setDateShift(String dateShift) {
        this.dateShift = dateShift;
    }

    public void setFacerecognitionToken(String facerecognitionToken) {
        this.facerecognitionToken = facerecognitionToken;
    }

    public void setOutOfOffice(Integer outOfOffice) {
        this.outOfOffice = outOfOffice;
    }

    public void setRemoteAttendance(RemoteAttendance remoteAttendance) {
        this.remoteAttendance = remoteAttendance;
    }

    public void setRemoteTime(String remoteTime) {
        this.remoteTime = remoteTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public void setSetting(CompanySetting setting) {
        this.setting = setting;
    }

    public void setShift(List<Shift> shift) {
        this.shift = shift;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns 0, marking no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in exactly the order the Parcel constructor reads them; adding, removing or
     * reordering a field here needs the same change there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serverTime);
        dest.writeString(branchTime);
        dest.writeString(remoteTime);
        // Integer fields get a presence byte first, because writeInt takes a primitive and
        // unboxing a null Integer would throw NullPointerException.
        if (outOfOffice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(outOfOffice);
        }
        if (breakAttendance == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(breakAttendance);
        }
        dest.writeString(timezone);
        dest.writeString(type);
        dest.writeString(dateShift);
        // flags is passed through so nested Parcelables are written under the same conditions as
        // this object.
        dest.writeParcelable(setting, flags);
        dest.writeParcelable(AbsensiItem, flags);
        dest.writeParcelable(remoteAttendance, flags);
        // writeList stores each Shift element with its type so readArrayList can rebuild it; the
        // element type must be one Parcel can write.
        dest.writeList(shift);
        dest.writeString(facerecognitionToken);
    }
}
