package id.co.gardetix.emhrmobile.models;

/**
 * JSON body of a manpower request approval: the request (id only) and the decision.
 */
public class RecruitmentRequestApproval {
    public RecruitmentRequest recruitment;
    public HistoryApproval approval;
}
