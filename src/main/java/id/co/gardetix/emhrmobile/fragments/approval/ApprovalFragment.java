/*
 * Shows a tabbed approval screen with one tab per approval menu stored in Realm, built in init.
 * Active menus that have approval enabled are read with the most waiting items first, and each
 * recognised menu id gets its own child approval fragment. Titles and waiting counts feed a
 * TabLayoutMediator over a ViewPager2. Each child gets this fragment as its listener plus its tab
 * index, and reports a new waiting count through onWaitingApprovalChanged; that method saves the
 * count in Realm, then updates the tab's badge and the host activity's badge. The static
 * firstOpen, set through setFirstOpen before the view is created, picks the tab shown first and is
 * reset after each init.
 */
package id.co.gardetix.emhrmobile.fragments.approval;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.HistoryApprovalActivity;
import id.co.gardetix.emhrmobile.activities.MainActivity;
import id.co.gardetix.emhrmobile.adapters.ViewPagerAdapter;
import id.co.gardetix.emhrmobile.interfaces.WaitingApprovalChangeListener;
import id.co.gardetix.emhrmobile.models.Menu;
import id.co.gardetix.emhrmobile.utils.FirebaseTrackingManager;
import id.co.gardetix.emhrmobile.utils.MenuConfig;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ApprovalFragment extends Fragment implements WaitingApprovalChangeListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    ViewPagerAdapter viewPagerAdapter;
    /**
     * Static, so every instance shares it: a menu id set on any ApprovalFragment applies to the
     * next init of whichever instance runs. "-1" means no tab is preselected.
     */
    private static String firstOpen = "-1";
    /**
     * Tab position that matched firstOpen during one init. It is -1 when none matched and is reset
     * at the end of init.
     */
    private int shouldOpenIndex = -1;
    /**
     * Opened in init and closed in onDestroy or at the next init. onWaitingApprovalChanged uses
     * it, so that method works only after init has run.
     */
    Realm realm;
    List<Fragment> fragments;

    /**
     * The public no-argument constructor lets the framework recreate the fragment after a
     * configuration change or a process restart.
     */
    public ApprovalFragment() {

    }

    @OnClick(R.id.txt_history)
    public void goToHistory() {
        // Opens the approval history screen; the view binding wires this to the history text.
        startActivity(new Intent(getContext(), HistoryApprovalActivity.class));
    }

    /**
     * Needs the bound tabLayout and viewPager, so it must run after ButterKnife.bind. Calling it
     * again rebuilds every tab with new child fragments.
     */
    public void init() {
        if (realm != null && !realm.isClosed()) realm.close();
        realm = Realm.getDefaultInstance();
        fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        List<Menu> tabMenus = new ArrayList<>();
        FirebaseTrackingManager firebaseTrackingManager = new FirebaseTrackingManager(getActivity(), new FirebaseTrackingManager.FirebaseTrackingListener() {
            @Override
            public void onSuccessTracking() {
                System.out.println("Tracking home success");
            }

            @Override
            public void onFailedTracking() {
                System.out.println("Tracking home failed");
            }
        });
        // The screen view is logged to Firebase on every init; the listener only prints the
        // outcome.
        firebaseTrackingManager.trackingScreen("approval_screen");

        // Only menus with status 1 and hasApproval 1 are loaded, sorted by waitingApproval from
        // high to low, so the menu with the most pending items gets the first tab.
        RealmResults<Menu> dataMenu = realm.where(Menu.class).equalTo("status",1).equalTo("hasApproval", 1).sort("waitingApproval", Sort.DESCENDING).findAll();
        // The index i counts the fragments added so far, so it matches each tab's position in the
        // fragments list.
        int i = 0;
        for (Menu modelMenu : dataMenu) {
            Log.d("Approval Menu","ID : "+modelMenu.getId()+" NAME "+modelMenu.getName());
            // Each branch builds the matching child fragment in "ongoing" mode, gives it this
            // listener and its tab index, and records the tab position when its menu id equals
            // firstOpen. A menu id with no branch gets no tab.
            if (modelMenu.getId().equals(MenuConfig.MENU_LEAVE)) {
                ApprovalLeaveFragment approvalLeaveFragment = new ApprovalLeaveFragment("ongoing");
                approvalLeaveFragment.setListener(this,i);
                fragments.add(approvalLeaveFragment);
                titles.add(modelMenu.getName());
                if(firstOpen.equals(MenuConfig.MENU_LEAVE)) shouldOpenIndex = i;
            }else if (modelMenu.getId().equals(MenuConfig.MENU_PAYMENT_REQUEST)) {
                ApprovalPaymentRequestFragment approvalPaymentRequestFragment = new ApprovalPaymentRequestFragment("ongoing");
                approvalPaymentRequestFragment.setListener(this,i);
                fragments.add(approvalPaymentRequestFragment);
                titles.add(modelMenu.getName());
                if(firstOpen.equals(MenuConfig.MENU_PAYMENT_REQUEST)) shouldOpenIndex = i;
            }else if (modelMenu.getId().equals(MenuConfig.MENU_MEDICAL)) {
                ApprovalMedicalFragment approvalMedicalFragment = new ApprovalMedicalFragment("ongoing");
                approvalMedicalFragment.setListener(this,i);
                fragments.add(approvalMedicalFragment);
                titles.add(modelMenu.getName());
                if(firstOpen.equals(MenuConfig.MENU_MEDICAL)) shouldOpenIndex = i;
            }else if (modelMenu.getId().equals(MenuConfig.MENU_BUSINESS_TRIP)) {
                ApprovalBusinessTripFragment approvalBusinessTripFragment = new ApprovalBusinessTripFragment("ongoing");
                approvalBusinessTripFragment.setListener(this,i);
                fragments.add(approvalBusinessTripFragment);
                titles.add(modelMenu.getName());
                if(firstOpen.equals(MenuConfig.MENU_BUSINESS_TRIP)) shouldOpenIndex = i;
            }else if (modelMenu.getId().equals(MenuConfig.MENU_OVERTIME)) {
                ApprovalOvertimeFragment approvalOvertimeFragment = new ApprovalOvertimeFragment("ongoing");
                approvalOvertimeFragment.setListener(this,i);
                fragments.add(approvalOvertimeFragment);
                titles.add(modelMenu.getName());
                if(firstOpen.equals(MenuConfig.MENU_OVERTIME)) shouldOpenIndex = i;
            }else if (modelMenu.getId().equals(MenuConfig.MENU_EXIT_INTERVIEW)) {
                ApprovalExitInterviewFragment approvalExitInterviewFragment = new ApprovalExitInterviewFragment("ongoing");
                approvalExitInterviewFragment.setListener(this,i);
                fragments.add(approvalExitInterviewFragment);
                titles.add(modelMenu.getName());
                if(firstOpen.equals(MenuConfig.MENU_EXIT_INTERVIEW)) shouldOpenIndex = i;
            }else if (modelMenu.getId().equals(MenuConfig.MENU_EXIT_CLEARANCE)) {
                ApprovalExitClearanceFragment approvalExitClearanceFragment = new ApprovalExitClearanceFragment("ongoing");
                approvalExitClearanceFragment.setListener(this,i);
                fragments.add(approvalExitClearanceFragment);
                titles.add(modelMenu.getName());
                if(firstOpen.equals(MenuConfig.MENU_EXIT_CLEARANCE)) shouldOpenIndex = i;
            }else if (modelMenu.getId().equals(MenuConfig.MENU_TIMESHEET)) {
                ApprovalTimesheetFragment approvalTimesheetFragment = new ApprovalTimesheetFragment("ongoing");
                approvalTimesheetFragment.setListener(this,i);
                fragments.add(approvalTimesheetFragment);
                titles.add(modelMenu.getName());
                if(firstOpen.equals(MenuConfig.MENU_TIMESHEET)) shouldOpenIndex = i;
            }else if (modelMenu.getId().equals(MenuConfig.MENU_RECRUITMENT)) {
                ApprovalRecruitmentRequestFragment approvalRecruitmentRequestFragment = new ApprovalRecruitmentRequestFragment("ongoing");
                approvalRecruitmentRequestFragment.setListener(this,i);
                fragments.add(approvalRecruitmentRequestFragment);
                titles.add(modelMenu.getName());
                if(firstOpen.equals(MenuConfig.MENU_RECRUITMENT)) shouldOpenIndex = i;
            }else if (modelMenu.getId().equals(MenuConfig.MENU_CASH_ADVANCE)) {
                ApprovalCashAdvanceFragment approvalCashAdvanceFragment = new ApprovalCashAdvanceFragment("ongoing");
                approvalCashAdvanceFragment.setListener(this,i);
                fragments.add(approvalCashAdvanceFragment);
                titles.add(modelMenu.getName());
                if(firstOpen.equals(MenuConfig.MENU_CASH_ADVANCE)) shouldOpenIndex = i;
            }else if (modelMenu.getId().equals(MenuConfig.MENU_FACILITY_MANAGEMENT)) {
                ApprovalFacilityFragment approvalFacilityFragment = new ApprovalFacilityFragment("ongoing");
                approvalFacilityFragment.setListener(this,i);
                fragments.add(approvalFacilityFragment);
                titles.add(modelMenu.getName());
                if(firstOpen.equals(MenuConfig.MENU_FACILITY_MANAGEMENT)) shouldOpenIndex = i;
            }else if (modelMenu.getId().equals(MenuConfig.MENU_LOAN)) {
                ApprovalLoanFragment approvalLoanFragment = new ApprovalLoanFragment("ongoing");
                approvalLoanFragment.setListener(this,i);
                fragments.add(approvalLoanFragment);
                titles.add(modelMenu.getName());
                if(firstOpen.equals(MenuConfig.MENU_LOAN)) shouldOpenIndex = i;
            }else if (modelMenu.getId().equals(MenuConfig.MENU_CORRECTION_ATTENDANCE)) {
                ApprovalCorrectionAttendanceFragment approvalCorrectionAttendanceFragment = new ApprovalCorrectionAttendanceFragment("ongoing");
                approvalCorrectionAttendanceFragment.setListener(this,i);
                fragments.add(approvalCorrectionAttendanceFragment);
                titles.add(modelMenu.getName());
                if(firstOpen.equals(MenuConfig.MENU_CORRECTION_ATTENDANCE)) shouldOpenIndex = i;
            }
            // The index advances only when a fragment was added for this menu.
            if (fragments.size() > i) tabMenus.add(modelMenu);
            // For example, menus LEAVE, an unknown id, then OVERTIME give LEAVE index 0 and leave
            // i at 1 for the unknown id. OVERTIME then gets index 1, and tabMenus holds LEAVE and
            // OVERTIME.
            i = fragments.size();
        }

        // The adapter gets the same list the indices were assigned from, so a child's index is its
        // page position.
        viewPagerAdapter = new ViewPagerAdapter(this, fragments);
        viewPager.setAdapter(viewPagerAdapter);
        // The mediator calls this once per page to set the title, and adds a numbered badge when
        // the stored waitingApproval is above zero. attach() builds the tabs.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            tab.setText(titles.get(position));
            // Badges are taken from the menus that produced a tab, by tab position.
            Menu menuByPosition = tabMenus.get(position);
            if(menuByPosition != null && menuByPosition.getWaitingApproval()>0){
                tab.getOrCreateBadge().setNumber(menuByPosition.getWaitingApproval());
            }
        }).attach();

        // The jump happens only when firstOpen matched a tab built in this init, and it is
        // requested with smooth scrolling.
        if (shouldOpenIndex != -1) {
            viewPager.setCurrentItem(shouldOpenIndex, true);
        }
        // Both values are reset, so a later init, for example after the view is recreated, does
        // not jump again unless setFirstOpen is called again.
        firstOpen = "-1";
        shouldOpenIndex = -1;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_approval, container, false);
        // Views are bound before init because init reads tabLayout and viewPager. Hawk is
        // initialised only when an activity is attached.
        ButterKnife.bind(this, view);
        if (getActivity() != null) {
            Hawk.init(getActivity()).build();
        }
        init();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The Realm is closed in onDestroy, not in onDestroyView. Each onCreateView closes the
        // previous instance before reassigning realm.
        if (realm != null) realm.close();
    }

    /**
     * Takes effect only if called before the next init, because init reads firstOpen once and then
     * resets it.
     */
    public void setFirstOpen(String menuId) {
        firstOpen = menuId;
    }

    /**
     * index is the tab position the child was given in init. jumlahWaitingApproval is the new
     * count, which is also written to the Menu row whose id is menuId.
     */
    @Override
    public void onWaitingApprovalChanged(String menuId, int index, int jumlahWaitingApproval) {
        // The write runs in a transaction on a background Realm. If no Menu has that id, nothing
        // is changed, but the success callback still updates the tab.
        realm.executeTransactionAsync(bgRealm -> {
            Menu menu = bgRealm.where(Menu.class).equalTo("id", menuId).findFirst();
            if(menu!=null){
                menu.setWaitingApproval(jumlahWaitingApproval);
            }
        }, () -> {
            // The tabs are changed after the commit, on the UI thread. An index with no tab is
            // skipped.
            if (tabLayout.getTabAt(index) != null) {
                TabLayout.Tab tabItem = tabLayout.getTabAt(index);
                Objects.requireNonNull(tabItem);
                // A count of zero removes the badge instead of showing 0.
                if(jumlahWaitingApproval==0) {
                    tabItem.removeBadge();
                }else{
                    tabItem.getOrCreateBadge().setNumber(jumlahWaitingApproval);
                }
            }
            // The host activity is cast to MainActivity, so this fragment must be hosted by it.
            // The null check skips the update when the fragment is detached.
            if (getActivity() != null) {
                ((MainActivity) getActivity()).setBadge();
            }
        }, e -> {
            // A failed write is only logged, and the tab badges keep their old values.
            Log.e("ApprovalFragment", "Failed to save waiting approval count", e);
        });

    }
}
