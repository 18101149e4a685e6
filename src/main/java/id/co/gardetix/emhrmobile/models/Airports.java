/*
 * Gson model holding only the JSON "name" of an airport. It has no setter, so the value comes from
 * parsing.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Airport offered for a business trip.
 */
public class Airports {
    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
