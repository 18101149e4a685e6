/*
 * Exit interviews and clearances are tested through the screens: the employee submits an
 * interview, the manager approves it, and HR approves the clearance asset by asset. The employee
 * then sees the result. `yes` confirms the dialog each submit or approval raises, and each
 * finishing screen is checked through the "message" extra of its result intent. Other tests cover
 * a user with unprocessed assets, required answers, a reason entry without a label, and a detail
 * opened by clearance id. The last test ends with a raw HTTP call that rejects its interview on
 * the server.
 */
package id.co.gardetix.emhrmobile.exit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.ScreenTest;
import id.co.gardetix.emhrmobile.activities.exit_interview.DetailExitInterviewActivity;
import id.co.gardetix.emhrmobile.activities.exit_interview.ExitInterviewActivity;

/** Exit interview and clearance: list, submit, detail, approve the interview, approve the clearance. */
public class ExitTest extends ScreenTest {

    /**
     * Presses the positive button of the latest dialog, which must be an androidx `AlertDialog`
     * for the cast to hold.
     */
    private static void yes() {
        tap(((AlertDialog) dialog()).getButton(Dialog.BUTTON_POSITIVE));
    }

    @Test
    public void submitAndApproveInterviewAndClearance() throws Exception {
        loginAs("DRV001");
        Activity list = launch(ExitInterviewActivity.class);
        click(list, R.id.fab);
        Activity add = followLaidOut(list);
        click(add, R.id.edit_resign_date);
        pickToday(add);
        pick(add, R.id.edit_reason, 1);
        type(add, R.id.edit_memorable, "Friendly team");
        type(add, R.id.edit_suggestion, "More training");
        // The first submit moves to a second page listing the user's assets (the car), and the
        // second submit actually sends.
        click(add, R.id.btn_submit);
        assertTrue(screen(add).contains("Toyota Avanza"));
        click(add, R.id.btn_submit);
        yes();
        waitUntil(add::isFinishing);
        // The list reads the outcome from the "message" extra the finished screen returns.
        assertEquals("Exit interview submitted", shadowOf(add).getResultIntent().getStringExtra("message"));

        View page = approvals("MGR001", "Exit Interview");
        Activity approve = open(page, R.id.recycler_view, 0);
        type(approve, R.id.edit_note, "Thank you");
        click(approve, R.id.btn_approve);
        yes();
        waitUntil(approve::isFinishing);
        assertEquals("Exit interview approved", shadowOf(approve).getResultIntent().getStringExtra("message"));

        // The clearance approval list uses the `recyclerView` id, unlike the interview list's
        // `recycler_view`.
        page = approvals("HR001", "Exit Clearance");
        Activity clear = open(page, R.id.recyclerView, 0);
        // Each asset row has its own approver note and checkbox, filled here for the first asset.
        View asset = row(clear, R.id.recycler_view, 0);
        ((EditText) asset.findViewById(R.id.editNoteApprover)).setText("Car returned");
        tap(asset.findViewById(R.id.cbApprovalChecked));
        click(clear, R.id.btn_approve);
        yes();
        waitUntil(clear::isFinishing);
        assertEquals("Exit clearance approved", shadowOf(clear).getResultIntent().getStringExtra("message"));

        // Back as the requester, to see the approved interview and the clearance note.
        switchTo("DRV001");
        list = launch(ExitInterviewActivity.class);
        see(list, "Continuing education");
        Activity detail = open(list, R.id.recyclerView, 0);
        assertEquals("APPROVED", text(detail, R.id.btn_status));
        assertTrue(screen(detail).contains("More training"));
        // The clearance tab shows the approver's note on the returned asset.
        tab(detail, "Exit Clearance");
        assertTrue(screen(detail).contains("Car returned"));
    }

