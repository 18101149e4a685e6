/*
 * Correction requests are tested through the UI: an employee fills one in, by direct submit or as
 * a draft completed later, and the approver MGR001 approves or rejects it from the Approval tab.
 * `list`, `add`, `approval` and `status` chain logins and screen openings, and each waits until
 * the next activity has started before following it. `list` also waits for the loaded params,
 * which the add and detail screens read. Dates are matched against the list text produced by
 * `shown`. Two tests seed the server store directly with attendances or draft corrections for
 * `user_id` 4, the id these tests pair with DRV001.
 */
package id.co.gardetix.emhrmobile.correction;

import static id.co.gardetix.emhrmobile.attendance.AttendanceTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import id.co.gardetix.emhrmobile.AppTest;
import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.MainActivity;
import id.co.gardetix.emhrmobile.activities.attendance.AttendanceActivity;
import id.co.gardetix.emhrmobile.attendance.AttendanceTest;
import id.co.gardetix.emhrmobile.activities.correction_attendance.AddCorrectionAttendanceActivity;
import id.co.gardetix.emhrmobile.activities.correction_attendance.ApprovalCorrectionAttendanceActivity;
import id.co.gardetix.emhrmobile.activities.correction_attendance.CorrectionAttendanceActivity;
import id.co.gardetix.emhrmobile.activities.correction_attendance.DetailCorrectionAttendanceActivity;

public class CorrectionAttendanceTest extends AppTest {

    /** Home, More, Correction Attendance; waits until the list has loaded its params (the add and detail screens need them). */
    static CorrectionAttendanceActivity list(String nik) {
        MainActivity main = loginAs(nik);
        clickText(main, "More");
        GridView menus = ShadowDialog.getLatestDialog().findViewById(R.id.gridView);
        // Selecting the grid's last position scrolls the More menu so entries further down are
        // laid out before `clickText` searches the dialog.
        menus.setSelection(menus.getCount() - 1);
        // An always-true condition, so this is a bare wait step rather than a check.
        waitUntil(() -> true);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Correction Attendance");
        // Waits until the activity has started before following it, so `follow` does not pick up
        // an older screen.
        waitUntil(() -> started(main, CorrectionAttendanceActivity.class));
        CorrectionAttendanceActivity list = (CorrectionAttendanceActivity) follow(main);
        waitUntil(() -> list.getParams() != null);
        return list;
    }

    /**
     * Opens the add screen from a loaded list through its FAB and returns it once started.
     */
    static AppCompatActivity add(AppCompatActivity list) {
        click(list, R.id.fab);
        waitUntil(() -> started(list, AddCorrectionAttendanceActivity.class));
        return (AppCompatActivity) follow(list);
    }

    /** Opens the time picker of a clock field, sets the time on it and presses OK. */
    static void time(AppCompatActivity a, int field, String tag, int hour, int minute) {
        click(a, field);
        // The tag must be the one the screen registered the picker under; a wrong tag yields null
        // and the next line throws.
        MaterialTimePicker picker = (MaterialTimePicker) a.getSupportFragmentManager().findFragmentByTag(tag);
        picker.setHour(hour);
        picker.setMinute(minute);
        // Pressing the dialog's own OK button lets the screen's listener fill the field and
        // recompute what depends on it, such as the duration.
        picker.requireDialog().findViewById(R.id.material_timepicker_ok_button).performClick();
        waitUntil(() -> true);
    }

