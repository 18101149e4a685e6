/*
 * Pairs a name with a list of nested Reaction objects read from the reactions key.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Reaction {

    @Expose
    @SerializedName("reactions")
    var events: List<Reaction>? = null
        private set

    @SerializedName("name")
    var name: String? = null
}
