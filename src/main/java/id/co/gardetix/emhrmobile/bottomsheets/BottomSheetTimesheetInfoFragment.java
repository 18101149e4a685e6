/*
 * Shows timesheet settings in a bottom sheet. The sheet injects the network service, builds its
 * own TimesheetViewModel, observes it, and requests the timesheet parameters with the stored
 * token. The loading flag switches between the loading and content layouts. The response fills a
 * category list or shows the no-category layout, and an error shows a toast and closes the sheet.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.adapters.TimesheetCategoryAdapter;
import id.co.gardetix.emhrmobile.deps.DaggerDeps;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.TimesheetCategory;
import id.co.gardetix.emhrmobile.models.TimesheetParamsResponse;
import id.co.gardetix.emhrmobile.network.NetworkModule;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.FullBottomSheetDialogFragment;
import id.co.gardetix.emhrmobile.view_model.TimesheetViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class BottomSheetTimesheetInfoFragment extends FullBottomSheetDialogFragment implements TimesheetCategoryAdapter.OnItemClickListener {

    @BindView(R.id.layout_category)
    View viewCategory;
    @BindView(R.id.layout_no_category)
    View viewNoCategory;
    @BindView(R.id.loading_layout)
    View loadinglayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.edit_hour_per_week)
    TextInputEditText editHourPerWeek;
    @BindView(R.id.edit_hour_per_day)
    TextInputEditText editHourPerDay;
    @BindView(R.id.layout_content)
    View successLayout;
    /**
     * Filled by injection inside init() before the view-model factory is built with it.
     */
    @Inject
    Service service;
    TimesheetCategoryAdapter adapter;

    private TimesheetViewModel timesheetViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_timesheet_info, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void init() {
        // service is injected only while an activity is attached.
        if (getActivity() != null) {
            File httpCacheDirectory =
                    new File(getActivity().getCacheDir(), "responses");
            DaggerDeps.builder()
                    .networkModule(new NetworkModule(getActivity(), httpCacheDirectory))
                    .build()
                    .inject(this);
        }
        // Scoped to this fragment, not the activity, so its LiveData carries no value from other
        // screens and lives only as long as this sheet.
        timesheetViewModel = new ViewModelProvider(this, new ViewModelFactory(getActivity().getApplication(), service)).get(TimesheetViewModel.class);
        // Observers are registered before getTimesheetParams starts, so the loading state and the
        // response both reach the view.
        observableChanges();
        Hawk.init(getActivity()).build();
        String token = Hawk.get("token");
        timesheetViewModel.getTimesheetParams(token);
    }

    private void observableChanges() {
        // Bound to the view lifecycle, so observers added for an earlier view are removed when
        // that view is destroyed and are not doubled when init() runs again.
        timesheetViewModel.isLoading.observe(getViewLifecycleOwner(),isLoading->{
            if(isLoading){
                successLayout.setVisibility(View.GONE);
                loadinglayout.setVisibility(View.VISIBLE);
            } else {
                successLayout.setVisibility(View.VISIBLE);
                loadinglayout.setVisibility(View.GONE);
            }
        });
        timesheetViewModel.timesheetParams.observe(getViewLifecycleOwner(),response -> {
            successTimesheetParams(response);
        });
        timesheetViewModel.errorMessage.observe(getViewLifecycleOwner(),response -> {
            if(!isSafe()) return;
            Toast.makeText(getActivity(),response.getMessage(),Toast.LENGTH_SHORT).show();
            // After the toast the sheet closes, so the user is not left on a form with no data.
            dismiss();
        });
    }

    private void successTimesheetParams(TimesheetParamsResponse response) {
        List<TimesheetCategory> data = response.getData().getCategories();
        // A null or empty category list shows the no-category layout; only a non-empty list builds
        // an adapter.
        if (data != null && data.size() != 0) {
            viewCategory.setVisibility(View.VISIBLE);
            viewNoCategory.setVisibility(View.GONE);
            // Each response builds a new adapter and layout manager rather than updating the old
            // ones.
            adapter = new TimesheetCategoryAdapter(getActivity(), this);
            adapter.setData(data);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
        } else {
            viewCategory.setVisibility(View.GONE);
            viewNoCategory.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_close)
    public void close(){dismiss();}
    /**
     * Callbacks from the category adapter; the empty state and category taps need no action here.
     */
    @Override
    public void onEmpty() {

    }

    @Override
    public void onClick(TimesheetCategory category, int position) {

    }
}
