package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Internal memo: Product's members plus its attached files.
 */
public class InternalMemo extends Product {
    @SerializedName("files_memos")
    @Expose
    private List<FilesMemo> filesMemos;

    public List<FilesMemo> getFilesMemos() {
        return filesMemos;
    }
}
