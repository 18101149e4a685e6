/*
 * Holds one assessment (quiz) record as parsed by Gson from JSON. Each field is bound to the key
 * in its @SerializedName and passed through plain getters and setters with no checks or
 * conversion. Dates and statuses stay raw strings, and numbers are boxed Integers, so absent keys
 * read back as null. The nested users, questions and quiz-user record are held by reference.
 */
package id.co.gardetix.emhrmobile.models.training;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import id.co.gardetix.emhrmobile.models.User;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if the User, QuizQuestion and QuizUser objects
 * it holds are serializable too, since none of these fields is transient.
 */
public class Assessment implements Serializable {
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("created_by")
    private Integer createdBy;
    @Expose
    @SerializedName("created_by_user")
    private User createdUser;
    @Expose
    @SerializedName("description")
    private String description;
    /**
     * Kept as the raw string sent, with no date format checked here, so ordering or comparing
     * dates needs parsing by the caller.
     */
    @Expose
    @SerializedName("end_date")
    private String endDate;
    @Expose
    @SerializedName("expired_on")
    private String expiredOn;
    @Expose
    @SerializedName("id")
    private Integer id;
    /**
     * Gson accepts only a whole-number value here; a value such as 1.5 makes the parse throw a
     * JsonSyntaxException instead of being rounded.
     */
    @Expose
    @SerializedName("kkm")
    private Integer kkm;
    @Expose
    @SerializedName("lms_id")
    private Integer lmsId;
    @Expose
    @SerializedName("posted_date")
    private String postedDate;
    /**
     * Filled from the camelCase key quizQuestion, unlike AssessmentData, which reads its question
     * list from question; if the key is missing the list stays null rather than empty.
     */
    @Expose
    @SerializedName("quizQuestion")
    private List<QuizQuestion> quizQuestions;
    /**
     * quiz_status and status are separate keys, each stored exactly as sent with no fixed set of
     * allowed values, so checks must match the exact text.
     */
    @Expose
    @SerializedName("quiz_status")
    private String quizStatus;
    /**
     * Read from the camelCase key quizUser; null when the payload carries none.
     */
    @Expose
    @SerializedName("quizUser")
    private QuizUser quizUser;
    @Expose
    @SerializedName("start_date")
    private String startDate;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("thumbnail")
    private String thumbnail;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    @Expose
    @SerializedName("updated_by")
    private Integer updatedBy;
    @Expose
    @SerializedName("updated_by_user")
    private User updatedUser;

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

    public Integer getLmsId() {
        return lmsId;
    }

    public String getPostedDate() {
        return postedDate;
    }

    /**
     * Returns the stored list itself, so changes made by a caller alter this object.
     */
    public List<QuizQuestion> getQuizQuestions() {
        return quizQuestions;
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

    public Integer getUpdatedBy() {
        return updatedBy;
    }

    public User getUpdatedUser() {
        return updatedUser;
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

    public void setLmsId(Integer lmsId) {
        this.lmsId = lmsId;
    }

    public void setPostedDate(String postedDate) {
        this.postedDate = postedDate;
    }

    public void setQuizQuestions(List<QuizQuestion> quizQuestions) {
        this.quizQuestions = quizQuestions;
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

    public void setUpdatedBy(Integer updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUpdatedUser(User updatedUser) {
        this.updatedUser = updatedUser;
    }
}
