/*
 * Holds one loan rate entry from JSON, keeping both rate and interest as strings rather than
 * numbers.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LoanRates : Serializable {
    @SerializedName("id")
    @Expose
    var id: Int? = null
    @SerializedName("rate")
    @Expose
    var rate: String? = null
    @SerializedName("interest")
    @Expose
    var interest: String? = null
}
