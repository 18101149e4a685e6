/*
 * Holds one business trip record read from JSON: Gson fills each annotated field from the key
 * named in its @SerializedName, including lists of HistoryApprovalBusinessTrip, Allowance, Daily,
 * Accomodations and Others records plus a nested User. Getters and setters expose every field, and
 * six getters change what they return, giving "" or "0" for a null or empty string. Three fields
 * carry no annotations and are marked local only, such as an attachment File. The class is
 * Serializable, so Java serialization writes a trip together with every non-transient value it
 * references.
 */
package id.co.gardetix.emhrmobile.models;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks every non-transient field, so each list element type and User must also
 * be serializable at runtime or writeObject throws NotSerializableException; java.io.File is
 * serializable, so attachmentFile is written as its path.
 */
public class BusinessTrip implements Serializable {
    /**
     * The lists start as null, and Gson leaves them null when the JSON lacks the key or sends
     * null, so code reading any of the five lists must check for null before iterating; an empty
     * JSON array gives an empty list instead.
     */
    @SerializedName("history_approval")
    @Expose
    private List<HistoryApprovalBusinessTrip> historyApproval = null;
    @SerializedName("allowances")
    @Expose
    private List<Allowance> allowances = null;
    @SerializedName("dailies")
    @Expose
    private List<Daily> dailies = null;
    /**
     * The JSON key is spelled "acomodations" while the field and type use "accomodations"; the key
     * must stay exactly as written, since Gson matches keys exactly and a respelled key would
     * leave this list null.
     */
    @SerializedName("acomodations")
    @Expose
    private List<Accomodations> accomodations = null;
    @SerializedName("others")
    @Expose
    private List<Others> others = null;
    /**
     * Integer rather than int, so a missing or null id stays null instead of 0; unboxing it, as in
     * comparing it with an int, then throws NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("number")
    @Expose
    private String number;
    @SerializedName("tipe_perjalanan")
    @Expose
    private String tipePerjalanan;
    @SerializedName("pesawat_kelas")
    @Expose
    private String pesawatKelas;
    @SerializedName("pesawat_perjalanan")
    @Expose
    private String pesawatPerjalanan;
    /**
     * Gson reads Integer fields with JsonReader.nextInt, so a fractional value such as 1.5 or a
     * number beyond 2147483647 fails the whole parse with a JsonSyntaxException rather than being
     * rounded or clipped.
     */
    @SerializedName("pengambilan_uang_muka")
    @Expose
    private Integer pengambilanUangMuka;
    /**
     * This and the other String fields keep the JSON text as received; the class parses and checks
     * none of them, so any format rule belongs to the code that reads them.
     */
    @SerializedName("tanggal_pengajuan")
    @Expose
    private String tanggalPengajuan;
    @SerializedName("topik_kegiatan")
    @Expose
    private String topikKegiatan;
    @SerializedName("tanggal_kegiatan_start")
    @Expose
    private String tanggalKegiatanStart;
    @SerializedName("tanggal_kegiatan_end")
    @Expose
    private String tanggalKegiatanEnd;
    @SerializedName("tempat_tujuan")
    @Expose
    private String tempatTujuan;
    @SerializedName("note")
    @Expose
    private String note;
    /**
     * Kept as the raw number from JSON; this class gives no meaning to its values, and a null
     * status throws NullPointerException when unboxed, as in a switch or a comparison with an int.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("transportasi_berangkat")
    @Expose
    private String transportasiBerangkat;
    @SerializedName("transportasi_pulang")
    @Expose
    private String transportasiPulang;
    @SerializedName("tanggal_berangkat")
    @Expose
    private String tanggalBerangkat;
    @SerializedName("tanggal_pulang")
    @Expose
    private String tanggalPulang;
    /**
     * Typed String: Gson's String adapter also accepts a JSON boolean or number, so true is stored
     * as "true" and 1 as "1"; a caller testing this value must compare against the text form.
     */
    @SerializedName("can_approve")
    @Expose
    private String canApprove;
    @SerializedName("training_type_id")
    @Expose
    private String trainingTypeId;
    @SerializedName("daily_plafond")
    @Expose
    private String dailyPlafond;
    @SerializedName("meal_plafond")
    @Expose
    private String mealPlafond;
    /**
     * Nested object parsed with User's own field mapping and kept alongside userId; the class does
     * not check that the two agree.
     */
    @SerializedName("user")
    @Expose
    private User user;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("is_transfer")
    @Expose
    private String isTransfer;
    @SerializedName("is_transfer_by")
    @Expose
    private String isTransferBy;
    @SerializedName("transfer_proof")
    @Expose
    private String transferProof;
    @SerializedName("can_transfer")
    @Expose
    private String canTransfer;
    @SerializedName("rute_tujuan_berangkat")
    @Expose
    private String ruteTujuanBerangkat;
    @SerializedName("rute_dari_pulang")
    @Expose
    private String ruteDariPulang;
    @SerializedName("rute_dari_berangkat")
    @Expose
    private String ruteDariBerangkat;
    @SerializedName("rute_tujuan_pulang")
    @Expose
    private String ruteTujuanPulang;
    @SerializedName("nama_transportasi_berangkat")
    @Expose
    private String namaTransportasiBerangkat;
    @SerializedName("nama_transportasi_pulang")
    @Expose
    private String namaTransportasiPulang;
    @SerializedName("tipe_kelas_berangkat")
    @Expose
    private String tipeKelasBerangkat;
    @SerializedName("tipe_kelas_pulang")
    @Expose
    private String tipeKelasPulang;
    @SerializedName("waktu_berangkat")
    @Expose
    private String waktuBerangkat;
    @SerializedName("waktu_pulang")
    @Expose
    private String waktuPulang;
    @SerializedName("cash_advance_approved")
    @Expose
    private Integer cashAdvanceApproved;
    /**
     * Each numbered subtotal has a separate _disetujui counterpart below it; all eight are
     * independent Integers, and nothing here sums them or compares them with totalClaimed or
     * totalApproved.
     */
    @SerializedName("sub_total_1")
    @Expose
    private Integer subTotal1;
    @SerializedName("sub_total_1_disetujui")
    @Expose
    private Integer subTotal1Disetujui;
    @SerializedName("sub_total_2")
    @Expose
    private Integer subTotal2;
    @SerializedName("sub_total_2_disetujui")
    @Expose
    private Integer subTotal2Disetujui;
    @SerializedName("sub_total_3")
    @Expose
    private Integer subTotal3;
    @SerializedName("sub_total_3_disetujui")
    @Expose
    private Integer subTotal3Disetujui;
    @SerializedName("sub_total_4")
    @Expose
    private Integer subTotal4;
    @SerializedName("sub_total_4_disetujui")
    @Expose
    private Integer subTotal4Disetujui;
    @SerializedName("total_reimbursement_disetujui")
    @Expose
    private String totalReimbursementDisetujui;
    @SerializedName("lokasi_kegiatan")
    @Expose
    private String lokasiKegiatan;
    @SerializedName("pesawat_rute_tujuan")
    @Expose
    private String pesawatRuteTujuan;
    @SerializedName("pesawat_rute_dari")
    @Expose
    private String pesawatRuteDari;
    @SerializedName("pergi_bersama")
    @Expose
    private String pergiBersama;
    @SerializedName("tanggal_penyelesaian")
    @Expose
    private String tanggalPenyelesaian;
    @SerializedName("total_claimed")
    @Expose
    private String totalClaimed;
    @SerializedName("total_approved")
    @Expose
    private String totalApproved;
    @SerializedName("disbursement")
    @Expose
    private String disbursement;
    @SerializedName("disbursement_claim")
    @Expose
    private String disbursementClaim;
    @SerializedName("is_transfer_claim")
    @Expose
    private String isTransferClaim;
    @SerializedName("transfer_proof_claim")
    @Expose
    private String transferProofClaim;
    @SerializedName("is_transfer_claim_by")
    @Expose
    private String isTransferClaimBy;
    @SerializedName("transfer_proof_claim_by_admin")
    @Expose
    private String transferProofClaimByAdmin;
    @SerializedName("note_pembatalan")
    @Expose
    private String notePembatalan;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("status_actual_bill")
    @Expose
    private Integer statusActualBill;
    @SerializedName("total_amount_claimed")
    @Expose
    private String totalAmountClaimed;
    @SerializedName("total_amount_approved")
    @Expose
    private String totalAmountApproved;

