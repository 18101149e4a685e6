/*
 * Read-only post record that Gson fills from the response; every value, including the two
 * timestamps, stays the raw string the server sent.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Product post; News and InternalMemo share these members.
 */
public class Product implements Serializable {
    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("content")
    @Expose
    private String content;

    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("file")
    @Expose
    private String file;

    /**
     * Nested author object; because Product is Serializable, a non-null author is serialized with
     * it, so User must implement Serializable too or writing a Product fails at runtime.
     */
    @SerializedName("author")
    @Expose
    private User author;

    /**
     * Kept as text; no date parsing happens here, so any formatting or comparison is left to the
     * reader.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getImage() {
        return image;
    }

    public String getFile() {
        return file;
    }

    public User getAuthor() {
        return author;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
