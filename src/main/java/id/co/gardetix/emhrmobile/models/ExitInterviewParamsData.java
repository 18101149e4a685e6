/*
 * Gson holder for the data object of ExitInterviewParamsResponse, mapping snake_case keys to lists
 * and counts.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExitInterviewParamsData {
	
	@SerializedName("asset_conditions")
	@Expose
	private List<String> assetConditions = null;
	/**
	 * Integer rather than int, so it stays null when the key is missing; with no setter, it is set
	 * through Gson's field reflection.
	 */
	@SerializedName("asset_pending")
	@Expose
	private Integer assetPending;
	@SerializedName("assets")
	@Expose
	private List<Asset> assets = null;
	/**
	 * The JSON key is the singular pic, while the field and its accessors use the plural pics.
	 */
	@SerializedName("pic")
	@Expose
	private List<String> pics = null;
	@SerializedName("exit_reasons")
	@Expose
	private List<ExitInterviewReason> exitReasons = null;
	@SerializedName("grace_period")
	@Expose
	private Integer gracePeriod;
	
	private List<ExitAsset> exitAssets = null;
	
	public List<String> getAssetConditions() {
		return assetConditions;
	}
	
	public Integer getAssetPending() {
		return assetPending;
	}
	
	public List<Asset> getAssets() {
		return assets;
	}
	
	public List<ExitAsset> getExitAssets() {
		return exitAssets;
	}
	
	public List<ExitInterviewReason> getExitReasons() {
		return exitReasons;
	}
	
	public Integer getGracePeriod() {
		return gracePeriod;
	}
	
	public List<String> getPics() {
		return pics;
	}
	
	public void setAssetConditions(List<String> assetConditions) {
		this.assetConditions = assetConditions;
	}
	
	public void setAssets(List<Asset> assets) {
		this.assets = assets;
	}
	
	public void setExitAssets(List<ExitAsset> exitAssets) {
		this.exitAssets = exitAssets;
	}
	
	public void setExitReasons(List<ExitInterviewReason> exitReasons) {
		this.exitReasons = exitReasons;
	}
	
	public void setPics(List<String> pics) {
		this.pics = pics;
	}
}
