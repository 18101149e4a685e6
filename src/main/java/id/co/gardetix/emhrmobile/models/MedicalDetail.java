/*
 * Models one MedicalDetail entry read from JSON, mixing Integer amounts and ids (jumlah,
 * nominalApprove, id, medicalTypeId, userFamilyId) with raw strings for text, dates and file
 * references. attachmentFile and attachmentType carry no Gson annotations, so a Gson built to
 * require @Expose skips them and only their setters fill them. The getters and setters just read
 * and write the fields, and the class is Serializable.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;

public class MedicalDetail implements Serializable {

    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * Both file fields hold the strings the reply sends; nothing here resolves or downloads them.
     */
    @SerializedName("file_bukti_transaksi")
    @Expose
    private String fileBuktiTransaksi;
    @SerializedName("file_struk_raw")
    @Expose
    private String fileStrukRaw;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("jenis_klaim")
    @Expose
    private String jenisKlaim;
    /**
     * An Integer, so the JSON value must be a whole number within int range; Gson throws
     * JsonSyntaxException for a value such as 12.5 rather than rounding it.
     */
    @SerializedName("jumlah")
    @Expose
    private Integer jumlah;
    @SerializedName("keterangan")
    @Expose
    private String keterangan;
    /**
     * A String, while id, medicalTypeId and userFamilyId are Integer, so comparing it with a
     * Medical's Integer id needs a conversion.
     */
    @SerializedName("medical_reimbursement_id")
    @Expose
    private String medicalReimbursementId;
    @SerializedName("medical_type_id")
    @Expose
    private Integer medicalTypeId;
    @SerializedName("no_kwitansi")
    @Expose
    private String noKwitansi;
    /**
     * Follows the same whole-number rule as jumlah, and stays null when the key is absent, so
     * check it before unboxing or arithmetic.
     */
    @SerializedName("nominal_approve")
    @Expose
    private Integer nominalApprove;
    @SerializedName("note_approval")
    @Expose
    private String noteApprove;
    /**
     * Kept as the raw date string from the reply, with no parsing.
     */
    @SerializedName("tanggal_kwitansi")
    @Expose
    private String tanggalKwitansi;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("user_family_id")
    @Expose
    private Integer userFamilyId;
    private File attachmentFile;
    /**
     * Goes with attachmentFile, but the class does not check that the two are set together.
     */
    private String attachmentType;

    public File getAttachmentFile() {
        return attachmentFile;
    }

    public String getAttachmentType() {
        return attachmentType;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getFileBuktiTransaksi() {
        return fileBuktiTransaksi;
    }

    public String getFileStrukRaw() {
        return fileStrukRaw;
    }

    public Integer getId() {
        return id;
    }

    public String getJenisKlaim() {
        return jenisKlaim;
    }

    public Integer getJumlah() {
        return jumlah;
    }

    public String getKeterangan() {
        return keterangan;
    }

    public String getMedicalReimbursementId() {
        return medicalReimbursementId;
    }

    public Integer getMedicalTypeId() {
        return medicalTypeId;
    }

    public String getNoKwitansi() {
        return noKwitansi;
    }

    public Integer getNominalApprove() {
        return nominalApprove;
    }

    public String getNoteApprove() {
        return noteApprove;
    }

    public String getTanggalKwitansi() {
        return tanggalKwitansi;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Integer getUserFamilyId() {
        return userFamilyId;
    }

    public void setAttachmentFile(File attachmentFile) {
        this.attachmentFile = attachmentFile;
    }

    public void setAttachmentType(String attachmentType) {
        this.attachmentType = attachmentType;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setFileBuktiTransaksi(String fileBuktiTransaksi) {
        this.fileBuktiTransaksi = fileBuktiTransaksi;
    }

    public void setFileStrukRaw(String fileStrukRaw) {
        this.fileStrukRaw = fileStrukRaw;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setJenisKlaim(String jenisKlaim) {
        this.jenisKlaim = jenisKlaim;
    }

    public void setJumlah(Integer jumlah) {
        this.jumlah = jumlah;
    }

    public void setKeterangan(String keterangan) {
        this.keterangan = keterangan;
    }

    public void setMedicalReimbursementId(String medicalReimbursementId) {
        this.medicalReimbursementId = medicalReimbursementId;
    }

    public void setMedicalTypeId(Integer medicalTypeId) {
        this.medicalTypeId = medicalTypeId;
    }

    public void setNoKwitansi(String noKwitansi) {
        this.noKwitansi = noKwitansi;
    }

    public void setNominalApprove(Integer nominalApprove) {
        this.nominalApprove = nominalApprove;
    }

    public void setNoteApprove(String noteApprove) {
        this.noteApprove = noteApprove;
    }

    public void setTanggalKwitansi(String tanggalKwitansi) {
        this.tanggalKwitansi = tanggalKwitansi;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserFamilyId(Integer userFamilyId) {
        this.userFamilyId = userFamilyId;
    }
}
