/*
 * Holds one record parsed by Gson: name, min_salary and max_salary as Strings, benefit, id and
 * timestamps. It implements Serializable. The name and salary getters replace null with "", so
 * callers can concatenate them without null checks; the other getters return raw values.
 */
package id.co.gardetix.emhrmobile.models;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubGrade implements Serializable {

    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * Salaries stay as text, so arithmetic or sorting requires parsing. Handle the "" returned by
     * the getter before calling Integer.parseInt, which throws on it.
     */
    @SerializedName("min_salary")
    @Expose
    private String minSalary;
    @SerializedName("max_salary")
    @Expose
    private String maxSalary;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("benefit")
    @Expose
    private String benefit;

    public String getBenefit() {
        return benefit;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getId() {
        return id;
    }

    public String getMaxSalary() {
        // TextUtils.isEmpty is true for both null and "", so a null maxSalary becomes "", while
        // "5000000" is returned unchanged.
        return TextUtils.isEmpty(maxSalary) ? "" : maxSalary;
    }

    public String getMinSalary() {
        return TextUtils.isEmpty(minSalary) ? "" : minSalary;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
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

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
