/*
 * Models one user record that Gson fills from JSON and writes back to JSON. Each stored field
 * carries @SerializedName, which binds it to a snake_case key, and @Expose, which only matters
 * when the Gson instance is built to require it. Values move in and out unchanged through paired
 * getters and setters, and no method validates, converts, or keeps one field in step with another.
 * Numbers are boxed Integers and date or time values are raw Strings, so absent keys leave null.
 * Three File fields sit beside the JSON fields, and the class implements Serializable so a filled
 * instance can also go through Java object serialization.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and bytes written under the old shape then fail to deserialize
 * with InvalidClassException. Java serialization also walks the Bank, Shift and Branch references
 * held here, so it succeeds only if the objects stored in them are serializable. No constructor is
 * written, so Gson and callers both start from the implicit no-argument one with every field null.
 */
public class User implements Serializable {

    /**
     * Boxed Integer rather than int, so a missing or JSON null "id" leaves null here; any caller
     * that unboxes it, for example in an int comparison, throws NullPointerException on such a
     * record.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    /**
     * Stored independently of the Branch object under the "cabang" key and of the String under
     * "branch"; setting one never updates the others, so a record can carry a cabangId that
     * disagrees with getBranch().
     */
    @Expose
    @SerializedName("cabang_id")
    private Integer cabangId;
    @Expose
    @SerializedName("gardetix_organisasi_staff_id")
    private Integer gardetixOrganisasiStaffId;
    @Expose
    @SerializedName("gardetix_organisasi_manager_id")
    private Integer gardetixOrganisasiManagerId;
    @Expose
    @SerializedName("gardetix_organisasi_direktur")
    private Integer gardetixOrganisasiDirektur;
    @Expose
    @SerializedName("gardetix_organisasi_level")
    private Integer gardetixOrganisasiLevel;
    /**
     * nik and the *_number keys are held as String, so whatever text the JSON carries, leading
     * zeros included, is kept as is rather than parsed into a number.
     */
    @Expose
    @SerializedName("nik")
    private String nik;
    @Expose
    @SerializedName("ktp_number")
    private String ktpNumber;
    @Expose
    @SerializedName("kk_number")
    private String kkNumber;
    @Expose
    @SerializedName("npwp_number")
    private String npwpNumber;
    @Expose
    @SerializedName("jamsostek_number")
    private String jamsostekNumber;
    @Expose
    @SerializedName("bpjs_number")
    private String bpjsNumber;
    @Expose
    @SerializedName("passport_number")
    private String passportNumber;
    /**
     * bankId, the nested Bank under "bank" and the namaBank string under "nama_bank" are three
     * separate fields; Gson fills each only from its own key, so any of them can be null while the
     * others are set.
     */
    @Expose
    @SerializedName("bank_id")
    private Integer bankId;
    /**
     * "nomor_rekening" and "no_rekening" (declared at the end of the class) map to two distinct
     * fields, and likewise namaRekening and namaPemilikRekening; nothing copies between them, so
     * code must read whichever key the JSON actually sends.
     */
    @Expose
    @SerializedName("nomor_rekening")
    private String nomorRekening;
    @Expose
    @SerializedName("nama_rekening")
    private String namaRekening;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("jenis_kelamin")
    private String jenisKelamin;
    @Expose
    @SerializedName("tempat_lahir")
    private String tempatLahir;
    /**
     * Dates such as this one, joinDate and resignDate are kept as the raw JSON text; nothing here
     * parses or checks their format, so any comparison or arithmetic has to parse them first.
     */
    @Expose
    @SerializedName("tanggal_lahir")
    private String tanggalLahir;
    @Expose
    @SerializedName("agama")
    private String agama;
    @Expose
    @SerializedName("blood_type")
    private String bloodType;
    @Expose
    @SerializedName("marital_status")
    private String maritalStatus;
    @Expose
    @SerializedName("id_address")
    private String idAddress;
    /**
     * An Integer field must receive a value that fits a signed 32-bit int; Gson fails the parse
     * with JsonSyntaxException for anything it can't read as one, such as 12.5 or a non-numeric
     * string.
     */
    @Expose
    @SerializedName("id_zip_code")
    private Integer idZipCode;
    @Expose
    @SerializedName("provinsi_id")
    private Integer provinsiId;
    @Expose
    @SerializedName("kabupaten_id")
    private Integer kabupatenId;
    @Expose
    @SerializedName("kecamatan_id")
    private Integer kecamatanId;
    @Expose
    @SerializedName("kelurahan_id")
    private Integer kelurahanId;
    /**
     * The current-address group mirrors the id_address group field for field, but the two are
     * filled from separate keys and never derived from each other.
     */
    @Expose
    @SerializedName("current_address")
    private String currentAddress;
    @Expose
    @SerializedName("current_zip_code")
    private Integer currentZipCode;
    @Expose
    @SerializedName("provinsi_current")
    private Integer provinsiCurrent;
    @Expose
    @SerializedName("kabupaten_current")
    private Integer kabupatenCurrent;
    @Expose
    @SerializedName("kecamatan_current")
    private Integer kecamatanCurrent;
    @Expose
    @SerializedName("kelurahan_current")
    private Integer kelurahanCurrent;
    @Expose
    @SerializedName("mobile_1")
    private String mobile1;
    @Expose
    @SerializedName("mobile_2")
    private String mobile2;
    @Expose
    @SerializedName("telepon")
    private String telepon;
    @Expose
    @SerializedName("ext")
    private String ext;
    @Expose
    @SerializedName("company_id")
    private Integer companyId;
    @Expose
    @SerializedName("position")
    private String position;
    @Expose
    @SerializedName("position_full")
    private String positionFull;
    @Expose
    @SerializedName("division")
    private String division;
    @Expose
    @SerializedName("division_id")
    private Integer divisionId;
    @Expose
    @SerializedName("project_id")
    private Integer projectId;
    /**
     * Holds a nested object Gson builds from the "bank" JSON object; getBank returns this same
     * reference, so changes made through it show up in this User.
     */
    @Expose
    @SerializedName("bank")
    private Bank bank;
    @Expose
    @SerializedName("join_date")
    private String joinDate;
    @Expose
    @SerializedName("resign_date")
    private String resignDate;
    @Expose
    @SerializedName("access_id")
    private Integer accessId;
    @Expose
    @SerializedName("company_name")
    private String companyName;
    /**
     * Built by Gson from the "shift" JSON object and, like bank, handed out by reference through
     * getShift.
     */
    @Expose
    @SerializedName("shift")
    private Shift shift;
    @Expose
    @SerializedName("apikey")
    private String apikey;
    @Expose
    @SerializedName("absensi_setting_id")
    private Integer absensiSettingId;
    @Expose
    @SerializedName("structure_organization_custom_id")
    private Integer structureOrganizationCustomId;
    @Expose
    @SerializedName("overtime_entitle")
    private Integer overtimeEntitle;
    @Expose
    @SerializedName("recruitment_entitle")
    private Integer recruitmentEntitle;
    /**
     * The device and session strings from here on are plain values filled from JSON; nothing in
     * this class updates them when a login or logout happens.
     */
    @Expose
    @SerializedName("last_logged_in_mobile")
    private String lastLoggedInMobile;
    @Expose
    @SerializedName("device_name")
    private String deviceName;
    @Expose
    @SerializedName("app_version")
    private String appVersion;
    @Expose
    @SerializedName("os_type")
    private String osType;
    @Expose
    @SerializedName("os_version")
    private String osVersion;
    /**
     * face1 to face3 are String values from JSON, while imageFace1 to imageFace3 below are File
     * objects; the two sets are not linked, so setting an image file leaves the matching string
     * unchanged.
     */
    @Expose
    @SerializedName("face_1")
    private String face1;
    @Expose
    @SerializedName("face_2")
    private String face2;
    @Expose
    @SerializedName("face_3")
    private String face3;
    @Expose
    @SerializedName("length_of_service")
    private String lengthOfService;
    @Expose
    @SerializedName("organisasi_status")
    private String organisasiStatus;
    /**
     * Flags such as is_pic_cabang, is_reset_first_password and is_generate_kontrak are Integers,
     * so they must arrive as JSON numbers; a JSON true or false can't be read into an Integer and
     * makes the whole Gson parse fail.
     */
    @Expose
    @SerializedName("is_pic_cabang")
    private Integer isPicCabang;
    @Expose
    @SerializedName("nama_pemilik_rekening")
    private String namaPemilikRekening;
    @Expose
    @SerializedName("nama_bank")
    private String namaBank;
    /**
     * The key "cabang" maps to a Branch object here, while the key "branch" further down maps to
     * the plain String branchName; a JSON object arriving for the String field, or a string for
     * this one, makes Gson fail the parse.
     */
    @Expose
    @SerializedName("cabang")
    private Branch branch;
    @Expose
    @SerializedName("foto")
    private String foto;
    /**
     * hakCuti, cutiYangTerpakai and sisaCuti below are stored exactly as received; none is
     * computed from the others here, so their consistency depends entirely on the JSON.
     */
    @Expose
    @SerializedName("hak_cuti")
    private Integer hakCuti;
    @Expose
    @SerializedName("cuti_yang_terpakai")
    private Integer cutiYangTerpakai;
    // Local face image files; not part of the JSON payload
    private File imageFace1;
    /**
     * These fields have no transient modifier, so Java serialization of a User includes the File
     * references; File is itself Serializable and writes its path, not the file contents.
     */
    private File imageFace2;
    private File imageFace3;

