/*
 * Drives business trips through their life, acting as the requester, the manager and HR in turn.
 * An employee requests a trip with a destination city, dates, a cash advance and flight airports.
 * The manager approves it and HR records the advance transfer. The employee then files a four-tab
 * claim, the manager approves the claim and HR saves its transfer. The other tests cover form
 * validation and rejection, a claim with an invalid daily range, a trip by HR001 that is approved
 * without an approval step, and an approval screen rebuilt from saved state. fillActivity, airport
 * and submitTrip are shared setup, page finds a fragment's view by class, and exact searches the
 * visible view tree for a full text match.
 */
package id.co.gardetix.emhrmobile.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.ApprovalBusinessTripActivity;
import id.co.gardetix.emhrmobile.activities.business_trip.BusinessTripActivity;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetAirportsFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetCityFragment;
import id.co.gardetix.emhrmobile.fragments.ClaimAccomodationBusinessTripFragment;
import id.co.gardetix.emhrmobile.fragments.ClaimDailyBusinessTripFragment;
import id.co.gardetix.emhrmobile.fragments.ClaimMealBusinessTripFragment;
import id.co.gardetix.emhrmobile.fragments.ClaimOtherBusinessTripFragment;
import id.co.gardetix.emhrmobile.fragments.request.TripBusinessTripFragment;

/** Business trip: request with city and airports, approval, advance transfer, claim with files, claim approval and transfer. */
public class BusinessTripTest extends MoneyTest {

