/*
 * Represents one recruitment-type record read from JSON through Gson, with every value except id
 * kept as a String, including the timestamps and the show_salary_range and status_post values. It
 * implements Serializable so Java serialization can write it whole, and each of its fields is a
 * String or an Integer, both of which serialize.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecruitmentType implements Serializable {

    /**
     * The display name comes from the JSON key "recruitment_type", not "name". Renaming the field
     * is harmless, but changing the annotation breaks parsing.
     */
    @SerializedName("recruitment_type")
    @Expose
    private String name;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("recruitment_request_id")
    @Expose
    private String recruitmentRequestId;
    /**
     * Kept as raw text. Nothing here converts it to a boolean or a number, so any check must
     * compare the string exactly as received.
     */
    @SerializedName("show_salary_range")
    @Expose
    private String showSalaryRange;
    @SerializedName("posting_date")
    @Expose
    private String postingDate;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("recruitment_type_id")
    @Expose
    private String recruitmentTypeId;

    @SerializedName("status_post")
    @Expose
    private String statusPost;

    /**
     * The only numeric field. It is a boxed Integer, so a missing "id" yields null, and unboxing
     * that into an int throws NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPostingDate() {
        return postingDate;
    }

    public String getRecruitmentRequestId() {
        return recruitmentRequestId;
    }

    public String getRecruitmentTypeId() {
        return recruitmentTypeId;
    }

    public String getShowSalaryRange() {
        return showSalaryRange;
    }

    public String getStatusPost() {
        return statusPost;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPostingDate(String postingDate) {
        this.postingDate = postingDate;
    }

    public void setRecruitmentRequestId(String recruitmentRequestId) {
        this.recruitmentRequestId = recruitmentRequestId;
    }

    public void setRecruitmentTypeId(String recruitmentTypeId) {
        this.recruitmentTypeId = recruitmentTypeId;
    }

    public void setShowSalaryRange(String showSalaryRange) {
        this.showSalaryRange = showSalaryRange;
    }

    public void setStatusPost(String statusPost) {
        this.statusPost = statusPost;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
