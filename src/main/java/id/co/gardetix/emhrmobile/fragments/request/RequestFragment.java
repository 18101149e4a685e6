/*
 * Hosts one tab per request type the user may see, each backed by a child fragment that loads its
 * own list. init reads menu rows from Realm, creates a child for each recognised menu id and gives
 * it this fragment as listener along with its tab index. A TabLayoutMediator then sets the titles
 * and first badges. Children later call onWaitingRequestChanged with fresh counts, which are saved
 * to Realm in the background and then shown on the tab badge and the activity's badge. The Realm
 * instance opened in init is closed in onDestroy.
 */
package id.co.gardetix.emhrmobile.fragments.request;

import android.os.Bundle;
import android.text.TextUtils;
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

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.MainActivity;
import id.co.gardetix.emhrmobile.adapters.ViewPagerAdapter;
import id.co.gardetix.emhrmobile.fragments.BaseFragment;
import id.co.gardetix.emhrmobile.interfaces.WaitingRequestChangeListener;
import id.co.gardetix.emhrmobile.models.Menu;
import id.co.gardetix.emhrmobile.utils.FirebaseTrackingManager;
import id.co.gardetix.emhrmobile.utils.MenuConfig;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RequestFragment extends Fragment implements WaitingRequestChangeListener {

    ViewPagerAdapter viewPagerAdapter;
    /**
     * Pages in tab order; filled in init and handed to the pager adapter.
     */
    List<Fragment> fragments;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pager)
    ViewPager2 viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Opened in init when absent or closed, used by init and the count callback, and closed in
     * onDestroy.
     */
    Realm realm;


    public RequestFragment() {
    }

    public void init() {
        // Reuses an instance that is still open, so calling init again does not open a second one.
        if (realm == null || realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        fragments = new ArrayList<>();
        ArrayList<String> listTitle = new ArrayList<>();
        List<Menu> tabMenus = new ArrayList<>();

        // The listener only prints whether the screen event was sent; the outcome does not change
        // how the pages are set up.
        FirebaseTrackingManager mTrackingManager = new FirebaseTrackingManager(getActivity(), new FirebaseTrackingManager.FirebaseTrackingListener() {
            @Override
            public void onFailedTracking() {
                System.out.println("Tracking home failed");
            }

            @Override
            public void onSuccessTracking() {
                System.out.println("Tracking home success");
            }
        });

        mTrackingManager.trackingScreen("request_screen");

        // Only active menus that have requests are shown, with the most waiting requests first, so
        // tab order follows waitingRequest as stored at this moment.
        RealmResults<Menu> menusDB = realm.where(Menu.class).equalTo("status", 1).equalTo("hasRequest", 1).sort("waitingRequest", Sort.DESCENDING).findAll();

        // `pos` advances only for menu rows that get a page. It is the
        // index passed to each child as its tab position.
        int pos = 0;
        for (Menu item : menusDB) {
            BaseFragment fragment = null;
            // Each branch creates the child for one menu id; a row whose id matches none leaves
            // fragment null and gets no tab.
            if (item.getId().equals(MenuConfig.MENU_TIMESHEET)) {
                RequestTimesheetFragment timesheetFragment = new RequestTimesheetFragment();
                timesheetFragment.setListener(this, pos);
                fragment = timesheetFragment;
            } else if (item.getId().equals(MenuConfig.MENU_LEAVE)) {
                RequestLeaveFragment leaveFragment = new RequestLeaveFragment();
                leaveFragment.setListener(this, pos);
                fragment = leaveFragment;
            } else if (item.getId().equals(MenuConfig.MENU_PAYMENT_REQUEST)) {
                RequestPaymentRequestFragment paymentRequestFragment = new RequestPaymentRequestFragment();
                paymentRequestFragment.setListener(this, pos);
                fragment = paymentRequestFragment;
            } else if (item.getId().equals(MenuConfig.MENU_MEDICAL)) {
                RequestMedicalFragment medicalFragment = new RequestMedicalFragment();
                medicalFragment.setListener(this, pos);
                fragment = medicalFragment;
            } else if (item.getId().equals(MenuConfig.MENU_PAYSLIP)) {
                RequestPayslipFragment payslipFragment = new RequestPayslipFragment();
                payslipFragment.setListener(this, pos);
                fragment = payslipFragment;
            } else if (item.getId().equals(MenuConfig.MENU_BUSINESS_TRIP)) {
                RequestBusinessTripFragment businessTripFragment = new RequestBusinessTripFragment();
                businessTripFragment.setListener(this, pos);
                fragment = businessTripFragment;
            } else if (item.getId().equals(MenuConfig.MENU_OVERTIME)) {
                RequestOvertimeFragment overtimeFragment = new RequestOvertimeFragment();
                overtimeFragment.setListener(this, pos);
                fragment = overtimeFragment;
            } else if (item.getId().equals(MenuConfig.MENU_EXIT_INTERVIEW)) {
                RequestExitInterviewFragment exitInterviewFragment = new RequestExitInterviewFragment();
                exitInterviewFragment.setListener(this, pos);
                fragment = exitInterviewFragment;
            } else if (item.getId().equals(MenuConfig.MENU_RECRUITMENT)) {
                RequestRecruitmentRequestFragment recruitmentRequestFragment = new RequestRecruitmentRequestFragment();
                recruitmentRequestFragment.setListener(this, pos);
                fragment = recruitmentRequestFragment;
            } else if (item.getId().equals(MenuConfig.MENU_CASH_ADVANCE)) {
                RequestCashAdvanceFragment cashAdvanceFragment = new RequestCashAdvanceFragment();
                cashAdvanceFragment.setListener(this, pos);
                fragment = cashAdvanceFragment;
            } else if (item.getId().equals(MenuConfig.MENU_LOAN)) {
                RequestLoanFragment loanFragment = new RequestLoanFragment();
                loanFragment.setListener(this, pos);
                fragment = loanFragment;
            } else if (item.getId().equals(MenuConfig.MENU_LETTER)) {
                RequestLetterFragment loanFragment = new RequestLetterFragment();
                loanFragment.setListener(this, pos);
                fragment = loanFragment;
            } else if (item.getId().equals(MenuConfig.MENU_CORRECTION_ATTENDANCE)) {
                RequestCorrectionAttendanceFragment correctionAttendanceFragment = new RequestCorrectionAttendanceFragment();
                correctionAttendanceFragment.setListener(this, pos);
                fragment = correctionAttendanceFragment;
            }

            // Page, title and menu are added together so the three lists share indices; for
            // example, rows Timesheet, an unknown id and Leave give pages 0 and 1, titled with
            // those two rows' names.
            if (fragment != null) {
                fragments.add(fragment);
                listTitle.add(item.getName());
                tabMenus.add(item);
                pos++;
            }
        }

        viewPagerAdapter = new ViewPagerAdapter(this, fragments);
        viewPager.setAdapter(viewPagerAdapter);

        // The mediator calls this for each tab position, reading title and menu from the lists
        // built above; a badge is added only when the stored count is above 0.
        new TabLayoutMediator(tabLayout, viewPager,
                ((tab, position) -> {
                    tab.setText(listTitle.get(position));
                    Menu menu = tabMenus.get(position);
                    if (menu != null) {
                        if (!TextUtils.isEmpty(menu.getName()))
                            Log.d("MODULE : ", menu.getName() + " count request : " + menu.getWaitingRequest());

                        if (menu.getWaitingRequest() > 0) {
                            tab.getOrCreateBadge().setNumber(menu.getWaitingRequest());
                        }
                    }
                })).attach();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_request, container, false);
        ButterKnife.bind(this, v);
        if (getActivity() != null) {
            // Hawk is set up with the activity before init creates the child pages.
            Hawk.init(getActivity())
                    .build();
        }
        init();
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the Realm instance opened in init.
        realm.close();
    }

    @Override
    public void onWaitingRequestChanged(String menuId, int tabPosition, int waitingRequest) {
        // The menu row is updated on Realm's background thread; an id with no row changes nothing
        // in the database, and the success callback still runs.
        realm.executeTransactionAsync(db -> {
            Menu menu = db.where(Menu.class).equalTo("id", menuId).findFirst();
            if (menu != null) {
                menu.setWaitingRequest(waitingRequest);
            }
        }, () -> {
            // The success callback runs back on this fragment's thread, where views may be
            // touched: a count of 0 removes the tab's badge, any other count sets it, and a
            // position with no tab is skipped.
            if (tabLayout.getTabAt(tabPosition) != null) {
                TabLayout.Tab badgeTab = tabLayout.getTabAt(tabPosition);
                Objects.requireNonNull(badgeTab);
                if (waitingRequest == 0) {
                    badgeTab.removeBadge();
                } else {
                    badgeTab.getOrCreateBadge().setNumber(waitingRequest);
                }
            }
            if (getActivity() != null)
                ((MainActivity) getActivity()).setBadge();
        }, error -> {
        });
    }
}
