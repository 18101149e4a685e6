/*
 * Wraps a BaseResponse whose data key Gson maps into OvertimeDashboardData; the field starts null
 * and stays null if data is missing.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OvertimeDashboardResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private OvertimeDashboardData data = null;

    public OvertimeDashboardData getData() {
        return data;
    }

    public void setData(OvertimeDashboardData data) {
        this.data = data;
    }
}
