/*
 * Adds to the fields inherited from BaseResponse a data object that Gson parses into
 * PaymentRequestParamsData. It stays null if the key is missing.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentRequestParamsResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private PaymentRequestParamsData data;


    public PaymentRequestParamsData getData() {
        return data;
    }

    public void setData(PaymentRequestParamsData data) {
        this.data = data;
    }
}
