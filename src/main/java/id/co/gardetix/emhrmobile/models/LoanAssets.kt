/*
 * One collateral asset. The id, name, asset name and photo are read from JSON, while the
 * unannotated attachmentFile and attachmentType hold a local file and its type.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.File
import java.io.Serializable

class LoanAssets : Serializable {

    @SerializedName("id")
    @Expose
    var id: Int? = null
    
    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("asset_name")
    @Expose
    var assetName: String? = null

    @SerializedName("photo")
    @Expose
    var photo: String? = null

    var attachmentFile: File? = null
    var attachmentType: String? = null
}
