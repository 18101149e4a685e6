/*
 * Holds a nik and name pair that Gson fills from JSON and that Android can pass between components
 * as a Parcelable.
 */
package id.co.gardetix.emhrmobile.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NikName implements Parcelable{

    @SerializedName("nik")
    @Expose
    private String nik;
    @SerializedName("name")
    @Expose
    String name;

    /**
     * Reads the fields in the same order writeToParcel writes them, nik then name; changing the
     * order on only one side swaps or corrupts the values.
     */
    public NikName(Parcel parcel) {
        this.nik    = parcel.readString();
        this.name   = parcel.readString();
    }

    public NikName() {
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild single instances and arrays
     * when unparcelling.
     */
    public static final Creator<NikName> CREATOR = new Creator<NikName>() {
        @Override
        public NikName createFromParcel(Parcel in) {
            return new NikName(in);
        }

        @Override
        public NikName[] newArray(int size) {
            return new NikName[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getNik() {
        return nik;
    }

    public void setNik(String nik) {
        this.nik = nik;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nik);
        dest.writeString(this.name);
    }
}
