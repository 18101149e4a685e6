/*
 * Gson fills this from JSON, and it is Parcelable. The parcel constructor reads the fields in
 * exactly the order writeToParcel writes them (name, latitude, longitude, radius), so a field
 * added or moved in one place must be changed in the other as well.
 */
package id.co.gardetix.emhrmobile.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Remote location the user may clock in from, with its radius in meters.
 */
public class RemoteAttendance implements Parcelable {
    @SerializedName("location_name")
    @Expose
    private String locationName;

    @SerializedName("latitude")
    @Expose
    private Double latitude;

    @SerializedName("longitude")
    @Expose
    private Double longitude;

    @SerializedName("radius")
    @Expose
    private Integer radius;

    /**
     * Reached through CREATOR; it reads each value back in write order.
     */
    protected RemoteAttendance(Parcel in) {
        locationName = in.readString();
        // readValue returns the boxed value or null, matching writeValue below, so a missing
        // coordinate or radius survives the round trip as null rather than 0.
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        longitude = (Double) in.readValue(Double.class.getClassLoader());
        radius = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android finds the creator through this public static final field named CREATOR; renaming it
     * or removing it breaks unparceling.
     */
    public static final Creator<RemoteAttendance> CREATOR = new Creator<RemoteAttendance>() {
        @Override
        public RemoteAttendance createFromParcel(Parcel in) {
            return new RemoteAttendance(in);
        }

        @Override
        public RemoteAttendance[] newArray(int size) {
            return new RemoteAttendance[size];
        }
    };

    public String getLocationName() {
        return locationName;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Integer getRadius() {
        return radius;
    }

    @Override
    public int describeContents() {
        // 0 because the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts a null name, and readString gives it back as null.
        dest.writeString(locationName);
        dest.writeValue(latitude);
        dest.writeValue(longitude);
        dest.writeValue(radius);
    }
}
