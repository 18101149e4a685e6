/*
 * Shows letter requests fetched through LetterViewModel as a paged list inside a scroll view, with
 * shimmer, progress, error and empty states. onCreateView binds the views, injects Service and
 * calls init, which builds the ViewModel, registers the observers, sets up the list, attaches a
 * scroll listener for paging and loads page 1. getData stores in the shared isReload field whether
 * a request is a reload, and the observers read it when results arrive. It decides between the
 * full error screen and a snackbar; whether list data is replaced or added follows the page
 * number in the response. isWaiting,
 * true while loading, stops the scroll listener from sending overlapping requests.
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
import id.co.gardetix.emhrmobile.adapters.LetterAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetApprovalHistoryFragment;
import id.co.gardetix.emhrmobile.fragments.BaseFragment;
import id.co.gardetix.emhrmobile.interfaces.WaitingRequestChangeListener;
import id.co.gardetix.emhrmobile.models.HistoryApprovalLetter;
import id.co.gardetix.emhrmobile.models.Letter;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.LetterViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.List;

import javax.inject.Inject;

public class RequestLetterFragment extends BaseFragment
        implements LetterAdapter.OnItemClickListener {


    @BindView(R.id.swipe_to_refresh)
    SwipeRefreshLayout swipe;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.nested_scroll)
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

    @Inject
    public Service service;

    LetterAdapter adapter;
    private LetterViewModel letterViewModel;

    /**
     * Both start at 1, so the scroll listener asks for no further page until the first response
     * sets the server's values.
     */
    Integer currentPage = 1;
    Integer totalPage = 1;
    boolean isWaiting = false;
    private boolean isReload;

    /**
     * Sent unchanged as the status filter of every request made by getData.
     */
    String status = "[1]";
    private WaitingRequestChangeListener listener;
    private int tabPos;

    BottomSheetApprovalHistoryFragment bottomSheetApproval;


    public RequestLetterFragment() {
        // Required empty public constructor
    }


    public void init() {

        if (getActivity() == null) return;

        letterViewModel = new ViewModelProvider(this, new ViewModelFactory(getActivity().getApplication(),service)).get(LetterViewModel.class);
        // Observers must be registered before the first getData call below, or the first load's
        // signals would be missed.
        observableChanges();

        //RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(16,0));
        adapter = new LetterAdapter(getContext(),this);
        adapter.setHasDetail(false);
        recyclerView.setAdapter(adapter);

        // Load the next page once the scroll view reaches its bottom
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The last child is the scroll content. diff is how far its bottom reaches past the
            // visible bottom edge: content bottom 2000, height 800 and scrollY 1200 give 0, which
            // means fully scrolled down.
            View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
            int diff = (view.getBottom() - (nestedScrollView.getHeight() + nestedScrollView
                    .getScrollY()));

            // Only an exact zero triggers a load, and only while pages remain. The listener fires
            // on every scroll change, so isWaiting is what stops repeat requests while the bottom
            // stays reached.
            if (diff == 0) {
                if (totalPage > currentPage && !isWaiting) {
                    getData(false);
                }
            }
        });

        bottomSheetApproval = new BottomSheetApprovalHistoryFragment();

        swipe.setOnRefreshListener(() -> getData(true));

        getData(true);
    }

    private void getData(boolean isReload) {
        // Stored before the request because the observers read it later. A reload asks for page 1;
        // otherwise it asks for the page after currentPage, so currentPage 3 asks for page 4.
        this.isReload = isReload;
        int page = 1;

        if (!isReload) {
            page = currentPage + 1;
        }
        letterViewModel.getLetter(token,null, page, status);
    }

    private void observableChanges() {
        letterViewModel.isLoading.observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading) {
                errorLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);
                isWaiting = true;
                // Stops the pull-to-refresh spinner because the shimmer or the bottom progress bar
                // now shows the loading.
                swipe.setRefreshing(false);
                if (isReload) {
                    recyclerView.setVisibility(View.GONE);
                    shimmer.setVisibility(View.VISIBLE);
                    shimmer.startShimmer();
                } else {
                    progressCircular.setVisibility(View.VISIBLE);
                    // Posted so the scroll runs after the progress bar is laid out, keeping it
                    // visible below the list.
                    nestedScrollView.post(() -> nestedScrollView.fullScroll(NestedScrollView.FOCUS_DOWN));
                }
            } else {
                // Any end of loading, success or failure, clears isWaiting so that paging can
                // resume.
                isWaiting = false;
                recyclerView.setVisibility(View.VISIBLE);
                progressCircular.setVisibility(View.GONE);
                shimmer.setVisibility(View.GONE);
                shimmer.stopShimmer();
            }
        });

        letterViewModel.errorMessage.observe(getViewLifecycleOwner(), error -> {
            // A failed reload, or a failure with no activity to host a snackbar, shows the error
            // screen with the reload button. A failed next page keeps the loaded letters and only
            // shows a snackbar.
            if (isReload || getActivity() == null) {
                successLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                imgEmpty.setVisibility(View.GONE);
                btnReload.setVisibility(View.VISIBLE);
                txtError.setText(error.getMessage());
            } else {
                Util.showSnackbar((AppCompatActivity) getActivity(), error.getMessage());
            }
        });


        letterViewModel.letter.observe(getViewLifecycleOwner(), response -> {
            successLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            // Paging values come from the server, so the scroll listener's next page comparison
            // follows the server's numbers.
            currentPage = response.getData().getCurrentPage();
            totalPage = response.getData().getTotalPage();
            List<Letter> data = response.getData().getLetters();
            // Whether the response is page 1 tells the adapter whether this is a fresh first page
            // or a following page.
            adapter.setData(data,Util.compare(currentPage, 1));

            if (listener != null) {
                // Reports the server's total count under the letter menu and this tab position.
                listener.onWaitingRequestChanged(MenuConfig.MENU_LETTER, tabPos, response.getData().getTotalData());
            }

        });


    }

    @OnClick(R.id.btn_reload)
    public void reload() {
        getData(true);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_request_letter, container, false);
        // Views must be bound, Hawk initialised and Service injected before init runs, because
        // init uses them.
        ButterKnife.bind(this, view);
        if (getActivity() != null) {
            Hawk.init(getActivity()).build();
        }
        getDeps().inject(this);
        init();
        return view;
    }

    @Override
    public void onClick(Letter response) {
        List<HistoryApprovalLetter> list = response.getHistoryApproval();

        // The one bottom sheet created in init is reused; each tap replaces its approval history
        // list.
        bottomSheetApproval.setHistoryApprovalList(list);
        if (getActivity() != null) {
            Util.showBottomSheet(getActivity(), bottomSheetApproval);
        }
    }

    @Override
    public void onLongPress(Letter response) {

    }

    /**
     * Call this before data arrives if the listener should receive the first load's count; tabPos
     * is passed back unchanged.
     */
    public void setListener(WaitingRequestChangeListener listener, int tabPos) {
        this.listener = listener;
        this.tabPos = tabPos;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onEmpty() {
        // Shows the empty state with the image and message, and hides the reload button because
        // there is nothing to retry.
        successLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        imgEmpty.setVisibility(View.VISIBLE);
        btnReload.setVisibility(View.GONE);
        txtError.setText("No Letter Request yet!");
    }
}
