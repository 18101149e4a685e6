/*
 * Read-only Gson model with three string fields; it is Serializable, so it can be passed inside a
 * Bundle or Intent.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One item of an application history step.
 */
public class ApplicationDetails implements Serializable {
    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * The JSON "data" value is kept as raw text, whatever the type field says.
     */
    @SerializedName("data")
    @Expose
    private String data;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
