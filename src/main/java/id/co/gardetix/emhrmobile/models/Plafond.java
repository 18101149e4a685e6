/*
 * Read-only Gson model with a boxed "nominal" amount, which is null when the key is absent.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Plafond amount of a medical type.
 */
public class Plafond {
    @SerializedName("nominal")
    @Expose
    private Integer nominal;

    public Integer getNominal() {
        return nominal;
    }
}
