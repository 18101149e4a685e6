/*
 * Holds one timesheet approval read from JSON through Gson: an id, an approval status and a note,
 * each mapped from its JSON key and exposed through getters and setters.
 */
package id.co.gardetix.emhrmobile.adapters;

import com.google.gson.annotations.SerializedName;

public class ApprovalTimesheet {
    @SerializedName("id")
    public Integer id;
    @SerializedName("is_approved")
    public Integer isApproved;

    public String getNote() {
        return note;
    }

    @SerializedName("note")
    public String note;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getIsApproved() {
        return isApproved;
    }

    public void setIsApproved(Integer isApproved) {
        this.isApproved = isApproved;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
