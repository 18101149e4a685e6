/*
 * Sets up the visit screen once the layout is set: init binds views, fills dependencies, titles
 * the toolbar, shows the dashboard shortcut only for a stored admin flag, logs a screen view, and
 * pairs two fragment pages with tabs whose labels come from a list matched by index.
 */
package id.co.gardetix.emhrmobile.activities.visit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.adapters.ViewPagerAdapter;
import id.co.gardetix.emhrmobile.fragments.VisitFragment;
import id.co.gardetix.emhrmobile.fragments.VisitHistoryFragment;
import id.co.gardetix.emhrmobile.utils.FirebaseTrackingManager;
import id.co.gardetix.emhrmobile.utils.MenuConfig;

import java.util.ArrayList;
import java.util.List;

public class VisitActivity extends BaseActivity {

    @BindView(R.id.btn_dashboard)
    ImageButton btnDashboard;
    @BindView(R.id.txt_dashboard)
    TextView txtDashboard;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;
    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;
    ViewPagerAdapter viewPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit);

        // init must follow setContentView, because binding looks up views in the layout that call
        // just set.
        init();
    }

    private void init() {
        ButterKnife.bind(this);
        getDeps().inject(this);

        txtToolbarTitle.setText(MenuConfig.MENU_VISIT_NAME);

        // Hawk gives the default 0 when "admin_visit" is not stored; only the exact value 1 shows
        // the dashboard button and its label, any other value hides both.
        int isAdminVisit = Hawk.get("admin_visit", 0);

        if (isAdminVisit == 1) {
            btnDashboard.setVisibility(View.VISIBLE);
            txtDashboard.setVisibility(View.VISIBLE);
        } else {
            btnDashboard.setVisibility(View.GONE);
            txtDashboard.setVisibility(View.GONE);
        }

        btnDashboard.setOnClickListener(view -> {
            startActivity(new Intent(this, VisitDashboardActivity.class));
        });

        // The tracking callbacks here only print the outcome to standard output.
        FirebaseTrackingManager firebaseTrackingManager = new FirebaseTrackingManager(
                VisitActivity.this,
                new FirebaseTrackingManager.FirebaseTrackingListener() {
                    @Override
                    public void onFailedTracking() {
                        System.out.println("Tracking home failed");
                    }

                    @Override
                    public void onSuccessTracking() {
                        System.out.println("Tracking home success");
                    }
                }
        );

        firebaseTrackingManager.trackingScreen("visit_screen");

        // Both lists are paired by position: index 0 is the Visit page, index 1 the History page.
        // A new page must go into both lists in the same order, or tab labels shift or titles.get
        // throws for the extra position.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        fragments.add(new VisitFragment());
        fragments.add(new VisitHistoryFragment());

        titles.add("Visit");
        titles.add("History");

        viewPagerAdapter = new ViewPagerAdapter(this, fragments);

        viewPager.setAdapter(viewPagerAdapter);
        // attach keeps tab selection and page swipes in step and builds one tab per adapter page,
        // labelled from the title at the same index.
        new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> tab.setText(titles.get(position))
        ).attach();
    }

    @Override
    public void back(View view) {
        // Calls the inherited onBackPressed through super; the View parameter gives the method the
        // shape of a click handler.
        super.onBackPressed();
    }

}
