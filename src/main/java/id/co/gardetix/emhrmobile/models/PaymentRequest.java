/*
 * Models one payment request as exchanged through Gson. It holds scalar fields for amounts, bank
 * account data, status flags and timestamps, plus nested line items in details, the approval
 * history and the requesting user. The attachment file and its type have no annotations and are
 * client-side state. Getters and setters hand fields in and out directly, so lists are shared by
 * reference: a caller that changes a returned list changes this object's list.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * Serializable allows passing a whole request through Java serialization. This succeeds only if
 * the User, PaymentRequestDetail and HistoryApprovalPaymentRequest objects held in its fields are
 * Serializable too; otherwise writing throws NotSerializableException.
 */
public class PaymentRequest implements Serializable {

    /**
     * can_approve, can_transfer and is_transfer are kept as String, so a JSON boolean or number
     * arrives as its text; for example, true becomes "true". Compare them as strings, not as
     * Boolean values.
     */
    @SerializedName("can_approve")
    @Expose
    private String canApprove;
    @SerializedName("can_transfer")
    @Expose
    private String canTransfer;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * The explicit null initializer adds nothing beyond the default. When the details key is
     * absent Gson leaves this null rather than an empty list, so check for null before iterating.
     */
    @SerializedName("details")
    @Expose
    private List<PaymentRequestDetail> details = null;
    @SerializedName("disbursement")
    @Expose
    private String disbursement;
    @SerializedName("history_approval")
    @Expose
    private List<HistoryApprovalPaymentRequest> historyApproval = null;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("is_transfer")
    @Expose
    private String isTransfer;
    @SerializedName("is_transfer_by")
    @Expose
    private String isTransferBy;
    @SerializedName("nama_bank")
    @Expose
    private String namaBank;
    @SerializedName("nama_pemilik_rekening")
    @Expose
    private String namaPemilikRekening;
    @SerializedName("no_rekening")
    @Expose
    private String noRekening;
    /**
     * This is an Integer amount. A JSON value above 2147483647 makes Gson throw while parsing the
     * response, and a missing key leaves null, which throws NullPointerException on unboxing.
     */
    @SerializedName("nominal_pembayaran")
    @Expose
    private Integer nominalPembayaran;
    @SerializedName("number")
    @Expose
    private String number;
    @SerializedName("payment_method")
    @Expose
    private String paymentMethod;
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Because this is declared as Object, Gson picks the Java type from the JSON token. A string
     * gives a String, a number gives a Double (for example, 2 becomes 2.0), an object gives a map
     * and an array gives a list.
     */
    @SerializedName("transaction_type")
    @Expose
    private Object transactionType;
    @SerializedName("transfer_proof")
    @Expose
    private String transferProof;
    @SerializedName("tujuan")
    @Expose
    private String tujuan;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("user")
    @Expose
    private User user;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    private File attachmentFile;
    private String attachmentType;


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

    public String getCreatedAt() {
        return createdAt;
    }

    public List<PaymentRequestDetail> getDetails() {
        return details;
    }

    public String getDisbursement() {
        return disbursement;
    }

    public List<HistoryApprovalPaymentRequest> getHistoryApproval() {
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

    public String getNamaBank() {
        return namaBank;
    }

    public String getNamaPemilikRekening() {
        return namaPemilikRekening;
    }

    public String getNoRekening() {
        return noRekening;
    }

    public Integer getNominalPembayaran() {
        return nominalPembayaran;
    }

    public String getNumber() {
        return number;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public Integer getStatus() {
        return status;
    }

    public Object getTransactionType() {
        return transactionType;
    }

    public String getTransferProof() {
        return transferProof;
    }

    public String getTujuan() {
        return tujuan;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public User getUser() {
        return user;
    }

    public Integer getUserId() {
        return userId;
    }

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

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDetails(List<PaymentRequestDetail> details) {
        this.details = details;
    }

    public void setDisbursement(String disbursement) {
        this.disbursement = disbursement;
    }

    public void setHistoryApproval(List<HistoryApprovalPaymentRequest> historyApproval) {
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

    public void setNamaBank(String namaBank) {
        this.namaBank = namaBank;
    }

    public void setNamaPemilikRekening(String namaPemilikRekening) {
        this.namaPemilikRekening = namaPemilikRekening;
    }

    public void setNoRekening(String noRekening) {
        this.noRekening = noRekening;
    }

    public void setNominalPembayaran(Integer nominalPembayaran) {
        this.nominalPembayaran = nominalPembayaran;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTransactionType(Object transactionType) {
        this.transactionType = transactionType;
    }

    public void setTransferProof(String transferProof) {
        this.transferProof = transferProof;
    }

    public void setTujuan(String tujuan) {
        this.tujuan = tujuan;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
