/*
 * Holds one training module as parsed by Gson: its text content, attached file and url, read and
 * publish statuses, author and editor audit data, and an optional nested Comment. Values are
 * stored exactly as the JSON sends them and returned through plain getters and setters, so dates
 * and statuses are raw strings and absent keys read back as null.
 */
package id.co.gardetix.emhrmobile.models.training;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import id.co.gardetix.emhrmobile.models.User;

import java.io.Serializable;

/**
 * Serializing an instance also serializes the nested Comment and both User objects, so each of
 * those must be serializable too or writing fails with NotSerializableException.
 */
public class ModuleTraining implements Serializable {
    /**
     * Null when the module has no comment object in the payload, so callers of getComment() must
     * check for that.
     */
    @Expose
    @SerializedName("comment")
    private Comment comment;
    /**
     * Stored exactly as sent; nothing here escapes, trims or validates it.
     */
    @Expose
    @SerializedName("content")
    private String content;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("created_by")
    private Integer createdBy;
    @Expose
    @SerializedName("created_by_user")
    private User createdUser;
    @Expose
    @SerializedName("file")
    private String file;
    @Expose
    @SerializedName("id")
    private Integer id;
    /**
     * read_status is a free string separate from status; any value the server sends is kept, so
     * checks against it must match the exact text.
     */
    @Expose
    @SerializedName("read_status")
    private String readStatus;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("thumbnail")
    private String thumbnail;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    @Expose
    @SerializedName("updated_by")
    private Integer updatedBy;
    @Expose
    @SerializedName("updated_by_user")
    private User updatedUser;
    /**
     * file and url are separate keys and either may be null; nothing here checks that either is a
     * well-formed address.
     */
    @Expose
    @SerializedName("url")
    private String url;

    public Comment getComment() {
        return comment;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public User getCreatedUser() {
        return createdUser;
    }

    public String getFile() {
        return file;
    }

    public Integer getId() {
        return id;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public String getStatus() {
        return status;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Integer getUpdatedBy() {
        return updatedBy;
    }

    public User getUpdatedUser() {
        return updatedUser;
    }

    public String getUrl() {
        return url;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedUser(User createdUser) {
        this.createdUser = createdUser;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedBy(Integer updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUpdatedUser(User updatedUser) {
        this.updatedUser = updatedUser;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
