/*
 * Maps a JSON object with an id and a thumbnail to a small model with plain accessors.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload {

    @SerializedName("id")
    @Expose
    private Integer id;

    /**
     * The JSON key thumbnail is bound to imgThumbnail, so only the annotation string, not the
     * field name, must match the JSON.
     */
    @SerializedName("thumbnail")
    @Expose
    private String imgThumbnail;

    public Integer getId() {
        return id;
    }

    public String getImgThumbnail() {
        return imgThumbnail;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImgThumbnail(String imgThumbnail) {
        this.imgThumbnail = imgThumbnail;
    }
}
