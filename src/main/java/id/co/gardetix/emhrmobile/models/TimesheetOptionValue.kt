/*
 * Holds one stored value of a timesheet option, read from JSON by Gson. It can be either text or a
 * file reference.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class TimesheetOptionValue: Serializable {
    @SerializedName("file")
    @Expose
    var file: String? = null

    @SerializedName("id")
    @Expose
    var id: Int? = null

    /**
     * This field is filled from "timesheet_option_id" and points back to the owning option.
     */
    @SerializedName("timesheet_option_id")
    @Expose
    var optionID: Int? = null

    @SerializedName("value")
    @Expose
    var value: String? = null
}
