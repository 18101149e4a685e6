package id.co.gardetix.emhrmobile.models;

/**
 * Adds no fields; it exists so payment request approvals get their own type.
 */
public class HistoryApprovalPaymentRequest extends HistoryApproval {
}
