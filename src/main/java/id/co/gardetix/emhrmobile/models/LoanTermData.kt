/*
 * Holds a loan's term and collateral as plain strings parsed from JSON, and is Serializable for
 * passing between components.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LoanTermData : Serializable {
    @SerializedName("term")
    @Expose
    var term: String? = null

    @SerializedName("collateral")
    @Expose
    var collateral: String? = null
}
