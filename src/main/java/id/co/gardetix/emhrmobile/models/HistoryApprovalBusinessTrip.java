/*
 * HistoryApproval for a business trip. It adds a second, claim-stage approval alongside the
 * inherited one, with its own approver id, status, note, date and approver name, plus the
 * training_id key linking it to its record.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HistoryApprovalBusinessTrip extends HistoryApproval  {
    /**
     * The link to the owning record is read from the training_id key, not from a business trip
     * key.
     */
    @SerializedName("training_id")
    @Expose
    private String trainingId;

    @SerializedName("approval_id_claim")
    @Expose
    private String approvalIdClaim;

    /**
     * Here the claim status is a String, while HistoryApprovalOvertime holds the same
     * is_approved_claim key as an Integer, so code shared between the two cannot treat it as one
     * type.
     */
    @SerializedName("is_approved_claim")
    @Expose
    private String isApprovedClaim;

    @SerializedName("note_claim")
    @Expose
    private String noteClaim;

    @SerializedName("date_approved_claim")
    @Expose
    private String dateApprovedClaim;

    @SerializedName("approval_name_claim")
    @Expose
    private String approvalNameClaim;

    public String getApprovalIdClaim() {
        return approvalIdClaim;
    }

    public void setApprovalIdClaim(String approvalIdClaim) {
        this.approvalIdClaim = approvalIdClaim;
    }

    public String getApprovalNameClaim() {
        return approvalNameClaim;
    }

    public void setApprovalNameClaim(String approvalNameClaim) {
        this.approvalNameClaim = approvalNameClaim;
    }

    public String getDateApprovedClaim() {
        return dateApprovedClaim;
    }

    public void setDateApprovedClaim(String dateApprovedClaim) {
        this.dateApprovedClaim = dateApprovedClaim;
    }

    public String getIsApprovedClaim() {
        return isApprovedClaim;
    }

    public void setIsApprovedClaim(String isApprovedClaim) {
        this.isApprovedClaim = isApprovedClaim;
    }

    public String getNoteClaim() {
        return noteClaim;
    }

    public void setNoteClaim(String noteClaim) {
        this.noteClaim = noteClaim;
    }

    public String getTrainingId() {
        return trainingId;
    }

    public void setTrainingId(String trainingId) {
        this.trainingId = trainingId;
    }

}
