/*
 * HistoryApproval entry tied to a letter by letter_id, held as a boxed Integer that is null when
 * the key is missing.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HistoryApprovalLetter extends HistoryApproval implements Serializable {
	
	@SerializedName("letter_id")
	@Expose
	private Integer letterId;
	
	public Integer getLetterId() {
		return letterId;
	}
	
	public void setLetterId(Integer letterId) {
		this.letterId = letterId;
	}
}
