package id.co.gardetix.emhrmobile.money;

import android.app.Activity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import org.junit.Test;
import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.business_trip.*;
import id.co.gardetix.emhrmobile.fragments.*;

public class Scratch2Test extends MoneyTest {
    static View page(FragmentActivity a, Class<?> t) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (t.isInstance(f)) return f.getView();
        throw new AssertionError();
    }
    @Test
    public void claim() {
        loginAs("EMP001");
        com.google.gson.JsonObject t = hrserver.J.parse("{\"lokasi_kegiatan\":\"Dalam Negeri\",\"tempat_tujuan\":\"Kota Bandung\",\"topik_kegiatan\":\"Client workshop\",\"tanggal_kegiatan_start\":\"2026-12-19\",\"tanggal_kegiatan_end\":\"2026-12-21\",\"tanggal_pengajuan\":\"2026-12-18\",\"tanggal_penyelesaian\":\"2026-12-25\",\"tipe_perjalanan\":\"Sekali Jalan\",\"training_type_id\":\"Business Trip\",\"training_type\":1,\"pengambilan_uang_muka\":500000,\"daily_plafond\":\"300000\",\"meal_plafond\":\"150000\",\"acomodations\":[],\"allowances\":[],\"dailies\":[],\"others\":[],\"user_id\":1,\"user\":{\"id\":1,\"nik\":\"EMP001\",\"name\":\"Budi Santoso\"},\"status\":2,\"history_approval\":[{\"id\":1001,\"approval_id\":\"2\",\"training_id\":1,\"structure_organization_custom_id\":12,\"position\":\"Operations Manager\",\"approval_name\":\"Sari Wijaya\",\"level\":1,\"is_approved\":1,\"note\":\"\"}],\"number\":\"BT/202612/0001\",\"cash_advance_approved\":500000,\"is_transfer\":\"1\",\"is_transfer_claim\":\"0\",\"disbursement\":\"Transfer\"}").getAsJsonObject();
        server.store.insert("business_trips", t);
        Activity list = open(BusinessTripActivity.class, null);
        settle();
        clickText(list.getWindow().getDecorView(), "Claim");
        FragmentActivity claim = (FragmentActivity) next(list);
        View acc = page(claim, ClaimAccomodationBusinessTripFragment.class);
        pickDate(claim, acc.findViewById(R.id.edit_accomodation_date), 1);
        choose(acc.findViewById(R.id.edit_accomodation_desc), "Hotel");
        ((android.widget.EditText) acc.findViewById(R.id.edit_accomodation_claimed)).setText("750000");
        acc.findViewById(R.id.pick_pdf).performClick();
        pickFileResult(claim, "hotel.pdf");
        show(claim);
        click(claim, R.id.btnSubmit);
        yes();
        settle();
        Activity appr = approval("MGR001", "Business Trip", "BT/");
        show(appr);
        click(appr, R.id.btn_claim);
        Activity c2 = next(appr);
        show(c2);
        click(c2, R.id.btn_approve);
        yes();
        back(c2, appr);
        show(appr);
        appr = approval("HR001", "Business Trip", "BT/");
        show(appr);
        click(appr, R.id.btn_claim);
        Activity c3 = next(appr);
        show(c3);
        click(c3, R.id.fab_save_transferred);
        View pop = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        clickIn(pop, R.id.cb_use_claim_adm);
        clickIn(pop, R.id.radioAdminTransfer);
        clickIn(pop, R.id.tvUserChoose);
        pickFile(c3, android.content.DialogInterface.BUTTON_NEUTRAL, "claim-proof.pdf");
        clickIn(pop, R.id.btn_submit_tf);
        yes();
        back(c3, appr);
        System.out.println(server.store.coll("business_trips"));
    }
}
