/*
 * Holds one overtime record mapped by Gson: a claim date, two status codes, the owner's user id
 * and nested User, timestamps, an approval history and a list of detail entries. Being
 * Serializable, it can be written whole by Java serialization, which succeeds only if User,
 * HistoryApprovalOvertime and OvertimeDetail are serializable as well.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Overtime implements Serializable{

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("date_claim")
    @Expose
    private String dateClaim;
    /**
     * The status fields are boxed Integer and stay null when their keys are absent, so compare
     * them with equals or check for null before unboxing.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("status_claim")
    @Expose
    private Integer statusClaim;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * The nested user and the plain userId come from separate keys, so either one can be present
     * without the other.
     */
    @SerializedName("user")
    @Expose
    private User user;
    @SerializedName("history_approval")
    @Expose
    private List<HistoryApprovalOvertime> historyApproval = null;
    @SerializedName("details")
    @Expose
    private List<OvertimeDetail> details = null;

    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * Returns the stored claim date string typed as Object, so a caller that needs String methods
     * must cast it.
     */
    public Object getDateClaim() {
        return dateClaim;
    }

    public List<OvertimeDetail> getDetails() {
        return details;
    }

    public List<HistoryApprovalOvertime> getHistoryApproval() {
        return historyApproval;
    }

    public Integer getId() {
        return id;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getStatusClaim() {
        return statusClaim;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public User getUser() {
        return user;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDateClaim(String dateClaim) {
        this.dateClaim = dateClaim;
    }

    public void setDetails(List<OvertimeDetail> details) {
        this.details = details;
    }

    public void setHistoryApproval(List<HistoryApprovalOvertime> historyApproval) {
        this.historyApproval = historyApproval;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStatusClaim(Integer statusClaim) {
        this.statusClaim = statusClaim;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
