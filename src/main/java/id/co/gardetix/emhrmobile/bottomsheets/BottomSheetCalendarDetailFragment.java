/*
 * Shows a bottom sheet with the details of one calendar day: its label, any event or shift, and
 * the day's attendance list. When the view is created, it binds the views, injects the network
 * service, reads the stored token and asks CalendarViewModel for the day's data. It then reacts to
 * the view model's LiveData: a loading flag swaps the loading and content layouts, a response
 * fills the texts and list, and an error goes to the optional callback before the sheet closes.
 * The instance is retained, so the request runs only the first time the view model is created for
 * it.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.adapters.AttendanceCalendarAdapter;
import id.co.gardetix.emhrmobile.deps.DaggerDeps;
import id.co.gardetix.emhrmobile.models.AbsensiItem;
import id.co.gardetix.emhrmobile.models.CalendarDateData;
import id.co.gardetix.emhrmobile.models.CalendarDateResponse;
import id.co.gardetix.emhrmobile.models.EventDate;
import id.co.gardetix.emhrmobile.models.Shift;
import id.co.gardetix.emhrmobile.network.NetworkModule;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.CalendarViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.io.File;

import javax.inject.Inject;

public class BottomSheetCalendarDetailFragment extends BottomSheetDialogFragment implements AttendanceCalendarAdapter.OnItemClickListener {
    /**
     * Expected as yyyy-MM-dd, the input pattern successCalendarDate passes to Util.transformDate;
     * the no-argument constructor leaves it null.
     */
    String date;

    CalendarDetailCallback callback;

    @BindView(R.id.successLayout)
    View successLayout;
    @BindView(R.id.loading_layout)
    View loadinglayout;
    @BindView(R.id.txtDate)
    TextView txtDate;
    @BindView(R.id.txt_clock_time)
    TextView txtClockTime;
    @BindView(R.id.txtDesc)
    TextView txtDesc;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txt_no_attendance)
    TextView txtNoAttendance;

    private CalendarViewModel calendarViewModel;

    @Inject
    Service service;

    public BottomSheetCalendarDetailFragment(String date) {
        this.date = date;
    }

    public BottomSheetCalendarDetailFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_detail_calendar, container, false);
        setRetainInstance(true);
        ButterKnife.bind(this, v);
        init();
        return v;
    }

    private void init() {
        if (getActivity() != null) {
            File httpCacheDirectory = new File(getActivity().getCacheDir(), "responses");
            // Injection fills the service field, which the ViewModelFactory below needs.
            DaggerDeps.builder().networkModule(new NetworkModule(getActivity(), httpCacheDirectory)).build().inject(this);
        }

        Hawk.init(getActivity()).build();
        String token = Hawk.get("token");

        // The field is null only before the first init; because the instance is retained, a later
        // view recreation skips the request, and the new observers receive the view model's latest
        // values.
        boolean firstLoad = calendarViewModel == null;
        calendarViewModel = new ViewModelProvider(this, new ViewModelFactory(getActivity().getApplication(), service)).get(CalendarViewModel.class);
        observableChanges();
        if (firstLoad) {
            calendarViewModel.getCalendarDate(token, date);
        }
    }

    /**
     * True only while the fragment is added, not detached, not being removed, has an activity and
     * still has its view; the error observer checks it before calling back or dismissing.
     */
    public boolean isSafe() {
        return !(
                isRemoving() ||
                        (getActivity() == null) ||
                        isDetached() ||
                        !isAdded() ||
                        (getView() == null)
        );
    }

    private void observableChanges() {
        // Observers are tied to the view lifecycle owner, so they stop with the view and are
        // registered again on each init.
        calendarViewModel.isLoading.observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading) {
                successLayout.setVisibility(View.GONE);
                loadinglayout.setVisibility(View.VISIBLE);
                // The no-attendance text is hidden while loading and is shown again only when the
                // adapter calls onEmpty.
                txtNoAttendance.setVisibility(View.GONE);
            } else {
                successLayout.setVisibility(View.VISIBLE);
                loadinglayout.setVisibility(View.GONE);
            }
        });

        calendarViewModel.calendarDateResponse.observe(getViewLifecycleOwner(), response -> {
            successCalendarDate(response);
        });

        calendarViewModel.errorMessage.observe(getViewLifecycleOwner(), response -> {
            // Skips the callback and dismiss if the fragment has lost its view or activity by the
            // time the error arrives.
            if (!isSafe()) return;
            if (callback != null) {
                callback.onError(response.getMessage());
            }
            dismiss();
        });
    }

    @SuppressLint("SetTextI18n")
    private void successCalendarDate(CalendarDateResponse response) {
        // The formatted day starts the label, and the cases below append a second line; for
        // example, a type 4 event adds "Leave day" under the weekday and date.
        String dateConverted = Util.transformDate(date, "yyyy-MM-dd", "EEEE, d MMMM yyyy");
        CalendarDateData data = response.getData();
        EventDate eventDate = data.getEventDate();
        Shift shift = data.getShift();
        if (eventDate != null) {
            if (Util.compare(eventDate.getType(), 2)) {
                dateConverted += "\nShift Off";
            } else if (Util.compare(eventDate.getType(), 3)) {
                // For holidays, the label turns red when the event is disabled and green
                // otherwise.
                txtDate.setTextColor(eventDate.getIsDisabled() ? getResources().getColor(R.color.colorRed) : getResources().getColor(R.color.colorGreen));
                dateConverted += "\nHoliday";
            } else if (Util.compare(eventDate.getType(), 4)) {
                dateConverted += "\nLeave day";
            }
            // An event hides the working time and shows the event description in its place.
            txtClockTime.setVisibility(View.GONE);
            txtDesc.setVisibility(View.VISIBLE);
            txtDesc.setText(eventDate.getDescription());
        } else {
            txtDesc.setVisibility(View.GONE);
            // Without an event, the shift name is appended, and the working time is shown only
            // when the shift has detail times.
            if (shift != null) {
                dateConverted += "\n" + shift.getName();
                if (shift.getShiftDetail() != null) {
                    txtClockTime.setVisibility(View.VISIBLE);
                    txtClockTime.setText("Working Time : " + shift.getShiftDetail().getClockIn() + " - " + shift.getShiftDetail().getClockOut());
                }
            }
        }
        txtDate.setText(dateConverted);

        // A new adapter is built for each response and given this fragment as its listener, which
        // receives onClick and onEmpty.
        AttendanceCalendarAdapter adapter = new AttendanceCalendarAdapter(getActivity(), data.getAttendances());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);
        recyclerView.addItemDecoration(new SpaceItemDecoration(16, 0));
    }

    @Override
    public void onClick(AbsensiItem model) {

    }

    @Override
    public void onEmpty() {
        txtNoAttendance.setVisibility(View.VISIBLE);
    }

    public void setCallback(CalendarDetailCallback callback) {
        this.callback = callback;
    }

    /**
     * Lets the host learn of a failed load; onError gets the error's message just before the sheet
     * dismisses itself.
     */
    public interface CalendarDetailCallback {
        void onError(String message);
    }
}
