/*
 * Holds five strings read by Gson from JSON and lets them travel through a Parcel, for instance
 * nested inside ClockStatusData. writeToParcel writes the strings in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package id.co.gardetix.emhrmobile.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompanySetting implements Parcelable {

    /**
     * The JSON key is "title" while the field is companyName; Gson binds by the key string, so
     * only changing that string affects parsing.
     */
    @SerializedName("title") @Expose private String companyName;
    @SerializedName("attendance_company") @Expose private String attendanceCompany;
    @SerializedName("attendance_news") @Expose private String attendanceNews;
    @SerializedName("attendance_logo") @Expose private String attendanceLogo;
    /**
     * attendanceFaceDetection is a String, not a boolean, so callers compare its text themselves;
     * any of these five is null when its key is absent.
     */
    @SerializedName("attendance_face_detection") @Expose private String attendanceFaceDetection;

    /**
     * Reads the five strings in the order writeToParcel writes them; since all five are strings, a
     * mismatch swaps values between fields without raising any error.
     */
    protected CompanySetting(Parcel in) {
        companyName = in.readString();
        attendanceCompany = in.readString();
        attendanceNews = in.readString();
        attendanceLogo = in.readString();
        attendanceFaceDetection = in.readString();
    }

    public static final Creator<CompanySetting> CREATOR = new Creator<CompanySetting>() {
        @Override
        public CompanySetting createFromParcel(Parcel in) {
            return new CompanySetting(in);
        }

        @Override
        public CompanySetting[] newArray(int size) {
            return new CompanySetting[size];
        }
    };

    public String getAttendanceCompany() {
        return attendanceCompany;
    }

    public String getAttendanceFaceDetection() {
        return attendanceFaceDetection;
    }

    public String getAttendanceLogo() {
        return attendanceLogo;
    }

    public String getAttendanceNews() {
        return attendanceNews;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setAttendanceCompany(String attendanceCompany) {
        this.attendanceCompany = attendanceCompany;
    }

    public void setAttendanceFaceDetection(String attendanceFaceDetection) {
        this.attendanceFaceDetection = attendanceFaceDetection;
    }

    public void setAttendanceLogo(String attendanceLogo) {
        this.attendanceLogo = attendanceLogo;
    }

    public void setAttendanceNews(String attendanceNews) {
        this.attendanceNews = attendanceNews;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeString accepts null, which readString in the constructor hands back as null; keep this
     * sequence in step with the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(companyName);
        dest.writeString(attendanceCompany);
        dest.writeString(attendanceNews);
        dest.writeString(attendanceLogo);
        dest.writeString(attendanceFaceDetection);
    }
}
