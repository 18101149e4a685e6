/*
 * Tests cash advances from request to settlement, acting as the requester, the manager and HR in
 * turn. The main test goes through request, manager approval, HR transfer, a settlement with a
 * receipt, its approval and its transfer. The others check that an amount over the Operational
 * plafond is refused with a toast and the form stays open, and that the overtime dialog lists all
 * eleven stored approved overtimes. They also check that a reused list row hides the settlement
 * link and that a failed settlement approval leaves the review open with submit and draft hidden.
 */
package id.co.gardetix.emhrmobile.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import hrserver.Json;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.cash_advance.CashAdvanceActivity;
import id.co.gardetix.emhrmobile.activities.cash_advance.ClaimCashAdvanceActivity;
import id.co.gardetix.emhrmobile.adapters.CashAdvanceAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetPlafondPeriodFragment;
import id.co.gardetix.emhrmobile.models.CashAdvance;

/** Cash advance: plafond, request, approval, transfer, settlement with a receipt, its approval and transfer. */
public class CashAdvanceTest extends MoneyTest {
    @Test
    public void advanceGoesFromRequestThroughTransferAndSettlement() {
        login("EMP001");
        FragmentActivity list = open(CashAdvanceActivity.class, null);
        click(list, R.id.btn_info);
        android.view.View plafond = root(sheet(list, BottomSheetPlafondPeriodFragment.class));
        // The plafond sheet fills in after it opens, so the test waits for the Operational row
        // before checking the 5000000 figure.
        waitUntil(() -> find(plafond, "Operational") != null);
        assertTrue(find(plafond, "5000000") != null);
        click(list, R.id.fab);
        Activity add = next(list);
        type(add, R.id.edit_purpose, "Site visit");
        click(add, R.id.select_transfer_bank);
        choose(add.findViewById(R.id.edit_payment_request_type), "Operational");
        type(add, R.id.edit_description, "Fuel and tolls");
        type(add, R.id.edit_amount, "400000");
        press(add, R.id.btn_submit);
        yes();
        back(add, list);
        assertTrue(shows(list, "Cash advance submitted"));
        waitFor(list, "CA/");

        Activity appr = approval("MGR001", "Cash Advance", "CA/");
        // Manager approval here needs no confirmation. HR then records the transfer with a file
        // taken from the neutral button.
        press(appr, R.id.btn_approve);
        waitUntil(appr::isFinishing);
        appr = approval("HR001", "Cash Advance", "CA/");
        click(appr, R.id.cbAlreadyTransfer);
        click(appr, R.id.select_transfer);
        click(appr, R.id.tvSelectFile);
        pickFile(appr, DialogInterface.BUTTON_NEUTRAL, "advance.pdf");
        press(appr, R.id.btnSubmitTransfer);
        yes();
        waitUntil(appr::isFinishing);

        login("EMP001");
        Activity list2 = open(CashAdvanceActivity.class, null);
        clickText(list2.getWindow().getDecorView(), "CA/");
        Activity detail = next(list2);
        assertTrue(shows(detail, "APPROVED"));
        clickText(list2.getWindow().getDecorView(), "Settlement");
        Activity claim = next(list2);
        // The settlement of 450000 is more than the 400000 advanced, and the review later shows
        // Rp450.000,00, the settled figure.
        type(claim, R.id.edit_actual_month, "450000");
        click(claim, R.id.layout_add_file);
        pickFile(claim, DialogInterface.BUTTON_NEUTRAL, "receipt.pdf");
        press(claim, R.id.btn_submit);
        back(claim, list2);
        assertTrue(shows(list2, "Settlement submitted"));

        appr = approval("MGR001", "Cash Advance", "CA/");
        // Approvers open the settlement through its status button, and next(appr) is the
        // settlement review.
        click(appr, R.id.btn_status_transferred_approval);
        Activity review = next(appr);
        assertTrue(shows(review, "Rp450.000,00"));
        press(review, R.id.btn_approve);
        yes();
        back(review, appr);
        appr = approval("HR001", "Cash Advance", "CA/");
        click(appr, R.id.btn_status_transferred_approval);
        review = next(appr);
        // HR sees the settlement as Waiting Transfer, in title case, unlike the trip's WAITING
        // TRANSFER.
        assertTrue(shows(review, "Waiting Transfer"));
        click(review, R.id.cbAlreadyTransferAdm);
        click(review, R.id.select_transferAdm);
        click(review, R.id.tvSelectFile);
        pickFile(review, DialogInterface.BUTTON_NEUTRAL, "settlement.pdf");
        press(review, R.id.btn_transfer);
        yes();
        waitUntil(review::isFinishing);

        login("EMP001");
        Activity list3 = open(CashAdvanceActivity.class, null);
        clickText(list3.getWindow().getDecorView(), "Settlement Detail");
        assertTrue(shows(next(list3), "Transferred"));
    }

