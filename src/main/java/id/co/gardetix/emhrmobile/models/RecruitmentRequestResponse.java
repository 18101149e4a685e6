package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope whose "data" holds a page of manpower requests or a single one.
 */
public class RecruitmentRequestResponse extends BaseResponse {
    @SerializedName("data")
    @Expose
    private RecruitmentRequestData data;

    public RecruitmentRequestData getData() {
        return data;
    }
}
