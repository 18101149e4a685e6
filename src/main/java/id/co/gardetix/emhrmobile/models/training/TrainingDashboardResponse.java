/*
 * Wraps the dashboard reply so the data object parses into a TrainingDashboard; the field sits
 * after its accessors, which does not change how Gson binds it.
 */
package id.co.gardetix.emhrmobile.models.training;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import id.co.gardetix.emhrmobile.models.BaseResponse;

public class TrainingDashboardResponse extends BaseResponse {
    public TrainingDashboard getData() {
        return data;
    }

    public void setData(TrainingDashboard data) {
        this.data = data;
    }

    @Expose
    @SerializedName("data")
    private TrainingDashboard data;
}
