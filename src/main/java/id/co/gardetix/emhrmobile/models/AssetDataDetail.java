/*
 * Holds one asset record as Gson reads it from JSON, with each field bound to a snake_case key
 * through @SerializedName. Besides the asset's own data it carries hand-over and return details,
 * the owning User, a HistoryApproval record and a nested AssetDataDetail under "asset", so one
 * record can wrap another. Every field is @Expose, so a Gson instance that only binds exposed
 * fields still fills all of them. Java serialization of an instance succeeds only if the User,
 * HistoryApproval and nested values it holds are serializable too.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssetDataDetail implements Serializable {
    /**
     * Boxed Integer so a missing or null "id" stays null; unboxing it to int in that case throws
     * NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("asset_pic")
    @Expose
    private String assetPic;
    @SerializedName("asset_type")
    @Expose
    private String assetType;
    @SerializedName("asset_name")
    @Expose
    private String assetName;
    @SerializedName("asset_number")
    @Expose
    private String assetNumber;
    @SerializedName("asset_sn")
    @Expose
    private String assetSn;
    /**
     * The JSON key string is matched exactly, so the key in the annotation must follow the server
     * while the Java name can change freely.
     */
    @SerializedName("spesification")
    @Expose
    private String spesification;
    /**
     * Dates here and below stay raw server strings; nothing in this class parses or checks their
     * format.
     */
    @SerializedName("purchase_date")
    @Expose
    private String purchaseDate;
    @SerializedName("assign_to")
    @Expose
    private String assignTo;
    @SerializedName("handover_date")
    @Expose
    private String handoverDate;
    @SerializedName("asset_condition")
    @Expose
    private String assetCondition;
    @SerializedName("remark")
    @Expose
    private String remark;
    /**
     * Numeric status, unlike statusReturn and statusMobil, which are held as strings.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * This key is camelCase, unlike the snake_case keys around it, and must be kept as written for
     * binding to work.
     */
    @SerializedName("hasApproved")
    @Expose
    private HistoryApproval hasApproved;

    /**
     * Reads statusMobil, which is declared further down; Java fields are visible anywhere in the
     * class, whatever their order.
     */
    public String getStatusMobil() {
        return statusMobil;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    @SerializedName("user")
    @Expose
    private User user;

    /**
     * Same type as the enclosing class, so Gson parses it recursively; it stays null when the
     * payload has no "asset" object, and callers must check before chaining getters.
     */
    @SerializedName("asset")
    @Expose
    private AssetDataDetail asset;

    public String getAssetPic() {
        return assetPic;
    }

    public void setAssetPic(String assetPic) {
        this.assetPic = assetPic;
    }

    public String getAssetType() {
        return assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public String getAssetNumber() {
        return assetNumber;
    }

    public void setAssetNumber(String assetNumber) {
        this.assetNumber = assetNumber;
    }

    public String getAssetSn() {
        return assetSn;
    }

    public void setAssetSn(String assetSn) {
        this.assetSn = assetSn;
    }

    public String getSpesification() {
        return spesification;
    }

    public void setSpesification(String spesification) {
        this.spesification = spesification;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public String getAssignTo() {
        return assignTo;
    }

    public void setAssignTo(String assignTo) {
        this.assignTo = assignTo;
    }

    public String getHandoverDate() {
        return handoverDate;
    }

    public void setHandoverDate(String handoverDate) {
        this.handoverDate = handoverDate;
    }

    public String getAssetCondition() {
        return assetCondition;
    }

    public void setAssetCondition(String assetCondition) {
        this.assetCondition = assetCondition;
    }

    /**
     * Its setter, setNoteReturn, sits near the end of the class.
     */
    public String getNoteReturn() {
        return noteReturn;
    }

    /**
     * Stores into assetConditionReturned, which binds to the key "asset_condition_return".
     */
    public void setAssetConditionReturned(String assetReturnedCondition) {
        this.assetConditionReturned = assetReturnedCondition;
    }

    public String getAssetConditionReturned() {
        return assetConditionReturned;
    }

    /**
     * Declared return type is Object although the field is a String, so callers must cast or call
     * toString to use it as text, and toString on a null remark throws.
     */
    public Object getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public AssetDataDetail getAsset() {
        return asset;
    }

    /**
     * Pairs with setNoteReceive near the end of the class; the field binds to "receive_note".
     */
    public String getNoteReceive() {
        return noteReceive;
    }

    public void setAsset(AssetDataDetail asset) {
        this.asset = asset;
    }

    public void setStatusMobil(String statusMobil) {
        this.statusMobil = statusMobil;
    }

    /**
     * Condition recorded when the asset comes back, kept apart from assetCondition, which holds
     * the condition at hand-over.
     */
    @SerializedName("asset_condition_return")
    @Expose
    private String assetConditionReturned;
    @SerializedName("note_return")
    @Expose
    private String noteReturn;
    /**
     * Field name and key are ordered differently: noteUser binds to "user_note".
     */
    @SerializedName("user_note")
    @Expose
    private String noteUser;

    @SerializedName("receive_note")
    @Expose
    private String noteReceive;

    /**
     * Held as a String, so comparing it with a number means parsing first or comparing text.
     */
    @SerializedName("status_return")
    @Expose
    private String statusReturn;

    public String getStatusReturn() {
        return statusReturn;
    }

    public void setStatusReturn(String statusReturn) {
        this.statusReturn = statusReturn;
    }

    /**
     * Exposed through getStatusMobil and setStatusMobil, which sit higher up in the class.
     */
    @SerializedName("status_mobil")
    @Expose
    private String statusMobil;

    public HistoryApproval getHasApproved() {
        return hasApproved;
    }

    public void setHasApproved(HistoryApproval hasApproved) {
        this.hasApproved = hasApproved;
    }

    public String getNoteUser() {
        return noteUser;
    }

    public void setNoteUser(String noteUser) {
        this.noteUser = noteUser;
    }

    public void setNoteReturn(String noteReturn) {
        this.noteReturn = noteReturn;
    }

    public void setNoteReceive(String noteReceive) {
        this.noteReceive = noteReceive;
    }

    public String getReceiveAttachment() {
        return receiveAttachment;
    }

    public void setReceiveAttachment(String receiveAttachment) {
        this.receiveAttachment = receiveAttachment;
    }

    /**
     * Read and written through the accessors just above it.
     */
    @SerializedName("receive_attachment")
    @Expose
    private String receiveAttachment;
}
