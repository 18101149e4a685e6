/*
 * Gson fills only the key the response carries and leaves the other field null, so the caller
 * reads the one that matches its call; the paging fields come from PaginationData.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Page of manpower requests, or one under "recruitment_request".
 */
public class RecruitmentRequestData extends PaginationData {
    @SerializedName("recruitment_requests")
    @Expose
    private List<RecruitmentRequest> recruitmentRequests;

    @SerializedName("recruitment_request")
    @Expose
    private RecruitmentRequest recruitmentRequest;

    public List<RecruitmentRequest> getRecruitmentRequests() {
        return recruitmentRequests;
    }

    public RecruitmentRequest getRecruitmentRequest() {
        return recruitmentRequest;
    }
}
