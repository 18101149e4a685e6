/*
 * Pairs one application summary with its history entries; Java serialization writes both nested
 * objects, so their types must be Serializable as well.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One of the user's job applications with its history.
 */
public class RecruitmentApplication implements Serializable {
    @SerializedName("application")
    @Expose
    private RecruitmentApplicationDetail application;

    /**
     * History entries in JSON array order; null when the response omits the key.
     */
    @SerializedName("application_histories")
    @Expose
    private List<ApplicationHistories> applicationHistories;

    public RecruitmentApplicationDetail getApplication() {
        return application;
    }

    public List<ApplicationHistories> getApplicationHistories() {
        return applicationHistories;
    }
}
