/*
 * Combines the inherited paging counters with one payment request taken from the payment_request
 * key of the same JSON object.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentRequestId extends PaginationData {

    @SerializedName("payment_request")
    @Expose
    private PaymentRequest paymentRequest = null;

    public PaymentRequest getPaymentRequest() {
        return paymentRequest;
    }

    public void setPaymentRequest(PaymentRequest paymentRequest) {
        this.paymentRequest = paymentRequest;
    }
}
