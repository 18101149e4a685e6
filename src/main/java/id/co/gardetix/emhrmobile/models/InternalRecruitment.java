/*
 * Holds one recruitment record as Gson parses it from JSON. Each field is bound to a snake_case
 * key through @SerializedName and marked @Expose, and the getters and setters read and write the
 * fields with no checks or conversion. Most values, including salaries, headcount, ids and dates,
 * are kept as text exactly as received. Branch, category and tags are nested objects, isApplied is
 * a primitive boolean and cv is a java.io.File. Because the class is Serializable, a whole
 * instance, including its nested objects, can be written with Java serialization.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes branchId, jobCategory, each JobTag in listTag and
 * cv, so their runtime classes must be Serializable or ObjectOutputStream throws
 * NotSerializableException.
 */
public class InternalRecruitment implements Serializable {
    /**
     * Boxed, so it stays null when the response has no id instead of defaulting to 0.
     */
    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("job_desc")
    private String jobDesc;

    @Expose
    @SerializedName("job_requirement")
    private String jobRequirement;

    /**
     * Bound to the JSON key recruitment_id, while the field and its accessors use the spelling
     * recruitmendId, so code must call getRecruitmendId and setRecruitmendId.
     */
    @Expose
    @SerializedName("recruitment_id")
    private String recruitmendId;

    @Expose
    @SerializedName("last_posted_date")
    private String lastPostedDate;

    @Expose
    @SerializedName("job_position")
    private String jobPosition;

    @Expose
    @SerializedName("posting_date")
    private String postingDate;

    @Expose
    @SerializedName("status_post")
    private String statusPost;

    /**
     * Although the key is branch_id, the value is parsed into a Branch object, so the JSON at this
     * key must be an object or null; a bare number or string there makes Gson fail the whole
     * parse.
     */
    @Expose
    @SerializedName("branch_id")
    private Branch branchId;

    /**
     * Read from the key category, not job_category.
     */
    @Expose
    @SerializedName("category")
    private JobCategory jobCategory;

    /**
     * Kept as a String, so callers must parse it before comparing or formatting amounts; Gson also
     * accepts a JSON number here and stores its text form, so 5000000 becomes "5000000".
     */
    @Expose
    @SerializedName("min_salary")
    private String minSalary;

    @Expose
    @SerializedName("max_salary")
    private String maxSalary;

    /**
     * A String, not a boolean, so the caller has to interpret whatever flag text arrives here.
     */
    @Expose
    @SerializedName("show_salary_range")
    private String showSalaryRange;

    @Expose
    @SerializedName("additional_information")
    private String additionalInformation;

    @Expose
    @SerializedName("benefit")
    private String benefit;

    @Expose
    @SerializedName("expired_date")
    private String expiredDate;

    @Expose
    @SerializedName("employment_type")
    private String employmentType;

    @Expose
    @SerializedName("contract_duration")
    private String contractDuration;

    /**
     * Also text, so parse it before using it as a count.
     */
    @Expose
    @SerializedName("headcount")
    private String headcount;

    /**
     * Each element of the tags array becomes a JobTag; when the key is absent the list is null,
     * not empty.
     */
    @Expose
    @SerializedName("tags")
    private List<JobTag> listTag;

    @Expose
    @SerializedName("subgrade_id")
    private String subgradeId;

    @Expose
    @SerializedName("project_id")
    private String projectId;

    @Expose
    @SerializedName("recruitment_type_id")
    private String recruitmentTypeId;

    @Expose
    @SerializedName("structure_organization_custom_id")
    private String structureOrganizationCustomId;

    /**
     * A primitive, so a missing or null is_applied leaves it false, and getIsApplied never returns
     * null.
     */
    @Expose
    @SerializedName("is_applied")
    private boolean isApplied;

    @Expose
    @SerializedName("recruiter_id")
    private String recruiterID;

    @Expose
    @SerializedName("requestor_id")
    private String requestorId;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("request_number")
    private String requestNumber;

    @Expose
    @SerializedName("expected_date")
    private String expectedDate;

    @Expose
    @SerializedName("reason")
    private String reason;

    /**
     * The approval_hr keys map to fields spelled approvarHr, and the accessors for these fields
     * use that spelling too.
     */
    @Expose
    @SerializedName("approval_hr")
    private String approvarHr;

    @Expose
    @SerializedName("approval_hr_user_id")
    private String approvarHrUserId;

    @Expose
    @SerializedName("approval_hr_date")
    private String approvarHrDate;

    @Expose
    @SerializedName("approval_user")
    private String approvarUser;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    /**
     * Unlike the string fields, this is a java.io.File, so it names a file-system path rather than
     * carrying text; Java serialization writes it together with the rest of the object.
     */
    @Expose
    @SerializedName("cv")
    private File cv;
    @Expose
    @SerializedName("cover_letter")
    private String coverLetter;

    public String getAdditionalInformation() {
        return additionalInformation;
    }

    public String getApprovarHr() {
        return approvarHr;
    }

    public String getApprovarHrDate() {
        return approvarHrDate;
    }

    public String getApprovarHrUserId() {
        return approvarHrUserId;
    }

    public String getApprovarUser() {
        return approvarUser;
    }

    public String getBenefit() {
        return benefit;
    }

    public Branch getBranchId() {
        return branchId;
    }

    public String getContractDuration() {
        return contractDuration;
    }

