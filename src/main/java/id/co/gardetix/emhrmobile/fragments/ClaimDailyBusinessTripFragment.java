/*
 * Fills the hooks of ClaimItemBusinessTripFragment for the daily-allowance tab: the daily layout,
 * the "daily" total key, the trip's third subtotal pair and a ClaimDailyAdapter. The base class
 * drives the flow. This class forwards adding, deleting and attaching files to the adapter,
 * reports the items through onFormDailies, and answers row clicks with the history popup or a
 * delete confirmation.
 */
package id.co.gardetix.emhrmobile.fragments;

import androidx.recyclerview.widget.RecyclerView;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.business_trip.ClaimBusinessTripActivity;
import id.co.gardetix.emhrmobile.adapters.ClaimDailyAdapter;
import id.co.gardetix.emhrmobile.models.BusinessTrip;
import id.co.gardetix.emhrmobile.models.Daily;
import id.co.gardetix.emhrmobile.network.Service;

import java.io.File;

import javax.inject.Inject;

/**
 * Claim form page for the daily allowance items of a business trip ("create", "detail" or
 * "approval").
 */
public class ClaimDailyBusinessTripFragment extends ClaimItemBusinessTripFragment implements ClaimDailyAdapter.OnItemClickListener {
    /**
     * This field is filled by getDeps().inject(this) in inject(), which the base class calls at
     * the start of init.
     */
    @Inject
    public Service service;
    ClaimDailyAdapter adapter;

    public ClaimDailyBusinessTripFragment() {
    }

    public ClaimDailyBusinessTripFragment(BusinessTrip businessTrip, String type) {
        super(businessTrip, type);
    }

    @Override
    void inject() {
        getDeps().inject(this);
    }

    @Override
    int layout() {
        return R.layout.fragment_claim_daily;
    }

    @Override
    String totalKey() {
        return "daily";
    }

    @Override
    Integer subTotalClaimed() {
        return businessTrip.getSubTotal3();
    }

    @Override
    Integer subTotalApproved() {
        return businessTrip.getSubTotal3Disetujui();
    }

    @Override
    RecyclerView.Adapter<?> createAdapter(boolean claim) {
        // items() supplies the trip's dailies or a list holding one blank Daily. A claim value of
        // true selects TYPE_CLAIM, otherwise TYPE_DETAIL_CETAIL, and type is passed through
        // unchanged.
        adapter = new ClaimDailyAdapter(getActivity(), businessTrip, items(businessTrip.getDailies(), new Daily()),
                claim ? ClaimDailyAdapter.TYPE_CLAIM : ClaimDailyAdapter.TYPE_DETAIL_CETAIL, type, this);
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
        // currentPos is the row saved by the last onRequestCamera, onRequestGallery or
        // onRequestPdf call.
        adapter.setFile(currentPos, file, fileType);
    }

    @Override
    void reportForm() {
        // The items go out together with the current submit and change flags.
        callback.onFormDailies(adapter.getItems(), isSubmit, isChange);
    }

    @Override
    void setError(ClaimBusinessTripActivity activity, boolean hasError) {
        activity.setErrorDaily(hasError);
    }

    @Override
    public void onClickDaily(Daily item) {
        // Only the daily slot of the history popup is filled.
        showHistory(null, item, null);
    }

    @Override
    public void onClickDelete(Daily item, int position) {
        confirmDelete(position);
    }
}
