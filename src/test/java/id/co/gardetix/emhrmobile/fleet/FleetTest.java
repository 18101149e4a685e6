/*
 * Drives the fleet screens end to end, logging in as an employee or a driver and walking through
 * the order list, the available vehicles, the order form and the order detail. The helpers build
 * on each other: vehicles opens a pool's vehicle list from the list screen, request fills and
 * submits the form for the first vehicle, and first reopens the top order's detail. yes confirms a
 * dialog, and done reads the "message" result that a finished screen leaves behind. Orders live on
 * the server, so an order one user creates is read by the other user after switchTo.
 */
package id.co.gardetix.emhrmobile.fleet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.ScreenTest;
import id.co.gardetix.emhrmobile.activities.fleet_management.AddFleetManagementActivity;
import id.co.gardetix.emhrmobile.activities.fleet_management.DetailFleetManagementActivity;
import id.co.gardetix.emhrmobile.activities.fleet_management.FleetManagementActivity;
import id.co.gardetix.emhrmobile.models.FleetManagement;

/** Fleet: list, available vehicles, request, cancel, change destination, driver accepts, starts and finishes. */
public class FleetTest extends ScreenTest {

    /**
     * Presses the positive button of the dialog now showing, which every submit, approve, start
     * and finish goes through; the cast throws ClassCastException if that dialog is not an
     * AlertDialog.
     */
    private static void yes() {
        tap(((AlertDialog) dialog()).getButton(Dialog.BUTTON_POSITIVE));
    }

    /**
     * Blocks until the screen finishes itself, then returns the "message" extra of the result it
     * set; the tests compare this text to learn which action the screen completed.
     */
    private static String done(Activity a) {
        waitUntil(a::isFinishing);
        return shadowOf(a).getResultIntent().getStringExtra("message");
    }

    /** From the list: the pool's available vehicles, then the order form for the first one. */
    private static Activity vehicles(Activity list, int pool) {
        while (shadowOf(list).getNextStartedActivity() != null) ;
        // The empty loop above drains activity starts queued by earlier steps, so the start seen
        // here can only come from this FAB click; the click is retried inside waitUntil until some
        // start is recorded.
        waitUntil(() -> { click(list, R.id.fab); return shadowOf(list).peekNextStartedActivity() != null; });
        Activity vehicles = followLaidOut(list);
        // Chooses entry pool of the location dropdown; in emptyPoolAndCancel, entry 1 has no
        // vehicles and only raises a toast.
        pick(vehicles, R.id.edit_location, pool);
        return vehicles;
    }

    /**
     * Requests the first vehicle of pool 0 with the first pickup, destination and passenger
     * entries, as whichever user is logged in, and checks the form's result message.
     */
    private static void request(Activity list) {
        Activity vehicles = vehicles(list, 0);
        tap(row(vehicles, R.id.recycler_view, 0).findViewById(R.id.btn_order));
        Activity add = followLaidOut(vehicles);
        pick(add, R.id.edit_pick_up_address, 0);
        pick(add, R.id.edit_destination_address, 0);
        // With both addresses set but no passenger, submit must still be disabled; the passenger
        // pick below is what enables it.
        assertFalse(add.findViewById(R.id.btn_submit).isEnabled());
        pick(add, R.id.edit_passenger, 0);
        click(add, R.id.btn_submit);
        yes();
        assertEquals("Vehicle requested", done(add));
    }

    /**
     * Launches a new list and opens its first row, so each check after an action reads the order
     * through a fresh screen rather than through the detail that just finished.
     */
    private static Activity first() {
        return open(launch(FleetManagementActivity.class), R.id.recycler_view, 0);
    }