    public String getCoverLetter() {
        return coverLetter;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public File getCv() {
        return cv;
    }

    public String getEmploymentType() {
        return employmentType;
    }

    public String getExpectedDate() {
        return expectedDate;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public String getHeadcount() {
        return headcount;
    }

    public Integer getId() {
        return id;
    }

    public boolean getIsApplied() {
        return isApplied;
    }

    public JobCategory getJobCategory() {
        return jobCategory;
    }

    public String getJobDesc() {
        return jobDesc;
    }

    public String getJobPosition() {
        return jobPosition;
    }

    public String getJobRequirement() {
        return jobRequirement;
    }

    public String getLastPostedDate() {
        return lastPostedDate;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing tags through it changes
     * this object.
     */
    public List<JobTag> getListTag() {
        return listTag;
    }

    public String getMaxSalary() {
        return maxSalary;
    }

    public String getMinSalary() {
        return minSalary;
    }

    public String getPostingDate() {
        return postingDate;
    }
    public String getProjectId() {
        return projectId;
    }
    public String getReason() {
        return reason;
    }
    public String getRecruiterID() {
        return recruiterID;
    }
    public String getRecruitmendId() {
        return recruitmendId;
    }
    /**
     * Reads recruitmentRequestId, which is declared just below; the order of field declarations
     * has no effect here in Java.
     */
    public String getRecruitmentRequestId() {
        return recruitmentRequestId;
    }

    /**
     * Bound to recruitment_request_id and kept as text like the other ids in this class, whereas
     * JobTag stores the same key as an Integer.
     */
    @Expose
    @SerializedName("recruitment_request_id")
    private String recruitmentRequestId;

    public String getRecruitmentTypeId() {
        return recruitmentTypeId;
    }
    public String getRequestNumber() {
        return requestNumber;
    }
    public String getRequestorId() {
        return requestorId;
    }
    public String getShowSalaryRange() {
        return showSalaryRange;
    }
    public String getStatus() {
        return status;
    }
    public String getStatusPost() {
        return statusPost;
    }
    public String getStructureOrganizationCustomId() {
        return structureOrganizationCustomId;
    }
    public String getSubgradeId() {
        return subgradeId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Setters store the argument as given, null included, and keep no link between related fields
     * such as minSalary and maxSalary.
     */
    public void setAdditionalInformation(String additionalInformation) {
        this.additionalInformation = additionalInformation;
    }

    public void setApprovarHr(String approvarHr) {
        this.approvarHr = approvarHr;
    }

    public void setApprovarHrDate(String approvarHrDate) {
        this.approvarHrDate = approvarHrDate;
    }

    public void setApprovarHrUserId(String approvarHrUserId) {
        this.approvarHrUserId = approvarHrUserId;
    }

    public void setApprovarUser(String approvarUser) {
        this.approvarUser = approvarUser;
    }

    public void setBenefit(String benefit) {
        this.benefit = benefit;
    }

    public void setBranchId(Branch branchId) {
        this.branchId = branchId;
    }

    public void setContractDuration(String contractDuration) {
        this.contractDuration = contractDuration;
    }

    public void setCoverLetter(String coverLetter) {
        this.coverLetter = coverLetter;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Stores the File reference only; the file is not read, checked for existence or copied.
     */
    public void setCv(File cv) {
        this.cv = cv;
    }

    public void setEmploymentType(String employmentType) {
        this.employmentType = employmentType;
    }

    public void setExpectedDate(String expectedDate) {
        this.expectedDate = expectedDate;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public void setHeadcount(String headcount) {
        this.headcount = headcount;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * This setter takes a primitive, so it cannot set the flag to null.
     */
    public void setIsApplied(boolean isApplied){
        this.isApplied = isApplied;
    }

    public void setJobCategory(JobCategory jobCategory) {
        this.jobCategory = jobCategory;
    }

    public void setJobDesc(String jobDesc) {
        this.jobDesc = jobDesc;
    }

    public void setJobPosition(String jobPosition) {
        this.jobPosition = jobPosition;
    }

    public void setJobRequirement(String jobRequirement) {
        this.jobRequirement = jobRequirement;
    }

    public void setLastPostedDate(String lastPostedDate) {
        this.lastPostedDate = lastPostedDate;
    }

    /**
     * Keeps the caller's list instance, so later changes to that list show up in this object.
     */
    public void setListTag(List<JobTag> listTag) {
        this.listTag = listTag;
    }

    public void setMaxSalary(String maxSalary) {
        this.maxSalary = maxSalary;
    }

    public void setMinSalary(String minSalary) {
        this.minSalary = minSalary;
    }

    public void setPostingDate(String postingDate) {
        this.postingDate = postingDate;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRecruiterID(String recruiterID) {
        this.recruiterID = recruiterID;
    }

    /**
     * Writes the value that Gson reads and writes under recruitment_id.
     */
    public void setRecruitmendId(String recruitmendId) {
        this.recruitmendId = recruitmendId;
    }

    public void setRecruitmentRequestId(String recruitmentRequestId) {
        this.recruitmentRequestId = recruitmentRequestId;
    }

    public void setRecruitmentTypeId(String recruitmentTypeId) {
        this.recruitmentTypeId = recruitmentTypeId;
    }

    public void setRequestNumber(String requestNumber) {
        this.requestNumber = requestNumber;
    }

    public void setRequestorId(String requestorId) {
        this.requestorId = requestorId;
    }

    public void setShowSalaryRange(String showSalaryRange) {
        this.showSalaryRange = showSalaryRange;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusPost(String statusPost) {
        this.statusPost = statusPost;
    }

    public void setStructureOrganizationCustomId(String structureOrganizationCustomId) {
        this.structureOrganizationCustomId = structureOrganizationCustomId;
    }

    public void setSubgradeId(String subgradeId) {
        this.subgradeId = subgradeId;
    }

    /**
     * Timestamps such as createdAt and updatedAt are plain strings, and nothing here parses or
     * orders them.
     */
    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
