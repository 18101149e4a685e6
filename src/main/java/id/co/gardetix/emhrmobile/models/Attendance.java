/*
 * Holds one attendance record as Gson reads it from JSON. Most location, photo, type and
 * justification fields come in in/out pairs, one set for clock-in and one for clock-out.
 * Coordinates, times and durations are kept as raw strings, and ids, radii and counts as boxed
 * values, so any of them can be null when the server leaves a key out. Only getDate and
 * getShiftType substitute a fallback for empty data; every other getter returns the stored value
 * unchanged. It implements Serializable, which succeeds only if the nested User and
 * ShiftAttendance values are serializable too.
 */
package id.co.gardetix.emhrmobile.models;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Attendance implements Serializable {
    /**
     * Boxed, so a record without "id" gives null rather than 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Start of the in/out pairs: each *In field describes clock-in and the matching *Out field
     * describes clock-out.
     */
    @SerializedName("cabang_in")
    @Expose
    private String cabangIn;
    @SerializedName("cabang_out")
    @Expose
    private String cabangOut;
    /**
     * Office coordinates are strings. Double.parseDouble throws NullPointerException on null and
     * NumberFormatException on "", so callers must check both before numeric use.
     */
    @SerializedName("lat_office_in")
    @Expose
    private String latOfficeIn;
    @SerializedName("lat_office_out")
    @Expose
    private String latOfficeOut;
    @SerializedName("location_name_in")
    @Expose
    private String locationNameIn;
    @SerializedName("location_name_out")
    @Expose
    private String locationNameOut;
    @SerializedName("long_office_in")
    @Expose
    private String longOfficeIn;
    @SerializedName("long_office_out")
    @Expose
    private String longOfficeOut;
    @SerializedName("timezone")
    @Expose
    private String timezone;
    /**
     * Radius values are Integer and can be null, so they must be checked before unboxing into a
     * distance comparison.
     */
    @SerializedName("radius_office_in")
    @Expose
    private Integer radiusOfficeIn;
    @SerializedName("radius_office_out")
    @Expose
    private Integer radiusOfficeOut;
    /**
     * Early and late amounts stay as the server's text; nothing here turns them into numbers.
     */
    @SerializedName("early")
    @Expose
    private String early;
    @SerializedName("late")
    @Expose
    private String late;
    @SerializedName("work_time")
    @Expose
    private String workTime;
    @SerializedName("timetable")
    @Expose
    private String timetable;
    @SerializedName("break_duration")
    @Expose
    private String breakDuration;
    @SerializedName("break_from")
    @Expose
    private String breakFrom;
    @SerializedName("break_to")
    @Expose
    private String breakTo;
    @SerializedName("date_shift")
    @Expose
    private String dateShift;
    /**
     * Integer id, while shiftId just below is held as a String.
     */
    @SerializedName("absensi_setting_id")
    @Expose
    private Integer absensiSettingId;
    @SerializedName("shift_id")
    @Expose
    private String shiftId;
    @SerializedName("shift_type")
    @Expose
    private String shiftType;
    /**
     * Read through getDate, which turns null or empty into "".
     */
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * Unlike date, this has no fallback in its getter.
     */
    @SerializedName("date_out")
    @Expose
    private String dateOut;
    @SerializedName("clock_in")
    @Expose
    private String clockIn;
    @SerializedName("clock_out")
    @Expose
    private String clockOut;
    @SerializedName("lat")
    @Expose
    private String lat;
    @SerializedName("lat_out")
    @Expose
    private String latOut;
    @SerializedName("long")
    @Expose
    private String _long;
    @SerializedName("long_out")
    @Expose
    private String longOut;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("pic")
    @Expose
    private String pic;
    @SerializedName("pic_out")
    @Expose
    private String picOut;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("correction_count")
    @Expose
    private Integer correctionCount;
    /**
     * Boxed Boolean: a test such as if (getHasCorrection()) throws NullPointerException when the
     * key is absent.
     */
    @SerializedName("has_correction")
    @Expose
    private Boolean hasCorrection;
    @SerializedName("shift_justification")
    @Expose
    private String shiftJustification;
    @SerializedName("break_justification")
    @Expose
    private String breakJustification;
    @SerializedName("user")
    @Expose
    private User user;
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
    /**
     * Binds the JSON key "shift", not a name derived from the field.
     */
    @SerializedName("shift")
    @Expose
    private ShiftAttendance shiftAttendance;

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

    public Integer getCorrectionCount() {
        return correctionCount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either yields "" and callers never see
     * null. For example, date = null returns "" and date = "2" returns "2".
     */
    public String getDate() {
        return TextUtils.isEmpty(date) ? "" : date;
    }

    /**
     * No fallback here, so this can return null, unlike getDate.
     */
    public String getDateOut() {
        return dateOut;
    }

    public String getDateShift() {
        return dateShift;
    }

    public String getEarly() {
        return early;
    }

    public Boolean getHasCorrection() {
        return hasCorrection;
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

    /**
     * Nested shift object from "shift"; null when the record has none.
     */
    public ShiftAttendance getShiftAttendance() {
        return shiftAttendance;
    }

    public String getShiftId() {
        return shiftId;
    }

    public String getShiftJustification() {
        return shiftJustification;
    }

    /**
     * Null or empty shiftType gives "-" as a placeholder, so callers always get displayable text.
     * For example, null or "" returns "-", while "A" returns "A".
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
     * Accessor names keep the underscore because they follow the _long field name.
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

    public void setCorrectionCount(Integer correctionCount) {
        this.correctionCount = correctionCount;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Stores the value as given, even null; the substitution to "" happens only when it is read
     * through getDate.
     */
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

    public void setHasCorrection(Boolean hasCorrection) {
        this.hasCorrection = hasCorrection;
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

    public void setShiftAttendance(ShiftAttendance shiftAttendance) {
        this.shiftAttendance = shiftAttendance;
    }

    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
    }

    public void setShiftJustification(String shiftJustification) {
        this.shiftJustification = shiftJustification;
    }

    /**
     * Stores the value as given; empty values only become "-" when read through getShiftType.
     */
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
     * Setting null here leaves get_long returning null, because this pair has no fallback.
     */
    public void set_long(String _long) {
        this._long = _long;
    }

}
