/*
 * Runs the training flows: the first training is opened from the list, its modules tab leads to
 * module screens that take a star rating and review, and its assessments tab leads to the quiz.
 * takeQuiz walks assessment, quiz and finish screens, passing each result back up the chain, and
 * returns the training detail the finish screen starts, where the pass or fail outcome and the
 * certificate button are checked. Two tests open screens from an id extra alone or rebuild the
 * detail screen from saved state.
 */
package id.co.gardetix.emhrmobile.training;

import static id.co.gardetix.emhrmobile.UiSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import id.co.gardetix.emhrmobile.AppTest;
import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.training.DetailModuleActivity;
import id.co.gardetix.emhrmobile.activities.training.DetailTrainingActivity;
import id.co.gardetix.emhrmobile.activities.training.FinishAssessmentActivity;
import id.co.gardetix.emhrmobile.activities.training.TrainingActivity;
import id.co.gardetix.emhrmobile.fragments.AssessmentsFragment;
import id.co.gardetix.emhrmobile.fragments.ModulesFragment;

/** Training. */
public class TrainingTest extends AppTest {

    /**
     * Opens the first training row and returns the detail screen it started.
     */
    private static Activity openTraining() {
        TrainingActivity list = launch(TrainingActivity.class);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        tap(row(rv, 0));
        return follow(list);
    }

