/*
 * Displays a Sunday-to-Saturday week in a list, fetching each week's date data through the view
 * model and caching it per week. init runs once from onCreateView, after view binding and
 * injection, because it needs both the bound views and the injected service. It builds the view
 * model, draws the current week, requests its data and wires the previous and next buttons. Each
 * button shifts the shared CalendarUtils.selectedDate by one week, redraws and requests again.
 * Replies come back through LiveData observers, which pass them to loadData under the week key
 * that the view model reports.
 */
package id.co.gardetix.emhrmobile.fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.adapters.WeeklyCalendarAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetCalendarDetailFragment;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.DateData;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.CalendarUtils;
import id.co.gardetix.emhrmobile.view_model.CalendarViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.WeekFields;

/**
 * Shows one Sunday-to-Saturday week of calendar data, keeping each fetched week in a cache keyed
 * by its locale week-based year and week number so that paging back reuses earlier results.
 */
public class CalendarWeekFragment extends BaseFragment implements BottomSheetCalendarDetailFragment.CalendarDetailCallback {

    @BindView(R.id.recycler_weekly_calendar)
    RecyclerView recyclerView;
    @BindView(R.id.month_name)
    TextView title;
    @BindView(R.id.previous)
    ImageView buttonPast;
    @BindView(R.id.next)
    ImageView buttonFuture;
    /**
     * Set by the members injector before init runs; init hands it to the view model factory.
     */
    @Inject
    Service service;
    WeeklyCalendarAdapter adapter;
    /**
     * First day (Sunday) of the shown week, set in setWeekView and used as the start of the fetch
     * range.
     */
    LocalDate current;
    /**
     * Last day of the shown week, six days after current, used as the end of the fetch range.
     */
    LocalDate endDate;
    String token;
    /**
     * Key of the week on screen: week-based year times 100 plus week number, so week 7 of year Y
     * becomes Y*100+7. loadData compares each reply's key with it.
     */
    private int numberOfWeek;
    ProgressDialog progressdialog;
    private CalendarViewModel calendarViewModel;
    /**
     * Keyed by week-based year and week-of-week-based-year, so the same week number in different
     * years gets its own entry.
     */
    Map<String, Map<String, DateData>> dateDataMap = new HashMap<>();

    /**
     * A cached week goes straight to loadData. Otherwise the view model is asked for the range
     * current to endDate, both formatted as yyyy-MM-dd, with the key passed along so the reply can
     * be stored under it. setWeekView must already have set current and endDate for the same week.
     */
    private void getDates(String weekNumber, DateTimeFormatter formatter) {
        if (dateDataMap.containsKey(weekNumber)) {
            loadData(dateDataMap.get(weekNumber), weekNumber);
        } else {
            calendarViewModel.getCalendarDates(token, current.format(formatter), endDate.format(formatter), weekNumber);
        }
    }

    private void init() {
        token = Hawk.get("token");
        // Starts on today; the page buttons move this shared static value.
        CalendarUtils.selectedDate = LocalDate.now();
        calendarViewModel = new ViewModelProvider(this, new ViewModelFactory(getActivity().getApplication(), service)).get(CalendarViewModel.class);
        // Must come before getDates, since it sets current and endDate, which form the fetch
        // range.
        setWeekView();
        final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        WeekFields weekFields = WeekFields.of(Locale.getDefault());
        // Week fields come from the default locale, so the numbering follows that locale's week
        // rules; week 3 of year Y gives Y*100+3.
        numberOfWeek = CalendarUtils.selectedDate.get(weekFields.weekBasedYear()) * 100 + CalendarUtils.selectedDate.get(weekFields.weekOfWeekBasedYear());
        getDates(String.valueOf(numberOfWeek), formatter);
        // The redraw comes before the fetch so the range sent uses the new week's bounds.
        buttonPast.setOnClickListener(v -> {
            CalendarUtils.selectedDate = CalendarUtils.selectedDate.minusWeeks(1);
            numberOfWeek = CalendarUtils.selectedDate.get(weekFields.weekBasedYear()) * 100 + CalendarUtils.selectedDate.get(weekFields.weekOfWeekBasedYear());
            setWeekView();
            getDates(String.valueOf(numberOfWeek), formatter);
        });
        buttonFuture.setOnClickListener(v -> {
            CalendarUtils.selectedDate = CalendarUtils.selectedDate.plusWeeks(1);
            numberOfWeek = CalendarUtils.selectedDate.get(weekFields.weekBasedYear()) * 100 + CalendarUtils.selectedDate.get(weekFields.weekOfWeekBasedYear());
            setWeekView();
            getDates(String.valueOf(numberOfWeek), formatter);
        });
        // LiveData hands its latest value to an observer once that observer is active, so a reply
        // set before this registration still reaches loadData.
        observableChanges();
    }

