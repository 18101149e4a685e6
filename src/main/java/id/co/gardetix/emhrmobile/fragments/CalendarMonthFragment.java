/*
 * Shows a month calendar above two tabs, shift rotations and holiday dates, fed from a
 * CalendarViewModel. loadMonth turns a page date into a "yyyy-MM" key. Cached months are drawn at
 * once; any other month is fetched, and the calendarResponse observer passes the result to
 * loadData. loadData marks the days, fills both tabs and caches the data. A loading signal shows a
 * progress dialog and empties both tabs until data arrives. Tapping a day opens a detail bottom
 * sheet that reports errors back through onError. init must inject service before it builds the
 * view model, which takes that service.
 */
package id.co.gardetix.emhrmobile.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.adapters.ViewPagerAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetCalendarDetailFragment;
import id.co.gardetix.emhrmobile.deps.DaggerDeps;
import id.co.gardetix.emhrmobile.deps.Deps;
import id.co.gardetix.emhrmobile.models.CalendarData;
import id.co.gardetix.emhrmobile.models.EventDate;
import id.co.gardetix.emhrmobile.network.NetworkModule;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.CalendarViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class CalendarMonthFragment extends BaseFragment implements BottomSheetCalendarDetailFragment.CalendarDetailCallback {
    @Inject
    Service service;

    @BindView(R.id.calendarView)
    CalendarView calendarView;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.view_pager)
    ViewPager2 viewPager;

    /**
     * Hides BaseFragment.token; this copy is read again from Hawk in init.
     */
    String token;

    ViewPagerAdapter viewPagerAdapter;

    ProgressDialog progressdialog;

    /**
     * Both lists are appended to on every loadData call and never cleared here. The calendar
     * therefore shows the marks of every month loaded so far, and showing a cached month again
     * adds its entries once more.
     */
    List<EventDay> eventDays = new ArrayList<>();
    List<Calendar> disabledDays = new ArrayList<>();
    ShiftCalendarFragment shiftFragment;
    HolidayCalendarFragment holidayFragment;

    /**
     * Month cache keyed by "yyyy-MM", kept only for this fragment instance.
     */
    Map<String, CalendarData> calendarDatas = new HashMap<>();

    /**
     * Recreated in init, then grows across loadData calls, unlike the per-call list passed to the
     * holiday tab.
     */
    List<EventDate> eventDatesList;

    private CalendarViewModel calendarViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar_monthly, container, false);

        // Views must be bound before init, which uses the pager, tab layout and calendar.
        ButterKnife.bind(this, view);
        if (getActivity() != null) {
            Hawk.init(getActivity()).build();
        }
        init();
        // Injects again from the base component; the view model built in init keeps the service
        // injected there.
        getDeps().inject(this);

        return view;
    }

    private void init() {
        if (getActivity() != null) {
            Hawk.init(getActivity()).build();
        }
        this.token = Hawk.get("token");

        List<Fragment> fragments = new ArrayList<>();

        List<String> mTabNames = new ArrayList<>();
        eventDatesList = new ArrayList<>();

        shiftFragment = new ShiftCalendarFragment();
        holidayFragment = new HolidayCalendarFragment();

        fragments.add(shiftFragment);
        fragments.add(holidayFragment);

        mTabNames.add("Shift");
        mTabNames.add("Holiday");

        // Tab order follows the fragment list: position 0 is "Shift" and 1 is "Holiday", matching
        // mTabNames.
        viewPagerAdapter = new ViewPagerAdapter(this, fragments);
        viewPager.setAdapter(viewPagerAdapter);
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(mTabNames.get(position))).attach();

        // service must be injected here, because the ViewModelFactory below takes it.
        if (getActivity() != null) {
            File cacheFile = new File(getActivity().getCacheDir(), "responses");
            Deps deps = DaggerDeps.builder()
                    .networkModule(new NetworkModule(getActivity(), cacheFile))
                    .build();
            deps.inject(this);
        }

        // The view model is kept in this fragment's store, so a recreated view gets the same
        // instance and its LiveData.
        calendarViewModel = new ViewModelProvider(this,
                new ViewModelFactory(getActivity().getApplication(), service))
                .get(CalendarViewModel.class);

        // Observers use the view lifecycle owner, so they stop when the view is destroyed and are
        // registered again with the next view.
        observableChanges();

        // Formats the tapped day as, for example, "2024-03-15" and opens the detail sheet for that
        // date.
        calendarView.setOnDayClickListener(eventDay -> {
            String date = Util.calendarToDateString(eventDay.getCalendar(), "yyyy-MM-dd");
            BottomSheetCalendarDetailFragment bottomSheetFragment = new BottomSheetCalendarDetailFragment(date);
            bottomSheetFragment.setCallback(this);

            if (!bottomSheetFragment.isAdded()) {
                if (getActivity() != null) {
                    bottomSheetFragment.show(getActivity().getSupportFragmentManager(), bottomSheetFragment.getTag());
                }
            }
        });

        // listener ketika bulan berganti
        calendarView.setOnForwardPageChangeListener(() -> {
            // Paging forward or back loads the month now shown, from the cache or the network.
            loadMonth(calendarView.getCurrentPageDate());
        });

        calendarView.setOnPreviousPageChangeListener(() -> {
            loadMonth(calendarView.getCurrentPageDate());
        });

        // Loads the month shown when the screen first opens.
        loadMonth(calendarView.getCurrentPageDate());
    }

    private void observableChanges() {
        calendarViewModel.isLoading.observe(getViewLifecycleOwner(), isLoading -> {
            // An older dialog is dismissed first, so repeated loading signals never leave one on
            // screen. Both tabs are emptied so the previous month is not shown while the new one
            // loads.
            if (isLoading) {
                if (progressdialog != null) {
                    progressdialog.dismiss();
                }
                progressdialog = new ProgressDialog(getContext());
                progressdialog.setMessage("Loading");
                progressdialog.show();

                shiftFragment.setShiftRotations(new ArrayList<>());
                holidayFragment.setEventDates(new ArrayList<>());
            } else {
                if (progressdialog == null) {
                    return;
                }
                progressdialog.dismiss();
            }
        });

        calendarViewModel.calendarResponse.observe(getViewLifecycleOwner(), data -> {
            loadData(data.getData());
        });

        calendarViewModel.errorMessage.observe(getViewLifecycleOwner(), message -> {
            // The error toast is skipped once the fragment has no view or activity.
            if (!isSafe()) {
                return;
            }
            Toast.makeText(getActivity(), message.getMessage(), Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public boolean isSafe() {
        return !isRemoving() &&
                getActivity() != null &&
                !isDetached() &&
                isAdded() &&
                getView() != null;
    }

    /**
     * Marks days by type and disabled flag. A disabled type 3 or 5 goes to disabledDays with a red
     * dot; an enabled one gets a green dot. A type 4 is shown only when disabled, with a grey dot.
     * A disabled event of any other type is only added to disabledDays. For example, an enabled
     * type 4 adds nothing, and a disabled type 1 only disables its day.
     */
    public void loadData(CalendarData data) {
        List<EventDate> filteredEventDates = new ArrayList<>();
        // memprosess data kalender
        for (EventDate eventDate : data.getEventDates()) {
            // konversi date string ke Calendar object
            Calendar calendar = Util.dateStringToCalendar(eventDate.getDate(), "yyyy-MM-dd");
            // jika event disabled, maka tanggal event akan dimasukkan ke list disabledDays
            if (eventDate.getIsDisabled()) {
                // Applies to every type, so a day can be disabled without any dot.
                disabledDays.add(calendar);
            }

            // untuk type 3 dan 5, tampilkan warna hijau/merah sesuai eventDate.getIsDisabled()
            if (Util.compare(eventDate.getType(), 3) || Util.compare(eventDate.getType(), 5)) {
                // event = hijau jika false, else = merah
                if (eventDate.getIsDisabled()) {
                    eventDays.add(new EventDay(calendar, R.drawable.circle_event_red));
                } else {
                    eventDays.add(new EventDay(calendar, R.drawable.circle_event_green));
                }
                // Only events that get a dot reach the holiday tab.
                eventDatesList.add(eventDate);
                filteredEventDates.add(eventDate);
            }

            // untuk type 4 yang disabled, tampilkan warna abu-abu
            if (Util.compare(eventDate.getType(), 4) && eventDate.getIsDisabled()) {
                eventDays.add(new EventDay(calendar, R.drawable.circle_event_dark_grey));
                eventDatesList.add(eventDate);
                filteredEventDates.add(eventDate);
            }
        }

        // tampilkan event untuk hari tersebut ke calendar
        calendarView.setDisabledDays(disabledDays);
        // Passes the whole accumulated lists, not only this month's entries.
        calendarView.setEvents(eventDays);
        // Shift rotations go to their tab unfiltered.
        shiftFragment.setShiftRotations(data.getShiftRotations());
        holidayFragment.setEventDates(filteredEventDates);

        // The cache key is the month the latest response was asked for, e.g. "2024-03", not the
        // shown page's, so a response that arrives after the user pages on is stored under its own
        // month. Data drawn from the cache is already stored under that key, so nothing is put.
        String key = calendarViewModel.calendarMonth;
        // The first data stored for a month is kept; a later response for the same key does not
        // replace it.
        if (calendarDatas.get(key) == null) {
            calendarDatas.put(key, data);
        }
    }


    /**
     * Called by the detail bottom sheet through CalendarDetailCallback.
     */
    @Override
    public void onError(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the view is destroyed so the dialog does not outlive the screen.
        if (progressdialog != null) {
            progressdialog.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * A page date in March 2024 gives the key "2024-03". A cache hit draws that month at once; a
     * miss asks the view model for year "2024" and month "03", and the result arrives later
     * through the calendarResponse observer.
     */
    void loadMonth(Calendar date) {
        String monthKey = Util.calendarToDateString(date, "yyyy-MM");
        if (calendarDatas.containsKey(monthKey)) {
            loadData(calendarDatas.get(monthKey));
        } else {
            String year = Util.calendarToDateString(date, "yyyy");
            String month = Util.calendarToDateString(date, "MM");
            calendarViewModel.getCalendar(token, year, month);
        }
    }
}
