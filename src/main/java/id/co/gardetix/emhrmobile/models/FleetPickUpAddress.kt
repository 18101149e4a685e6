/*
 * One pickup address option with its id and coordinates, all kept as strings and left null when
 * missing. It is Serializable, so it can be passed through Java serialization.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class FleetPickUpAddress : Serializable {
    @SerializedName("address")
    @Expose
    val address: String? = null

    @SerializedName("id")
    @Expose
    val id: String? = null

    @SerializedName("latitude")
    @Expose
    val latitude: String? = null

    /**
     * Only longitude is var, so it is the one field here that Kotlin code can reassign after
     * parsing.
     */
    @SerializedName("longitude")
    @Expose
    var longitude: String? = null
}
