/*
 * Serializable Gson pair of bulan and tahun, both kept as JSON strings and not as numbers.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One requested payslip month.
 */
public class PayslipDetail implements Serializable {
    @SerializedName("bulan")
    @Expose
    private String bulan;

    @SerializedName("tahun")
    @Expose
    private String tahun;

    public String getBulan() {
        return bulan;
    }

    public String getTahun() {
        return tahun;
    }
}
