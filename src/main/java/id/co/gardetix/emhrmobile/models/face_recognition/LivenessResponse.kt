/*
 * Holds the result of a liveness check as message, result, score and status. Score is a val, so
 * only Gson deserialization sets it.
 */
package id.co.gardetix.emhrmobile.models.face_recognition

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class LivenessResponse: Serializable {
    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("result")
    @Expose
    var result: String? = null

    @SerializedName("score")
    @Expose
    val score: Double? = null

    @SerializedName("status")
    @Expose
    var status: String? = null
}
