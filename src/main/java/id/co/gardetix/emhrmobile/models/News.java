package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * News post: Product's members plus its image gallery.
 */
public class News extends Product {
    @SerializedName("news_images")
    @Expose
    private List<ImageDetail> newsImages;

    public List<ImageDetail> getNewsImages() {
        return newsImages;
    }
}
