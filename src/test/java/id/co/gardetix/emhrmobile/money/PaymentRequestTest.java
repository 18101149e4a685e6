/*
 * Runs the payment request module end to end against the stub server, through MoneyTest's helpers.
 * open starts a screen while holding the server, next starts whatever screen the last one
 * launched, and back hands a finished screen's result to its opener and resumes it. The first test
 * seeds an approved overtime, saves a draft, turns it into a submitted request with an overtime
 * transport item, and takes it through manager approval and an HR transfer. The second test checks
 * that an overtime already linked to a request is not offered and that an amount above the plafond
 * is refused. The third test checks the approval adapter alone.
 */
package id.co.gardetix.emhrmobile.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import hrserver.Json;
import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.payment_request.PaymentRequestActivity;
import id.co.gardetix.emhrmobile.adapters.PaymentRequestApprovalAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetPlafondPeriodFragment;
import id.co.gardetix.emhrmobile.models.PaymentRequest;

import java.util.ArrayList;
import java.util.List;

/** Payment request: plafond, a draft, a submitted request with an overtime item, detail, approval and transfer. */
public class PaymentRequestTest extends MoneyTest {

    @Test
    public void requestWithOvertimeItemIsApprovedAndTransferred() {
        // Seeds one overtime for the user with id 1, with a single 17:00 to 20:00 detail row; the
        // overtime dialog later offers this row by its date.
        server.store.insert("overtimes", Json.parse("{\"user_id\": 1, \"status\": 2, \"status_claim\": 2, \"created_at\": \"2026-12-10 20:00:00\","
                + " \"details\": [{\"tanggal\": \"2026-12-10\", \"awal\": \"17:00\", \"akhir\": \"20:00\", \"total_lembur\": \"03:00\"}]}").getAsJsonObject());
        login("EMP001");
        FragmentActivity list = open(PaymentRequestActivity.class, null);
        // The info icon opens the plafond sheet, which loads its rows from the server, so the test
        // waits for a category before it reads the limit.
        click(list, R.id.imgInfo);
        View plafond = root(sheet(list, BottomSheetPlafondPeriodFragment.class));
        waitUntil(() -> find(plafond, "Office Supplies") != null);
        assertTrue(find(plafond, "2000000") != null);
        click(list, R.id.fab);
        Activity add = next(list);
        type(add, R.id.editPurpose, "Late shift transport");
        click(add, R.id.select_transfer_bank);
        // The draft is confirmed in a dialog; back then passes the add screen's result to the
        // list, which shows the saved message.
        click(add, R.id.btn_save_draft);
        yes();
        back(add, list);
        assertTrue(shows(list, "Payment request saved as draft"));
        // Rows are matched by their number prefix, and clickText climbs to the nearest clickable
        // ancestor of that text.
        clickText(list.getWindow().getDecorView(), "PR/");
        add = next(list);
        assertTrue(shows(add, "Late shift transport"));
        choose(add.findViewById(R.id.edit_payment_request_type), "Transport(Overtime)");
        // Choosing the overtime transport type opens a dialog of overtimes to claim; it is the
        // latest dialog at this point.
        View overtime = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        clickText(overtime, "2026-12-10");
        yes();
        type(add, R.id.edit_description, "Taxi home after overtime");
        type(add, R.id.edit_amount, "150000");
        // This button launches the picker with no chooser dialog, so the test answers the picker
        // directly instead of calling pickFile.
        click(add, R.id.pick_pdf);
        pickFileResult(add, "taxi.pdf");
        // press waits until submit is shown and enabled, because it is not clickable until the
        // required fields are filled.
        press(add, R.id.btnSubmit);
        yes();
        back(add, list);
        assertTrue(shows(list, "Payment request submitted"));

        // approval logs in, which drops screens that were started but never opened, then selects
        // the Approval tab and the module page and opens the row.
        Activity appr = approval("MGR001", "Payment Request", "PR/");
        assertTrue(shows(appr, "WAITING") && shows(appr, "taxi.pdf"));
        // The entered 150000 is shown back in rupiah format with two decimals.
        assertEquals("Rp150.000,00", text(appr, R.id.editTotalAmount));
        press(appr, R.id.btnApprove);
        // There is nothing to resume here, because the next approval call logs in again from
        // scratch.
        waitUntil(appr::isFinishing);
        appr = approval("HR001", "Payment Request", "PR/");
        assertTrue(shows(appr, "Waiting Transfer"));
        click(appr, R.id.cbAlreadyTransfer);
        click(appr, R.id.select_transfer);
        click(appr, R.id.tvSelectFile);
        // The file chooser dialog's neutral button leads to the file picker, which then receives a
        // small PDF.
        pickFile(appr, DialogInterface.BUTTON_NEUTRAL, "pr-transfer.pdf");
        press(appr, R.id.btn_submit_transfer);
        waitUntil(appr::isFinishing);

        login("EMP001");
        Activity list2 = open(PaymentRequestActivity.class, null);
        clickText(list2.getWindow().getDecorView(), "PR/");
        Activity detail = next(list2);
        assertTrue(shows(detail, "APPROVED") && ((CheckBox) detail.findViewById(R.id.cbAlreadyTransfer)).isChecked());
        // Once the transfer is done the detail shows it checked and hides the submit button.
        assertFalse(detail.findViewById(R.id.btn_submit_transfer).isShown());
    }

