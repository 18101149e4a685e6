/*
 * Holds one applicant's progress record as Gson parses it. It keeps ids linking it to a
 * recruitment request, an application and a user, plus a memo number and date, technical and
 * interview test results, remarks and schedules, an interview location, an onboarding date and a
 * cv value. Every field but id is a String stored exactly as received, and the getters and setters
 * read and write them without checks, so callers must parse dates and results themselves. As a
 * Serializable object it can be passed whole through Java serialization.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Internals implements Serializable {
    /**
     * Boxed, so an absent id is null rather than 0.
     */
    @Expose
    @SerializedName("id")
    private Integer id;

    /**
     * Text here, though JobTag parses the same key as an Integer, so compare the two as strings or
     * convert one first.
     */
    @Expose
    @SerializedName("recruitment_request_id")
    private String recruitmentRequestId;

    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("memo_number")
    private String memoNumber;

    @Expose
    @SerializedName("memo_date")
    private String memoDate;

    /**
     * Results and remarks are free strings, and no set of allowed values is enforced here.
     */
    @Expose
    @SerializedName("technical_test_result")
    private String technicalTestResult;

    @Expose
    @SerializedName("technical_test_remark")
    private String technicalTestRemark;

    /**
     * Schedules keep whatever date-time format the server sends; nothing here parses or validates
     * them.
     */
    @Expose
    @SerializedName("technical_test_schedule")
    private String technicalTestSchedule;

    @Expose
    @SerializedName("interview_test_result")
    private String interviewTestResult;

    @Expose
    @SerializedName("interview_test_remark")
    private String interviewTestRemark;

    @Expose
    @SerializedName("interview_test_location")
    private String interviewTestLocation;

    @Expose
    @SerializedName("interview_test_schedule")
    private String interviewTestSchedule;

    @Expose
    @SerializedName("onboard_date")
    private String onboardDate;

    /**
     * Under the same key cv, this class stores text while InternalRecruitment stores a
     * java.io.File, so the two values are not interchangeable.
     */
    @Expose
    @SerializedName("cv")
    private String cv;

    @Expose
    @SerializedName("recruitment_application_id")
    private String recruitmentApplicationId;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCv() {
        return cv;
    }

    public Integer getId() {
        return id;
    }

    public String getInterviewTestLocation() {
        return interviewTestLocation;
    }

    public String getInterviewTestRemark() {
        return interviewTestRemark;
    }

    public String getInterviewTestResult() {
        return interviewTestResult;
    }

    public String getInterviewTestSchedule() {
        return interviewTestSchedule;
    }

    public String getMemoDate() {
        return memoDate;
    }

    public String getMemoNumber() {
        return memoNumber;
    }

    public String getOnboardDate() {
        return onboardDate;
    }

    public String getRecruitmentApplicationId() {
        return recruitmentApplicationId;
    }

    /**
     * Returns the raw string, so a caller that needs a number must parse it and handle non-numeric
     * text.
     */
    public String getRecruitmentRequestId() {
        return recruitmentRequestId;
    }

    public String getTechnicalTestRemark() {
        return technicalTestRemark;
    }

    public String getTechnicalTestResult() {
        return technicalTestResult;
    }

    public String getTechnicalTestSchedule() {
        return technicalTestSchedule;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Setters assign the argument directly, null included, so a value is cleared by passing null.
     */
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCv(String cv) {
        this.cv = cv;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInterviewTestLocation(String interviewTestLocation) {
        this.interviewTestLocation = interviewTestLocation;
    }

    public void setInterviewTestRemark(String interviewTestRemark) {
        this.interviewTestRemark = interviewTestRemark;
    }

    public void setInterviewTestResult(String interviewTestResult) {
        this.interviewTestResult = interviewTestResult;
    }

    public void setInterviewTestSchedule(String interviewTestSchedule) {
        this.interviewTestSchedule = interviewTestSchedule;
    }

    public void setMemoDate(String memoDate) {
        this.memoDate = memoDate;
    }

    public void setMemoNumber(String memoNumber) {
        this.memoNumber = memoNumber;
    }

    public void setOnboardDate(String onboardDate) {
        this.onboardDate = onboardDate;
    }

    public void setRecruitmentApplicationId(String recruitmentApplicationId) {
        this.recruitmentApplicationId = recruitmentApplicationId;
    }

    public void setRecruitmentRequestId(String recruitmentRequestId) {
        this.recruitmentRequestId = recruitmentRequestId;
    }

    public void setTechnicalTestRemark(String technicalTestRemark) {
        this.technicalTestRemark = technicalTestRemark;
    }

    public void setTechnicalTestResult(String technicalTestResult) {
        this.technicalTestResult = technicalTestResult;
    }

    public void setTechnicalTestSchedule(String technicalTestSchedule) {
        this.technicalTestSchedule = technicalTestSchedule;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Stores the user id as text, like every other id field in this class except id.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
