/*
 * Holds a login reply's payload: a User under "user" and a list of AdminRole entries under the
 * JSON key "admins", which maps onto adminRoles. Each stays null if its key is missing.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginData {

    @SerializedName("admins")
    @Expose
    private List<AdminRole> adminRoles;
    @SerializedName("user")
    @Expose
    private User user;

    public List<AdminRole> getAdminRoles() {
        return adminRoles;
    }

    public User getUser() {
        return user;
    }

    public void setAdminRoles(List<AdminRole> adminRoles) {
        this.adminRoles = adminRoles;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
