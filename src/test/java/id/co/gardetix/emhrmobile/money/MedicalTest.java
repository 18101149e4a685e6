/*
 * Tests medical reimbursement. One test saves a draft with only some fields, reopens it from the
 * list, completes and submits it, then has the manager approve it and HR transfer it. Another
 * shows a receipt over the Glasses plafond refused with a toast, and a third checks that a receipt
 * date picked while the default time zone is west of UTC keeps its day.
 */
package id.co.gardetix.emhrmobile.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.TimeZone;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.medical.MedicalActivity;

/** Medical: plafond, a saved draft reopened and submitted, detail, approval and transfer. */
public class MedicalTest extends MoneyTest {

    @Test
    public void draftIsReopenedSubmittedApprovedAndTransferred() {
        login("EMP001");
        Activity list = open(MedicalActivity.class, null);
        click(list, R.id.btn_add_data);
        FragmentActivity add = (FragmentActivity) next(list);
        // The draft holds only relationship, claim type and receipt number; the date, amount and
        // file are added after reopening.
        choose(add.findViewById(R.id.edit_relationship), "Spouse");
        choose(add.findViewById(R.id.edit_claim_type), "Outpatient");
        type(add, R.id.edit_receipt_number, "KW-001");
        click(add, R.id.btn_submit_draft);
        yes();
        back(add, list);
        assertTrue(shows(list, "Medical saved as draft"));
        // Clicking the MED/ row reopens the draft in the same editable form.
        clickText(list.getWindow().getDecorView(), "MED/");
        add = (FragmentActivity) next(list);
        // Offset -2 means two days before today.
        pickDate(add, add.findViewById(R.id.edit_receipt_date), -2);
        type(add, R.id.edit_amount, "350000");
        click(add, R.id.btn_pick_pdf);
        pickFileResult(add, "clinic.pdf");
        press(add, R.id.btn_submit);
        yes();
        back(add, list);
        assertTrue(shows(list, "Medical reimbursement submitted"));

        Activity appr = approval("MGR001", "Medical", "MED/");
        // The approver sees the status and the attached file's name.
        assertTrue(shows(appr, "WAITING") && shows(appr, "clinic.pdf"));
        press(appr, R.id.btn_approve);
        waitUntil(appr::isFinishing);
        appr = approval("HR001", "Medical", "MED/");
        assertTrue(shows(appr, "Waiting Transfer"));
        click(appr, R.id.cb_already_transfer);
        click(appr, R.id.select_transfer);
        click(appr, R.id.view_file);
        pickFile(appr, DialogInterface.BUTTON_NEUTRAL, "medical-transfer.pdf");
        press(appr, R.id.btn_submit_transfer);
        waitUntil(appr::isFinishing);

        login("EMP001");
        list = open(MedicalActivity.class, null);
        clickText(list.getWindow().getDecorView(), "MED/");
        Activity detail = next(list);
        // The requester's detail shows APPROVED with the transfer box checked.
        assertTrue(shows(detail, "APPROVED") && ((CheckBox) detail.findViewById(R.id.cbAlreadyTransfer)).isChecked());
    }

    @Test
    public void submitNeedsAReceiptAndTheAmountMustFitThePlafond() {
        login("EMP001");
        Activity list = open(MedicalActivity.class, null);
        click(list, R.id.btn_add_data);
        FragmentActivity add = (FragmentActivity) next(list);
        choose(add.findViewById(R.id.edit_relationship), "Child");
        choose(add.findViewById(R.id.edit_claim_type), "Glasses");
        type(add, R.id.edit_receipt_number, "KW-009");
        pickDate(add, add.findViewById(R.id.edit_receipt_date), -1);
        type(add, R.id.edit_amount, "1200000");
        // With every field but the file set, submit stays disabled.
        assertFalse(add.findViewById(R.id.btn_submit).isEnabled());
        click(add, R.id.btn_pick_pdf);
        pickFileResult(add, "optic.pdf");
        press(add, R.id.btn_submit);
        yes();
        settle();
        // 1200000 is over the 1000000 Glasses plafond, so the toast names the receipt, the claim
        // type and the limit, and the form stays open.
        assertEquals("Receipt 1: the amount is over the remaining Glasses plafond (1000000)", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void receiptDatePickedWestOfUtcKeepsThePickedDay() {
        // The default zone is saved and restored in finally, so later tests do not run in New York
        // time.
        TimeZone zone = TimeZone.getDefault();
        // New York is behind UTC, so a date held as midnight UTC would show there as the day
        // before. The field must show the picked day as dd/MM/yyyy.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            login("EMP001");
            Activity list = open(MedicalActivity.class, null);
            click(list, R.id.btn_add_data);
            FragmentActivity add = (FragmentActivity) next(list);
            pickDate(add, add.findViewById(R.id.edit_receipt_date), -2);
            assertEquals(LocalDate.now().minusDays(2).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), text(add, R.id.edit_receipt_date));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
