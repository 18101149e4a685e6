/*
 * Holds one photo attached to a visit, read from JSON by Gson and passed between Android
 * components as a Parcelable. Only photo and photocaption go through a Parcel, so after
 * unparcelling id, visitListId, createdAt and attachmentFile are null.
 */
package id.co.gardetix.emhrmobile.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;

public class VisitPict implements Parcelable{

    @SerializedName("visit_list_id")
    @Expose
    private Integer visitListId;
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("photocaption")
    @Expose
    private String photocaption;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("id")
    @Expose
    private Integer id;

    private File attachmentFile;

    /**
     * Reads the strings in the same order writeToParcel writes them; swapping either side would
     * put the caption into photo and the photo into photocaption.
     */
    protected VisitPict(Parcel in) {

        photo = in.readString();
        photocaption = in.readString();

    }

    public VisitPict() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public File getAttachmentFile() {
        return attachmentFile;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getId() {
        return id;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPhotocaption() {
        return photocaption;
    }

    public Integer getVisitListId() {
        return visitListId;
    }

    public void setAttachmentFile(File attachmentFile) {
        this.attachmentFile = attachmentFile;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPhotocaption(String photocaption) {
        this.photocaption = photocaption;
    }

    public void setVisitListId(Integer visitListId) {
        this.visitListId = visitListId;
    }

    /**
     * Any field added here must also be read, at the same position, in the Parcel constructor, or
     * every later read gets the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(photo);
        dest.writeString(photocaption);
    }

    /**
     * Required by the Parcelable contract: Android looks up this static field by name to rebuild
     * single instances and arrays.
     */
    public static final Creator<VisitPict> CREATOR = new Creator<VisitPict>() {
        @Override
        public VisitPict createFromParcel(Parcel in) {
            return new VisitPict(in);
        }

        @Override
        public VisitPict[] newArray(int size) {
            return new VisitPict[size];
        }
    };
}
