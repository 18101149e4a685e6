/*
 * Exercises the profile tab against the test server. Each test logs in as a fixture user through
 * profile, which opens the tab, then drives the screens and checks both the UI and what the server
 * stored. The tests cover the shift detail sheet with logout, a password change that rejects a
 * wrong current password, and a report form that requires a description.
 */
package id.co.gardetix.emhrmobile.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import hrserver.Json;
import id.co.gardetix.emhrmobile.AppTest;
import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.ChangePasswordActivity;
import id.co.gardetix.emhrmobile.activities.MainActivity;
import id.co.gardetix.emhrmobile.activities.ReportActivity;
import id.co.gardetix.emhrmobile.activities.login.LoginActivity;
import id.co.gardetix.emhrmobile.shell.Ui;

/** The profile tab, shift detail, password change, report and log out. */
public class ProfileTest extends AppTest {

    /**
     * Logs in, switches the bottom navigation to the profile tab and waits until its Logout entry
     * is visible, so callers start on a profile screen that is already shown.
     */
    static MainActivity profile(String nik) {
        MainActivity main = loginAs(nik);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_profile);
        Ui.see("Logout");
        return main;
    }

    @Test
    public void profileShowsTheShiftDetailAndLogsOut() {
        MainActivity main = profile("EMP001");
        Ui.see("Budi Santoso");
        Ui.tap("Shift");
        Ui.see("Detail Shift - Office Hours");
        Ui.see("Monday");
        Ui.see("9 Hour(s)");
        // The shift sheet is closed first so that the next tap lands on the profile's Logout entry
        // rather than on the sheet.
        Ui.closeSheets(main);
        Ui.tap("Logout");
        Ui.tap("YES");
        assertTrue(follow(main) instanceof LoginActivity);
        // After logout the stored token is an empty string, not null.
        assertEquals("", Hawk.get("token"));
    }

    @Test
    public void changingThePasswordChecksTheCurrentOneThenLogsOut() {
        MainActivity main = profile("DRV001");
        Ui.tap("Password");
        Activity change = follow(main);
        assertTrue(change instanceof ChangePasswordActivity);
        type(change, R.id.password, "not-mine");
        type(change, R.id.new_password, "drive123");
        type(change, R.id.confirmnew_password, "drive123");
        click(change, R.id.btn_update_password);
        EditText current = change.findViewById(R.id.password);
        // The error is read only after waitUntil sees it set by the update attempt.
        waitUntil(() -> current.getError() != null);
        assertEquals("Current password is wrong.", current.getError().toString());
        // Only the current password is typed again; the new and confirm fields keep their earlier
        // values.
        type(change, R.id.password, "password");
        click(change, R.id.btn_update_password);
        assertTrue(follow(change) instanceof LoginActivity);
        assertEquals("drive123", Json.s(server.store.userByNik("DRV001"), "password"));
    }

    @Test
    public void reportNeedsADescriptionThenReachesTheServer() {
        MainActivity main = profile("EMP002");
        Ui.tap("Report");
        Activity report = follow(main);
        assertTrue(report instanceof ReportActivity);
        // Sending with an empty description must put the required-field error on the description
        // box.
        click(report, R.id.btn_next);
        EditText desc = report.findViewById(R.id.edit_desc);
        waitUntil(() -> desc.getError() != null);
        assertEquals("The description field is required.", desc.getError().toString());
        type(report, R.id.edit_desc, "The clock-in button is hidden");
        click(report, R.id.btn_next);
        // The activity finishing marks the report as sent; only then are the toast and the
        // server's first stored report checked.
        waitUntil(report::isFinishing);
        assertEquals("Report sent", ShadowToast.getTextOfLatestToast());
        assertEquals("The clock-in button is hidden", Json.s(server.store.coll("reports").get(0).getAsJsonObject(), "description"));
    }
}
