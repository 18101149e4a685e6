package id.co.gardetix.emhrmobile.money;

import android.app.Activity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import org.junit.Test;
import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.business_trip.*;
import id.co.gardetix.emhrmobile.bottomsheets.*;

public class ScratchTest extends MoneyTest {
    @Test
    public void explore() {
        loginAs("EMP001");
        Activity list = open(BusinessTripActivity.class, null);
        settle();
        click(list, R.id.btnAdd);
        FragmentActivity add = (FragmentActivity) next(list);
        click(add, R.id.ivChooseDestination);
        DialogFragment city = sheet(add, BottomSheetCityFragment.class);
        typeIn(root(city), R.id.edit_destination, "band");
        clickIn(root(city), R.id.btn_search);
        pickRow(root(city), R.id.list_view, "Bandung");
        type(add, R.id.edit_activity_topic, "Client workshop");
        pickDate(add, add.findViewById(R.id.edit_from_date), 1);
        pickDate(add, add.findViewById(R.id.edit_to_date), 3);
        type(add, R.id.edit_cash_collection, "500000");
        pickDate(add, add.findViewById(R.id.edit_request_date), 0);
        click(add, R.id.btnSubmit);
        settle();
        click(add, R.id.ivChooseTo);
        DialogFragment ap = sheet(add, BottomSheetAirportsFragment.class);
        typeIn(root(ap), R.id.edit_airport, "den");
        clickIn(root(ap), R.id.btn_search);
        pickRow(root(ap), R.id.list_view, "DPS");
        click(add, R.id.ivChooseFrom);
        typeIn(root(ap), R.id.edit_airport, "jak");
        clickIn(root(ap), R.id.btn_search);
        pickRow(root(ap), R.id.list_view, "CGK");
        settle();
        click(add, R.id.btnSubmit);
        yes();
        back(add, list);
        show(list);
        Activity appr = approval("MGR001", "Business Trip", "BT/");
        show(appr);
        click(appr, R.id.btn_approve);
        yes();
        settle();
        loginAs("EMP001");
        list = open(BusinessTripActivity.class, null);
        settle();
        show(list);
        appr = approval("HR001", "Business Trip", "BT/");
        click(appr, R.id.cb_already_transfer);
        click(appr, R.id.select_transfer);
        click(appr, R.id.select_file);
        pickFile(appr, android.content.DialogInterface.BUTTON_NEGATIVE, "proof.png");
        show(appr);
        click(appr, R.id.btn_transfer);
        settle();
        loginAs("EMP001");
        list = open(BusinessTripActivity.class, null);
        settle();
        show(list);
        clickText(list.getWindow().getDecorView(), "Claim");
        Activity claim = next(list);
        show(claim);
    }
}
