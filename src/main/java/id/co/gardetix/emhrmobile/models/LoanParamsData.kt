/*
 * Bundles the inputs for setting up a loan: plafond limits, rate and purpose choices, past loan
 * histories, collateral assets and payment options.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LoanParamsData : Serializable {
    @SerializedName("available_plafond")
    @Expose
    var availablePlafond: String? = null

    @SerializedName("plafond")
    @Expose
    var plafond: String? = null

    /**
     * Rates and assets are MutableList, so they can be changed in place; the other lists are
     * read-only.
     */
    @SerializedName("rates")
    @Expose
    var rates: MutableList<LoanRates>? = null

    @SerializedName("purposes")
    @Expose
    var purposes: List<LoanPurposes>? = null

    @SerializedName("histories")
    @Expose
    var histories: List<LoanHistories>? = null

    @SerializedName("assets")
    @Expose
    var assets: MutableList<LoanAssets>? = null

    @SerializedName("payment")
    @Expose
    var payment: List<LoanPayment>? = null
}
