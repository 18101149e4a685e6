/*
 * Covers letter requests: the employee files one from the list, HR and a manager decide it through
 * the server's letter/approve endpoint, and the detail screen then shows the status, the letter
 * number and the PDF card. request opens the add form and fills type and description without
 * submitting, so each test chooses what to do with it. detail relaunches the list for every read,
 * so each check sees the server's current state.
 */
package id.co.gardetix.emhrmobile.letter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;

import java.net.URL;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.RequestUi;
import id.co.gardetix.emhrmobile.activities.letter.LetterActivity;

/** Letter request: list, request, detail with the approved letter's PDF (HR and the manager approve on the web portal, here through the server). */
public class LetterTest extends RequestUi {

    static Activity request(Activity list, String description) {
        click(list, R.id.fab);
        Activity add = follow(list);
        choose(add, R.id.edit_letter_type, 0);
        type(add, R.id.edit_letter_description, description);
        return add;
    }

    static Activity detail(String text) {
        Activity list = launch(LetterActivity.class);
        tap(list, text);
        return follow(list);
    }

    @Test
    public void approvedLetterOpensItsPdf() throws Exception {
        loginAs("EMP001");
        Activity list = launch(LetterActivity.class);
        Activity add = request(list, "Visa application");
        click(add, R.id.btn_submit);
        confirm();
        back(add, list);
        seen(list, "Waiting HR");
        assertEquals("WAITING HR", text(detail("Request Employment Certificate"), R.id.btn_status));

        int id = newest("letters");
        // HR approves first and the manager second, and each call must answer with status 200.
        assertTrue(post("HR001", "letter/approve", "id=" + id + "&is_approved=1&note=OK").startsWith("200"));
        assertTrue(post("MGR001", "letter/approve", "id=" + id + "&is_approved=1&note=OK").startsWith("200"));
        // The expected number prefix is the letter id padded to three digits, so id 7 gives
        // "007/HR/DEMO/".
        String number = String.format("%03d/HR/DEMO/", id);
        Activity detail = detail("Request Employment Certificate");
        assertEquals("APPROVED", text(detail, R.id.btn_status));
        assertTrue(text(detail, R.id.edit_number).startsWith(number));
        click(detail, R.id.card_letter);
        // Tapping the card starts a viewer intent typed application/pdf; its URL is then fetched
        // to check the "%PDF" header.
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals("application/pdf", view.getType());
        assertTrue(new String(new URL(view.getData().toString()).openStream().readAllBytes()).startsWith("%PDF"));
    }

    @Test
    public void submitNeedsTypeAndDescriptionAndARejectedLetterHasNoPdf() throws Exception {
        loginAs("EMP002");
        Activity list = launch(LetterActivity.class);
        click(list, R.id.fab);
        Activity add = follow(list);
        View submit = add.findViewById(R.id.btn_submit);
        // Submit stays disabled until both a type and a description are set.
        assertFalse(submit.isEnabled());
        choose(add, R.id.edit_letter_type, 0);
        assertFalse(submit.isEnabled());
        type(add, R.id.edit_letter_description, "Bank loan");
        assertTrue(submit.isEnabled());
        click(add, R.id.btn_submit);
        confirm();
        back(add, list);

        // A rejection by HR alone marks the letter as rejected, with no manager call.
        assertTrue(post("HR001", "letter/approve", "id=" + newest("letters") + "&is_approved=0&note=Ask+payroll").startsWith("200"));
        Activity detail = detail("Request Employment Certificate");
        assertEquals("REJECTED", text(detail, R.id.btn_status));
        // A rejected letter hides the PDF card.
        assertEquals(View.GONE, detail.findViewById(R.id.card_letter).getVisibility());
    }

    @Test
    public void aDescriptionOfOnlySpacesCannotBeSubmitted() {
        loginAs("EMP001");
        // A description of three spaces counts as missing, so submit stays disabled.
        Activity add = request(launch(LetterActivity.class), "   ");
        assertFalse(add.findViewById(R.id.btn_submit).isEnabled());
    }
}
