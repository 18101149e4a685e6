/*
 * Wraps one page of polling surveys: Gson puts the JSON "data" object into a
 * PollingSurveyDashboard, whose own "data" array holds the PollingSurveyDetail items.
 */
package id.co.gardetix.emhrmobile.models.polling_survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import id.co.gardetix.emhrmobile.models.BaseResponse;

public class PollingSurveyDashboardResponse extends BaseResponse {
    @SerializedName("data")
    @Expose
    private PollingSurveyDashboard data;

    public PollingSurveyDashboard getData() {
        return data;
    }

    public void setData(PollingSurveyDashboard data) {
        this.data = data;
    }

}
