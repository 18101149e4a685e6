/*
 * Shows a bottom-sheet calendar where the user picks leave dates inside a date window, then hands
 * the chosen dates to a callback. The callback, parameter data and preselected dates must be set
 * before the view is created, because onCreateView binds the views and runs init, which reads
 * those fields once. init marks event dates, disables some days, limits the range and keeps a list
 * of notable dates. setEventMonth filters that list to the visible month for the adapter. A day
 * click either returns that single day at once or shows the save button, depending on paramData's
 * check-halfday flag; saving sends the dates to the callback and dismisses the sheet.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.exceptions.OutOfDateRangeException;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.adapters.EventDateAdapter;
import id.co.gardetix.emhrmobile.models.EventDate;
import id.co.gardetix.emhrmobile.models.LeaveParamData;
import id.co.gardetix.emhrmobile.utils.FullBottomSheetDialogFragment;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BottomSheetLeaveCalendarFragment extends FullBottomSheetDialogFragment {
    @BindView(R.id.calendarView) CalendarView calendarView;
    @BindView(R.id.nestedScrollView) NestedScrollView nestedScrollView;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.btn_save) TextView btnSave;

    private Calendar lastClickedDate;

    EventDateAdapter adapter;
    LeaveParamData paramData;

    LeaveCalendarCallback callback;

    /**
     * Dates of type 3 or 5, plus disabled dates of type 4, taken from the last init call. The list
     * is cleared at the start of each init so that running init again on the retained instance
     * does not duplicate entries.
     */
    List<EventDate> eventDatesList = new ArrayList<>();
    /**
     * The part of eventDatesList whose yyyy-MM prefix matches the calendar page on screen. It is
     * rebuilt as a new list on every page change and handed to the adapter.
     */
    List<EventDate> eventDatesMonthList;
    /**
     * Holds the range that Util.getDatesRange builds from the first and last dates passed to
     * setSelectedDates. It stays null when nothing was passed, which leaves the calendar with no
     * preselection.
     */
    List<Calendar> selectedDates;

    /**
     * Loads paramData into the calendar and wires its listeners. Without paramData it only shows a
     * toast: the calendar gets no range or events and the adapter is never created.
     */
    private void init() {
        List<Calendar> disableDates = new ArrayList<>();
        List<EventDay> events = new ArrayList<>();

        if(paramData == null) {
            Toast.makeText(getActivity(), "Failed when get data leave, please try again...", Toast.LENGTH_SHORT).show();
            return;
        }

        String minDate = paramData.getStartDate();
        String maxDate = paramData.getEndDate();

        eventDatesList.clear();
        // One event date can feed both lists. For example, a disabled type-3 date becomes a
        // disabled day and also a red marker. Every date string is parsed as yyyy-MM-dd.
        for(int i = 0; i < paramData.getEventDates().size(); i++) {
            EventDate eventDate = paramData.getEventDates().get(i);
            Calendar calendar = Util.dateStringToCalendar(eventDate.getDate(), "yyyy-MM-dd");

            if(eventDate.getIsDisabled()) {
                disableDates.add(calendar);
            }

            // Types 3 and 5 always get a marker, red when disabled and green otherwise. Type 4
            // gets a dark grey marker only when it is disabled; other types get no marker and stay
            // out of eventDatesList.
            if(Util.compare(eventDate.getType(), 3) || Util.compare(eventDate.getType(), 5)) {
                int resourceId =
                        eventDate.getIsDisabled() ?
                                R.drawable.circle_event_red :
                                R.drawable.circle_event_green;
                EventDay event = new EventDay(calendar, resourceId);
                events.add(event);
                eventDatesList.add(eventDate);
            }

            if(Util.compare(eventDate.getType(), 4) && eventDate.getIsDisabled()) {
                int resourceId = R.drawable.circle_event_dark_grey;
                EventDay event = new EventDay(calendar, resourceId);
                events.add(event);
                eventDatesList.add(eventDate);
            }
        }

        calendarView.setDisabledDays(disableDates);
        calendarView.setEvents(events);

        // The bounds use the same yyyy-MM-dd pattern as the event dates. If a preselected first
        // date falls outside them, setDate below throws OutOfDateRangeException; only the page
        // jump is then skipped, and the selection and save button are still applied.
        Calendar min = Util.dateStringToCalendar(minDate, "yyyy-MM-dd");
        calendarView.setMinimumDate(min);

        Calendar max = Util.dateStringToCalendar(maxDate, "yyyy-MM-dd");
        calendarView.setMaximumDate(max);

        // The adapter has to exist before setEventMonth runs further down, because that method
        // writes into it.
        adapter = new EventDateAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // Preselected dates reopen with the calendar paged to the first of them and the save
        // button already visible, so they can be saved again without another click.
        if(selectedDates != null && selectedDates.size() > 0) {
            calendarView.setSelectedDates(selectedDates);
            try {
                calendarView.setDate(selectedDates.get(0));
            } catch (OutOfDateRangeException e) {
                e.printStackTrace();
            }
            btnSave.setVisibility(View.VISIBLE);
        }

        // Fills the list for the first page shown, then refills it each time the user pages back
        // or forward.
        setEventMonth();

        calendarView.setOnPreviousPageChangeListener(this::setEventMonth);
        calendarView.setOnForwardPageChangeListener(this::setEventMonth);

        // With the half-day flag set, the clicked day is returned and the sheet closes straight
        // away. Otherwise the selection stays open, the save button appears, and the list is
        // hidden and then posted back to visible on the next message loop.
        calendarView.setOnDayClickListener(eventDay -> {
            if(paramData.getCheckHalfday()) {
                saveAndDismissDates(eventDay, true);
            } else {
                btnSave.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                recyclerView.post(() -> recyclerView.setVisibility(View.VISIBLE));
            }
        });

        btnSave.setOnClickListener(v -> {
            saveAndDismissDates(null, false);
        });
    }

    /**
     * The empty check reads the calendar's selection even in half-day mode, so a click that leaves
     * nothing selected shows a toast and keeps the sheet open. Half-day mode sends only the
     * clicked day; otherwise the calendar's full selection is sent. Without a callback the sheet
     * still dismisses and the dates are dropped.
     */
    private void saveAndDismissDates(EventDay day, boolean isHalfDay) {
        if(calendarView.getSelectedDates().size() == 0) {
            Toast.makeText(getActivity(), "Please select date...", Toast.LENGTH_SHORT).show();
            return;
        }

        List<Calendar> calendars = null;
        if(isHalfDay) {
            calendars = new ArrayList<>();
            calendars.add(day.getCalendar());

            if(callback != null) {
                callback.onSave(calendars);
            }
        } else {
            if(callback != null) {
                calendars = calendarView.getSelectedDates();
                callback.onSave(calendars);
            }
        }

        dismiss();
    }

    /**
     * Formats the visible page as yyyy-MM and keeps each stored date whose first seven characters
     * are equal to it. A page whose text is year plus "-03" keeps dates of that year and month,
     * and drops the neighbouring months.
     */
    private void setEventMonth() {
        String calendarString = Util.calendarToDateString(calendarView.getCurrentPageDate(), "yyyy-MM");

        eventDatesMonthList = new ArrayList<>();

        for(int i = 0; i < eventDatesList.size(); i++) {
            EventDate date = eventDatesList.get(i);
            if(date.getDate().substring(0, 7).equals(calendarString)) {
                eventDatesMonthList.add(date);
            }
        }

        adapter.setData(eventDatesMonthList);
    }

    @OnClick(R.id.closeButton)
    public void close() {
        dismiss();
    }

    /**
     * The expansion is posted with zero delay so it runs after the show callback returns and the
     * sheet view can be looked up. If there is no design_bottom_sheet view, the sheet keeps its
     * default state.
     */
    @NonNull @Override public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(d -> {
            // expand the sheet fully once it is shown
            new Handler().postDelayed(() -> {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) d;
                FrameLayout bottomSheet =
                        bottomSheetDialog.findViewById(R.id.design_bottom_sheet);

                if (bottomSheet == null) {
                    return;
                }

                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }, 0);
        });

        // Back is consumed on both key down and key up, but close runs only on the non-down event,
        // so one press dismisses once.
        dialog.setOnKeyListener((d, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK){
                if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    close();
                }
                return true;
            }
            return false;
        });
        return dialog;
    }

    /**
     * Views must be bound before init, because init touches them. setRetainInstance keeps this
     * instance and its fields across configuration changes, so a new view runs init again on the
     * same state.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_calendar_leave, container, false);

        setRetainInstance(true);

        // bind view to ButterKnife
        ButterKnife.bind(this, view);

        init();

        return view;
    }

    /**
     * onSave receives either the single clicked day in half-day mode or the calendar's full
     * selection.
     */
    public interface LeaveCalendarCallback {
        void onSave(List<Calendar> calendars);
        void onError(String message);
    }

    /**
     *  Setter Method
     */
    public void setCallback(LeaveCalendarCallback callback) {
        this.callback = callback;
    }

    public void setParamData(LeaveParamData paramData) {
        this.paramData = paramData;
    }

    /**
     * Only the first and last elements matter, because the rest is rebuilt by Util.getDatesRange.
     * A null or empty list leaves the previous value in place.
     */
    public void setSelectedDates(List<Calendar> selectedDates) {
        if(selectedDates != null && selectedDates.size() > 0) {
            this.selectedDates = Util.getDatesRange(selectedDates.get(0), selectedDates.get(selectedDates.size() - 1));
        }
    }
}
