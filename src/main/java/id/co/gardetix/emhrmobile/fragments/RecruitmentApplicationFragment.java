/*
 * Shows the user's recruitment applications as a list that loads one page at a time. onCreateView
 * binds the views and then runs init, which injects Service, reads the token from Hawk, builds
 * RecruitmentViewModel, attaches the observers, sets up the list, and requests page 1. Loading
 * state, page data and errors come back through three LiveData observers, which switch between the
 * shimmer, the bottom spinner, the list and the error layout. The isReload flag, set by each
 * getData call, decides whether an error fills the screen or only shows a snackbar; the page
 * number in a response decides whether it replaces the list or adds to it. Tapping an item opens
 * the detail activity for a result, and any "message" it returns is shown as a toast.
 */
package id.co.gardetix.emhrmobile.fragments;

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
import android.widget.Toast;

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
import id.co.gardetix.emhrmobile.activities.recruitment.DetailRecruitmentApplicationActivity;
import id.co.gardetix.emhrmobile.adapters.RecruitmentApplicationAdapter;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.RecruitmentApplication;
import id.co.gardetix.emhrmobile.models.RecruitmentApplicationResponse;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.RecruitmentViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.List;

import javax.inject.Inject;

public class RecruitmentApplicationFragment extends BaseFragment implements RecruitmentApplicationAdapter.OnItemClickListener {

