/*
 * Shows a paged list of the user's overtime requests, with pull-to-refresh, loading of the next
 * page when scrolled to the bottom, and an approval-history bottom sheet on tap. Every load goes
 * through getData, which records in isReload whether it is a full reload and asks
 * OvertimeViewModel for page 1 or the page after currentPage. Three LiveData observers, registered
 * in observableChanges before the first load, switch the loading indicators, hand each page to
 * OvertimeAdapter and show errors. The scroll listener and the observers share currentPage,
 * totalPage, isReload and isWaiting, and the last response's form type goes to both the adapter
 * and the bottom sheet.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.adapters.OvertimeAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetOvertimeApprovalHistoryFragment;
import id.co.gardetix.emhrmobile.fragments.BaseFragment;
import id.co.gardetix.emhrmobile.interfaces.WaitingRequestChangeListener;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.HistoryApprovalOvertime;
import id.co.gardetix.emhrmobile.models.Overtime;
import id.co.gardetix.emhrmobile.models.OvertimeResponse;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.OvertimeViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.List;

import javax.inject.Inject;

public class RequestOvertimeFragment extends BaseFragment implements OvertimeAdapter.OnItemClickListener {

    /**
     * Assigned by getDeps().inject(this) in onCreateView; it must be set before init, which passes
     * it to ViewModelFactory.
     */
    @Inject
    public Service service;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.success_layout)
    View successLayout;
    @BindView(R.id.error_layout)
    View errorLayout;
    @BindView(R.id.txtError)
    TextView txtError;

    @BindView(R.id.img_empty)
    ImageView imgEmpty;

    @BindView(R.id.btnReload)
    Button btnReload;

    @BindView(R.id.progress_circular)
    ProgressBar progressCircular;

    @BindView(R.id.shimmer)
    ShimmerFrameLayout shimmer;

    /**
     * Both are overwritten from each response; starting both at 1 keeps the scroll listener from
     * paging (1 > 1 is false) until a response reports more pages.
     */
    Integer currentPage = 1;
    Integer totalPage = 1;

    /**
     * Remembers whether the request in flight is a full reload, so the observers know whether to
     * show the shimmer and whether an error fills the screen.
     */
    private boolean isReload;
    /**
     * True while the view model reports loading; the scroll listener checks it so a second
     * next-page request is not sent while one is running.
     */
    boolean isWaiting = false;

    OvertimeAdapter adapter;

    BottomSheetOvertimeApprovalHistoryFragment bottomSheetApproval;
    private OvertimeViewModel overtimeViewModel;

    /**
     * Sent unchanged as the status argument of every request; nothing in this class changes it.
     */
    String status = "[1]";
    String token;

    private WaitingRequestChangeListener listener;
    private int tabPos;

    /**
     * Stays 0 until the first response arrives, then holds that response's value for the adapter
     * and the bottom sheet.
     */
    private int overtimeFormType = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_request_overtime, container, false);
        ButterKnife.bind(this, view);

        if (getActivity() != null) {
            // Hawk has to be initialised before init reads the token from it.
            Hawk.init(getActivity()).build();
        }

        // Injection comes before init because init builds the view model factory from service.
        getDeps().inject(this);
        init();
        return view;
    }

    /**
     * A reload always asks for page 1, and anything else asks for the page after the last one
     * received: with currentPage 2, page 3 is requested. The flag is stored first so the observers
     * can tell which kind of load produced their callback.
     */
    private void getData(boolean isReload){
        this.isReload = isReload;

        int page = 1;
        if(!isReload){
            page = currentPage + 1;
        }
        overtimeViewModel.getOvertime(token, null, page, status, null);
    }

    public void init() {

        token = Hawk.get("token");

        // Without an activity it returns right after reading the token, so no view model, adapter
        // or listeners are set up and nothing is loaded.
        if (getActivity() == null) {
            return;
        }

        // The provider is scoped to this fragment, so the same view model and its LiveData are
        // returned for as long as the fragment's ViewModelStore lives.
        overtimeViewModel = new ViewModelProvider(this,
                new ViewModelFactory(getActivity().getApplication(), service))
                .get(OvertimeViewModel.class);

        observableChanges();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(16, 0));

        adapter = new OvertimeAdapter(getContext(), this);
        adapter.setHasDetail(false);

        recyclerView.setAdapter(adapter);

        // diff is the distance in pixels between the bottom of the last child and the bottom of
        // the visible area, so only an exact 0 means the end was reached. Example: child bottom
        // 2000, height 800, scrollY 1200 gives 0; with totalPage 3, currentPage 2 and no load
        // running, page 3 is requested.
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // calculate diff
            int diff = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1).getBottom()
                    - (nestedScrollView.getHeight() + nestedScrollView.getScrollY());
            if (diff == 0) {
                if (totalPage > currentPage) {
                    if (!isWaiting) {
                        getData(false);
                    }
                }
            }
        });

        // One sheet instance is reused for every tapped item and is refilled before each showing.
        bottomSheetApproval = new BottomSheetOvertimeApprovalHistoryFragment();

        swipe.setOnRefreshListener(() -> getData(true));

        // The first load counts as a reload, so it shows the shimmer and any error fills the
        // screen.
        getData(true);
    }

    private void observableChanges() {
        overtimeViewModel.isLoading.observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean) {
                errorLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);

                isWaiting = true;
                // The swipe spinner is hidden as soon as loading starts because the shimmer or the
                // bottom progress bar takes over.
                swipe.setRefreshing(false);
                // A reload hides the list behind the shimmer. A next-page load keeps the list and
                // shows the progress bar below it, posting the scroll so it runs after the bar has
                // been laid out.
                if (isReload) {
                    recyclerView.setVisibility(View.GONE);
                    shimmer.setVisibility(View.VISIBLE);
                    shimmer.startShimmer();
                } else {
                    progressCircular.setVisibility(View.VISIBLE);
                    nestedScrollView.post(() -> nestedScrollView.fullScroll(NestedScrollView.FOCUS_DOWN));
                }
            } else {
                // When loading ends the list comes back and both indicators are hidden, whether
                // the request succeeded or failed.
                isWaiting = false;
                recyclerView.setVisibility(View.VISIBLE);
                progressCircular.setVisibility(View.GONE);
                shimmer.setVisibility(View.GONE);
                shimmer.stopShimmer();
            }
        });

        overtimeViewModel.overtime.observe(getViewLifecycleOwner(), response -> {
            successLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);

            // The page numbers the server reports drive the next scroll-triggered request.
            currentPage = response.getData().getCurrentPage();
            totalPage = response.getData().getTotalPage();

            overtimeFormType = response.getData().getOvertimeFormType();

            List<Overtime> items = response.getData().getOvertimes();
            // Whether the response is page 1 tells the adapter whether to replace the list or
            // append to it.
            adapter.setData(items, Util.compare(currentPage, 1), overtimeFormType);

            //update notif
            if (listener != null) {
                // Reports the response's total count under the overtime menu and this fragment's
                // tab; nothing is sent if setListener was never called.
                listener.onWaitingRequestChanged(MenuConfig.MENU_OVERTIME, tabPos, response.getData().getTotalData());
            }

        });

        overtimeViewModel.errorMessage.observe(getViewLifecycleOwner(), response -> {
            // A failed next-page load only shows a snackbar and keeps the rows already loaded. A
            // failed reload, or any failure while detached from an activity, replaces the content
            // with the error layout and a reload button.
            if (!isReload && getActivity() != null) {
                // show error
                Util.showSnackbar((AppCompatActivity) getActivity(), response.getMessage());
            } else {
                successLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);

                imgEmpty.setVisibility(View.GONE);
                btnReload.setVisibility(View.VISIBLE);

                txtError.setText(response.getMessage());
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onEmpty() {
        successLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);

        imgEmpty.setVisibility(View.VISIBLE);
        btnReload.setVisibility(View.GONE);

        txtError.setText("No Overtime yet!");
    }

    @Override
    public void onClick(Overtime overtime) {
        List<HistoryApprovalOvertime> items = overtime.getHistoryApproval();
        bottomSheetApproval.setHistoryApprovalList(items, overtimeFormType);
        bottomSheetApproval.setStatusClaim(overtime.getStatusClaim());
        if (getActivity() != null) {
            Util.showBottomSheet(getActivity(), bottomSheetApproval);
        }
    }

    /**
     * Long presses are ignored.
     */
    @Override
    public void onLongPress(Overtime overtime) {

    }

    /**
     * The reload button always loads page 1 again as a full reload.
     */
    @OnClick(R.id.btnReload)
    public void reload() {
        getData(true);
    }

    /**
     * The listener and tab index are read on every data callback, so they must be set before a
     * response arrives for its count to be reported.
     */
    public void setListener(WaitingRequestChangeListener listener, int tabPos) {
        this.listener = listener;
        this.tabPos = tabPos;
    }
}
