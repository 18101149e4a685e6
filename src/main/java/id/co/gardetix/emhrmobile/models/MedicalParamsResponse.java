/*
 * Wraps MedicalParamsData under the "data" key alongside BaseResponse's fields; data is null when
 * the reply omits it.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MedicalParamsResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private MedicalParamsData data;

    public MedicalParamsData getData() {
        return data;
    }

    public void setData(MedicalParamsData data) {
        this.data = data;
    }
}
