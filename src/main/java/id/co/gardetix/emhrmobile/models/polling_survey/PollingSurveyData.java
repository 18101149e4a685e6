/*
 * Bundles three parts of a survey under camelCase keys: a PollingSurveyDetail, a PollingSurveyUser
 * and a list of Question objects, each filled by Gson independently. PollingSurveyDetail also
 * carries its own questions and polling_survey_user, so the same kind of data can appear at two
 * levels. Nothing here copies one into the other or checks that they match.
 */
package id.co.gardetix.emhrmobile.models.polling_survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PollingSurveyData implements Serializable {

    @SerializedName("pollingSurveyDetail")
    @Expose
    private PollingSurveyDetail pollingSurveyDetail;

    @SerializedName("pollingSurveyUser")
    @Expose
    private PollingSurveyUser pollingSurveyUser;

    @SerializedName("questions")
    @Expose
    private List<Question> questions;

    public PollingSurveyDetail getPollingSurveyDetail() {
        return pollingSurveyDetail;
    }

    public PollingSurveyUser getPollingSurveyUser() {
        return pollingSurveyUser;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public void setPollingSurveyDetail(PollingSurveyDetail pollingSurveyDetail) {
        this.pollingSurveyDetail = pollingSurveyDetail;
    }

    public void setPollingSurveyUser(PollingSurveyUser pollingSurveyUser) {
        this.pollingSurveyUser = pollingSurveyUser;
    }

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }
}
