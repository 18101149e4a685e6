/*
 * Declares its own status and message instead of extending BaseResponse, and maps the JSON data
 * key onto loanTermData.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoanTermResponse {
    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("data")
    @Expose
    var loanTermData: LoanTermData? = null
}
