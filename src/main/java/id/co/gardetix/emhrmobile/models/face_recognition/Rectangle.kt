package id.co.gardetix.emhrmobile.models.face_recognition

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gives the position of a detected face as its left and top coordinates only. It holds no width or
 * height.
 */
class Rectangle : Serializable {
    @SerializedName("left")
    @Expose
    val left: Double? = null

    @SerializedName("top")
    @Expose
    var top: Double? = null
}
