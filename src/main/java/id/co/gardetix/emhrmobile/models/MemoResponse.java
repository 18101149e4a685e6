/*
 * Wraps MemoData under "data" on top of BaseResponse; the explicit null initializer matches Java's
 * default for the field.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MemoResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private MemoData data = null;

    public MemoData getData() {
        return data;
    }

    public void setData(MemoData data) {
        this.data = data;
    }
}
