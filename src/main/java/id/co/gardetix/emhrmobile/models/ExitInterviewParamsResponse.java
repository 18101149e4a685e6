/*
 * Response envelope whose data key holds an ExitInterviewParamsData; the other envelope fields are
 * inherited from BaseResponse.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExitInterviewParamsResponse extends BaseResponse {
	
	@SerializedName("data")
	@Expose
	private ExitInterviewParamsData data;
	
	public ExitInterviewParamsData getData() {
		return data;
	}
	
	public void setData(ExitInterviewParamsData data) {
		this.data = data;
	}
}
