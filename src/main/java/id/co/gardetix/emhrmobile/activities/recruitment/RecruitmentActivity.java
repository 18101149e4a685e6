/*
 * Builds the recruitment screen. After the layout is inflated it binds views, injects
 * dependencies, sets the toolbar title, reports a screen view through the tracking manager and
 * fills a two-page ViewPager2 whose pages are linked to tab labels. The fragment list and the
 * title list are built in step: index 0 is the application page under the "Application" tab, and
 * index 1 is the request page under the "Request" tab.
 */
package id.co.gardetix.emhrmobile.activities.recruitment;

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
import id.co.gardetix.emhrmobile.fragments.RecruitmentApplicationFragment;
import id.co.gardetix.emhrmobile.fragments.RecruitmentRequestFragment;
import id.co.gardetix.emhrmobile.utils.FirebaseTrackingManager;
import id.co.gardetix.emhrmobile.utils.MenuConfig;

import java.util.ArrayList;
import java.util.List;

public class RecruitmentActivity extends BaseActivity {

    /**
     * Serves the two fragments to the pager; it is created once in init.
     */
    ViewPagerAdapter viewPagerAdapter;

    @BindView(R.id.view_pager)
    ViewPager2 viewPager;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruitment);
        // init must run after setContentView, because binding looks up views in the inflated
        // layout.
        init();
    }

    private void init() {
        // Binding comes first so the toolbar title, pager and tab fields are non-null before they
        // are used below.
        ButterKnife.bind(this);
        getDeps().inject(this);
        txtToolbarTitle.setText(MenuConfig.MENU_RECRUITMENT_NAME);

        // Both listener methods only print the outcome, so the screen never waits on or reacts to
        // tracking.
        FirebaseTrackingManager firebaseTrackingManager = new FirebaseTrackingManager(this, new FirebaseTrackingManager.FirebaseTrackingListener() {
            @Override
            public void onSuccessTracking() {
                System.out.println("Tracking home success");
            }

            @Override
            public void onFailedTracking() {
                System.out.println("Tracking home failed");

            }
        });
        firebaseTrackingManager.trackingScreen("recruitment_screen");

        List<Fragment> listfragment = new ArrayList<>();
        List<String> titleTabs = new ArrayList<>();

        Fragment f1 = new RecruitmentApplicationFragment();
        Fragment f2 = new RecruitmentRequestFragment();

        listfragment.add(f1);
        listfragment.add(f2);

        titleTabs.add("Application");
        titleTabs.add("Request");

        viewPagerAdapter = new ViewPagerAdapter(this, listfragment);
        viewPager.setAdapter(viewPagerAdapter);

        // The mediator asks for a label for each page position and reads it from titleTabs, so
        // both lists must keep the same length and order. attach() is what links the tabs to the
        // pager.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            tab.setText(titleTabs.get(position));
        }).attach();

    }
}
