/*
 * Exercises the attendance flows against the test server's store. They cover clocking in and out
 * with a photo and a location, breaks, out-of-office and other-shift justification, history with a
 * date filter and detail sheet, and the admin dashboard. Static helpers find views by visible
 * text, click them, pick started screens of a given type out of the queue, set the device location
 * and answer the camera request. The @Before step resets FileProvider's cache, grants permissions
 * and registers a camera activity for every test. Records are inserted into server.store before
 * login, and assertions read both the screens and the stored collections.
 */
package id.co.gardetix.emhrmobile.attendance;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import id.co.gardetix.emhrmobile.AppTest;
import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.MainActivity;
import id.co.gardetix.emhrmobile.activities.attendance.AttendanceActivity;

/**
 * The helpers are static, which lets FaceTest call open and at without extending this class.
 */
public class AttendanceTest extends AppTest {

    /**
     * Depth-first search for the first visible TextView whose whole text equals the string; a view
     * that is not VISIBLE prunes its entire subtree, so text under a hidden parent is never found.
     */
    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares characters against any CharSequence, so styled or spanned text
        // still matches plain text.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    public static void clickText(Activity a, String text) {
        clickText(a.getWindow().getDecorView(), text);
    }

    /**
     * Waits for the text to appear, then climbs from the matching TextView to its nearest
     * clickable ancestor, because the click listener may sit on a row or tab container rather than
     * on the label.
     */
    public static void clickText(View root, String text) {
        waitUntil(() -> find(root, text) != null);
        View v = find(root, text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        // An always-true waitUntil serves as a settle step, so assertions that follow the click
        // see its effects.
        waitUntil(() -> true);
    }

    /** Whether a screen of that type was started, dropping the other starts the host records (permission requests, older screens). */
    public static boolean started(Activity a, Class<?> type) {
        // The loop peeks before consuming. A match returns true and stays queued for follow to
        // start, while each non-matching intent, such as a permission request, is removed by the
        // update step.
        for (Intent i; (i = shadowOf(a).peekNextStartedActivity()) != null; shadowOf(a).getNextStartedActivity())
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return true;
        return false;
    }

    /** Taps the text and starts the screen of that type it opens. */
    public static Activity open(Activity from, String text, Class<?> type) {
        clickText(from, text);
        // Because started drains non-matching intents on every check, the queue head is the wanted
        // screen once it holds, and follow takes exactly that one.
        waitUntil(() -> started(from, type));
        return follow(from);
    }

    public static void at(double lat, double lng) {
        // The fix is stamped with the current time and pushed through Robolectric's
        // LocationManager shadow, so location requests made after this call get this point.
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).simulateLocation(l);
    }

    /** FileProvider keeps each authority's roots in a static cache; each test has new app folders. */
    @Before
    public void device() throws Exception {
        // sCache is a private static field, so reflection opens it before the clear.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Application app = RuntimeEnvironment.getApplication();
        // Both the media-images permission and the older storage permissions are granted, so
        // whichever check the app makes for the running SDK level passes.
        shadowOf(app).grantPermissions(CAMERA, READ_MEDIA_IMAGES, ACCESS_FINE_LOCATION, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        // Implicit activity starts only match filters that carry CATEGORY_DEFAULT, so the capture
        // filter below adds it; with the filter in place, ACTION_IMAGE_CAPTURE resolves to an
        // activity.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, filter);
    }

    /** The camera app writes its picture where ClockOutActivity asked and answers OK. */
    public static void takePhoto(Activity clock) throws Exception {
        click(clock, R.id.relaPhoto);
        Intent[] cam = new Intent[1];
        // A one-slot array carries the intent out of the lambda, and the polling consumes every
        // non-capture intent on the way.
        waitUntil(() -> (cam[0] = shadowOf(clock).getNextStartedActivity()) != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(cam[0].getAction()));
        // Writing any bytes at the path kept under last_photo creates the picture file; without a
        // photo the clock-in is refused with the 'Photo file not clear' toast, as the
        // out-of-radius test shows.
        Files.write(Paths.get((String) Hawk.get("last_photo")), new byte[]{1, 2, 3, 4, 5, 6, 7, 8});
        // RESULT_OK with null data mirrors a capture app that wrote to the requested output file
        // and returned no extras.
        shadowOf(clock).receiveResult(cam[0], Activity.RESULT_OK, null);
        waitUntil(() -> true);
    }

    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> true);
    }

    @Test
    public void clockInBreakAndClockOutInsideTheBranchRadius() throws Exception {
        // The location is set before login so a fix already exists when the attendance screen asks
        // for one.
        at(-6.2089, 106.8457);
        MainActivity main = loginAs("EMP001");
        Activity att = open(main, "Attendance", AttendanceActivity.class);
        waitUntil(() -> text(att, R.id.txt_desc).equals("You can clock in now"));
        assertEquals("\"Remember to clock out before you leave the office.\"", text(att, R.id.txt_news));
        click(att, R.id.btn_clock);
        Activity clock = follow(att);
        takePhoto(clock);
        click(clock, R.id.btnClockin);
        waitUntil(clock::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Clock in success at"));

        // A fresh AttendanceActivity reloads its state, which shows the clock-in recorded by the
        // closed screen.
        Activity att2 = launch(AttendanceActivity.class);
        waitUntil(() -> text(att2, R.id.txt_desc).equals("You already did clock in today"));
        assertEquals("START BREAK", text(att2, R.id.btn_break));
        click(att2, R.id.btn_break);
        Dialog popup = ShadowDialog.getLatestDialog();
        // The note's submit button starts disabled and is pressed only after text is entered.
        assertFalse(popup.findViewById(R.id.btn_submit_note).isEnabled());
        ((EditText) popup.findViewById(R.id.edit_note)).setText("Lunch");
        popup.findViewById(R.id.btn_submit_note).performClick();
        waitUntil(() -> text(att2, R.id.btn_break).equals("STOP BREAK"));
        // During a break the clock button is hidden, so clocking out has to wait until the break
        // stops.
        assertEquals(View.GONE, att2.findViewById(R.id.btn_clock).getVisibility());
        click(att2, R.id.btn_break);
        confirm();
        // After the break stops, the button reads START BREAK again but stays disabled, so both
        // conditions are awaited together.
        waitUntil(() -> text(att2, R.id.btn_break).equals("START BREAK") && !att2.findViewById(R.id.btn_break).isEnabled());
        show(att2);

        click(att2, R.id.btn_clock);
        Activity out = follow(att2);
        // After a clock-in, the same capture screen labels its button Clock Out.
        assertEquals("Clock Out", text(out, R.id.btnClockin));
        takePhoto(out);
        click(out, R.id.btnClockin);
        waitUntil(out::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Clock out success at"));
        Activity att3 = launch(AttendanceActivity.class);
        waitUntil(() -> text(att3, R.id.txt_desc).equals("Your attendance has been recorded today"));
        show(att3);
    }

    @Test
    public void outsideTheRadiusNeedsOutOfOfficeJustificationAndOtherShiftNeedsANote() throws Exception {
        // This point is outside the branch radius, as the 200-metre toast below confirms.
        at(-6.30, 106.90);
        MainActivity main = loginAs("DRV001");
        Activity att = open(main, "Attendance", AttendanceActivity.class);
        waitUntil(() -> text(att, R.id.txt_desc).equals("You can clock in now"));
        click(att, R.id.btn_clock);
        Activity clock = follow(att);
        // The same checkbox is clicked three times in this test: ticked here, unticked, then
        // ticked again for good.
        click(clock, R.id.checkbox);
        click(clock, R.id.btnClockin);
        // With the box ticked and no photo, the photo check fires first and the screen stays open.
        assertEquals("Photo file not clear, take photo again..", ShadowToast.getTextOfLatestToast());
        assertFalse(clock.isFinishing());
        click(clock, R.id.checkbox);
        takePhoto(clock);
        click(clock, R.id.btnClockin);
        // Unticked and with a photo, the distance check is what rejects the clock-in.
        assertEquals("Your location must be less than 200 meter(s) from the location marker!", ShadowToast.getTextOfLatestToast());

        click(clock, R.id.checkbox);
        click(clock, R.id.btnClockin);
        // Ticking the box again replaces the distance refusal with a required justification,
        // reported as an error on the note field.
        assertEquals("Justification should not be empty!", ((EditText) clock.findViewById(R.id.edit_note)).getError().toString());
        type(clock, R.id.edit_note, "Visiting a client");

        click(clock, R.id.checkbox_other_shift);
        AutoCompleteTextView shift = clock.findViewById(R.id.spinner_shift);
        assertEquals("Night Shift", shift.getAdapter().getItem(1));
        // The dropdown's listener is called directly with position 1, the entry asserted as Night
        // Shift, passing null for the parent and view instead of opening the popup.
        shift.getOnItemClickListener().onItemClick(null, null, 1, 1);
        click(clock, R.id.btnClockin);
        assertEquals("Justification other shift should not be empty!", ((EditText) clock.findViewById(R.id.edit_note_other_shift)).getError().toString());
        type(clock, R.id.edit_note_other_shift, "Swapped with a colleague");
        click(clock, R.id.btnClockin);
        waitUntil(clock::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Clock in success at"));
        // The collection is serialised and searched for literal substrings, so these checks also
        // depend on the field order inside each stored record.
        String stored = server.store.coll("attendances").toString();
        assertTrue(stored.contains("\"attendance_type_in\":\"out_of_office\",\"justification_in\":\"Visiting a client\""));
        assertTrue(stored.contains("\"timetable\":\"Night Shift\""));
    }

    /** Types a range into the open MaterialDatePicker (text input mode, MM/dd/yyyy) and confirms it. */
    static void pickRange(AppCompatActivity a, LocalDate from, LocalDate to) {
        pickDates(a, R.id.mtrl_picker_text_input_range_start, from, R.id.mtrl_picker_text_input_range_end, to);
    }

    /** Types dates (MM/dd/yyyy) into the open MaterialDatePicker's text input fields (id, date pairs) and confirms. */
    public static void pickDates(AppCompatActivity a, Object... fields) {
        // The picker lives in its own dialog window, so it is reached through the fragment tagged
        // DATE_PICKER and that dialog's root view rather than the activity.
        View picker = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("DATE_PICKER")).requireDialog().getWindow().getDecorView();
        // The header toggle switches the picker from the calendar to text input, which exposes the
        // fields filled below.
        picker.findViewById(R.id.mtrl_picker_header_toggle).performClick();
        waitUntil(() -> true);
        // fields alternates a field id and a LocalDate, so i steps by two; four arguments give the
        // passes i = 0 and i = 2.
        for (int i = 0; i < fields.length; i += 2)
            ((TextInputLayout) picker.findViewById((Integer) fields[i])).getEditText().setText(((LocalDate) fields[i + 1]).format(DateTimeFormatter.ofPattern("MM/dd/yyyy")));
        picker.findViewById(R.id.confirm_button).performClick();
        waitUntil(() -> true);
    }

    @Test
    public void historyFilteredByDateRangeWithDetail() {
        // One record is 3 days old and the other 45 days old, so a default history range and a
        // custom range can each show only one of them.
        LocalDate recent = LocalDate.now().minusDays(3), old = LocalDate.now().minusDays(45);
        server.store.insert("attendances", JsonParser.parseString("{user_id:2,date:'" + recent + "',clock_in:'08:10',clock_out:'17:00',late:'00:10',work_time:'08:50',"
                + "work_hours:8.8,attendance_type_in:'normal',attendance_type_out:'normal',date_out:'" + recent + "'}").getAsJsonObject());
        server.store.insert("attendances", JsonParser.parseString("{user_id:2,date:'" + old + "',clock_in:'07:55',clock_out:'17:05',work_time:'09:10',"
                + "work_hours:9.2,attendance_type_in:'out_of_office',attendance_type_out:'normal',date_out:'" + old + "',justification_in:'Audit in Bandung'}").getAsJsonObject());
        MainActivity main = loginAs("MGR001");
        AppCompatActivity att = (AppCompatActivity) open(main, "Attendance", AttendanceActivity.class);
        clickText(att, "History");
        // The default history shows only the recent record: one attendance, and one late because
        // only that record has a late value.
        waitUntil(() -> "1".equals(text(att, R.id.txt_num_attendance)));
        assertEquals("1", text(att, R.id.txt_num_late));
        assertNotNull(find(att.getWindow().getDecorView(), "08:10"));
        show(att);

        click(att, R.id.btn_filter);
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.edit_date).performClick();
        waitUntil(() -> true);
        // The range runs from 50 to 40 days ago, so only the old record falls inside; the recent
        // one, 3 days ago, is 37 days past its end.
        pickRange(att, old.minusDays(5), old.plusDays(5));
        filter.findViewById(R.id.btn_apply).performClick();
        // The (O) suffix marks the out_of_office clock-in, and the late count drops to 0 because
        // the old record has no late field.
        waitUntil(() -> find(att.getWindow().getDecorView(), "07:55 (O)") != null);
        assertNull(find(att.getWindow().getDecorView(), "08:10"));
        assertEquals("0", text(att, R.id.txt_num_late));

        clickText(att, "07:55 (O)");
        // The detail opens as the newest dialog, and its texts are searched within that window
        // rather than the activity.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitUntil(() -> find(sheet, "Out of office") != null);
        assertNotNull(find(sheet, "Audit in Bandung"));
    }

    /** A record closed without a clock-out type still opens its Clock Out detail. */
    @Test
    public void detailWithoutClockOutTypeShowsClockOut() {
        LocalDate day = LocalDate.now().minusDays(2);
        // This record has no attendance_type_out field, which is the case the detail sheet must
        // still handle.
        server.store.insert("attendances", JsonParser.parseString("{user_id:3,date:'" + day + "',clock_in:'08:03',clock_out:'16:45',work_time:'08:45',"
                + "work_hours:8.75,attendance_type_in:'normal',date_out:'" + day + "'}").getAsJsonObject());
        MainActivity main = loginAs("HR001");
        Activity att = open(main, "Attendance", AttendanceActivity.class);
        clickText(att, "History");
        waitUntil(() -> "1".equals(text(att, R.id.txt_num_attendance)));
        clickText(att, "08:03");
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Switching to the Clock Out tab must show the recorded clock-out time even without a
        // clock-out type.
        clickText(sheet, "Clock Out");
        waitUntil(() -> find(sheet, "16:45") != null);
    }

    @Test
    public void adminDashboardWithAbsentEmployeesAndFilter() {
        // The record embeds the public form of user 5, the form the dashboard rows read names
        // from.
        server.store.insert("attendances", JsonParser.parseString("{user_id:5,date:'" + LocalDate.now() + "',clock_in:'07:58',attendance_type_in:'normal',user:"
                + server.store.pub(server.store.user(5)) + "}").getAsJsonObject());
        MainActivity main = loginAs("HR001");
        Activity att = open(main, "Attendance", AttendanceActivity.class);
        click(att, R.id.btn_dashboard);
        AppCompatActivity dash = (AppCompatActivity) follow(att);
        waitUntil(() -> find(dash.getWindow().getDecorView(), "Rina Kartika") != null);
        // Before filtering, the dashboard lists only the employee with a clock-in today while
        // counting 5 employees; chip_all then adds the others.
        assertEquals("5", text(dash, R.id.txt_num_employee));
        assertNull(find(dash.getWindow().getDecorView(), "Dewi Lestari"));
        click(dash, R.id.chip_all);
        waitUntil(() -> find(dash.getWindow().getDecorView(), "Dewi Lestari") != null);
        show(dash);

        click(dash, R.id.btn_filter);
        Dialog filter = ShadowDialog.getLatestDialog();
        // The branch dropdown is filled after a load, so the test waits for its adapter before
        // choosing the first entry through its listener.
        waitUntil(() -> ((AutoCompleteTextView) filter.findViewById(R.id.edit_branch)).getAdapter() != null);
        ((AutoCompleteTextView) filter.findViewById(R.id.edit_branch)).getOnItemClickListener().onItemClick(null, null, 0, 0);
        filter.findViewById(R.id.chip_absent).performClick();
        filter.findViewById(R.id.btn_apply).performClick();
        // The absent filter yields 4, one fewer than the 5 counted before, and the employee who
        // clocked in today disappears from the list.
        waitUntil(() -> "4".equals(text(dash, R.id.txt_num_employee)));
        assertNotNull(find(dash.getWindow().getDecorView(), "Dewi Lestari"));
        assertNull(find(dash.getWindow().getDecorView(), "Rina Kartika"));
        show(dash);
    }
}
