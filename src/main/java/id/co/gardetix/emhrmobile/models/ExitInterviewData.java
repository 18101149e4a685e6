/*
 * Gson payload for exit interview calls. It adds a list field and a single-record field to the
 * paging fields inherited from PaginationData, and either can stay null when the JSON lacks its
 * key.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExitInterviewData extends PaginationData {
	
	@SerializedName("exit_interviews")
	@Expose
	private List<ExitInterview> exitInterviews = null;
	@SerializedName("exit_interview")
	@Expose
	private ExitInterview exitInterview = null;
	
	public ExitInterview getExitInterview() {
		return exitInterview;
	}
	
	public List<ExitInterview> getExitInterviews() {
		return exitInterviews;
	}
	
	public void setExitInterview(ExitInterview exitInterview) {
		this.exitInterview = exitInterview;
	}
	
	public void setExitInterviews(List<ExitInterview> exitInterviews) {
		this.exitInterviews = exitInterviews;
	}
}
