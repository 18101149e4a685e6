/*
 * Shows a list of shift rotations in a vertical RecyclerView. The host can pass data through
 * setShiftRotations at any time. If the view already exists, the adapter is updated at once.
 * Otherwise the list is stored, and onResume pushes it into the adapter once init has created it.
 * The fragment instance is retained across configuration changes.
 */
package id.co.gardetix.emhrmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.adapters.ShiftRotationAdapter;
import id.co.gardetix.emhrmobile.models.ShiftRotation;

import java.util.ArrayList;
import java.util.List;

public class ShiftCalendarFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Stays null until onCreateView runs init, which is why setShiftRotations checks it before
     * use.
     */
    ShiftRotationAdapter adapter;

    /**
     * Starts empty so onResume has a list to show even when no data was supplied.
     */
    List<ShiftRotation> shiftRotations = new ArrayList<>();

    private void init() {
        adapter = new ShiftRotationAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shift_calendar, container, false);
        // Retaining the instance keeps shiftRotations across configuration changes, while each
        // onCreateView builds a new view and adapter.
        setRetainInstance(true);
        ButterKnife.bind(this, view);
        if (getActivity() != null) {
            Hawk.init(getActivity()).build();
        }
        init();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the stored list on every resume, which covers data that arrived before the
        // adapter existed.
        adapter.setData(shiftRotations);
    }

    public void setShiftRotations(List<ShiftRotation> shiftRotations) {
        // The list reference is kept as given and is not copied here.
        this.shiftRotations = shiftRotations;
        if (adapter != null) {
            adapter.setData(shiftRotations);
        }
    }
}
