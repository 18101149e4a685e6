/*
 * Wraps LeaveParamData under the JSON key "data", on top of the fields of BaseResponse; data stays
 * null when the reply has no "data".
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeaveParamsResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private LeaveParamData data;

    public LeaveParamData getData() {
        return data;
    }

    public void setData(LeaveParamData data) {
        this.data = data;
    }
}
