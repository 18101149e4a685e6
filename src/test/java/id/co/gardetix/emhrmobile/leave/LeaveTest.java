/*
 * Drives leave requests through the test server. The helpers open the add form and fill in the
 * type, dates and backup person, submit it with a purpose, and let the manager approve or reject
 * from the Approval tab. pickDates counts from the first Monday of March, and each test passes a
 * different week offset (0, 2, 4, 6 or 8). tapDay moves the calendar to the right month and clicks
 * the matching cell. After each decision the tests log back in as the requester to check status,
 * balance and notes.
 */
package id.co.gardetix.emhrmobile.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.applandeo.materialcalendarview.CalendarView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Date;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.RequestUi;
import id.co.gardetix.emhrmobile.UiSteps;
import id.co.gardetix.emhrmobile.activities.leave.LeaveActivity;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetBackupPersonFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetLeaveCalendarFragment;

/** Leave: request with type, dates, backup person and quota from the server; cancel, resubmit, approve, reject. */
public class LeaveTest extends RequestUi {

    /** Opens the add screen from the list and fills type, working days (pickDates) and backup person. */
    static Activity request(Activity list, int type, int week, int days) {
        click(list, R.id.img_small_add);
        Activity add = follow(list);
        choose(add, R.id.edit_leave_name, type);
        // pickDates returns the date sheet still open; it is checked as shown and then saved
        // before the backup person is chosen.
        View sheet = pickDates(add, week, days);
        assertTrue(sheet.isShown());
        sheet.findViewById(R.id.btn_save).performClick();
        click(add, R.id.edit_backup_person);
        View backup = sheet(add, BottomSheetBackupPersonFragment.class);
        ((EditText) backup.findViewById(R.id.edit_backup_person)).setText("Sari");
        backup.findViewById(R.id.btn_search).performClick();
        ListView users = backup.findViewById(R.id.list_view);
        // Search results arrive from the server, so the first row is clicked only once the list is
        // non-empty.
        waitUntil(() -> users.getCount() > 0);
        users.performItemClick(null, 0, 0);
        return add;
    }

    /** Opens the date sheet and taps working days from a Monday in March, weeks apart per test; returns the sheet. */
    static View pickDates(Activity add, int week, int days) {
        click(add, R.id.edit_leave_date);
        View sheet = sheet(add, BottomSheetLeaveCalendarFragment.class);
        Calendar day = Calendar.getInstance();
        // Starts from March 1 of the current year; the loop below moves forward to the first
        // Monday, for example from a Saturday the 1st to Monday the 3rd.
        day.set(day.get(Calendar.YEAR), Calendar.MARCH, 1);
        while (day.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) day.add(Calendar.DATE, 1);
        // Each week of offset adds 7 days, so week 2 starts on the third Monday of March.
        day.add(Calendar.DATE, 7 * week);
        CalendarView calendar = sheet.findViewById(R.id.calendarView);
        tapDay(calendar, day);
        // The range ends days - 1 after the start; with 4 days from a Monday, the second tap falls
        // on Thursday.
        day.add(Calendar.DATE, days - 1);
        // A one-day leave is a single tap on the start day.
        if (days > 1) tapDay(calendar, day);
        return sheet;
    }

    /** Taps the day on its month's page of the calendar, as a finger does. */
    @SuppressWarnings("deprecation")
    static void tapDay(CalendarView calendar, Calendar day) {
        // Setting the date turns the calendar to that month, and idling lets the pager build its
        // pages before they are searched.
        calendar.setDate(day.getTime());
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup pages = calendar.findViewById(R.id.calendarViewPager);
        for (int i = 0; i < pages.getChildCount(); i++) {
            GridView grid = (GridView) pages.getChildAt(i);
            for (int p = 0; p < grid.getAdapter().getCount(); p++) {
                // A page's month is read from cell 15, which sits mid-grid and away from the
                // neighbouring months' days at the edges; a cell is clicked only when its page
                // shows the target month and the cell itself is that month's target day.
                Date d = (Date) grid.getAdapter().getItem(p), mid = (Date) grid.getAdapter().getItem(15);
                if (mid.getMonth() == day.get(Calendar.MONTH) && d.getMonth() == mid.getMonth() && d.getDate() == day.get(Calendar.DATE)) UiSteps.pick(grid, p);
            }
        }
    }

    static Activity submit(Activity add, String purpose) {
        type(add, R.id.edit_leave_purpose, purpose);
        click(add, R.id.btn_submit);
        confirm();
        return add;
    }

    static Activity open(Activity list, String text) {
        tap(list, text);
        return follow(list);
    }

    /** The approver opens the newest waiting leave from the Approval tab, writes a note and presses the button. */
    static void decide(int button, String note) {
        Activity main = approvals("MGR001", "Leave");
        Activity approval = open(main, "Annual Leave");
        ((EditText) row(approval, R.id.rv_note).findViewById(R.id.tv_note)).setText(note);
        click(approval, button);
        back(approval, main);
    }

