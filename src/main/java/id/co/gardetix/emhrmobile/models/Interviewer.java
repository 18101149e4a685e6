/*
 * Serializable wrapper around the nested JSON "user" object, which is null when absent.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Interviewer assigned to a manpower request.
 */
public class Interviewer implements Serializable {
    @SerializedName("user")
    @Expose
    private User user;

    public User getUser() {
        return user;
    }
}
