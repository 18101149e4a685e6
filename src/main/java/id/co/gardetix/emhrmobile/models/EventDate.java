/*
 * Gson model of one dated calendar entry. The date stays an unparsed string.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Calendar event of a date: holiday, leave, shift.
 */
public class EventDate {
    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * The boxed type can be null, so unboxing it directly would throw.
     */
    @SerializedName("type")
    @Expose
    private Integer type;

    /**
     * This is a primitive boolean, so a missing "is_disabled" reads as false.
     */
    @SerializedName("is_disabled")
    @Expose
    private boolean isDisabled;

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public Integer getType() {
        return type;
    }

    public boolean getIsDisabled() {
        return isDisabled;
    }
}
