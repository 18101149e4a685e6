/*
 * Holds one step of an application's history as decoded by Gson: a status code and name, a phase,
 * a last-edit value and a list of ApplicationDetails. Only getStatus guards its value, returning
 * "" for null or empty so callers can compare it without a null check. The other getters may
 * return null.
 */
package id.co.gardetix.emhrmobile.models;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ApplicationHistories implements Serializable{
    @SerializedName("last_edit")
    @Expose
    private String last_edit;

    public String getLast_edit() {
        return last_edit;
    }

    public void setLast_edit(String last_edit) {
        this.last_edit = last_edit;
    }

    @SerializedName("status_name")
    @Expose
    private String statusName;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("phase")
    @Expose
    private String phase;
    /**
     * Filled from "details" and null when the key is absent; the getter returns the list itself,
     * so edits by callers change this object.
     */
    @SerializedName("details")
    @Expose
    private List<ApplicationDetails> applicationDetails;

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getStatus() {
        return TextUtils.isEmpty(status)?"":status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public List<ApplicationDetails> getApplicationDetails() {
        return applicationDetails;
    }

    public void setApplicationDetails(List<ApplicationDetails> applicationDetails) {
        this.applicationDetails = applicationDetails;
    }
}
