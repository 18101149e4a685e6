/*
 * Serializable Gson model linking a cash-advance form entry to an overtime sheet. It holds the
 * sheet's id, the nested Overtime object and the form and advance ids, each null when its key is
 * absent.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CashAdvanceOvertime : Serializable {
    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("overtime_sheet_id")
    @Expose
    var overtimeSheetId: Int? = null

    @SerializedName("cash_advance_form_id")
    @Expose
    var cashAdvanceFormId: Int? = null

    @SerializedName("cash_advance_id")
    @Expose
    var cashAdvanceId: Int? = null

    @SerializedName("overtime_sheet")
    @Expose
    var overtimeSheet: Overtime? = null

    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null
        /**
         * The timestamps stay raw strings, and Gson fills them despite the private setter.
         */
        private set

    @SerializedName("updated_at")
    @Expose
    var updatedAt: String? = null
        private set
}
