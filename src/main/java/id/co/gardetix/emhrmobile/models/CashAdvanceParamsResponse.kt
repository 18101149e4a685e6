/*
 * Envelope for the cash-advance parameters call that declares its own status and message fields,
 * and data stays null when absent.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CashAdvanceParamsResponse {
    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("data")
    @Expose
    var data: CashAdvanceParamsData? = null
}
