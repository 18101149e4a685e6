/*
 * Shows the user's medical requests as a paged list with pull-to-refresh, scroll-to-load-more, a
 * shimmer placeholder, an error or empty panel, and an approval-history sheet for each item.
 * onCreateView binds the views, injects service and then calls init, which builds the view model,
 * registers the observers and asks for page one. getData records whether a request is a reload and
 * picks the page, and the loading and error observers read that flag to choose between
 * shimmer and bottom spinner, and between a full error panel and a snackbar. isWaiting,
 * currentPage and totalPage are shared by the scroll listener and the observers to stop duplicate
 * page loads.
 */
package id.co.gardetix.emhrmobile.fragments.request;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import id.co.gardetix.emhrmobile.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.adapters.MedicalAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetApprovalHistoryFragment;
import id.co.gardetix.emhrmobile.fragments.BaseFragment;
import id.co.gardetix.emhrmobile.interfaces.WaitingRequestChangeListener;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.HistoryApprovalMedical;
import id.co.gardetix.emhrmobile.models.Medical;
import id.co.gardetix.emhrmobile.models.MedicalResponse;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.MedicalViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.List;

import javax.inject.Inject;

public class RequestMedicalFragment extends BaseFragment implements MedicalAdapter.OnItemClickListener {

    MedicalAdapter adapter;
    private MedicalViewModel medicalViewModel;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.successLayout)
    View successLayout;
    @BindView(R.id.errorLayout)
    View errorLayout;
    @BindView(R.id.txtError)
    TextView txtError;
    @BindView(R.id.imgEmpty)
    ImageView imgEmpty;
    @BindView(R.id.btnReload)
    Button btnReload;
    @BindView(R.id.progress_circular)
    ProgressBar progressCircular;
    @BindView(R.id.shimmer)
    ShimmerFrameLayout shimmer;

    @Inject
    public Service service;

    /**
     * Both start at 1, so totalPage > currentPage is false and scrolling loads nothing until the
     * first response sets real values.
     */
    Integer currentPage = 1, totalPage = 1;
    /**
     * True from the moment loading starts until it ends, which keeps the scroll listener from
     * asking for the next page twice.
     */
    boolean isWaiting = false;
    /**
     * Passed unchanged as the status filter of every getMedical call.
     */
    String status = "[1]";
    BottomSheetApprovalHistoryFragment bottomSheetApproval;
    /**
     * Kind of the latest request: true for page one, false for a later page; the observers read it
     * when loading starts or an error arrives.
     */
    private boolean isReload;
    private int tabPos;
    private WaitingRequestChangeListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_request_medical, container, false);

        ButterKnife.bind(this, v);
        
        // Hawk is set up only while the fragment is attached, since getActivity returns null
        // otherwise.
        if(getActivity() != null){
            Hawk.init(getActivity()).build();
        }

        // Injection has to come before init, because init hands service to the view-model factory.
        getDeps().inject(this);

        init();

        return v;
    }

    public void init() {
        // A detached fragment builds no view model and loads nothing, so the observers and the
        // list stay unset.
        if (getActivity() == null) {
            return;
        }
        ViewModelFactory factory = new ViewModelFactory(getActivity().getApplication(), service);
        medicalViewModel = new ViewModelProvider(this, factory).get(MedicalViewModel.class);

        // Observers are registered before the first getData so the first loading state and
        // response reach the views.
        observableChanges();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(16, 0));
        adapter = new MedicalAdapter(getContext(), this);
        adapter.setHasDetail(false);
        recyclerView.setAdapter(adapter);

        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
            // Zero means the last child's bottom lines up with the visible bottom. For example, a
            // bottom of 2000, a height of 800 and a scroll of 1200 give 0. With currentPage 2 and
            // totalPage 3 that loads page 3, and once currentPage reaches 3 it stops.
            int diff = (view.getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY()));

            if (diff == 0) {
                if (totalPage > currentPage && !isWaiting) {
                    getData(false);
                }
            }
        });

        // One sheet is created here and reused for every tapped item.
        bottomSheetApproval = new BottomSheetApprovalHistoryFragment();

        // Pull-to-refresh and the first load both fetch page one as a reload.
        swipe.setOnRefreshListener(() -> getData(true));
        getData(true);
    }

    private void observableChanges() {
        medicalViewModel.isLoading.observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading) {
                errorLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);
                isWaiting = true;
                // The swipe indicator is dismissed because the fragment shows its own progress
                // views instead.
                swipe.setRefreshing(false);
                // A reload swaps the list for the shimmer. Loading a later page keeps the list and
                // shows a spinner at the bottom, and the scroll is posted so it runs after layout
                // has made room for the spinner.
                if (isReload) {
                    recyclerView.setVisibility(View.GONE);
                    shimmer.setVisibility(View.VISIBLE);
                    shimmer.startShimmer();
                } else {
                    progressCircular.setVisibility(View.VISIBLE);
                    nestedScrollView.post(() -> nestedScrollView.fullScroll(View.FOCUS_DOWN));
                }
            } else {
                isWaiting = false;
                recyclerView.setVisibility(View.VISIBLE);
                progressCircular.setVisibility(View.GONE);
                shimmer.setVisibility(View.GONE);
                shimmer.stopShimmer();
            }
        });

        medicalViewModel.errorMessage.observe(getViewLifecycleOwner(), response -> {
            // A failed reload fills the screen with the error panel and a reload button. A failed
            // later page only shows a snackbar so the loaded items stay visible. Without an
            // activity the snackbar cannot be shown, so the error panel is used.
            if (isReload && getActivity() != null) {
                successLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                imgEmpty.setVisibility(View.GONE);
                btnReload.setVisibility(View.VISIBLE);
                txtError.setText(response.getMessage());
            } else if(getActivity() != null){
                Util.showSnackbar((AppCompatActivity) getActivity(), response.getMessage());
            } else {
                successLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                imgEmpty.setVisibility(View.GONE);
                btnReload.setVisibility(View.VISIBLE);
                txtError.setText(response.getMessage());
            }
        });

        medicalViewModel.medical.observe(getViewLifecycleOwner(), response -> {
            successLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);

            // The response sets the page counters the scroll listener checks, and its page number
            // tells the adapter whether these items form a fresh first page.
            currentPage = response.getData().getCurrentPage();
            totalPage = response.getData().getTotalPage();
            List<Medical> items = response.getData().getMedicals();
            adapter.setData(items, Util.compare(currentPage, 1));
            // The total count is reported only if setListener ran before the response arrived.
            if(listener != null){
                listener.onWaitingRequestChanged(MenuConfig.MENU_MEDICAL, tabPos, response.getData().getTotalData());
            }
        });
    }

    /**
     * A reload always asks for page 1; otherwise the page is currentPage plus one, so after page 2
     * it requests page 3.
     */
    private void getData(boolean isReload) {
        // Stored before the request so the observers see the kind of request they are answering.
        this.isReload = isReload;
        int page = 1;
        if (!isReload) {
            page = currentPage + 1;
        }

        medicalViewModel.getMedical(token, null, page, status);
    }

    /**
     * Called through the adapter's listener interface; it shows the empty image and hides the
     * reload button, since there is nothing to retry.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onEmpty() {
        successLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        imgEmpty.setVisibility(View.VISIBLE);
        btnReload.setVisibility(View.GONE);
        txtError.setText("No Medical Request yet!");
    }

    @Override
    public void onClick(Medical item) {
        // Loads the tapped item's approval history into the shared sheet, which is shown only
        // while an activity is attached.
        List<HistoryApprovalMedical> historyApprovals = item.getHistoryApproval();
        bottomSheetApproval.setHistoryApprovalList(historyApprovals);
        if(getActivity() != null){
            Util.showBottomSheet(getActivity(), bottomSheetApproval);
        }
    }

    @Override
    public void onLongPress(Medical item) {

    }

    /**
     * Bound to the reload button on the error panel; it runs a full reload from page one.
     */
    @OnClick(R.id.btnReload)
    public void reload() {
        getData(true);
    }

    /**
     * tabPos is sent back with each total so the receiver knows which tab the count belongs to.
     */
    public void setListener(WaitingRequestChangeListener listener, int tabPos){
        this.listener = listener;
        this.tabPos = tabPos;
    }
}
