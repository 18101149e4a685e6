/*
 * HistoryApproval entry for an overtime sheet. It adds a claim-stage approval with its own
 * approver id, status, note, date and approver name next to the inherited approval fields.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HistoryApprovalOvertime extends HistoryApproval implements Serializable {
	/**
	 * overtimeSheetId is a boxed Integer, so it is null when overtime_sheet_id is absent.
	 */
	@SerializedName("overtime_sheet_id")
	@Expose
	private Integer overtimeSheetId;
	
	/**
	 * approvalIdClaim is a String even though overtimeSheetId is numeric.
	 */
	@SerializedName("approval_id_claim")
	@Expose
	private String approvalIdClaim;
	
	/**
	 * This is an Integer here, whereas HistoryApprovalBusinessTrip stores is_approved_claim as a
	 * String. A null value means the key was missing, so check before unboxing.
	 */
	@SerializedName("is_approved_claim")
	@Expose
	private Integer isApprovedClaim;
	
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
	
	public String getApprovalNameClaim() {
		return approvalNameClaim;
	}
	
	public String getDateApprovedClaim() {
		return dateApprovedClaim;
	}
	
	public Integer getIsApprovedClaim() {
		return isApprovedClaim;
	}
	
	public String getNoteClaim() {
		return noteClaim;
	}
	
	public Integer getOvertimeSheetId() {
		return overtimeSheetId;
	}
	
	public void setApprovalIdClaim(String approvalIdClaim) {
		this.approvalIdClaim = approvalIdClaim;
	}
	
	public void setApprovalNameClaim(String approvalNameClaim) {
		this.approvalNameClaim = approvalNameClaim;
	}
	
	public void setDateApprovedClaim(String dateApprovedClaim) {
		this.dateApprovedClaim = dateApprovedClaim;
	}
	
	public void setIsApprovedClaim(Integer isApprovedClaim) {
		this.isApprovedClaim = isApprovedClaim;
	}
	
	public void setNoteClaim(String noteClaim) {
		this.noteClaim = noteClaim;
	}
	
	public void setOvertimeSheetId(Integer overtimeSheetId) {
		this.overtimeSheetId = overtimeSheetId;
	}
}