    @Test
    public void overtimeAlreadyPaidIsNotOfferedAndAmountsMustFitThePlafond() {
        // A payment_request_id marks this overtime as already claimed by another request, so the
        // dialog must list nothing.
        server.store.insert("overtimes", Json.parse("{\"user_id\": 1, \"status\": 2, \"status_claim\": 2, \"payment_request_id\": 99, \"created_at\": \"2026-12-11 21:00:00\"}").getAsJsonObject());
        login("EMP001");
        Activity list = open(PaymentRequestActivity.class, null);
        click(list, R.id.fab);
        Activity add = next(list);
        type(add, R.id.editPurpose, "Printer paper");
        click(add, R.id.select_cash);
        choose(add.findViewById(R.id.edit_payment_request_type), "Transport(Overtime)");
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.no_data_container).isShown());
        // Dismisses the empty overtime dialog so that another type can be chosen.
        button(DialogInterface.BUTTON_NEGATIVE);
        choose(add.findViewById(R.id.edit_payment_request_type), "Office Supplies");
        type(add, R.id.edit_description, "Paper and toner");
        // 2,500,000 is above the 2,000,000 that the plafond sheet lists for Office Supplies in the
        // first test.
        type(add, R.id.edit_amount, "2500000");
        click(add, R.id.pick_pdf);
        pickFileResult(add, "invoice.pdf");
        press(add, R.id.btnSubmit);
        yes();
        // The plafond check is answered by the server, so the test lets its reply arrive before it
        // reads the toast.
        settle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The amount for Office Supplies is over the remaining plafond"));
        // The add screen stays open after the refusal, so the entries can be corrected.
        assertFalse(add.isFinishing());
    }

    /** A page appended to the approval list before any page replaced it is kept. */
    @Test
    public void approvalListTakesAnAppendedPageFirst() {
        PaymentRequestApprovalAdapter adapter = new PaymentRequestApprovalAdapter(RuntimeEnvironment.getApplication(), "ongoing",
                new PaymentRequestApprovalAdapter.OnItemClickListener() {
                    public void onClick(PaymentRequest obj) { }
                    public void onLongPress(PaymentRequest obj) { }
                    public void onEmpty() { }
                });
        // Wrapping the item in an ArrayList gives the adapter a list that can be changed, unlike
        // the one List.of returns.
        adapter.setData(new ArrayList<>(List.of(new PaymentRequest())), false);
        assertEquals(1, adapter.getItemCount());
    }
}
