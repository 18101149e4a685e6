/*
 * Response whose data key is parsed into TimesheetData, with the other fields inherited from
 * BaseResponse.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimesheetResponse extends BaseResponse {
    @SerializedName("data")
    @Expose
    private TimesheetData data;

    public TimesheetData getData() {
        return data;
    }

    public void setData(TimesheetData data) {
        this.data = data;
    }
}
