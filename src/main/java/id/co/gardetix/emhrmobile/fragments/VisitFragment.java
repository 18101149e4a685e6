/*
 * Shows the user's visits for today as a paged timeline, with an add-visit button, a visit-info
 * sheet and pull-to-refresh. onCreateView binds the views, initialises Hawk, injects the Service
 * and calls init. init builds a VisitViewModel, subscribes to its LiveData and requests page 1
 * along with the visit parameters. getData records in isReload whether a request restarts at page
 * 1. The loading and failure observers read that flag to choose between a shimmer placeholder and
 * a bottom spinner, or between an error screen and a toast. Successful submits from the bottom
 * sheets reload page 1.
 */
package id.co.gardetix.emhrmobile.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.adapters.VisitTimelineAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetAddVisitFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetDetailVisitFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetVisitInfoFragment;
import id.co.gardetix.emhrmobile.models.Visit;
import id.co.gardetix.emhrmobile.models.VisitParamData;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;
import id.co.gardetix.emhrmobile.view_model.VisitViewModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

public class VisitFragment extends BaseFragment implements BottomSheetDetailVisitFragment.DetailVisitCallback,
        BottomSheetAddVisitFragment.AddVisitCallback, VisitTimelineAdapter.OnItemClickListener {

    @BindView(R.id.nested_scrollview)
    NestedScrollView nestedScrollView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipe;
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
    @BindView(R.id.shimmer_layout)
    ShimmerFrameLayout shimmer;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.btn_add)
    MaterialButton btnAdd;
    @BindView(R.id.btn_visit_info)
    TextView btnVisitInfo;

    /**
     * Both dates are set to today in init. The token is read from Hawk and passed to every
     * view-model request.
     */
    String startDate, endDate, token;

    VisitTimelineAdapter adapter;
    /**
     * Replaced by a new sheet each time addVisit passes its checks.
     */
    BottomSheetAddVisitFragment bottomSheetAddVisit;
    BottomSheetDetailVisitFragment bottomSheetDetailVisit;
    BottomSheetVisitInfoFragment bottomSheetVisitInfo;

    /**
     * Whether the request in flight reloads page 1 (true) or asks for a further page (false). The
     * observers read it, so it must be set before the request starts.
     */
    private boolean isReload;
    /**
     * These mirror the last history response. Both start at 1, so the condition totalPage >
     * currentPage is false until a response reports more pages.
     */
    Integer currentPage = 1;
    Integer totalPage = 1;
    /**
     * True while the view model reports loading. The scroll handler requires it to be false before
     * it asks for another page.
     */
    boolean isWaiting = false;
    /**
     * Null until the visit-parameter response arrives. addVisit refuses to open the add sheet
     * while this is null or has no visit type.
     */
    VisitParamData visitParamData;

    private VisitViewModel visitViewModel;

    @Inject
    public Service service;

    @OnClick(R.id.btn_reload)
    public void reload(View v) {
        // Restarts the history at page 1 and refetches the visit parameters, the same pair of
        // requests that pull-to-refresh makes.
        getData(true);
        visitViewModel.getVisitParam(token);
    }

    @OnClick(R.id.btn_visit_info)
    public void visitInfo(View v) {
        // The info sheet is created once in init and reused. It receives the latest parameters on
        // each tap and is shown only if it is not already added.
        bottomSheetVisitInfo.setVisitParamData(visitParamData);
        if(!bottomSheetVisitInfo.isAdded() && getActivity() != null) {
            bottomSheetVisitInfo.show(getActivity().getSupportFragmentManager(), bottomSheetVisitInfo.getTag());
        }
    }

    @OnClick(R.id.btn_add)
    public void addVisit() {
        // An empty message means every check passed. Any other text is shown as a Snackbar and
        // ends the method.
        String message = "";

        if(visitParamData == null) {
            message = "Failed to add visit";
        } else {
            if(visitParamData.getVisitType() == null) {
                message = "Your visit type has not been defined yet";
            }
        }

        if(!message.equals("")) {
            if (getActivity() == null) {
                return;
            } else {
                Snackbar.make(getActivity().findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
                return;
            }
        }

        // A sheet that is still added blocks a second one. Otherwise a fresh sheet that cannot be
        // cancelled is built, with this fragment as its callback.
        if (bottomSheetAddVisit != null && bottomSheetAddVisit.isAdded()) {
            return;
        }
        bottomSheetAddVisit = new BottomSheetAddVisitFragment();
        bottomSheetAddVisit.setCancelable(false);
        bottomSheetAddVisit.setCallback(this);

        if(!bottomSheetAddVisit.isAdded() && getActivity() != null) {
            bottomSheetAddVisit.setVisitParamData(visitParamData);
            bottomSheetAddVisit.show(getActivity().getSupportFragmentManager(), bottomSheetAddVisit.getTag());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1 of the history.
        getData(true);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_visit, container, false);
        ButterKnife.bind(this, view);
        if (getActivity() != null) {
            // Hawk is initialised here because init reads the token from it.
            Hawk.init(getActivity()).build();
        }

        // Injection must come before init, because init passes service to the ViewModelFactory.
        getDeps().inject(this);
        init();
        return view;
    }

    private void init() {
        token = Hawk.get("token");
        // Without an activity there is no Application for the factory, so the rest of the setup is
        // skipped. The token has already been read by this point.
        if(getActivity() == null){
            return;
        }

        // The provider is scoped to this fragment, so the same VisitViewModel is returned across
        // configuration changes while the fragment exists.
        visitViewModel = new ViewModelProvider(this, new ViewModelFactory(getActivity().getApplication(), service)).get(VisitViewModel.class);
        observableChanges();

        adapter = new VisitTimelineAdapter(getContext(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The scroll view's last child holds the content, and its bottom edge is compared with
            // the bottom of the visible window.
            View view = (View) nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);

            // diff is how much content lies below the viewport. For example, a child bottom of
            // 2400, a height of 800 and a scrollY of 1600 give 0, which means the end has been
            // reached.
            int diff = (view.getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY()));

            if (diff == 0) {
                // For example, after page 2 of 5 with nothing in flight, this calls getData(false)
                // and asks for page 3.
                if(totalPage > currentPage && !isWaiting) {
                    getData(false);
                }
            }
        });

        swipe.setOnRefreshListener(() -> {
            getData(true);
            visitViewModel.getVisitParam(token);
        });

        bottomSheetVisitInfo = new BottomSheetVisitInfoFragment();

        // Posting defers the scroll to the view's message queue, so it runs after any pending
        // layout.
        fab.setOnClickListener(view -> nestedScrollView.post(() -> nestedScrollView.fullScroll(NestedScrollView.FOCUS_DOWN)));
        // On each scroll change, the floating button's visibility is checked again against the add
        // button.
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            checkBtnVisibility();
        });

        Date date = new Date();
        Calendar calendar= Calendar.getInstance(TimeZone.getDefault());
        calendar.setTime(date);
        // Both bounds are today's date in the device's time zone, so the history request covers a
        // single day.
        startDate = new SimpleDateFormat("yyyy-MM-dd", new Locale("id","ID")).format(calendar.getTime());
        endDate = new SimpleDateFormat("yyyy-MM-dd", new Locale("id","ID")).format(calendar.getTime());

        getData(true);
        visitViewModel.getVisitParam(token);
    }

    public void getData(boolean isReload) {
        this.isReload = isReload;
        // A reload always asks for page 1. Otherwise it asks for the page after the last one
        // received, so currentPage 2 gives page 3.
        int page = isReload ? 1 : currentPage + 1;

        // No value is returned. Results arrive through the visitHistoryResponse, isLoading and
        // onFailureHistory observers.
        visitViewModel.getVisitHistory(token, startDate, endDate, null, null, page);
    }

    private void observableChanges() {
        visitViewModel.visitResponse.observe(getViewLifecycleOwner(), visitParamsResponse -> {
            // The add and info buttons are enabled once a parameter response has been stored.
            visitParamData = visitParamsResponse.getData();
            btnAdd.setEnabled(true);
            btnVisitInfo.setEnabled(true);
        });

        visitViewModel.onFailure.observe(getViewLifecycleOwner(), errorResponse -> {
            if (!isSafe()){
                return;
            }

            Toast.makeText(getActivity(), errorResponse.getMessage(), Toast.LENGTH_SHORT).show();
        });

        visitViewModel.isLoading.observe(getViewLifecycleOwner(), isLoading -> {
            if(isLoading) {
                errorLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);

                isWaiting = true;
                // The swipe spinner stops as soon as loading begins, because the shimmer or the
                // bottom spinner takes over as the loading indicator.
                swipe.setRefreshing(false);

                // A page-1 load hides the list behind the shimmer placeholder. A further page
                // keeps the list, shows the circular progress and scrolls to the bottom so the
                // progress can be seen.
                if(isReload) {
                    recyclerView.setVisibility(View.GONE);
                    shimmer.setVisibility(View.VISIBLE);
                    shimmer.startShimmer();
                } else {
                    progressCircular.setVisibility(View.VISIBLE);
                    nestedScrollView.post(() -> nestedScrollView.fullScroll(NestedScrollView.FOCUS_DOWN));
                }
            } else {
                // Clearing isWaiting lets the scroll handler request further pages again, and the
                // list is shown while both loading indicators are hidden.
                isWaiting = false;
                recyclerView.setVisibility(View.VISIBLE);
                progressCircular.setVisibility(View.GONE);
                shimmer.setVisibility(View.GONE);
                shimmer.stopShimmer();
            }
        });

        visitViewModel.visitHistoryResponse.observe(getViewLifecycleOwner(), visitHistoryResponse -> {
            // The page numbers from the response replace the local ones, so the next further page
            // follows whatever page the server reports.
            currentPage = visitHistoryResponse.getData().getCurrentPage();
            totalPage = visitHistoryResponse.getData().getTotalPage();

            List<Visit> visitList = visitHistoryResponse.getData().getVisitList();
            adapter.setData(visitList, Util.compare(currentPage, 1));
            // Delaying the check by 100 ms gives the list time to lay out its new rows before the
            // add button's visible area is measured.
            new Handler().postDelayed(this::checkBtnVisibility, 100);
        });

        visitViewModel.onFailureHistory.observe(getViewLifecycleOwner(), errorResponse -> {
            if (!isSafe()){
                return;
            }

            // A failed further page keeps the loaded list and only shows a toast. A failed page-1
            // load switches to the error layout and offers the reload button.
            if (!isReload) {
                Toast.makeText(getActivity(), errorResponse.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                successLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                imgEmpty.setVisibility(View.GONE);
                txtError.setText(errorResponse.getMessage());
                btnReload.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Shows the error layout in its empty form: the empty image and a fixed message, with the
     * reload button hidden.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onEmpty() {
        errorLayout.setVisibility(View.VISIBLE);
        imgEmpty.setVisibility(View.VISIBLE);
        txtError.setText("No Data Found!");
        btnReload.setVisibility(View.GONE);
    }

    @Override
    public void onError(String msg) {
        if(getActivity() != null) {
            Snackbar.make(getActivity().findViewById(android.R.id.content), msg, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onErrorEdit(String msg) {
        if(getActivity() != null) {
            Snackbar.make(getActivity().findViewById(android.R.id.content), msg, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(Visit data) {
        // A new detail sheet is built for each tap, carrying the tapped visit and the fixed string
        // "User".
        bottomSheetDetailVisit = new BottomSheetDetailVisitFragment();
        bottomSheetDetailVisit.setVisit(data, "User");
        bottomSheetDetailVisit.setCallback(this);

        if(!bottomSheetDetailVisit.isAdded() && getActivity() != null) {
            bottomSheetDetailVisit.show(getActivity().getSupportFragmentManager(), bottomSheetDetailVisit.getTag());
        }
    }

    @Override
    public void onSubmit(String msg) {
        if(getActivity() != null){
            Snackbar.make(getActivity().findViewById(android.R.id.content), msg, Snackbar.LENGTH_SHORT).show();
            // After a successful add, page 1 is reloaded so the list reflects the server's current
            // data.
            getData(true);
        }
    }

    @Override
    public void onSubmitEdit(String msg) {
        Log.d("TESSS", "onSubmitEdit: ");
        if(getActivity() != null){
            Snackbar.make(getActivity().findViewById(android.R.id.content), msg, Snackbar.LENGTH_SHORT).show();
            getData(true);
        }
    }

    /**
     * Hides the floating scroll-down button while the add button is on screen, and shows it
     * otherwise. getLocalVisibleRect returns true when any part of btnAdd is visible. In that case
     * the fab fades to alpha 0 over 300 ms and becomes GONE when the fade ends.
     */
    private void checkBtnVisibility() {
        Rect scrollBounds = new Rect();
        nestedScrollView.getHitRect(scrollBounds);
        if (btnAdd.getLocalVisibleRect(scrollBounds)) {
            fab.clearAnimation();
            // Setting GONE after the fade stops the invisible button from receiving taps, which a
            // view at alpha 0 still would.
            fab.animate().alpha(0.0f)
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            fab.setVisibility(View.GONE);
                        }
                    });

        } else {
            fab.clearAnimation();
            fab.setVisibility(View.VISIBLE);
            fab.animate().alpha(1.0f)
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // VISIBLE is set before the fade-in starts, so the fab can be seen
                            // while its alpha rises; it is set again when the fade-in ends.
                            fab.setVisibility(View.VISIBLE);
                        }
                    });

        }
    }
}