    @Test
    public void amountOverTheRemainingPlafondIsRefusedWithTheServersMessage() {
        login("EMP001");
        Activity list = open(CashAdvanceActivity.class, null);
        click(list, R.id.fab);
        Activity add = next(list);
        type(add, R.id.edit_purpose, "Fuel");
        click(add, R.id.select_cash);
        choose(add.findViewById(R.id.edit_payment_request_type), "Operational");
        type(add, R.id.edit_description, "Generator rental");
        // 6000000 is above the 5000000 Operational figure shown in the first test.
        type(add, R.id.edit_amount, "6000000");
        press(add, R.id.btn_submit);
        yes();
        // settle lets the submission and its reply finish before the toast is read. The form must
        // not be finishing afterwards.
        settle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The amount for Operational is over the remaining plafond"));
        assertFalse(add.isFinishing());
    }

    @Test
    public void overtimeDialogListsEveryPageOfApprovedOvertime() {
        // Eleven overtimes with status 2 are stored for user 1 on days 01 to 11. Days below 10 get
        // a leading zero, so 1 becomes 01 and 11 stays 11.
        for (int day = 1; day <= 11; day++)
            server.store.insert("overtimes", Json.parse("{\"user_id\": 1, \"status\": 2, \"created_at\": \"2026-12-" + (day < 10 ? "0" : "") + day + " 20:00:00\"}").getAsJsonObject());
        login("EMP001");
        Activity list = open(CashAdvanceActivity.class, null);
        click(list, R.id.fab);
        Activity add = next(list);
        choose(add.findViewById(R.id.edit_payment_request_type), "Transport(Overtime)");
        ViewGroup boxes = ShadowDialog.getLatestDialog().findViewById(R.id.checkbox_container);
        // Each overtime becomes one child of the checkbox container, so all eleven must be there.
        assertEquals(11, boxes.getChildCount());
    }

    @Test
    public void anApprovedAdvanceNotYetPaidDropsARecycledRowsSettlementButton() {
        login("EMP001");
        CashAdvanceActivity list = open(CashAdvanceActivity.class, null);
        // Two approved advances, paid in Cash and by Transfer, are bound one after the other to
        // the same holder, as when a row is reused.
        CashAdvance paid = new CashAdvance(), unpaid = new CashAdvance();
        paid.setStatus("2");
        paid.setPaymentMethod("Cash");
        unpaid.setStatus("2");
        unpaid.setPaymentMethod("Transfer");
        CashAdvanceAdapter adapter = new CashAdvanceAdapter(list);
        adapter.setData(new ArrayList<>(Arrays.asList(paid, unpaid)), true);
        // The holder is created with a plain FrameLayout as parent and view type 0, without any
        // RecyclerView.
        CashAdvanceAdapter.ViewHolder row = adapter.createViewHolder(new FrameLayout(list), 0);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        // After the Transfer advance is bound, the settlement link must be GONE whatever the Cash
        // row set.
        assertEquals(View.GONE, row.itemView.findViewById(R.id.txt_claim).getVisibility());
    }

    @Test
    public void failedSettlementApprovalKeepsSubmitAndDraftHidden() {
        login("MGR001");
        // The advance is built in memory with id 999, status claim 1, and empty detail and history
        // lists. It is passed with type approval so the screen opens for an approver.
        CashAdvance ca = new CashAdvance();
        ca.setId(999);
        ca.setStatusClaim("1");
        ca.setDetails(new ArrayList<>());
        ca.setHistoryApproval(new ArrayList<>());
        Activity review = open(ClaimCashAdvanceActivity.class, new Intent(RuntimeEnvironment.getApplication(), ClaimCashAdvanceActivity.class)
                .putExtra("cash_advance", ca).putExtra("type", "approval"));
        // The review waits for its list adapter before approving.
        waitUntil(() -> ((RecyclerView) review.findViewById(R.id.recycler_view)).getAdapter() != null);
        press(review, R.id.btn_approve);
        yes();
        // When the approval fails, approve shows again and the screen stays open, with submit and
        // save-draft still GONE.
        waitUntil(() -> review.findViewById(R.id.btn_approve).isShown());
        assertFalse(review.isFinishing());
        assertEquals(View.GONE, review.findViewById(R.id.btn_submit).getVisibility());
        assertEquals(View.GONE, review.findViewById(R.id.btn_save_draft).getVisibility());
    }
}
