/*
 * Wraps a BusinessTripData object read from the JSON key "data" on top of BaseResponse, so the
 * trip lists or the single trip are reached through getData().
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusinessTripResponse extends BaseResponse {

    @SerializedName("data") @Expose private BusinessTripData data;

    public BusinessTripData getData() {
        return data;
    }

    public void setData(BusinessTripData data) {
        this.data = data;
    }
}
