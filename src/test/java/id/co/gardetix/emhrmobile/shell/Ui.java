package id.co.gardetix.emhrmobile.shell;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Screen helpers for the shell, information and hub tests: texts and taps across every window (activities, dialogs, sheets). */
public final class Ui {
    private Ui() {
    }

    @SuppressWarnings("unchecked")
    public static List<View> windows() {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> out = new ArrayList<>((List<View>) views.get(global));
            java.util.Collections.reverse(out);
            return out;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The newest shown view whose text contains the given text, or null. */
    public static TextView find(String text) {
        for (View root : windows()) {
            if (!root.isShown()) continue;
            TextView v = find(root, text);
            if (v != null) return v;
        }
        return null;
    }

    public static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /** Waits until a view showing the text is on screen and returns it. */
    public static TextView see(String text) {
        TextView[] v = new TextView[1];
        long end = System.currentTimeMillis() + 60000;
        while ((v[0] = find(text)) == null) {
            if (System.currentTimeMillis() > end) throw new AssertionError("not on screen: " + text + " in" + screen());
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        return v[0];
    }

    /** Taps the view showing the text, or its nearest clickable parent. */
    public static void tap(String text) {
        View v = see(text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Closes the bottom sheets and dialogs the activity's fragments show. */
    public static void closeSheets(android.app.Activity a) {
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments())
            if (f instanceof androidx.fragment.app.DialogFragment) ((androidx.fragment.app.DialogFragment) f).dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** All texts shown in every window, newest first. */
    public static String screen() {
        StringBuilder sb = new StringBuilder();
        for (View root : windows()) if (root.isShown()) texts(root, sb);
        return sb.toString();
    }

    /** Sends a form (or one JSON text) to the stub server's API as the given employee (test setup, not the screen under test). */
    public static void post(hrserver.HrServer server, String nik, String path, String... fields) throws java.io.IOException {
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
        for (int i = 0; i + 1 < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        okhttp3.RequestBody body = fields.length == 1 ? okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), fields[0]) : form.build();
        String token = server.store.login(server.store.userByNik(nik));
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.apiUrl() + path)
                .header("Authorization", token).post(body).build()).execute()) {
            if (!r.isSuccessful()) throw new AssertionError(r.body().string());
        }
    }

    /** A leave filed for the employee two weeks ahead, as the app's leave form would send it. */
    public static void fileLeave(hrserver.HrServer server, String nik) throws java.io.IOException {
        String monday = java.time.LocalDate.now().plusWeeks(2).with(java.time.temporal.TemporalAdjusters.previousOrSame(java.time.DayOfWeek.MONDAY)).toString();
        post(server, nik, "leave", "jenis_cuti", "1", "tanggal_cuti_start", monday, "keperluan", "Family event", "backup_user_id", "5");
    }

    private static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(" [").append(((TextView) v).getText()).append("]");
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
    }
}
