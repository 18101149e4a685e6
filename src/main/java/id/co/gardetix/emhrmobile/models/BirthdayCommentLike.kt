/*
 * A like on a birthday comment as mapped by Gson. It links to the comment through commentId and to
 * the liking user through the nested userLike object.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BirthdayCommentLike : Serializable {
    @Expose
    @SerializedName("comment_id")
    var commentId: String? = null

    @Expose
    @SerializedName("id")
    var id: Int? = null

    @Expose
    @SerializedName("user_like")
    var userLike: User? = null
}
