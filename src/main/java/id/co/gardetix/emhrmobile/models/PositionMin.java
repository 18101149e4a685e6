/*
 * Read-only pair of an integer id and the text Gson reads from the "position" key; there are no
 * setters, so both values come only from JSON.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Position entry of the attendance dashboard filter.
 */
public class PositionMin {
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("position")
    @Expose
    private String position;

    public Integer getId() {
        return id;
    }

    public String getPosition() {
        return position;
    }
}
