/*
 * Holds one birthday greeting text with its id and an isGreeting flag. Gson reads it from JSON,
 * and it is both Serializable and Parcelable. Parceling writes id, word and the flag in a fixed
 * order that the parcel constructor reads back the same way.
 */
package id.co.gardetix.emhrmobile.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BirthdayWording() : Serializable, Parcelable{
    @Expose
    @SerializedName("id")
    var id : Int? = null

    @Expose
    @SerializedName("word")
    var word : String? = null

    /**
     * Unlike the other fields, this is non-null and defaults to false, so a missing key leaves it
     * false.
     */
    @Expose
    @SerializedName("isGreeting")
    var isGreeting : Boolean = false

    constructor(parcel: Parcel) : this() {
        // writeValue and readValue carry an id that may be null. The safe cast yields null if the
        // stored value is not an Int.
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        word = parcel.readString()
        // The boolean travels as a byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        isGreeting = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(word)
        parcel.writeByte(if (isGreeting) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BirthdayWording> {
        override fun createFromParcel(parcel: Parcel): BirthdayWording {
            return BirthdayWording(parcel)
        }

        override fun newArray(size: Int): Array<BirthdayWording?> {
            return arrayOfNulls(size)
        }
    }


}