    @Test
    public void requestAcceptStartChangeDestinationFinish() {
        loginAs("EMP001");
        request(launch(FleetManagementActivity.class));
        // Right after the request, before any driver acts, the requester's list shows the order as
        // pending.
        see(launch(FleetManagementActivity.class), "Pending Confirmation");

        // The driver now sees the same order at the top of their own list.
        switchTo("DRV001");
        Activity detail = first();
        assertTrue(screen(detail).contains("Head Office, Jl. Sudirman No. 1, Jakarta"));
        FleetManagement ordered = (FleetManagement) detail.getIntent().getSerializableExtra("fleet_management");
        // Longitudes travel in the order as strings, taken from the pickup and destination
        // addresses picked in request.
        assertEquals("106.8456", ordered.getLongPickupRequest());
        assertEquals("106.8229", ordered.getLongDestinationRequest());
        click(detail, R.id.btn_approve);
        yes();
        assertEquals("Order accepted", done(detail));
        detail = first();
        type(detail, R.id.edit_purpose, "Client meeting");
        // A purpose alone is not enough; the start button stays disabled until a start meter is
        // typed.
        assertFalse(detail.findViewById(R.id.btn_start).isEnabled());
        type(detail, R.id.edit_start_meter, "12000");
        click(detail, R.id.btn_start);
        yes();
        assertEquals("Order started", done(detail));
        detail = first();
        click(detail, R.id.btn_change_destination);
        Dialog change = dialog();
        // Chooses the second entry (index 1) of the dialog's destination dropdown; the check after
        // reloading expects the airport address.
        pick((AutoCompleteTextView) change.findViewById(R.id.edit_select_destination), 1);
        tap(change.findViewById(R.id.btn_submit_note));
        assertEquals("Destination changed", done(detail));
        detail = first();
        assertTrue(screen(detail).contains("Soekarno-Hatta Airport Terminal 3"));
        // An end meter of 11000, below the 12000 start, keeps finish disabled; 12035 is accepted.
        type(detail, R.id.edit_end_meter, "11000");
        assertFalse(detail.findViewById(R.id.btn_finish).isEnabled());
        type(detail, R.id.edit_end_meter, "12035");
        type(detail, R.id.edit_note_driver, "Toll road");
        click(detail, R.id.btn_finish);
        yes();
        assertEquals("Order finished", done(detail));

        switchTo("EMP001");
        detail = first();
        assertEquals("Order Completed", text(detail, R.id.btn_status));
        // The total is the end meter minus the start meter: 12035 - 12000 = 35.
        assertEquals("35", text(detail, R.id.edit_total_meter));
    }

    /** A pool without vehicles offers none; the requester cancels a pending order with a note. */
    @Test
    public void emptyPoolAndCancel() {
        loginAs("EMP001");
        // Pool 1 has no vehicles, so the only visible outcome is the toast awaited next.
        vehicles(launch(FleetManagementActivity.class), 1);
        waitUntil(() -> "No available drivers".equals(ShadowToast.getTextOfLatestToast()));
        request(launch(FleetManagementActivity.class));
        Activity detail = first();
        click(detail, R.id.btn_reject);
        Dialog note = dialog();
        // The cancel dialog's submit stays disabled while the note is empty and is enabled once
        // text is set.
        assertFalse(note.findViewById(R.id.btn_submit_note).isEnabled());
        ((EditText) note.findViewById(R.id.edit_note)).setText("Meeting moved");
        assertTrue(note.findViewById(R.id.btn_submit_note).isEnabled());
        tap(note.findViewById(R.id.btn_submit_note));
        assertEquals("Order cancelled", done(detail));
        detail = first();
        // The reloaded detail keeps both the cancelled status and the requester's note.
        assertEquals("Order Canceled", text(detail, R.id.btn_status));
        assertEquals("Meeting moved", text(detail, R.id.edit_cancel_note));
    }

