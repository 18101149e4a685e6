/*
 * Read-only pair of an integer id and the display name Gson reads from "master_visit_type_name";
 * with no setters, instances come only from JSON.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Visit type (in or out of branch).
 */
public class VisitType {
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("master_visit_type_name")
    @Expose
    private String masterVisitTypeName;

    public Integer getId() {
        return id;
    }

    public String getMasterVisitTypeName() {
        return masterVisitTypeName;
    }
}
