/*
 * Wraps one CompanyCodeData object from the JSON key "data" together with the BaseResponse fields;
 * it is null if that key is missing.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompanyCodeResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private CompanyCodeData data;

    public CompanyCodeData getData() {
        return data;
    }

    public void setData(CompanyCodeData data) {
        this.data = data;
    }
}
