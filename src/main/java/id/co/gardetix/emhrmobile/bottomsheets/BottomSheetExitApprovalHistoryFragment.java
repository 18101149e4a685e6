/*
 * Shows approval history in an expanded bottom sheet whose pages sit in a tabbed ViewPager2.
 * Callers set the history type, lists, title and start page through setters before the sheet's
 * view is created, because init() reads them once in onCreateView. init() builds one
 * ExitHistoryFragment per wanted page, hands each page its list through a chained setter, and
 * feeds the pages to ExitHistoryPagerAdapter. Each page then picks an adapter by its own type and
 * switches its success and empty layouts through the listener callbacks.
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
import butterknife.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import id.co.gardetix.emhrmobile.adapters.ApprovalExitClearanceAdapter;
import id.co.gardetix.emhrmobile.adapters.ApprovalHistoryAdapter;
import id.co.gardetix.emhrmobile.interfaces.ApprovalHistoryListener;
import id.co.gardetix.emhrmobile.models.ExitAsset;
import id.co.gardetix.emhrmobile.models.HistoryApproval;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetExitApprovalHistoryFragment extends BottomSheetDialogFragment {

  /**
   * Values accepted by setTypeHistory: ALL yields two tabs, while the other two yield one page
   * with the tab strip hidden.
   */
  public static int TYPE_HISTORY_ALL = 87;
  public static int TYPE_HISTORY_EXIT = 88;
  public static int TYPE_HISTORY_CLEARANCE = 89;

  List<? extends HistoryApproval> historyApprovalList;
  List<ExitAsset> assetList;
  @BindView(R.id.title)
  TextView txtTitle;
  @BindView(id.co.gardetix.emhrmobile.R.id.tab_layout)
  TabLayout tabLayout;
  @BindView(id.co.gardetix.emhrmobile.R.id.view_pager)
  ViewPager2 viewPager;
  String approvalTitle;
  private int typeHistory;
  private int defaultPage;

  /**
   * With these defaults the sheet shows two pages, the fallback title and the first page.
   */
  public BottomSheetExitApprovalHistoryFragment() {
    approvalTitle = null;
    typeHistory = TYPE_HISTORY_ALL;
    defaultPage = 0;
  }

  private void init() {

    if (approvalTitle == null) {
      approvalTitle = "Approval History";
    }
    txtTitle.setText(approvalTitle);

    // tabs and fragmentList are filled in the same order, so a tab's position names the page at
    // that position. If typeHistory matches none of the three constants, both lists stay empty and
    // the pager has no pages.
    List<Fragment> fragmentList = new ArrayList<>();
    List<String> tabs = new ArrayList<>();

    if (typeHistory == TYPE_HISTORY_ALL) {

      tabs.add("Exit Interview");
      tabs.add("Exit Clearance");

      fragmentList.add(new ExitHistoryFragment(ExitHistoryFragment.TYPE_EXIT).exitHistory(historyApprovalList));
      fragmentList.add(new ExitHistoryFragment(ExitHistoryFragment.TYPE_CLEARANCE).assetHistory(assetList));

    } else if (typeHistory == TYPE_HISTORY_EXIT) {
      tabLayout.setVisibility(View.GONE);
      tabs.add("Exit Interview");
      fragmentList.add(new ExitHistoryFragment(ExitHistoryFragment.TYPE_EXIT).exitHistory(historyApprovalList));

    } else if (typeHistory == TYPE_HISTORY_CLEARANCE) {
      tabLayout.setVisibility(View.GONE);
      tabs.add("Exit Clearance");
      fragmentList.add(new ExitHistoryFragment(ExitHistoryFragment.TYPE_CLEARANCE).assetHistory(assetList));
    }

    ExitHistoryPagerAdapter adapter = new ExitHistoryPagerAdapter(this, fragmentList);
    viewPager.setAdapter(adapter);
    // Keeps the pager from saving and restoring its own state, so each view creation shows the
    // pages just built from the current lists.
    viewPager.setSaveEnabled(false);
    new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(tabs.get(position))).attach();

    // With TYPE_HISTORY_ALL, setDefaultPage(1) opens on the Exit Clearance tab, while 0 leaves the
    // pager on its first page without a call.
    if (defaultPage != 0)
      viewPager.setCurrentItem(defaultPage);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
    // Once shown, the sheet is forced to the expanded state instead of its partly collapsed
    // default height. If no design_bottom_sheet frame is found, the state is left unchanged.
    dialog.setOnShowListener(dialogInterface -> {
      FrameLayout bottomSheet = ((BottomSheetDialog) dialogInterface).findViewById(id.co.gardetix.emhrmobile.R.id.design_bottom_sheet);
      if (bottomSheet != null) {
        BottomSheetBehavior.from(bottomSheet)
            .setState(BottomSheetBehavior.STATE_EXPANDED);
      }
    });
    return dialog;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(id.co.gardetix.emhrmobile.R.layout.bottomsheet_history_approval_custom, container, false);
    setRetainInstance(true);
    // Views are bound before init() because init() writes to the title, tab layout and pager.
    ButterKnife.bind(this, view);
    init();
    return view;
  }

  public void setAssetList(List<ExitAsset> assetList) {
    this.assetList = assetList;
  }

  public void setDefaultPage(int defaultPage) {
    this.defaultPage = defaultPage;
  }

  public void setHistoryApprovalList(List<? extends HistoryApproval> historyApprovalList) {
    this.historyApprovalList = historyApprovalList;
  }

  public void setTypeHistory(int typeHistory) {
    this.typeHistory = typeHistory;
  }

  /**
   * Serves the fragment instances built in init() rather than creating new ones, so each position
   * maps straight to the list and the page count is the list's size.
   */
  public static class ExitHistoryPagerAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragments;

    public ExitHistoryPagerAdapter(@NonNull Fragment fragment, List<Fragment> fragments) {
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
   * One history page, listing either exit interview approvals or exit clearance assets depending
   * on its type.
   */
  public static class ExitHistoryFragment extends Fragment implements ApprovalHistoryListener {

    public static final int TYPE_EXIT = 88;
    public static final int TYPE_CLEARANCE = 89;

    List<? extends HistoryApproval> historyApprovalList;
    List<ExitAsset> exitAssetList;

    @BindView(id.co.gardetix.emhrmobile.R.id.layout_success)
    View successLayout;
    @BindView(id.co.gardetix.emhrmobile.R.id.layout_empty)
    View emptyLayout;
    @BindView(id.co.gardetix.emhrmobile.R.id.recycler_view)
    RecyclerView recyclerView;

    private int type;

    /**
     * The no-argument constructor makes an exit page, and such a page has no list unless
     * exitHistory is called.
     */
    public ExitHistoryFragment() {
      type = TYPE_EXIT;
    }

    public ExitHistoryFragment(int type) {
      this.type = type;
    }

    private void init() {

      RecyclerView.Adapter adapter;

      recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

      // Any type other than TYPE_EXIT, not only TYPE_CLEARANCE, gets the clearance adapter. Either
      // adapter receives this page as its ApprovalHistoryListener.
      if (type == TYPE_EXIT) {
        ApprovalHistoryAdapter adapter1 = new ApprovalHistoryAdapter(getContext(), this);
        adapter1.setData(historyApprovalList);
        adapter = adapter1;
      } else {
        ApprovalExitClearanceAdapter adapter1 = new ApprovalExitClearanceAdapter(getContext(), this);
        adapter1.setData(exitAssetList);
        adapter = adapter1;
      }

      recyclerView.setAdapter(adapter);

    }

    /**
     * Returns this so creation and data can be chained in one expression. init() reads only the
     * list that matches the page's type.
     */
    public ExitHistoryFragment assetHistory(List<ExitAsset> approvalList) {
      this.exitAssetList = approvalList;
      return this;
    }

    public ExitHistoryFragment exitHistory(List<? extends HistoryApproval> approvalList) {
      this.historyApprovalList = approvalList;
      return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(id.co.gardetix.emhrmobile.R.layout.layout_history_approval_custom, container, false);
      ButterKnife.bind(this, view);
      init();
      return view;
    }

    /**
     * Shows the empty layout and hides the success layout, and onNotEmpty does the reverse. Both
     * need the views bound in onCreateView.
     */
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
    public void onClick(HistoryApproval approval) {

    }
  }
}
