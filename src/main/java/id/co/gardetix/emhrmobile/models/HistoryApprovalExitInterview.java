/*
 * HistoryApproval entry tied to an exit interview through the String exit_interview_id key; every
 * other approval field is inherited unchanged.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HistoryApprovalExitInterview extends HistoryApproval {
	
	@SerializedName("exit_interview_id")
	@Expose
	private String exitInterviewId;
	
	public String getExitInterviewId() {
		return exitInterviewId;
	}
	
	public void setExitInterviewId(String exitInterviewId) {
		this.exitInterviewId = exitInterviewId;
	}
}
