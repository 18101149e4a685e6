/*
 * Adds a LetterParamData under the "data" key to the fields of BaseResponse; Gson leaves it null
 * when the reply lacks "data".
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LetterParamsResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private LetterParamData data;

    public LetterParamData getData() {
        return data;
    }

    public void setData(LetterParamData data) {
        this.data = data;
    }
}
