/*
 * Carries six String values, set either all at once through the six-argument constructor or one by
 * one through setters after the empty constructor. No serialization annotations are present, so
 * under Gson the JSON keys would be the field names themselves, underscores included. Renaming a
 * field therefore changes its key.
 */
package id.co.gardetix.emhrmobile.models;

public class RegisterBody {
    private String nama;
    private String jabatan;
    private String nama_perusahaan;
    private String bidang_usaha;
    private String handphone;
    private String email;

    /**
     * The argument order matches the field order. Because all six are Strings, swapping two
     * arguments compiles silently and stores each value in the wrong field.
     */
    public RegisterBody(String nama, String jabatan, String nama_perusahaan, String bidang_usaha, String handphone, String email) {
        this.nama = nama;
        this.jabatan = jabatan;
        this.nama_perusahaan = nama_perusahaan;
        this.bidang_usaha = bidang_usaha;
        this.handphone = handphone;
        this.email = email;
    }

    public RegisterBody() {

    }

    public String getBidang_usaha() {
        return bidang_usaha;
    }

    public String getEmail() {
        return email;
    }

    public String getHandphone() {
        return handphone;
    }

    public String getJabatan() {
        return jabatan;
    }

    public String getNama() {
        return nama;
    }

    public String getNama_perusahaan() {
        return nama_perusahaan;
    }

    public void setBidang_usaha(String bidang_usaha) {
        this.bidang_usaha = bidang_usaha;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHandphone(String handphone) {
        this.handphone = handphone;
    }

    public void setJabatan(String jabatan) {
        this.jabatan = jabatan;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public void setNama_perusahaan(String nama_perusahaan) {
        this.nama_perusahaan = nama_perusahaan;
    }
}
