/*
 * Checks the Request, Approval and History hubs of the main screen against the test server: a
 * leave seen by both the requester and the approver, the badge of a correction filed after login,
 * and history tabs that survive recreation. open selects a bottom navigation item and waits for
 * the hub's tabs. Data is created through the server either before or after login, and the tests
 * wait on Menu rows stored in Realm before they rely on tab order or badges.
 */
package id.co.gardetix.emhrmobile.hubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;

import hrserver.Json;
import id.co.gardetix.emhrmobile.AppTest;
import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.HistoryApprovalActivity;
import id.co.gardetix.emhrmobile.activities.MainActivity;
import id.co.gardetix.emhrmobile.activities.leave.ApprovalLeaveActivity;
import id.co.gardetix.emhrmobile.models.EmployeeLeave;
import id.co.gardetix.emhrmobile.models.Menu;
import id.co.gardetix.emhrmobile.shell.Ui;
import io.realm.Realm;

/** The Request, Approval and History tabs built from the Menu rows, each listing its module's requests. */
public class HubsTest extends AppTest {

    /**
     * The one-element array lets the lambda hand back the TabLayout it found, since a lambda
     * cannot assign a local variable; the wait also requires at least one tab, so a layout found
     * before its tabs are added is not returned.
     */
    static TabLayout open(MainActivity main, int item) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
        TabLayout[] tabs = new TabLayout[1];
        waitUntil(() -> (tabs[0] = main.findViewById(R.id.tabLayout)) != null && tabs[0].getTabCount() > 0);
        return tabs[0];
    }

    @Test
    public void leaveShowsInTheRequestApprovalAndHistoryTabs() throws Exception {
        Ui.fileLeave(server, "EMP001");
        // Reads the server-side id of the only leave filed, used later to match the approval
        // screen's extra and to build the approve call.
        int leaveId = Json.i(server.store.coll("leaves").get(0).getAsJsonObject(), "id");
        MainActivity budi = loginAs("EMP001");
        // The request tabs are ordered by the counts Home stores from the server, so wait for the leave's.
        waitUntil(() -> Realm.getDefaultInstance().where(Menu.class).equalTo("id", "5").equalTo("waitingRequest", 1).findFirst() != null);
        TabLayout requests = open(budi, R.id.action_request);
        assertEquals("Leave", requests.getTabAt(0).getText());
        // The badge counts the one waiting leave.
        assertEquals(1, requests.getTabAt(0).getBadge().getNumber());
        View row = Ui.see("Annual Leave");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The loop above climbs from the matched text to the RecyclerView's direct child, which is
        // the row, and that row's status view must be drawn from status_waiting.
        assertEquals(R.drawable.status_waiting, shadowOf(row.findViewById(R.id.view_status).getBackground()).getCreatedFromResId());

        MainActivity sari = loginAs("MGR001");
        TabLayout approvals = open(sari, R.id.action_approval);
        assertEquals("Leave", approvals.getTabAt(0).getText());
        Ui.tap("Budi Santoso");
        Activity approval = follow(sari);
        assertTrue(approval instanceof ApprovalLeaveActivity);
        // The approval screen received the same leave that the server stored for the requester.
        assertEquals(leaveId, (int) ((EmployeeLeave) approval.getIntent().getSerializableExtra("leave")).getId());
        waitUntil(() -> Ui.find(approval.getWindow().getDecorView(), "Family event") != null);

        // The approval is posted to the server directly, so the History screen opened next has a
        // decided leave to list.
        Ui.post(server, "MGR001", "leave/approve", "{\"leave\":{\"id\":" + leaveId + "},\"approval\":{\"is_approved\":1,\"note\":\"Enjoy\"}}");
        click(sari, R.id.txt_history);
        Activity history = follow(sari);
        assertTrue(history instanceof HistoryApprovalActivity);
        Ui.tap("Leave");
        waitUntil(() -> Ui.find(history.getWindow().getDecorView(), "Budi Santoso") != null);
    }

    @Test
    public void aCorrectionFiledAfterLoginBadgesItsOwnRequestTab() throws Exception {
        MainActivity budi = loginAs("EMP001");
        // The correction is filed only once Menu row "20" is stored with status 1, so it reaches
        // the server after login has stored the menus.
        waitUntil(() -> Realm.getDefaultInstance().where(Menu.class).equalTo("id", "20").equalTo("status", 1).findFirst() != null);
        Ui.post(server, "EMP001", "correction-attendance", "attendance_date", LocalDate.now().minusDays(1).toString(), "reason", "Forgot to clock in", "clock_in_after", "08:00");
        TabLayout requests = open(budi, R.id.action_request);
        int tab = 0;
        while (!"Correction Attendance".contentEquals(requests.getTabAt(tab).getText())) tab++;
        ((ViewPager2) budi.findViewById(R.id.pager)).setCurrentItem(tab, false);
        // The loop above finds the tab by its title, because tab order follows the stored counts;
        // getTabAt returns null past the end, so a missing tab fails with an exception.
        TabLayout.Tab correction = requests.getTabAt(tab);
        // The badge may appear only after the page loads, so the test waits for it before reading
        // the count.
        waitUntil(() -> correction.getBadge() != null);
        assertEquals(1, correction.getBadge().getNumber());
    }

    @Test
    public void eachHistoryTabStillListsHistoryAfterTheScreenIsRecreated() throws Exception {
        // DRV001's overtime waits for MGR001, so it belongs on the ongoing list and never in MGR001's history.
        Ui.post(server, "DRV001", "overtime", "details[0][tanggal]", LocalDate.now().minusDays(1).toString(), "details[0][awal]", "18:00", "details[0][akhir]", "20:00", "details[0][total_lembur]", "02:00");
        loginAs("MGR001");
        ActivityController<HistoryApprovalActivity> history = Robolectric.buildActivity(HistoryApprovalActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab count is read once from the first instance and reused for every recreated one.
        int tabs = ((TabLayout) history.get().findViewById(R.id.tab_layout)).getTabCount();
        for (int tab = 0; tab < tabs; tab++) {
            ((ViewPager2) history.get().findViewById(R.id.viewpager)).setCurrentItem(tab, false);
            shadowOf(Looper.getMainLooper()).idle();
            // Recreating after each selection checks that every tab position is restored, which
            // the next assertion compares with the loop index.
            history.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            TabLayout restored = history.get().findViewById(R.id.tab_layout);
            assertEquals(tab, restored.getSelectedTabPosition());
            if (!"Overtime".contentEquals(restored.getTabAt(tab).getText())) continue;
            View screen = history.get().getWindow().getDecorView();
            // Waiting for either the requester's name or the empty-list text ensures the list has
            // loaded before the test asserts that the name is absent.
            waitUntil(() -> Ui.find(screen, "Agus Pratama") != null || Ui.find(screen, "No Overtime Request yet!") != null);
            assertNull(Ui.find(screen, "Agus Pratama"));
        }
    }
}
