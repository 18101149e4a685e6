/*
 * Holds one attendance break's start, end, duration and justification as nullable strings. Gson
 * fills them from the annotated JSON keys, and Android passes the object between components as a
 * Parcelable. The parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, so any field added or reordered must change in both places.
 */
package id.co.gardetix.emhrmobile.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AttendanceBreak() : Parcelable{
    @Expose
    @SerializedName("break_from")
    var breakFrom : String? = null

    @Expose
    @SerializedName("break_to")
    var breakTo : String? = null

    @Expose
    @SerializedName("break_duration")
    var breakDuration : String? = null

    @Expose
    @SerializedName("break_justification")
    var breakJustification : String? = null

    /**
     * Reads the four strings back in writing order. A null written by writeString comes back as
     * null.
     */
    constructor(parcel: Parcel) : this() {
        breakFrom = parcel.readString()
        breakTo = parcel.readString()
        breakDuration = parcel.readString()
        breakJustification = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(breakFrom)
        parcel.writeString(breakTo)
        parcel.writeString(breakDuration)
        parcel.writeString(breakJustification)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcelable machinery needs this object to be named CREATOR. newArray returns an
     * array of the requested size with every slot null.
     */
    companion object CREATOR : Parcelable.Creator<AttendanceBreak> {
        override fun createFromParcel(parcel: Parcel): AttendanceBreak {
            return AttendanceBreak(parcel)
        }

        override fun newArray(size: Int): Array<AttendanceBreak?> {
            return arrayOfNulls(size)
        }
    }


}
