/*
 * Flat, read-only summary that Gson fills; every field, the request date and status included, is
 * the raw string from the response.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Summary of a job application.
 */
public class RecruitmentApplicationDetail implements Serializable {
    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("position")
    @Expose
    private String position;

    @SerializedName("branch")
    @Expose
    private String branch;

    /**
     * Not parsed here, so any date formatting or comparison has to be done by the code that reads
     * it.
     */
    @SerializedName("date_request")
    @Expose
    private String dateRequest;

    @SerializedName("status")
    @Expose
    private String status;

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getBranch() {
        return branch;
    }

    public String getDateRequest() {
        return dateRequest;
    }

    public String getStatus() {
        return status;
    }
}