    @Test
    public void requestIsApprovedAndTheRequesterSeesIt() {
        loginAs("EMP001");
        Activity list = launch(LeaveActivity.class);
        Activity add = request(list, 0, 0, 2);
        // Quota and balance both read 12 before the request is decided.
        assertEquals("12", text(add, R.id.edit_leave_quota));
        assertEquals("12", text(add, R.id.edit_leave_balance));
        // Two picked days, a Monday and a Tuesday, count as 2 leave days.
        assertEquals("2", text(add, R.id.edit_leave_days));
        assertTrue(text(add, R.id.edit_leave_date).contains(" - "));
        back(submit(add, "Family visit"), list);
        assertEquals("WAITING", text(open(list, "Annual Leave"), R.id.btn_status));

        decide(R.id.btn_approve, "Enjoy");

        loginAs("EMP001");
        Activity detail = open(launch(LeaveActivity.class), "Annual Leave");
        assertEquals("APPROVED", text(detail, R.id.btn_status));
        // Approval takes the two days from the balance: 12 - 2 = 10.
        assertEquals("10", text(detail, R.id.edit_leave_balance));
        // Searching "Sari" and picking the first result stores the full name shown here.
        assertEquals("Sari Wijaya", text(detail, R.id.edit_backup_person));
    }

    @Test
    public void cancelledLeaveIsResubmittedAndThenRejected() {
        loginAs("EMP001");
        Activity list = launch(LeaveActivity.class);
        back(submit(request(list, 0, 2, 1), "Dentist"), list);
        Activity detail = open(list, "Annual Leave");
        click(detail, R.id.btn_cancel);
        confirm();
        back(detail, list);
        detail = open(list, "Annual Leave");
        assertEquals("CANCELLED", text(detail, R.id.btn_status));
        // A cancelled leave is resubmitted with a new purpose, which still shows after the
        // rejection.
        type(detail, R.id.edit_leave_resubmit_purpose, "Moved appointment");
        click(detail, R.id.btn_resubmit);
        confirm();
        back(detail, list);
        assertEquals("WAITING", text(open(list, "Annual Leave"), R.id.btn_status));

        decide(R.id.btn_reject, "Audit week");

        loginAs("EMP001");
        detail = open(launch(LeaveActivity.class), "Annual Leave");
        assertEquals("REJECTED", text(detail, R.id.btn_status));
        assertEquals("Moved appointment", text(detail, R.id.edit_leave_resubmit_purpose));
    }

    @Test
    public void formNeedsPurposeAndAttachmentAndServerChecksTheQuota() throws Exception {
        loginAs("EMP001");
        // The camera and image permissions are granted before the form opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        Activity list = launch(LeaveActivity.class);
        Activity add = request(list, 1, 4, 1);
        View submit = add.findViewById(R.id.btn_submit);
        // With leave type 1 the form needs both a purpose and an attachment; the purpose alone
        // leaves submit disabled.
        assertFalse(submit.isEnabled());
        type(add, R.id.edit_leave_purpose, "Flu");
        assertFalse(submit.isEnabled());
        File pdf = new File(add.getCacheDir(), "sick-note.pdf");
        // The file only needs to start with the PDF header to be picked as an attachment.
        Files.write(pdf.toPath(), "%PDF-1.4".getBytes());
        click(add, R.id.pick_pdf);
        // Answers the picker intent the click started with RESULT_OK and the file's Uri, as the
        // system picker would.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        assertTrue(submit.isEnabled());
        click(add, R.id.btn_submit);
        confirm();
        back(add, list);
        assertTrue(text(open(list, "Sick Leave"), R.id.pdf_attachment).endsWith("sick-note.pdf"));

        // Leave type 2 over 4 days from week 6 exceeds the 3 days remaining, so the server refuses
        // it.
        Activity marriage = submit(request(list, 2, 6, 4), "Wedding");
        waitUntil(() -> "Your Marriage Leave quota is not enough (remaining 3 days)".equals(ShadowToast.getTextOfLatestToast()));
        // A refused request keeps the form open.
        assertFalse(marriage.isFinishing());
    }

    @Test
    public void halfDayPickedBeforeTheDatesIsDroppedWithTheLeaveType() {
        loginAs("EMP001");
        Activity list = launch(LeaveActivity.class);
        click(list, R.id.img_small_add);
        Activity add = follow(list);
        choose(add, R.id.edit_leave_name, 0);
        // Half day is selected under type 0; switching to type 2 must clear it, so the two picked
        // days count as 2.
        click(add, R.id.select_half_day);
        choose(add, R.id.edit_leave_name, 2);
        pickDates(add, 8, 2).findViewById(R.id.btn_save).performClick();
        assertEquals("2", text(add, R.id.edit_leave_days));
    }
}
