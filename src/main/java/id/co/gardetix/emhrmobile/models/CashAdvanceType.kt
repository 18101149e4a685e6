/*
 * Open Gson model for one cash-advance type, with period, plafond and sisaPlafond all kept as
 * strings.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class CashAdvanceType {
    @SerializedName("id")
    @Expose
    var id: String? = null
        /**
         * This id is a String, unlike the Int ids elsewhere, so Gson turns a numeric JSON id into
         * text.
         */
        private set

    @SerializedName("isType")
    @Expose
    var isType = false

    @SerializedName("period")
    @Expose
    var period: String? = null

    @SerializedName("name")
    @Expose
    var name: String? = null
        private set

    @SerializedName("plafond")
    @Expose
    var plafond: String? = null
        private set

    @SerializedName("sisa_plafond")
    @Expose
    var sisaPlafond: String? = null
}
