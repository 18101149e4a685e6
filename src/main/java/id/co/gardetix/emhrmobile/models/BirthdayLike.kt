/*
 * A like on a birthday post as mapped by Gson. It holds the like's id, the likeBy and userId
 * strings, and the liking user as a nested User, and every field defaults to null.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BirthdayLike : Serializable {
    @Expose
    @SerializedName("id")
    var id: Int? = null

    @Expose
    @SerializedName("like_by")
    var likeBy: String? = null

    @Expose
    @SerializedName("user_id")
    var userId: String? = null

    @Expose
    @SerializedName("user_like")
    var userLike: User? = null
}
