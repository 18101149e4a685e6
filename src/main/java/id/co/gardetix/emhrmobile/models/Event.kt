/*
 * Holds one event entry from a JSON payload, filled by Gson through the @SerializedName keys, and
 * Serializable lets a whole instance go through Java serialization. Nullable fields stay null when
 * their key is missing, while the two Boolean flags with defaults stay false.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Event : Serializable {

    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("nik")
    @Expose
    var nik: String? = null

    @SerializedName("position_full")
    @Expose
    var position_full: String? = null

    /**
     * The Kotlin name differs from the JSON key, so only the annotation string decides the
     * mapping.
     */
    @SerializedName("foto")
    @Expose
    var photo: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("status_like")
    @Expose
    var statusLike: Boolean? = null

    @SerializedName("branch")
    @Expose
    var brach: String? = null

    @SerializedName("is_my_birthday")
    @Expose
    var isMyBirthday = false

    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null

    @SerializedName("comment_time")
    @Expose
    var commentTime: String? = null

    @SerializedName("count_birthday_comment")
    @Expose
    var countBirthdayComment: Int? = null

    @SerializedName("count_birthday_like")
    @Expose
    var countBirthdayLike: Int? = null

    /**
     * These keys are camelCase, unlike most others here, so each must match the payload exactly.
     */
    @SerializedName("birthdayLike")
    @Expose
    var birthdayLike: List<BirthdayLike>? = null

    @SerializedName("birthdayComment")
    @Expose
    var birthdayComment: List<BirthdayComment>? = null

    @SerializedName("can_comment")
    @Expose
    var canComment: Boolean? = null

    @SerializedName("isGreeting")
    @Expose
    var isGreeting = false

    @SerializedName("jenis_kelamin")
    @Expose
    var jenis_kelamin: String? = null

}
