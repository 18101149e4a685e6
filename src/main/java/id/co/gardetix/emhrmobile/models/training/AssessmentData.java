/*
 * Groups the data payload of an assessment reply: the quiz record under quiz, its questions under
 * question and the quiz-user record under quizUser, each left null if its key is absent.
 */
package id.co.gardetix.emhrmobile.models.training;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AssessmentData implements Serializable {
    @Expose
    @SerializedName("quiz")
    private Assessment assessmentDetail;
    /**
     * Read from key question, not the quizQuestion key that Assessment uses, so the two lists are
     * filled independently.
     */
    @Expose
    @SerializedName("question")
    private List<QuizQuestion> quizQuestions;
    @Expose
    @SerializedName("quizUser")
    private QuizUser quizUser;

    public Assessment getAssessmentDetail() {
        return assessmentDetail;
    }

    public List<QuizQuestion> getQuizQuestions() {
        return quizQuestions;
    }

    public QuizUser getQuizUser() {
        return quizUser;
    }

    public void setAssessmentDetail(Assessment assessmentDetail) {
        this.assessmentDetail = assessmentDetail;
    }

    public void setQuizQuestions(List<QuizQuestion> quizQuestions) {
        this.quizQuestions = quizQuestions;
    }

    public void setQuizUser(QuizUser quizUser) {
        this.quizUser = quizUser;
    }
}
