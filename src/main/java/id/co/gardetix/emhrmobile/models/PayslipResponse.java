package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope whose "data" holds a page of payslip requests.
 */
public class PayslipResponse extends BaseResponse {
    @SerializedName("data")
    @Expose
    private PayslipData data;

    public PayslipData getData() {
        return data;
    }
}
