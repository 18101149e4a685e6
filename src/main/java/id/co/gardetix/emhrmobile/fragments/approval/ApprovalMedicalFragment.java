/*
 * Shows a paged list of medical requests for one approval status, fetched through a
 * MedicalViewModel inside a nested scroll view with pull-to-refresh. onCreateView binds the views,
 * injects the Service, takes the status from the arguments and calls init, which creates the view
 * model, registers the observers, builds the adapter with the status and requests page 1. getData
 * stores whether the fetch is a full reload, and the observers use that flag, the page counters
 * and isWaiting to choose shimmer or spinner, list or error screen. A tapped item opens
 * ApprovalMedicalActivity for a result, which reloads the list on return.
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
import id.co.gardetix.emhrmobile.activities.medical.ApprovalMedicalActivity;
import id.co.gardetix.emhrmobile.adapters.MedicalApprovalAdapter;
import id.co.gardetix.emhrmobile.adapters.MedicalItemAdapter;
import id.co.gardetix.emhrmobile.fragments.BaseFragment;
import id.co.gardetix.emhrmobile.interfaces.WaitingApprovalChangeListener;
import id.co.gardetix.emhrmobile.models.Medical;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.MedicalViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.List;

import javax.inject.Inject;

public class ApprovalMedicalFragment extends BaseFragment implements MedicalApprovalAdapter.OnItemClickListener {
    /**
     * Request code that onActivityResult matches before reloading.
     */
    private static final int LAUNCH_APPROVAL_MEDICAL = 88;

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
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.btn_reload)
    Button btnReload;

    @BindView(R.id.shimmer)
    ShimmerFrameLayout shimmer;

    @BindView(R.id.progress_circular)
    ProgressBar progressCircular;

    MedicalApprovalAdapter adapter;
    /**
     * Last page received, copied from the response; load-more asks for the next one.
     */
    Integer currentPage = 1;
    /**
     * Total pages reported by the server; paging stops once currentPage reaches it.
     */
    Integer totalPage = 1;
    /**
     * Set while the view model reports loading, which blocks the scroll listener from queuing
     * another next-page request.
     */
    boolean isWaiting = false;
    /**
     * Status sent to the server, handed to the adapter and used to pick the detail screen's type;
     * "ongoing" by default.
     */
    private String status;
    /**
     * Whether the request in flight restarts from page 1; the loading and error observers read it
     * after the request was made.
     */
    private boolean isReload;

    private MedicalViewModel medicalViewModel;

    public ApprovalMedicalFragment(){
        status = "ongoing";
    }
    public ApprovalMedicalFragment(String status){
        this.status = status;
        // Kept in the arguments too, as the system restores the fragment through the no-argument
        // constructor and gives it back only its arguments.
        Bundle arguments = new Bundle();
        arguments.putString("status", status);
        setArguments(arguments);
    }

    private WaitingApprovalChangeListener listener;
    /**
     * Tab index passed back with each new total so the parent can update the matching tab.
     */
    private int tabPos;

    @Inject
    public Service service;

    /**
     * Page choice: a reload asks for page 1; loading more after page 4 asks for page 5. The flag
     * is set first so the observers see it for this request.
     */
    private void getData(boolean isReload){
        this.isReload = isReload;
        int page = isReload ? 1 : currentPage + 1;
        medicalViewModel.getMedicalApproval(token, page, status);
    }

    private void observableChanges(){
        // Every observer is tied to the view lifecycle and stops when the view goes away.
        medicalViewModel.isLoading.observe(getViewLifecycleOwner(), isLoading -> {
            if(isLoading){
                errorLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);
                isWaiting = true;
                // Clears the pull-to-refresh indicator right away; the shimmer or spinner takes
                // over.
                swipe.setRefreshing(false);
                // A reload hides the stale list behind the shimmer; a next-page load keeps the
                // list and scrolls down to the spinner once layout has run.
                if(isReload){
                    recyclerView.setVisibility(View.GONE);
                    shimmer.setVisibility(View.VISIBLE);
                    shimmer.startShimmer();
                } else {
                    progressCircular.setVisibility(View.VISIBLE);
                    nestedScrollView.post(() -> nestedScrollView.fullScroll(View.FOCUS_DOWN));
                }
            } else {
                // Loading always ends with the list shown and both progress views hidden; the data
                // or error observer then settles the layout.
                isWaiting = false;
                recyclerView.setVisibility(View.VISIBLE);
                progressCircular.setVisibility(View.GONE);
                shimmer.setVisibility(View.GONE);
                shimmer.stopShimmer();
            }
        });

        medicalViewModel.medical.observe(getViewLifecycleOwner(), data -> {
            successLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);

            // Counters come from the response, so a refresh that returns page 1 sets currentPage
            // back to 1.
            currentPage = data.getData().getCurrentPage();
            totalPage = data.getData().getTotalPage();
            List<Medical> medicals = data.getData().getMedicals();

            // With a page 1 response the adapter replaces its items; otherwise it appends them.
            adapter.setData(medicals, Util.compare(currentPage, 1));
            // Passes the total for the medical menu and this tab to the parent when setListener
            // has been called.
            if(listener != null) listener.onWaitingApprovalChanged(MenuConfig.MENU_MEDICAL, tabPos, data.getData().getTotalData());
        });

        medicalViewModel.errorMessage.observe(getViewLifecycleOwner(), res -> {
            // A failed next-page load leaves the list in place with a snackbar; a failed reload,
            // or a failure with no activity attached, shows the error screen with the reload
            // button.
            if(!isReload && getActivity() != null)
                Util.showSnackbar((AppCompatActivity) getActivity(), res.getMessage());
            else {
                successLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);

                imgEmpty.setVisibility(View.GONE);
                btnReload.setVisibility(View.VISIBLE);
                txtError.setText(res.getMessage());
            }
        });
    }

    public void init() {
        // With no activity there is no Application for the factory, so init does nothing.
        if(getActivity() == null) return;

        ViewModelFactory factory = new ViewModelFactory(getActivity().getApplication(), service);
        // Owned by this fragment, so the view model survives a recreated view but not the fragment
        // itself.
        medicalViewModel = new ViewModelProvider(this, factory).get(MedicalViewModel.class);

        observableChanges();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(16, 0));
        // The adapter gets the status as well, and is created before the first request below.
        adapter = new MedicalApprovalAdapter(getContext(), status, this);
        recyclerView.setAdapter(adapter);

        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // dy is how far the content's bottom lies beyond the visible bottom edge. Example:
            // content bottom 3000, height 1000, scrollY 2000 give dy 0, so with totalPage 2 above
            // currentPage 1 and nothing loading, page 2 is requested; any other dy loads nothing.
            View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
            int dy = view.getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY());

            if(dy == 0 && (totalPage > currentPage) && !isWaiting)
                getData(false);
        });

        // A swipe always reloads from page 1.
        swipe.setOnRefreshListener(() -> getData(true));
        getData(true);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_approval_medical, container, false);
        ButterKnife.bind(this,view);
        getDeps().inject(this);
        // Taken after injection and before init, so the adapter and the first request use the
        // argument's status.
        if (getArguments() != null) status = getArguments().getString("status");
        init();

        return view;
    }

    @OnClick(R.id.btn_reload)
    public void reload(){
        getData(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with an Intent trigger a reload; resultCode is ignored, so such a result
        // reloads page 1.
        if(requestCode == LAUNCH_APPROVAL_MEDICAL && data != null){
            String message = data.getStringExtra("message");
            if(message != null && getActivity() != null)
                Util.showSnackbar((AppCompatActivity) getActivity(), message);

            getData(true);
        }
    }

    @Override
    public void onClick(Medical data) {
        Intent intent = new Intent(getActivity(), ApprovalMedicalActivity.class);
        // "ongoing" opens the screen in approval mode and "history" in detail mode; any other
        // status sends no type extra.
        if(status.equals("ongoing")){
            intent.putExtra("type", MedicalItemAdapter.TYPE_APPROVAL);
        } else if(status.equals("history")){
            intent.putExtra("type", MedicalItemAdapter.TYPE_DETAIL);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("medical", data);
        intent.putExtras(bundle);
        startActivityForResult(intent, LAUNCH_APPROVAL_MEDICAL);
    }

    @Override
    public void onLongPress(Medical data) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onEmpty() {
        successLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);

        imgEmpty.setVisibility(View.VISIBLE);
        btnReload.setVisibility(View.GONE);
        txtError.setText("No Medical Request yet!");
    }

    /**
     * Until this is called, the data observer sends no count updates.
     */
    public void setListener(WaitingApprovalChangeListener listener, int tabPos){
        this.listener = listener;
        this.tabPos = tabPos;
    }
}
