/*
 * Holds one tag attached to a recruitment request, as read from JSON by Gson: its own id, the
 * request id, the tag text and timestamps.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JobTag implements Serializable {
    @Expose
    @SerializedName("id")
    private Integer id;

    /**
     * An Integer, so Gson needs a JSON number or a numeric string here, and other text fails the
     * parse.
     */
    @Expose
    @SerializedName("recruitment_request_id")
    private Integer recruitmentRequestId;

    @Expose
    @SerializedName("tag")
    private String tag;


    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    public String getCreatedAt() {
        return createdAt;
    }
    public Integer getId() {
        return id;
    }
    public Integer getRecruitmentRequestId() {
        return recruitmentRequestId;
    }
    public String getTag() {
        return tag;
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
    /**
     * Despite its name, this parses projectId as a number and stores it in recruitmentRequestId.
     */
    public void setProjectId(String projectId) {
        // null clears the field and "42" stores 42, while " 42" or "abc" make Integer.valueOf
        // throw NumberFormatException and leave the old value in place.
        this.recruitmentRequestId = projectId == null ? null : Integer.valueOf(projectId);
    }
    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
