/*
 * Drives overtime requests from request to claim through shared RequestUi steps. request fills the
 * first row of a new request with today's date and a 17:00 start, and open taps a list row by its
 * text and follows the screen it starts. The first test requests 17:00 to 20:30, has the manager
 * approve it, claims until 21:00, checks the server's pay for the claimed and the cut hours, and
 * then checks the dashboard's paging. The second test checks the entitlement refusal, the total
 * across two rows, the rule that every row needs a description, and that a rejection reaches the
 * employee.
 */
package id.co.gardetix.emhrmobile.overtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.lang.reflect.Method;
import java.time.LocalDate;
import java.time.ZoneOffset;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.RequestUi;
import id.co.gardetix.emhrmobile.UiSteps;
import id.co.gardetix.emhrmobile.activities.overtime.OvertimeActivity;

/** Overtime: request, approval, claim of the actual hours with the server's pay calculation, claim approval, dashboard. */
public class OvertimeTest extends RequestUi {

    /** Fills the first row of a new request with today, 17:00 to the given end; returns the add screen. */
    static Activity request(Activity list, String description, int endHour) throws ReflectiveOperationException {
        // The add screen is the one the list starts, taken through follow.
        click(list, R.id.btn_add);
        Activity add = follow(list);
        View row = row(add, R.id.recycler_view);
        // Today's midnight in UTC as epoch milliseconds, the value pickDate selects in the date
        // picker.
        pickDate(add, row.findViewById(R.id.edit_overtime_date), LocalDate.now().atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli());
        pickTime(add, row.findViewById(R.id.edit_start_time), 17, 0);
        pickTime(add, row.findViewById(R.id.edit_end_time), endHour, 30);
        // A null description leaves the field empty; the second test uses this to check that
        // submit stays disabled.
        if (description != null) ((EditText) row.findViewById(R.id.edit_description)).setText(description);
        return add;
    }

    static Activity open(Activity list, String text) {
        tap(list, text);
        return follow(list);
    }

    @Test
    public void overtimeIsApprovedThenClaimedWithThePayCalculation() throws Exception {
        loginAs("EMP001");
        Activity list = launch(OvertimeActivity.class);
        Activity add = request(list, "Month-end closing", 20);
        // 17:00 to 20:30 gives 3 h 30 min; the list row is matched below by its whole-hour label.
        assertEquals("03:30", text(add, R.id.edit_total_hours));
        click(add, R.id.btn_submit);
        back(add, list);
        assertEquals("WAITING", text(open(list, "3 Hour(s) - Pre Approved"), R.id.btn_status));

        Activity main = approvals("MGR001", "Overtime");
        Activity approval = open(main, "3 Hour(s) - Pre Approved");
        // row waits for the detail rows to load before the note is typed.
        row(approval, R.id.recycler_view);
        type(approval, R.id.edit_note, "OK");
        click(approval, R.id.btn_approve);
        back(approval, main);

        loginAs("EMP001");
        list = launch(OvertimeActivity.class);
        Activity claim = open(list, "3 Hour(s) - Pre Approved");
        assertEquals("APPROVED", text(claim, R.id.btn_status));
        // The claim extends the end to 21:00, so 17:00 to 21:00 is shown as 04:00.
        pickTime(claim, row(claim, R.id.recycler_view).findViewById(R.id.edit_end_time_claim), 21, 0);
        assertEquals("04:00", text(claim, R.id.edit_total_hours));
        click(claim, R.id.btn_claim);
        back(claim, list);

        main = approvals("MGR001", "Overtime");
        approval = open(main, "4 Hour(s) - Claim");
        View row = row(approval, R.id.recycler_view);
        EditText pay = row.findViewById(R.id.edit_ot_calculated);
        // 6,000,000 salary / 173 per hour; 1.5x the first hour, 2x the rest: 4 h -> 260116, 3 h -> 190751
        waitUntil(() -> "260116".equals(pay.getText().toString()));
        // The approver cuts the claim back to 20:00, and the recalculated pay for three hours
        // follows.
        pickTime(approval, row.findViewById(R.id.edit_end_time_claim_approval), 20, 0);
        waitUntil(() -> "190751".equals(pay.getText().toString()));
        ((EditText) row.findViewById(R.id.edit_meal_allowance)).setText("25000");
        type(approval, R.id.edit_note_claim, "Paid");
        click(approval, R.id.btn_approve);
        back(approval, main);

        loginAs("EMP001");
        list = launch(OvertimeActivity.class);
        // After the claim is approved the row is matched only by its hours, since its suffix may
        // differ.
        assertEquals("APPROVED", text(open(list, "3 Hour(s)"), R.id.btn_status));
        click(list, R.id.btn_dashboard);
        Activity dashboard = follow(list);
        assertEquals("3", ((android.widget.TextView) row(dashboard, R.id.recycler_view).findViewById(R.id.txt_num_approved)).getText().toString());
        // the server sends the 12 months 10 to a page; reaching the bottom loads the last 2
        RecyclerView months = dashboard.findViewById(R.id.recycler_view);
        NestedScrollView scroll = dashboard.findViewById(R.id.nested_scrollview);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        // a device's next frame tells the scroll listeners; Robolectric's draws none
        Method scrolled = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        scrolled.setAccessible(true);
        scrolled.invoke(scroll.getViewTreeObserver());
        // A single frame may not finish the page load, so the test polls until more than the first
        // 10 months are present.
        waitUntil(() -> months.getAdapter().getItemCount() > 10);
        // Exactly 12 shows that the second page added only the remaining two months.
        assertEquals(12, months.getAdapter().getItemCount());
    }

    @Test
    public void addNeedsEntitlementAndEveryFieldAndARejectionReachesTheRequester() throws Exception {
        loginAs("HR001");
        Activity hr = launch(OvertimeActivity.class);
        click(hr, R.id.btn_add);
        // Without overtime entitlement the add button shows a refusal instead of opening the add
        // screen.
        seen(hr, "You do not have permission to access this menu");

        loginAs("EMP002");
        Activity list = launch(OvertimeActivity.class);
        Activity add = request(list, null, 19);
        click(add, R.id.btn_add);
        View second = UiSteps.row(add.findViewById(R.id.recycler_view), 1);
        pickDate(add, second.findViewById(R.id.edit_overtime_date), LocalDate.now().atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli());
        pickTime(add, second.findViewById(R.id.edit_start_time), 19, 30);
        // The second row spans 19:30 to 19:45, which adds 15 minutes.
        pickTime(add, second.findViewById(R.id.edit_end_time), 19, 45);
        ((EditText) second.findViewById(R.id.edit_description)).setText("Count check");
        // row 1 keeps its 02:30 after Add
        assertEquals("02:45", text(add, R.id.edit_total_hours));
        View submit = add.findViewById(R.id.btn_submit);
        // Submit stays disabled while the first row, made with a null description, has none.
        assertFalse(submit.isEnabled());
        ((EditText) row(add, R.id.recycler_view).findViewById(R.id.edit_description)).setText("Stock take");
        assertTrue(submit.isEnabled());
        click(add, R.id.btn_submit);
        back(add, list);

        Activity main = approvals("MGR001", "Overtime");
        Activity approval = open(main, "Rina Kartika");
        row(approval, R.id.recycler_view);
        type(approval, R.id.edit_note, "Not budgeted");
        click(approval, R.id.btn_reject);
        back(approval, main);

        loginAs("EMP002");
        // The 2 h 45 min request is listed under its whole-hour label.
        assertEquals("REJECTED", text(open(launch(OvertimeActivity.class), "2 Hour(s) - Pre Approved"), R.id.btn_status));
    }
}
