/*
 * Immutable news image record. Every parameter defaults to null, which gives a no-argument
 * constructor, and equality compares id, name and image.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NewsImage(
    @SerializedName("id") @Expose
    val id: Int? = null,
    @SerializedName("name") @Expose
    val name: String? = null,
    @SerializedName("image") @Expose
    val image: String? = null
)
