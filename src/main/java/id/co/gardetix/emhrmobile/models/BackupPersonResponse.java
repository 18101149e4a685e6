package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope whose "data" holds the users that can stand in during a leave.
 */
public class BackupPersonResponse extends BaseResponse {
    @SerializedName("data")
    @Expose
    private BackupPersonData data;

    public BackupPersonData getData() {
        return data;
    }
}
