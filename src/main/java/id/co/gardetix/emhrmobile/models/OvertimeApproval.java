/*
 * Pairs an overtime record with one approval history entry through public fields.
 */
package id.co.gardetix.emhrmobile.models;

public class OvertimeApproval {
    public Overtime overtime;
    public HistoryApprovalOvertime approval;
}
