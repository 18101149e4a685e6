/*
 * Shows one page at a time of recruitment requests for the status given at creation, inside a
 * scroll view with pull-to-refresh. init creates the view model, attaches three observers, sets up
 * the list and asks for page 1. getData sends the request; the loading observer switches between a
 * shimmer for a full reload and a bottom spinner for a next page, the response observer updates
 * paging state and fills the adapter, and the error observer shows a snackbar or the error layout.
 * The isReload and isWaiting flags carry state from each request to these observers. Tapping a row
 * opens a detail bottom sheet whose submit reloads the list.
 */
package id.co.gardetix.emhrmobile.fragments.approval;

import android.annotation.SuppressLint;
import android.content.Intent;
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

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.adapters.RecruitmentRequestApprovalAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetDetailRecruitmentRequest;
import id.co.gardetix.emhrmobile.fragments.BaseFragment;
import id.co.gardetix.emhrmobile.interfaces.WaitingApprovalChangeListener;
import id.co.gardetix.emhrmobile.models.RecruitmentRequest;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.RecruitmentViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.List;

import javax.inject.Inject;

public class ApprovalRecruitmentRequestFragment extends BaseFragment implements RecruitmentRequestApprovalAdapter.OnItemClickListener,
        BottomSheetDetailRecruitmentRequest.DetailRecruitmentRequestCallback{

    /**
     * Request code checked in onActivityResult; a result under it that carries data reloads the
     * list from page 1.
     */
    private static final int LAUNCH_APPROVAL_RECRUITMENT_REQUEST = 88;

    RecruitmentRequestApprovalAdapter adapter;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    @BindView(R.id.success_layout)
    View successLayout;

    @BindView(R.id.error_layout)
    View errorLayout;

    @BindView(R.id.txt_error)
    TextView txtError;

    @BindView(R.id.img_empty)
    ImageView imgEmpty;

    @BindView(R.id.btn_reload)
    Button btnReload;

    @BindView(R.id.progress_circular)
    ProgressBar progressCircular;

    @BindView(R.id.shimmer)
    ShimmerFrameLayout shimmer;

    @Inject public Service service;

    /**
     * Paging state taken from each response; while totalPage is greater than currentPage,
     * scrolling to the bottom fetches another page.
     */
    Integer currentPage = 1, totalPage = 1;
    /**
     * True while a request is loading, so the scroll listener does not start a second page request
     * on top of one already in flight.
     */
    boolean isWaiting = false;
    /**
     * Remembers whether the request in flight is a full reload, because the loading and error
     * observers branch on it after the call returns.
     */
    private boolean isReload;
    /**
     * Sent with every page request and passed on to the detail bottom sheet.
     */
    private String status = "ongoing";
    private RecruitmentViewModel recruitmentViewModel;
    /**
     * Optional; when set, each response reports its total count under the recruitment menu
     * together with tabPos.
     */
    private WaitingApprovalChangeListener listener;
    private int tabPos;
    BottomSheetDetailRecruitmentRequest bottomSheetDetailRecruitmentRequest;

    public ApprovalRecruitmentRequestFragment(String status) {
        this.status = status;
        // Kept in the arguments too, as the system restores the fragment through the no-argument
        // constructor and gives it back only its arguments.
        Bundle arguments = new Bundle();
        arguments.putString("status", status);
        setArguments(arguments);
    }

    public ApprovalRecruitmentRequestFragment() {

    }

    /**
     * A reload always asks for page 1; otherwise the page after the last one received is asked
     * for. Example: currentPage 2 gives page 3, and the response then sets currentPage to 3.
     */
    private void getData(boolean isReload){
        this.isReload = isReload;

        int page;
        if (!isReload){
            page = currentPage + 1;
        }else{
            page = 1;
        }

        recruitmentViewModel.getRecruitmentRequestApproval(token, page, status);
    }

    private void init(){

        // Without an activity there is no Application for the factory, so nothing is set up and no
        // data is loaded.
        if (getActivity() == null){
            return;
        }

        // The factory hands the injected service to the view model, so injection must already have
        // run when this line is reached.
        recruitmentViewModel = new ViewModelProvider(this, new ViewModelFactory(getActivity().getApplication(), service)).get(RecruitmentViewModel.class);

        observableChanges();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(16,0));

        adapter = new RecruitmentRequestApprovalAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);

        // Load the next page once the list is scrolled to the bottom
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
           // Gap between the bottom of the scroll view's last child and the bottom of the visible
           // area; it is zero only when scrolled fully down. Example: child bottom 2000, view
           // height 800, scrollY 1200 gives 0.
           if (nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1).getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY()) == 0){
               if (totalPage > currentPage){
                   if (!isWaiting)
                       getData(false);
               }
           }
        });

        // Pull-to-refresh always restarts from page 1.
        swipe.setOnRefreshListener(() -> getData(true));

        // The first load counts as a reload, so it is shown with the shimmer.
        getData(true);
    }

    private void observableChanges() {
        // getData sets isReload before each request, and that flag decides here between the
        // full-list shimmer and the bottom spinner.
        recruitmentViewModel.isLoadingRecruitmentRequest.observe(getViewLifecycleOwner(), ifIsLoading -> {
            if (ifIsLoading){
                errorLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);
                isWaiting = true;
                // The pull indicator is stopped as soon as loading starts, since the shimmer or
                // spinner shows progress instead.
                swipe.setRefreshing(false);
                if (isReload){
                    recyclerView.setVisibility(View.GONE);
                    shimmer.setVisibility(View.VISIBLE);
                    shimmer.startShimmer();
                }else{
                    progressCircular.setVisibility(View.VISIBLE);
                    // Posted so the scroll runs after the spinner has been laid out, which keeps
                    // the spinner in view at the bottom.
                    nestedScrollView.post(() -> nestedScrollView.fullScroll(View.FOCUS_DOWN));
                }
            }else{
                // Clearing isWaiting lets the scroll listener request further pages again.
                isWaiting = false;
                recyclerView.setVisibility(View.VISIBLE);
                progressCircular.setVisibility(View.GONE);
                shimmer.setVisibility(View.GONE);
                shimmer.stopShimmer();
            }
        });

        recruitmentViewModel.recruitmentRequestResponseMutableLiveData.observe(getViewLifecycleOwner(), response -> {
            successLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            // Paging state follows what the server reports, not the page number that was asked
            // for.
            currentPage = response.getData().getCurrentPage();
            totalPage = response.getData().getTotalPage();

            final List<RecruitmentRequest> recruitmentRequests = response.getData().getRecruitmentRequests();

            // With a page 1 response the adapter is given the fresh page as a whole; otherwise the
            // page is passed as a further page.
            adapter.setData(recruitmentRequests, Util.compare(currentPage, 1));

            // The count sent is the total from the response, not the number of rows loaded so far.
            if (listener != null)
                listener.onWaitingApprovalChanged(MenuConfig.MENU_RECRUITMENT, tabPos, response.getData().getTotalData());
        });

        recruitmentViewModel.errorMessageRecruitmentRequest.observe(getViewLifecycleOwner(), message -> {
            // A failed next-page load keeps the rows already shown and only shows a snackbar; a
            // failed reload, or any failure with no activity, swaps the list for the error layout
            // with a reload button.
            if (!isReload && getActivity() != null){
                Util.showSnackbar((AppCompatActivity) getActivity(), message.getMessage());
            }else{
                successLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                imgEmpty.setVisibility(View.GONE);
                btnReload.setVisibility(View.VISIBLE);
                txtError.setText(message.getMessage());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; a matching request code with non-null data is enough to
        // show the message and reload.
        if (requestCode == LAUNCH_APPROVAL_RECRUITMENT_REQUEST && data != null){
            String message = data.getStringExtra("message");
            if (message != null){
                if (getActivity() != null)
                    Util.showSnackbar((AppCompatActivity) getActivity(), message);
            }
            getData(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_approval_recruitment_request, container, false);
        // Views are bound and the service injected before init, which uses both; status is read
        // from the arguments first as well, since getData sends it.
        ButterKnife.bind(this, view);
        getDeps().inject(this);
        if (getArguments() != null) status = getArguments().getString("status");
        init();
        return view;
    }

    @OnClick(R.id.btn_reload)
    public void reload() {
        getData(true);
    }

    @Override
    public void onClick(RecruitmentRequest recruitmentRequest) {
        // A new sheet is made for each tap, with this fragment as its callback so that onSubmit
        // can reload the list.
        bottomSheetDetailRecruitmentRequest = new BottomSheetDetailRecruitmentRequest();
        bottomSheetDetailRecruitmentRequest.setCallback(this);
        bottomSheetDetailRecruitmentRequest.setData(recruitmentRequest, status, -1);
        if (!bottomSheetDetailRecruitmentRequest.isAdded() && getActivity() != null){
            bottomSheetDetailRecruitmentRequest.show(getActivity().getSupportFragmentManager(), bottomSheetDetailRecruitmentRequest.getTag());
        }
    }

    /**
     * Empty-state view: the list is hidden and so is the reload button, as an empty result is not
     * an error to retry.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onEmpty() {
        successLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        imgEmpty.setVisibility(View.VISIBLE);
        btnReload.setVisibility(View.GONE);
        txtError.setText("No Recruitment Request yet!");
    }

    @Override
    public void onLongPress(RecruitmentRequest recruitmentRequest) {

    }

    /**
     * After a submit from the detail sheet, any message is shown and the list reloads from page 1.
     */
    @Override
    public void onSubmit(String message) {
        if (message != null){
            if (getActivity() != null)
                Util.showSnackbar((AppCompatActivity) getActivity(), message);
        }
        getData(true);
    }

    @Override
    public void onError(String message) {

    }

    /**
     * tabPosition is sent back with each count report so the receiver can tell which tab the count
     * belongs to.
     */
    public void setListener(WaitingApprovalChangeListener listener, int tabPosition) {
        this.listener = listener;
        this.tabPos = tabPosition;
    }
}
