/*
 * Adds one BusinessTripPlafondData object, bound to the JSON key "data", to the fields inherited
 * from BaseResponse; it is null when the key is absent.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusinessTripPlafondResponse extends BaseResponse {
    @SerializedName("data") @Expose private BusinessTripPlafondData data;

    public BusinessTripPlafondData getData() {
        return data;
    }

    public void setData(BusinessTripPlafondData data) {
        this.data = data;
    }
}
