/*
 * Envelope whose common fields come from BaseResponse, with CashAdvanceData as its data.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CashAdvanceResponse : BaseResponse() {
    @SerializedName("data")
    @Expose
    var data: CashAdvanceData? = null
}
