/*
 * Holds asset results on top of PaginationData's fields: a list under "assets", a single record
 * under "asset", term-agreement text and an exit-clearance flag.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class AssetData extends PaginationData {
    public boolean isExitClearance() {
        return exitClearance;
    }

    public void setExitClearance(boolean exitClearance) {
        this.exitClearance = exitClearance;
    }

    /**
     * A primitive that stays false when the key is absent, unlike the flag in Asset, which starts
     * true.
     */
    @SerializedName("exit_clearance")
    @Expose
    private boolean exitClearance;
    /**
     * assets and asset both start null, and a payload may fill either one, so check each before
     * use.
     */
    @SerializedName("assets")
    @Expose
    private List<Asset> assets = null;
    @SerializedName("term_agreement")
    @Expose
    private String termAgreement;
    @SerializedName("asset")
    @Expose
    private Asset asset = null;

    public Asset getAsset() {
        return asset;
    }

    public void setAsset(Asset asset) {
        this.asset = asset;
    }

    public List<Asset> getAssets() {
        return assets;
    }

    public void setAssets(List<Asset> assets) {
        this.assets = assets;
    }

    public String getTermAgreement() {
        return termAgreement;
    }

    public void setTermAgreement(String termAgreement) {
        this.termAgreement = termAgreement;
    }
}
