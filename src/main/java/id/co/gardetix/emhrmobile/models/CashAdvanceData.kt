/*
 * Gson payload that adds a cash-advance list and a single cash-advance record to the inherited
 * pagination fields.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CashAdvanceData : PaginationData() {
    @SerializedName("cash_advances")
    @Expose
    val cashAdvances: MutableList<CashAdvance>? = null

    @SerializedName("cash_advance")
    @Expose
    val cashAdvance: CashAdvance? = null
}
