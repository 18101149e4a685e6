/*
 * Response envelope that binds "data" to an AttendanceDashboardData, which is null when the key is
 * missing.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttendanceDashboardResponse extends BaseResponse {
    @SerializedName("data")
    @Expose
    private AttendanceDashboardData data = null;

    public AttendanceDashboardData getData() {
        return data;
    }

    public void setData(AttendanceDashboardData data) {
        this.data = data;
    }
}
