/*
 * Carries the parameters a visit form is built from: branches, option definitions, a category, a
 * type and three boolean switches. Gson fills it from the "data" object of VisitParamsResponse.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VisitParamData {

    /**
     * The lists and objects start null and stay null when the server omits their keys, so readers
     * must null-check before iterating or dereferencing.
     */
    @SerializedName("branches")
    @Expose
    private List<Branch> branches = null;
    @SerializedName("options")
    @Expose
    private List<VisitParamOption> options = null;
    @SerializedName("category")
    @Expose
    private VisitCategory visitCategory = null;

    @SerializedName("type")
    @Expose
    private VisitType visitType = null;

    /**
     * An absent key leaves each of these flags false, because Gson keeps the field initializer
     * value when it finds nothing to assign.
     */
    @SerializedName("camera")
    @Expose
    private boolean camera = false;

    @SerializedName("photo")
    @Expose
    private boolean photo = false;

    @SerializedName("pic")
    @Expose
    private boolean pic = false;

    public List<Branch> getBranches() {
        return branches;
    }

    /**
     * This getter is named differently from isPhoto and isPic; options, camera and photo have no
     * setter, so they change only through deserialization.
     */
    public boolean getCamera() {
        return camera;
    }

    public List<VisitParamOption> getOptions() {
        return options;
    }

    public VisitCategory getVisitCategory() {
        return visitCategory;
    }

    public VisitType getVisitType() {
        return visitType;
    }

    public boolean isPhoto() {
        return photo;
    }

    public boolean isPic() {
        return pic;
    }

    public void setBranches(List<Branch> branches) {
        this.branches = branches;
    }

    public void setPic(boolean pic) {
        this.pic = pic;
    }

    public void setVisitCategory(VisitCategory visitCategory) {
        this.visitCategory = visitCategory;
    }

    public void setVisitType(VisitType visitType) {
        this.visitType = visitType;
    }
}
