/*
 * Response whose data key holds the date and week lists of TimesheetWeekListData; other fields
 * come from BaseResponse.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimesheetWeekListResponse extends BaseResponse{
    @SerializedName("data")
    @Expose
    private TimesheetWeekListData data;

    public TimesheetWeekListData getData() {
        return data;
    }

    public void setData(TimesheetWeekListData data) {
        this.data = data;
    }
}
