/*
 * Tests recording, editing, finding and reviewing visits. standAt fakes the device's position:
 * permissions, a GPS fix, and a street address answered by the StreetGeocoder shadow that @Config
 * installs on every test here. The add sheet is filled with activity, description, PIC, a result
 * option on its spinner, a signature drawn by sign and a photo brought in by addPhoto, then
 * submitted; the edited visit is found through the history filter and on the HR dashboard. The
 * validation test reads one refusal message at a time through submit. Tests that insert visits
 * straight into the stub server's store remove them in finally, so other tests keep their expected
 * counts.
 */
package id.co.gardetix.emhrmobile.visit;

import static id.co.gardetix.emhrmobile.UiSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import com.google.android.gms.maps.MapView;
import com.google.gson.JsonObject;

import hrserver.Json;
import id.co.gardetix.emhrmobile.AppTest;
import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.visit.VisitActivity;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetAddVisitFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetDetailVisitFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetEditVisitFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetVisitInfoFragment;
import id.co.gardetix.emhrmobile.fragments.VisitFragment;
import id.co.gardetix.emhrmobile.fragments.VisitHistoryFragment;
import hrserver.Json;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetVisitHistoryFilterFragment;
import com.google.android.material.tabs.TabLayout;

/** Visit. */
@Config(shadows = VisitTest.StreetGeocoder.class)
public class VisitTest extends AppTest {

    /** The phone stands at that point: permission granted, a GPS fix and its street address. */
    static void standAt(double lat, double lng, String street) {
        // Grants location, camera and image permissions up front, so the app's permission checks
        // pass without dialogs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // Stamped with the current time, then delivered to the shadow location manager.
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        // Every later geocoder lookup answers with this street until the next standAt.
        StreetGeocoder.street = street;
    }

    /** The device's geocoder service answers with the street set by standAt. */
    @Implements(Geocoder.class)
    public static class StreetGeocoder {
        /**
         * Static, so it is shared across tests and keeps the last standAt value.
         */
        static String street;

