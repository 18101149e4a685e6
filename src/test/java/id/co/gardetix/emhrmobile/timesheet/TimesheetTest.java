/*
 * Drives the timesheet flows through the app's own screens under Robolectric. An employee picks a
 * year, month and week on the list screen's period sheets, adds entries on the add screen, then
 * submits the week or leaves it as a draft. A manager then opens the waiting timesheet from the
 * Approval tab and approves or rejects an entry, and the test logs back in as the employee to read
 * the status. The static helpers chain: pickWeek yields the intent the list screen started, start
 * reopens that intent's extras in a chosen screen class, days waits for the day rows, addEntry
 * fills one entry and approve decides one entry and submits. The logged-in user is shared state,
 * so approverOpensWaiting switches it and each test must log in as the employee again before
 * checking.
 */
package id.co.gardetix.emhrmobile.timesheet;

import static id.co.gardetix.emhrmobile.UiSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import id.co.gardetix.emhrmobile.AppTest;
import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.MainActivity;
import id.co.gardetix.emhrmobile.activities.timesheet.AddTimesheetActivity;
import id.co.gardetix.emhrmobile.activities.timesheet.AddTimesheetNewActivity;
import id.co.gardetix.emhrmobile.activities.timesheet.ApprovalTimesheetActivity;
import id.co.gardetix.emhrmobile.activities.timesheet.ApprovalTimesheetNewActivity;
import id.co.gardetix.emhrmobile.activities.timesheet.DetailTimesheetNewActivity;
import id.co.gardetix.emhrmobile.activities.timesheet.TimesheetActivity;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetAddTimesheetFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetDetailTimesheetFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetPeriodFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetTimeSheetPeriodFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalFragment;

/** Timesheet. */
public class TimesheetTest extends AppTest {

    /** The list screen, its period sheet (this year, this month, that week) and the intent of the add screen it opens. */
    static Intent pickWeek(TimesheetActivity list, int week) {
        // The add button opens the period sheet, and the overload below does all the picking on
        // it.
        click(list, R.id.btn_add_data);
        return pickWeek(list, fragment(list, BottomSheetTimeSheetPeriodFragment.class), week);
    }

    /**
     * Takes an already shown period sheet so the process-death test can pass a restored one. Row 2
     * of the shared year list is the current year, as the restore test asserts.
     */
    static Intent pickWeek(TimesheetActivity list, BottomSheetTimeSheetPeriodFragment period, int week) {
        tap(period.getView().findViewById(R.id.edit_year));
        pick(fragment(list, BottomSheetPeriodFragment.class).getView().findViewById(R.id.list_view), 2);
        tap(period.getView().findViewById(R.id.edit_month));
        // Calendar.MONTH is zero-based and is used as the row index, so in March row 2 is picked.
        pick(fragment(list, BottomSheetPeriodFragment.class).getView().findViewById(R.id.list_view), Calendar.getInstance().get(Calendar.MONTH));
        ListView weeks = period.getView().findViewById(R.id.list_view);
        // The week list fills only after year and month are set, so this waits for more rows than
        // the index, e.g. at least two rows for week 1.
        waitUntil(() -> weeks.getAdapter() != null && weeks.getAdapter().getCount() > week);
        pick(weeks, week);
        // Only peeks, so the started intent stays queued for the caller's next step; this returns
        // null if nothing was started.
        return shadowOf(list).peekNextStartedActivity();
    }

    /** Adds one entry on the day row through the entry sheet. */
    static void addEntry(Activity host, RecyclerView days, int row, String from, String to, String what) {
        // Each day row has its own add button, so row decides the day the entry goes on.
        tap(row(days, row).findViewById(R.id.btn_add));
        View entry = fragment(host, BottomSheetAddTimesheetFragment.class).getView();
        // Takes the first category and first activity. The times set the week's total, e.g. 09:00
        // to 12:30 gives "03:30" in the first test.
        choose(entry.findViewById(R.id.edit_category), 0);
        choose(entry.findViewById(R.id.edit_activity), 0);
        fill(entry, R.id.edit_start_time, from);
        fill(entry, R.id.edit_end_time, to);
        fill(entry, R.id.edit_desc, what);
        // This only adds the entry to the week; the week itself goes out through the screen's own
        // submit button.
        tap(entry.findViewById(R.id.btn_submit));
    }

