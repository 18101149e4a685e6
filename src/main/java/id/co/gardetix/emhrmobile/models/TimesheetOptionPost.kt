/*
 * Describes one option entry in a timesheet submission, which Gson turns into JSON. Each value can
 * be free text, a chosen id or an option label, and may come with a local file attachment.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.File
import java.io.Serializable

class TimesheetOptionPost: Serializable {
    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("option")
    @Expose
    var option: TimesheetOption? = null

    @SerializedName("value")
    @Expose
    var value: String? = null

    @SerializedName("value_id")
    @Expose
    var valueID: Int? = null

    @SerializedName("value_option")
    @Expose
    var valueOption: String? = null

    var attachmentType: String? = null
    var attachmentFile: File? = null
}
