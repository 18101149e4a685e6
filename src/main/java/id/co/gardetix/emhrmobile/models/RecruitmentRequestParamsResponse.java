package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope whose "data" holds the options of the manpower request form.
 */
public class RecruitmentRequestParamsResponse extends BaseResponse {
    @SerializedName("data")
    @Expose
    private RecruitmentRequestParamsData data;

    public RecruitmentRequestParamsData getData() {
        return data;
    }
}
