package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope whose "data" holds a page of letters or a single letter.
 */
public class LetterResponse extends BaseResponse {
    @SerializedName("data")
    @Expose
    private LetterData data;

    public LetterData getData() {
        return data;
    }
}
