/*
 * Holds an id and value pair for a visit parameter option. Unlike the other models, it does not
 * implement Serializable.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VisitParamOptionValue {
    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("value")
    @Expose
    var value: String? = null
}