    /** Unprocessed assets stop the form; without assets the clearance is done and NEXT waits for the required answers. */
    @Test
    public void pendingAssetsStopTheFormAndRequiredAnswers() {
        loginAs("EMP001");
        Activity list = launch(ExitInterviewActivity.class);
        click(list, R.id.fab);
        Activity add = followLaidOut(list);
        // EMP001 has unprocessed assets, so the add screen finishes by itself and returns the
        // blocking message.
        waitUntil(add::isFinishing);
        assertTrue(shadowOf(add).getResultIntent().getStringExtra("message").startsWith("You have unprocessed assets"));

        switchTo("MGR001");
        list = launch(ExitInterviewActivity.class);
        click(list, R.id.fab);
        add = followLaidOut(list);
        click(add, R.id.edit_resign_date);
        pickToday(add);
        // Reason entry 4 needs an extra free-text answer, so Submit stays disabled until
        // memorable, suggestion and other reason are all filled.
        pick(add, R.id.edit_reason, 4);
        type(add, R.id.edit_memorable, "Mentoring");
        assertFalse(add.findViewById(R.id.btn_submit).isEnabled());
        type(add, R.id.edit_suggestion, "Flexible hours");
        assertFalse(add.findViewById(R.id.btn_submit).isEnabled());
        assertTrue(add.findViewById(R.id.edit_other_reason).isShown());
        type(add, R.id.edit_other_reason, "Moving abroad");
        assertTrue(add.findViewById(R.id.btn_submit).isEnabled());
        click(add, R.id.btn_submit);
        // Without assets the second page says so, and Submit stays enabled to send.
        see(add, "No Asset to be returned!");
        assertTrue(add.findViewById(R.id.btn_submit).isEnabled());
    }

    /** A reason without a label is left out of the dropdown, and the picked entry is the reason chosen. */
    @Test
    public void unlabelledReasonDoesNotShiftThePick() {
        com.google.gson.JsonObject params = server.store.db.getAsJsonObject("params");
        // Builds a new array with a label-less `{id:5}` entry first, followed by the original
        // reasons, so a dropdown that kept it would shift every position by one.
        com.google.gson.JsonArray reasons = params.getAsJsonArray("exit_reasons"), shifted = new com.google.gson.JsonArray();
        shifted.add(com.google.gson.JsonParser.parseString("{id:5}"));
        shifted.addAll(reasons);
        params.add("exit_reasons", shifted);
        try {
            loginAs("MGR001");
            Activity list = launch(ExitInterviewActivity.class);
            click(list, R.id.fab);
            Activity add = followLaidOut(list);
            // Position 4 must still select "Other" and show its free-text field.
            pick(add, R.id.edit_reason, 4);
            assertEquals("Other", text(add, R.id.edit_reason));
            assertTrue(add.findViewById(R.id.edit_other_reason).isShown());
        } finally {
            // Puts the original array object back so later tests see the seeded reasons.
            params.add("exit_reasons", reasons);
        }
    }

    /** Opened on the clearance (as from its notification), the status is the clearance's, not the waiting interview's. */
    @Test
    public void detailOpenedOnTheClearanceShowsTheClearanceStatus() throws Exception {
        loginAs("MGR001");
        Activity list = launch(ExitInterviewActivity.class);
        click(list, R.id.fab);
        Activity add = followLaidOut(list);
        click(add, R.id.edit_resign_date);
        pickToday(add);
        pick(add, R.id.edit_reason, 4);
        type(add, R.id.edit_memorable, "Mentoring");
        type(add, R.id.edit_suggestion, "Flexible hours");
        type(add, R.id.edit_other_reason, "Moving abroad");
        click(add, R.id.btn_submit);
        // Two submits as in the first test: to the asset page, then send.
        click(add, R.id.btn_submit);
        yes();
        waitUntil(add::isFinishing);

        com.google.gson.JsonArray all = server.store.coll("exit_interviews");
        // The newest stored interview is the one just submitted, and its id is passed as the
        // clearance id, as a notification would.
        int id = all.get(all.size() - 1).getAsJsonObject().get("id").getAsInt();
        Activity detail = launch(DetailExitInterviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailExitInterviewActivity.class).putExtra("exit_clearance_id", id));
        // "Status" is the button's placeholder; waiting past it means the loaded status is shown.
        waitUntil(() -> !"Status".equals(text(detail, R.id.btn_status)));
        assertEquals("APPROVED", text(detail, R.id.btn_status));

        // HR rejects the interview, so MGR001 may start a new one in the other cases.
        HttpURLConnection c = (HttpURLConnection) new URL(server.apiUrl() + "exit-interview/approve").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The token from the store's login for HR001 is sent as the Authorization header.
        c.setRequestProperty("Authorization", server.store.login(server.store.userByNik("HR001")));
        c.setRequestProperty("Content-Type", "application/json");
        // The body names the interview by id and sends `is_approved` 0 with a note.
        c.getOutputStream().write(("{\"exit\":{\"id\":" + id + "},\"approval\":{\"is_approved\":0,\"note\":\"No\"}}").getBytes());
        assertEquals(200, c.getResponseCode());
    }
}
