/*
 * Pairs an approval entry with a payment request in public, unannotated fields.
 */
package id.co.gardetix.emhrmobile.models;

public class PaymentRequestApproval {

    public HistoryApprovalPaymentRequest approval;
    public PaymentRequest payment_request;
}
