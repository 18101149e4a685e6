package id.co.gardetix.emhrmobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.gson.JsonArray;

import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;

import id.co.gardetix.emhrmobile.activities.MainActivity;

/** Screen helpers for the request modules' tests (leave, overtime, payslip, letter). */
public abstract class RequestUi extends AppTest {

    /** Taps the visible view showing the text (or its nearest clickable parent). */
    protected static void tap(Activity a, String text) {
        View v = seen(a, text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until a visible view shows the text. */
    protected static View seen(Activity a, String text) {
        View[] hit = new View[1];
        waitUntil(() -> (hit[0] = find(a.getWindow().getDecorView(), text)) != null);
        return hit[0];
    }

    protected static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** Waits for the first row of a list. */
    protected static View row(Activity a, int list) {
        RecyclerView rv = a.findViewById(list);
        waitUntil(() -> rv.getChildCount() > 0);
        return rv.getChildAt(0);
    }

    /** Picks an entry of a dropdown field as a tap on its list does. */
    protected static void choose(Activity a, int id, int position) {
        AutoCompleteTextView v = a.findViewById(id);
        waitUntil(() -> v.getAdapter() != null && v.getAdapter().getCount() > position);
        v.setText(v.getAdapter().getItem(position).toString(), false);
        v.getOnItemClickListener().onItemClick(null, v, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a shown dialog fragment of the type and returns its window's root view. */
    protected static View sheet(Activity a, Class<?> type) {
        DialogFragment[] f = new DialogFragment[1];
        waitUntil(() -> (f[0] = (DialogFragment) last(a, type)) != null && f[0].getDialog() != null);
        return f[0].getDialog().getWindow().getDecorView();
    }

    /** Taps a time field, sets the time on the picker it opens and presses OK. */
    protected static void pickTime(Activity a, View field, int hour, int minute) {
        field.performClick();
        MaterialTimePicker p = (MaterialTimePicker) last(a, MaterialTimePicker.class);
        p.setHour(hour);
        p.setMinute(minute);
        p.requireView().findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a date field and confirms the day (UTC midnight millis) on the date picker it opens. */
    @SuppressWarnings("unchecked")
    protected static void pickDate(Activity a, View field, long utcDay) throws ReflectiveOperationException {
        field.performClick();
        MaterialDatePicker<Long> p = (MaterialDatePicker<Long>) last(a, MaterialDatePicker.class);
        java.lang.reflect.Field f = MaterialDatePicker.class.getDeclaredField("onPositiveButtonClickListeners");
        f.setAccessible(true);
        for (Object l : new ArrayList<>((Collection<?>) f.get(p))) ((MaterialPickerOnPositiveButtonClickListener<Long>) l).onPositiveButtonClick(utcDay);
        p.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment last(Activity a, Class<?> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment found = null;
        for (Fragment x : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) if (type.isInstance(x)) found = x;
        return found;
    }

    /** Presses the positive button of the latest alert dialog. */
    protected static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the screen finishes, then hands its result back and resumes the one below. */
    protected static void back(Activity from, Activity to) {
        waitUntil(from::isFinishing);
        shadowOf(to).receiveResult(new Intent(to, from.getClass()), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(to);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in and opens the Approval tab on the named module's page (swiped to, as tab taps scroll smoothly). */
    protected static MainActivity approvals(String nik, String module) {
        MainActivity main = loginAs(nik);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_approval);
        waitUntil(() -> main.findViewById(R.id.tabLayout) != null && ((TabLayout) main.findViewById(R.id.tabLayout)).getTabCount() > 0);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++)
            if (module.contentEquals(tabs.getTabAt(i).getText())) ((ViewPager2) main.findViewById(R.id.viewPager)).setCurrentItem(i, false);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Posts a form to the stub server as the user (a step done outside the app, e.g. HR on the web portal). */
    protected static String post(String nik, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.apiUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", server.store.login(server.store.userByNik(nik)));
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes());
        return c.getResponseCode() + " " + new String((c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()).readAllBytes());
    }

    /** Id of the newest record in a stub-server collection. */
    protected static int newest(String collection) {
        JsonArray all = server.store.coll(collection);
        return all.get(all.size() - 1).getAsJsonObject().get("id").getAsInt();
    }
}
