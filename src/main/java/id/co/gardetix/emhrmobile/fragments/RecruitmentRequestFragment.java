/*
 * Shows the user's recruitment requests as a paged list and lets entitled users start a new
 * request. Paging, pull-to-refresh, the loading and error layouts and the empty state work the
 * same way as in the applications list, and the response's page decides whether data is replaced
 * or appended.
 * init also reads an entitlement flag from Hawk and requests the "create" parameters; the add
 * button stays blocked until those parameters arrive. Item taps fill and show a new detail
 * bottom sheet, and a submit from the add sheet triggers a reload from page 1. Observers are tied
 * to the fragment's view lifecycle.
 */
package id.co.gardetix.emhrmobile.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.adapters.RecruitmentRequestAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetAddRecruitmentRequest;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetDetailRecruitmentRequest;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.RecruitmentRequest;
import id.co.gardetix.emhrmobile.models.RecruitmentRequestParamsResponse;
import id.co.gardetix.emhrmobile.models.RecruitmentRequestResponse;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.RecruitmentViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.List;

import javax.inject.Inject;

public class RecruitmentRequestFragment extends BaseFragment implements RecruitmentRequestAdapter.OnItemClickListener, BottomSheetAddRecruitmentRequest.AddRecruitmentRequestCallback {

    /**
     * onActivityResult compares against this code, but the detail view here is a bottom sheet, not
     * an activity.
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
     * compares them to decide whether to fetch more.
     */
    Integer currentPage = 1;
    Integer totalPage = 1;
    /**
     * Read from Hawk in init; a null or zero value blocks the add sheet with a permission
     * snackbar.
     */
    Integer entitleRecruitment;
    boolean isWaiting = false;
    @Inject
    public Service service;
    String token;
    /**
     * Passed unchanged to getRecruitmentRequest with every page request.
     */
    String status = "[0, 1, 2, 3, 4]";
    /**
     * Stays null until the params observer receives a response, and add_recruitment refuses to
     * open the sheet until then.
     */
    RecruitmentRequestParamsResponse paramsResponse;
    BottomSheetAddRecruitmentRequest bottomSheetAddRecruitmentRequest;
    BottomSheetDetailRecruitmentRequest bottomSheetDetailRecruitmentRequest;
    private RecruitmentRequestAdapter mAdapter;
    private boolean isReload;
    private RecruitmentViewModel recruitmentViewModel;
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;
    /**
     * Static, so every instance of this fragment shares it. It is set true when the add sheet is
     * shown and checked before showing it again.
     */
    public static boolean isadded = false;

    /**
     * A reload always asks for page 1; otherwise it asks for the page after the last one received,
     * e.g. page 4 after a response with currentPage 3. Only the response observer updates the
     * field.
     */
    private void getData(boolean isReload) {
        this.isReload = isReload;
        int currentPage;
        if (!isReload) {
            currentPage = this.currentPage + 1;
        } else {
            currentPage = 1;
        }
        recruitmentViewModel.getRecruitmentRequest(token, null, currentPage, status);
    }


    private void init() {
        if (getActivity() != null) {
            Hawk.init(getActivity()).build();
        }

        getDeps().
                inject(this);

        // Hawk is initialised just above, and injection must come before the view model, whose
        // factory needs service.
        token = Hawk.get("token");
        entitleRecruitment = Hawk.get("entitle_recruitment");

        recruitmentViewModel = new ViewModelProvider(this, new ViewModelFactory(getActivity().getApplication(), service)).get(RecruitmentViewModel.class);

        observableChanges();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(16, 0));
        mAdapter = new RecruitmentRequestAdapter(getActivity(), this);
        mAdapter.setHasDetail(true);
        recyclerView.setAdapter(mAdapter);

