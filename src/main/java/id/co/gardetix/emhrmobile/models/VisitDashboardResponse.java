/*
 * Wraps the dashboard payload under the data key on top of BaseResponse; data stays null when the
 * key is missing or null.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VisitDashboardResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private VisitDashboardData data = null;

    public VisitDashboardData getData() {
        return data;
    }

    public void setData(VisitDashboardData data) {
        this.data = data;
    }

}
