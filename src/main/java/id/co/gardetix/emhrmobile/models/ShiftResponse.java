/*
 * Wraps a single Shift under the JSON key "data", alongside the fields inherited from
 * BaseResponse.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShiftResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private Shift data;

    public Shift getData() {
        return data;
    }

    public void setData(Shift data) {
        this.data = data;
    }
}
