/*
 * Response envelope that adds to BaseResponse a data object parsed into InternalRecruitmentData;
 * getData returns null when data is absent.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InternalRecruitmentResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    private InternalRecruitmentData data;

    public InternalRecruitmentData getData() {
        return data;
    }

    public void setData(InternalRecruitmentData data) {
        this.data = data;
    }
}
