/*
 * Wraps a BaseResponse with its data key deserialized into NewsData; getData returns null if that
 * key is missing.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsResponse extends BaseResponse{

    @SerializedName("data")
    @Expose
    private NewsData data;

    public NewsResponse() {
    }

    public NewsData getData() {
        return data;
    }

    public void setData(NewsData data) {
        this.data = data;
    }
}
