/*
 * Holds two tunjangan values read by Gson from the keys "tunjangan_harian" and
 * "tunjangan_makanan". They arrive and stay as Strings, so any arithmetic needs a parse first, and
 * either one is null when its key is missing.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusinessTripPlafondData {

    @SerializedName("tunjangan_harian") @Expose private String tunjanganHarian;
    @SerializedName("tunjangan_makanan") @Expose private String tunjanganMakanan;

    public String getTunjanganHarian() {
        return tunjanganHarian;
    }

    public String getTunjanganMakanan() {
        return tunjanganMakanan;
    }

    public void setTunjanganHarian(String tunjanganHarian) {
        this.tunjanganHarian = tunjanganHarian;
    }

    public void setTunjanganMakanan(String tunjanganMakanan) {
        this.tunjanganMakanan = tunjanganMakanan;
    }
}
