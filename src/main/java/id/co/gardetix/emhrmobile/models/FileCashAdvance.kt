/*
 * Describes one cash advance receipt file, pairing fields mapped from JSON with local-only fields.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.File
import java.io.Serializable

class FileCashAdvance : Serializable {

    @SerializedName("id")
    @Expose
    var id: Int? = null

    var position: Int? = null

    @SerializedName("file_struk")
    @Expose
    var fileStruk: String? = null

    @SerializedName("file_struk_raw")
    @Expose
    var fileStrukRaw: String? = null

    var attachmentFile : File? = null

    var attachmentType: String? = null

}
