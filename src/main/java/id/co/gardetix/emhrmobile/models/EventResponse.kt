/*
 * Extends BaseResponse with a list of events under datas or one event under data.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EventResponse : BaseResponse() {

    @SerializedName("datas")
    @Expose
    val datas: MutableList<Event>? = null

    @SerializedName("data")
    @Expose
    val data: Event? = null

}