    @Expose
    @SerializedName("is_reset_first_password")
    private Integer isResetFirstPassword;

    @Expose
    @SerializedName("last_change_password")
    private String lastChangePassword;

    @Expose
    @SerializedName("last_logged_in_at")
    private String lastLoggedInAt;

    @Expose
    @SerializedName("last_logged_out_at")
    private String lastLoggedOutAt;

    @Expose
    @SerializedName("remember_token")
    private String rememberToken;

    /**
     * status is a bare Integer with no constants in this class, so what each value means is set by
     * the JSON and by calling code.
     */
    @Expose
    @SerializedName("status")
    private Integer status;

    /**
     * Held as one String; any structure inside it is left for callers to parse.
     */
    @Expose
    @SerializedName("face_embeddings")
    private String faceEmbeddings;

    @Expose
    @SerializedName("cuti_status")
    private String cutiStatus;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    @Expose
    @SerializedName("branch")
    private String branchName;

    @Expose
    @SerializedName("branch_type")
    private String branchType;

    @Expose
    @SerializedName("sisa_cuti")
    private Integer sisaCuti;

    @Expose
    @SerializedName("generate_kontrak_file")
    private String generateKontrakFile;

    @Expose
    @SerializedName("is_generate_kontrak")
    private Integer isGenerateKontrak;

