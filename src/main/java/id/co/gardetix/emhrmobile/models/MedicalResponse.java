/*
 * Wraps MedicalData under "data" on top of BaseResponse, so one type carries both list and
 * single-record medical replies.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MedicalResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private MedicalData data;

    public MedicalData getData() {
        return data;
    }

    public void setData(MedicalData data) {
        this.data = data;
    }
}
