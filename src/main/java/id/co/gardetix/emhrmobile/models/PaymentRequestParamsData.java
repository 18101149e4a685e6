/*
 * Holds whether a period is active and the list of payment request types, as Gson reads them from
 * is_period_active and payment_request_type.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentRequestParamsData {

    /**
     * This is a primitive boolean, so a missing key leaves it false. Its getter is isPeriodActive
     * and its setter is setPeriodActive.
     */
    @SerializedName("is_period_active")
    @Expose
    private boolean isPeriodActive;

    @SerializedName("payment_request_type")
    @Expose
    private List<PaymentRequestType> paymentRequestType = null;

    public List<PaymentRequestType> getPaymentRequestType() {
        return paymentRequestType;
    }

    public boolean isPeriodActive() {
        return isPeriodActive;
    }

    public void setPaymentRequestType(List<PaymentRequestType> paymentRequestType) {
        this.paymentRequestType = paymentRequestType;
    }

    public void setPeriodActive(boolean periodActive) {
        isPeriodActive = periodActive;
    }
}
