/*
 * Response that adds a list of Error entries, read from the errors key, to BaseResponse.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class  FormResponse extends BaseResponse {
	@SerializedName("errors")
	@Expose
	private List<Error> errors = null;

	/**
	 * The no-argument constructor lets Gson build the instance; errors stays null unless the JSON
	 * has the key.
	 */
	public FormResponse() {
	}

	public FormResponse(String message) {
		super(message);
	}

	public FormResponse(String message, String status) {
		super(message, status);
	}

	/**
	 * Keeps the given list reference as is, with no copy or null check.
	 */
	public FormResponse(String message, List<Error> errors) {
		super(message);
		this.errors = errors;
	}

	public List<Error> getErrors() {
		return errors;
	}

	public void setErrors(List<Error> errors) {
		this.errors = errors;
	}
}
