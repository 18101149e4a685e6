/*
 * Wraps the dashboard filter lists under the data key on top of BaseResponse; getData is null when
 * the key is absent.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VisitFilterDashboardResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private VisitFilterDashboardData data = null;

    public VisitFilterDashboardData getData() {
        return data;
    }

    public void setData(VisitFilterDashboardData data) {
        this.data = data;
    }
}
