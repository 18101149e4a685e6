/*
 * Shows a bottom sheet with a title and two tabs, Pre Approved and Claim, each listing approval
 * history entries through ApprovalHistoryAdapter. The list, claim status and page are set through
 * the setters before the view is created, because onCreateView binds the views and then runs init,
 * which reads those fields once to build both tab fragments. The tab fragments are built up front
 * and handed to a ViewPager2 adapter, and TabLayoutMediator labels the tabs in the same order.
 * When shown, the dialog opens fully expanded and dismisses itself once dragged to the collapsed
 * state.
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

public class BottomSheetBusinessTripHistoryFragment extends BottomSheetDialogFragment {
    @BindView(R.id.title)
    TextView txtTitle;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;

    List<? extends HistoryApproval> historyApprovalList;
    /**
     * When still null at init time, the default heading is used instead.
     */
    String approvalTitle = null;
    /**
     * Only null versus non-null matters here: init gives the Claim tab the history list only when
     * this is non-null.
     */
    private Integer statusClaim = null;

    /**
     * Selects the tab opened first; only the exact value "claim" switches to the second tab, and
     * any other value keeps the first.
     */
    private String page = "detail";

    private void init() {
        if (approvalTitle == null) {
            approvalTitle = "Approval History";
        }

        txtTitle.setText(approvalTitle);

        List<Fragment> fragments = new ArrayList<>();

        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("Pre Approved");
        tabTitles.add("Claim");

        // Both tabs get the same list; the type flag set through type() is what the adapter uses
        // to tell them apart.
        fragments.add(new BusinessTripHistoryFragment(historyApprovalList).type(BusinessTripHistoryFragment.TYPE_PRE_APPROVED));
        // With statusClaim unset, the Claim tab is given null instead of the list, so its adapter
        // receives null data.
        fragments.add(new BusinessTripHistoryFragment(statusClaim == null ? null : historyApprovalList).type(BusinessTripHistoryFragment.TYPE_CLAIM));

        BusinessTripHistoryPagerAdapter adapter = new BusinessTripHistoryPagerAdapter(this, fragments);

        viewPager.setAdapter(adapter);
        // Turns off ViewPager2 state saving, so the pager's state is not saved with the view
        // hierarchy.
        viewPager.setSaveEnabled(false);

        // Labels come from tabTitles by position, which matches the order the fragments were
        // added, so both lists must stay in step.
        new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> tab.setText(tabTitles.get(position))).attach();

        if ("claim".equals(page)) {
            // Index 1 is the Claim tab, second in the fragments list.
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);

            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            if (bottomSheet != null) {
                // Opens the sheet fully instead of at its peek height.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Dragging the sheet down to the collapsed state closes it
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        BottomSheetBusinessTripHistoryFragment.this.dismiss();
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Retaining the instance keeps the values set through the setters across activity
        // recreation, since they are plain fields and not saved arguments.
        setRetainInstance(true);
        View view = inflater.inflate(R.layout.bottomsheet_history_approval_custom, container, false);
        ButterKnife.bind(this,view);
        // init reads the bound views, so it has to run after ButterKnife.bind.
        init();
        return view;
    }

    /**
     * Must be called before the view is created; init reads the list only once, so a later call
     * does not replace the list the tabs already hold.
     */
    public void setHistoryApprovalList(List<? extends HistoryApproval> historyApprovalList) {
        this.historyApprovalList = historyApprovalList;
    }

    /**
     * One tab page showing the history list; it is the adapter's listener, so onEmpty and
     * onNotEmpty switch between the list layout and the empty layout.
     */
    public static class BusinessTripHistoryFragment extends Fragment implements ApprovalHistoryListener {

        @BindView(R.id.successLayout)
        View successLayout;
        @BindView(R.id.emptyLayout)
        View emptyLayout;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        public static final int TYPE_PRE_APPROVED = 88;
        public static final int TYPE_CLAIM = 89;

        private int type = TYPE_PRE_APPROVED;

        ApprovalHistoryAdapter adapter;

        List<? extends HistoryApproval> historyApprovalList;

        public BusinessTripHistoryFragment(List<? extends HistoryApproval> historyApprovalList) {
            this.historyApprovalList = historyApprovalList;
        }

        /**
         * Leaves the list, and so the adapter data, null.
         */
        public BusinessTripHistoryFragment() {
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.layout_history_approval_custom, container, false);
            ButterKnife.bind(this, view);
            init();

            return view;
        }

        private void init() {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new ApprovalHistoryAdapter(getContext(), this).flag(type);
            adapter.setData(historyApprovalList);
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void onNotEmpty() {
            successLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }

        @Override
        public void onEmpty() {
            successLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onClick(HistoryApproval model) {

        }

        /**
         * Returns this so it can be chained onto the constructor; it only has an effect if called
         * before onCreateView, where init passes it to the adapter.
         */
        public BusinessTripHistoryFragment type(int type) {
            this.type = type;
            return this;
        }
    }

    /**
     * Serves the prebuilt fragments by position instead of creating new ones, so the item count
     * equals the list size.
     */
    public static class BusinessTripHistoryPagerAdapter extends FragmentStateAdapter {

        private final List<Fragment> fragments;

        public BusinessTripHistoryPagerAdapter(@NonNull Fragment fragment, List<Fragment> fragments) {
            super(fragment);
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

    /**
     * Any non-null value gives the Claim tab its data; the number itself is not read here.
     */
    public void setStatusClaim(Integer statusClaim) {
        this.statusClaim = statusClaim;
    }

    public void setPage(String page) {
        this.page = page;
    }

}
