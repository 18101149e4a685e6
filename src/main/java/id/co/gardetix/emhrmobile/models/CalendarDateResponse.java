/*
 * Adds a CalendarDateData object, read from the JSON key "data", to the fields BaseResponse holds;
 * it is null when the key is missing.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CalendarDateResponse extends BaseResponse {
    @SerializedName("data")
    @Expose
    private CalendarDateData data;

    public CalendarDateData getData() {
        return data;
    }

    public void setData(CalendarDateData data) {
        this.data = data;
    }
}
