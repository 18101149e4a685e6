/*
 * Holds a memo reply's "data": one InternalMemo under "memo" and a list under "memos", each null
 * when absent. Unlike LetterData and MedicalData, it does not extend PaginationData, so it has no
 * paging fields.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MemoData {

    @SerializedName("memo")
    @Expose
    private InternalMemo memo = null;
    @SerializedName("memos")
    @Expose
    private List<InternalMemo> memos = null;

    public InternalMemo getMemo() {
        return memo;
    }

    public List<InternalMemo> getMemos() {
        return memos;
    }

    public void setMemo(InternalMemo memo) {
        this.memo = memo;
    }

    public void setMemos(List<InternalMemo> memos) {
        this.memos = memos;
    }
}
