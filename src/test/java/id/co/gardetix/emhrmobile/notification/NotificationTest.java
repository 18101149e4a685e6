/*
 * Covers the notification bell and inbox against the stub server. Filing a leave leaves an unread
 * item for the manager; the test watches the bell counter, opens the inbox, opens the item, and
 * checks that it reaches the leave approval and that the item is marked read on the server and in
 * the counter. The second test starts from an empty inbox, posts a birthday comment through the
 * server, and follows the new item to the reaction screen.
 */
package id.co.gardetix.emhrmobile.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;

import hrserver.Json;
import id.co.gardetix.emhrmobile.AppTest;
import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.MainActivity;
import id.co.gardetix.emhrmobile.activities.birthday.ReactionDetailActivity;
import id.co.gardetix.emhrmobile.activities.leave.ApprovalLeaveActivity;
import id.co.gardetix.emhrmobile.activities.notification.NotificationActivity;
import id.co.gardetix.emhrmobile.shell.Ui;

/** The notification inbox and the bell counter (Realtime Database tree of the stub server), opening an item. */
public class NotificationTest extends AppTest {

    @Test
    public void bellCountsUnreadAndAnOpenedItemShowsItsTargetAndIsRead() throws Exception {
        Ui.fileLeave(server, "EMP001");
        // The id of the leave just filed, compared later with the extra that the approval screen
        // receives.
        int leaveId = Json.i(server.store.coll("leaves").get(0).getAsJsonObject(), "id");
        MainActivity sari = loginAs("MGR001");
        TextView bell = sari.findViewById(R.id.txt_count_notif);
        // The count comes from the server after login, so the test polls for it rather than
        // reading it once.
        waitUntil(() -> "1".equals(bell.getText().toString()));
        click(sari, R.id.ivNotif);
        Activity inbox = follow(sari);
        assertTrue(inbox instanceof NotificationActivity);
        Ui.tap("Budi Santoso submitted a leave request");
        Activity approval = follow(inbox);
        assertTrue(approval instanceof ApprovalLeaveActivity);
        assertEquals(leaveId, approval.getIntent().getIntExtra("leave_id", 0));
        // Opening the item marks it read, and the bell drops back to zero only after that update
        // arrives.
        waitUntil(() -> "0".equals(bell.getText().toString()));
        assertEquals(1, (int) Json.i(server.store.notifications(2).get(0), "read"));
    }

    @Test
    public void emptyInboxThenAGreetingOpensTheBirthdayReaction() throws Exception {
        MainActivity rina = loginAs("EMP002");
        click(rina, R.id.ivNotif);
        // The first inbox is opened only to confirm the empty state message; the inbox is opened
        // again after the comment is posted.
        follow(rina);
        Ui.see("No Notification list yet!");
        Ui.post(server, "EMP001", "birthday/comment", "user_id", "5", "comment", "Have a great day!");
        click(rina, R.id.ivNotif);
        Activity inbox = follow(rina);
        Ui.tap("Budi Santoso: Have a great day!");
        Activity reaction = follow(inbox);
        assertTrue(reaction instanceof ReactionDetailActivity);
        Ui.see("Have a great day!");
        assertEquals(android.view.View.GONE, reaction.findViewById(R.id.tvViewSomething).getVisibility());
    }
}
