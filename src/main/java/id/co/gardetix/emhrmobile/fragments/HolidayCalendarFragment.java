/*
 * Shows a list of EventDate items in a vertical RecyclerView and accepts the list from outside
 * through setEventDates. The list can arrive before or after the view exists: it is always kept in
 * eventDates, and it reaches the adapter immediately if one exists, otherwise on the next
 * onResume.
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
import id.co.gardetix.emhrmobile.adapters.EventDateAdapter;
import id.co.gardetix.emhrmobile.models.EventDate;

import java.util.ArrayList;
import java.util.List;

public class HolidayCalendarFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    EventDateAdapter adapter;
    /**
     * Starts empty so onResume has something to hand over when setEventDates was never called.
     * Afterwards it holds whatever reference setEventDates passed, null included.
     */
    List<EventDate> eventDates = new ArrayList<>();

    /**
     * Depends on ButterKnife.bind having filled recyclerView first. Each call creates a fresh
     * adapter, so data reaches the new one through onResume.
     */
    private void init(){
        adapter = new EventDateAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_holiday_calendar, container, false);
        // A retained instance keeps eventDates across configuration changes while the view and
        // adapter are rebuilt.
        this.setRetainInstance(true);
        ButterKnife.bind(this, view);
        if (getActivity() != null) Hawk.init(getActivity()).build();
        init();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assumes onCreateView has run, because adapter is assigned only there.
        adapter.setData(eventDates);
    }

    public void setEventDates(List<EventDate> eventDates) {
        this.eventDates = eventDates;
        if (adapter != null) adapter.setData(eventDates);
    }
}
