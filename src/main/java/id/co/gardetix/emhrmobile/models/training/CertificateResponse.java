package id.co.gardetix.emhrmobile.models.training;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import id.co.gardetix.emhrmobile.models.BaseResponse;

/**
 * Envelope whose "data" is the certificate file URL.
 */
public class CertificateResponse extends BaseResponse {
    @SerializedName("data")
    @Expose
    private String data;

    public String getData() {
        return data;
    }
}
