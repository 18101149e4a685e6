/*
 * Wraps the reply for a single training: Gson fills the inherited BaseResponse fields and parses
 * the data object into one TrainingDetail, null when absent.
 */
package id.co.gardetix.emhrmobile.models.training;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import id.co.gardetix.emhrmobile.models.BaseResponse;

public class TrainingDetailResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private TrainingDetail data;

    public TrainingDetail getData() {
        return data;
    }

    public void setData(TrainingDetail data) {
        this.data = data;
    }
}
