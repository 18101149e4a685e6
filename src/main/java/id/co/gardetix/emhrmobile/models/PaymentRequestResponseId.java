/*
 * Extends BaseResponse with data parsed as PaymentRequestId, so one response carries paging
 * counters and one payment request.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentRequestResponseId extends BaseResponse {

    @SerializedName("data")
    @Expose
    private PaymentRequestId data;

    public PaymentRequestId getData() {
        return data;
    }

    public void setData(PaymentRequestId data) {
        this.data = data;
    }
}
