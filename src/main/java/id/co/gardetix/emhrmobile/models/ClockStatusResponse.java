/*
 * Adds one ClockStatusData object, read from the JSON key "data", to the fields BaseResponse
 * holds; it is null when the key is absent.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClockStatusResponse extends BaseResponse {

    @SerializedName("data") @Expose
    private ClockStatusData data;

    public ClockStatusData getData() {
        return data;
    }

    public void setData(ClockStatusData data) {
        this.data = data;
    }
}
