/*
 * Describes one letter type as Gson reads it from JSON: its id, title, body text, timestamps and
 * three Integer fields keyed allow_employee_access, is_confidential and is_password. It holds only
 * Strings and Integers, so Java serialization of a LetterType needs no other class to be
 * Serializable. The getters and setters only read and write the fields.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LetterType implements Serializable {

    /**
     * The three flag-like fields are Integer codes, not booleans, so each is null when its key is
     * absent and needs a null check before unboxing.
     */
    @SerializedName("allow_employee_access")
    @Expose
    private Integer allowEmployeeAccess;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("is_confidential")
    @Expose
    private Integer isConfidential;
    @SerializedName("is_password")
    @Expose
    private Integer isPassword;
    /**
     * Kept as the raw string from "letter_body"; this class applies no formatting or substitution
     * to it.
     */
    @SerializedName("letter_body")
    @Expose
    private String letterBody;
    @SerializedName("letter_title")
    @Expose
    private String letterTitle;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public Integer getAllowEmployeeAccess() {
        return allowEmployeeAccess;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsConfidential() {
        return isConfidential;
    }

    public Integer getIsPassword() {
        return isPassword;
    }

    public String getLetterBody() {
        return letterBody;
    }

    public String getLetterTitle() {
        return letterTitle;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setAllowEmployeeAccess(Integer allowEmployeeAccess) {
        this.allowEmployeeAccess = allowEmployeeAccess;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsConfidential(Integer isConfidential) {
        this.isConfidential = isConfidential;
    }

    public void setIsPassword(Integer isPassword) {
        this.isPassword = isPassword;
    }

    public void setLetterBody(String letterBody) {
        this.letterBody = letterBody;
    }

    public void setLetterTitle(String letterTitle) {
        this.letterTitle = letterTitle;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
