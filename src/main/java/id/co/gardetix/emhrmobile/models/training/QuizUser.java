/*
 * Holds only the score of the user's attempt, kept as the string the response sends; it is
 * read-only and Serializable.
 */
package id.co.gardetix.emhrmobile.models.training;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user's attempt of an assessment.
 */
public class QuizUser implements Serializable {
    @SerializedName("score")
    @Expose
    private String score;

    public String getScore() {
        return score;
    }
}
