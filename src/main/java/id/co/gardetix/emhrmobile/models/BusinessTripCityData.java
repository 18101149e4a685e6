/*
 * Holds one city entry as Gson reads it from JSON: each field is bound to a snake_case key through
 * @SerializedName and marked @Expose, and each getter and setter pair reads or replaces one field
 * with no checks or conversion.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusinessTripCityData {

    /**
     * Every field, ids and timestamps included, stays a String exactly as received; a key absent
     * from the JSON leaves its field null, so callers must check before parsing or comparing.
     */
    @SerializedName("created_at") @Expose private String createdAt;
    @SerializedName("id_jenis") @Expose private String idJenis;
    @SerializedName("id_kab") @Expose private String idKab;
    @SerializedName("id_prov") @Expose private String idProv;
    @SerializedName("nama") @Expose private String nama;
    @SerializedName("updated_at") @Expose private String updatedAt;
    @SerializedName("value") @Expose private String value;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getIdJenis() {
        return idJenis;
    }

    public String getIdKab() {
        return idKab;
    }

    public String getIdProv() {
        return idProv;
    }

    public String getNama() {
        return nama;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getValue() {
        return value;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setIdJenis(String idJenis) {
        this.idJenis = idJenis;
    }

    public void setIdKab(String idKab) {
        this.idKab = idKab;
    }

    public void setIdProv(String idProv) {
        this.idProv = idProv;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
