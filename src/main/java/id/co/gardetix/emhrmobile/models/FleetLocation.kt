/*
 * Holds a fleet location's id and name from JSON; private setters let only Gson's reflection fill
 * them.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class FleetLocation : Serializable {
    @SerializedName("id")
    @Expose
    var id: String? = null
        private set

    @SerializedName("name")
    @Expose
    var name: String? = null
        private set
}
