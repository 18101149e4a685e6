/*
 * Holds five lists parsed by Gson from one JSON object: grades, recruitment types, employment
 * types, branches and positions. Each list is bound to the key named in its @SerializedName. The
 * class only stores and returns the lists it is given. A key missing from the JSON leaves its list
 * null rather than empty, so check for null before iterating.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecruitmentRequestParamsData {

    @SerializedName("grade")
    @Expose
    private List<Grade> grade;
    /**
     * The JSON key is the singular "recruitment_type" while the field and accessors use the
     * plural. The annotation, not the field name, decides the key.
     */
    @SerializedName("recruitment_type")
    @Expose
    private List<RecruitmentType> recruitmentTypes;
    @SerializedName("employment_type")
    @Expose
    private List<EmploymentType> employmentTypes;
    @SerializedName("branch")
    @Expose
    private List<Branch> branches;
    @SerializedName("position")
    @Expose
    private List<Position> position;

    public List<Grade> getGrade() {
        return grade;
    }

    public List<RecruitmentType> getRecruitmentTypes() {
        return recruitmentTypes;
    }

    public List<EmploymentType> getEmploymentTypes() {
        return employmentTypes;
    }

    public List<Branch> getBranches() {
        return branches;
    }

    public List<Position> getPosition() {
        return position;
    }

    public void setGrade(List<Grade> grade) {
        this.grade = grade;
    }

    public void setRecruitmentTypes(List<RecruitmentType> recruitmentTypes) {
        this.recruitmentTypes = recruitmentTypes;
    }

    public void setEmploymentTypes(List<EmploymentType> employmentTypes) {
        this.employmentTypes = employmentTypes;
    }

    public void setBranches(List<Branch> branches) {
        this.branches = branches;
    }

    public void setPosition(List<Position> position) {
        this.position = position;
    }
}