    /**
     * The day rows load asynchronously; tests also call this just to wait for them before pressing
     * submit.
     */
    static RecyclerView days(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    /**
     * Row 0 is taken as the timesheet just saved. The wait on the status text covers the detail
     * screen filling in after its load.
     */
    static Activity openFirst(TimesheetActivity list) {
        RecyclerView rv = list.findViewById(R.id.recycerview);
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        tap(row(rv, 0));
        Activity detail = follow(list);
        waitUntil(() -> text(detail, R.id.btn_status).length() > 0);
        return detail;
    }

    /** The approver's Approval tab (timesheet first), the waiting timesheet tapped; returns the intent it opens. */
    static Intent approverOpensWaiting() {
        // Logs in as the manager, which replaces the employee's session.
        MainActivity main = loginAs("MGR001");
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_approval);
        // Child fragment 0 of the Approval tab is the timesheet list; its rows arrive
        // asynchronously.
        RecyclerView waiting = fragment(main, ApprovalFragment.class).getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
        waitUntil(() -> waiting.getAdapter() != null && waiting.getAdapter().getItemCount() > 0);
        tap(row(waiting, 0));
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Unlike peek, this takes the intent off the queue.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Opens the screen the app asked for (or, for the New screens, another screen with the same extras). */
    static <T extends Activity> T start(Intent asked, Class<T> screen) {
        // Copies the asked intent with all its extras and swaps only the target class, so the same
        // extras can open the New variants.
        return launch(screen, new Intent(asked).setClass(RuntimeEnvironment.getApplication(), screen));
    }

    /**
     * In these tests an entry added on day row 0 is decided at row 1, and one on day row 1 at row
     * 2.
     */
    static void approve(Activity approval, int entryRow) {
        tap(row(days(approval), entryRow));
        View sheet = fragment(approval, BottomSheetDetailTimesheetFragment.class).getView();
        tap(sheet.findViewById(R.id.radio_approve));
        tap(sheet.findViewById(R.id.btn_ok));
        click(approval, R.id.btn_submit);
        answer(DialogInterface.BUTTON_POSITIVE);
        // The screen finishing after the confirm is the sign that the decision was sent.
        waitUntil(approval::isFinishing);
    }

    @Test
    public void employeeFillsAWeekSubmitsItAndTheApproverApproves() {
        loginAs("EMP001");
        TimesheetActivity list = launch(TimesheetActivity.class);
        pickWeek(list, 1);
        Activity add = follow(list);
        assertTrue(add instanceof AddTimesheetActivity);
        // 09:00 to 12:30 is three and a half hours, shown as "03:30".
        addEntry(add, days(add), 0, "09:00", "12:30", "Login screen");
        assertEquals("03:30", text(add, R.id.edit_total_hours));
        click(add, R.id.btn_submit);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitUntil(add::isFinishing);
        list = launch(TimesheetActivity.class);
        Activity detail = openFirst(list);
        assertEquals("WAITING", text(detail, R.id.btn_status));
        // The list row shows the same entry as "3 Hour(s)", so it drops the half hour.
        assertEquals("3 Hour(s)", ((TextView) row(list.findViewById(R.id.recycerview), 0).findViewById(R.id.txt_desc)).getText().toString());

        Activity approval = start(approverOpensWaiting(), ApprovalTimesheetActivity.class);
        approve(approval, 1);

        loginAs("EMP001");
        assertEquals("APPROVED", text(openFirst(launch(TimesheetActivity.class)), R.id.btn_status));
    }

    @Test
    public void theNewScreensAddShowAndApproveAWeek() {
        loginAs("EMP001");
        // Week 2 is opened in the New add screen using the extras the list asked for.
        AppCompatActivity add = start(pickWeek(launch(TimesheetActivity.class), 2), AddTimesheetNewActivity.class);
        addEntry(add, days(add), 0, "13:00", "15:00", "Code review");
        click(add, R.id.btn_submit);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitUntil(add::isFinishing);
        TimesheetActivity list = launch(TimesheetActivity.class);
        waitUntil(() -> ((RecyclerView) list.findViewById(R.id.recycerview)).getAdapter().getItemCount() > 0);
        tap(row(list.findViewById(R.id.recycerview), 0));
        // The list's detail intent is reopened in the New detail screen with its extras.
        Activity detail = start(shadowOf(list).getNextStartedActivity(), DetailTimesheetNewActivity.class);
        waitUntil(() -> screen(detail).contains("[Code review]"));
        assertEquals("WAITING", text(detail, R.id.btn_status));

        approve(start(approverOpensWaiting(), ApprovalTimesheetNewActivity.class), 1);
        loginAs("EMP001");
        assertEquals("APPROVED", text(openFirst(launch(TimesheetActivity.class)), R.id.btn_status));
    }

    /**
     * Opens the year list, saves state and rebuilds the activity from it. Picking in the restored
     * year list must still update the restored period sheet.
     */
    @Test
    public void aPeriodSheetRestoredAfterProcessDeathStillTakesTheYearAndOpensTheWeek() {
        loginAs("EMP001");
        ActivityController<TimesheetActivity> before = Robolectric.buildActivity(TimesheetActivity.class).setup();
        click(before.get(), R.id.btn_add_data);
        tap(fragment(before.get(), BottomSheetTimeSheetPeriodFragment.class).getView().findViewById(R.id.edit_year));
        Bundle saved = new Bundle();
        // Pause and stop come before the save, as in the real lifecycle.
        before.pause().stop().saveInstanceState(saved);
        TimesheetActivity list = Robolectric.buildActivity(TimesheetActivity.class).setup(saved).get();
        pick(fragment(list, BottomSheetPeriodFragment.class).getView().findViewById(R.id.list_view), 2);
        BottomSheetTimeSheetPeriodFragment period = fragment(list, BottomSheetTimeSheetPeriodFragment.class);
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), textOf(period.getView(), R.id.edit_year));
        // Clears intents queued by the earlier screen so pickWeek's peek can only return one
        // started by the restored screen.
        shadowOf(list).clearNextStartedActivities();
        assertNotNull(pickWeek(list, period, 1));
    }

    @Test
    public void theNewDetailScreenOpensFromATimesheetIdAlone() {
        loginAs("EMP002");
        TimesheetActivity list = launch(TimesheetActivity.class);
        pickWeek(list, 1);
        Activity add = follow(list);
        addEntry(add, days(add), 0, "09:00", "10:00", "Stock count");
        // Back plus the positive answer keeps the week as a draft, which is asserted below.
        add.onBackPressed();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitUntil(add::isFinishing);
        JsonArray all = server.store.coll("timesheets");
        // The last stored timesheet is the one just saved; only its id is handed to the detail
        // screen.
        int id = all.get(all.size() - 1).getAsJsonObject().get("id").getAsInt();
        Activity detail = launch(DetailTimesheetNewActivity.class, new Intent(RuntimeEnvironment.getApplication(), DetailTimesheetNewActivity.class).putExtra("timesheet_id", id));
        waitUntil(() -> screen(detail).contains("[Stock count]"));
        assertEquals("DRAFT", text(detail, R.id.btn_status));
    }

    @Test
    public void anEmptyWeekIsRefusedADraftIsSubmittedLaterAndARejectionNeedsANote() {
        loginAs("EMP001");
        TimesheetActivity list = launch(TimesheetActivity.class);
        pickWeek(list, 3);
        Activity add = follow(list);
        // Only waits for the day rows, so the week is submitted with no entries.
        days(add);
        click(add, R.id.btn_submit);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> screen(add).contains("[Add at least one activity]"));
        // The refusal keeps the add screen open.
        assertFalse(add.isFinishing());
        // This entry goes on day row 1, so the approver finds it at row 2.
        addEntry(add, days(add), 1, "08:00", "10:00", "Planning");
        add.onBackPressed();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitUntil(add::isFinishing);

        Activity draft = openFirst(launch(TimesheetActivity.class));
        assertEquals("DRAFT", text(draft, R.id.btn_status));
        days(draft);
        // The draft is submitted later from its detail screen.
        click(draft, R.id.btn_submit);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitUntil(draft::isFinishing);

        Activity approval = start(approverOpensWaiting(), ApprovalTimesheetActivity.class);
        tap(row(days(approval), 2));
        View sheet = fragment(approval, BottomSheetDetailTimesheetFragment.class).getView();
        tap(sheet.findViewById(R.id.radio_reject));
        // Choosing reject disables OK until a note is typed.
        assertFalse(sheet.findViewById(R.id.btn_ok).isEnabled());
        fill(sheet, R.id.edit_note, "Planning is not billable");
        tap(sheet.findViewById(R.id.btn_ok));
        click(approval, R.id.btn_submit);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitUntil(approval::isFinishing);
        loginAs("EMP001");
        Activity rejected = openFirst(launch(TimesheetActivity.class));
        assertEquals("REJECTED", text(rejected, R.id.btn_status));
        // Only the prefix is checked, so any text starting with "Rejected" passes.
        assertTrue(screen(rejected).contains("[Rejected"));
    }
}
