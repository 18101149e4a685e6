/*
 * Birthday flows are driven end to end against the in-process server: each test logs in by NIK,
 * taps through Home into the birthday screens, and checks both what the screen shows and what
 * `server.store` has recorded. `write` fills and sends the greeting or reply popup. `item` finds
 * the list row that holds a given text. `liked` scans the stored likes. The `@Before` step
 * registers the success sound so that greeting playback can run under Robolectric. The third test
 * changes a seeded birth date and puts it back in `finally`, so later tests see the seed
 * unchanged.
 */
package id.co.gardetix.emhrmobile.birthday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import hrserver.Json;
import id.co.gardetix.emhrmobile.AppTest;
import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.MainActivity;
import id.co.gardetix.emhrmobile.activities.birthday.BirthdayActivity;
import id.co.gardetix.emhrmobile.activities.birthday.ReactionDetailActivity;
import id.co.gardetix.emhrmobile.shell.Ui;

/** Birthday events on Home, liking and greeting a colleague, and the birthday person's likes, replies and comment likes. */
public class BirthdayTest extends AppTest {

    /** Robolectric's MediaPlayer plays only sources it was told about; the greeting's success sound is one. */
    @Before
    public void knowTheSuccessSound() {
        // The URI must match the one the app passes to MediaPlayer, package name plus the raw
        // resource id; `MediaInfo(1000, 0)` gives a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://id.co.gardetix.emhrmobile/" + R.raw.yeayy), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Fills the greeting field of the most recently shown alert dialog and clicks the given
     * button, so one helper serves both greetings and replies. Idling the main looper afterwards
     * runs the work the click posted before the caller checks the screen.
     */
    static void write(int button, String message) {
        View popup = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        ((EditText) popup.findViewById(R.id.edit_greeting)).setText(message);
        popup.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks up from the view showing the text until its parent is a RecyclerView, returning the
     * row's root so callers can reach that row's own buttons and counters; the text must sit
     * inside a RecyclerView row.
     */
    static View item(String text) {
        View v = Ui.see(text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    @Test
    public void colleagueLikesAndGreetsThenTheBirthdayPersonReplies() {
        MainActivity budi = loginAs("EMP001");
        Ui.tap("Rina Kartika");
        // Tapping the colleague's birthday on Home opens the reaction screen, not the birthday
        // person's own screen.
        Activity reaction = follow(budi);
        assertTrue(reaction instanceof ReactionDetailActivity);
        click(reaction, R.id.view_like);
        // The like is checked in the store first, so the count assertion below runs after the
        // server has answered.
        waitUntil(() -> server.store.coll("birthday_likes").size() == 1);
        click(reaction, R.id.tvViewSomething);
        write(R.id.btn_submit, "Happy birthday Rina!");
        Ui.see("Happy birthday Rina!");
        Ui.see("Staff Head Office");
        // The counter reads 1 only because this test's like is the first one stored.
        assertEquals("1", text(reaction, R.id.text_like_count));

        MainActivity rina = loginAs("EMP002");
        Ui.tap("Today is your birthday");
        // The same Home tap, made by the birthday person herself, leads to `BirthdayActivity`
        // instead of the reaction screen.
        Activity mine = follow(rina);
        assertTrue(mine instanceof BirthdayActivity);
        Ui.see("Hi...Rina Kartika");
        // The comment control of the greeting's own row opens the reply popup that `write` then
        // fills.
        item("Happy birthday Rina!").findViewById(R.id.view_comment).performClick();
        write(R.id.btn_submit, "Thank you Budi");
        Ui.see("Thank you Budi");
        // Both the row's comment counter and its nested reply list must show the one reply; the
        // row is looked up again on each poll because the list may rebind it.
        waitUntil(() -> {
            View greeting = item("Happy birthday Rina!");
            return "1".equals(((TextView) greeting.findViewById(R.id.text_comment)).getText().toString())
                    && ((RecyclerView) greeting.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 1;
        });
        item("Happy birthday Rina!").findViewById(R.id.view_like).performClick();
        // A like on a greeting is stored inside the `comment_like` array of the first
        // `birthday_comments` document, not in `birthday_likes`.
        waitUntil(() -> Json.array(server.store.coll("birthday_comments").get(0).getAsJsonObject(), "comment_like").size() == 1);
        waitUntil(() -> "1".equals(((TextView) item("Happy birthday Rina!").findViewById(R.id.text_like)).getText().toString()));
    }

    @Test
    public void likeTogglesBackAndABlankGreetingCannotBeSent() {
        MainActivity sari = loginAs("MGR001");
        Ui.tap("Rina Kartika");
        Activity reaction = follow(sari);
        // The starting count is read from the screen instead of assumed, since earlier likes in
        // the seed would shift it; a first like then gives `before + 1`.
        int before = Integer.parseInt(text(reaction, R.id.text_like_count));
        click(reaction, R.id.view_like);
        // Waits for both the stored like under user id "2" and the activity's own like flag, so
        // the second click below toggles from a settled liked state.
        waitUntil(() -> liked("2") && Boolean.TRUE.equals(((ReactionDetailActivity) reaction).getData().getStatusLike()));
        assertEquals(String.valueOf(before + 1), text(reaction, R.id.text_like_count));
        click(reaction, R.id.view_like);
        waitUntil(() -> text(reaction, R.id.text_like_count).equals(String.valueOf(before)) && !liked("2"));
        click(reaction, R.id.tvViewSomething);
        View popup = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        ((EditText) popup.findViewById(R.id.edit_greeting)).setText("   ");
        assertFalse(popup.findViewById(R.id.btn_submit).isEnabled());
    }

    /** A row that showed the user's own birthday, bound again for a colleague's, looks like a fresh row for that colleague. */
    @Test
    @SuppressWarnings("unchecked")
    public void aReusedOwnBirthdayRowShowsTheColleaguePlainly() {
        // Gives EMP001 the birth date of EMP002, so EMP002's Home lists two birthday events. The
        // JSON object in the store is changed in place, which is why `finally` writes the old date
        // back.
        JsonObject budi = server.store.userByNik("EMP001");
        String born = Json.s(budi, "tanggal_lahir");
        budi.addProperty("tanggal_lahir", Json.s(server.store.userByNik("EMP002"), "tanggal_lahir"));
        try {
            loginAs("EMP002");
            // The row's parent is the events RecyclerView, whose adapter is driven directly below.
            RecyclerView events = (RecyclerView) item("Today is your birthday").getParent();
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) events.getAdapter();
            // Two holders of view type 0: one is bound twice, the other only once, as the
            // reference.
            RecyclerView.ViewHolder reused = adapter.createViewHolder(events, 0), fresh = adapter.createViewHolder(events, 0);
            // Binding position 1 first leaves whatever that binding set on the views. Rebinding
            // the same holder to 0 must overwrite all of it, or the text or card colour will
            // differ from `fresh`.
            adapter.bindViewHolder(reused, 1);
            adapter.bindViewHolder(reused, 0);
            adapter.bindViewHolder(fresh, 0);
            assertEquals(((TextView) fresh.itemView.findViewById(R.id.text_birthday)).getText().toString(),
                    ((TextView) reused.itemView.findViewById(R.id.text_birthday)).getText().toString());
            assertEquals(((CardView) fresh.itemView.findViewById(R.id.layout_card_info_content)).getCardBackgroundColor().getDefaultColor(),
                    ((CardView) reused.itemView.findViewById(R.id.layout_card_info_content)).getCardBackgroundColor().getDefaultColor());
        } finally {
            budi.addProperty("tanggal_lahir", born);
        }
    }

    /**
     * Linear scan of the stored likes, returning true on the first one whose `user_id` string
     * equals the argument.
     */
    static boolean liked(String userId) {
        for (JsonObject l : Json.list(server.store.coll("birthday_likes"))) if (userId.equals(Json.s(l, "user_id"))) return true;
        return false;
    }
}
