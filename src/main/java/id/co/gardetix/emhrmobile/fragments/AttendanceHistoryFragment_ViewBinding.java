/*
 * Binds the views of the attendance history layout to fields of an AttendanceHistoryFragment and
 * attaches click handlers for reload and filter, then undoes both in unbind. The constructor looks
 * up each view by id under source and casts it to its field's type. Butter Knife's required
 * lookups throw when an id is absent or has the wrong type, and the quoted description names the
 * field in that error. The two clickable views are also kept here so unbind can detach their
 * listeners after the fragment's fields are nulled.
 */
package id.co.gardetix.emhrmobile.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import id.co.gardetix.emhrmobile.R;

public class AttendanceHistoryFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private AttendanceHistoryFragment target;

    /**
     * Held separately from target.btnReload so the listener can still be removed after that field
     * is cleared.
     */
    private View btnReloadView;

    private View btnFilterView;

    @UiThread
    public AttendanceHistoryFragment_ViewBinding(final AttendanceHistoryFragment target, View source) {
        this.target = target;

        // Reused for both click-bound lookups, reload and then filter.
        View view;
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'nestedScrollView'", NestedScrollView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.data_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipe'", SwipeRefreshLayout.class);
        target.successLayout = Utils.findRequiredView(source, R.id.success_layout, "field 'successLayout'");
        target.txtNumAttendance = Utils.findRequiredViewAsType(source, R.id.txt_num_attendance, "field 'txtNumAttendance'", TextView.class);
        target.txtForgetClockOut = Utils.findRequiredViewAsType(source, R.id.txt_forget_clock_out, "field 'txtForgetClockOut'", TextView.class);
        target.txtNumLate = Utils.findRequiredViewAsType(source, R.id.txt_num_late, "field 'txtNumLate'", TextView.class);
        target.txtWorkHour = Utils.findRequiredViewAsType(source, R.id.txt_work_hour, "field 'txtWorkHour'", TextView.class);
        target.txtDateRange = Utils.findRequiredViewAsType(source, R.id.txt_date_range, "field 'txtDateRange'", TextView.class);
        target.errorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
        target.txtError = Utils.findRequiredViewAsType(source, R.id.error_txt_cause, "field 'txtError'", TextView.class);
        target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
        // The description names both the field and the method, so a missing button reports both
        // bindings that depend on it.
        view = Utils.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'reload'");
        target.btnReload = Utils.castView(view, R.id.btn_reload, "field 'btnReload'", Button.class);
        btnReloadView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a double tap does not call reload twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.reload(clickedView);
            }
        });
        // This id is resolved through the Lottie library's R class, not the app's own R.
        target.progressCircular = Utils.findRequiredViewAsType(source, com.airbnb.lottie.R.id.progress_circular, "field 'progressCircular'", ProgressBar.class);
        target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
        // Bound only for its click; the fragment has no field for the filter button, so only the
        // listener needs undoing later.
        view = Utils.findRequiredView(source, R.id.btn_filter, "method 'filter'");
        btnFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.filter();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AttendanceHistoryFragment target = this.target;
        // A second call throws because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nestedScrollView = null;
        target.recyclerView = null;
        target.swipe = null;
        target.successLayout = null;
        target.txtNumAttendance = null;
        target.txtForgetClockOut = null;
        target.txtNumLate = null;
        target.txtWorkHour = null;
        target.txtDateRange = null;
        target.errorLayout = null;
        target.txtError = null;
        target.imgEmpty = null;
        target.btnReload = null;
        target.progressCircular = null;
        target.shimmer = null;

        // Removing the listeners drops the anonymous classes that still reference the fragment, so
        // the views no longer keep it reachable.
        btnReloadView.setOnClickListener(null);
        btnReloadView = null;
        btnFilterView.setOnClickListener(null);
        btnFilterView = null;
    }
}
