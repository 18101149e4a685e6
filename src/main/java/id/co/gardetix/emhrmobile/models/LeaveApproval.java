/*
 * Pairs a leave record with its approval history entry in two public mutable fields.
 */
package id.co.gardetix.emhrmobile.models;

public class LeaveApproval {
    public EmployeeLeave leave;
    public HistoryApprovalEmployeeLeave approval;
}
