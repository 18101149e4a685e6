/*
 * Supplies the "other items" pieces of the shared business-trip claim page: its layout, the
 * "other" totals key, the trip's fourth subtotal pair, and a ClaimOtherAdapter over the trip's
 * others list. Unlike the meal page, each row has a single attachment, so picked files always go
 * to setFile for row currentPos. Methods using adapter need createAdapter to have run first.
 */
package id.co.gardetix.emhrmobile.fragments;

import androidx.recyclerview.widget.RecyclerView;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.business_trip.ClaimBusinessTripActivity;
import id.co.gardetix.emhrmobile.adapters.ClaimOtherAdapter;
import id.co.gardetix.emhrmobile.models.BusinessTrip;
import id.co.gardetix.emhrmobile.models.Others;

import java.io.File;

/**
 * Claim form page for the other claimed items of a business trip ("create", "detail" or
 * "approval").
 */
public class ClaimOtherBusinessTripFragment extends ClaimItemBusinessTripFragment implements ClaimOtherAdapter.OnItemClickListener {
    /**
     * Null until createAdapter runs, which hasAdapter checks.
     */
    ClaimOtherAdapter adapter;

    public ClaimOtherBusinessTripFragment() {
    }

    public ClaimOtherBusinessTripFragment(BusinessTrip businessTrip, String type) {
        super(businessTrip, type);
    }

    @Override
    int layout() {
        return R.layout.fragment_claim_other;
    }

    @Override
    String totalKey() {
        return "other";
    }

    @Override
    Integer subTotalClaimed() {
        return businessTrip.getSubTotal4();
    }

    @Override
    Integer subTotalApproved() {
        return businessTrip.getSubTotal4Disetujui();
    }

    @Override
    RecyclerView.Adapter<?> createAdapter(boolean claim) {
        // A claim gives editable TYPE_CLAIM rows and anything else gives TYPE_DETAIL_CETAIL. The
        // trip's others pass through the inherited items helper with a fresh Others.
        adapter = new ClaimOtherAdapter(getActivity(), businessTrip, items(businessTrip.getOthers(), new Others()),
                claim ? ClaimOtherAdapter.TYPE_CLAIM : ClaimOtherAdapter.TYPE_DETAIL_CETAIL, type, this);
        return adapter;
    }

    @Override
    boolean hasAdapter() {
        return adapter != null;
    }

    @Override
    void addAdapterItem() {
        adapter.addItem();
    }

    @Override
    void deleteAdapterItem(int position) {
        adapter.deleteItem(position);
    }

    @Override
    void setAdapterFile(File file, String fileType) {
        // There is no slot choice here: the file always targets the row at the inherited
        // currentPos.
        adapter.setFile(currentPos, file, fileType);
    }

    @Override
    void reportForm() {
        // Reports the rows and the isSubmit and isChange flags through onFormOthers.
        callback.onFormOthers(adapter.getItems(), isSubmit, isChange);
    }

    @Override
    void setError(ClaimBusinessTripActivity activity, boolean hasError) {
        activity.setErrorOther(hasError);
    }

    @Override
    public void onClickOther(Others item) {
        // The item goes in the third history argument, and the first two stay null.
        showHistory(null, null, item);
    }

    @Override
    public void onClickDelete(Others item, int position) {
        confirmDelete(position);
    }
}
