/*
 * Adds the "payslip" list on top of the paging fields inherited from PaginationData.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Page of payslip requests.
 */
public class PayslipData extends PaginationData {
    @SerializedName("payslip")
    @Expose
    private List<Payslip> payslip;

    public List<Payslip> getPayslip() {
        return payslip;
    }
}
