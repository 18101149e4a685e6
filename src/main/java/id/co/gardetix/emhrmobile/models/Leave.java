/*
 * Describes one kind of leave as Gson reads it, with its name, description, quota figures, halfday
 * and attachment flags, creator and timestamps. The quota values use three types: kuota stays
 * text, kuota_cuti is a whole number, and kuota_sisa and kuota_terpakai are Floats that can hold
 * fractions. All flags are boxed Booleans, so any of them can be null when the JSON omits it.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Leave implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("jenis_cuti")
    @Expose
    private String jenisCuti;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Read from the key kuota but exposed as kuotaMaster, and kept as text, unlike the numeric
     * quota fields below.
     */
    @SerializedName("kuota")
    @Expose
    private String kuotaMaster;
    @SerializedName("kuota_cuti")
    @Expose
    private Integer kuotaCuti;
    /**
     * Floats keep fractional balances such as 1.5, which an Integer field like kuotaCuti cannot
     * hold.
     */
    @SerializedName("kuota_sisa")
    @Expose
    private Float kuotaSisa;
    @SerializedName("kuota_terpakai")
    @Expose
    private Float kuotaTerpakai;
    /**
     * Unboxing a null flag, as in if (leave.getHalfday()), throws NullPointerException, so check
     * for null first.
     */
    @SerializedName("is_halfday")
    @Expose
    private Boolean isHalfday;
    @SerializedName("is_allow_halfday")
    @Expose
    private Boolean isAllowHalfday;
    @SerializedName("user_created")
    @Expose
    private String userCreated;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("is_attachment")
    @Expose
    private Boolean isAttachment;

    public Boolean getAllowHalfday() {
        return isAllowHalfday;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getHalfday() {
        return isHalfday;
    }

    public Integer getId() {
        return id;
    }

    public String getJenisCuti() {
        return jenisCuti;
    }

    public Integer getKuotaCuti() {
        return kuotaCuti;
    }

    public String getKuotaMaster() {
        return kuotaMaster;
    }

    public Float getKuotaSisa() {
        return kuotaSisa;
    }

    public Float getKuotaTerpakai() {
        return kuotaTerpakai;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserCreated() {
        return userCreated;
    }

    /**
     * Reads isAttachment under a different name; the value comes from is_attachment and may be
     * null.
     */
    public Boolean requiresAttachment() {
        return isAttachment;
    }

    /**
     * The parameter name differs from the field, so the field is assigned without this.
     */
    public void setAllowHalfday(Boolean allowHalfday) {
        isAllowHalfday = allowHalfday;
    }

    public void setAttachment(Boolean attachment) {
        isAttachment = attachment;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHalfday(Boolean halfday) {
        isHalfday = halfday;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setJenisCuti(String jenisCuti) {
        this.jenisCuti = jenisCuti;
    }

    public void setKuotaCuti(Integer kuotaCuti) {
        this.kuotaCuti = kuotaCuti;
    }

    public void setKuotaMaster(String kuotaMaster) {
        this.kuotaMaster = kuotaMaster;
    }

    public void setKuotaSisa(Float kuotaSisa) {
        this.kuotaSisa = kuotaSisa;
    }

    public void setKuotaTerpakai(Float kuotaTerpakai) {
        this.kuotaTerpakai = kuotaTerpakai;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserCreated(String userCreated) {
        this.userCreated = userCreated;
    }
}
