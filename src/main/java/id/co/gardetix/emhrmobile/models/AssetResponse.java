/*
 * Response envelope that binds the JSON "data" object to an AssetData, which is null when "data"
 * is missing.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssetResponse extends BaseResponse {
    @SerializedName("data")
    @Expose
    private AssetData data;

    public AssetData getData() {
        return data;
    }

    public void setData(AssetData data) {
        this.data = data;
    }
}
