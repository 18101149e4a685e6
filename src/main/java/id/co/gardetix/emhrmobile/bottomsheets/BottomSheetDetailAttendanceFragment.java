/*
 * Presents one attendance record in a themed, expanded bottom sheet with two swipeable tabs, one
 * for clock-in details and one for clock-out details. Before the view is built, the caller sets
 * the record, whether to show the name, and the starting page. onCreateView then creates both
 * detail pages with those values, wires them to a ViewPager2, labels and colours the tabs, and
 * jumps to the starting page. Either page can report a failure through its callback, which shows a
 * toast and closes the sheet.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.adapters.ViewPagerAdapter;
import id.co.gardetix.emhrmobile.fragments.ClockInDetailFragment;
import id.co.gardetix.emhrmobile.fragments.ClockOutDetailFragment;
import id.co.gardetix.emhrmobile.models.AbsensiItem;

import java.util.ArrayList;

public class BottomSheetDetailAttendanceFragment extends BottomSheetDialogFragment {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;

    private boolean showName = false;
    ViewPagerAdapter viewPagerAdapter;
    private AbsensiItem absensiItem;

    /**
     * Page index to open on: 0 is Clock In and 1 is Clock Out.
     */
    private int defaultPage = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog theme has to be set in onCreate, before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        //always show as expanded
        dialog.setOnShowListener(dialog1 -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog1;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet)
                        .setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_detail_history_attendance, container, false);
        setRetainInstance(true);
        ButterKnife.bind(this, rootView);
        ArrayList<Fragment> fragmentList = new ArrayList<>();


        ArrayList<String> stringList = new ArrayList<>();
        stringList.add("Clock In");
        // Titles are looked up by page position, so their order must match fragmentList.
        stringList.add("Clock Out");

        // Without a record no page can be built, so the sheet shows a toast, closes, and returns
        // no view.
        if (absensiItem == null) {
            Toast.makeText(getActivity(), "Something went wrong, try again...", Toast.LENGTH_SHORT).show();
            dismiss();
            return null;
        }

        // Both pages get the same record, name flag and error handler.
        fragmentList.add(new ClockInDetailFragment(absensiItem, showName, () -> {
            Toast.makeText(getActivity(), "Something went wrong, try again...", Toast.LENGTH_SHORT).show();
            dismiss();
        }));
        fragmentList.add(new ClockOutDetailFragment(absensiItem, showName, () -> {
            Toast.makeText(getActivity(), "Something went wrong, try again...", Toast.LENGTH_SHORT).show();
            dismiss();
        }));

        viewPagerAdapter = new ViewPagerAdapter(this, fragmentList);
        viewPager.setAdapter(viewPagerAdapter);
        // Stops ViewPager2 from saving and restoring its page state, so each new view starts from
        // the freshly built pages.
        viewPager.setSaveEnabled(false);
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(stringList.get(position))).attach();

        // The tab views exist only after the mediator attaches, so this loop must follow it.
        // TabLayout's first child is the strip that holds one LinearLayout per tab; tab 0 gets the
        // clock-in selector and every other tab gets the clock-out one.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            LinearLayout tab = (LinearLayout) linearLayout.getChildAt(i);
            if (getActivity() != null) {
                tab.setBackground(getActivity().getResources().getDrawable(i == 0 ? R.drawable.tab_layout_selector_clock_in : R.drawable.tab_layout_selector_clock_out));
            }
        }

        // Page 0 is already shown; for example, setDefaultPage(1) opens on Clock Out.
        if (defaultPage != 0) viewPager.setCurrentItem(defaultPage);

        return rootView;
    }

    /**
     * Must be called before the sheet builds its view, or the sheet closes with an error toast.
     */
    public void setAbsensiItem(AbsensiItem item) {
        this.absensiItem = item;
    }

    public void setDefaultPage(int pos) {
        this.defaultPage = pos;
    }

    public void setShowName(boolean showName) {
        this.showName = showName;
    }
}
