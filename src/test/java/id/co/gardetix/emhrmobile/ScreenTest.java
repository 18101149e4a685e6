package id.co.gardetix.emhrmobile;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.tabs.TabLayout;

import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import id.co.gardetix.emhrmobile.activities.MainActivity;
import id.co.gardetix.emhrmobile.activities.SplashActivity;
import id.co.gardetix.emhrmobile.activities.login.CompanyCodeActivity;
import id.co.gardetix.emhrmobile.activities.login.LoginActivity;
import id.co.gardetix.emhrmobile.utils.PreferenceUtil;

import java.io.File;
import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

/** Screen helpers shared by the loan, exit, facility and fleet tests. */
public abstract class ScreenTest extends AppTest {

    /** The user has allowed camera, photos and location. */
    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible texts of a view tree, joined. */
    protected static String screen(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(screen(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    protected static String screen(Activity a) {
        return screen(a.getWindow().getDecorView());
    }

    /** Waits until the screen shows the text. */
    protected static void see(Activity a, String text) {
        waitUntil(() -> screen(a).contains(text));
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static void tap(View v) {
        v.performClick();
        idle();
    }

    /** Picks entry i of a dropdown as a tap on the entry does. */
    protected static void pick(Activity a, int id, int i) {
        pick((AutoCompleteTextView) a.findViewById(id), i);
    }

    protected static void pick(AutoCompleteTextView v, int i) {
        waitUntil(() -> v.getAdapter() != null);
        v.setText(String.valueOf(v.getAdapter().getItem(i)), false);
        v.getOnItemClickListener().onItemClick(null, v, i, i);
        idle();
    }

    /** Taps today in the open date picker and confirms it. */
    protected static void pickToday(Activity a) {
        idle();
        DialogFragment picker = null;
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) if (f instanceof MaterialDatePicker) picker = (DialogFragment) f;
        View root = picker.getDialog().getWindow().getDecorView();
        Calendar local = Calendar.getInstance(), utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
        long today = utc.getTimeInMillis();
        GridView grid = find(root, GridView.class, g -> {
            for (int p = 0; p < g.getAdapter().getCount(); p++) if (Long.valueOf(today).equals(g.getAdapter().getItem(p))) return true;
            return false;
        });
        for (int p = 0; p < grid.getAdapter().getCount(); p++)
            if (Long.valueOf(today).equals(grid.getAdapter().getItem(p))) grid.performItemClick(null, p, p);
        tap(root.findViewById(R.id.confirm_button));
    }

    @SuppressWarnings("unchecked")
    protected static <T extends View> T find(View v, Class<T> type, java.util.function.Predicate<T> ok) {
        if (type.isInstance(v) && ok.test((T) v)) return (T) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type, ok);
                if (t != null) return t;
            }
        return null;
    }

    /** Draws a stroke across a view with the finger. */
    protected static void draw(View pad) {
        long t = SystemClock.uptimeMillis();
        int w = pad.getWidth(), h = pad.getHeight();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w / 4f, h / 2f, 0));
        for (int i = 1; i <= 5; i++)
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, w / 4f + i * w / 10f, h / 2f - i * 3, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, w * 3 / 4f, h / 2f, 0));
        idle();
    }

    /** Row i of a list, once the list holds at least i+1 rows. */
    protected static View row(Activity a, int listId, int i) {
        return row(a.getWindow().getDecorView(), listId, i);
    }

    protected static View row(View root, int listId, int i) {
        waitUntil(() -> root.findViewById(listId) != null);
        RecyclerView rv = root.findViewById(listId);
        waitUntil(() -> { layout(rv); return rv.getAdapter() != null && rv.getAdapter().getItemCount() > i && rv.getChildCount() > i; });
        return rv.getChildAt(i);
    }

    /** Taps the tab with this title and lets its page settle. */
    protected static void tab(Activity a, String title) {
        TabLayout tabs = find(a.getWindow().getDecorView(), TabLayout.class, t -> true);
        for (int i = 0; i < tabs.getTabCount(); i++) if (title.contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Asks for a new layout of v and every parent (under Robolectric a pager page's request can stay unserved). */
    private static void layout(View v) {
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) ((View) p).forceLayout();
        if (v.getRootView().getParent() != null) v.getRootView().getParent().requestLayout();
    }

    /** Taps row i of a list and follows the screen it opens. */
    protected static Activity open(View root, int listId, int i) {
        tap(row(root, listId, i));
        android.content.Context c = root.getContext();
        while (!(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        return follow((Activity) c);
    }

    protected static Activity open(Activity a, int listId, int i) {
        tap(row(a, listId, i));
        return follow(a);
    }

    /** Answers the picker the activity started last with a small PNG, as a gallery app does. */
    protected static void answerGallery(Activity a) throws Exception {
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        File png = File.createTempFile("photo", ".png");
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        idle();
    }

    /** The approver's Approval tab on the tab named menu: the page's view (its list rows open the approval screen). */
    protected static View approvals(String nik, String menu) {
        MainActivity main = switchTo(nik);
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        waitUntil(() -> {
            nav.setSelectedItemId(R.id.action_approval);
            main.getSupportFragmentManager().executePendingTransactions();
            return main.findViewById(R.id.tabLayout) != null;
        });
        ViewPager2 pager = main.findViewById(R.id.viewPager);
        tab(main, menu);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        waitUntil(() -> pages.getLayoutManager().findViewByPosition(pager.getCurrentItem()) != null);
        return pages.getLayoutManager().findViewByPosition(pager.getCurrentItem());
    }

    /** Logs out (as the app does when a session ends) and logs in as another user. */
    protected static MainActivity switchTo(String nik) {
        Hawk.put("token", "");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        Activity login = launch(LoginActivity.class);
        type(login, R.id.edit_nik, nik);
        type(login, R.id.edit_password, "password");
        click(login, R.id.btn_login);
        return (MainActivity) follow(login);
    }

    /** AppTest.loginAs without following the splash screen's own delayed start. */
    protected static MainActivity loginAs(String nik) {
        launch(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        PreferenceUtil.getEditor(RuntimeEnvironment.getApplication()).putString("base_url_face", server.faceUrl()).commit();
        Activity code = launch(CompanyCodeActivity.class);
        type(code, R.id.edit_company, "DEMO");
        click(code, R.id.btn_submit_code);
        follow(code);
        return switchTo(nik);
    }

    /** follow(), with the server answering only after the new screen's first frames, as on a device. */
    protected static Activity followLaidOut(Activity from) {
        synchronized (server) {
            Activity a = follow(from);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return a;
        }
    }
}
