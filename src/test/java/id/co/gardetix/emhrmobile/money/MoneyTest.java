package id.co.gardetix.emhrmobile.money;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.Map;

import id.co.gardetix.emhrmobile.AppTest;
import id.co.gardetix.emhrmobile.R;

/** Helpers shared by the money modules' tests (trip, cash advance, medical, payment request). */
public abstract class MoneyTest extends AppTest {
    static final Map<Activity, ActivityController<?>> screens = new HashMap<>();

    /** Starts a screen while holding the stub server, so that, as on a device, it is laid out before its first answer. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c;
        synchronized (server) {
            c = Robolectric.buildActivity(type, intent).setup();
            screens.put(c.get(), c);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        settle();
        return c.get();
    }

    /** Waits for the screen to start another one, then starts that one. */
    @SuppressWarnings("unchecked")
    static Activity next(Activity from) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null);
        try {
            return open((Class<Activity>) Class.forName(next[0].getComponent().getClassName()), next[0]);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The finished screen hands its result back to the one that started it, which resumes. */
    static void back(Activity from, Activity to) {
        waitUntil(from::isFinishing);
        ActivityController<?> c = screens.get(to);
        if (c != null) c.pause().stop();
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        if (c != null) c.restart().start().resume();
        settle();
    }

    /** Clicks a button as a finger does: only when it is shown and enabled. */
    static void press(Activity a, int id) {
        View v = a.findViewById(id);
        waitUntil(() -> v.isShown() && v.isEnabled());
        click(a, id);
    }

    /** Clicks the nearest clickable view around the text shown under root. */
    static void clickText(View root, String text) {
        waitUntil(() -> find(root, text) != null);
        View v = find(root, text);
        while (!v.hasOnClickListeners() && !(v instanceof CompoundButton)) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    static boolean shows(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text) != null;
    }

    /** Waits for the text, as a list refetched on resume shows it only when the server answers. */
    static void waitFor(Activity a, String text) {
        waitUntil(() -> shows(a, text));
    }

    /** Logs in after dropping the screens other screens asked for and nobody opened. */
    static Activity login(String nik) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        return loginAs(nik);
    }

    /** Logs in, opens the Approval tab of the bottom navigation on the module's page and the row showing the text. */
    static Activity approval(String nik, String module, String row) {
        Activity main = login(nik);
        settle();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_approval);
        settle();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        ViewPager2 pages = main.findViewById(R.id.viewPager);
        for (int i = 0; i < tabs.getTabCount(); i++) if (module.equals(String.valueOf(tabs.getTabAt(i).getText()))) pages.setCurrentItem(i, false);
        waitUntil(() -> shows(main, row));
        clickText(main.getWindow().getDecorView(), row);
        return next(main);
    }

    @Before
    public void grantPickerPermissions() {
        screens.clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Presses a button of the chooser dialog the screen opened, then hands the picker's result a small file written here. */
    static void pickFile(Activity a, int which, String name) {
        button(which);
        pickFileResult(a, name);
    }

    /** Hands the file picker the screen started a small file written here. */
    static void pickFileResult(Activity a, String name) {
        Intent[] picker = new Intent[1];
        waitUntil(() -> (picker[0] = shadowOf(a).getNextStartedActivity()) != null);
        try {
            File f = new File(a.getCacheDir(), name);
            Files.write(f.toPath(), name.endsWith(".pdf") ? "%PDF-1.4\n%%EOF\n".getBytes() : new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            shadowOf(a).receiveResult(picker[0], Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        settle();
    }

    static void settle() {
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try { Thread.sleep(15); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Presses the latest dialog's positive button (e.g. "YES"). */
    static void yes() {
        button(DialogInterface.BUTTON_POSITIVE);
    }

    static void button(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof AlertDialog) ((AlertDialog) d).getButton(which).performClick();
        else ((android.app.AlertDialog) d).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static DialogFragment sheet(FragmentActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return (DialogFragment) f;
        throw new AssertionError("no " + type.getSimpleName());
    }

    static View root(DialogFragment f) {
        return f.getDialog().getWindow().getDecorView();
    }

    static void typeIn(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static void clickIn(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the field, picks today plus the given days in the date picker it opens, and confirms. */
    static void pickDate(FragmentActivity a, View field, int plusDays) {
        field.performClick();
        settle();
        long day = LocalDate.now().plusDays(plusDays).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        View root = root((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("DATE_PICKER"));
        if (!clickDay(root, day)) throw new AssertionError("no day in the picker");
        clickIn(root, R.id.confirm_button);
        settle();
    }

    private static boolean clickDay(View v, long day) {
        if (v instanceof GridView) {
            GridView g = (GridView) v;
            for (int i = 0; i < g.getAdapter().getCount(); i++)
                if (Long.valueOf(day).equals(g.getAdapter().getItem(i))) return g.performItemClick(null, i, i) || true;
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (clickDay(((ViewGroup) v).getChildAt(i), day)) return true;
        return false;
    }

    /** Picks the entry of a dropdown field, as a tap on its row does. */
    static void choose(View v, String text) {
        AutoCompleteTextView d = (AutoCompleteTextView) v;
        for (int i = 0; i < d.getAdapter().getCount(); i++)
            if (String.valueOf(d.getAdapter().getItem(i)).equals(text)) {
                d.setText(text, false);
                d.getOnItemClickListener().onItemClick(null, null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        throw new AssertionError("no " + text);
    }

    /** Clicks the row of a list that shows the given text. */
    static void pickRow(View root, int listId, String text) {
        ListView list = root.findViewById(listId);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (String.valueOf(list.getAdapter().getItem(i)).contains(text)) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        throw new AssertionError("no row " + text);
    }
}
