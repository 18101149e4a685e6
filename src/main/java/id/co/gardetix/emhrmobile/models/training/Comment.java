/*
 * Holds one id, rate and review triple parsed by Gson from a module's comment object.
 */
package id.co.gardetix.emhrmobile.models.training;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Comment implements Serializable {
    @Expose
    @SerializedName("id")
    private Integer id;
    /**
     * Rate is kept as a String; Gson turns a JSON number here into its text, so numeric use needs
     * parsing by the caller.
     */
    @Expose
    @SerializedName("rate")
    private String rate;
    @Expose
    @SerializedName("review")
    private String review;

    public Integer getId() {
        return id;
    }

    public String getRate() {
        return rate;
    }

    public String getReview() {
        return review;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setReview(String review) {
        this.review = review;
    }
}
