/*
 * Gson and Serializable record of one edit made to a visit list entry. It holds the justification,
 * signature, pic name, description, an isotherpic marker and timestamps, as plain values with
 * accessors and no logic.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HistoryEdit implements Serializable {
	@SerializedName("id")
	@Expose
	private Integer id;
	/**
	 * visitListId links the edit to its visit list entry; as a boxed Integer it is null when
	 * visit_list_id is absent.
	 */
	@SerializedName("visit_list_id")
	@Expose
	private Integer visitListId;
	@SerializedName("justification")
	@Expose
	private String justification;
	/**
	 * The signature is held as an opaque String; nothing here decodes or checks it.
	 */
	@SerializedName("signature")
	@Expose
	private String signature;
	@SerializedName("picname")
	@Expose
	private String picname;
	@SerializedName("description")
	@Expose
	private String description;
	/**
	 * isotherpic is a boxed Integer, not a boolean, and its accessors keep the lowercase name
	 * getIsotherpic. A missing key leaves null, so unbox it only after a null check.
	 */
	@SerializedName("isotherpic")
	@Expose
	private Integer isotherpic;
	@SerializedName("created_at")
	@Expose
	private String createdAt;
	@SerializedName("updated_at")
	@Expose
	private String updatedAt;
	
	public String getCreatedAt() {
		return createdAt;
	}
	
	public String getDescription() {
		return description;
	}
	
	public Integer getId() {
		return id;
	}
	
	public Integer getIsotherpic() {
		return isotherpic;
	}
	
	public String getJustification() {
		return justification;
	}
	
	public String getPicname() {
		return picname;
	}
	
	public String getSignature() {
		return signature;
	}
	
	public String getUpdatedAt() {
		return updatedAt;
	}
	
	public Integer getVisitListId() {
		return visitListId;
	}
	
	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public void setId(Integer id) {
		this.id = id;
	}
	
	public void setIsotherpic(Integer isotherpic) {
		this.isotherpic = isotherpic;
	}
	
	public void setJustification(String justification) {
		this.justification = justification;
	}
	
	public void setPicname(String picname) {
		this.picname = picname;
	}
	
	public void setSignature(String signature) {
		this.signature = signature;
	}
	
	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}
	
	public void setVisitListId(Integer visitListId) {
		this.visitListId = visitListId;
	}
}