    @Test
    public void tripGoesFromRequestThroughAdvanceAndClaimToTransfer() {
        login("EMP001");
        Activity list = open(BusinessTripActivity.class, null);
        click(list, R.id.btnAdd);
        FragmentActivity add = (FragmentActivity) next(list);
        fillActivity(add);
        // An advance amount needs a request date before submit is enabled; the second test shows
        // this. Offset 0 means today.
        type(add, R.id.edit_cash_collection, "500000");
        pickDate(add, add.findViewById(R.id.edit_request_date), 0);
        // The first press has no confirmation and the form shows no approve or reject buttons.
        // Airports are chosen after this press, and only the second press asks for confirmation.
        press(add, R.id.btnSubmit);
        assertFalse(add.findViewById(R.id.btnApprove).isShown() || add.findViewById(R.id.btnReject).isShown());
        // Each call searches the airport sheet for the word and picks the row containing the code,
        // first for origin, then for destination.
        airport(add, R.id.ivChooseFrom, "jak", "CGK");
        airport(add, R.id.ivChooseTo, "den", "DPS");
        press(add, R.id.btnSubmit);
        yes();
        back(add, list);
        assertTrue(shows(list, "Business trip request submitted"));
        waitFor(list, "BT/");

        // The manager sees the trip as WAITING with Kota Bandung, the row picked from the city
        // search for band.
        Activity appr = approval("MGR001", "Business Trip", "BT/");
        assertTrue(shows(appr, "WAITING") && shows(appr, "Kota Bandung"));
        click(appr, R.id.btn_approve);
        yes();
        // HR acts after the manager on the same trip. It marks the advance as transferred and
        // attaches advance.png. Here the file comes from the chooser's negative button; other
        // screens in these tests use the neutral one.
        appr = approval("HR001", "Business Trip", "BT/");
        click(appr, R.id.cb_already_transfer);
        click(appr, R.id.select_transfer);
        click(appr, R.id.select_file);
        pickFile(appr, DialogInterface.BUTTON_NEGATIVE, "advance.png");
        press(appr, R.id.btn_transfer);
        waitUntil(appr::isFinishing);

        login("EMP001");
        list = open(BusinessTripActivity.class, null);
        // Detail and claim are both opened by clicking text on the list's window, and next(list)
        // yields the activity each click starts.
        clickText(list.getWindow().getDecorView(), "BT/");
        Activity detail = next(list);
        assertTrue(shows(detail, "APPROVED"));
        assertFalse(detail.findViewById(R.id.btn_approve).isShown() || detail.findViewById(R.id.btn_reject).isShown());
        clickText(list.getWindow().getDecorView(), "Claim");
        FragmentActivity claim = (FragmentActivity) next(list);
        // Each claim tab is found by fragment class, not by paging to it. Date offsets are days
        // from today: accommodation and meal on day 1, daily from day 1 to day 2, other on day 2.
        View acc = page(claim, ClaimAccomodationBusinessTripFragment.class);
        pickDate(claim, acc.findViewById(R.id.edit_accomodation_date), 1);
        choose(acc.findViewById(R.id.edit_accomodation_desc), "Hotel");
        typeIn(acc, R.id.edit_accomodation_claimed, "450000");
        clickIn(acc, R.id.pick_pdf);
        pickFileResult(claim, "hotel.pdf");
        View meal = page(claim, ClaimMealBusinessTripFragment.class);
        pickDate(claim, meal.findViewById(R.id.edit_meal_date), 1);
        typeIn(meal, R.id.edit_meal_morning_claimed, "50000");
        clickIn(meal, R.id.pick_pdf_morning);
        pickFileResult(claim, "breakfast.pdf");
        View daily = page(claim, ClaimDailyBusinessTripFragment.class);
        pickDate(claim, daily.findViewById(R.id.edit_start_date), 1);
        pickDate(claim, daily.findViewById(R.id.edit_end_date), 2);
        typeIn(daily, R.id.edit_daily_claimed, "200000");
        View other = page(claim, ClaimOtherBusinessTripFragment.class);
        pickDate(claim, other.findViewById(R.id.edit_other_date), 2);
        typeIn(other, R.id.edit_other_description, "Parking");
        typeIn(other, R.id.edit_other_claimed, "20000");
        clickIn(other, R.id.pick_pdf_view);
        pickFileResult(claim, "parking.pdf");
        press(claim, R.id.btnSubmit);
        yes();
        back(claim, list);
        assertTrue(shows(list, "Claim submitted"));

        appr = approval("MGR001", "Business Trip", "BT/");
        click(appr, R.id.btn_claim);
        Activity review = next(appr);
        // The total is the sum of the four claimed amounts, 450000 + 50000 + 200000 + 20000 =
        // 720000, shown as Rp720.000,00.
        assertTrue(shows(review, "Rp720.000,00"));
        // Pages 1 to 3 are shown in turn, with settle after each, before approving; page 0 is
        // already current.
        for (int i = 1; i < 4; i++) {
            ((ViewPager2) review.findViewById(R.id.viewPager)).setCurrentItem(i, false);
            settle();
        }
        press(review, R.id.btn_approve);
        yes();
        back(review, appr);
        assertTrue(shows(appr, "Claim approved"));

        appr = approval("HR001", "Business Trip", "BT/");
        click(appr, R.id.btn_claim);
        review = next(appr);
        // HR sees the approved claim as WAITING TRANSFER.
        assertTrue(shows(review, "WAITING TRANSFER"));
        click(review, R.id.fab_save_transferred);
        // The transfer form opens as a dialog, so its views are looked up in the latest dialog's
        // window rather than in the activity.
        View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        clickIn(popup, R.id.cb_use_claim_adm);
        clickIn(popup, R.id.radioAdminTransfer);
        clickIn(popup, R.id.tvUserChoose);
        // The file result is delivered to the review activity, not to the popup, and comes from
        // the neutral button here.
        pickFile(review, DialogInterface.BUTTON_NEUTRAL, "claim-transfer.pdf");
        clickIn(popup, R.id.btn_submit_tf);
        yes();
        back(review, appr);
        assertTrue(shows(appr, "Transfer saved"));

        login("EMP001");
        list = open(BusinessTripActivity.class, null);
        // The requester's Claim Detail finally reads APPROVED.
        clickText(list.getWindow().getDecorView(), "Claim Detail");
        assertTrue(shows(next(list), "APPROVED"));
    }

