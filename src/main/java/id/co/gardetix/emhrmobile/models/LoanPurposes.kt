/*
 * Holds one loan purpose, an id with its text, as Gson reads it from JSON.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LoanPurposes : Serializable {
    @SerializedName("id")
    @Expose
    var id: Int? = null
    @SerializedName("purpose")
    @Expose
    var purpose: String? = null
}
