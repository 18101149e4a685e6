/*
 * Points to one stored face image by url and uuid. Because url is a val, it can only be set when
 * Gson reads JSON.
 */
package id.co.gardetix.emhrmobile.models.face_recognition

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Faces: Serializable {
    @SerializedName("url")
    @Expose
    val url: String? = null

    @SerializedName("uuid")
    @Expose
    var uuid: String? = null
}
