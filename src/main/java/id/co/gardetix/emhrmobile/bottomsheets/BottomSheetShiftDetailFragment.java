/*
 * Shows the details of one shift in a list inside a bottom sheet, titled with the shift's name.
 * Callers set the shift with setResponseShift before the view is created, because onCreateView
 * runs init once, which reads it to build the list through ShiftAdapter.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.adapters.ShiftAdapter;
import id.co.gardetix.emhrmobile.models.Shift;

public class BottomSheetShiftDetailFragment extends BottomSheetDialogFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvTitleShift)
    TextView mTvTitleShift;

    Shift shift;

    @SuppressLint("SetTextI18n")
    private void init() {
        // With no shift or no details, the method returns early, leaving the title and the empty
        // list as the layout has them.
        if(shift == null) return;
        if(shift.getShiftDetails() == null) return;
        mTvTitleShift.setText("Detail Shift - "+shift.getName());

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        // The adapter gets the shift's own detail list as it is.
        ShiftAdapter adapter = new ShiftAdapter(getActivity(), shift.getShiftDetails());
        mRecyclerView.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.dialog_shift, container, false);

        // A retained instance keeps the shift set by the caller across configuration changes, so
        // init can rebuild the list.
        setRetainInstance(true);

        // Views are bound before init, which uses the title and the RecyclerView.
        ButterKnife.bind(this, dialogView);
        init();
        
        return dialogView;
    }

    public void setResponseShift(Shift shift) {
        this.shift = shift;
    }

}
