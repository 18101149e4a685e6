/*
 * Lets the user pick an attendance-history date range in a bottom sheet and passes it to a
 * FilterCallback as yyyy-MM-dd strings plus a count of active filters. init computes default dates
 * of 30 days before today through today, replaces them with any dates given through
 * setFilterParam, and renders both calendars through printDate. showCalendar opens a Material
 * range picker seeded from calendar1 and calendar2 and, on an accepted pick, writes the result
 * back into them. reset restores the defaults. After each change, checkReset recomputes numFilter
 * and shows the reset button only when the range differs from the defaults.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputEditText;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.utils.FullBottomSheetDialogFragment;
import id.co.gardetix.emhrmobile.utils.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class BottomSheetAttendanceHistoryFilterFragment extends FullBottomSheetDialogFragment {
    @BindView(R.id.success_layout)
    View successLayout;

    @BindView(R.id.loading_layout)
    View loadinglayout;
    @BindView(R.id.btn_apply)
    Button btnApply;
    @BindView(R.id.btn_reset)
    View btnReset;
    @BindView(R.id.edit_date)
    TextInputEditText editDate;

    /**
     * One builder is reused, and each showCalendar call sets new constraints and a new selection
     * on it before building a fresh datePicker.
     */
    MaterialDatePicker.Builder<Pair<Long, Long>> builder;
    CalendarConstraints.Builder calendarConstraint;
    MaterialDatePicker<Pair<Long, Long>> datePicker;
    /**
     * calendar1 is the range start and calendar2 the range end; printDate derives every date
     * string from these two.
     */
    Calendar calendar1, calendar2;

    /**
     * date1 and date2 are the d/M/yyyy strings shown in the field, while startDate and endDate are
     * the yyyy-MM-dd strings sent to the callback. The defaults are computed once in init.
     */
    String date1, date2, defaultStartDate, defaultEndDate, startDate, endDate;

    /**
     * Holds 0 when the range equals the defaults and 1 otherwise, as set by checkReset.
     */
    int numFilter = 0;

    FilterCallback callback;

    /**
     * onApply receives the same yyyy-MM-dd strings that printDate produced.
     */
    public interface FilterCallback {
        void onApply(String startDate, String endDate, int numFilter);

        void onError(String msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_filter_attendance_history_fragment, container, false);
        // The retained instance keeps startDate and endDate across configuration changes, so init
        // re-reads them when the view is rebuilt.
        this.setRetainInstance(true);
        // Binding must come before init, because init and printDate write to editDate and
        // btnReset.
        ButterKnife.bind(this, v);
        init();
        return v;
    }

    private void init() {
        // Without an activity the method returns early, so the calendars, date strings and picker
        // stay unset.
        if (getActivity() == null)
            return;
        Hawk.init(getActivity()).build();

        Date today = new Date();
        calendar1 = Calendar.getInstance(TimeZone.getDefault());
        calendar1.setTime(today);
        // The default start is 30 days before today, and the default end is today.
        calendar1.add(Calendar.DATE, -30);
        calendar2 = Calendar.getInstance(TimeZone.getDefault());
        calendar2.setTime(today);

        defaultStartDate = new SimpleDateFormat("yyyy-MM-dd", new Locale("id", "ID")).format(calendar1.getTime());
        defaultEndDate = new SimpleDateFormat("yyyy-MM-dd", new Locale("id", "ID")).format(calendar2.getTime());

        // Dates given through setFilterParam before the view is created override the defaults
        // here; later calls do not reach the calendars.
        if (startDate != null)
            calendar1 = Util.dateStringToCalendar(startDate, "yyyy-MM-dd");
        if (endDate != null)
            calendar2 = Util.dateStringToCalendar(endDate, "yyyy-MM-dd");

        printDate();

        builder = MaterialDatePicker.Builder.dateRangePicker();
        builder.setTitleText("Choose Date Range");
        // This picker only exists until the first click, because showCalendar rebuilds it with
        // constraints and a selection.
        datePicker = builder.build();

        editDate.setOnClickListener(view -> {
            showCalendar();
        });

        // checkReset compares startDate and endDate, which printDate has just filled.
        checkReset();

    }

    @SuppressLint("SetTextI18n")
    private void printDate() {
        // Each calendar is formatted twice: d/M/yyyy for display and yyyy-MM-dd for the callback
        // and for comparison with the defaults.
        date1 = new SimpleDateFormat("d/M/yyyy", new Locale("id", "ID")).format(calendar1.getTime());
        startDate = new SimpleDateFormat("yyyy-MM-dd", new Locale("id", "ID")).format(calendar1.getTime());
        date2 = new SimpleDateFormat("d/M/yyyy", new Locale("id", "ID")).format(calendar2.getTime());
        endDate = new SimpleDateFormat("yyyy-MM-dd", new Locale("id", "ID")).format(calendar2.getTime());
        editDate.setText(date1 + " - " + date2);
    }

    private void showCalendar() {
        // The raw offset ignores daylight saving. In UTC+7 it is 25,200,000 ms, and it is added to
        // local millis before they go to the picker.
        int timeZoneOffset = calendar2.getTimeZone().getRawOffset();

        calendarConstraint = new CalendarConstraints.Builder();
        // Only days up to the current moment shifted by the offset can be chosen, so future dates
        // are disabled.
        calendarConstraint.setValidator(DateValidatorPointBackward.before(new Date().getTime() + timeZoneOffset));
        calendarConstraint.setOpenAt(calendar2.getTimeInMillis());
        builder.setCalendarConstraints(calendarConstraint.build());

        // The same offset is added here and subtracted in the positive listener, so both sides of
        // the round trip stay in step.
        Pair<Long, Long> pair = new Pair<>(calendar1.getTimeInMillis() + timeZoneOffset, calendar2.getTimeInMillis() + timeZoneOffset);
        builder.setSelection(pair);
        datePicker = builder.build();

        datePicker.addOnPositiveButtonClickListener(selection -> {
            if (selection.first == null || selection.second == null)
                Toast.makeText(getActivity(), "Choose date properly!", Toast.LENGTH_SHORT).show();
            else {
                // Integer division truncates to whole days. Picking the 1st and the 31st of a
                // month gives 30 and is accepted, while the 1st to the 1st of the next 31-day
                // month gives 31 and is rejected.
                int days = (int) ((selection.second - selection.first) / (1000 * 60 * 60 * 24));
                if (days > 30) {
                    // The picker reopens with the previous calendars, because the rejected
                    // selection was never stored.
                    showCalendar();
                    Toast.makeText(getActivity(), "Maximum date range is 30 days!", Toast.LENGTH_SHORT).show();
                } else {
                    // The selection values are stored after removing the offset added before
                    // showing the picker, so the local calendars keep the picked days.
                    calendar1.setTimeInMillis(selection.first - timeZoneOffset);
                    calendar2.setTimeInMillis(selection.second - timeZoneOffset);

                    printDate();

                    checkReset();
                }
            }
        });

        // The picker cannot be dismissed by tapping outside it; only its own buttons close it.
        datePicker.setCancelable(false);
        // The picker is shown only while the fragment is attached to an activity.
        if (getActivity() != null)
            datePicker.show(getActivity().getSupportFragmentManager(), "DATE_PICKER");
    }

    @OnClick(R.id.btn_apply)
    public void apply() {
        // The callback is optional, and the sheet closes whether or not one is set.
        if (callback != null)
            callback.onApply(startDate, endDate, numFilter);
        dismiss();
    }

    @OnClick(R.id.btn_reset)
    public void reset() {
        // The defaults are copied first and then parsed back into the calendars, so printDate and
        // checkReset see the default range.
        startDate = defaultStartDate;
        endDate = defaultEndDate;

        if (startDate != null)
            calendar1 = Util.dateStringToCalendar(startDate, "yyyy-MM-dd");
        if (endDate != null)
            calendar2 = Util.dateStringToCalendar(endDate, "yyyy-MM-dd");

        printDate();
        checkReset();
    }

    @OnClick(R.id.btn_close)
    public void close() {
        dismiss();
    }

    public void setCallback(FilterCallback callback) {
        this.callback = callback;
    }

    public void setFilterParam(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    private void checkReset() {
        // The count restarts at zero on every call and rises by one only when either date differs
        // from its default.
        numFilter = 0;
        if (startDate.equals(defaultStartDate) && endDate.equals(defaultEndDate)) {
            btnReset.setVisibility(View.GONE);
        } else {
            numFilter++;
            btnReset.setVisibility(View.VISIBLE);
        }
    }
}
