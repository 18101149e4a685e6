/*
 * Gson fills this manpower request from JSON, including nested lookups such as branch, grade and
 * employment type and lists of recruitment types, interviewers and approval history. The setters
 * cover id and the form fields, so an instance can also be built in code; fields without setters
 * stay null in such an instance. Salaries and headcount are kept as strings.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Manpower request raised by a manager, with its approval chain.
 */
public class RecruitmentRequest {
    /**
     * Settable so code can make an instance that identifies an existing request; Gson skips null
     * fields by default, so an instance with only its id set serializes to little more than that
     * id.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("request_number")
    @Expose
    private String requestNumber;

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Numeric id under "position", separate from the text in jobPosition; the two have separate
     * setters, and nothing here keeps them in step.
     */
    @SerializedName("position")
    @Expose
    private Integer position;

    @SerializedName("job_position")
    @Expose
    private String jobPosition;

    @SerializedName("job_category")
    @Expose
    private JobCategory jobCategory;

    @SerializedName("requestor")
    @Expose
    private Requestor requestor;

    /**
     * Requestor, recruiter and approver_hr are nested objects; recruiter and approver_hr share the
     * ApproverHR type.
     */
    @SerializedName("recruiter")
    @Expose
    private ApproverHR recruiter;

    @SerializedName("branch")
    @Expose
    private Branch branch;

    @SerializedName("grade")
    @Expose
    private Grade grade;

    @SerializedName("subgrade")
    @Expose
    private SubGrade subgrade;

    @SerializedName("employment_type")
    @Expose
    private EmploymentType employmentType;

    /**
     * The JSON key is singular but holds an array; the field is null when the key is absent.
     */
    @SerializedName("recruitment_type")
    @Expose
    private List<RecruitmentType> recruitmentTypeList;

    @SerializedName("interviewers")
    @Expose
    private List<Interviewer> interviewers;

    /**
     * Salary bounds are strings; nothing here checks that they parse as numbers or that the
     * minimum is not above the maximum.
     */
    @SerializedName("min_salary")
    @Expose
    private String minSalary;

    @SerializedName("max_salary")
    @Expose
    private String maxSalary;

    @SerializedName("job_desc")
    @Expose
    private String jobDesc;

    @SerializedName("job_requirement")
    @Expose
    private String jobRequirement;

    @SerializedName("benefit")
    @Expose
    private String benefit;

    @SerializedName("reason")
    @Expose
    private String reason;

    /**
     * A string, so any arithmetic on the count needs parsing by the reader, and a non-numeric
     * value would fail there, not here.
     */
    @SerializedName("headcount")
    @Expose
    private String headcount;

    @SerializedName("expected_date")
    @Expose
    private String expectedDate;

    @SerializedName("contract_duration")
    @Expose
    private String contractDuration;

    @SerializedName("additional_information")
    @Expose
    private String additionalInformation;

    /**
     * The HR approval value, its date and the approver object arrive as three separate keys; the
     * getters keep the underscore spelling for approval_hr and approver_hr, and none of the three
     * has a setter.
     */
    @SerializedName("approval_hr")
    @Expose
    private String approval_hr;

    @SerializedName("approval_hr_date")
    @Expose
    private String approvalHrDate;

    @SerializedName("approver_hr")
    @Expose
    private ApproverHR approver_hr;

    @SerializedName("approval_user")
    @Expose
    private String approvalUser;

    /**
     * Approval steps in JSON array order; read-only here.
     */
    @SerializedName("history_approval")
    @Expose
    private List<HistoryApproval> historyApproval;

    /**
     * Read-only creation time, kept as the raw string.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public Integer getId() {
        return id;
    }

    public String getRequestNumber() {
        return requestNumber;
    }

    public String getStatus() {
        return status;
    }

    public Integer getPosition() {
        return position;
    }

    public String getJobPosition() {
        return jobPosition;
    }

    public JobCategory getJobCategory() {
        return jobCategory;
    }

    public Requestor getRequestor() {
        return requestor;
    }

    public ApproverHR getRecruiter() {
        return recruiter;
    }

    public Branch getBranch() {
        return branch;
    }

    public Grade getGrade() {
        return grade;
    }

    public SubGrade getSubgrade() {
        return subgrade;
    }

    public EmploymentType getEmploymentType() {
        return employmentType;
    }

    public List<RecruitmentType> getRecruitmentTypeList() {
        return recruitmentTypeList;
    }

    public List<Interviewer> getInterviewers() {
        return interviewers;
    }

    public String getMinSalary() {
        return minSalary;
    }

    public String getMaxSalary() {
        return maxSalary;
    }

    public String getJobDesc() {
        return jobDesc;
    }

    public String getJobRequirement() {
        return jobRequirement;
    }

    public String getBenefit() {
        return benefit;
    }

    public String getReason() {
        return reason;
    }

    public String getHeadcount() {
        return headcount;
    }

    public String getExpectedDate() {
        return expectedDate;
    }

    public String getContractDuration() {
        return contractDuration;
    }

    public String getAdditionalInformation() {
        return additionalInformation;
    }

    public String getApproval_hr() {
        return approval_hr;
    }

    public String getApprovalHrDate() {
        return approvalHrDate;
    }

    public ApproverHR getApprover_hr() {
        return approver_hr;
    }

    public String getApprovalUser() {
        return approvalUser;
    }

    public List<HistoryApproval> getHistoryApproval() {
        return historyApproval;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * The setters store values as given, with no validation or copying; status, request number,
     * recruiter, job category, recruitment types, interviewers and all approval data have no
     * setters.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setJobPosition(String jobPosition) {
        this.jobPosition = jobPosition;
    }

    /**
     * Stores the nested object reference itself, so later changes to that object show through this
     * request.
     */
    public void setRequestor(Requestor requestor) {
        this.requestor = requestor;
    }

    public void setBranch(Branch branch) {
        this.branch = branch;
    }

    public void setGrade(Grade grade) {
        this.grade = grade;
    }

    public void setSubgrade(SubGrade subgrade) {
        this.subgrade = subgrade;
    }

    public void setEmploymentType(EmploymentType employmentType) {
        this.employmentType = employmentType;
    }

    public void setMinSalary(String minSalary) {
        this.minSalary = minSalary;
    }

    public void setMaxSalary(String maxSalary) {
        this.maxSalary = maxSalary;
    }

    public void setJobDesc(String jobDesc) {
        this.jobDesc = jobDesc;
    }

    public void setJobRequirement(String jobRequirement) {
        this.jobRequirement = jobRequirement;
    }

    public void setBenefit(String benefit) {
        this.benefit = benefit;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Takes the headcount as text to match the string field, so the caller formats a number before
     * setting it.
     */
    public void setHeadcount(String headcount) {
        this.headcount = headcount;
    }

    public void setExpectedDate(String expectedDate) {
        this.expectedDate = expectedDate;
    }

    public void setContractDuration(String contractDuration) {
        this.contractDuration = contractDuration;
    }

    public void setAdditionalInformation(String additionalInformation) {
        this.additionalInformation = additionalInformation;
    }
}