    @Test
    public void submitACorrectionAndTheApproverApprovesIt() throws Exception {
        // Reuses the attendance tests' device setup so a real clock-in can be made first.
        new AttendanceTest().device();
        at(-6.2089, 106.8457);
        Activity att = open(loginAs("EMP001"), "Attendance", AttendanceActivity.class);
        // Clocks in today so that today has an attendance to show in the history dialog.
        waitUntil(() -> text(att, R.id.txt_desc).equals("You can clock in now"));
        click(att, R.id.btn_clock);
        Activity clock = follow(att);
        takePhoto(clock);
        click(clock, R.id.btnClockin);
        waitUntil(clock::isFinishing);
        AppCompatActivity list = list("EMP001");
        waitUntil(() -> "No Correction Attendance yet!".equals(text(list, R.id.txt_error)));
        AppCompatActivity add = add(list);
        // Picking today reveals the history button, and its dialog must list today's "Office
        // Hours" shift.
        click(add, R.id.edit_attendance_date);
        pickDates(add, R.id.mtrl_picker_text_input_date, LocalDate.now());
        waitUntil(() -> add.findViewById(R.id.btn_history).isShown());
        click(add, R.id.btn_history);
        View history = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitUntil(() -> find(history, "Office Hours") != null);
        ShadowDialog.getLatestDialog().dismiss();
        click(add, R.id.edit_attendance_date);
        // The correction itself is for five days ago, a date with no attendance.
        LocalDate day = LocalDate.now().minusDays(5);
        pickDates(add, R.id.mtrl_picker_text_input_date, day);
        AutoCompleteTextView shift = add.findViewById(R.id.edit_shift);
        waitUntil(() -> shift.getAdapter() != null);
        // Calls the dropdown's item listener directly for position 0, as a tap on the first shift
        // would, without opening the popup.
        shift.getOnItemClickListener().onItemClick(null, null, 0, 0);
        time(add, R.id.edit_clock_in, "TIME_PICKER_START", 8, 0);
        time(add, R.id.edit_clock_out, "TIME_PICKER_END", 17, 0);
        type(add, R.id.edit_reason, "Forgot to clock in");
        show(add);
        click(add, R.id.btn_submit);
        confirm();
        waitUntil(add::isFinishing);
        // The status is read back through the requester's own detail screen, not from the store.
        assertEquals("WAITING", status("EMP001", shown(day)));

        Activity approval = approval("Budi Santoso");
        waitUntil(() -> "WAITING".equals(text(approval, R.id.btn_status)));
        // Approve stays disabled until the approver types a note.
        assertFalse(approval.findViewById(R.id.btn_approve).isEnabled());
        type(approval, R.id.edit_note, "Confirmed with the security log");
        click(approval, R.id.btn_approve);
        waitUntil(approval::isFinishing);

        assertEquals("APPROVED", status("EMP001", shown(day)));
        Activity corrected = open(loginAs("EMP001"), "Attendance", AttendanceActivity.class);
        clickText(corrected, "History");
        // After approval the attendance history shows the corrected 08:00 clock-in.
        waitUntil(() -> find(corrected.getWindow().getDecorView(), "08:00") != null);
    }

    @Test
    public void aDraftNeedsAllFieldsToBeSubmittedAndTheApproverRejectsIt() {
        LocalDate day = LocalDate.now().minusDays(10);
        AppCompatActivity list = list("EMP002");
        AppCompatActivity add = add(list);
        // Save Draft is disabled until a date is picked, while Submit stays disabled because
        // shift, times and reason are still empty.
        assertFalse(add.findViewById(R.id.btn_save_draft).isEnabled());
        click(add, R.id.edit_attendance_date);
        pickDates(add, R.id.mtrl_picker_text_input_date, day);
        assertTrue(add.findViewById(R.id.btn_save_draft).isEnabled());
        assertFalse(add.findViewById(R.id.btn_submit).isEnabled());
        click(add, R.id.btn_save_draft);
        confirm();
        waitUntil(add::isFinishing);

        AppCompatActivity drafts = list("EMP002");
        AppCompatActivity draft = (AppCompatActivity) open(drafts, shown(day), DetailCorrectionAttendanceActivity.class);
        AutoCompleteTextView shift = draft.findViewById(R.id.edit_shift);
        waitUntil(() -> shift.getAdapter() != null);
        // Picks the second shift entry this time.
        shift.getOnItemClickListener().onItemClick(null, null, 1, 1);
        // From 20:00 to 05:00 the shift crosses midnight, so the duration is 24 − 20 + 5 = 9
        // hours, shown as "09:00".
        time(draft, R.id.edit_clock_in, "TIME_PICKER_START", 20, 0);
        // A clock-in alone is not enough for Submit.
        assertFalse(draft.findViewById(R.id.btn_submit).isEnabled());
        time(draft, R.id.edit_clock_out, "TIME_PICKER_END", 5, 0);
        assertEquals("09:00", text(draft, R.id.edit_duration));
        type(draft, R.id.edit_reason, "Phone battery was empty");
        assertTrue(draft.findViewById(R.id.btn_submit).isEnabled());
        click(draft, R.id.btn_submit);
        confirm();
        waitUntil(draft::isFinishing);

        Activity approval = approval("Rina Kartika");
        waitUntil(() -> "WAITING".equals(text(approval, R.id.btn_status)));
        type(approval, R.id.edit_note, "No security log for that night");
        click(approval, R.id.btn_reject);
        waitUntil(approval::isFinishing);

        assertEquals("REJECTED", status("EMP002", shown(day)));
    }

