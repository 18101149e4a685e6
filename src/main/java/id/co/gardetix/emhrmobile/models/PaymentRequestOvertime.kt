/*
 * Links a payment request and its form to one overtime sheet. It carries both the sheet's id and
 * the nested Overtime object that Gson builds from overtime_sheet.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PaymentRequestOvertime : Serializable {
    @SerializedName("id")
    @Expose
    var id: Int? = null
    @SerializedName("payment_request_id")
    @Expose
    var paymentRequestId: Int? = null
    @SerializedName("payment_request_form_id")
    @Expose
    var paymentRequestFormId: Int? = null
    @SerializedName("overtime_sheet_id")
    @Expose
    var overtimeSheetId: Int? = null
    /**
     * The timestamps have private setters, so outside code only reads the values Gson filled in.
     */
    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null
        private set
    @SerializedName("updated_at")
    @Expose
    var updatedAt: String? = null
        private set
    @SerializedName("overtime_sheet")
    @Expose
    var overtimeSheet: Overtime? = null
}
