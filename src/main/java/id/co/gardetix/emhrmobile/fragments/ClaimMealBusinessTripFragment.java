/*
 * Supplies the meal-allowance pieces of the shared business-trip claim page: its layout, the
 * "meal" totals key, the trip's second subtotal pair, and a ClaimMealAdapter built over the trip's
 * allowances. Every method that touches adapter needs createAdapter to have run first, and
 * hasAdapter reports whether it has. A row's attachment request carries a slot, which is kept in
 * fileSlot before the inherited pick handler runs. setAdapterFile later reads that slot to route
 * the chosen file into the matching part of the row at currentPos.
 */
package id.co.gardetix.emhrmobile.fragments;

import androidx.recyclerview.widget.RecyclerView;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.business_trip.ClaimBusinessTripActivity;
import id.co.gardetix.emhrmobile.adapters.ClaimMealAdapter;
import id.co.gardetix.emhrmobile.models.BusinessTrip;
import id.co.gardetix.emhrmobile.models.Allowance;
import id.co.gardetix.emhrmobile.network.Service;

import java.io.File;

import javax.inject.Inject;

/**
 * Claim form page for the meal allowance items of a business trip ("create", "detail" or
 * "approval").
 */
public class ClaimMealBusinessTripFragment extends ClaimItemBusinessTripFragment implements ClaimMealAdapter.OnItemClickListener {
    /**
     * Filled by inject(), through getDeps().inject(this).
     */
    @Inject
    public Service service;
    /**
     * Null until createAdapter runs; replaced each time createAdapter is called.
     */
    ClaimMealAdapter adapter;
    /**
     * Slot of the pending attachment pick: "morning", "afternoon" or "evening".
     */
    private String fileSlot;

    public ClaimMealBusinessTripFragment() {
    }

    public ClaimMealBusinessTripFragment(BusinessTrip businessTrip, String type) {
        super(businessTrip, type);
    }

    @Override
    void inject() {
        // Fills this fragment's @Inject fields, such as service.
        getDeps().inject(this);
    }

    @Override
    int layout() {
        return R.layout.fragment_claim_meal;
    }

    @Override
    String totalKey() {
        return "meal";
    }

    @Override
    Integer subTotalClaimed() {
        return businessTrip.getSubTotal2();
    }

    @Override
    Integer subTotalApproved() {
        return businessTrip.getSubTotal2Disetujui();
    }

    @Override
    RecyclerView.Adapter<?> createAdapter(boolean claim) {
        // When claim is true the rows are editable (TYPE_CLAIM); otherwise they use
        // TYPE_DETAIL_CETAIL. The trip's allowances go through the inherited items helper together
        // with a fresh Allowance.
        adapter = new ClaimMealAdapter(getActivity(), businessTrip, items(businessTrip.getAllowances(), new Allowance()),
                claim ? ClaimMealAdapter.TYPE_CLAIM : ClaimMealAdapter.TYPE_DETAIL_CETAIL, type, this);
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
        // A null or unmatched fileSlot falls through to the plain setFile. For example,
        // onRequestGallery(2, "evening") stores "evening", so the returned file lands in the
        // evening slot of row currentPos. fileSlot is not cleared here and keeps the last slot.
        if ("morning".equals(fileSlot)) adapter.setFileMorning(currentPos, file, fileType);
        else if ("afternoon".equals(fileSlot)) adapter.setFileAfternoon(currentPos, file, fileType);
        else if ("evening".equals(fileSlot)) adapter.setFileEvening(currentPos, file, fileType);
        else adapter.setFile(currentPos, file, fileType);
    }

    @Override
    void reportForm() {
        // Hands the adapter's current rows and the inherited isSubmit and isChange flags to the
        // host through onFormAllowances.
        callback.onFormAllowances(adapter.getItems(), isSubmit, isChange);
    }

    @Override
    void setError(ClaimBusinessTripActivity activity, boolean hasError) {
        activity.setErrorMeal(hasError);
    }

    @Override
    public void onClickHistory(Allowance item) {
        // The allowance goes in the first history argument; the other two stay null.
        showHistory(item, null, null);
    }

    @Override
    public void onClickDelete(Allowance item, int position) {
        confirmDelete(position);
    }

    @Override
    public void onRequestCamera(int position, String type) {
        // The slot must be stored before delegating, because setAdapterFile reads it once the
        // picked file comes back.
        fileSlot = type;
        onRequestCamera(position);
    }

    @Override
    public void onRequestGallery(int position, String type) {
        fileSlot = type;
        onRequestGallery(position);
    }

    @Override
    public void onRequestPdf(int position, String type) {
        fileSlot = type;
        onRequestPdf(position);
    }
}
