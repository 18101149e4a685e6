/*
 * Holds one family-member record as Gson reads it from JSON. Each field is filled from the key
 * named in its SerializedName annotation, and the getters and setters only read and write those
 * fields, with no checks or conversion. A key missing from the JSON leaves its field null, and
 * every date and time value stays the raw string the server sent.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserFamily {

    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * Typed as Object, so Gson stores whatever JSON value arrives here: a String for text, a
     * Double for any number, a Boolean, a List or Map for nested data, or null. Callers must check
     * the runtime type before casting.
     */
    @SerializedName("gender")
    @Expose
    private Object gender;
    @SerializedName("hubungan")
    @Expose
    private String hubungan;
    /**
     * Boxed, so an absent or null id stays null instead of becoming zero; unboxing it into an int
     * then throws NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("jenjang_pendidikan")
    @Expose
    private String jenjangPendidikan;
    @SerializedName("nama")
    @Expose
    private String nama;
    @SerializedName("pekerjaan")
    @Expose
    private String pekerjaan;
    @SerializedName("tanggal_lahir")
    @Expose
    private String tanggalLahir;
    @SerializedName("tanggal_meninggal")
    @Expose
    private String tanggalMeninggal;
    @SerializedName("tempat_lahir")
    @Expose
    private String tempatLahir;
    @SerializedName("tertanggung")
    @Expose
    private String tertanggung;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * Kept as a String here, so comparing it with an Integer id needs an explicit conversion
     * first.
     */
    @SerializedName("user_id")
    @Expose
    private String userId;

    public String getCreatedAt() {
        return createdAt;
    }

    public Object getGender() {
        return gender;
    }

    public String getHubungan() {
        return hubungan;
    }

    public Integer getId() {
        return id;
    }

    public String getJenjangPendidikan() {
        return jenjangPendidikan;
    }

    public String getNama() {
        return nama;
    }

    public String getPekerjaan() {
        return pekerjaan;
    }

    public String getTanggalLahir() {
        return tanggalLahir;
    }

    public String getTanggalMeninggal() {
        return tanggalMeninggal;
    }

    public String getTempatLahir() {
        return tempatLahir;
    }

    public String getTertanggung() {
        return tertanggung;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserId() {
        return userId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Accepts any object, and whatever is set here is what Gson writes back under the gender key
     * when this object is serialized.
     */
    public void setGender(Object gender) {
        this.gender = gender;
    }

    public void setHubungan(String hubungan) {
        this.hubungan = hubungan;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setJenjangPendidikan(String jenjangPendidikan) {
        this.jenjangPendidikan = jenjangPendidikan;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public void setPekerjaan(String pekerjaan) {
        this.pekerjaan = pekerjaan;
    }

    public void setTanggalLahir(String tanggalLahir) {
        this.tanggalLahir = tanggalLahir;
    }

    public void setTanggalMeninggal(String tanggalMeninggal) {
        this.tanggalMeninggal = tanggalMeninggal;
    }

    public void setTempatLahir(String tempatLahir) {
        this.tempatLahir = tempatLahir;
    }

    public void setTertanggung(String tertanggung) {
        this.tertanggung = tertanggung;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
