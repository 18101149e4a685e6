/*
 * Lets the user pick a year or a month from a list in a bottom sheet, reports the pick through
 * BottomSheetPeriodCallback and then dismisses the sheet. setTypeDialog gives it the callback and
 * the type and copies the type into the arguments. onCreateView reads the type back from the
 * arguments, falls back to the target fragment as callback, and init fills the list for that type.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import id.co.gardetix.emhrmobile.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BottomSheetPeriodFragment extends BottomSheetDialogFragment {
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.tvTitleShift)
    TextView mTvTitleShift;

    /**
     * Each pick reports all three values, so in a fresh sheet the ones not picked here go out as
     * null; a year pick sends month and month_name as they stand.
     */
    String month, year, month_name, type;

    private BottomSheetPeriodCallback callback;

    @SuppressLint("SetTextI18n")
    private void init() {
        Calendar calendar = Calendar.getInstance();

        // Offer the two years before and after the current one
        List<String> listYear = new ArrayList<>();
        int mYear   = calendar.get(Calendar.YEAR);
        // For a current year Y the list runs from Y-2 to Y+2, five rows in ascending order.
        int mStartYear  = mYear - 2;
        int mEndYear    = mYear + 2;
        for(int i = mStartYear; i <= mEndYear; i++) {
            listYear.add(String.valueOf(i));
        }

        ArrayAdapter<String> arrayAdapterYear;
        arrayAdapterYear = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, listYear);
        // The names are in calendar order, so a row's position plus one is its month number.
        String []month_of_year = new String[]{"January","February","March","April","Mei","June","July","August","September","October","November","December"};
        ArrayAdapter<String> arrayAdapterMonth;
        arrayAdapterMonth = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, month_of_year);

        // Any type other than "year" shows months.
        if (type.equals("year")){
            mTvTitleShift.setText("Select Year");

            mListView.setAdapter(arrayAdapterYear);
            mListView.setOnItemClickListener((parent, view, position, id) -> {
                // The year is the tapped row's text.
                year = mListView.getItemAtPosition(position).toString();
                callback.onClickPeriod(year,month,month_name);
                dismiss();
            });
        } else {
            mTvTitleShift.setText("Select Month");
            mListView.setAdapter(arrayAdapterMonth);
            mListView.setOnItemClickListener((parent, view, position, id) -> {
                // Tapping the third row, position 2, sets month to "3" and month_name to that
                // row's name.
                month       = String.valueOf(position +1);
                month_name  = mListView.getItemAtPosition(position).toString();
                callback.onClickPeriod(year,month,month_name);
                dismiss();
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.dialog_periode, container, false);
        // A retained instance keeps the callback and the picked values across configuration
        // changes.
        setRetainInstance(true);
        ButterKnife.bind(this, dialogView);
        // A sheet the system restored after process death has only its arguments and its target
        // fragment, the caller that made it.
        if (getArguments() != null) type = getArguments().getString("type");
        // The cast throws ClassCastException when the target fragment does not implement
        // BottomSheetPeriodCallback.
        if (callback == null) callback = (BottomSheetPeriodCallback) getTargetFragment();
        init();

        return dialogView;
    }

    public interface BottomSheetPeriodCallback {
        void onClickPeriod(String year,String month,String month_name);
    }
    public void setTypeDialog(BottomSheetPeriodCallback callback,String type) {
        this.callback = callback;
        this.type = type;
        // Kept in the arguments too, as the system restores the sheet through the no-argument
        // constructor and gives it back only its arguments.
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        setArguments(arguments);
    }
}
