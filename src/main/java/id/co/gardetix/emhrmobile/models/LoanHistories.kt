/*
 * Summary of a past loan with its number, amounts, status and creation time. All of these are
 * nullable strings except the integer id.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LoanHistories : Serializable {

    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("number")
    @Expose
    var number: String? = null

    @SerializedName("calculated_amount")
    @Expose
    var calculatedAmount: String? = null

    /**
     * Kept as text like calculatedAmount, so comparing the two amounts needs parsing first.
     */
    @SerializedName("remaining_amount")
    @Expose
    var remainingAmount: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null
}
