/*
 * Gson and Serializable record of one fuel entry: liters, cost, odometer start and end, a tanggal
 * string, links to a payment request and its form, the owning user and timestamps. It only stores
 * values and computes nothing from them.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Gasoline implements Serializable {
	@SerializedName("id")
	@Expose
	private Integer id;
	/**
	 * All numeric fields are boxed Integers, so a missing JSON key leaves null, and unboxing that
	 * into an int throws NullPointerException.
	 */
	@SerializedName("liter")
	@Expose
	private Integer liter;
	@SerializedName("cost")
	@Expose
	private Integer cost;
	/**
	 * The two odometer readings are stored separately and no method here derives a distance. A
	 * caller doing odoEnd minus odoStart, say 12500 minus 12340 giving 160, needs both to be
	 * non-null first.
	 */
	@SerializedName("odo_start")
	@Expose
	private Integer odoStart;
	@SerializedName("odo_end")
	@Expose
	private Integer odoEnd;
	@SerializedName("tanggal")
	@Expose
	private String tanggal;
	/**
	 * The payment request ids are Strings even though id and userId are Integers, so they compare
	 * as text.
	 */
	@SerializedName("payment_request_form_id")
	@Expose
	private String paymentRequestFormId;
	@SerializedName("payment_request_id")
	@Expose
	private String paymentRequestId;
	@SerializedName("user_id")
	@Expose
	private Integer userId;
	@SerializedName("created_at")
	@Expose
	private String createdAt;
	@SerializedName("updated_at")
	@Expose
	private String updatedAt;
	
	public Integer getCost() {
		return cost;
	}
	
	public String getCreatedAt() {
		return createdAt;
	}
	
	public Integer getId() {
		return id;
	}
	
	public Integer getLiter() {
		return liter;
	}
	
	public Integer getOdoEnd() {
		return odoEnd;
	}
	
	public Integer getOdoStart() {
		return odoStart;
	}
	
	public String getPaymentRequestFormId() {
		return paymentRequestFormId;
	}
	
	public String getPaymentRequestId() {
		return paymentRequestId;
	}
	
	public String getTanggal() {
		return tanggal;
	}
	
	public String getUpdatedAt() {
		return updatedAt;
	}
	
	public Integer getUserId() {
		return userId;
	}
	
	public void setCost(Integer cost) {
		this.cost = cost;
	}
	
	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}
	
	public void setId(Integer id) {
		this.id = id;
	}
	
	public void setLiter(Integer liter) {
		this.liter = liter;
	}
	
	public void setOdoEnd(Integer odoEnd) {
		this.odoEnd = odoEnd;
	}
	
	public void setOdoStart(Integer odoStart) {
		this.odoStart = odoStart;
	}
	
	public void setPaymentRequestFormId(String paymentRequestFormId) {
		this.paymentRequestFormId = paymentRequestFormId;
	}

	public void setPaymentRequestId(String paymentRequestId) {
		this.paymentRequestId = paymentRequestId;
	}

	public void setTanggal(String tanggal) {
		this.tanggal = tanggal;
	}
	
	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}
	
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
}
