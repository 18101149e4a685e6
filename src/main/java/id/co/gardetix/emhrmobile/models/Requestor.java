/*
 * Holds one person record parsed by Gson from JSON: name, a numeric id, and the foto,
 * position_full, join_date and nik strings. It implements Serializable so the object can pass
 * whole through Java serialization. Field names equal the JSON keys here, which is why the
 * accessors carry underscores.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Requestor implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Boxed Integer: if "id" is absent from the JSON it stays null, so check it before unboxing.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("foto")
    @Expose
    private String foto;
    @SerializedName("position_full")
    @Expose
    private String position_full;
    @SerializedName("join_date")
    @Expose
    private String join_date;
    @SerializedName("nik")
    @Expose
    private String nik;

    public String getFoto() {
        return foto;
    }

    public Integer getId() {
        return id;
    }

    public String getJoin_date() {
        return join_date;
    }

    public String getName() {
        return name;
    }

    public String getNik() {
        return nik;
    }

    public String getPosition_full() {
        return position_full;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setJoin_date(String join_date) {
        this.join_date = join_date;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNik(String nik) {
        this.nik = nik;
    }

    public void setPosition_full(String position_full) {
        this.position_full = position_full;
    }
}
