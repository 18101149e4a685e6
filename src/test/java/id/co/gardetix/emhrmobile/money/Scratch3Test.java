package id.co.gardetix.emhrmobile.money;

import android.app.Activity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import androidx.fragment.app.FragmentActivity;
import org.junit.Test;
import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.cash_advance.*;

public class Scratch3Test extends MoneyTest {
    @Test
    public void ca() {
        loginAs("EMP001");
        Activity list = open(CashAdvanceActivity.class, null);
        settle();
        show(list);
        click(list, R.id.btn_info);
        settle();
        for (androidx.fragment.app.Fragment f : ((FragmentActivity) list).getSupportFragmentManager().getFragments()) System.out.println("FRAG " + f + " " + (f.getView() != null && find(f.getView(), "5.000.000") != null) + " " + (f.getView() != null && find(f.getView(), "Operational") != null));
        click(list, R.id.fab);
        FragmentActivity add = (FragmentActivity) next(list);
        show(add);
        type(add, R.id.edit_purpose, "Site visit");
        click(add, R.id.select_transfer_bank);
        choose(add.findViewById(R.id.edit_payment_request_type), "Operational");
        type(add, R.id.edit_description, "Fuel and tolls");
        type(add, R.id.edit_amount, "400000");
        show(add);
        click(add, R.id.btn_submit);
        yes();
        settle();
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        back(add, list);
        show(list);
        System.out.println(server.store.coll("cash_advances"));
    }
}
