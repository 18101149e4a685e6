/*
 * Models one survey question as Gson reads it: its text and type string, an optional image, a
 * description flag with a description_by_user text, and its list of QuestionOption choices. It
 * belongs to a survey through pollingSurveyId, and each option points back through its own
 * questionId; nothing here checks that these ids match. The setters replace references directly,
 * so a change to descriptionByUser on a shared object is seen by every holder of that object.
 */
package id.co.gardetix.emhrmobile.models.polling_survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Question implements Serializable {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("polling_survey_id")
    @Expose
    private Integer pollingSurveyId;
    /**
     * typeQuestion is a raw string; no enum or check limits it to known values.
     */
    @SerializedName("type_question")
    @Expose
    private String typeQuestion;
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * isDescription is a boxed Integer, not a boolean. Compare it with equals or after a null
     * check, because unboxing a missing value throws NullPointerException.
     */
    @SerializedName("is_description")
    @Expose
    private Integer isDescription;
    @SerializedName("description_by_user")
    @Expose
    private String descriptionByUser;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    /**
     * questionOptions is null when "options" is absent. The Java name differs from the key, so
     * only the annotation string has to follow the server.
     */
    @SerializedName("options")
    @Expose
    private List<QuestionOption> questionOptions;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDescriptionByUser() {
        return descriptionByUser;
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public Integer getIsDescription() {
        return isDescription;
    }

    public Integer getPollingSurveyId() {
        return pollingSurveyId;
    }

    public String getQuestion() {
        return question;
    }

    public List<QuestionOption> getQuestionOptions() {
        return questionOptions;
    }

    public String getTypeQuestion() {
        return typeQuestion;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescriptionByUser(String descriptionByUser) {
        this.descriptionByUser = descriptionByUser;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsDescription(Integer isDescription) {
        this.isDescription = isDescription;
    }

    public void setPollingSurveyId(Integer pollingSurveyId) {
        this.pollingSurveyId = pollingSurveyId;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionOptions(List<QuestionOption> questionOptions) {
        this.questionOptions = questionOptions;
    }

    public void setTypeQuestion(String typeQuestion) {
        this.typeQuestion = typeQuestion;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
