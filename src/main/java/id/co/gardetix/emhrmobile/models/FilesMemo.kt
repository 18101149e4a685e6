/*
 * Holds one internal memo attachment from JSON; private setters mean only Gson's reflection fills
 * the fields, and other code only reads them.
 */
package id.co.gardetix.emhrmobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class FilesMemo : Serializable {
    @SerializedName("id")
    @Expose
    var id: Int? = null
        private set

    @SerializedName("internal_memo_id")
    @Expose
    var internalMemoId: String? = null
        private set

    @SerializedName("file")
    @Expose
    var file: String? = null
        private set
}
