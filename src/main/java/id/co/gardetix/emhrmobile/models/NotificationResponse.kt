/*
 * Adds the notification payload found under the data key to BaseResponse; callers can read it but
 * not assign it.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NotificationResponse : BaseResponse() {
    @SerializedName("data")
    @Expose
    var data: NotificationData? = null
        private set

}
