/*
 * Gson fills each field from the JSON key named in its @SerializedName, and a key missing from the
 * response leaves that field null. Only id and name have setters, so an instance built in code
 * carries just those two values.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Job position offered in the manpower request form.
 */
public class Position {
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("job_desc")
    @Expose
    private String job_desc;

    @SerializedName("job_requirement")
    @Expose
    private String job_requirement;

    /**
     * Holds the grades in JSON array order; it is null, not empty, when the response omits the
     * key.
     */
    @SerializedName("grade")
    @Expose
    private List<Grade> grade;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getJob_desc() {
        return job_desc;
    }

    public String getJob_requirement() {
        return job_requirement;
    }

    public List<Grade> getGrade() {
        return grade;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
