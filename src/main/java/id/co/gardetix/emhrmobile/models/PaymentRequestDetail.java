/*
 * Models one line item of a payment request as Gson reads and writes it. It holds amounts and
 * approval notes, receipt file references, an optional Gasoline object and a nested list of
 * overtime entries, each bound to the JSON key in its annotation. attachmentFile, attachmentType
 * and statusGasoline have no annotations and are client-side state. Accessors copy values in and
 * out unchanged, and nothing here computes or checks one field against another.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an item succeeds only if the Gasoline and PaymentRequestOvertime objects
 * it holds are Serializable or null.
 */
public class PaymentRequestDetail implements Serializable {

    /**
     * The Integer money fields, such as amount, estimation_cost and nominal_approved, stay null
     * when their key is missing. A JSON number outside the int range makes Gson throw while
     * parsing.
     */
    @SerializedName("amount")
    @Expose
    private Integer amount;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("estimation_cost")
    @Expose
    private Integer estimationCost;
    /**
     * file_struk and file_struk_raw are separate keys read as plain Strings, and this class does
     * not relate or resolve them.
     */
    @SerializedName("file_struk")
    @Expose
    private String fileStruk;
    @SerializedName("file_struk_raw")
    @Expose
    private String fileStrukRaw;
    @SerializedName("gasoline")
    @Expose
    private Gasoline gasoline;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * This is a primitive boolean, so a missing key or a JSON null leaves it false. Its key is
     * camelCase isSum, unlike the snake_case keys around it, and it must match the JSON exactly.
     */
    @SerializedName("isSum")
    @Expose
    private boolean isSum;
    @SerializedName("isType")
    @Expose
    private boolean isType;
    @SerializedName("nominal_approved")
    @Expose
    private Integer nominalApproved;
    @SerializedName("note")
    @Expose
    private String note;
    @SerializedName("note_approval")
    @Expose
    private String noteApproval;
    @SerializedName("payment_request_id")
    @Expose
    private String paymentRequestId;
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    /**
     * sisa_plafond and plafond are Strings, so numeric values arrive as text; for example, 500000
     * becomes "500000".
     */
    @SerializedName("sisa_plafond")
    @Expose
    private String sisaPlafond;
    @SerializedName("type_form")
    @Expose
    private String typeForm;
    @SerializedName("using_period")
    @Expose
    private boolean usingPeriod;
    @SerializedName("plafond")
    @Expose
    private String typePlafond;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * The overtime key maps to listOvertime. If the key is absent, this is null rather than an
     * empty list.
     */
    @SerializedName("overtime")
    @Expose
    private List<PaymentRequestOvertime> listOvertime = null;
    private File attachmentFile;
    private String attachmentType;
    /**
     * This field is public and starts as false, so callers may change it directly without a
     * setter. It has no annotation, so a default Gson would serialize it under its Java name.
     */
    public boolean statusGasoline=false;


    public Integer getAmount() {
        return amount;
    }

    public File getAttachmentFile() {
        return attachmentFile;
    }

    public String getAttachmentType() {
        return attachmentType;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public Integer getEstimationCost() {
        return estimationCost;
    }

    public String getFileStruk() {
        return fileStruk;
    }

    public String getFileStrukRaw() {
        return fileStrukRaw;
    }

    /**
     * Returns the nested object itself, so changes made through it alter this item.
     */
    public Gasoline getGasoline() {
        return gasoline;
    }

    public Integer getId() {
        return id;
    }

    public List<PaymentRequestOvertime> getListOvertime() {
        return listOvertime;
    }

    public Integer getNominalApproved() {
        return nominalApproved;
    }

    public String getNote() {
        return note;
    }

    public String getNoteApproval() {
        return noteApproval;
    }

    public String getPaymentRequestId() {
        return paymentRequestId;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public String getSisaPlafond() {
        return sisaPlafond;
    }

    public String getTypeForm() {
        return typeForm;
    }

    public String getTypePlafond() {
        return typePlafond;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * The boolean getters follow the isX form, while the setters drop the prefix: setSum writes
     * isSum and setType writes isType.
     */
    public boolean isSum() {
        return isSum;
    }

    public boolean isType() {
        return isType;
    }

    public boolean isUsingPeriod() {
        return usingPeriod;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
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

    public void setDate(String date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEstimationCost(Integer estimationCost) {
        this.estimationCost = estimationCost;
    }

    public void setFileStruk(String fileStruk) {
        this.fileStruk = fileStruk;
    }

    public void setFileStrukRaw(String fileStrukRaw) {
        this.fileStrukRaw = fileStrukRaw;
    }

    public void setGasoline(Gasoline gasoline) {
        this.gasoline = gasoline;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setListOvertime(List<PaymentRequestOvertime> listOvertime) {
        this.listOvertime = listOvertime;
    }

    public void setNominalApproved(Integer nominalApproved) {
        this.nominalApproved = nominalApproved;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setNoteApproval(String noteApproval) {
        this.noteApproval = noteApproval;
    }

    public void setPaymentRequestId(String paymentRequestId) {
        this.paymentRequestId = paymentRequestId;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setSisaPlafond(String sisaPlafond) {
        this.sisaPlafond = sisaPlafond;
    }

    public void setSum(boolean sum) {
        isSum = sum;
    }

    public void setType(boolean type) {
        isType = type;
    }

    public void setTypeForm(String typeForm) {
        this.typeForm = typeForm;
    }

    public void setTypePlafond(String typePlafond) {
        this.typePlafond = typePlafond;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUsingPeriod(boolean usingPeriod) {
        this.usingPeriod = usingPeriod;
    }
}
