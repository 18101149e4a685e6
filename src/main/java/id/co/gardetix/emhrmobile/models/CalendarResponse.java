/*
 * Adds one CalendarData object, read from the JSON key "data", to the fields inherited from
 * BaseResponse; it is null when the key is absent.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CalendarResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private CalendarData data;

    public CalendarData getData() {
        return data;
    }

    public void setData(CalendarData data) {
        this.data = data;
    }
}
