/*
 * Models a polling survey record as Gson reads it from JSON: descriptive texts, the author both as
 * an id and as a nested User, several date strings, a quiz status with its QuizUser, an Integer
 * kkm and the list of Question objects. Getters and setters only pass references, so a caller that
 * mutates the returned questions list changes this object too. Because it implements Serializable,
 * Java serialization of a whole object works only if every referenced type, User and QuizUser
 * included, is Serializable as well.
 */
package id.co.gardetix.emhrmobile.models.polling_survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import id.co.gardetix.emhrmobile.models.User;
import id.co.gardetix.emhrmobile.models.training.QuizUser;

import java.io.Serializable;
import java.util.List;

public class PollingSurvey implements Serializable {
    /**
     * id is boxed, so a record built with the no-argument constructor, or parsed without an "id"
     * key, has null here.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    /**
     * createdBy holds the author id from "created_by", while createdUser holds the expanded author
     * from "created_by_user". The two are filled independently, and nothing here keeps them in
     * agreement.
     */
    @SerializedName("created_by")
    @Expose
    private Integer createdBy;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * All date fields stay raw strings exactly as the server sent them, so any parsing or
     * comparison has to happen in the caller, using the server's format.
     */
    @SerializedName("posted_date")
    @Expose
    private String postedDate;
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("end_date")
    @Expose
    private String endDate;
    @SerializedName("expired_on")
    @Expose
    private String expiredOn;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("created_by_user")
    @Expose
    private User createdUser;
    /**
     * Unlike the snake_case keys around it, this key is the camelCase "quizUser". The annotation
     * must match the server spelling exactly, or the field stays null.
     */
    @SerializedName("quizUser")
    @Expose
    private QuizUser quizUser;
    @SerializedName("kkm")
    @Expose
    private Integer kkm;
    @SerializedName("quiz_status")
    @Expose
    private String quizStatus;

    /**
     * questions is null, not empty, when the response has no "questions" key.
     */
    @SerializedName("questions")
    @Expose
    private List<Question> questions;

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public User getCreatedUser() {
        return createdUser;
    }

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getExpiredOn() {
        return expiredOn;
    }

    public Integer getId() {
        return id;
    }

    public Integer getKkm() {
        return kkm;
    }

    public String getPostedDate() {
        return postedDate;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public String getQuizStatus() {
        return quizStatus;
    }

    public QuizUser getQuizUser() {
        return quizUser;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedUser(User createdUser) {
        this.createdUser = createdUser;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setExpiredOn(String expiredOn) {
        this.expiredOn = expiredOn;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setKkm(Integer kkm) {
        this.kkm = kkm;
    }

    public void setPostedDate(String postedDate) {
        this.postedDate = postedDate;
    }

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }

    public void setQuizStatus(String quizStatus) {
        this.quizStatus = quizStatus;
    }

    public void setQuizUser(QuizUser quizUser) {
        this.quizUser = quizUser;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
