/*
 * Wraps the visit parameters: Gson puts the JSON "data" object into a VisitParamData, and the
 * remaining response fields come from BaseResponse.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VisitParamsResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private VisitParamData data;

    public VisitParamData getData() {
        return data;
    }

    public void setData(VisitParamData data) {
        this.data = data;
    }
}
