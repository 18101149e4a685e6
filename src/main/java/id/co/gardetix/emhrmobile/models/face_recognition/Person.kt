/*
 * Describes a face-recognition person as Gson maps it to and from JSON. It can hold the person's
 * collection names, stored faces, a photo file, and the match probability and face rectangle from
 * a recognition.
 */
package id.co.gardetix.emhrmobile.models.face_recognition

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.File
import java.io.Serializable

class Person : Serializable {
    @SerializedName("collection")
    @Expose
    var collection: String? = null

    @SerializedName("collections")
    @Expose
    var collections: List<Collection>? = null

    @SerializedName("faces")
    @Expose
    var faces: List<Faces>? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    /**
     * The photo is a java.io.File, not a URL string. Its JSON form therefore depends on how Gson
     * reflects a File.
     */
    @SerializedName("photos")
    @Expose
    var photos: File? = null

    @SerializedName("probability")
    @Expose
    var probability: Double? = null

    @SerializedName("rectangle")
    @Expose
    var rectangle: Rectangle? = null

    @SerializedName("store")
    @Expose
    var store: String? = null

    @SerializedName("uuid")
    @Expose
    var uuid: String? = null
}