        /**
         * Replaces Geocoder.getFromLocation: ignores the coordinates and max, and returns one
         * address whose first line is street.
         */
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address a = new Address(Locale.getDefault());
            a.setAddressLine(0, street);
            return Collections.singletonList(a);
        }
    }

    /**
     * Depth-first and root first; returns the first view of that type or null. Unlike Ui.find it
     * ignores visibility.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    @Test
    public void employeeRecordsEditsAndFindsAVisitAndHrSeesItOnTheDashboard() throws Exception {
        loginAs("EMP001");
        // At this point the sheet picks the branch itself, as the wait below expects "Head
        // Office".
        standAt(-6.2088, 106.8456, "Jl. Sudirman No. 1");
        VisitActivity visits = launch(VisitActivity.class);
        VisitFragment today = fragment(visits, VisitFragment.class);
        BottomSheetAddVisitFragment add = addSheet(visits, today);
        View sheet = add.getView();
        // Branch and street fill in asynchronously, after the location and geocoder answers.
        waitUntil(() -> textOf(sheet, R.id.edit_branch).equals("Head Office") && textOf(sheet, R.id.edit_location).equals("Jl. Sudirman No. 1"));
        choose(sheet.findViewById(R.id.edit_activity), 0);
        fill(sheet, R.id.edit_description, "Showed the new catalogue");
        // PIC option 0 takes a typed name; the edit sheet later shows it as "Other PIC".
        choose(sheet.findViewById(R.id.edit_pic), 0);
        fill(sheet, R.id.edit_pic_other, "Pak Joko");
        // The first Spinner in the sheet holds the result options.
        find(sheet, Spinner.class).setSelection(1);
        tap(sheet.findViewById(R.id.img_signature));
        // Draws a stroke on the signature dialog's pad, then confirms the dialog.
        sign(dialog().findViewById(R.id.signature_pad));
        answer(DialogInterface.BUTTON_POSITIVE);
        addPhoto(visits, sheet, "Shop front");
        tap(sheet.findViewById(R.id.btn_submit));
        answer(DialogInterface.BUTTON_POSITIVE);
        // The sheet is removed once the submission is accepted.
        waitUntil(() -> !add.isAdded());
        RecyclerView list = today.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // The row starts with the activity, then "branch - street".
        assertTrue(screen(row(list, 0)).startsWith("[Product presentation][Head Office - Jl. Sudirman No. 1]"));

        tap(row(list, 0));
        BottomSheetDetailVisitFragment detail = fragment(visits, BottomSheetDetailVisitFragment.class);
        tap(detail.getView().findViewById(R.id.btn_edit));
        BottomSheetEditVisitFragment edit = fragment(visits, BottomSheetEditVisitFragment.class);
        // The edit sheet fills its fields asynchronously; waiting on the PIC field shows it has
        // loaded.
        waitUntil(() -> textOf(edit.getView(), R.id.edit_pic).equals("Other PIC"));
        // The description field is found by its current text and rewritten.
        withText(edit.getView(), "Showed the new catalogue").setText("Showed the catalogue and the price list");
        tap(edit.getView().findViewById(R.id.btn_resubmit));
        answer(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> !edit.isAdded());
        assertTrue(screen(visits).contains("[Success update visit!]"));

        ((TabLayout) visits.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Tab 1 is the history.
        VisitHistoryFragment history = fragment(visits, VisitHistoryFragment.class);
        tap(history.getView().findViewById(R.id.btn_filter));
        View filter = fragment(visits, BottomSheetVisitHistoryFilterFragment.class).getView();
        // The filter's branch list must hold four entries before one can be chosen.
        waitUntil(() -> ((AutoCompleteTextView) filter.findViewById(R.id.edit_branch)).getAdapter().getCount() == 4);
        choose(filter.findViewById(R.id.edit_branch), 2);
        tap(filter.findViewById(R.id.btn_apply));
        RecyclerView found = history.getView().findViewById(R.id.recycler_view);
        // Two visits match the filter, and row 1 is the edited one, as the next assertion checks.
        waitUntil(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 2);
        tap(row(found, 1));
        assertTrue(screen(fragment(visits, BottomSheetDetailVisitFragment.class).getView()).contains("[Showed the catalogue and the price list][Jl. Sudirman No. 1][Pak Joko]"));
        String edited = textOf(fragment(visits, BottomSheetDetailVisitFragment.class).getView(), R.id.txt_last_edited_desc);
        // Compares only to the hour, so minutes between the edit and this check don't matter.
        assertTrue(edited, edited.startsWith("Last edited: " + LocalDateTime.now().format(DateTimeFormatter.ofPattern("d/MM/yyyy HH"))));

        // HR sees every visit; row 1 is EMP001's, labelled with code and name.
        loginAs("HR001");
        Activity hr = launch(VisitActivity.class);
        click(hr, R.id.btn_dashboard);
        Activity dashboard = follow(hr);
        RecyclerView all = dashboard.findViewById(R.id.recycler_view);
        waitUntil(() -> all.getAdapter() != null && all.getAdapter().getItemCount() == 2);
        assertTrue(screen(row(all, 1)).contains("[EMP001 - Budi Santoso][Head Office - Jl. Sudirman No. 1]"));
    }

    /**
     * The add button is enabled only once the screen is ready.
     */
    static BottomSheetAddVisitFragment addSheet(Activity visits, VisitFragment today) {
        waitUntil(() -> today.getView().findViewById(R.id.btn_add).isEnabled());
        tap(today.getView().findViewById(R.id.btn_add));
        return fragment(visits, BottomSheetAddVisitFragment.class);
    }

    /** Add photo -> Gallery -> the picked picture comes back -> its caption. */
    static void addPhoto(Activity visits, View sheet, String caption) throws Exception {
        // The photo dialog's negative button picks the gallery.
        tap(sheet.findViewById(R.id.layout_add_photo));
        answer(DialogInterface.BUTTON_NEGATIVE);
        // A three-byte temp file is enough; the bytes need not be a real image.
        File photo = File.createTempFile("shop", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // Hands the gallery's result, the file's URI, back to the activity for the intent the app
        // started.
        shadowOf(visits).receiveResult(shadowOf(visits).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The caption dialog then opens; its text is filled and confirmed.
        fill(dialog().getWindow().getDecorView(), R.id.edit_caption, caption);
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    /** Submit, confirm if asked, and the message the sheet showed. */
    static String submit(View sheet) {
        // Returns the toast text or null, then resets toasts so each call sees only its own
        // message.
        tap(sheet.findViewById(R.id.btn_submit));
        // Without a toast the sheet passed its checks and asks for confirmation, answered
        // positively here.
        if (ShadowToast.getTextOfLatestToast() == null) answer(DialogInterface.BUTTON_POSITIVE);
        String said = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return said;
    }

    @Test
    public void aVisitNeedsItsRequiredOptionTheBranchRadiusOrAPlaceAndJustificationASignatureAndAPhoto() throws Exception {
        loginAs("EMP002");
        // Away from every branch, so no branch is picked and the sheet shows "Preview All Branch".
        standAt(-6.3000, 106.9000, "Jl. Raya Bogor 5");
        VisitActivity visits = launch(VisitActivity.class);
        View sheet = addSheet(visits, fragment(visits, VisitFragment.class)).getView();
        waitUntil(() -> textOf(sheet, R.id.edit_location).equals("Jl. Raya Bogor 5"));
        assertEquals("Preview All Branch", textOf(sheet, R.id.edit_branch));
        choose(sheet.findViewById(R.id.edit_branch), 2);
        choose(sheet.findViewById(R.id.edit_activity), 1);
        fill(sheet, R.id.edit_description, "Collected the invoice");
        choose(sheet.findViewById(R.id.edit_pic), 0);
        fill(sheet, R.id.edit_pic_other, "Bu Ani");
        // Clears earlier toasts so the first submit reads only its own.
        ShadowToast.reset();
        // No result option chosen yet, so the sheet asks for it first.
        assertEquals("Result field is required!", submit(sheet));
        find(sheet, Spinner.class).setSelection(2);
        // Idles so the spinner's selection reaches the sheet before the next submit.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Branch 2 is farther than its 200 m radius from this spot.
        assertEquals("Your location should be within 200.0M from the branch", submit(sheet));
        // Branch entry 1 makes the sheet ask for a place name and justification next.
        choose(sheet.findViewById(R.id.edit_branch), 1);
        choose(sheet.findViewById(R.id.edit_pic), 0);
        fill(sheet, R.id.edit_pic_other, "Bu Ani");
        assertEquals("Place Name should not be empty!", submit(sheet));
        fill(sheet, R.id.edit_place_name, "Toko Sinar");
        fill(sheet, R.id.edit_justification, "The customer moved");
        assertEquals("Signature should not be empty!", submit(sheet));
        tap(sheet.findViewById(R.id.img_signature));
        sign(dialog().findViewById(R.id.signature_pad));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Photos should not be empty!", submit(sheet));
        addPhoto(visits, sheet, "Receipt");
        // Null means no refusal toast, so the visit was confirmed and the success text follows.
        assertNull(submit(sheet));
        waitUntil(() -> screen(visits).contains("[Success add visit!]"));
    }

    @Test
    public void anOutOfBranchVisitOpensForEditing() {
        loginAs("DRV001");
        standAt(-6.3000, 106.9000, "Jl. Raya Bogor 5");
        // Inserts an out-of-branch visit with another PIC for user_id 4, which the list then shows
        // to DRV001.
        JsonObject out = server.store.insert("visits", JsonParser.parseString("{user_id:4,cabang_id:null,isoutbranch:1,master_visit_type_id:1,placename:'Toko Sinar',justification:'The customer moved',"
                + "locationname:'Jl. Raya Bogor 5',latitude:-6.3,longitude:106.9,activityname:'Collection',description:'Collected the invoice',isotherpic:1,picname:'Bu Ani',"
                + "visit_picts:[],histories:[],options:[],visit_time:'" + Json.now() + "'}").getAsJsonObject());
        try {
            VisitActivity visits = launch(VisitActivity.class);
            RecyclerView list = fragment(visits, VisitFragment.class).getView().findViewById(R.id.recycler_view);
            waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
            tap(row(list, 0));
            tap(fragment(visits, BottomSheetDetailVisitFragment.class).getView().findViewById(R.id.btn_edit));
            View edit = fragment(visits, BottomSheetEditVisitFragment.class).getView();
            waitUntil(() -> textOf(edit, R.id.edit_pic).equals("Other PIC"));
            assertEquals("Bu Ani", textOf(edit, R.id.edit_pic_other));
        } finally {
            // Removed even on failure, so later tests don't see it.
            server.store.coll("visits").remove(out);
        }
    }

    @Test
    public void closingAVisitBeforeItsMapHasLoadedLeavesTheScreenRunning() {
        // A visit for user_id 1 inside its branch radius, shown in EMP001's list.
        JsonObject visit = server.store.insert("visits", Json.parse("{\"user_id\": 1, \"cabang_id\": 1, \"master_visit_type_id\": 1, \"isoutbranch\": 0,"
                + " \"latitude\": -6.2088, \"longitude\": 106.8456, \"branchlatitude\": -6.2088, \"branchlongitude\": 106.8456, \"radius_visit\": 200,"
                + " \"locationname\": \"Jl. Sudirman No. 1\", \"activityname\": \"Product presentation\", \"description\": \"Showed the catalogue\","
                + " \"visit_picts\": [], \"histories\": [], \"options\": [], \"timezone\": \"Asia/Jakarta\", \"visit_time\": \"" + Json.now() + "\"}").getAsJsonObject());
        try {
            loginAs("EMP001");
            standAt(-6.2088, 106.8456, "Jl. Sudirman No. 1");
            VisitActivity visits = launch(VisitActivity.class);
            RecyclerView list = fragment(visits, VisitFragment.class).getView().findViewById(R.id.recycler_view);
            waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
            // Clicked directly without running the main looper, so the sheet is still being set
            // up.
            row(list, 0).performClick();
            // Runs the main looper only until the sheet is shown, so the close tap comes before its map has loaded.
            BottomSheetDetailVisitFragment detail = null;
            // Runs at most 100 main-looper tasks, stopping as soon as the detail sheet has a view.
            for (int i = 0; i < 100 && (detail == null || detail.getView() == null); i++) {
                shadowOf(android.os.Looper.getMainLooper()).runOneTask();
                for (Fragment f : visits.getSupportFragmentManager().getFragments())
                    if (f instanceof BottomSheetDetailVisitFragment) detail = (BottomSheetDetailVisitFragment) f;
            }
            // Closes before the map has loaded; the sheet must be removed without the screen
            // failing.
            tap(detail.getView().findViewById(R.id.cancel_button_layout));
            assertFalse(detail.isAdded());
        } finally {
            server.store.coll("visits").remove(visit);
        }
    }

    @Test
    public void approximateLocationAloneIsEnoughForTheBranchMap() {
        loginAs("EMP002");
        // Grants only approximate location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        VisitActivity visits = launch(VisitActivity.class);
        VisitFragment today = fragment(visits, VisitFragment.class);
        waitUntil(() -> today.getView().findViewById(R.id.btn_visit_info).isEnabled());
        tap(today.getView().findViewById(R.id.btn_visit_info));
        BottomSheetVisitInfoFragment info = fragment(visits, BottomSheetVisitInfoFragment.class);
        // The permission dialog answers: approximate location granted, precise location denied.
        info.onRequestPermissionsResult(80, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // The map callback records whether the my-location layer is on; the idle lets it run.
        boolean[] located = new boolean[1];
        ((MapView) info.getView().findViewById(R.id.map_view)).getMapAsync(map -> located[0] = map.isMyLocationEnabled());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Approximate location alone must turn the layer on.
        assertTrue(located[0]);
    }

    @Test
    public void aSecondTapOnAddOpensNoSecondSheet() {
        loginAs("EMP001");
        standAt(-6.2088, 106.8456, "Jl. Sudirman No. 1");
        VisitActivity visits = launch(VisitActivity.class);
        VisitFragment today = fragment(visits, VisitFragment.class);
        addSheet(visits, today);
        tap(today.getView().findViewById(R.id.btn_add));
        // Exactly one add sheet may exist after the second tap.
        assertEquals(1, visits.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BottomSheetAddVisitFragment).count());
    }

    /**
     * Gives the pad a 400 by 200 size so touches land inside it. Down at (20,20), ten moves 20 ms
     * apart each adding 30 to x and 15 to y, reaching (320,170) at 200 ms, then up there at 240
     * ms.
     */
    static void sign(View pad) {
        pad.layout(0, 0, 400, 200);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 10; i++) pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 20 + i * 30, 20 + i * 15, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, 320, 170, 0));
    }
}
