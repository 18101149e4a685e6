/*
 * Bundles the single visit being edited, the branches offered for it and a pic flag, on top of the
 * PaginationData fields.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VisitEditData extends PaginationData {

    @SerializedName("data")
    @Expose
    private Visit visit = null;

    @SerializedName("branches")
    @Expose
    private List<Branch> listBranch;

    /**
     * Primitive and initialised to false, so a missing or null pic key leaves it false rather than
     * null.
     */
    @SerializedName("pic")
    @Expose
    private boolean isPic = false;

    public List<Branch> getListBranch() {
        return listBranch;
    }

    public Visit getVisit() {
        return visit;
    }

    public boolean isPic() {
        return isPic;
    }

    public void setListBranch(List<Branch> listBranch) {
        this.listBranch = listBranch;
    }

    public void setPic(boolean pic) {
        isPic = pic;
    }

    public void setVisit(Visit visit) {
        this.visit = visit;
    }
}