    /** local only **/
    private boolean isChangeAccomodation;
    private File attachmentFile;
    /**
     * A free string set by the caller; nothing here ties it to the content of attachmentFile.
     */
    private String attachmentType;


    /**
     * Explicit no-argument constructor that sets nothing; Gson calls it when present, so the field
     * initializers run and every field starts null, or false for the boolean, before JSON values
     * are applied.
     */
    public BusinessTrip() {
    }


    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this trip; the other list getters behave the same way.
     */
    public List<Accomodations> getAccomodations() {
        return accomodations;
    }

    public List<Allowance> getAllowances() {
        return allowances;
    }

    /**
     * Returns whatever setAttachmentFile last stored; the class never checks that the file exists.
     */
    public File getAttachmentFile() {
        return attachmentFile;
    }

    public String getAttachmentType() {
        return attachmentType;
    }

    public String getCanApprove() {
        return canApprove;
    }

    public String getCanTransfer() {
        return canTransfer;
    }

    public Integer getCashAdvanceApproved() {
        return cashAdvanceApproved;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public List<Daily> getDailies() {
        return dailies;
    }

    public String getDailyPlafond() {
        return dailyPlafond;
    }

    public String getDisbursement() {
        return disbursement;
    }

    public String getDisbursementClaim() {
        return disbursementClaim;
    }

    public List<HistoryApprovalBusinessTrip> getHistoryApproval() {
        return historyApproval;
    }

    public Integer getId() {
        return id;
    }

    public String getIsTransfer() {
        return isTransfer;
    }

    public String getIsTransferBy() {
        return isTransferBy;
    }

    public String getIsTransferClaim() {
        return isTransferClaim;
    }

    public String getIsTransferClaimBy() {
        return isTransferClaimBy;
    }

    /**
     * Turns null or "" into "", so callers can use the result in string operations without a null
     * check; TextUtils.isEmpty tests only for null or zero length, so "  " comes back unchanged.
     */
    public String getLokasiKegiatan() {
        return TextUtils.isEmpty(lokasiKegiatan) ? "" : lokasiKegiatan;
    }

    public String getMealPlafond() {
        return mealPlafond;
    }

    public String getNamaTransportasiBerangkat() {
        return namaTransportasiBerangkat;
    }

    public String getNamaTransportasiPulang() {
        return namaTransportasiPulang;
    }

    public String getNote() {
        return note;
    }

    public String getNotePembatalan() {
        return notePembatalan;
    }

    public String getNumber() {
        return number;
    }

    public List<Others> getOthers() {
        return others;
    }

    public Integer getPengambilanUangMuka() {
        return pengambilanUangMuka;
    }

    public String getPergiBersama() {
        return pergiBersama;
    }

    public String getPesawatKelas() {
        return pesawatKelas;
    }

    public String getPesawatPerjalanan() {
        return pesawatPerjalanan;
    }

    public String getPesawatRuteDari() {
        return pesawatRuteDari;
    }

    public String getPesawatRuteTujuan() {
        return pesawatRuteTujuan;
    }

    public String getRuteDariBerangkat() {
        return ruteDariBerangkat;
    }

    public String getRuteDariPulang() {
        return ruteDariPulang;
    }

    public String getRuteTujuanBerangkat() {
        return ruteTujuanBerangkat;
    }

    public String getRuteTujuanPulang() {
        return ruteTujuanPulang;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getStatusActualBill() {
        return statusActualBill;
    }

    public Integer getSubTotal1() {
        return subTotal1;
    }

    public Integer getSubTotal1Disetujui() {
        return subTotal1Disetujui;
    }

    public Integer getSubTotal2() {
        return subTotal2;
    }

    public Integer getSubTotal2Disetujui() {
        return subTotal2Disetujui;
    }

    public Integer getSubTotal3() {
        return subTotal3;
    }

    public Integer getSubTotal3Disetujui() {
        return subTotal3Disetujui;
    }

    public Integer getSubTotal4() {
        return subTotal4;
    }

    public Integer getSubTotal4Disetujui() {
        return subTotal4Disetujui;
    }

    public String getTanggalBerangkat() {
        return tanggalBerangkat;
    }

    public String getTanggalKegiatanEnd() {
        return tanggalKegiatanEnd;
    }

    public String getTanggalKegiatanStart() {
        return tanggalKegiatanStart;
    }

    public String getTanggalPengajuan() {
        return tanggalPengajuan;
    }

    public String getTanggalPenyelesaian() {
        return tanggalPenyelesaian;
    }

    public String getTanggalPulang() {
        return tanggalPulang;
    }

    /**
     * Same defaulting as getLokasiKegiatan: a null tempatTujuan yields "", while any non-empty
     * text, even whitespace, is returned as is.
     */
    public String getTempatTujuan() {
        return TextUtils.isEmpty(tempatTujuan) ? "" : tempatTujuan;
    }

    public String getTipeKelasBerangkat() {
        return tipeKelasBerangkat;
    }

    public String getTipeKelasPulang() {
        return tipeKelasPulang;
    }

    public String getTipePerjalanan() {
        return tipePerjalanan;
    }

    public String getTopikKegiatan() {
        return topikKegiatan;
    }

    /**
     * Returns "0" for a null or empty value, so parsing the result with Integer.parseInt or
     * Double.parseDouble yields 0 instead of throwing NumberFormatException on "" or null; a
     * stored "" gives "0" and "250000" gives "250000", while non-numeric text such as "abc" still
     * passes through.
     */
    public String getTotalAmountApproved() {
        return TextUtils.isEmpty(totalAmountApproved) ? "0": totalAmountApproved;
    }

    /**
     * Same "0" default as getTotalAmountApproved; only null and "" are replaced, and a value sent
     * as a JSON number arrives here as its text, so 1500 becomes "1500".
     */
    public String getTotalAmountClaimed() {
        return TextUtils.isEmpty(totalAmountClaimed) ? "0": totalAmountClaimed;
    }

    /**
     * Defaults to "0" on null or empty; this reads total_approved, a different key from
     * total_amount_approved, and the class keeps the two independent.
     */
    public String getTotalApproved() {
        return TextUtils.isEmpty(totalApproved) ? "0" : totalApproved;
    }

    /**
     * Defaults to "0" on null or empty, like getTotalApproved; the raw field is untouched, so
     * after setTotalClaimed(null) this returns "0" while the stored value stays null.
     */
    public String getTotalClaimed() {
        return TextUtils.isEmpty(totalClaimed) ? "0" : totalClaimed;
    }

    /**
     * Unlike the four total getters above, this returns the stored value unchanged, so it may be
     * null or empty.
     */
    public String getTotalReimbursementDisetujui() {
        return totalReimbursementDisetujui;
    }

    public String getTrainingTypeId() {
        return trainingTypeId;
    }

    public String getTransferProof() {
        return transferProof;
    }

    public String getTransferProofClaim() {
        return transferProofClaim;
    }

    public String getTransferProofClaimByAdmin() {
        return transferProofClaimByAdmin;
    }

    public String getTransportasiBerangkat() {
        return transportasiBerangkat;
    }

    public String getTransportasiPulang() {
        return transportasiPulang;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public User getUser() {
        return user;
    }

    public String getUserId() {
        return userId;
    }

    public String getWaktuBerangkat() {
        return waktuBerangkat;
    }

    public String getWaktuPulang() {
        return waktuPulang;
    }

    /**
     * Primitive boolean, so it reads false until setChangeAccomodation(true) is called;
     * setChangeAccomodation is the only method here that writes it.
     */
    public boolean isChangeAccomodation() {
        return isChangeAccomodation;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through getAccomodations.
     */
    public void setAccomodations(List<Accomodations> accomodations) {
        this.accomodations = accomodations;
    }

    public void setAllowances(List<Allowance> allowances) {
        this.allowances = allowances;
    }

    /**
     * Stores the reference only; the file is not opened, checked or read here.
     */
    public void setAttachmentFile(File attachmentFile) {
        this.attachmentFile = attachmentFile;
    }

    public void setAttachmentType(String attachmentType) {
        this.attachmentType = attachmentType;
    }

    public void setCanApprove(String canApprove) {
        this.canApprove = canApprove;
    }

    public void setCanTransfer(String canTransfer) {
        this.canTransfer = canTransfer;
    }

    public void setCashAdvanceApproved(Integer cashAdvanceApproved) {
        this.cashAdvanceApproved = cashAdvanceApproved;
    }

    public void setChangeAccomodation(boolean changeAccomodation) {
        isChangeAccomodation = changeAccomodation;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDailies(List<Daily> dailies) {
        this.dailies = dailies;
    }

    public void setDailyPlafond(String dailyPlafond) {
        this.dailyPlafond = dailyPlafond;
    }

    public void setDisbursement(String disbursement) {
        this.disbursement = disbursement;
    }

    public void setDisbursementClaim(String disbursementClaim) {
        this.disbursementClaim = disbursementClaim;
    }

    public void setHistoryApproval(List<HistoryApprovalBusinessTrip> historyApproval) {
        this.historyApproval = historyApproval;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsTransfer(String isTransfer) {
        this.isTransfer = isTransfer;
    }

    public void setIsTransferBy(String isTransferBy) {
        this.isTransferBy = isTransferBy;
    }

    public void setIsTransferClaim(String isTransferClaim) {
        this.isTransferClaim = isTransferClaim;
    }

    public void setIsTransferClaimBy(String isTransferClaimBy) {
        this.isTransferClaimBy = isTransferClaimBy;
    }

    /**
     * Stores the value as given, including null; the "" default is applied only on read by
     * getLokasiKegiatan.
     */
    public void setLokasiKegiatan(String lokasiKegiatan) {
        this.lokasiKegiatan = lokasiKegiatan;
    }

    public void setMealPlafond(String mealPlafond) {
        this.mealPlafond = mealPlafond;
    }

    public void setNamaTransportasiBerangkat(String namaTransportasiBerangkat) {
        this.namaTransportasiBerangkat = namaTransportasiBerangkat;
    }

    public void setNamaTransportasiPulang(String namaTransportasiPulang) {
        this.namaTransportasiPulang = namaTransportasiPulang;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setNotePembatalan(String notePembatalan) {
        this.notePembatalan = notePembatalan;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOthers(List<Others> others) {
        this.others = others;
    }

    public void setPengambilanUangMuka(Integer pengambilanUangMuka) {
        this.pengambilanUangMuka = pengambilanUangMuka;
    }

    public void setPergiBersama(String pergiBersama) {
        this.pergiBersama = pergiBersama;
    }

    public void setPesawatKelas(String pesawatKelas) {
        this.pesawatKelas = pesawatKelas;
    }

    public void setPesawatPerjalanan(String pesawatPerjalanan) {
        this.pesawatPerjalanan = pesawatPerjalanan;
    }

    public void setPesawatRuteDari(String pesawatRuteDari) {
        this.pesawatRuteDari = pesawatRuteDari;
    }

    public void setPesawatRuteTujuan(String pesawatRuteTujuan) {
        this.pesawatRuteTujuan = pesawatRuteTujuan;
    }

    public void setRuteDariBerangkat(String ruteDariBerangkat) {
        this.ruteDariBerangkat = ruteDariBerangkat;
    }

    public void setRuteDariPulang(String ruteDariPulang) {
        this.ruteDariPulang = ruteDariPulang;
    }

    public void setRuteTujuanBerangkat(String ruteTujuanBerangkat) {
        this.ruteTujuanBerangkat = ruteTujuanBerangkat;
    }

    public void setRuteTujuanPulang(String ruteTujuanPulang) {
        this.ruteTujuanPulang = ruteTujuanPulang;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStatusActualBill(Integer statusActualBill) {
        this.statusActualBill = statusActualBill;
    }

    public void setSubTotal1(Integer subTotal1) {
        this.subTotal1 = subTotal1;
    }

    public void setSubTotal1Disetujui(Integer subTotal1Disetujui) {
        this.subTotal1Disetujui = subTotal1Disetujui;
    }

    public void setSubTotal2(Integer subTotal2) {
        this.subTotal2 = subTotal2;
    }

    public void setSubTotal2Disetujui(Integer subTotal2Disetujui) {
        this.subTotal2Disetujui = subTotal2Disetujui;
    }

    public void setSubTotal3(Integer subTotal3) {
        this.subTotal3 = subTotal3;
    }

    public void setSubTotal3Disetujui(Integer subTotal3Disetujui) {
        this.subTotal3Disetujui = subTotal3Disetujui;
    }

    public void setSubTotal4(Integer subTotal4) {
        this.subTotal4 = subTotal4;
    }

    public void setSubTotal4Disetujui(Integer subTotal4Disetujui) {
        this.subTotal4Disetujui = subTotal4Disetujui;
    }

    public void setTanggalBerangkat(String tanggalBerangkat) {
        this.tanggalBerangkat = tanggalBerangkat;
    }

    public void setTanggalKegiatanEnd(String tanggalKegiatanEnd) {
        this.tanggalKegiatanEnd = tanggalKegiatanEnd;
    }

    public void setTanggalKegiatanStart(String tanggalKegiatanStart) {
        this.tanggalKegiatanStart = tanggalKegiatanStart;
    }

    public void setTanggalPengajuan(String tanggalPengajuan) {
        this.tanggalPengajuan = tanggalPengajuan;
    }

    public void setTanggalPenyelesaian(String tanggalPenyelesaian) {
        this.tanggalPenyelesaian = tanggalPenyelesaian;
    }

    public void setTanggalPulang(String tanggalPulang) {
        this.tanggalPulang = tanggalPulang;
    }

    public void setTempatTujuan(String tempatTujuan) {
        this.tempatTujuan = tempatTujuan;
    }

    public void setTipeKelasBerangkat(String tipeKelasBerangkat) {
        this.tipeKelasBerangkat = tipeKelasBerangkat;
    }

    public void setTipeKelasPulang(String tipeKelasPulang) {
        this.tipeKelasPulang = tipeKelasPulang;
    }

    public void setTipePerjalanan(String tipePerjalanan) {
        this.tipePerjalanan = tipePerjalanan;
    }

    public void setTopikKegiatan(String topikKegiatan) {
        this.topikKegiatan = topikKegiatan;
    }

    public void setTotalAmountApproved(String totalAmountApproved) {
        this.totalAmountApproved = totalAmountApproved;
    }

    public void setTotalAmountClaimed(String totalAmountClaimed) {
        this.totalAmountClaimed = totalAmountClaimed;
    }

    public void setTotalApproved(String totalApproved) {
        this.totalApproved = totalApproved;
    }

    public void setTotalClaimed(String totalClaimed) {
        this.totalClaimed = totalClaimed;
    }

    public void setTotalReimbursementDisetujui(String totalReimbursementDisetujui) {
        this.totalReimbursementDisetujui = totalReimbursementDisetujui;
    }

    public void setTrainingTypeId(String trainingTypeId) {
        this.trainingTypeId = trainingTypeId;
    }

    public void setTransferProof(String transferProof) {
        this.transferProof = transferProof;
    }

    public void setTransferProofClaim(String transferProofClaim) {
        this.transferProofClaim = transferProofClaim;
    }

    public void setTransferProofClaimByAdmin(String transferProofClaimByAdmin) {
        this.transferProofClaimByAdmin = transferProofClaimByAdmin;
    }

    public void setTransportasiBerangkat(String transportasiBerangkat) {
        this.transportasiBerangkat = transportasiBerangkat;
    }

    public void setTransportasiPulang(String transportasiPulang) {
        this.transportasiPulang = transportasiPulang;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Replaces the nested user object only; userId is a separate field and is not updated to
     * match.
     */
    public void setUser(User user) {
        this.user = user;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWaktuBerangkat(String waktuBerangkat) {
        this.waktuBerangkat = waktuBerangkat;
    }

    public void setWaktuPulang(String waktuPulang) {
        this.waktuPulang = waktuPulang;
    }
}
