/*
 * Wraps an assessment reply: Gson fills the inherited BaseResponse fields and puts the data object
 * into an AssessmentData, which stays null if data is missing.
 */
package id.co.gardetix.emhrmobile.models.training;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import id.co.gardetix.emhrmobile.models.BaseResponse;

public class AssessmentsResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private AssessmentData data;

    public AssessmentData getData() {
        return data;
    }

    public void setData(AssessmentData data) {
        this.data = data;
    }
}