    @Test
    public void tripFormNeedsItsFieldsAndARejectedTripShowsRejected() {
        login("EMP001");
        Activity list = open(BusinessTripActivity.class, null);
        click(list, R.id.btnAdd);
        FragmentActivity add = (FragmentActivity) next(list);
        // A fresh form has submit disabled and no approve button.
        assertFalse(add.findViewById(R.id.btnSubmit).isEnabled() || add.findViewById(R.id.btn_approve).isShown());
        type(add, R.id.edit_activity_topic, "Audit");
        // A topic alone is not enough; submit turns on only after fillActivity adds the city and
        // dates.
        assertFalse(add.findViewById(R.id.btnSubmit).isEnabled());
        fillActivity(add);
        assertTrue(add.findViewById(R.id.btnSubmit).isEnabled());
        type(add, R.id.edit_cash_collection, "250000");
        // Entering an advance amount disables submit again until a request date is picked.
        assertFalse(add.findViewById(R.id.btnSubmit).isEnabled());
        pickDate(add, add.findViewById(R.id.edit_request_date), 0);
        // As in submitTrip, submit is pressed twice and the confirmation comes after the second
        // press.
        press(add, R.id.btnSubmit);
        press(add, R.id.btnSubmit);
        yes();
        back(add, list);

        Activity appr = approval("MGR001", "Business Trip", "BT/");
        type(appr, R.id.edit_noted, "Budget is closed");
        // The reject button is checked for being shown after a note is typed.
        assertTrue(appr.findViewById(R.id.btn_reject).isShown());
        click(appr, R.id.btn_reject);
        yes();
        waitUntil(appr::isFinishing);
        // The newest trip is taken as the last entry of the store's business_trips collection. Its
        // status must be "3", the code that the requester's detail then shows as REJECTED.
        JsonArray trips = server.store.coll("business_trips");
        assertEquals("3", trips.get(trips.size() - 1).getAsJsonObject().get("status").getAsString());
        login("EMP001");
        list = open(BusinessTripActivity.class, null);
        clickText(list.getWindow().getDecorView(), "BT/");
        Activity detail = next(list);
        assertTrue(shows(detail, "REJECTED"));
    }

    @Test
    public void claimDropsARejectedStartDateAndKeepsSubmitForAValidTab() {
        Activity list = submitTrip("EMP001");
        Activity appr = approval("MGR001", "Business Trip", "BT/");
        click(appr, R.id.btn_approve);
        yes();
        waitUntil(appr::isFinishing);

        login("EMP001");
        list = open(BusinessTripActivity.class, null);
        View root = list.getWindow().getDecorView();
        // The test waits for a visible view whose text is exactly Claim. find would also match
        // part of Claim Detail, hence exact.
        waitUntil(() -> exact(root, "Claim") != null);
        exact(root, "Claim").performClick();
        Activity detail = next(list);
        // Here the claim is opened from the detail's claim button, not from the list.
        press(detail, R.id.btn_claim);
        FragmentActivity claim = (FragmentActivity) next(detail);
        View submit = claim.findViewById(R.id.btnSubmit);
        View daily = page(claim, ClaimDailyBusinessTripFragment.class);
        // The end date is picked first and is earlier than the start date (day 1 against day 2).
        // The daily range is therefore invalid, and submit stays disabled even with an amount.
        pickDate(claim, daily.findViewById(R.id.edit_end_date), 1);
        pickDate(claim, daily.findViewById(R.id.edit_start_date), 2);
        typeIn(daily, R.id.edit_daily_claimed, "200000");
        assertFalse(submit.isEnabled());

        View acc = page(claim, ClaimAccomodationBusinessTripFragment.class);
        pickDate(claim, acc.findViewById(R.id.edit_accomodation_date), 1);
        choose(acc.findViewById(R.id.edit_accomodation_desc), "Hotel");
        typeIn(acc, R.id.edit_accomodation_claimed, "450000");
        clickIn(acc, R.id.pick_pdf);
        pickFileResult(claim, "hotel.pdf");
        // One complete accommodation entry enables submit while the daily tab is still invalid. A
        // date alone on the meal tab then leaves submit enabled.
        assertTrue(submit.isEnabled());
        View meal = page(claim, ClaimMealBusinessTripFragment.class);
        pickDate(claim, meal.findViewById(R.id.edit_meal_date), 1);
        assertTrue(submit.isEnabled());
    }

