package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope whose "data" holds a page of the user's job applications.
 */
public class RecruitmentApplicationResponse extends BaseResponse {
    @SerializedName("data")
    @Expose
    private RecruitmentApplicationData data;

    public RecruitmentApplicationData getData() {
        return data;
    }
}
