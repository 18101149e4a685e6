/*
 * Carries only the user's status string for a survey; it has no setter, so the value is set only
 * by deserialization.
 */
package id.co.gardetix.emhrmobile.models.polling_survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user's entry of a polling survey.
 */
public class PollingSurveyUser implements Serializable {
    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }
}
