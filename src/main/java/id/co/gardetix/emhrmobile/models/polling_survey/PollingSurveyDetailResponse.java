/*
 * Wraps a single polling survey: Gson puts the JSON "data" object into one PollingSurveyDetail,
 * and the other response fields come from BaseResponse.
 */
package id.co.gardetix.emhrmobile.models.polling_survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import id.co.gardetix.emhrmobile.models.BaseResponse;

public class PollingSurveyDetailResponse extends BaseResponse {
    @SerializedName("data")
    @Expose
    private PollingSurveyDetail data;

    public PollingSurveyDetail getData() {
        return data;
    }

    public void setData(PollingSurveyDetail data) {
        this.data = data;
    }
}
