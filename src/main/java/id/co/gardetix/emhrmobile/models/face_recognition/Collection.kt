/*
 * Names a face-recognition collection by name and uuid. Inside this package, the bare name
 * Collection means this class, not the Kotlin collection interface.
 */
package id.co.gardetix.emhrmobile.models.face_recognition

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Collection : Serializable {
    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("uuid")
    @Expose
    var uuid: String? = null
}
