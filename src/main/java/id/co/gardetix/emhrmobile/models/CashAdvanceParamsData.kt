/*
 * Payload listing cash-advance types, plus a period flag that stays false when the JSON omits it.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CashAdvanceParamsData {
    @SerializedName("cash_advance_type")
    @Expose
    var cashAdvanceType: List<CashAdvanceType>? = null

    @SerializedName("is_period_active")
    @Expose
    var isPeriodActive = false
        private set
}
