/*
 * Holds one overtime record as Gson maps it from or to JSON. Each field is bound to a snake_case
 * key by its @SerializedName, and plain getters and setters read and write the fields with no
 * checks or conversion. Times, dates and totals, including the claim, approved and pre_ approved
 * variants, are all kept as String, and only id is numeric. Implementing Serializable lets a whole
 * record pass through Java serialization, which works here because every field is a String or an
 * Integer.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson builds instances through the implicit no-argument constructor, so any key absent from the
 * JSON leaves its field null rather than empty. Callers reading any getter must therefore handle
 * null.
 */
public class OvertimeDetail implements Serializable {

    @SerializedName("akhir")
    @Expose
    private String akhir;
    @SerializedName("akhir_approved")
    @Expose
    private String akhirApproved;
    @SerializedName("akhir_claim")
    @Expose
    private String akhirClaim;
    @SerializedName("awal")
    @Expose
    private String awal;
    @SerializedName("awal_approved")
    @Expose
    private String awalApproved;
    @SerializedName("awal_claim")
    @Expose
    private String awalClaim;
    @SerializedName("clock_in")
    @Expose
    private String clockIn;
    @SerializedName("clock_out")
    @Expose
    private String clockOut;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * id is the only Integer here. A missing or null key leaves it null, so unboxing it to int
     * throws NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * This field is a String, so Gson stores a JSON number or boolean for this key as its text;
     * for example, 15000 becomes "15000". Parse it before doing arithmetic.
     */
    @SerializedName("meal_allowance")
    @Expose
    private String mealAllowance;
    @SerializedName("overtime_calculate")
    @Expose
    private String overtimeCalculate;
    @SerializedName("overtime_sheet_id")
    @Expose
    private String overtimeSheetId;
    @SerializedName("pre_akhir_approved")
    @Expose
    private String preAkhirApproved;
    @SerializedName("pre_awal_approved")
    @Expose
    private String preAwalApproved;
    @SerializedName("pre_total_approved")
    @Expose
    private String preTotalApproved;
    @SerializedName("tanggal")
    @Expose
    private String tanggal;
    /**
     * totalLembur, totalLemburApproved and totalLemburClaim are separate keys. Nothing in this
     * class derives one from another or keeps them consistent, so each getter returns exactly what
     * was parsed.
     */
    @SerializedName("total_lembur")
    @Expose
    private String totalLembur;
    @SerializedName("total_lembur_approved")
    @Expose
    private String totalLemburApproved;
    @SerializedName("total_lembur_claim")
    @Expose
    private String totalLemburClaim;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    /**
     * Getters return the field as stored, with no defaulting, so null passes straight through to
     * callers.
     */
    public String getAkhir() {
        return akhir;
    }

    public String getAkhirApproved() {
        return akhirApproved;
    }

    public String getAkhirClaim() {
        return akhirClaim;
    }

    public String getAwal() {
        return awal;
    }

    public String getAwalApproved() {
        return awalApproved;
    }

    public String getAwalClaim() {
        return awalClaim;
    }

    public String getClockIn() {
        return clockIn;
    }

    public String getClockOut() {
        return clockOut;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    public Integer getId() {
        return id;
    }

    public String getMealAllowance() {
        return mealAllowance;
    }

    public String getOvertimeCalculate() {
        return overtimeCalculate;
    }

    public String getOvertimeSheetId() {
        return overtimeSheetId;
    }

    public String getPreAkhirApproved() {
        return preAkhirApproved;
    }

    public String getPreAwalApproved() {
        return preAwalApproved;
    }

    public String getPreTotalApproved() {
        return preTotalApproved;
    }

    public String getTanggal() {
        return tanggal;
    }

    public String getTotalLembur() {
        return totalLembur;
    }

    public String getTotalLemburApproved() {
        return totalLemburApproved;
    }

    public String getTotalLemburClaim() {
        return totalLemburClaim;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Setters overwrite the field with no validation. A value set here is what Gson writes back
     * under the same key when the object is serialized to JSON.
     */
    public void setAkhir(String akhir) {
        this.akhir = akhir;
    }

    public void setAkhirApproved(String akhirApproved) {
        this.akhirApproved = akhirApproved;
    }

    public void setAkhirClaim(String akhirClaim) {
        this.akhirClaim = akhirClaim;
    }

    public void setAwal(String awal) {
        this.awal = awal;
    }

    public void setAwalApproved(String awalApproved) {
        this.awalApproved = awalApproved;
    }

    public void setAwalClaim(String awalClaim) {
        this.awalClaim = awalClaim;
    }

    public void setClockIn(String clockIn) {
        this.clockIn = clockIn;
    }

    public void setClockOut(String clockOut) {
        this.clockOut = clockOut;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMealAllowance(String mealAllowance) {
        this.mealAllowance = mealAllowance;
    }

    public void setOvertimeCalculate(String overtimeCalculate) {
        this.overtimeCalculate = overtimeCalculate;
    }

    public void setOvertimeSheetId(String overtimeSheetId) {
        this.overtimeSheetId = overtimeSheetId;
    }

    public void setPreAkhirApproved(String preAkhirApproved) {
        this.preAkhirApproved = preAkhirApproved;
    }

    public void setPreAwalApproved(String preAwalApproved) {
        this.preAwalApproved = preAwalApproved;
    }

    public void setPreTotalApproved(String preTotalApproved) {
        this.preTotalApproved = preTotalApproved;
    }

    public void setTanggal(String tanggal) {
        this.tanggal = tanggal;
    }

    public void setTotalLembur(String totalLembur) {
        this.totalLembur = totalLembur;
    }

    public void setTotalLemburApproved(String totalLemburApproved) {
        this.totalLemburApproved = totalLemburApproved;
    }

    public void setTotalLemburClaim(String totalLemburClaim) {
        this.totalLemburClaim = totalLemburClaim;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