    /**
     * onActivityResult matches this request code to recognise results coming back from the detail
     * activity.
     */
    private static final int LAUNCH_DETAIL_RECRUITMENT = 89;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.nested_scrollview)
    NestedScrollView nestedScrollView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.success_layout)
    View successLayout;
    @BindView(R.id.error_layout)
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
    /**
     * Both counters are overwritten only by the response observer, and the scroll listener
     * compares them to decide whether more pages exist.
     */
    Integer currentPage = 1;
    Integer totalPage = 1;
    /**
     * Set true while a request is loading, so the scroll listener cannot start a second page
     * request before the current one finishes.
     */
    boolean isWaiting = false;
    @Inject
    public Service service;
    String token;
    /**
     * Passed unchanged to the view model with every request, for both reloads and later pages.
     */
    String status = "[0,1,2,3,4,5]";
    private RecruitmentApplicationAdapter mAdapter;
    /**
     * Remembers the mode of the latest getData call; the observers read it when the answer
     * arrives.
     */
    private boolean isReload;
    private RecruitmentViewModel recruitmentViewModel;

    /**
     * A reload always asks for page 1; otherwise it asks for the page after the last one received.
     * For example, after a response with currentPage 2, getData(false) requests page 3. The local
     * variable hides the field, so the field changes only when the response arrives.
     */
    private void getData(boolean isReload) {
        this.isReload = isReload;
        int currentPage;
        if (!isReload) {
            currentPage = this.currentPage + 1;
        } else {
            currentPage = 1;
        }
        recruitmentViewModel.getRecruitmentApplication(token, null, currentPage, status);
    }


    private void init() {
        if (getActivity() != null) {
            // Hawk is initialised before the Hawk.get call below reads the token.
            Hawk.init(getActivity()).build();
        }

        // Injection has to run before the view model is built, because ViewModelFactory receives
        // the injected service.
        getDeps().
                inject(this);

        token = Hawk.get("token");

        recruitmentViewModel = new ViewModelProvider(this, new ViewModelFactory(getActivity().getApplication(), service)).get(RecruitmentViewModel.class);

        // The observers are attached before the first request is sent at the end of init.
        observableChanges();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(16, 0));
        mAdapter = new RecruitmentApplicationAdapter(getActivity(), this);
        mAdapter.setHasDetail(true);
        recyclerView.setAdapter(mAdapter);

        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            // The last child's bottom minus the viewport's bottom edge is exactly 0 at the end of
            // the scroll. For example, with a bottom of 2000, a height of 800 and scrollY 1200,
            // the result is 0. The next page then loads only if totalPage > currentPage and no
            // request is pending.
            if (nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1).getBottom()
                    - (nestedScrollView.getHeight() + nestedScrollView.getScrollY()) == 0) {
                //scroll view is at bottom

                if (totalPage > currentPage && !isWaiting) {
                    getData(false);
                }
            }
        });

        // Pull-to-refresh reloads from page 1; the refresh indicator is cleared once the loading
        // observer sees true.
        swipe.setOnRefreshListener(() -> {
            getData(true);
        });

        getData(true);
    }

    private void observableChanges() {
        // These observers use the fragment's view as their lifecycle owner.
        recruitmentViewModel.isLoadingRecruitmentApplication.observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean) {
                errorLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);
                isWaiting = true;
                swipe.setRefreshing(false);
                // A reload hides the list behind the shimmer. Paging keeps the list visible and
                // shows the bottom spinner instead.
                if (isReload) {
                    recyclerView.setVisibility(View.GONE);
                    shimmer.setVisibility(View.VISIBLE);
                    shimmer.startShimmer();
                } else {
                    progressCircular.setVisibility(View.VISIBLE);
                    // Posting waits for the layout pass, so the scroll to the bottom also brings
                    // the new spinner into view.
                    nestedScrollView.post(() -> nestedScrollView.fullScroll(View.FOCUS_DOWN));
                }
            } else {
                // When loading ends, isWaiting is cleared so scroll paging can resume, and all
                // loading indicators are hidden.
                isWaiting = false;
                recyclerView.setVisibility(View.VISIBLE);
                progressCircular.setVisibility(View.GONE);
                shimmer.setVisibility(View.GONE);
                shimmer.stopShimmer();
            }
        });

        recruitmentViewModel.recruitmentApplicationResponseMutableLiveData.observe(getViewLifecycleOwner(), recruitmentApplicationResponse -> {
            successLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            // The server's page numbers replace the local ones, so a later getData(false)
            // continues from what was actually returned.
            currentPage = recruitmentApplicationResponse.getData().getCurrentPage();
            totalPage = recruitmentApplicationResponse.getData().getTotalPage();
            List<RecruitmentApplication> recruitmentApplications = recruitmentApplicationResponse.getData().getApplications();
            // Whether the response is page 1 lets the adapter tell a fresh first page from a later
            // page.
            mAdapter.setData(recruitmentApplications, Util.compare(currentPage, 1));
        });

        recruitmentViewModel.errorMessageRecruitmentApplication.observe(getViewLifecycleOwner(), baseResponse -> {
            // When a later page fails, the list already shown stays and only a snackbar appears.
            // When a reload fails, the error layout with a reload button is shown instead.
            if (!isReload) {
                Util.showSnackbar((AppCompatActivity) requireActivity(), baseResponse.getMessage());
            } else {
                successLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                imgEmpty.setVisibility(View.GONE);
                btnReload.setVisibility(View.VISIBLE);
                txtError.setText(baseResponse.getMessage());
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the detail request code is handled, and only when data came back; resultCode is not
        // checked.
        if (requestCode == LAUNCH_DETAIL_RECRUITMENT && data != null) {
            String message = data.getStringExtra("message");
            if (message != null) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Called when the error layout's reload button is clicked, and restarts from page 1.
     */
    @OnClick(R.id.btnReload)
    public void reload() {
        getData(true);
    }

    @Override
    public void onClick(RecruitmentApplication recruitment) {

        // The tapped item is passed as a Serializable under "recruitment". startActivityForResult
        // sends the result back to onActivityResult.
        Intent detail = new Intent(getActivity(), DetailRecruitmentApplicationActivity.class);

        Bundle b = new Bundle();
        b.putSerializable("recruitment", recruitment);
        detail.putExtras(b);
        startActivityForResult(detail, LAUNCH_DETAIL_RECRUITMENT);
    }

    /**
     * Long presses are ignored.
     */
    @Override
    public void onLongPress(RecruitmentApplication recruitment) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onEmpty() {
        successLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        imgEmpty.setVisibility(View.VISIBLE);
        btnReload.setVisibility(View.GONE);
        txtError.setText("No Recruitment Application yet!");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recruitment_application, container, false);
        // The views must be bound before init, because init uses them straight away.
        ButterKnife.bind(this, view);

        init();

        return view;
    }
}
