/*
 * Describes an approver's profile as Gson reads it: photo, id, join date, name, nik and full
 * position. getName returns "" instead of null or empty, so callers can display or concatenate the
 * name without a null check. The other getters return fields exactly as stored.
 */
package id.co.gardetix.emhrmobile.models;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApproverHR implements Serializable{
    @SerializedName("foto")
    @Expose
    private String foto;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("join_date")
    @Expose
    private String joinDate;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("nik")
    @Expose
    private String nik;
    @SerializedName("position_full")
    @Expose
    private String positionFull;

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
    }

    public String getName() {
        // Example: a payload without "name", or with "name": "", gives ""; any other string, even
        // one made only of spaces, is returned unchanged.
        return TextUtils.isEmpty(name) ? "":name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNik() {
        return nik;
    }

    public void setNik(String nik) {
        this.nik = nik;
    }

    public String getPositionFull() {
        return positionFull;
    }

    public void setPositionFull(String positionFull) {
        this.positionFull = positionFull;
    }

}
