/*
 * Shows a list of approval history entries in a bottom sheet that opens fully expanded and closes
 * when dragged down to its collapsed state. A caller passes the entries to setHistoryApprovalList
 * before showing the sheet. onCreateView inflates the layout, binds the views through ButterKnife
 * and calls init, which sets the title and gives the list to an ApprovalHistoryAdapter with this
 * fragment as its listener. The onEmpty and onNotEmpty callbacks switch between the list layout
 * and the empty layout, and onDestroyView releases the bindings.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.adapters.ApprovalHistoryAdapter;
import id.co.gardetix.emhrmobile.interfaces.ApprovalHistoryListener;
import id.co.gardetix.emhrmobile.models.HistoryApproval;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet that shows a list of approval history entries.
 */
public class BottomSheetApprovalHistoryFragment extends BottomSheetDialogFragment implements ApprovalHistoryListener {
    @BindView(R.id.success_layout) View successLayout;
    @BindView(R.id.empty_layout) View emptyLayout;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(butterknife.R.id.title) TextView txtTitle;
    ApprovalHistoryAdapter adapter;
    Unbinder unbinder;
    /**
     * Starts as an empty list, so init can give the adapter a non-null list even if the setter was
     * never called. The list is held only in this field: setRetainInstance keeps it across
     * configuration changes, but a newly constructed instance starts empty again.
     */
    List<? extends HistoryApproval> historyApprovalList = new ArrayList<>();
    /**
     * Only init assigns this, and only when it is null, so the sheet shows the default title.
     */
    String approvalTitle = null;

    public void setHistoryApprovalList(List<? extends HistoryApproval> historyApprovalList) {
        this.historyApprovalList = historyApprovalList;
    }

    public BottomSheetApprovalHistoryFragment() {

    }

    /**
     * Must run after ButterKnife.bind because it writes to the bound views. Each call creates a
     * new adapter, so each inflated view gets its own adapter over the current list.
     */
    private void init() {
        if(approvalTitle == null){
            approvalTitle = "Approval History";
        }
        txtTitle.setText(approvalTitle);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ApprovalHistoryAdapter(getContext(), this);
        adapter.setData(historyApprovalList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog d = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Runs on every show and forces the sheet fully expanded. Because reaching the collapsed
        // state dismisses the fragment, dragging the sheet down to its peek height closes it
        // instead of leaving it half open.
        d.setOnShowListener(dialogInterface -> {
            BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            if (bottomSheet != null) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        dismiss();
                    }
                }
            });
        });
        return d;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet_history_approval, container, false);
        // Keeps this instance and its list field across configuration changes, while the view is
        // still inflated and bound again each time.
        setRetainInstance(true);
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the retained instance holds no views from the destroyed
        // layout. Calling unbind a second time throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        return super.show(transaction, tag);
    }

    @Override
    public void onEmpty() {
        // This and onNotEmpty are ApprovalHistoryListener callbacks; after either call, exactly
        // one of the two layouts is visible.
        successLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNotEmpty() {
        successLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(HistoryApproval item) {

    }
}
