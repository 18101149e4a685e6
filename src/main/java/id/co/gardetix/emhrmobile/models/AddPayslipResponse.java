/*
 * Maps the JSON key "data" to one Payslip, in addition to whatever fields it inherits from
 * BaseResponse.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddPayslipResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private Payslip data;

    public Payslip getData() {
        return data;
    }

    public void setData(Payslip data) {
        this.data = data;
    }

}
