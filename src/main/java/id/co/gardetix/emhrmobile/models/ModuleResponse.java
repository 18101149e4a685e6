/*
 * Wraps a BaseResponse with the payload under the data key, which Gson deserializes into a
 * ModuleData; it is null when that key is absent.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModuleResponse extends BaseResponse{

    @SerializedName("data")
    @Expose
    private ModuleData data;

    public ModuleData getData() {
        return data;
    }

    public void setData(ModuleData data) {
        this.data = data;
    }

}
