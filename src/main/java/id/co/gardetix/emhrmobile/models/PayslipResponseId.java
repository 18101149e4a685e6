package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope whose "data" holds one payslip request.
 */
public class PayslipResponseId extends BaseResponse {
    @SerializedName("data")
    @Expose
    private PayslipId data2;

    public PayslipId getData2() {
        return data2;
    }
}
