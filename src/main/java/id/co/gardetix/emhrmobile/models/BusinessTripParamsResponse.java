/*
 * Pairs the fields of BaseResponse with one BusinessTripParamsData object from the JSON key
 * "data", which stays null if that key is absent.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusinessTripParamsResponse extends BaseResponse {

    @SerializedName("data") @Expose
    private BusinessTripParamsData data;

    public BusinessTripParamsData getData() {
        return data;
    }

    public void setData(BusinessTripParamsData data) {
        this.data = data;
    }
}
