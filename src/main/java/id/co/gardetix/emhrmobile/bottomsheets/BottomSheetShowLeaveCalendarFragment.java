/*
 * Shows leave dates on a calendar in a full-height bottom sheet and lists some of them beneath it.
 * setLeaveDates must run before onCreateView. It sorts each date by type into highlighted days,
 * grey or red event markers and the listed rows, and takes the first and last entries as the
 * calendar's range. init then hands these lists and bounds to CalendarView and LeaveDateAdapter
 * and opens the calendar on the first date.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.exceptions.OutOfDateRangeException;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.adapters.LeaveDateAdapter;
import id.co.gardetix.emhrmobile.models.LeaveDate;
import id.co.gardetix.emhrmobile.utils.FullBottomSheetDialogFragment;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BottomSheetShowLeaveCalendarFragment extends FullBottomSheetDialogFragment {

    LeaveDateAdapter adapter;
    List<LeaveDate> leaveDates;
    /**
     * These lists are only appended to by setLeaveDates, so each call adds its dates to what is
     * already there.
     */
    List<Calendar> leaveDays = new ArrayList<>();
    List<EventDay> eventDays = new ArrayList<>();
    List<Calendar> disabledDays = new ArrayList<>();
    List<LeaveDate> leaveDescDates = new ArrayList<>();

    /**
     * Taken from the first and last list entries, not the earliest and latest dates, so the range
     * matches the dates only when the list is in date order.
     */
    Calendar firstDate, endDate;

    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private void init(){

        adapter = new LeaveDateAdapter(getContext());
        adapter.setData(leaveDescDates);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        calendarView.setEvents(eventDays);
        calendarView.setHighlightedDays(leaveDays);
        calendarView.setDisabledDays(disabledDays);
        calendarView.setMinimumDate(firstDate);
        calendarView.setMaximumDate(endDate);

        // The calendar is moved only when there are dates, since firstDate is set only in that
        // case.
        if(leaveDates !=null) {
            if (leaveDates.size() > 0) {
                try {
                    calendarView.setDate(firstDate);
                } catch (OutOfDateRangeException e) {
                    e.printStackTrace();
                }
            }
        }

    }


    /**
     * Tied to the close view's click by the binding.
     */
    @OnClick(R.id.close)
    public void close(){
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.layout_detail_calendar_leave, container, false);
        // A retained instance keeps the sorted lists and the range across configuration changes,
        // so init can apply them again.
        setRetainInstance(true);
        ButterKnife.bind(this, dialogView);
        init();
        return dialogView;
    }

    public void setLeaveDates(List<LeaveDate> leaveDates) {
        this.leaveDates = leaveDates;

        if(leaveDates !=null){
            if(leaveDates.size()>0){
                LeaveDate fDate = leaveDates.get(0);
                LeaveDate eDate = leaveDates.get(leaveDates.size()-1);
                // Dates are parsed from "yyyy-MM-dd" text.
                firstDate = Util.dateStringToCalendar(fDate.getTanggalCuti(), "yyyy-MM-dd");
                endDate = Util.dateStringToCalendar(eDate.getTanggalCuti(), "yyyy-MM-dd");

                Calendar calendar = Calendar.getInstance();
                // Type 1 is highlighted as leave; types 2 and 4 get a grey marker, type 3 a red one
                for(LeaveDate leaveDate : leaveDates){
                    // If a parse earlier in the loop left calendar null, the whole method stops
                    // here and the remaining entries go unsorted.
                    if(calendar==null) return;
                    calendar = (Calendar)calendar.clone();
                    if(Util.compare(leaveDate.getType(), Integer.valueOf(1))){
                        calendar = Util.dateStringToCalendar(leaveDate.getTanggalCuti(), "yyyy-MM-dd");
                        leaveDays.add(calendar);
                    }
                    else if (Util.compare(leaveDate.getType(), Integer.valueOf(2))
                            || Util.compare(leaveDate.getType(), Integer.valueOf(4))){
                        calendar = Util.dateStringToCalendar(leaveDate.getTanggalCuti(), "yyyy-MM-dd");
                        eventDays.add(new EventDay(calendar, R.drawable.circle_event_grey));
                        leaveDescDates.add(leaveDate);
                    }
                    else if (Util.compare(leaveDate.getType(), Integer.valueOf(3))){
                        calendar = Util.dateStringToCalendar(leaveDate.getTanggalCuti(), "yyyy-MM-dd");
                        eventDays.add(new EventDay(calendar, R.drawable.circle_event_red));
                        leaveDescDates.add(leaveDate);
                    }
                }
            }
        }
    }
}
