/*
 * Shows approval history as swipeable tabs, one tab per enabled menu that has approvals, each
 * holding an approval fragment created in "history" mode. init reads the menus from the default
 * Realm and builds matching lists of fragments and titles. It gives the fragments to
 * ViewPagerAdapter and links the tab labels to the pager through TabLayoutMediator. The Realm
 * instance opened in init is kept in a field and closed in onDestroy.
 */
package id.co.gardetix.emhrmobile.activities;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.adapters.ViewPagerAdapter;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalBusinessTripFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalCashAdvanceFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalCorrectionAttendanceFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalExitClearanceFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalExitInterviewFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalFacilityFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalLeaveFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalLoanFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalMedicalFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalOvertimeFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalPaymentRequestFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalRecruitmentRequestFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalTimesheetFragment;
import id.co.gardetix.emhrmobile.models.Menu;
import id.co.gardetix.emhrmobile.utils.MenuConfig;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class HistoryApprovalActivity extends BaseActivity {

    /**
     * All three views are optional bindings and may be null if the layout lacks them, which init
     * checks before use.
     */
    @Nullable
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewpager)
    @Nullable
    ViewPager2 viewPager;
    @BindView(R.id.tab_layout)
    @Nullable
    TabLayout tabLayout;

    ViewPagerAdapter viewPagerAdapter;
    List<Fragment> fragments;
    /**
     * Opened in init and closed in onDestroy; the two calls must stay paired.
     */
    Realm realm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_approval);
        init();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Closes the Realm opened in init; done after super.onDestroy.
        realm.close();
    }

    public void init(){
        ButterKnife.bind(this);
        getDeps().inject(this);

        realm = Realm.getDefaultInstance();
        fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Only menus with status 1 and hasApproval 1 are used, and the order of the results sets
        // the order of the tabs.
        RealmResults<Menu> menuss = realm.where(Menu.class).equalTo("status",1).equalTo("hasApproval",1).findAll();
        for (Menu menu : menuss) {
            // Each known menu id maps to one approval fragment type, and every one of them gets
            // the "history" argument.
            if(menu.getId().equals(MenuConfig.MENU_LEAVE)){
                fragments.add(new ApprovalLeaveFragment("history"));
            }else if(menu.getId().equals(MenuConfig.MENU_PAYMENT_REQUEST)){
                fragments.add(new ApprovalPaymentRequestFragment("history"));
            }else if(menu.getId().equals(MenuConfig.MENU_MEDICAL)){
                fragments.add(new ApprovalMedicalFragment("history"));
            }else if(menu.getId().equals(MenuConfig.MENU_BUSINESS_TRIP)){
                fragments.add(new ApprovalBusinessTripFragment("history"));
            }else if(menu.getId().equals(MenuConfig.MENU_OVERTIME)){
                fragments.add(new ApprovalOvertimeFragment("history"));
            }else if(menu.getId().equals(MenuConfig.MENU_EXIT_INTERVIEW)){
                fragments.add(new ApprovalExitInterviewFragment("history"));
            }else if(menu.getId().equals(MenuConfig.MENU_EXIT_CLEARANCE)){
                fragments.add(new ApprovalExitClearanceFragment("history"));
            }else if(menu.getId().equals(MenuConfig.MENU_TIMESHEET)){
                fragments.add(new ApprovalTimesheetFragment("history"));
            } else if(menu.getId().equals(MenuConfig.MENU_RECRUITMENT)){
                fragments.add(new ApprovalRecruitmentRequestFragment("history"));
            }else if(menu.getId().equals(MenuConfig.MENU_CASH_ADVANCE)){
                fragments.add(new ApprovalCashAdvanceFragment("history"));
            }else if(menu.getId().equals(MenuConfig.MENU_FACILITY_MANAGEMENT)){
                fragments.add(new ApprovalFacilityFragment("history"));
            }else if(menu.getId().equals(MenuConfig.MENU_LOAN)){
                fragments.add(new ApprovalLoanFragment("history"));
            } else if(menu.getId().equals(MenuConfig.MENU_CORRECTION_ATTENDANCE)){
                fragments.add(new ApprovalCorrectionAttendanceFragment("history"));
            } else{
                // An unknown id skips its title as well, so titles.get(i) always labels
                // fragments.get(i). For example, menus for leave, an unknown id and loan give two
                // tabs: leave at 0 and loan at 1.
                continue;
            }
            titles.add(menu.getName());
        }

        viewPagerAdapter = new ViewPagerAdapter(this, fragments);
        // With no pager in the layout the adapter is built but never attached, and no tabs are
        // created.
        if(viewPager == null){
            return;
        }
        viewPager.setAdapter(viewPagerAdapter);

        if(tabLayout == null){
            return;
        }

        // attach creates one tab per adapter position and labels it with the title at the same
        // index.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) ->
                tab.setText(titles.get(position))
        ).attach();
    }

    @Override
    public void back(View view){
        super.onBackPressed();
    }
}