        scrollChangedListener = () -> {

            // The last child's bottom minus the viewport's bottom edge is 0 only at the end of the
            // scroll. A next page is requested only when more pages exist and nothing is pending.
            if (nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1).getBottom()
                    - (nestedScrollView.getHeight() + nestedScrollView.getScrollY()) == 0) {
                //scroll view is at bottom

                if (totalPage > currentPage && !isWaiting) {
                    getData(false);
                }
            }
        };
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);

        swipe.setOnRefreshListener(() -> {
            getData(true);
        });

        getData(true);

        // Asks for the parameters the add sheet needs; the result reaches paramsResponse through
        // its observer.
        recruitmentViewModel.getRecruitmentRequestParams(token, "create");
    }

    private void observableChanges() {
        // With the view lifecycle as owner, these observers are removed when the fragment's view
        // is destroyed.
        recruitmentViewModel.isLoadingRecruitmentRequest.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    errorLayout.setVisibility(View.GONE);
                    successLayout.setVisibility(View.VISIBLE);
                    isWaiting = true;
                    swipe.setRefreshing(false);
                    // A reload hides the list behind the shimmer. Paging shows the bottom spinner
                    // and scrolls to it after layout.
                    if (isReload) {
                        recyclerView.setVisibility(View.GONE);
                        shimmer.setVisibility(View.VISIBLE);
                        shimmer.startShimmer();
                    } else {
                        progressCircular.setVisibility(View.VISIBLE);
                        nestedScrollView.post(() -> nestedScrollView.fullScroll(View.FOCUS_DOWN));
                    }
                } else {
                    // Clearing isWaiting lets the scroll listener request the next page again.
                    isWaiting = false;
                    recyclerView.setVisibility(View.VISIBLE);
                    progressCircular.setVisibility(View.GONE);
                    shimmer.setVisibility(View.GONE);
                    shimmer.stopShimmer();
                }
            }
        });

        recruitmentViewModel.recruitmentRequestResponseMutableLiveData.observe(getViewLifecycleOwner(), recruitmentRequestResponse -> {
            successLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            // The server's page numbers replace the local ones, so paging continues from what was
            // actually returned.
            currentPage = recruitmentRequestResponse.getData().getCurrentPage();
            totalPage = recruitmentRequestResponse.getData().getTotalPage();
            List<RecruitmentRequest> recruitmentRequests = recruitmentRequestResponse.getData().getRecruitmentRequests();
            mAdapter.setData(recruitmentRequests, Util.compare(currentPage, 1));
        });

        recruitmentViewModel.errorMessageRecruitmentRequest.observe(getViewLifecycleOwner(), baseResponse -> {
            // When a later page fails, the list stays and only a snackbar appears. When a reload
            // fails, the error layout with a reload button replaces the list.
            if (!isReload) {
                Util.showSnackbar((AppCompatActivity) getActivity(), baseResponse.getMessage());
            } else {
                successLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                imgEmpty.setVisibility(View.GONE);
                btnReload.setVisibility(View.VISIBLE);
                txtError.setText(baseResponse.getMessage());
            }
        });

        recruitmentViewModel.paramsResponseMutableLiveData.observe(getViewLifecycleOwner(), recruitmentRequestParamsResponse -> {
            paramsResponse = recruitmentRequestParamsResponse;
        });

        // This is a separate error stream from the list errors, and it is only shown as a toast.
        recruitmentViewModel.errorMessage.observe(getViewLifecycleOwner(), baseResponse -> {
            Toast.makeText(getActivity(), baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the detail request code is handled, and only when data came back; resultCode is
        // ignored.
        if (requestCode == LAUNCH_DETAIL_RECRUITMENT && data != null) {
            String message = data.getStringExtra("message");
            if (message != null) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.btnReload)
    public void reload() {
        getData(true);
    }

    @OnClick(R.id.add_recruitment)
    public void add_recruitment() {
        // Blocks the add sheet until the create parameters have loaded, so the sheet never opens
        // without them.
        if (paramsResponse == null) {
            Toast.makeText(getActivity(), "Please wait, is being prepared your data recruitment", Toast.LENGTH_SHORT).show();
            return;
        }

        if (getActivity() != null) {
            // The user must be entitled; null and 0 both fall through to the permission snackbar.
            if (entitleRecruitment != null && entitleRecruitment != 0) {
                // A new sheet is built on every tap and then given the callback and the loaded
                // parameters before it is shown.
                bottomSheetAddRecruitmentRequest = new BottomSheetAddRecruitmentRequest();
                bottomSheetAddRecruitmentRequest.setCallback(this);
                bottomSheetAddRecruitmentRequest.setRecruitmentRequestParams(paramsResponse);

                // The static isadded flag stops the sheet from being shown again once any instance
                // has shown it.
                if (!isadded && !bottomSheetAddRecruitmentRequest.isAdded() && getActivity() != null) {
                    bottomSheetAddRecruitmentRequest.show(getActivity().getSupportFragmentManager(), bottomSheetAddRecruitmentRequest.getTag());
                    isadded = true;
                }

            }
            else {
                Snackbar.make(getView(), "You do not have permission to access this menu", Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(RecruitmentRequest recruitment) {
        // A new detail sheet is filled with the tapped item in "detail" mode.
        bottomSheetDetailRecruitmentRequest = new BottomSheetDetailRecruitmentRequest();
        bottomSheetDetailRecruitmentRequest.setData(recruitment,"detail",-1);

        // The sheet is new, so only a detached fragment (no activity) skips the show.
        if (!bottomSheetDetailRecruitmentRequest.isAdded() && getActivity() != null) {
            bottomSheetDetailRecruitmentRequest.show(getActivity().getSupportFragmentManager(), bottomSheetDetailRecruitmentRequest.getTag());
        }
    }

    @Override
    public void onLongPress(RecruitmentRequest recruitment) {

    }

    /**
     * The empty state reuses the error layout with the empty image and no reload button.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onEmpty() {
        successLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        imgEmpty.setVisibility(View.VISIBLE);
        btnReload.setVisibility(View.GONE);
        txtError.setText("No Recruitment Request yet!");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recruitment_request, container, false);
        // The views must be bound before init, because init uses them straight away.
        ButterKnife.bind(this, view);

        init();

        return view;
    }

    /**
     * Called by the add sheet after a successful submit. It shows the message on the activity's
     * content view and reloads from page 1, so the new request appears.
     */
    @Override
    public void onSubmit(String message) {
        if (getActivity() != null) {
            Snackbar.make(getActivity().findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();

            getData(true);
        }
    }

    /**
     * A failed submit only shows the message; the list is not reloaded.
     */
    @Override
    public void onError(String message) {
        if (getActivity() != null) {
            Snackbar.make(getActivity().findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        if (nestedScrollView != null && scrollChangedListener != null) {
            ViewTreeObserver observer = requireActivity().getWindow().getDecorView().getViewTreeObserver();
            if (observer.isAlive()) {
                observer.removeOnScrollChangedListener(scrollChangedListener);
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
