/*
 * One page of polling surveys: the JSON "data" array fills the list, and the paging fields come
 * from PaginationData.
 */
package id.co.gardetix.emhrmobile.models.polling_survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import id.co.gardetix.emhrmobile.models.PaginationData;

import java.util.List;

public class PollingSurveyDashboard extends PaginationData {
    @SerializedName("data")
    @Expose
    private List<PollingSurveyDetail> polling_surveys = null;

    public List<PollingSurveyDetail> getPollingSurveys() {
        return polling_surveys;
    }

    /**
     * setTrainings replaces the same list that getPollingSurveys returns.
     */
    public void setTrainings(List<PollingSurveyDetail> polling_surveys) {
        this.polling_surveys = polling_surveys;
    }
}
