/*
 * Gson and Serializable grade record with a salary range, benefit, timestamps and nested sub
 * grades. The salary getters turn null or empty into an empty string, so callers get a non-null
 * result.
 */
package id.co.gardetix.emhrmobile.models;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Grade implements Serializable {
	@SerializedName("id")
	@Expose
	private Integer id = null;
	@SerializedName("name")
	@Expose
	private String name;
	/**
	 * Salaries are kept as the strings received, not parsed to numbers.
	 */
	@SerializedName("max_salary")
	@Expose
	private String maxSalary = null;
	@SerializedName("min_salary")
	@Expose
	private String minSalary = null;
	@SerializedName("benefit")
	@Expose
	private String benefit;
	@SerializedName("created_at")
	@Expose
	private String createdAt;
	@SerializedName("updated_at")
	@Expose
	private String updatedAt;
	@SerializedName("sub_grade")
	@Expose
	private List<SubGrade> subGrade = null;
	
	public String getBenefit() {
		return benefit;
	}
	
	public String getCreatedAt() {
		return createdAt;
	}
	
	public Integer getId() {
		return id;
	}
	
	/**
	 * TextUtils.isEmpty is true for null and for length zero, so a missing max_salary yields ""
	 * rather than null. Any other value, even a single space, is returned unchanged.
	 */
	public String getMaxSalary() {
		return TextUtils.isEmpty(this.maxSalary) ? "" : this.maxSalary;
	}
	
	/**
	 * Same rule as getMaxSalary: a null min_salary gives "", while "5000000" comes back as is.
	 */
	public String getMinSalary() {
		return TextUtils.isEmpty(this.minSalary) ? "" : this.minSalary;
	}
	
	public String getName() {
		return name;
	}
	
	public List<SubGrade> getSubGrade() {
		return subGrade;
	}
	
	public String getUpdatedAt() {
		return updatedAt;
	}
	
	public void setBenefit(String benefit) {
		this.benefit = benefit;
	}
	
	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}
	
	public void setId(Integer id) {
		this.id = id;
	}
	
	public void setMaxSalary(String maxSalary) {
		this.maxSalary = maxSalary;
	}
	
	public void setMinSalary(String minSalary) {
		this.minSalary = minSalary;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setSubGrade(List<SubGrade> subGrade) {
		this.subGrade = subGrade;
	}
	
	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}
}
