/*
 * Drives the loan screens end to end as different users. An employee fills, signs and submits a
 * loan, a manager approves or rejects it from the approval list, and the employee then reopens the
 * loan to check its status. fill is shared by both tests. It leaves the add screen open with the
 * terms accepted and signed but not yet submitted, so each test picks the amount and when to
 * submit. The approver always opens row 0 of the approval list, so each approval step relies on
 * the submission before it having finished.
 */
package id.co.gardetix.emhrmobile.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.ScreenTest;
import id.co.gardetix.emhrmobile.activities.loan.LoanActivity;

/** Loan list, apply with terms and signature, detail with installments, pay one, approve. */
public class LoanTest extends ScreenTest {

    /** Fills the add-loan form for the amount, signs the terms and returns the screen. */
    private static FragmentActivity fill(Activity list, String amount) {
        click(list, R.id.btn_add_data);
        FragmentActivity add = (FragmentActivity) follow(list);
        // Submit must start disabled; the assertions after it show it enabling only once the form
        // is complete.
        assertFalse(add.findViewById(R.id.btn_submit).isEnabled());
        type(add, R.id.edit_amount, amount);
        // Index 0 picks the first option, so purpose, tenor and refund method are the same in
        // every test.
        pick(add, R.id.edit_purpose, 0);
        pick(add, R.id.edit_tenor, 0);
        pick(add, R.id.edit_refund_method, 0);
        // Both the disbursement date and the first due date are set to today.
        click(add, R.id.edit_expected_cash_disbursement_date);
        pickToday(add);
        click(add, R.id.edit_expected_first_due_date);
        pickToday(add);
        // Ticking the box opens three dialogs in turn: terms to agree to, a signature pad that is
        // drawn on and closed with Done, and one to dismiss. Each dialog() call reads whichever
        // dialog is showing at that moment, so these steps cannot be reordered.
        click(add, R.id.cb_agree_tnc);
        tap(dialog().findViewById(R.id.btn_agree));
        Dialog sign = dialog();
        draw(sign.findViewById(R.id.signature_pad));
        tap(sign.findViewById(R.id.btn_done));
        tap(dialog().findViewById(R.id.btn_dismiss));
        // Checking the box only after the whole dialog chain confirms that it ends up checked once
        // the terms are agreed and the signature is done.
        assertTrue(((CheckBox) add.findViewById(R.id.cb_agree_tnc)).isChecked());
        return add;
    }

    @Test
    public void applyApproveAndPayAnInstallment() throws Exception {
        loginAs("EMP001");
        Activity list = launch(LoanActivity.class);
        FragmentActivity add = fill(list, "3000000");
        click(add, R.id.btn_submit);
        // Submitting first asks for confirmation in an AndroidX AlertDialog, and only its positive
        // button sends the loan.
        tap(((AlertDialog) dialog()).getButton(Dialog.BUTTON_POSITIVE));
        waitUntil(add::isFinishing);
        // The list is launched again rather than reused, so it reflects the new loan under its LN/
        // reference.
        list = launch(LoanActivity.class);
        see(list, "LN/");
        Activity detail = open(list, R.id.recycler_view, 0);
        // Row 0 is taken as the loan just made; until it is approved its status reads WAITING.
        assertEquals("WAITING", text(detail, R.id.btn_status));

        Activity approve = open(approvals("MGR001", "Loan"), R.id.recycler_view, 0);
        // Neither decision button is enabled before a note is typed.
        assertFalse(approve.findViewById(R.id.btn_approve).isEnabled() || approve.findViewById(R.id.btn_reject).isEnabled());
        type(approve, R.id.edit_note_loan, "ok");
        click(approve, R.id.btn_approve);
        waitUntil(approve::isFinishing);
        // The approval screen reports its outcome through the result intent's message extra.
        assertEquals("Loan approved", shadowOf(approve).getResultIntent().getStringExtra("message"));

        switchTo("EMP001");
        Activity mine = open(launch(LoanActivity.class), R.id.recycler_view, 0);
        assertEquals("APPROVED", text(mine, R.id.btn_status));
        see(mine, "Approved");
        assertFalse(screen(mine).contains("Collateral"));
        // The Payment tab must list an installment in the form Instalment to - 3.
        tab(mine, "Payment");
        assertTrue(screen(mine).contains("Instalment to - 3"));
        tap(row(mine, R.id.recycler_payment, 0).findViewById(R.id.text_action));
        Dialog pay = dialog();
        // The pay dialog's submit starts disabled. It is enabled once an image, a payment date and
        // a note are all set.
        assertFalse(pay.findViewById(R.id.btn_submit).isEnabled());
        tap(pay.findViewById(R.id.btn_pick_image));
        // The image chooser is a platform android.app.AlertDialog, not the AndroidX one used for
        // submission, hence the different cast. answerGallery then answers on the detail activity,
        // because a Dialog cannot receive activity results.
        tap(((android.app.AlertDialog) dialog()).getButton(Dialog.BUTTON_NEGATIVE));
        answerGallery(mine);
        tap(pay.findViewById(R.id.edit_payment_date));
        pickToday(mine);
        ((EditText) pay.findViewById(R.id.edit_payment_note)).setText("paid by transfer");
        assertTrue(pay.findViewById(R.id.btn_submit).isEnabled());
        tap(pay.findViewById(R.id.btn_submit));
        // On success the dialog closes, a toast confirms the payment, and the installment reads
        // Waiting Approval.
        waitUntil(() -> !pay.isShowing());
        assertEquals("Payment submitted", ShadowToast.getTextOfLatestToast());
        see(mine, "Waiting Approval");
    }

    /** Over the available plafond the form asks for collateral and cannot be sent without it; a rejection reaches the requester. */
    @Test
    public void overPlafondNeedsCollateralAndRejectReachesRequester() {
        loginAs("EMP002");
        Activity list = launch(LoanActivity.class);
        // At 25000000 a collateral section appears and submit stays disabled even though the terms
        // are signed.
        FragmentActivity add = fill(list, "25000000");
        assertTrue(add.findViewById(R.id.view_collateral).isShown());
        assertFalse(add.findViewById(R.id.btn_submit).isEnabled());
        // Lowering the amount to 1000000 hides collateral and enables submit at once, without
        // signing again.
        type(add, R.id.edit_amount, "1000000");
        assertFalse(add.findViewById(R.id.view_collateral).isShown());
        assertTrue(add.findViewById(R.id.btn_submit).isEnabled());
        click(add, R.id.btn_submit);
        tap(((AlertDialog) dialog()).getButton(Dialog.BUTTON_POSITIVE));
        waitUntil(add::isFinishing);

        Activity approve = open(approvals("MGR001", "Loan"), R.id.recycler_view, 0);
        type(approve, R.id.edit_note_loan, "Not this month");
        click(approve, R.id.btn_reject);
        waitUntil(approve::isFinishing);
        assertEquals("Loan rejected", shadowOf(approve).getResultIntent().getStringExtra("message"));

        switchTo("EMP002");
        Activity detail = open(launch(LoanActivity.class), R.id.recycler_view, 0);
        // A rejected loan reads REJECT, not REJECTED, and its detail shows the approver's note.
        assertEquals("REJECT", text(detail, R.id.btn_status));
        assertTrue(screen(detail).contains("Not this month"));
    }
}
