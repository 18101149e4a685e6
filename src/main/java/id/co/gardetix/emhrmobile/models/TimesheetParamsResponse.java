/*
 * Response whose data key holds TimesheetParamsData; the remaining response fields come from
 * BaseResponse, and getData returns null when data is absent.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimesheetParamsResponse extends BaseResponse{
    @SerializedName("data")
    @Expose
    private TimesheetParamsData data;

    public TimesheetParamsData getData() {
        return data;
    }

    public void setData(TimesheetParamsData data) {
        this.data = data;
    }
}
