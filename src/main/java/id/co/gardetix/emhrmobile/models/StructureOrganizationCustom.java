/*
 * Holds one record parsed by Gson from JSON: the name, description, requirement and
 * remote_attendance text, several *_id references, user_created and timestamps. Every field except
 * id is a String. It implements Serializable so the whole record can go through Java
 * serialization. No getter transforms its value, so a missing key comes back as null.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StructureOrganizationCustom implements Serializable {

    @SerializedName("user_created")
    @Expose
    private String userCreated;

    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("grade_id")
    @Expose
    private String gradeId;
    /**
     * Kept as the raw server string. Nothing here turns it into a boolean, so a check must compare
     * the exact text received.
     */
    @SerializedName("remote_attendance")
    @Expose
    private String remoteAttendance;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("requirement")
    @Expose
    private String requirement;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * Like grade_id, project_id and the two organisasi_* ids, this is held as a String while id is
     * an Integer. Matching it against another record's id needs a conversion: String.valueOf(12)
     * gives "12", but a value sent as "12.0" would not match.
     */
    @SerializedName("parent_id")
    @Expose
    private String parentId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("project_id")
    @Expose
    private String projectId;
    /**
     * Boxed Integer, so an absent "id" stays null and unboxing it throws NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("organisasi_division_id")
    @Expose
    private String organisasiDivisionId;
    @SerializedName("organisasi_position_id")
    @Expose
    private String organisasiPositionId;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    public String getGradeId() {
        return gradeId;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Returns null, not a placeholder, when name is missing, unlike the name getters of SubGrade
     * and Shift.
     */
    public String getName() {
        return name;
    }

    public String getOrganisasiDivisionId() {
        return organisasiDivisionId;
    }

    public String getOrganisasiPositionId() {
        return organisasiPositionId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getRemoteAttendance() {
        return remoteAttendance;
    }

    public String getRequirement() {
        return requirement;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserCreated() {
        return userCreated;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrganisasiDivisionId(String organisasiDivisionId) {
        this.organisasiDivisionId = organisasiDivisionId;
    }

    public void setOrganisasiPositionId(String organisasiPositionId) {
        this.organisasiPositionId = organisasiPositionId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setRemoteAttendance(String remoteAttendance) {
        this.remoteAttendance = remoteAttendance;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserCreated(String userCreated) {
        this.userCreated = userCreated;
    }
}
