/*
 * Shows timesheet approval history entries in a bottom sheet. The caller passes the entries
 * through setItems before the view is created. init() then hands them to a
 * TimesheetApprovalHistoryAdapter, which reports through onEmpty and onNotEmpty to switch between
 * the content and no-data layouts. Taps on an entry do nothing.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.adapters.TimesheetApprovalHistoryAdapter;
import id.co.gardetix.emhrmobile.interfaces.ApprovalHistoryListener;
import id.co.gardetix.emhrmobile.models.HistoryApproval;
import id.co.gardetix.emhrmobile.models.TimesheetItem;

import java.util.List;

public class BottomSheetTimesheetApprovalHistoryFragment extends BottomSheetDialogFragment implements ApprovalHistoryListener {
    
    @BindView(R.id.title)
    TextView txtTitle;
    @BindView(R.id.layout_content)
    View successLayout;
    @BindView(R.id.layout_no_data)
    View emptyLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * init() reads this field only once, so it must be set through setItems before onCreateView;
     * changes made later never reach the adapter.
     */
    List<TimesheetItem> items;
    TimesheetApprovalHistoryAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet_history_approval_timesheet, container, false);
        // Retaining the instance keeps items across configuration changes, because they come in
        // through a setter rather than fragment arguments.
        setRetainInstance(true);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        txtTitle.setText("Approval History");
        // Views are bound before the adapter is built, so the layouts already exist if the adapter
        // calls onEmpty or onNotEmpty.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TimesheetApprovalHistoryAdapter(getContext(), this);
        adapter.setData(items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(HistoryApproval approval) {

    }

    @Override
    public void onEmpty() {
        successLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNotEmpty() {
        successLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        return super.show(transaction, tag);
    }

    public void setItems(List<TimesheetItem> items) {
        this.items = items;
    }
}
