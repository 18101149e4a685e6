/*
 * Bank entry that Gson maps from the id, name and description keys, with every field left null
 * when its key is absent. Being Serializable, it can be put into an Intent or Bundle extra.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Bank : Serializable{
    @Expose
    @SerializedName("description")
    var description : String? = null

    @Expose
    @SerializedName("id")
    var id : Int? = null

    @Expose
    @SerializedName("name")
    var name : String? = null
}
