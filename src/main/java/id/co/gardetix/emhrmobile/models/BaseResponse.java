/*
 * Common Gson base for response envelopes: status and message as strings, plus an int form type.
 * Subclasses add their own "data" field.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Status and message every API response carries; overtime params also send the form type here.
 */
public class BaseResponse {
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * This is a primitive int, so an absent key leaves it at 0, not null.
     */
    @SerializedName("overtime_form_type")
    @Expose
    private int overtimeFormType;

    public BaseResponse() {
    }

    /**
     * Leaves status null, so it only carries a message.
     */
    public BaseResponse(String message) {
        this.message = message;
    }

    public BaseResponse(String status, String message) {
        this.status = status;
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getOvertimeFormType() {
        return overtimeFormType;
    }

    /**
     * These setters cover status and message only; overtimeFormType is set only by parsing.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
