/*
 * Adds a page of notifications and a single notification to PaginationData. Either may stay null,
 * and outside code can read both but assign neither.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NotificationData : PaginationData() {
    @SerializedName("notifications")
    @Expose
    var notifications: List<Notification>? = null
        private set
    @SerializedName("notification")
    @Expose
    var notification: Notification? = null
        private set
}
