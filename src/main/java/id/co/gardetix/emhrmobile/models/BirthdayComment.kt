/*
 * Models one comment in a birthday thread as Gson maps it from JSON: its author, timestamps,
 * status, nested like and reply lists, and their counts. Every field is nullable and defaults to
 * null, so any key missing from the payload stays null. Likes and replies use BirthdayCommentLike
 * and BirthdayCommentReply, and users use User.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BirthdayComment : Serializable {
    /**
     * The JSON key is can_reply, and it is exposed here under the name canComment.
     */
    @Expose
    @SerializedName("can_reply")
    var canComment: Boolean? = null

    @Expose
    @SerializedName("comment")
    var comment: String? = null

    @Expose
    @SerializedName("comment_by")
    var commentBy: String? = null

    @Expose
    @SerializedName("comment_like")
    var commentLike: MutableList<BirthdayCommentLike>? = null

    @Expose
    @SerializedName("comment_reply")
    var commentReply: MutableList<BirthdayCommentReply>? = null

    @Expose
    @SerializedName("comment_time")
    var commentTime: String? = null

    /**
     * Both counts come as their own fields rather than being computed from the commentLike or
     * commentReply lists, so they can differ from those lists' sizes.
     */
    @Expose
    @SerializedName("count_comment_like")
    var countCommentLike: Int? = null

    @Expose
    @SerializedName("count_comment_reply")
    var countCommentReply: Int? = null

    @Expose
    @SerializedName("created_at")
    var createdAt: String? = null

    @Expose
    @SerializedName("id")
    var id: Int? = null

    @Expose
    @SerializedName("status")
    var status: String? = null

    @Expose
    @SerializedName("status_like")
    var statusLike: Boolean? = null

    @Expose
    @SerializedName("user_comment")
    var userComment: User? = null

    @Expose
    @SerializedName("user_id")
    var userId: String? = null
}
