/*
 * Maps one module entry from a JSON payload via Gson, binding each field to the snake_case key
 * named in its SerializedName, for example modul_name to modulName. It only holds values: getters
 * and setters read and write the fields directly with no checks or conversion, and the timestamps
 * stay as the strings received.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Module {

    /**
     * Expose on a field matters only if the Gson instance is built to exclude unexposed fields; in
     * that case every field here is both read and written.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("modul_name")
    @Expose
    private String modulName;
    @SerializedName("client_name")
    @Expose
    private String clientName;
    @SerializedName("project_name")
    @Expose
    private String projectName;
    @SerializedName("project_id")
    @Expose
    private String projectId;
    /**
     * The numeric fields are boxed Integer, so a missing or null key leaves them null, and
     * unboxing one into an int, for example to compare it with 0, throws NullPointerException.
     */
    @SerializedName("limit_user")
    @Expose
    private Integer limitUser;
    @SerializedName("notification")
    @Expose
    private Integer notification;
    /**
     * The four waiting counters share their names with the counters on Menu, which stores them as
     * primitive ints that default to 0 instead of null.
     */
    @SerializedName("waiting_claim")
    @Expose
    private Integer waitingClaim;
    @SerializedName("waiting_request")
    @Expose
    private Integer waitingRequest;
    @SerializedName("waiting_approval")
    @Expose
    private Integer waitingApproval;
    @SerializedName("waiting_action")
    @Expose
    private Integer waitingAction;
    @SerializedName("crm_product_id")
    @Expose
    private String crmProductId;
    /**
     * Timestamps are kept exactly as received, as strings; no date parsing takes place in this
     * class.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public String getClientName() {
        return clientName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCrmProductId() {
        return crmProductId;
    }

    public String getId() {
        return id;
    }

    public Integer getLimitUser() {
        return limitUser;
    }

    public String getModulName() {
        return modulName;
    }

    public Integer getNotification() {
        return notification;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Integer getWaitingAction() {
        return waitingAction;
    }

    public Integer getWaitingApproval() {
        return waitingApproval;
    }

    public Integer getWaitingClaim() {
        return waitingClaim;
    }

    public Integer getWaitingRequest() {
        return waitingRequest;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCrmProductId(String crmProductId) {
        this.crmProductId = crmProductId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLimitUser(Integer limitUser) {
        this.limitUser = limitUser;
    }

    public void setModulName(String modulName) {
        this.modulName = modulName;
    }

    public void setNotification(Integer notification) {
        this.notification = notification;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setWaitingAction(Integer waitingAction) {
        this.waitingAction = waitingAction;
    }

    public void setWaitingApproval(Integer waitingApproval) {
        this.waitingApproval = waitingApproval;
    }

    public void setWaitingClaim(Integer waitingClaim) {
        this.waitingClaim = waitingClaim;
    }

    public void setWaitingRequest(Integer waitingRequest) {
        this.waitingRequest = waitingRequest;
    }
}
