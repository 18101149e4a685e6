/*
 * Facility assets are tested from the employee's list: accepting one with a receipt note, the
 * terms and a gallery photo, adding a note, and requesting a return. HR then approves the return,
 * and another employee rejects an asset. Each action ends with `yes` on the confirm dialog and
 * `done`, which waits for the screen to finish and returns its result message. Screens are
 * reopened from a fresh list launch so they show what the server saved. The last test opens a
 * detail by asset id alone and checks it draws once with no toast.
 */
package id.co.gardetix.emhrmobile.facility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.ScreenTest;
import id.co.gardetix.emhrmobile.activities.facility_management.DetailFacilityActivity;
import id.co.gardetix.emhrmobile.activities.facility_management.FacilityManagementActivity;

/** Facility: list and note, confirm receipt with a photo, reject, return, approve a return. */
public class FacilityTest extends ScreenTest {

    /**
     * Presses the positive button of the latest dialog, which must be an androidx `AlertDialog`.
     */
    private static void yes() {
        tap(((AlertDialog) dialog()).getButton(Dialog.BUTTON_POSITIVE));
    }

    /**
     * Waits for the screen to finish, then returns the "message" extra of its result intent.
     */
    private static String done(Activity a) {
        waitUntil(a::isFinishing);
        return shadowOf(a).getResultIntent().getStringExtra("message");
    }

    @Test
    public void confirmWithPhotoNoteReturnAndApprove() throws Exception {
        loginAs("EMP001");
        Activity list = launch(FacilityManagementActivity.class);
        see(list, "Waiting Acceptance|Laptop ThinkPad T14 - Laptop|Process Asset");
        Activity detail = open(list, R.id.recycler_view, 1);
        type(detail, R.id.edit_note_receive, "Received in a box");
        click(detail, R.id.cb_tnc_asset);
        click(detail, R.id.picker_image);
        // The image picker is a framework `android.app.AlertDialog`; its negative button is
        // pressed, and `answerGallery` then supplies the picked image.
        tap(((android.app.AlertDialog) dialog()).getButton(Dialog.BUTTON_NEGATIVE));
        answerGallery(detail);
        click(detail, R.id.btn_confirm);
        yes();
        assertEquals("Asset accepted", done(detail));
        // Reopened from a fresh list, the accepted asset must show the stored photo and receipt
        // note.
        detail = open(launch(FacilityManagementActivity.class), R.id.recycler_view, 1);
        assertTrue(detail.findViewById(R.id.img_attachment).isShown());
        assertTrue(screen(detail).contains("Received in a box"));

        detail = open(launch(FacilityManagementActivity.class), R.id.recycler_view, 0);
        click(detail, R.id.btn_note);
        Dialog note = dialog();
        // The note dialog's submit is disabled while the note is empty.
        assertFalse(note.findViewById(R.id.btn_submit_note).isEnabled());
        ((EditText) note.findViewById(R.id.edit_note)).setText("Screen scratched");
        tap(note.findViewById(R.id.btn_submit_note));
        assertEquals("Note saved", done(detail));

        detail = open(launch(FacilityManagementActivity.class), R.id.recycler_view, 0);
        // A return needs a condition from the dropdown (entry 1) and an employee note.
        pick(detail, R.id.edit_asset_condition_returned, 1);
        type(detail, R.id.edit_note_employee, "Upgrading");
        click(detail, R.id.btn_return_asset);
        yes();
        assertEquals("Return requested", done(detail));

        Activity approve = open(approvals("HR001", "Facility Management"), R.id.recycler_view, 0);
        assertTrue(screen(approve).contains("Upgrading"));
        assertEquals("WAITING", text(approve, R.id.btn_status));
        pick(approve, R.id.edit_asset_condition_returned, 1);
        type(approve, R.id.edit_note_approver, "Checked");
        // The approver must pick a condition, write a note and tick the checkbox before approving.
        click(approve, R.id.cb_approval_checked);
        click(approve, R.id.btn_approve);
        yes();
        assertEquals("Return approved", done(approve));

        switchTo("EMP001");
        list = launch(FacilityManagementActivity.class);
        // After approval the row shows today's day of month followed by a space, and no longer
        // offers Return Asset.
        see(list, "Phone Samsung A54 - Phone|" + java.time.LocalDate.now().getDayOfMonth() + " ");
        assertFalse(screen(list).contains("Phone Samsung A54 - Phone|Return Asset"));
    }

    /** Accepting needs a receipt note and the terms ticked; rejecting sends the asset back. */
    @Test
    public void confirmNeedsNoteAndTermsAndRejectSendsBack() {
        loginAs("EMP002");
        Activity detail = open(launch(FacilityManagementActivity.class), R.id.recycler_view, 0);
        type(detail, R.id.edit_note_receive, "ok");
        // A note alone is not enough; the terms must be ticked too, and clearing the note disables
        // Confirm again.
        assertFalse(detail.findViewById(R.id.btn_confirm).isEnabled());
        click(detail, R.id.cb_tnc_asset);
        assertTrue(detail.findViewById(R.id.btn_confirm).isEnabled());
        type(detail, R.id.edit_note_receive, "");
        assertFalse(detail.findViewById(R.id.btn_confirm).isEnabled());
        click(detail, R.id.btn_reject);
        yes();
        assertEquals("Asset rejected", done(detail));
        Activity list = launch(FacilityManagementActivity.class);
        // The rejected asset returns to Waiting Acceptance, and no row offers Process Asset.
        see(list, "Waiting Acceptance|Monitor Dell P2422H - Monitor|");
        assertFalse(screen(list).contains("Process Asset"));
    }

    /** Opened by asset id, as from a notification, the asset is drawn once, with no error toast. */
    @Test
    public void openedByIdShowsTheAssetOnceWithoutError() {
        // Sets asset 1's status to 0 in the store, so it opens in its waiting-to-accept state.
        server.store.find("assets", 1).addProperty("status", 0);
        loginAs("EMP001");
        // Clears earlier toasts so any toast found below comes from this launch.
        ShadowToast.reset();
        Activity detail = launch(DetailFacilityActivity.class, new Intent().putExtra("asset_id", 1));
        TextInputLayout note = detail.findViewById(R.id.input_note_receive);
        // The hint gains its trailing "*" once the asset is drawn; the exact hint proves the
        // suffix was added only once.
        waitUntil(() -> String.valueOf(note.getHint()).endsWith("*"));
        assertEquals("Note receive *", note.getHint().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
