/*
 * Adds the applications array to the paging fields inherited from PaginationData; Gson fills both
 * levels from the same JSON object.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Page of the user's job applications.
 */
public class RecruitmentApplicationData extends PaginationData {
    @SerializedName("applications")
    @Expose
    private List<RecruitmentApplication> applications;

    public List<RecruitmentApplication> getApplications() {
        return applications;
    }
}
