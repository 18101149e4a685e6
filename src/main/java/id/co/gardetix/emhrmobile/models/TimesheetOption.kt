/*
 * Describes one timesheet option, with its choices nested as TimesheetOptionValue items under the
 * values key.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TimesheetOption : Serializable {
    @SerializedName("id")
    @Expose
    var id: Int? = null
    @SerializedName("name")
    @Expose
    var name: String? = null
    @SerializedName("type")
    @Expose
    var type: String? = null
    /**
     * isRequired and isDate are integer flags; this key is camelCase, while the is_date key below
     * is snake_case.
     */
    @SerializedName("isRequired")
    @Expose
    var isRequired: Int? = null
    @SerializedName("is_date")
    @Expose
    var isDate: Int? = null
    @SerializedName("values")
    @Expose
    var optionValues: List<TimesheetOptionValue>? = null
}
