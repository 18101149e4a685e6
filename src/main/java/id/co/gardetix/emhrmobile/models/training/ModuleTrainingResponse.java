/*
 * Wraps a single-module reply: besides the inherited BaseResponse fields, Gson places the data
 * object into one ModuleTraining, left null when data is absent.
 */
package id.co.gardetix.emhrmobile.models.training;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import id.co.gardetix.emhrmobile.models.BaseResponse;

public class ModuleTrainingResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private ModuleTraining data;

    public ModuleTraining getData() {
        return data;
    }

    public void setData(ModuleTraining data) {
        this.data = data;
    }
}
