/*
 * Response envelope whose data list carries the BirthdayWording entries; its other fields come
 * from BaseResponse.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BirthdayWordingResponse : BaseResponse() {
    @Expose
    @SerializedName("data")
    var data: MutableList<BirthdayWording>? = null
}
