/*
 * Holds one attendance record filled by Gson from JSON keys such as clock_in, lat_out and
 * radius_office_in, and carries it between Android components as a Parcelable. writeToParcel and
 * the protected Parcel constructor are a matched pair: they must handle the same fields in the
 * same order. Each nullable Integer is preceded by a one-byte presence flag. CREATOR is what
 * Android calls to rebuild instances and allocate arrays. Every accessor returns its field as
 * stored, except getDate and getShiftType, which substitute a default for null or empty text.
 */
package id.co.gardetix.emhrmobile.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AbsensiItem implements Parcelable {

    /**
     * This field is a nullable Integer rather than an int. writeToParcel marks a null value with a
     * 0 byte, so the constructor restores null instead of 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Like id, this field can be null and is parceled behind a presence byte.
     */
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    /**
     * The value is kept as raw text. getDate returns an empty string instead of null or empty,
     * while the other date and time fields are returned unchanged.
     */
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * Dates and times in this class are strings exactly as received, and nothing here parses them
     * or applies timezone.
     */
    @SerializedName("date_out")
    @Expose
    private String dateOut;
    @SerializedName("date_shift")
    @Expose
    private String dateShift;
    @SerializedName("timetable")
    @Expose
    private String timetable;
    @SerializedName("clock_in")
    @Expose
    private String clockIn;
    @SerializedName("clock_out")
    @Expose
    private String clockOut;
    @SerializedName("late")
    @Expose
    private String late;
    @SerializedName("early")
    @Expose
    private String early;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("long")
    @Expose
    private String _long;
    /**
     * Coordinates are stored as strings, so callers must parse them before any numeric use.
     */
    @SerializedName("lat")
    @Expose
    private String lat;
    @SerializedName("work_time")
    @Expose
    private String workTime;
    @SerializedName("break_from")
    @Expose
    private String breakFrom;
    @SerializedName("break_to")
    @Expose
    private String breakTo;
    @SerializedName("break_duration")
    @Expose
    private String breakDuration;
    @SerializedName("break_justification")
    @Expose
    private String breakJustification;
    @SerializedName("pic")
    @Expose
    private String pic;
    @SerializedName("pic_out")
    @Expose
    private String picOut;
    @SerializedName("long_out")
    @Expose
    private String longOut;
    @SerializedName("lat_out")
    @Expose
    private String latOut;
    @SerializedName("lat_office_in")
    @Expose
    private String latOfficeIn;
    @SerializedName("long_office_in")
    @Expose
    private String longOfficeIn;
    /**
     * This is a nullable Integer that is parceled with a presence flag, placed between
     * longOfficeIn and latOfficeOut in both parcel methods.
     */
    @SerializedName("radius_office_in")
    @Expose
    private Integer radiusOfficeIn;
    @SerializedName("lat_office_out")
    @Expose
    private String latOfficeOut;
    @SerializedName("long_office_out")
    @Expose
    private String longOfficeOut;
    /**
     * This is a nullable Integer with a presence flag. It is written and read right after
     * longOfficeOut.
     */
    @SerializedName("radius_office_out")
    @Expose
    private Integer radiusOfficeOut;
    /**
     * This is a nullable Integer with a presence flag. It directly follows radiusOfficeOut in the
     * parcel order.
     */
    @SerializedName("absensi_setting_id")
    @Expose
    private Integer absensiSettingId;
    @SerializedName("timezone")
    @Expose
    private String timezone;
    @SerializedName("attendance_type_in")
    @Expose
    private String attendanceTypeIn;
    @SerializedName("attendance_type_out")
    @Expose
    private String attendanceTypeOut;
    @SerializedName("justification_in")
    @Expose
    private String justificationIn;
    @SerializedName("justification_out")
    @Expose
    private String justificationOut;
    @SerializedName("cabang_in")
    @Expose
    private String cabangIn;
    @SerializedName("cabang_out")
    @Expose
    private String cabangOut;
    @SerializedName("location_name_in")
    @Expose
    private String locationNameIn;
    @SerializedName("location_name_out")
    @Expose
    private String locationNameOut;
    /**
     * getShiftType returns "-" when this is null or empty. setShiftType stores whatever it is
     * given.
     */
    @SerializedName("shift_type")
    @Expose
    private String shiftType;
    @SerializedName("shift_id")
    @Expose
    private String shiftId;
    @SerializedName("shift_justification")
    @Expose
    private String shiftJustification;
    /**
     * The list starts as null. writeList and readArrayList carry a null list across a Parcel as
     * null.
     */
    @SerializedName("breaks")
    @Expose
    private List<AttendanceBreak> breaks = null;
    @SerializedName("user")
    @Expose
    private User user;
    @SerializedName("shift")
    @Expose
    private Shift shift;

    /**
     * Rebuilds a record from a Parcel produced by writeToParcel. Each read must match the write
     * order exactly; otherwise every later field receives another field's bytes. The constructor
     * is protected, so outside code creates instances through CREATOR.
     */
    protected AbsensiItem(Parcel parcel) {
        // A 0 flag means the Integer was null, and any other value means an int follows. For
        // example, id 42 arrives as byte 1 then int 42 and becomes 42, while a null id arrives as
        // a single 0 byte and stays null.
        if (parcel.readByte() == 0) {
            id = null;
        } else {
            id = parcel.readInt();
        }
        if (parcel.readByte() == 0) {
            userId = null;
        } else {
            userId = parcel.readInt();
        }
        // Strings are read without a flag because Parcel.readString returns null for a string that
        // was written as null.
        date = parcel.readString();
        dateOut = parcel.readString();
        dateShift = parcel.readString();
        timetable = parcel.readString();
        clockIn = parcel.readString();
        clockOut = parcel.readString();
        late = parcel.readString();
        early = parcel.readString();
        createdAt = parcel.readString();
        updatedAt = parcel.readString();
        _long = parcel.readString();
        lat = parcel.readString();
        workTime = parcel.readString();
        breakFrom = parcel.readString();
        breakTo = parcel.readString();
        breakDuration = parcel.readString();
        breakJustification = parcel.readString();
        pic = parcel.readString();
        picOut = parcel.readString();
        longOut = parcel.readString();
        latOut = parcel.readString();
        latOfficeIn = parcel.readString();
        longOfficeIn = parcel.readString();
        // radiusOfficeIn comes after longOfficeIn here and in writeToParcel. Moving it on only one
        // side would shift every later field.
        if (parcel.readByte() == 0) {
            radiusOfficeIn = null;
        } else {
            radiusOfficeIn = parcel.readInt();
        }
        latOfficeOut = parcel.readString();
        longOfficeOut = parcel.readString();
        // radiusOfficeOut and then absensiSettingId are read back to back, each with its own flag
        // byte, matching the write order.
        if (parcel.readByte() == 0) {
            radiusOfficeOut = null;
        } else {
            radiusOfficeOut = parcel.readInt();
        }
        if (parcel.readByte() == 0) {
            absensiSettingId = null;
        } else {
            absensiSettingId = parcel.readInt();
        }
        timezone = parcel.readString();
        attendanceTypeIn = parcel.readString();
        attendanceTypeOut = parcel.readString();
        justificationIn = parcel.readString();
        justificationOut = parcel.readString();
        cabangIn = parcel.readString();
        cabangOut = parcel.readString();
        locationNameIn = parcel.readString();
        locationNameOut = parcel.readString();
        shiftType = parcel.readString();
        shiftId = parcel.readString();
        shiftJustification = parcel.readString();
        // The list is read last because it is written last. The AttendanceBreak class loader lets
        // the Parcel instantiate the stored elements.
        breaks = parcel.readArrayList(AttendanceBreak.class.getClassLoader());
    }

    /**
     * Android calls createFromParcel to restore one instance, and newArray to allocate a typed
     * array when it reads an array of these records.
     */
    public static final Creator<AbsensiItem> CREATOR = new Creator<AbsensiItem>() {
        @Override
        public AbsensiItem createFromParcel(Parcel in) {
            return new AbsensiItem(in);
        }

        @Override
        public AbsensiItem[] newArray(int size) {
            return new AbsensiItem[size];
        }
    };

    public Integer getAbsensiSettingId() {
        return absensiSettingId;
    }

    public String getAttendanceTypeIn() {
        return attendanceTypeIn;
    }

    public String getAttendanceTypeOut() {
        return attendanceTypeOut;
    }

    public String getBreakDuration() {
        return breakDuration;
    }

    public String getBreakFrom() {
        return breakFrom;
    }

    public String getBreakJustification() {
        return breakJustification;
    }

    public String getBreakTo() {
        return breakTo;
    }

    public List<AttendanceBreak> getBreaks() {
        return breaks;
    }

    public String getCabangIn() {
        return cabangIn;
    }

    public String getCabangOut() {
        return cabangOut;
    }

    public String getClockIn() {
        return clockIn;
    }

    public String getClockOut() {
        return clockOut;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * Returns "" for a null or empty date, so callers can call string methods on the result. A
     * non-empty value is returned unchanged.
     */
    public String getDate() {
        return TextUtils.isEmpty(date)?"":date;
    }

    public String getDateOut() {
        return dateOut;
    }

    public String getDateShift() {
        return dateShift;
    }

    public String getEarly() {
        return early;
    }

    public Integer getId() {
        return id;
    }

    public String getJustificationIn() {
        return justificationIn;
    }

    public String getJustificationOut() {
        return justificationOut;
    }

    public String getLat() {
        return lat;
    }

    public String getLatOfficeIn() {
        return latOfficeIn;
    }

    public String getLatOfficeOut() {
        return latOfficeOut;
    }

    public String getLatOut() {
        return latOut;
    }

    public String getLate() {
        return late;
    }

    public String getLocationNameIn() {
        return locationNameIn;
    }

    public String getLocationNameOut() {
        return locationNameOut;
    }

    public String getLongOfficeIn() {
        return longOfficeIn;
    }

    public String getLongOfficeOut() {
        return longOfficeOut;
    }

    public String getLongOut() {
        return longOut;
    }

    public String getPic() {
        return pic;
    }

    public String getPicOut() {
        return picOut;
    }

    public Integer getRadiusOfficeIn() {
        return radiusOfficeIn;
    }

    public Integer getRadiusOfficeOut() {
        return radiusOfficeOut;
    }

    public Shift getShift() {
        return shift;
    }

    public String getShiftId() {
        return shiftId;
    }

    public String getShiftJustification() {
        return shiftJustification;
    }

    /**
     * Returns "-" for a null or empty shiftType, so callers always receive non-empty text. For
     * example, null gives "-", and a non-empty value is returned as is.
     */
    public String getShiftType() {
        return TextUtils.isEmpty(shiftType) ? "-" : shiftType;
    }

    public String getTimetable() {
        return timetable;
    }

    public String getTimezone() {
        return timezone;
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

    public String getWorkTime() {
        return workTime;
    }

    /**
     * The accessor keeps the underscore from the field name.
     */
    public String get_long() {
        return _long;
    }

    public void setAbsensiSettingId(Integer absensiSettingId) {
        this.absensiSettingId = absensiSettingId;
    }

    public void setAttendanceTypeIn(String attendanceTypeIn) {
        this.attendanceTypeIn = attendanceTypeIn;
    }

    public void setAttendanceTypeOut(String attendanceTypeOut) {
        this.attendanceTypeOut = attendanceTypeOut;
    }

    public void setBreakDuration(String breakDuration) {
        this.breakDuration = breakDuration;
    }

    public void setBreakFrom(String breakFrom) {
        this.breakFrom = breakFrom;
    }

    public void setBreakJustification(String breakJustification) {
        this.breakJustification = breakJustification;
    }

    public void setBreakTo(String breakTo) {
        this.breakTo = breakTo;
    }

    public void setBreaks(List<AttendanceBreak> breaks) {
        this.breaks = breaks;
    }

    public void setCabangIn(String cabangIn) {
        this.cabangIn = cabangIn;
    }

    public void setCabangOut(String cabangOut) {
        this.cabangOut = cabangOut;
    }

    public void setClockIn(String clockIn) {
        this.clockIn = clockIn;
    }

    public void setClockOut(String clockOut) {
        this.clockOut = clockOut;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateOut(String dateOut) {
        this.dateOut = dateOut;
    }

    public void setDateShift(String dateShift) {
        this.dateShift = dateShift;
    }

    public void setEarly(String early) {
        this.early = early;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setJustificationIn(String justificationIn) {
        this.justificationIn = justificationIn;
    }

    public void setJustificationOut(String justificationOut) {
        this.justificationOut = justificationOut;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLatOfficeIn(String latOfficeIn) {
        this.latOfficeIn = latOfficeIn;
    }

    public void setLatOfficeOut(String latOfficeOut) {
        this.latOfficeOut = latOfficeOut;
    }

    public void setLatOut(String latOut) {
        this.latOut = latOut;
    }

    public void setLate(String late) {
        this.late = late;
    }

    public void setLocationNameIn(String locationNameIn) {
        this.locationNameIn = locationNameIn;
    }

    public void setLocationNameOut(String locationNameOut) {
        this.locationNameOut = locationNameOut;
    }

    public void setLongOfficeIn(String longOfficeIn) {
        this.longOfficeIn = longOfficeIn;
    }

    public void setLongOfficeOut(String longOfficeOut) {
        this.longOfficeOut = longOfficeOut;
    }

    public void setLongOut(String longOut) {
        this.longOut = longOut;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPicOut(String picOut) {
        this.picOut = picOut;
    }

    public void setRadiusOfficeIn(Integer radiusOfficeIn) {
        this.radiusOfficeIn = radiusOfficeIn;
    }

    public void setRadiusOfficeOut(Integer radiusOfficeOut) {
        this.radiusOfficeOut = radiusOfficeOut;
    }

    public void setShift(Shift shift) {
        this.shift = shift;
    }

    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
    }

    public void setShiftJustification(String shiftJustification) {
        this.shiftJustification = shiftJustification;
    }

    public void setShiftType(String shiftType) {
        this.shiftType = shiftType;
    }

    public void setTimetable(String timetable) {
        this.timetable = timetable;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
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

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    /**
     * The parameter is named longValue because long is a reserved word.
     */
    public void set_long(String longValue) {
        this._long = longValue;
    }

    /**
     * Returning 0 tells Android that the parcel contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in exactly the order the Parcel constructor reads them. Each Integer gets
     * a flag byte first: 0 alone for null, or 1 followed by the int.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // For example, id 7 writes byte 1 and then int 7. userId null writes only byte 0, and the
        // reader then moves straight on to date.
        if (id == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(id);
        }
        if (userId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(userId);
        }
        // Strings need no flag because writeString encodes null itself.
        parcel.writeString(date);
        parcel.writeString(dateOut);
        parcel.writeString(dateShift);
        parcel.writeString(timetable);
        parcel.writeString(clockIn);
        parcel.writeString(clockOut);
        parcel.writeString(late);
        parcel.writeString(early);
        parcel.writeString(createdAt);
        parcel.writeString(updatedAt);
        parcel.writeString(_long);
        parcel.writeString(lat);
        parcel.writeString(workTime);
        parcel.writeString(breakFrom);
        parcel.writeString(breakTo);
        parcel.writeString(breakDuration);
        parcel.writeString(breakJustification);
        parcel.writeString(pic);
        parcel.writeString(picOut);
        parcel.writeString(longOut);
        parcel.writeString(latOut);
        parcel.writeString(latOfficeIn);
        parcel.writeString(longOfficeIn);
        // This flag and its int must stay between longOfficeIn and latOfficeOut to match the
        // constructor.
        if (radiusOfficeIn == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(radiusOfficeIn);
        }
        parcel.writeString(latOfficeOut);
        parcel.writeString(longOfficeOut);
        // radiusOfficeOut and absensiSettingId are written consecutively, each behind its own
        // presence byte.
        if (radiusOfficeOut == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(radiusOfficeOut);
        }
        if (absensiSettingId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(absensiSettingId);
        }
        parcel.writeString(timezone);
        parcel.writeString(attendanceTypeIn);
        parcel.writeString(attendanceTypeOut);
        parcel.writeString(justificationIn);
        parcel.writeString(justificationOut);
        parcel.writeString(cabangIn);
        parcel.writeString(cabangOut);
        parcel.writeString(locationNameIn);
        parcel.writeString(locationNameOut);
        parcel.writeString(shiftType);
        parcel.writeString(shiftId);
        parcel.writeString(shiftJustification);
        // The list is written last to match the final read. writeList records each element along
        // with its type, so readArrayList can restore it.
        parcel.writeList(breaks);
    }
}
