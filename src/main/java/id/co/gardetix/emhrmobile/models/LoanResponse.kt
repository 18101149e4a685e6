/*
 * Adds the LoanData found under the data key to BaseResponse; callers can read it but cannot
 * assign it.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoanResponse : BaseResponse() {
    @SerializedName("data")
    @Expose
    var data: LoanData? = null
        private set
}
