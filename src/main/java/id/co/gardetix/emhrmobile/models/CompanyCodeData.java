/*
 * Holds two URL strings read by Gson from the keys "base_url" and "base_url_api"; they are kept as
 * given, with no checks on format or trailing slash, and either is null when its key is absent.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompanyCodeData {

    @SerializedName("base_url")
    @Expose
    private String baseUrl;
    @SerializedName("base_url_api")
    @Expose
    private String baseUrlApi;

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getBaseUrlApi() {
        return baseUrlApi;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setBaseUrlApi(String baseUrlApi) {
        this.baseUrlApi = baseUrlApi;
    }
}
