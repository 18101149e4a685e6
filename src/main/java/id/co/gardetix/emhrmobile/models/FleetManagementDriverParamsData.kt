/*
 * Wraps the driver list. The Kotlin name drivers is read from the singular JSON key driver.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FleetManagementDriverParamsData {
    @SerializedName("driver")
    @Expose
    var drivers: List<FleetDriver>? = null
}
