/*
 * Adds the "payment_requests" list on top of the paging fields inherited from PaginationData.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Page of payment requests.
 */
public class PaymentRequestData extends PaginationData {
    @SerializedName("payment_requests")
    @Expose
    private List<PaymentRequest> paymentRequests;

    public List<PaymentRequest> getPaymentRequests() {
        return paymentRequests;
    }
}
