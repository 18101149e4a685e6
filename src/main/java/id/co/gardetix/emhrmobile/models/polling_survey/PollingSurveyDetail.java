/*
 * Describes a polling survey as both the paged list in PollingSurveyDashboard and the single-item
 * PollingSurveyDetailResponse deliver it. It holds texts, a type string, the author, date strings,
 * the question list, a PollingSurveyUser record with a status string, and two participation
 * counts. Every field is a boxed value or an object reference, so any key the server leaves out
 * reads back as null. As a Serializable type, a full object serializes only if User,
 * PollingSurveyUser and Question are Serializable too.
 */
package id.co.gardetix.emhrmobile.models.polling_survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import id.co.gardetix.emhrmobile.models.User;

import java.io.Serializable;
import java.util.List;

public class PollingSurveyDetail implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * type is a free string taken from "type"; no check here limits it to known values, so callers
     * that branch on it must handle unexpected text.
     */
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("created_by")
    @Expose
    private Integer createdBy;
    /**
     * status describes the survey itself, while pollingSurveyStatusUser below comes from the
     * separate key "polling_survey_user_status". They are parsed independently and may differ.
     */
    @SerializedName("status")
    @Expose
    private String status;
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
    /**
     * created_by_user is parsed into a full User, separate from the numeric createdBy; either may
     * be present without the other.
     */
    @SerializedName("created_by_user")
    @Expose
    private User createdUser;
    /**
     * questions is null rather than empty when the key is absent, so check it before looping.
     */
    @SerializedName("questions")
    @Expose
    private List<Question> questions;
    /**
     * Stays null when "polling_survey_user" is absent or JSON null; getPollingSurveyUser returns
     * it with no fallback.
     */
    @SerializedName("polling_survey_user")
    @Expose
    private PollingSurveyUser pollingSurveyUser;

    @SerializedName("polling_survey_user_status")
    @Expose
    private String pollingSurveyStatusUser;

    /**
     * Both counts are boxed and independent. Nothing here checks that submittedUsers is at most
     * allUsers, and unboxing either one when its key was absent throws NullPointerException.
     */
    @SerializedName("all_users")
    @Expose
    private Integer allUsers;
    @SerializedName("submitted_users")
    @Expose
    private Integer submittedUsers;

    public Integer getAllUsers() {
        return allUsers;
    }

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

    public String getPollingSurveyStatusUser() {
        return pollingSurveyStatusUser;
    }

    public PollingSurveyUser getPollingSurveyUser() {
        return pollingSurveyUser;
    }

    public String getPostedDate() {
        return postedDate;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public Integer getSubmittedUsers() {
        return submittedUsers;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setAllUsers(Integer allUsers) {
        this.allUsers = allUsers;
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

    public void setPollingSurveyStatusUser(String pollingSurveyStatusUser) {
        this.pollingSurveyStatusUser = pollingSurveyStatusUser;
    }

    public void setPollingSurveyUser(PollingSurveyUser pollingSurveyUser) {
        this.pollingSurveyUser = pollingSurveyUser;
    }

    public void setPostedDate(String postedDate) {
        this.postedDate = postedDate;
    }

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubmittedUsers(Integer submittedUsers) {
        this.submittedUsers = submittedUsers;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
