/*
 * Response envelope whose data key is parsed into ExitInterviewData, which carries a paged list
 * and a single exit interview.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExitInterviewResponse extends BaseResponse {
	
	@SerializedName("data")
	@Expose
	private ExitInterviewData data;
	
	public ExitInterviewData getData() {
		return data;
	}
	
	public void setData(ExitInterviewData data) {
		this.data = data;
	}
}
