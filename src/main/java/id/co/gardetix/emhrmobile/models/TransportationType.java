/*
 * Here the id is a string, not an integer, and attachment is a primitive boolean. Setters for all
 * three fields let an instance be built in code.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Transportation type of a business trip claim.
 */
public class TransportationType implements Serializable {
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Reads false both when the server sends false and when it omits the key, because a primitive
     * cannot be null.
     */
    @SerializedName("attachment")
    @Expose
    private boolean attachment;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isAttachment() {
        return attachment;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAttachment(boolean attachment) {
        this.attachment = attachment;
    }
}
