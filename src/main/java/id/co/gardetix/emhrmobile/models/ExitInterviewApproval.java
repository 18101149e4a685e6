/*
 * Public fields pair an ExitInterview with one HistoryApprovalExitInterview entry.
 */
package id.co.gardetix.emhrmobile.models;

public class ExitInterviewApproval {
    public ExitInterview exit;
    public HistoryApprovalExitInterview approval;
}
