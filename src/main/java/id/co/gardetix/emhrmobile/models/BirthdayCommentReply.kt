/*
 * One reply to a birthday comment as mapped by Gson. parentId names the comment it answers, and
 * userComment holds the author as a nested User. Every field is nullable and stays null when its
 * key is absent.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BirthdayCommentReply : Serializable {
    @Expose
    @SerializedName("comment")
    var comment: String? = null

    @Expose
    @SerializedName("comment_by")
    var commentBy: String? = null

    @Expose
    @SerializedName("id")
    var id: Int? = null

    /**
     * This is a String, while BirthdayComment.id is an Int, so matching a reply to its comment
     * needs a conversion.
     */
    @Expose
    @SerializedName("parent_id")
    var parentId: String? = null

    @Expose
    @SerializedName("reply_time")
    var replyTime: String? = null

    @Expose
    @SerializedName("status")
    var status: String? = null

    @Expose
    @SerializedName("user_comment")
    var userComment: User? = null
}
