/*
 * Shows a list of edit-history entries in a bottom sheet dialog that opens fully expanded and
 * dismisses itself when it reaches the collapsed state. The caller passes the entries in through
 * setHistoryApprovalList before the view is created. onCreateView then inflates the layout, binds
 * the views and hands the list to an EditHistoryAdapter. The adapter receives this fragment as its
 * EditHistoryListener, and the onEmpty and onNotEmpty callbacks switch between the list layout and
 * the empty-state layout.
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

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.adapters.EditHistoryAdapter;
import id.co.gardetix.emhrmobile.adapters.EditHistoryListener;
import id.co.gardetix.emhrmobile.models.HistoryEdit;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetEditHistoryFragment extends BottomSheetDialogFragment implements EditHistoryListener {

    @BindView(R.id.title)
    TextView txtTitle;

    @BindView(R.id.success_layout)
    View successLayout;

    @BindView(R.id.layout_empty)
    View emptyLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    EditHistoryAdapter adapter;

    /**
     * Starts as an empty list, so an adapter built without a prior setHistoryApprovalList call
     * still gets a non-null list.
     */
    List<? extends HistoryEdit> historyEditList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The show listener runs once the dialog's layout exists. Only then can the
        // design_bottom_sheet frame be found and its behavior changed.
        bottomSheetDialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog bottomSheetDialog1 = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = bottomSheetDialog1.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            // Expanding on show puts the sheet at full height instead of its peek height.
            if (bottomSheet != null) bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Reaching the collapsed state dismisses the dialog, so dragging the sheet
                    // down closes it rather than leaving it at peek height.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) dismiss();
                }
                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) { }
            });
        });
        return bottomSheetDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {

        View res = inflater.inflate(R.layout.bottomsheet_history_edit, container, false);
        // Retaining the instance keeps historyEditList across configuration changes, so a
        // recreated view is filled from the same list.
        setRetainInstance(true);
        // Binding must happen before init, which reads txtTitle and recyclerView.
        ButterKnife.bind(this, res);
        init();
        return res;
    }

    private void init() {
        txtTitle.setText("Edit History");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new EditHistoryAdapter(getContext(), this);
        // The list is handed to the adapter only here. setHistoryApprovalList therefore takes
        // effect only if called before onCreateView; a later call changes the field but not the
        // adapter's data.
        adapter.setData(historyEditList);
        recyclerView.setAdapter(adapter);
    }

    public void setHistoryApprovalList(List<? extends HistoryEdit> historyEditList) {
        this.historyEditList = historyEditList;
    }


    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        return super.show(transaction, tag);
    }

    @Override
    public void onClick(HistoryEdit historyEdit) {}

    @Override
    public void onNotEmpty() {
        // After either callback, exactly one of the two layouts is visible.
        successLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void onEmpty() {
        successLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }
}