    /**
     * Fills the cache under the week the data was asked for, so a reply that lands after the user
     * has paged is stored under its own week and not shown on the newer one.
     */
    private void loadData(Map<String, DateData> data, String keyString) {
        // Only the week on screen updates the adapter; data for any other key is only cached.
        if (adapter != null && keyString.equals(String.valueOf(numberOfWeek)))
            adapter.setData(data);
        // The first data stored for a week is kept, and a later reply for an already cached week
        // does not replace it.
        if (dateDataMap.get(keyString) == null) {
            dateDataMap.put(keyString, data);
        }
    }

    private void observableChanges() {
        calendarViewModel.isLoading.observe(getViewLifecycleOwner(), aBoolean -> {
            // Each true value replaces the dialog still shown with a new one, which false dismisses.
            if (aBoolean) {
                if (progressdialog != null) progressdialog.dismiss();
                progressdialog = new ProgressDialog(getContext());
                progressdialog.setMessage("Loading");
                progressdialog.show();
            } else {
                // A false that arrives before any true finds no dialog and does nothing.
                if (progressdialog == null) return;
                progressdialog.dismiss();
            }
        });
        calendarViewModel.calendarDatesResponse.observe(getViewLifecycleOwner(), calendarDatesResponse -> {
            Map<String, DateData> dateDataHashMap = calendarDatesResponse.getData();
            // A reply without data is ignored and leaves the cache unchanged, so the week is
            // requested again when revisited.
            if (dateDataHashMap == null) return;
            // The key comes from the view model's calendarWeek rather than numberOfWeek, so the
            // reply is filed under the week it was requested for.
            loadData(dateDataHashMap, calendarViewModel.calendarWeek);
        });
        calendarViewModel.errorMessage.observe(getViewLifecycleOwner(), new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                Toast.makeText(getActivity(), baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void setWeekView() {
        ArrayList<LocalDate> dates = CalendarUtils.daysInWeekArray(CalendarUtils.selectedDate);
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd LLL yyyy").withLocale(Locale.ENGLISH);
        current = CalendarUtils.sundayForDate(CalendarUtils.selectedDate);
        // Sunday plus one week minus one day is the following Saturday, so a Sunday on the 3rd
        // gives an end on the 9th.
        endDate = current.plusWeeks(1).minusDays(1);
        title.setText(current.format(formatter) + " - " + endDate.format(formatter));
        // Each call replaces the adapter with one built for the new week's dates; its day data
        // arrives later through loadData.
        adapter = new WeeklyCalendarAdapter(getContext(), dates, this::onClick);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    // Opens the detail sheet for the tapped date
    private void onClick(String date) {
        BottomSheetCalendarDetailFragment bottomSheet = new BottomSheetCalendarDetailFragment(date);
        bottomSheet.setCallback(this);
        // The sheet is shown only while the fragment has an activity to supply the fragment
        // manager.
        if (!bottomSheet.isAdded() && getActivity() != null) {
            bottomSheet.show(getActivity().getSupportFragmentManager(), bottomSheet.getTag());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View bindView = inflater.inflate(R.layout.fragment_calendar_week, container, false);
        ButterKnife.bind(this, bindView);
        if (getActivity() != null) {
            // Hawk is set up here before init reads the token from it.
            Hawk.init(getActivity()).build();
        }
        // Injection must come before init, which passes service to the view model factory.
        getDeps().inject(this);
        init();
        return bindView;
    }

    @Override
    public void onError(String errorMessage) {
        // Callback from the detail sheet, which shows its error text as a short toast.
        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
    }
}
