/*
 * Holds one approval history entry that Gson reads from JSON, with each property bound to a
 * snake_case key by SerializedName. Every property is nullable and starts as null, so a key absent
 * from the payload leaves it null.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class HistoryAmount : Serializable {
    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("level_id")
    @Expose
    var levelId: String? = null

    @SerializedName("note")
    @Expose
    var note: String? = null

    @SerializedName("approval_nik")
    @Expose
    val approvalNik: String? = null

    @SerializedName("approval_name")
    @Expose
    val approvalName: String? = null

    /**
     * Approval states are kept as the strings sent, with separate morning, afternoon and evening
     * values.
     */
    @SerializedName("approved")
    @Expose
    val approved: String? = null

    @SerializedName("morning_approved")
    @Expose
    val morningApproved: String? = null

    @SerializedName("afternoon_approved")
    @Expose
    val afternoonApproved: String? = null

    @SerializedName("evening_approved")
    @Expose
    val eveningApproved: String? = null

    @SerializedName("created_at")
    @Expose
    val createdAt: String? = null

    @SerializedName("updated_at")
    @Expose
    val updatedAt: String? = null
}
