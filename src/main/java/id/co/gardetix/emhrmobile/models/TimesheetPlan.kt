/*
 * Holds one planned timesheet entry as Gson reads it from JSON. It carries the activity and
 * category as both an id and a name, so a screen can show them without a second lookup.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class TimesheetPlan: Serializable {
    @SerializedName("timesheet_activity_id")
    @Expose
    var activityID: Int? = null

    @SerializedName("timesheet_activity_name")
    @Expose
    var activityName: String? = null

    @SerializedName("timesheet_category_id")
    @Expose
    var categoryID: Int? = null

    @SerializedName("timesheet_category_name")
    @Expose
    var categoryName: String? = null

    /**
     * The date is kept as the raw string from the server and is never parsed here. Any formatting
     * or comparison happens wherever it is used.
     */
    @SerializedName("date")
    @Expose
    var date: String? = null

    @SerializedName("description")
    @Expose
    var description: String? = null

    @SerializedName("id")
    @Expose
    var id: Int? = null

    /**
     * The key is camelCase, unlike the snake_case keys around it. The value is null when the
     * server leaves it out, so a caller must choose a default.
     */
    @SerializedName("isEditable")
    @Expose
    var isEditable: Boolean? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

}
