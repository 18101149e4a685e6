package id.co.gardetix.emhrmobile.models.face_recognition

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Holds the server reply after a person is created or updated: status, uuid and stored faces.
 * Every field is a val, so it is filled only by deserialization.
 */
class PersonResponse: Serializable {
    @SerializedName("faces")
    @Expose
    val faces: List<Faces>? = null

    @SerializedName("status")
    @Expose
    val status: String? = null

    @SerializedName("uuid")
    @Expose
    val uuid: String? = null
}
