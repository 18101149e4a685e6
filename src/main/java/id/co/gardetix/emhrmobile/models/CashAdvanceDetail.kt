/*
 * Serializable Gson record for one cash-advance line item, holding amounts, dates, claim and
 * approval figures, and nested overtime, file and gasoline objects. @SerializedName binds each
 * JSON key, so renaming a Kotlin property leaves the wire format intact, while changing an
 * annotation value breaks it. Because the class implements Serializable, any non-null nested
 * object must be serializable too, or writing an instance fails.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.File
import java.io.Serializable

class CashAdvanceDetail : Serializable {
    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("type_form")
    @Expose
    var typeForm: String? = null

    @SerializedName("description")
    @Expose
    var description: String? = null

    @SerializedName("amount")
    @Expose
    var amount: Int? = null

    @SerializedName("date")
    @Expose
    var date: String? = null

    @SerializedName("quantity")
    @Expose
    var quantity: Int? = null

    @SerializedName("overtime")
    @Expose
    var listOvertime: List<CashAdvanceOvertime>? = null

    @SerializedName("estimation_cost")
    @Expose
    var estimationCost: Int? = null
        /**
         * Private setters do not stop Gson, which writes the backing field by reflection. They
         * only keep app code from changing values read from the server.
         */
        private set

    @SerializedName("actual_amount")
    @Expose
    var actualAmount: Int? = null

    @SerializedName("file_struk")
    @Expose
    var fileStruk: String? = null

    @SerializedName("file_struk_raw")
    @Expose
    var fileStrukRaw: String? = null

    @SerializedName("files")
    @Expose
    var files: List<FileCashAdvance>? = null

    /**
     * These booleans keep their false default when their key is absent.
     */
    @SerializedName("isType")
    @Expose
    var isType = false

    @SerializedName("isSum")
    @Expose
    var isSum = false

    @SerializedName("using_period")
    @Expose
    var usingPeriod = false

    @SerializedName("note")
    @Expose
    var note: String? = null

    @SerializedName("note_claimed")
    @Expose
    var noteClaimed: String? = null

    @SerializedName("nominal_claimed")
    @Expose
    var nominalClaimed: Int? = null

    @SerializedName("nominal_approved")
    @Expose
    var nominalApproved: Int? = null

    @SerializedName("payment_request_id")
    @Expose
    var paymentRequestId: String? = null
        private set

    @SerializedName("plafond")
    @Expose
    var plafond: String? = null

    @SerializedName("sisa_plafond")
    @Expose
    var sisaPlafond: String? = null

    @SerializedName("gasoline")
    @Expose
    var gasoline: Gasoline? = null

    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null
        private set

    @SerializedName("updated_at")
    @Expose
    var updatedAt: String? = null
        private set
    var attachmentFile: File? = null
    var attachmentType: String? = null
    var statusGasoline = false
}
