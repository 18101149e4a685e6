/*
 * Shows the visit dashboard. onCreate inflates the layout, binds the toolbar title, sets it to
 * "Dashboard " followed by MenuConfig.MENU_VISIT_NAME, and places a VisitDashboardFragment in the
 * frame.
 */
package id.co.gardetix.emhrmobile.activities.visit;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.fragments.VisitDashboardFragment;
import id.co.gardetix.emhrmobile.utils.MenuConfig;

/**
 * Admin dashboard screen: a toolbar over the frame that holds VisitDashboardFragment.
 */
public class VisitDashboardActivity extends BaseActivity {
    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_dashboard);
        // Binding has to follow setContentView; before it, the @BindView lookups would find no
        // views.
        ButterKnife.bind(this);
        txtToolbarTitle.setText("Dashboard " + MenuConfig.MENU_VISIT_NAME);

        // After recreation the fragment manager restores the fragment that is already there, so a
        // new one is added only on first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_layout, new VisitDashboardFragment()).commit();
        }
    }
}
