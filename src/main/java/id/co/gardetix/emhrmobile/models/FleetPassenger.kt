/*
 * A passenger entry read from JSON, with id and name as read-only strings. It is Serializable, so
 * it can be passed through Java serialization.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class FleetPassenger : Serializable {
    @SerializedName("id")
    @Expose
    val id: String? = null
    @SerializedName("name")
    @Expose
    val name: String? = null
}
