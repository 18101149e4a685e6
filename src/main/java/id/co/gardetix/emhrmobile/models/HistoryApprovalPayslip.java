/*
 * HistoryApproval subtype for payslips; it adds no fields or methods.
 */
package id.co.gardetix.emhrmobile.models;

public class HistoryApprovalPayslip extends HistoryApproval {
}
