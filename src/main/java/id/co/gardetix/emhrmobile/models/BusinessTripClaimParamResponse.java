/*
 * Carries one BusinessTripClaimParamData object under the JSON key "data", alongside the
 * BaseResponse fields; it is null if the key is missing.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusinessTripClaimParamResponse extends BaseResponse {

    @SerializedName("data") @Expose private BusinessTripClaimParamData data;

    public BusinessTripClaimParamData getData() {
        return data;
    }

    public void setData(BusinessTripClaimParamData data) {
        this.data = data;
    }
}