    /** Assessments tab, the quiz started and answered with those options, submitted; returns the training detail the finish screen leads back to. */
    static Activity takeQuiz(Activity detail, int... options) {
        ((TabLayout) detail.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Tab 1 is assessments, and the test expects exactly one assessment there.
        RecyclerView assessments = fragment(detail, AssessmentsFragment.class).getView().findViewById(R.id.recycler_view);
        waitUntil(() -> assessments.getAdapter() != null && assessments.getAdapter().getItemCount() == 1);
        tap(row(assessments, 0));
        Activity assessment = follow(detail);
        // The assessment screen's texts must appear in this order and next to each other.
        assertTrue(screen(assessment).contains("[Safety quiz][3][Start]"));
        click(assessment, R.id.btn_start);
        AppCompatActivity quiz = (AppCompatActivity) follow(assessment);
        // Answer pages are found by tag "f0", "f1" and so on, waiting for each to exist, and
        // options[i] is tapped on page i.
        for (int i = 0; i < options.length; i++) {
            String page = "f" + i;
            waitUntil(() -> quiz.getSupportFragmentManager().findFragmentByTag(page) != null);
            tap(quiz.getSupportFragmentManager().findFragmentByTag(page).getView().findViewById(options[i]));
        }
        // Next after the last answer submits, and the positive answer confirms it.
        click(quiz, R.id.btn_next);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitUntil(quiz::isFinishing);
        // Results are handed back quiz to assessment to detail, as the real screens return them;
        // the detail then starts the finish screen.
        result(quiz, assessment);
        result(assessment, detail);
        Activity finished = follow(detail);
        assertTrue(finished instanceof FinishAssessmentActivity);
        click(finished, R.id.btn_back_to_detail_training);
        // The finish screen's back button starts a new detail screen, which is returned for the
        // outcome checks.
        return follow(finished);
    }

    @Test
    public void employeeStudiesRatesPassesTheAssessmentAndGetsTheCertificate() {
        loginAs("EMP001");
        Activity detail = openTraining();
        RecyclerView modules = fragment(detail, ModulesFragment.class).getView().findViewById(R.id.recycler_view);
        // The seeded training has exactly two modules; row 0 is rated, row 1 only opened.
        waitUntil(() -> modules.getAdapter() != null && modules.getAdapter().getItemCount() == 2);
        tap(row(modules, 0));
        Activity module = follow(detail);
        waitUntil(() -> text(module, R.id.txt_title).equals("Recognising hazards"));
        ((RatingBar) module.findViewById(R.id.simpleRatingBar)).setRating(4);
        // Submit needs both a rating and a review, as the next test checks.
        type(module, R.id.edit_review, "Clear and short");
        click(module, R.id.btnSubmit);
        waitUntil(module::isFinishing);
        // The rating's result goes back to the detail screen, which then shows the thanks.
        result(module, detail);
        assertTrue(screen(detail).contains("[Thank you for your rating]"));
        tap(row(modules, 1));
        Activity second = follow(detail);
        waitUntil(() -> text(second, R.id.txt_title).equals("Emergency procedures"));

        // Answers B, A, B pass here; A, B, A in the next test fail.
        Activity again = takeQuiz(detail, R.id.layout_option_B, R.id.layout_option_A, R.id.layout_option_B);
        waitUntil(() -> again.findViewById(R.id.fab_view_certificate).getVisibility() == View.VISIBLE);
        waitUntil(() -> screen(again).contains("[Passed]"));
        Intent[] pdf = new Intent[1];
        // Clicks again on each poll and keeps only an intent with a MIME type, so untyped intents
        // are skipped until the PDF view intent appears.
        waitUntil(() -> {
            click(again, R.id.fab_view_certificate);
            Intent next = shadowOf(again).getNextStartedActivity();
            if (next != null && next.getType() != null) pdf[0] = next;
            return pdf[0] != null;
        });
        assertEquals("application/pdf", pdf[0].getType());
    }

    @Test
    public void aRatingNeedsStarsAndAReviewAndAFailedQuizGivesNoCertificate() {
        loginAs("EMP002");
        Activity detail = openTraining();
        RecyclerView modules = fragment(detail, ModulesFragment.class).getView().findViewById(R.id.recycler_view);
        waitUntil(() -> modules.getAdapter() != null && modules.getAdapter().getItemCount() == 2);
        tap(row(modules, 0));
        Activity module = follow(detail);
        waitUntil(() -> text(module, R.id.txt_title).length() > 0);
        // Submit is disabled with neither stars nor review, still disabled with only stars, and
        // enabled once both are set.
        assertFalse(module.findViewById(R.id.btnSubmit).isEnabled());
        ((RatingBar) module.findViewById(R.id.simpleRatingBar)).setRating(3);
        assertFalse(module.findViewById(R.id.btnSubmit).isEnabled());
        type(module, R.id.edit_review, "Fine");
        assertTrue(module.findViewById(R.id.btnSubmit).isEnabled());

        Activity again = takeQuiz(detail, R.id.layout_option_A, R.id.layout_option_B, R.id.layout_option_A);
        waitUntil(() -> screen(again).contains("[Not Passed]"));
        // GONE, not just invisible, so the certificate button takes no space.
        assertEquals(View.GONE, again.findViewById(R.id.fab_view_certificate).getVisibility());
    }

    @Test
    public void aModuleOpenedByItsIdAloneCanBeRated() {
        loginAs("EMP002");
        // Only the module id is given; the title check shows the screen loads the rest itself.
        Intent byId = new Intent(RuntimeEnvironment.getApplication(), DetailModuleActivity.class).putExtra("module_id", 1);
        Activity module = launch(DetailModuleActivity.class, byId);
        waitUntil(() -> text(module, R.id.txt_title).equals("Recognising hazards"));
        ((RatingBar) module.findViewById(R.id.simpleRatingBar)).setRating(4);
        type(module, R.id.edit_review, "Clear and short");
        assertTrue(module.findViewById(R.id.btnSubmit).isEnabled());
    }

    @Test
    public void bothTabsStillListTheTrainingWhenTheDetailScreenIsRestored() {
        loginAs("EMP001");
        // Only the training id is given, as when it is started from elsewhere.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DetailTrainingActivity.class).putExtra("trainingId", 1);
        ActivityController<DetailTrainingActivity> detail = Robolectric.buildActivity(DetailTrainingActivity.class, open).setup();
        TabLayout tabs = detail.get().findViewById(R.id.tab_layout);
        waitUntil(() -> tabs.getTabCount() == 2);
        tabs.getTabAt(1).select();
        waitUntil(() -> screen(detail.get()).contains("[Safety quiz]"));
        // Rebuilt from its saved state alone, as after process death: the tabs come back through their empty constructors.
        Bundle state = new Bundle();
        // Here state is saved before pause, stop and destroy end the first instance.
        detail.saveInstanceState(state).pause().stop().destroy();
        Activity restored = Robolectric.buildActivity(DetailTrainingActivity.class, open).setup(state).get();
        // Also stops on "Not found", so a failed restore ends in the assertion below instead of a
        // timeout.
        waitUntil(() -> screen(restored).contains("[Safety quiz]") || screen(restored).contains("[Not found]"));
        String shown = screen(restored);
        assertTrue(shown.contains("[Info]") && shown.contains("[Safety quiz]"));
        ((TabLayout) restored.findViewById(R.id.tab_layout)).getTabAt(0).select();
        // Tab 0 must still list the first module after the restore.
        waitUntil(() -> screen(restored).contains("[Recognising hazards]") || screen(restored).contains("[Not found]"));
        assertFalse(screen(restored).contains("[Not found]"));
    }
}
