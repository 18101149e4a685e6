/*
 * Paginated payload whose single Asset is read from the JSON key "asset_tracking". It stays null
 * when that key is absent.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssetDetailData extends PaginationData {
    @SerializedName("asset_tracking")
    @Expose
    private Asset asset = null;

    public Asset getAsset() {
        return asset;
    }

    public void setAsset(Asset asset) {
        this.asset = asset;
    }
}