    @Test
    public void aTripWithNoApproverOpensItsTripTabInDetail() {
        Activity list = submitTrip("HR001");
        clickText(list.getWindow().getDecorView(), "BT/");
        Activity detail = next(list);
        ((ViewPager2) detail.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        settle();
        assertTrue(shows(detail, "APPROVED") && page((FragmentActivity) detail, TripBusinessTripFragment.class).isShown());
    }

    @Test
    public void anApprovalRestoredAfterItsProcessDiedApprovesFromItsTripTab() {
        submitTrip("EMP001");
        FragmentActivity appr = (FragmentActivity) approval("MGR001", "Business Trip", "BT/");
        ((ViewPager2) appr.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        settle();
        // The saved state is written to a Parcel and read back, as after process death, so writing
        // it fails for any value that cannot be parcelled. setDataPosition(0) rewinds the parcel
        // so createFromParcel reads from the start.
        Bundle state = new Bundle();
        screens.get(appr).saveInstanceState(state);
        Parcel p = Parcel.obtain();
        state.writeToParcel(p, 0);
        p.setDataPosition(0);
        state = Bundle.CREATOR.createFromParcel(p);
        // A new approval activity is built from the same intent with the restored state. Approve
        // is then clicked on its restored trip tab, so that tab must work with the new activity.
        FragmentActivity again = Robolectric.buildActivity(ApprovalBusinessTripActivity.class, appr.getIntent()).setup(state).get();
        settle();
        page(again, TripBusinessTripFragment.class).findViewById(R.id.btnApprove).performClick();
        yes();
        waitUntil(again::isFinishing);
    }

    /** Logs in as nik, submits a trip with the activity filled in, and returns the trip list. */
    private static Activity submitTrip(String nik) {
        login(nik);
        Activity list = open(BusinessTripActivity.class, null);
        click(list, R.id.btnAdd);
        FragmentActivity add = (FragmentActivity) next(list);
        fillActivity(add);
        // Two presses and a confirmation, the same sequence that submits in the tests above.
        press(add, R.id.btnSubmit);
        press(add, R.id.btnSubmit);
        yes();
        back(add, list);
        return list;
    }

    /** The shown view whose text is exactly the given one, unlike find, which matches a part. */
    private static View exact(View v, String text) {
        // A hidden view returns null before its children are searched, so text inside a GONE or
        // INVISIBLE layout never matches. Otherwise the search is depth-first in child order and
        // the first match wins.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = exact(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /**
     * Fills the part of the trip form that, with dates, enables submit: a city picked from the
     * sheet's search for band, a topic, and dates from day 1 to day 3.
     */
    private static void fillActivity(FragmentActivity add) {
        click(add, R.id.ivChooseDestination);
        View city = root(sheet(add, BottomSheetCityFragment.class));
        typeIn(city, R.id.edit_destination, "band");
        clickIn(city, R.id.btn_search);
        pickRow(city, R.id.list_view, "Bandung");
        type(add, R.id.edit_activity_topic, "Client workshop");
        pickDate(add, add.findViewById(R.id.edit_from_date), 1);
        pickDate(add, add.findViewById(R.id.edit_to_date), 3);
    }

    /**
     * Opens the airport sheet with the given button, searches for word and picks the row
     * containing code.
     */
    private static void airport(FragmentActivity add, int button, String word, String code) {
        click(add, button);
        View sheet = root(sheet(add, BottomSheetAirportsFragment.class));
        typeIn(sheet, R.id.edit_airport, word);
        clickIn(sheet, R.id.btn_search);
        pickRow(sheet, R.id.list_view, code);
    }

    /**
     * Returns the view of the first fragment of the given class held directly by the activity's
     * support fragment manager; child fragments are not searched. It fails the test with "no "
     * plus the class name when none is found.
     */
    private static View page(FragmentActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }
}
