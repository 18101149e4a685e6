/*
 * Shows a calendar screen with two swipeable tabs, a weekly view and a monthly view. onCreate
 * inflates the layout and then calls init, which binds the annotated views, runs injection, sets
 * the toolbar title, records a screen view for analytics and builds the pager. Pages and tab
 * labels come from two parallel lists that a TabLayoutMediator joins by position.
 */
package id.co.gardetix.emhrmobile.activities.calendar;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.adapters.ViewPagerAdapter;
import id.co.gardetix.emhrmobile.fragments.CalendarMonthFragment;
import id.co.gardetix.emhrmobile.fragments.CalendarWeekFragment;
import id.co.gardetix.emhrmobile.utils.FirebaseTrackingManager;
import id.co.gardetix.emhrmobile.utils.MenuConfig;

import java.util.ArrayList;
import java.util.List;

public class CalendarActivity extends BaseActivity {

    @BindView(R.id.view_pager_calendar)
    ViewPager2 viewPager;

    @BindView(R.id.tab_layout_calendar)
    TabLayout tabLayout;

    ViewPagerAdapter viewPagerAdapter;

    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;
    
    /**
     * Must run after setContentView, because binding looks the views up in the inflated layout and
     * fails when they are not there.
     */
    private void init(){
        ButterKnife.bind(this);
        getDeps().inject(this);

        txtToolbarTitle.setText(MenuConfig.MENU_CALENDAR_NAME);
        new FirebaseTrackingManager(this, new FirebaseTrackingManager.FirebaseTrackingListener() {
            @Override
            public void onFailedTracking() {
                System.out.println("Tracking home failed");
            }

            @Override
            public void onSuccessTracking() {
                System.out.println("Tracking home success");
            }
        }).trackingScreen("calendar_screen");

        // The two lists are matched by index: position 0 is the weekly page labelled "Weekly" and
        // position 1 the monthly one, so a new page needs its label at the same index.
        List<Fragment> fragments = new ArrayList<>();
        List<String> tabNames = new ArrayList<>();
        fragments.add(new CalendarWeekFragment());
        fragments.add(new CalendarMonthFragment());
        tabNames.add("Weekly");
        tabNames.add("Monthly");
        viewPagerAdapter = new ViewPagerAdapter(this, fragments);
        viewPager.setAdapter(viewPagerAdapter);

        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            tab.setText(tabNames.get(position));
        });
        // Attach only after the adapter is set, since the mediator reads the pager's adapter when
        // attached and makes one tab per page.
        mediator.attach();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        init();
    }
}
