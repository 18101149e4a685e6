package id.co.gardetix.emhrmobile.models.face_recognition

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Holds the result of checking a face against a person: status, message, match probability and the
 * face rectangle.
 */
class PersonVerify : Serializable {
    @SerializedName("message")
    @Expose
    val message: String? = null

    @SerializedName("probability")
    @Expose
    var probability: Double? = null

    @SerializedName("rectangle")
    @Expose
    var rectangle: Rectangle? = null

    @SerializedName("status")
    @Expose
    val status: String? = null
}
