/*
 * Models one answer choice of a Question as Gson reads it: its text or image, the answer_by_user
 * flag, and the percentage from answer_by_all_user_percent.
 */
package id.co.gardetix.emhrmobile.models.polling_survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuestionOption implements Serializable {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("question_id")
    @Expose
    private Integer questionId;
    @SerializedName("option")
    @Expose
    private String option;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * answerByUser is a boxed Boolean, so it has three states: true, false, and null when the key
     * is missing. Boolean.TRUE.equals(...) handles all three.
     */
    @SerializedName("answer_by_user")
    @Expose
    private Boolean answerByUser;

    /**
     * The field is a primitive float, so an absent key leaves 0.0 rather than null. The getter
     * boxes it, so getAnswerByAllUserPercent never returns null.
     */
    @SerializedName("answer_by_all_user_percent")
    @Expose
    private float answerByAllUserPercent;

    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public Float getAnswerByAllUserPercent() {
        return answerByAllUserPercent;
    }

    public Boolean getAnswerByUser() {
        return answerByUser;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getOption() {
        return option;
    }

    public Integer getQuestionId() {
        return questionId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * The setter unboxes its Float argument, so passing null throws NullPointerException.
     */
    public void setAnswerByAllUserPercent(Float answerByAllUserPercent) {
        this.answerByAllUserPercent = answerByAllUserPercent;
    }

    public void setAnswerByUser(Boolean answerByUser) {
        this.answerByUser = answerByUser;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
