/*
 * Tests polls and surveys from the employee's side. open launches the list, waits for its rows,
 * opens the row at the given position, and waits until the detail's start button has its label,
 * which tells whether the item is new or already answered. Question pages are fragments found by
 * tag inside the question screen; each answer is sent with next and then confirmed in a dialog.
 * The tests cover answering a poll and viewing its result, a survey that can be sent only once
 * every question is answered, and tapping an already chosen option.
 */
package id.co.gardetix.emhrmobile.polling;

import static id.co.gardetix.emhrmobile.UiSteps.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import id.co.gardetix.emhrmobile.AppTest;
import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.polling_survey.PollingSurveyActivity;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetResultPollingSurveyFragment;

/** Polling and survey. */
public class PollingSurveyTest extends AppTest {

    private static Activity open(int pos) {
        PollingSurveyActivity list = launch(PollingSurveyActivity.class);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        tap(row(rv, pos));
        Activity detail = follow(list);
        // The button label depends on the server's answer state, so an empty label means the
        // detail has not loaded yet.
        waitUntil(() -> text(detail, R.id.btn_start).length() > 0);
        return detail;
    }

    @Test
    public void employeeAnswersAPollAndSeesTheResult() {
        loginAs("EMP001");
        Activity detail = open(0);
        assertEquals("Start", text(detail, R.id.btn_start));
        click(detail, R.id.btn_start);
        AppCompatActivity questions = (AppCompatActivity) follow(detail);
        // Question pages are attached after the screen starts, so the test waits for the first
        // page's fragment before it looks inside it.
        waitUntil(() -> questions.getSupportFragmentManager().findFragmentByTag("f0") != null);
        RecyclerView options = questions.getSupportFragmentManager().findFragmentByTag("f0").getView().findViewById(R.id.recycler_view);
        tap(row(options, 1).findViewById(R.id.txt_option));
        click(questions, R.id.btn_next);
        answer(DialogInterface.BUTTON_POSITIVE);
        // The confirmed answer closes the question screen; result then returns to the detail.
        waitUntil(questions::isFinishing);
        result(questions, detail);
        Activity review = open(0);
        // Once the poll is answered, the detail offers Review instead of Start.
        assertEquals("Review", text(review, R.id.btn_start));
        click(review, R.id.btn_start);
        AppCompatActivity done = (AppCompatActivity) follow(review);
        waitUntil(() -> done.findViewById(R.id.btn_result).getVisibility() == android.view.View.VISIBLE);
        click(done, R.id.btn_result);
        // screen joins the sheet's texts in brackets; the option tapped in row 1 holds the whole
        // share and the other two hold none.
        assertEquals("[Result][1 of 5 ][0%][Nasi Padang][100%][Sate Ayam][0%][Gado-gado]", screen(fragment(done, BottomSheetResultPollingSurveyFragment.class).getView()));
    }

    @Test
    public void aSurveyIsSentOnlyWhenEveryQuestionIsAnswered() {
        loginAs("EMP002");
        Activity detail = open(1);
        click(detail, R.id.btn_start);
        AppCompatActivity questions = (AppCompatActivity) follow(detail);
        // The test waits for the second page so that both pages exist before it answers them.
        waitUntil(() -> questions.getSupportFragmentManager().findFragmentByTag("f1") != null);
        RecyclerView benefits = questions.getSupportFragmentManager().findFragmentByTag("f0").getView().findViewById(R.id.recycler_view);
        // The first question allows several choices, so two checkboxes are ticked.
        tap(row(benefits, 0).findViewById(R.id.checkboxes_options));
        tap(row(benefits, 2).findViewById(R.id.checkboxes_options));
        click(questions, R.id.btn_next);
        assertEquals("Submit", text(questions, R.id.btn_next));
        // On the last page next turns into Submit, which stays disabled while the essay is empty.
        assertFalse(questions.findViewById(R.id.btn_next).isEnabled());
        fill(questions.getSupportFragmentManager().findFragmentByTag("f1").getView(), R.id.edit_essay, "More training days");
        assertTrue(questions.findViewById(R.id.btn_next).isEnabled());
        click(questions, R.id.btn_next);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitUntil(questions::isFinishing);
        assertEquals("Review", text(open(1), R.id.btn_start));
    }

    @Test
    public void aChosenOptionStaysChosenWhenItsRowIsTapped() {
        loginAs("EMP002");
        Activity detail = open(0);
        click(detail, R.id.btn_start);
        AppCompatActivity questions = (AppCompatActivity) follow(detail);
        waitUntil(() -> questions.getSupportFragmentManager().findFragmentByTag("f0") != null);
        RecyclerView options = questions.getSupportFragmentManager().findFragmentByTag("f0").getView().findViewById(R.id.recycler_view);
        tap(row(options, 1).findViewById(R.id.txt_option));
        // A second tap on the chosen row must not clear it, or next would become disabled again.
        tap(row(options, 1));
        assertTrue(questions.findViewById(R.id.btn_next).isEnabled());
    }
}
