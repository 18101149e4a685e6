/*
 * Describes one image by its JSON id, URL and caption, or by a local File that has no JSON key.
 */
package id.co.gardetix.emhrmobile.models

import android.text.TextUtils

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.File
import java.io.Serializable

import kotlin.jvm.JvmName

class ImageDetail : Serializable {
    @SerializedName("id")
    @Expose
    val id: Int? = null

    @SerializedName("image")
    @Expose
    var imageUrl: String? = null
    var imageFile: File? = null

    @SerializedName("name")
    @Expose
    var captionImg: String? = null

    // Caption, or an empty string when none is set
    @JvmName("getCaptionImg1")
    fun getCaptionImg(): String {
        return if (TextUtils.isEmpty(captionImg)) "" else captionImg!!
    }

    /**
     * JvmName keeps both accessors from clashing on the JVM with the getter and setter generated
     * for the captionImg property.
     */
    @JvmName("setCaptionImg1")
    fun setCaptionImg(captionImg: String?) {
        this.captionImg = captionImg
    }
}
