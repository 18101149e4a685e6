/*
 * Holds one training as parsed by Gson: its schedule, category, syllabus and audit data, the
 * module list under modules, the assessment list under courses, and progress counts for each.
 * Every value is stored as the JSON sends it and returned by plain getters and setters, and
 * nothing recomputes the counts from the lists. Dates and statuses remain raw strings, and absent
 * keys leave boxed numbers and lists null.
 */
package id.co.gardetix.emhrmobile.models.training;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import id.co.gardetix.emhrmobile.models.User;

import java.util.List;

public class TrainingDetail {
    /**
     * The three course keys fill the assessment counters: course_result into assesmentResult,
     * course_checked into assessmentChecked and courses_total into assessmentTotal.
     */
    @Expose
    @SerializedName("course_result")
    private Integer assesmentResult;
    @Expose
    @SerializedName("course_checked")
    private Integer assessmentChecked;
    /**
     * courses_total is taken as sent, not counted from the courses list; a payload with
     * courses_total 4 and two entries under courses gives getAssessmentTotal() 4 but
     * getAssessments().size() 2.
     */
    @Expose
    @SerializedName("courses_total")
    private Integer assessmentTotal;
    /**
     * Filled from key courses, and null rather than empty when that key is missing; the getter
     * returns the stored list itself.
     */
    @Expose
    @SerializedName("courses")
    private List<Assessment> assessments;
    /**
     * category holds the text and category_id the number, both stored as sent with nothing here
     * keeping them consistent.
     */
    @Expose
    @SerializedName("category")
    private String category;
    @Expose
    @SerializedName("category_id")
    private Integer categoryId;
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
    @Expose
    @SerializedName("end_date")
    private String endDate;
    @Expose
    @SerializedName("id")
    private Integer id;
    /**
     * The list returned by getModules() is the stored reference, so a caller editing it changes
     * this object.
     */
    @Expose
    @SerializedName("modules")
    private List<ModuleTraining> modules;
    /**
     * modules_read and modules_total come straight from the payload; with modules_read 3 and
     * modules_total 5 a caller sees 3 and 5 even if the modules list holds a different number of
     * entries or shows other read states.
     */
    @Expose
    @SerializedName("modules_read")
    private Integer modulesRead;
    @Expose
    @SerializedName("modules_total")
    private Integer modulesTotal;
    /**
     * start_date and end_date stay raw strings with no format enforced, so any ordering or range
     * check needs the caller to parse them.
     */
    @Expose
    @SerializedName("start_date")
    private String startDate;
    /**
     * Any status text sent is kept; no set of allowed values is enforced here.
     */
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("syllabus")
    private String syllabus;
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

    /**
     * Returns null when course_result was absent, so unboxing it to int without a check throws
     * NullPointerException.
     */
    public Integer getAssesmentResult() {
        return assesmentResult;
    }

    public Integer getAssessmentChecked() {
        return assessmentChecked;
    }

    public Integer getAssessmentTotal() {
        return assessmentTotal;
    }

    public List<Assessment> getAssessments() {
        return assessments;
    }

    public String getCategory() {
        return category;
    }

    public Integer getCategoryId() {
        return categoryId;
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

    public Integer getId() {
        return id;
    }

    public List<ModuleTraining> getModules() {
        return modules;
    }

    public Integer getModulesRead() {
        return modulesRead;
    }

    public Integer getModulesTotal() {
        return modulesTotal;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public String getSyllabus() {
        return syllabus;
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

    public void setAssesmentResult(Integer assesmentResult) {
        this.assesmentResult = assesmentResult;
    }

    public void setAssessmentChecked(Integer assessmentChecked) {
        this.assessmentChecked = assessmentChecked;
    }

    public void setAssessmentTotal(Integer assessmentTotal) {
        this.assessmentTotal = assessmentTotal;
    }

    public void setAssessments(List<Assessment> assessments) {
        this.assessments = assessments;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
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

    public void setId(Integer id) {
        this.id = id;
    }

    public void setModules(List<ModuleTraining> modules) {
        this.modules = modules;
    }

    public void setModulesRead(Integer modulesRead) {
        this.modulesRead = modulesRead;
    }

    public void setModulesTotal(Integer modulesTotal) {
        this.modulesTotal = modulesTotal;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSyllabus(String syllabus) {
        this.syllabus = syllabus;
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
