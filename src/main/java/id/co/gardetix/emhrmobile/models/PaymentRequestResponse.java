/*
 * Extends BaseResponse with a data member that Gson parses into PaymentRequestData, left null when
 * the JSON lacks that key.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentRequestResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private PaymentRequestData data;

    public PaymentRequestData getData() {
        return data;
    }

    public void setData(PaymentRequestData data) {
        this.data = data;
    }
}
