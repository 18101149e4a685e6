/*
 * Models an asset record as Gson reads it: identifiers, type and specification, assignment and
 * dates, condition at handover and at return, notes from user, admin and receiver, status fields,
 * and nested objects for the user, the latest tracking entry and approval history. The asset field
 * has this same type, so a payload can nest one Asset inside another, and callers must check which
 * level holds the field they need. attachmentFile and attachmentType are local values without JSON
 * annotations. Every getter returns its field as stored, with no defaults supplied on read.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;

/**
 * Silences unused-member warnings for the accessors; it has no effect at runtime.
 */
@SuppressWarnings("unused")
public class Asset implements Serializable {
    @SerializedName("admin_note")
    @Expose
    private String adminNote;
    /**
     * Self-typed: Gson decodes the "asset" object with the same field map, going as deep as the
     * JSON nests, and any level may be null.
     */
    @SerializedName("asset")
    @Expose
    private Asset asset;
    @SerializedName("asset_condition")
    @Expose
    private String assetCondition;
    /**
     * The key "asset_condition_return" fills a field named ...Returned, so trace payloads by the
     * key rather than the field name.
     */
    @SerializedName("asset_condition_return")
    @Expose
    private String assetConditionReturned;
    @SerializedName("asset_name")
    @Expose
    private String assetName;
    @SerializedName("asset_number")
    @Expose
    private String assetNumber;
    @SerializedName("asset_pic")
    @Expose
    private String assetPic;
    @SerializedName("asset_sn")
    @Expose
    private String assetSn;
    @SerializedName("asset_type")
    @Expose
    private String assetType;
    @SerializedName("assign_to")
    @Expose
    private String assignTo;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("date_return")
    @Expose
    private String dateReturn;
    /**
     * Starts true. Asset has an implicit no-arg constructor, so Gson keeps this initial value when
     * "exit_clearance" is absent, and a missing key reads as true through isExitClearance. The
     * flag in AssetData starts false instead.
     */
    @SerializedName("exit_clearance")
    @Expose
    private boolean exitClearance = true;
    @SerializedName("handover_date")
    @Expose
    private String handoverDate;
    /**
     * "hasApproved" is the only key in this class written in camelCase.
     */
    @SerializedName("hasApproved")
    @Expose
    private HistoryApproval hasApproved;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("latest_tracking")
    @Expose
    private AssetDataDetail latestTracking;
    /**
     * Word order differs between key and field: "receive_note" fills noteReceive, "user_note"
     * fills noteUser and "note_return" fills noteReturn.
     */
    @SerializedName("receive_note")
    @Expose
    private String noteReceive;
    @SerializedName("note_return")
    @Expose
    private String noteReturn;
    @SerializedName("user_note")
    @Expose
    private String noteUser;
    @SerializedName("purchase_date")
    @Expose
    private String purchaseDate;
    @SerializedName("receive_attachment")
    @Expose
    private String receiveAttachment;
    @SerializedName("remark")
    @Expose
    private String remark;
    @SerializedName("spesification")
    @Expose
    private String spesification;
    /**
     * status is an Integer while status_mobil and status_return are strings; each is stored as
     * decoded, and no mapping to meanings happens here.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("status_mobil")
    @Expose
    private String statusMobil;
    @SerializedName("status_return")
    @Expose
    private String statusReturn;
    @SerializedName("submitted_date")
    @Expose
    private String submittedDate;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * user and user_id are decoded independently, and nothing in this class ties one to the other.
     */
    @SerializedName("user")
    @Expose
    private User user;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    private File attachmentFile;
    /**
     * Setting the type does not set or clear the file, and setting the file does not set or clear
     * the type.
     */
    private String attachmentType;

    public File getAttachmentFile() {
        return attachmentFile;
    }

    public void setAttachmentFile(File attachmentFile) {
        this.attachmentFile = attachmentFile;
    }

    public String getAttachmentType() {
        return attachmentType;
    }

    public void setAttachmentType(String attachmentType) {
        this.attachmentType = attachmentType;
    }

    public String getAdminNote() {
        return adminNote;
    }

    public void setAdminNote(String adminNote) {
        this.adminNote = adminNote;
    }

    /**
     * Returns the nested Asset, which is null when the payload has no "asset" object.
     */
    public Asset getAsset() {
        return asset;
    }

    public void setAsset(Asset asset) {
        this.asset = asset;
    }

    public String getAssetCondition() {
        return assetCondition;
    }

    public void setAssetCondition(String assetCondition) {
        this.assetCondition = assetCondition;
    }

    public String getAssetConditionReturned() {
        return assetConditionReturned;
    }

    public void setAssetConditionReturned(String assetConditionReturned) {
        this.assetConditionReturned = assetConditionReturned;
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

    public String getAssetPic() {
        return assetPic;
    }

    public void setAssetPic(String assetPic) {
        this.assetPic = assetPic;
    }

    public String getAssetSn() {
        return assetSn;
    }

    public void setAssetSn(String assetSn) {
        this.assetSn = assetSn;
    }

    public String getAssetType() {
        return assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public String getAssignTo() {
        return assignTo;
    }

    public void setAssignTo(String assignTo) {
        this.assignTo = assignTo;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getDateReturn() {
        return dateReturn;
    }

    public void setDateReturn(String dateReturn) {
        this.dateReturn = dateReturn;
    }

    /**
     * Returns the stored flag, which is true unless the payload or setExitClearance has made it
     * false.
     */
    public boolean isExitClearance() {
        return exitClearance;
    }

    public void setExitClearance(boolean exitClearance) {
        this.exitClearance = exitClearance;
    }

    public String getHandoverDate() {
        return handoverDate;
    }

    public void setHandoverDate(String handoverDate) {
        this.handoverDate = handoverDate;
    }

    public HistoryApproval getHasApproved() {
        return hasApproved;
    }

    public void setHasApproved(HistoryApproval hasApproved) {
        this.hasApproved = hasApproved;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Decoded from "latest_tracking" into AssetDataDetail; null when the key is absent.
     */
    public AssetDataDetail getLatestTracking() {
        return latestTracking;
    }

    public void setLatestTracking(AssetDataDetail latestTracking) {
        this.latestTracking = latestTracking;
    }

    public String getNoteReceive() {
        return noteReceive;
    }

    public void setNoteReceive(String noteReceive) {
        this.noteReceive = noteReceive;
    }

    public String getNoteReturn() {
        return noteReturn;
    }

    public void setNoteReturn(String noteReturn) {
        this.noteReturn = noteReturn;
    }

    public String getNoteUser() {
        return noteUser;
    }

    public void setNoteUser(String noteUser) {
        this.noteUser = noteUser;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public String getReceiveAttachment() {
        return receiveAttachment;
    }

    public void setReceiveAttachment(String receiveAttachment) {
        this.receiveAttachment = receiveAttachment;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSpesification() {
        return spesification;
    }

    public void setSpesification(String spesification) {
        this.spesification = spesification;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getStatusMobil() {
        return statusMobil;
    }
    public void setStatusMobil(String statusMobil) {
        this.statusMobil = statusMobil;
    }

    public String getStatusReturn() {
        return statusReturn;
    }

    public void setStatusReturn(String statusReturn) {
        this.statusReturn = statusReturn;
    }
    public String getSubmittedDate() {
        return submittedDate;
    }

    public void setSubmittedDate(String submittedDate) {
        this.submittedDate = submittedDate;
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

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

}
