/*
 * Builds a two-tab screen with an attendance page and a history page in a ViewPager2, with each
 * tab labelled by index. It also shows a dashboard shortcut only when a stored admin flag equals
 * 1. onCreate inflates the layout before init runs, because init binds and uses views from that
 * layout.
 */
package id.co.gardetix.emhrmobile.activities.attendance;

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
import id.co.gardetix.emhrmobile.fragments.AttendanceFragment;
import id.co.gardetix.emhrmobile.fragments.AttendanceHistoryFragment;
import id.co.gardetix.emhrmobile.utils.MenuConfig;

import java.util.ArrayList;
import java.util.List;

public class AttendanceActivity extends BaseActivity {
    ViewPagerAdapter viewPagerAdapter;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;
    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;
    @BindView(R.id.btn_dashboard)
    ImageButton btnDashboard;
    @BindView(R.id.txt_dashboard)
    TextView txtDashboard;

    /**
     * Must run after setContentView, since ButterKnife.bind looks the bound views up in the
     * inflated layout; binding comes first because every later step touches bound fields.
     */
    private void init(){
        ButterKnife.bind(this);
        getDeps().inject(this);
        txtToolbarTitle.setText(MenuConfig.MENU_ATTENDANCE_NAME);

        List<Fragment> fragmentList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();

        // The extra is false when the launching Intent does not carry it.
        boolean isStart = getIntent().getBooleanExtra("start_attendance", false);

        // The fragment and title lists are paired by index, so the first tab shows
        // AttendanceFragment as "Attendance" and the second shows history as "History"; reordering
        // one list without the other mislabels the tabs.
        fragmentList.add(new AttendanceFragment().startAttendance(isStart));
        fragmentList.add(new AttendanceHistoryFragment());

        titleList.add("Attendance");
        titleList.add("History");

        viewPagerAdapter = new ViewPagerAdapter(this, fragmentList);
        viewPager.setAdapter(viewPagerAdapter);

        new TabLayoutMediator(tabLayout, viewPager, (tab, position) ->
                tab.setText(titleList.get(position))
        ).attach();

        // A missing key reads as 0, so the dashboard controls stay hidden; any stored value other
        // than 1 also hides them.
        int adminAttendance = Hawk.get("admin_attendance", 0);
        if (adminAttendance == 1){
            btnDashboard.setVisibility(View.VISIBLE);
            txtDashboard.setVisibility(View.VISIBLE);
        } else {
            btnDashboard.setVisibility(View.GONE);
            txtDashboard.setVisibility(View.GONE);
        }
        // The listener is set in both cases; while the button is GONE it cannot be tapped.
        btnDashboard.setOnClickListener(v -> startActivity(new Intent(AttendanceActivity.this, AttendanceDashboardActivity.class)));

    }

    @Override
    public void back(View view) {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        init();
    }
}
