/*
 * Holds one record bound by Gson from JSON, with numeric ids as Integer and timestamps and picname
 * as Strings; each getter and setter reads or replaces a single field with no checks.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CabangPicMaster {

    /**
     * Boxed Integer fields stay null when their key is absent, so unboxing one straight into an
     * int throws NullPointerException; test for null first.
     */
    @SerializedName("cabang_id") @Expose private Integer cabangId;
    @SerializedName("created_at") @Expose private String createdAt;
    @SerializedName("id") @Expose private Integer id;
    /**
     * isactive is a number rather than a boolean, and nothing here attaches meaning to its values,
     * so any check on it lives with the caller.
     */
    @SerializedName("isactive") @Expose private Integer isactive;
    @SerializedName("picname") @Expose private String picname;
    @SerializedName("updated_at") @Expose private String updatedAt;
    @SerializedName("user_created") @Expose private Integer userCreated;

    public Integer getCabangId() {
        return cabangId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsactive() {
        return isactive;
    }

    public String getPicname() {
        return picname;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Integer getUserCreated() {
        return userCreated;
    }

    public void setCabangId(Integer cabangId) {
        this.cabangId = cabangId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsactive(Integer isactive) {
        this.isactive = isactive;
    }

    public void setPicname(String picname) {
        this.picname = picname;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserCreated(Integer userCreated) {
        this.userCreated = userCreated;
    }
}
