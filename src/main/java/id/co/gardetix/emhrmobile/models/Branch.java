/*
 * Serializable Gson model of a branch. Its coordinates and radius are boxed Doubles, and its list
 * of CabangPicMaster entries can be passed between screens.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Company branch (cabang) with its location and visit radius.
 */
public class Branch implements Serializable {
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("alamat")
    @Expose
    private String alamat;

    /**
     * Latitude, longitude and radius are boxed, so each is null when the key is absent, and
     * callers must check before unboxing.
     */
    @SerializedName("latitude")
    @Expose
    private Double latitude;

    @SerializedName("longitude")
    @Expose
    private Double longitude;

    @SerializedName("radius")
    @Expose
    private Double radius;

    /**
     * Null if the server omits "cabang_pic_master".
     */
    @SerializedName("cabang_pic_master")
    @Expose
    private List<CabangPicMaster> cabangPicMaster;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAlamat() {
        return alamat;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getRadius() {
        return radius;
    }

    public List<CabangPicMaster> getCabangPicMaster() {
        return cabangPicMaster;
    }

    /**
     * Only id and name have setters, so the other fields come only from parsing.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
