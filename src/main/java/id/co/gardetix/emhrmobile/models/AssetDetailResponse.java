/*
 * Response envelope that binds the JSON "data" object to an AssetDetailData next to the fields
 * inherited from BaseResponse.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssetDetailResponse extends BaseResponse {
    @SerializedName("data")
    @Expose
    private AssetDetailData data;

    public AssetDetailData getData() {
        return data;
    }

    public void setData(AssetDetailData data) {
        this.data = data;
    }
}