    @Expose
    @SerializedName("no_kontrak")
    private String noKontrak;

    @Expose
    @SerializedName("cuti_2018")
    private String cuti2018;

    @Expose
    @SerializedName("foto_ktp")
    private String fotoKtp;

    /**
     * Getters return the stored value or reference directly, never a default; a key absent from
     * the JSON therefore reads back as null from every getter in this class.
     */
    public Integer getAbsensiSettingId() {
        return this.absensiSettingId;
    }

    public Integer getAccessId() {
        return this.accessId;
    }

    public String getAgama() {
        return this.agama;
    }

    public String getApikey() {
        return this.apikey;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public Bank getBank() {
        return this.bank;
    }

    public Integer getBankId() {
        return this.bankId;
    }

    public String getBloodType() {
        return this.bloodType;
    }

    public String getBpjsNumber() {
        return this.bpjsNumber;
    }

    public Branch getBranch() {
        return this.branch;
    }

    public String getBranchName() {
        return this.branchName;
    }

    public String getBranchType() {
        return this.branchType;
    }

    public Integer getCabangId() {
        return this.cabangId;
    }

    public Integer getCompanyId() {
        return this.companyId;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public String getCreatedAt() {
        return this.createdAt;
    }

    public String getCurrentAddress() {
        return this.currentAddress;
    }

    public Integer getCurrentZipCode() {
        return this.currentZipCode;
    }

    public String getCuti2018() {
        return this.cuti2018;
    }

    public String getCutiStatus() {
        return this.cutiStatus;
    }

    public Integer getCutiYangTerpakai() {
        return this.cutiYangTerpakai;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public String getDivision() {
        return this.division;
    }

    public Integer getDivisionId() {
        return this.divisionId;
    }

    public String getEmail() {
        return this.email;
    }

    public Integer getGardetixOrganisasiDirektur() {
        return this.gardetixOrganisasiDirektur;
    }

    public Integer getGardetixOrganisasiLevel() {
        return this.gardetixOrganisasiLevel;
    }

    public Integer getGardetixOrganisasiManagerId() {
        return this.gardetixOrganisasiManagerId;
    }

    public Integer getGardetixOrganisasiStaffId() {
        return this.gardetixOrganisasiStaffId;
    }

    /**
     * endDate is declared at the bottom of the class; Java allows a method to use a field declared
     * later, and Gson still binds it to "end_date".
     */
    public String getEndDate() {
        return this.endDate;
    }

    public String getExt() {
        return this.ext;
    }

    public String getFace1() {
        return this.face1;
    }

    public String getFace2() {
        return this.face2;
    }

    public String getFace3() {
        return this.face3;
    }

    public String getFaceEmbeddings() {
        return this.faceEmbeddings;
    }

    public String getFoto() {
        return this.foto;
    }

    public String getFotoKtp() {
        return this.fotoKtp;
    }

    public String getGenerateKontrakFile() {
        return this.generateKontrakFile;
    }

    public Integer getHakCuti() {
        return this.hakCuti;
    }

    public Integer getId() {
        return this.id;
    }

    public String getIdAddress() {
        return this.idAddress;
    }

    public Integer getIdZipCode() {
        return this.idZipCode;
    }

    /**
     * Returns whatever File was last passed to setImageFace1, or null; no other method in this
     * class assigns it.
     */
    public File getImageFace1() {
        return this.imageFace1;
    }

    public File getImageFace2() {
        return this.imageFace2;
    }

    public File getImageFace3() {
        return this.imageFace3;
    }

    public Integer getIsGenerateKontrak() {
        return this.isGenerateKontrak;
    }

    public Integer getIsPicCabang() {
        return this.isPicCabang;
    }

    public Integer getIsResetFirstPassword() {
        return this.isResetFirstPassword;
    }

    public String getJamsostekNumber() {
        return this.jamsostekNumber;
    }

    public String getJenisKelamin() {
        return this.jenisKelamin;
    }

    public String getJoinDate() {
        return this.joinDate;
    }

    public Integer getKabupatenCurrent() {
        return this.kabupatenCurrent;
    }

    public Integer getKabupatenId() {
        return this.kabupatenId;
    }

    public Integer getKecamatanCurrent() {
        return this.kecamatanCurrent;
    }

    public Integer getKecamatanId() {
        return this.kecamatanId;
    }

    public Integer getKelurahanCurrent() {
        return this.kelurahanCurrent;
    }

    public Integer getKelurahanId() {
        return this.kelurahanId;
    }

    public String getKkNumber() {
        return this.kkNumber;
    }

    public String getKtpNumber() {
        return this.ktpNumber;
    }

    public String getLastChangePassword() {
        return this.lastChangePassword;
    }

    public String getLastLoggedInAt() {
        return this.lastLoggedInAt;
    }

    public String getLastLoggedInMobile() {
        return this.lastLoggedInMobile;
    }

    public String getLastLoggedOutAt() {
        return this.lastLoggedOutAt;
    }

    public String getLengthOfService() {
        return this.lengthOfService;
    }

    public String getMaritalStatus() {
        return this.maritalStatus;
    }

    public String getMobile1() {
        return this.mobile1;
    }

    public String getMobile2() {
        return this.mobile2;
    }

    public String getNamaBank() {
        return this.namaBank;
    }

    public String getNamaPemilikRekening() {
        return this.namaPemilikRekening;
    }

    public String getNamaRekening() {
        return this.namaRekening;
    }

    public String getName() {
        return this.name;
    }

    public String getNik() {
        return this.nik;
    }

    public String getNoKontrak() {
        return this.noKontrak;
    }

    /**
     * Reads noRekening, bound to "no_rekening", which is a different field from the one
     * getNomorRekening returns.
     */
    public String getNoRekening() {
        return this.noRekening;
    }

    public String getNomorRekening() {
        return this.nomorRekening;
    }

    public String getNpwpNumber() {
        return this.npwpNumber;
    }

    public String getOrganisasiStatus() {
        return this.organisasiStatus;
    }

    public String getOsType() {
        return this.osType;
    }

    public String getOsVersion() {
        return this.osVersion;
    }

    public Integer getOvertimeEntitle() {
        return this.overtimeEntitle;
    }

    public String getPassportNumber() {
        return this.passportNumber;
    }

    public String getPosition() {
        return this.position;
    }

    public String getPositionFull() {
        return this.positionFull;
    }

    public Integer getProjectId() {
        return this.projectId;
    }

    public Integer getProvinsiCurrent() {
        return this.provinsiCurrent;
    }

    public Integer getProvinsiId() {
        return this.provinsiId;
    }

    /**
     * Returns recruitmentEntitle, the same field that setRecruitmentEntitle writes.
     */
    public Integer getRecruimentEntitle() {
        return this.recruitmentEntitle;
    }

    public String getRememberToken() {
        return this.rememberToken;
    }

    public String getResignDate() {
        return this.resignDate;
    }

    public Shift getShift() {
        return this.shift;
    }

    public Integer getSisaCuti() {
        return this.sisaCuti;
    }

    public Integer getStatus() {
        return this.status;
    }

    public Integer getStructureOrganizationCustomId() {
        return this.structureOrganizationCustomId;
    }

    public String getTanggalLahir() {
        return this.tanggalLahir;
    }

    public String getTelepon() {
        return this.telepon;
    }

    public String getTempatLahir() {
        return this.tempatLahir;
    }

    public String getUpdatedAt() {
        return this.updatedAt;
    }

    /**
     * Setters assign without checks: null is accepted and the previous value is simply replaced,
     * so a later Gson serialization writes whatever was last set.
     */
    public void setAbsensiSettingId(Integer absensiSettingId) {
        this.absensiSettingId = absensiSettingId;
    }

    public void setAccessId(Integer accessId) {
        this.accessId = accessId;
    }

    public void setAgama(String agama) {
        this.agama = agama;
    }

    public void setApikey(String apikey) {
        this.apikey = apikey;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * Replaces only the nested Bank; bankId and namaBank keep their old values.
     */
    public void setBank(Bank bank) {
        this.bank = bank;
    }

    public void setBankId(Integer bankId) {
        this.bankId = bankId;
    }

    public void setBloodType(String bloodType) {
        this.bloodType = bloodType;
    }

    public void setBpjsNumber(String bpjsNumber) {
        this.bpjsNumber = bpjsNumber;
    }

    /**
     * Replaces only the Branch object; cabangId and branchName keep their old values.
     */
    public void setBranch(Branch branch) {
        this.branch = branch;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setBranchType(String branchType) {
        this.branchType = branchType;
    }

    public void setCabangId(Integer cabangId) {
        this.cabangId = cabangId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCurrentAddress(String currentAddress) {
        this.currentAddress = currentAddress;
    }

    public void setCurrentZipCode(Integer currentZipCode) {
        this.currentZipCode = currentZipCode;
    }

    public void setCuti2018(String cuti2018) {
        this.cuti2018 = cuti2018;
    }

    public void setCutiStatus(String cutiStatus) {
        this.cutiStatus = cutiStatus;
    }

    public void setCutiYangTerpakai(Integer cutiYangTerpakai) {
        this.cutiYangTerpakai = cutiYangTerpakai;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public void setDivisionId(Integer divisionId) {
        this.divisionId = divisionId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGardetixOrganisasiDirektur(Integer gardetixOrganisasiDirektur) {
        this.gardetixOrganisasiDirektur = gardetixOrganisasiDirektur;
    }

    public void setGardetixOrganisasiLevel(Integer gardetixOrganisasiLevel) {
        this.gardetixOrganisasiLevel = gardetixOrganisasiLevel;
    }

    public void setGardetixOrganisasiManagerId(Integer gardetixOrganisasiManagerId) {
        this.gardetixOrganisasiManagerId = gardetixOrganisasiManagerId;
    }

    public void setGardetixOrganisasiStaffId(Integer gardetixOrganisasiStaffId) {
        this.gardetixOrganisasiStaffId = gardetixOrganisasiStaffId;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setFace1(String face1) {
        this.face1 = face1;
    }

    public void setFace2(String face2) {
        this.face2 = face2;
    }

    public void setFace3(String face3) {
        this.face3 = face3;
    }

    public void setFaceEmbeddings(String faceEmbeddings) {
        this.faceEmbeddings = faceEmbeddings;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public void setFotoKtp(String fotoKtp) {
        this.fotoKtp = fotoKtp;
    }

    public void setGenerateKontrakFile(String generateKontrakFile) {
        this.generateKontrakFile = generateKontrakFile;
    }

    public void setHakCuti(Integer hakCuti) {
        this.hakCuti = hakCuti;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIdAddress(String idAddress) {
        this.idAddress = idAddress;
    }

    public void setIdZipCode(Integer idZipCode) {
        this.idZipCode = idZipCode;
    }

    /**
     * Stores the reference as given; the file is not opened, checked or copied here, so it may not
     * exist when it is read later.
     */
    public void setImageFace1(File imageFace1) {
        this.imageFace1 = imageFace1;
    }

    public void setImageFace2(File imageFace2) {
        this.imageFace2 = imageFace2;
    }

    public void setImageFace3(File imageFace3) {
        this.imageFace3 = imageFace3;
    }

    public void setIsGenerateKontrak(Integer isGenerateKontrak) {
        this.isGenerateKontrak = isGenerateKontrak;
    }

    public void setIsPicCabang(Integer isPicCabang) {
        this.isPicCabang = isPicCabang;
    }

    public void setIsResetFirstPassword(Integer isResetFirstPassword) {
        this.isResetFirstPassword = isResetFirstPassword;
    }

    public void setJamsostekNumber(String jamsostekNumber) {
        this.jamsostekNumber = jamsostekNumber;
    }

    public void setJenisKelamin(String jenisKelamin) {
        this.jenisKelamin = jenisKelamin;
    }

    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
    }

    public void setKabupatenCurrent(Integer kabupatenCurrent) {
        this.kabupatenCurrent = kabupatenCurrent;
    }

    public void setKabupatenId(Integer kabupatenId) {
        this.kabupatenId = kabupatenId;
    }

    public void setKecamatanCurrent(Integer kecamatanCurrent) {
        this.kecamatanCurrent = kecamatanCurrent;
    }

    public void setKecamatanId(Integer kecamatanId) {
        this.kecamatanId = kecamatanId;
    }

    public void setKelurahanCurrent(Integer kelurahanCurrent) {
        this.kelurahanCurrent = kelurahanCurrent;
    }

    public void setKelurahanId(Integer kelurahanId) {
        this.kelurahanId = kelurahanId;
    }

    public void setKkNumber(String kkNumber) {
        this.kkNumber = kkNumber;
    }

    public void setKtpNumber(String ktpNumber) {
        this.ktpNumber = ktpNumber;
    }

    public void setLastChangePassword(String lastChangePassword) {
        this.lastChangePassword = lastChangePassword;
    }

    public void setLastLoggedInAt(String lastLoggedInAt) {
        this.lastLoggedInAt = lastLoggedInAt;
    }

    public void setLastLoggedInMobile(String lastLoggedInMobile) {
        this.lastLoggedInMobile = lastLoggedInMobile;
    }

    public void setLastLoggedOutAt(String lastLoggedOutAt) {
        this.lastLoggedOutAt = lastLoggedOutAt;
    }

    public void setLengthOfService(String lengthOfService) {
        this.lengthOfService = lengthOfService;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setMobile1(String mobile1) {
        this.mobile1 = mobile1;
    }

    public void setMobile2(String mobile2) {
        this.mobile2 = mobile2;
    }

    public void setNamaBank(String namaBank) {
        this.namaBank = namaBank;
    }

    public void setNamaPemilikRekening(String namaPemilikRekening) {
        this.namaPemilikRekening = namaPemilikRekening;
    }

    public void setNamaRekening(String namaRekening) {
        this.namaRekening = namaRekening;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNik(String nik) {
        this.nik = nik;
    }

    public void setNoKontrak(String noKontrak) {
        this.noKontrak = noKontrak;
    }

    /**
     * Writes noRekening only; the value held for "nomor_rekening" through setNomorRekening stays
     * as it was.
     */
    public void setNoRekening(String noRekening) {
        this.noRekening = noRekening;
    }

    public void setNomorRekening(String nomorRekening) {
        this.nomorRekening = nomorRekening;
    }

    public void setNpwpNumber(String npwpNumber) {
        this.npwpNumber = npwpNumber;
    }

    public void setOrganisasiStatus(String organisasiStatus) {
        this.organisasiStatus = organisasiStatus;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setOvertimeEntitle(Integer overtimeEntitle) {
        this.overtimeEntitle = overtimeEntitle;
    }

    public void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPositionFull(String positionFull) {
        this.positionFull = positionFull;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    public void setProvinsiCurrent(Integer provinsiCurrent) {
        this.provinsiCurrent = provinsiCurrent;
    }

    public void setProvinsiId(Integer provinsiId) {
        this.provinsiId = provinsiId;
    }

    /**
     * Writes the field that getRecruimentEntitle reads.
     */
    public void setRecruitmentEntitle(Integer recruitmentEntitle) {
        this.recruitmentEntitle = recruitmentEntitle;
    }

    public void setRememberToken(String rememberToken) {
        this.rememberToken = rememberToken;
    }

    public void setResignDate(String resignDate) {
        this.resignDate = resignDate;
    }

    public void setShift(Shift shift) {
        this.shift = shift;
    }

    /**
     * Sets sisaCuti alone; hakCuti and cutiYangTerpakai are not adjusted to match.
     */
    public void setSisaCuti(Integer sisaCuti) {
        this.sisaCuti = sisaCuti;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStructureOrganizationCustomId(Integer structureOrganizationCustomId) {
        this.structureOrganizationCustomId = structureOrganizationCustomId;
    }

    public void setTanggalLahir(String tanggalLahir) {
        this.tanggalLahir = tanggalLahir;
    }

    public void setTelepon(String telepon) {
        this.telepon = telepon;
    }

    public void setTempatLahir(String tempatLahir) {
        this.tempatLahir = tempatLahir;
    }

    /**
     * createdAt and updatedAt are set only as given; nothing here refreshes updatedAt when another
     * setter runs.
     */
    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Expose
    @SerializedName("no_rekening")
    private String noRekening;

    /**
     * Bound to "end_date" and reached only through getEndDate and setEndDate; it is kept apart
     * from resignDate, and neither value is checked against the other.
     */
    @Expose
    @SerializedName("end_date")
    private String endDate;
}