    @Test
    public void anAttendanceLinkedOnOneDateIsNotSentWithAnotherDate() {
        // Seeds a complete attendance for today for user 4, so the history dialog has a shift
        // entry to link.
        server.store.insert("attendances", JsonParser.parseString("{user_id:4,date:'" + LocalDate.now() + "',clock_in:'08:00',clock_out:'17:00',has_correction:false,correction_count:0}").getAsJsonObject());
        AppCompatActivity add = add(list("DRV001"));
        click(add, R.id.edit_attendance_date);
        pickDates(add, R.id.mtrl_picker_text_input_date, LocalDate.now());
        waitUntil(() -> add.findViewById(R.id.btn_history).isShown());
        click(add, R.id.btn_history);
        View history = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitUntil(() -> history.findViewById(R.id.radioShift) != null);
        // Choosing the entry links that attendance and copies its 08:00 clock-in into the form.
        history.findViewById(R.id.radioShift).performClick();
        waitUntil(() -> "08:00".equals(text(add, R.id.edit_clock_in)));
        ShadowDialog.getLatestDialog().dismiss();
        click(add, R.id.edit_attendance_date);
        // The date is then changed to one the linked attendance does not belong to, and the draft
        // is saved.
        pickDates(add, R.id.mtrl_picker_text_input_date, LocalDate.now().minusDays(5));
        click(add, R.id.btn_save_draft);
        confirm();
        waitUntil(add::isFinishing);
        String saved = server.store.coll("correction_attendances").toString();
        // No stored correction may carry `absensi_item_id` as a string; the stored JSON is the
        // failure message.
        assertFalse(saved, saved.contains("\"absensi_item_id\":\""));
    }

    @Test
    public void deletingADraftsUploadedAttachmentLeavesTheFormWithoutOne() {
        LocalDate day = LocalDate.now().minusDays(12);
        // Seeds a draft (status 4) for user 4 that already has an uploaded attachment and every
        // other field filled.
        server.store.insert("correction_attendances", JsonParser.parseString("{user_id:4,status:4,attendance_date:'" + day + "',shift_id:'1',clock_in_after:'08:00',clock_out_after:'17:00',reason:'Train was late',attachment:'/files/proof.pdf'}").getAsJsonObject());
        CorrectionAttendanceActivity list = list("DRV001");
        // Makes an attachment required by changing the params object the list already loaded,
        // before the detail screen reads it.
        list.getParams().setCorrectionAttendanceAttachment(true);
        Activity draft = open(list, shown(day), DetailCorrectionAttendanceActivity.class);
        // Submit is enabled while the uploaded attachment is present, so its disabling below comes
        // from the deletion alone.
        waitUntil(() -> draft.findViewById(R.id.btn_submit).isEnabled());
        click(draft, R.id.btn_delete_attachment);
        assertFalse(draft.findViewById(R.id.btn_submit).isEnabled());
    }

    /** The approver (MGR001) waits for the Approval badge, opens Approval, the Correction Attendance tab and the request. */
    static Activity approval(String requester) {
        MainActivity manager = loginAs("MGR001");
        BottomNavigationView nav = manager.findViewById(R.id.bottom_navigation);
        // The Approval tab is selected only after its badge appears.
        waitUntil(() -> nav.getBadge(R.id.action_approval) != null);
        nav.setSelectedItemId(R.id.action_approval);
        clickText(manager, "Correction Attendance");
        clickText(manager, requester);
        waitUntil(() -> started(manager, ApprovalCorrectionAttendanceActivity.class));
        return follow(manager);
    }

    /** The attendance date as the list shows it. */
    static String shown(LocalDate day) {
        // Day of month without padding, full month name, four-digit year; `Locale.ENGLISH` keeps
        // the month name independent of the host's default locale.
        return day.format(DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.ENGLISH));
    }

    /** The requester opens the list and the request's detail and reads its status. */
    static String status(String nik, String date) {
        AppCompatActivity list = list(nik);
        Activity detail = open(list, date, DetailCorrectionAttendanceActivity.class);
        // The status button's text is read only once it is visible, after the detail has loaded.
        waitUntil(() -> detail.findViewById(R.id.btn_status).getVisibility() == View.VISIBLE);
        return text(detail, R.id.btn_status);
    }
}
