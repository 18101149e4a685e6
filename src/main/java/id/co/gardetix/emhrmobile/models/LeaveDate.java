/*
 * Holds one date of a leave request as Gson reads it: the link to its parent record by
 * cuti_karyawan_id, a numeric type with its display name, a description and a halfday flag. It can
 * also be built in code from a date, a type and a description.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LeaveDate implements Serializable {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("cuti_karyawan_id")
    @Expose
    private String cutiKaryawanId;
    @SerializedName("tanggal_cuti")
    @Expose
    private String tanggalCuti;
    /**
     * A numeric code whose readable form is in typeName, which only Gson or setTypeName sets, not
     * the constructor.
     */
    @SerializedName("type")
    @Expose
    private Integer type;
    @SerializedName("type_name")
    @Expose
    private String typeName;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Boxed, so it is null unless set, and unboxing it directly then throws NullPointerException.
     */
    @SerializedName("is_halfday")
    @Expose
    private Boolean isHalfday;

    /**
     * Sets only tanggalCuti, type and description; id, cutiKaryawanId, typeName, isHalfday and
     * both timestamps stay null until set.
     */
    public LeaveDate(String tanggalCuti, Integer type, String description) {
        this.tanggalCuti = tanggalCuti;
        this.type = type;
        this.description = description;
    }

    /**
     * Declaring the three-argument constructor removes Java's implicit default one, so this
     * explicit no-argument constructor keeps one available, which Gson calls when it builds
     * instances from JSON.
     */
    public LeaveDate() {
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCutiKaryawanId() {
        return cutiKaryawanId;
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

    /**
     * Returns the date as the text it was given, with no format checked or parsed here.
     */
    public String getTanggalCuti() {
        return tanggalCuti;
    }

    public Integer getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCutiKaryawanId(String cutiKaryawanId) {
        this.cutiKaryawanId = cutiKaryawanId;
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

    public void setTanggalCuti(String tanggalCuti) {
        this.tanggalCuti = tanggalCuti;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

}
