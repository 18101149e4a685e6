/*
 * Gson wrapper whose only content is the JSON "users" array.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Users offered as backup person.
 */
public class BackupPersonData {
    @SerializedName("users")
    @Expose
    private List<User> users;

    public List<User> getUsers() {
        // Returns null if the key was absent from the JSON.
        return users;
    }
}
