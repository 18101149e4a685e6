/*
 * Shows an overtime approval history in a bottom sheet with one or two tabs, each a page fragment
 * listing the same history list through ApprovalHistoryAdapter. Callers set the list, form type
 * and claim status through the setters before the view exists, because onCreateView runs init,
 * which reads them once to build the pages. The dialog opens fully expanded and dismisses itself
 * when dragged down to the collapsed state. Each page switches between its list layout and its
 * empty layout when the listener methods onEmpty and onNotEmpty are called on it.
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.adapters.ApprovalHistoryAdapter;
import id.co.gardetix.emhrmobile.interfaces.ApprovalHistoryListener;
import id.co.gardetix.emhrmobile.models.HistoryApproval;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetOvertimeApprovalHistoryFragment extends BottomSheetDialogFragment {
    /**
     * Left null, init puts the default "Approval History" in the title.
     */
    String approvalTitle = null;
    List<? extends HistoryApproval> historyApprovalList;
    /**
     * Non-null gives the claim page the history list and makes init open the page at position 1;
     * null gives the claim page a null list.
     */
    private Integer statusClaim = null;
    /**
     * Form type 0 adds a "Pre Approved" tab before "Claim"; any other value leaves the "Claim" tab
     * alone.
     */
    private Integer overtimeFormType = 0;
    @BindView(R.id.title)
    TextView txtTitle;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;

    public BottomSheetOvertimeApprovalHistoryFragment(){}

    private void init(){
        if(approvalTitle == null)
            approvalTitle = "Approval History";
        txtTitle.setText(approvalTitle);
        // Titles and pages are added in the same order, so title i labels page i; form type 0
        // gives ["Pre Approved", "Claim"], form type 5 gives just ["Claim"].
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        // The pre-approved tab is only shown for form type 0
        if(overtimeFormType == 0)
            titleList.add("Pre Approved");
        titleList.add("Claim");
        if(overtimeFormType == 0)
            fragmentList.add(new OvertimeHistoryFragment(historyApprovalList).type(OvertimeHistoryFragment.TYPE_PRE_APPROVED));
        fragmentList.add(new OvertimeHistoryFragment(statusClaim==null?null:historyApprovalList).type(OvertimeHistoryFragment.TYPE_CLAIM));
        // The adapter is built on this fragment, so the pages live as child fragments tied to this
        // sheet's lifecycle.
        OvertimeHistoryPagerAdapter pagerAdapter = new OvertimeHistoryPagerAdapter(this, fragmentList);
        viewPager.setAdapter(pagerAdapter);
        // The pager keeps no saved state of its own, so each time the view is built its pages come
        // from the fragmentList made just above.
        viewPager.setSaveEnabled(false);
        // The mediator is attached after setAdapter, because attach needs the pager to have an
        // adapter already and throws otherwise.
        new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> tab.setText(titleList.get(position))).attach();
        if(statusClaim != null)
            viewPager.setCurrentItem(1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The sheet's container view exists only once the dialog is shown, so it is looked up and
        // expanded in the show listener.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            if(bottomSheet != null)
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // Reaching the collapsed state closes the sheet, so a drag down ends the dialog
            // instead of leaving it at its peek height.
            behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if(newState == BottomSheetBehavior.STATE_COLLAPSED){
                        dismiss();
                    }
                }
                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A retained instance keeps the fields set through the setters across configuration
        // changes, so init sees the same list and claim status again.
        setRetainInstance(true);
        View v = inflater.inflate(R.layout.bottomsheet_history_approval_custom, container, false);
        // Binding must come before init, which writes to txtTitle, tabLayout and viewPager.
        ButterKnife.bind(this, v);
        init();
        return v;
    }


    /**
     * Call this before the sheet's view is created; for example, form type 0 yields two tabs that
     * both receive this list.
     */
    public void setHistoryApprovalList(List<? extends HistoryApproval> historyApprovalList, Integer overtimeFormType) {
        this.historyApprovalList = historyApprovalList;
        this.overtimeFormType = overtimeFormType;
    }


    public void setStatusClaim(Integer statusClaim) {
        this.statusClaim = statusClaim;
    }

    /**
     * One tab page; its list and type are set at construction and read once in init.
     */
    public static class OvertimeHistoryFragment extends Fragment implements ApprovalHistoryListener {
        ApprovalHistoryAdapter adapter;
        @BindView(R.id.successLayout)
        View successLayout;
        @BindView(R.id.emptyLayout)
        View emptyLayout;
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;
        List<? extends HistoryApproval> historyApprovalList;
        /**
         * TYPE_PRE_APPROVED unless type() changes it; the value is handed on to the adapter
         * through flag().
         */
        private int type = TYPE_PRE_APPROVED;
        public static final int TYPE_PRE_APPROVED = 88;
        public static final int TYPE_CLAIM = 89;

        /**
         * Built this way, the page has a null list.
         */
        public OvertimeHistoryFragment(){

        }

        public OvertimeHistoryFragment(List<? extends HistoryApproval> historyApprovalList){
            this.historyApprovalList = historyApprovalList;
        }

        private void init(){
            RecyclerView.LayoutManager botanicLayoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(botanicLayoutManager);
            // The adapter is given this page as its listener, and flag(type) returns the
            // ApprovalHistoryAdapter kept in the field.
            adapter = new ApprovalHistoryAdapter(getContext(), this).flag(type);
            adapter.setData(historyApprovalList);
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.layout_history_approval_custom, container, false);
            // Views are bound before init, which uses recyclerView.
            ButterKnife.bind(this, view);
            init();
            return view;
        }

        @Override
        public void onClick(HistoryApproval historyApproval) {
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

        /**
         * Returns this so the page can be built and typed in one expression, as the outer init
         * does.
         */
        public OvertimeHistoryFragment type(int type) {
            this.type = type;
            return this;
        }
    }

    /**
     * Hands ViewPager2 the page instances it was given, by position, instead of making new ones.
     */
    public static class OvertimeHistoryPagerAdapter extends FragmentStateAdapter {
        private final List<Fragment> fragments;

        public OvertimeHistoryPagerAdapter(@NonNull Fragment fragment, List<Fragment> fragments) {
            super(fragment);
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // The same stored instance comes back for a position each time it is asked for.
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }
}
