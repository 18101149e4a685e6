/*
 * Gson wrapper holding the single "payslip" object nested in the response data.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Single payslip request.
 */
public class PayslipId {
    @SerializedName("payslip")
    @Expose
    private Payslip payslip;

    public Payslip getPayslip() {
        return payslip;
    }
}