    /** A listed address changed to a typed one ("Others") orders the typed one, not the listed one's id. */
    @Test
    public void typedAddressesReplaceTheListedOnes() {
        loginAs("EMP001");
        Activity vehicles = vehicles(launch(FleetManagementActivity.class), 0);
        tap(row(vehicles, R.id.recycler_view, 0).findViewById(R.id.btn_order));
        Activity add = followLaidOut(vehicles);
        // Each pair is an address dropdown and its free-text input; listed entry 0 is picked
        // first, then entry 2, then an address is typed, so the order must carry the typed text
        // and drop the listed entry's id.
        for (int[] ids : new int[][] {{R.id.edit_pick_up_address, R.id.edit_pick_up_address_input}, {R.id.edit_destination_address, R.id.edit_destination_address_input}}) {
            pick(add, ids[0], 0);
            pick(add, ids[0], 2);
            type(add, ids[1], "Gate 2, Jl. Gatot Subroto");
        }
        pick(add, R.id.edit_passenger, 0);
        click(add, R.id.btn_submit);
        yes();
        assertEquals("Vehicle requested", done(add));
        Activity detail = first();
        FleetManagement ordered = (FleetManagement) detail.getIntent().getSerializableExtra("fleet_management");
        assertEquals("Gate 2, Jl. Gatot Subroto", ordered.getAddressPickupRequest());
        // Both ids being null shows that the listed entries picked first did not survive the
        // switch to typed text.
        assertEquals(null, ordered.getFleetPickupAddressId());
        assertEquals(null, ordered.getFleetDestinationAddressId());
        click(detail, R.id.btn_reject); // frees the driver for the other tests
        ((EditText) dialog().findViewById(R.id.edit_note)).setText("Done");
        tap(dialog().findViewById(R.id.btn_submit_note));
        done(detail);
    }

    /** The requester of a started order sees the start the driver recorded, not the clock. */
    @Test
    public void startedOrderShowsItsRecordedStartToTheRequester() {
        loginAs("EMP001");
        // The order is built locally and handed straight to the detail screen, with status "2", a
        // creation time of 07:00 and a recorded start of 08:00.
        FleetManagement order = new FleetManagement();
        order.setId(1);
        order.setStatus("2");
        order.setDriverId("4");
        order.setCreatedAt("2025-01-02 07:00:00");
        order.setDateStart("2025-01-02");
        order.setTimeStart("08:00:00");
        Activity detail = launch(DetailFleetManagementActivity.class, new Intent().putExtra("fleet_management", order));
        // The field joins dateStart and timeStart with a space ("2025-01-02" + " " + "08:00:00"),
        // rather than showing the 07:00 creation time or the current time.
        assertEquals("2025-01-02 08:00:00", text(detail, R.id.edit_start_datetime));
    }

    /** The device's geocoder service finds no address (its contract allows null); it counts the lookups. */
    @Implements(Geocoder.class)
    public static class NoAddressGeocoder {
        /**
         * Static and never reset, so after the form closes the test compares it to a snapshot
         * rather than to zero.
         */
        static int lookups;

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            lookups++;
            return null;
        }
    }

    /** The order form follows the phone where no address is found, and stops once it is closed. */
    @Test
    @Config(shadows = NoAddressGeocoder.class)
    public void orderFormFollowsTheLocationUntilClosed() {
        loginAs("EMP001");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-6.2088);
        here.setLongitude(106.8456);
        // The fix carries the current wall-clock time.
        here.setTime(System.currentTimeMillis());
        // The fix is fed to the shadow LocationManager before the form exists, so it is available
        // as soon as the form starts listening.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        Activity vehicles = vehicles(launch(FleetManagementActivity.class), 0);
        tap(row(vehicles, R.id.recycler_view, 0).findViewById(R.id.btn_order));
        // The form is built through an ActivityController instead of being followed, so the test
        // can drive its pause, stop and destroy itself.
        ActivityController<AddFleetManagementActivity> form = Robolectric.buildActivity(AddFleetManagementActivity.class, shadowOf(vehicles).getNextStartedActivity()).setup();
        // Advancing the main looper's clock by 11 seconds runs any delayed work the form posted,
        // which must include at least one address lookup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(NoAddressGeocoder.lookups > 0);
        form.pause().stop().destroy();
        int lookups = NoAddressGeocoder.lookups;
        // After the form is destroyed, 30 more seconds of looper time must bring no new lookup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(lookups, NoAddressGeocoder.lookups);
    }
}
