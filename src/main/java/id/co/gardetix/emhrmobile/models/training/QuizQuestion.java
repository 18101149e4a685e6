/*
 * One question with up to five option texts, the answer key and the user's answer, all as strings;
 * Gson fills it, and there are no setters to change it afterwards.
 */
package id.co.gardetix.emhrmobile.models.training;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One assessment question with its options and the user's answer.
 */
public class QuizQuestion implements Serializable {
    @SerializedName("id")
    @Expose
    private Integer id;

    /**
     * A raw string; nothing here interprets it.
     */
    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("question")
    @Expose
    private String question;

    /**
     * An option whose key is missing stays null, so code that lists options has to skip or handle
     * nulls.
     */
    @SerializedName("option_a")
    @Expose
    private String optionA;

    @SerializedName("option_b")
    @Expose
    private String optionB;

    @SerializedName("option_c")
    @Expose
    private String optionC;

    @SerializedName("option_d")
    @Expose
    private String optionD;

    @SerializedName("option_e")
    @Expose
    private String optionE;

    /**
     * answer and userAnswer are separate strings, and no comparison is done here, so marking a
     * question right or wrong happens where they are read.
     */
    @SerializedName("answer")
    @Expose
    private String answer;

    @SerializedName("user_answer")
    @Expose
    private String userAnswer;

    /**
     * Kept as a string, with no unit or parsing applied here.
     */
    @SerializedName("time")
    @Expose
    private String time;

    public Integer getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getQuestion() {
        return question;
    }

    public String getOptionA() {
        return optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public String getOptionE() {
        return optionE;
    }

    public String getAnswer() {
        return answer;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public String getTime() {
        return time;
    }
}
