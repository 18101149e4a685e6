/*
 * Binds the attendance fragment's clock, date, duration and status views from an inflated layout
 * into its fields, and attaches debounced listeners to the clock, break and reload buttons. The
 * constructor runs once on the UI thread. unbind clears every field, detaches the three listeners,
 * and throws if called again. Unlike the other two buttons, the reload button is stored only in
 * viewBtnReload and never in a fragment field, since only its click handler is bound.
 */
package id.co.gardetix.emhrmobile.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

import id.co.gardetix.emhrmobile.R;

public class AttendanceFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; doubles as the already-unbound marker.
   */
  private AttendanceFragment target;

  /**
   * Button views are kept apart from the fragment's fields so their listeners can still be removed
   * once those fields are null.
   */
  private View viewBtnClock;

  private View viewBtnBreak;

  private View viewBtnReload;

  @UiThread
  public AttendanceFragment_ViewBinding(final AttendanceFragment target, View source) {
    this.target = target;

    View view;
    target.txtDateInfo = Utils.findRequiredViewAsType(source, R.id.txt_date_info, "field 'txtDateInfo'", TextView.class);
    target.txtTimeServer = Utils.findRequiredViewAsType(source, R.id.txt_time_server, "field 'txtTimeServer'", TextView.class);
    target.txtDateServer = Utils.findRequiredViewAsType(source, R.id.txt_date_server, "field 'txtDateServer'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.txtClockInTime = Utils.findRequiredViewAsType(source, R.id.txt_clock_in_time, "field 'txtClockInTime'", TextView.class);
    target.txtDurationTitle = Utils.findRequiredViewAsType(source, R.id.txt_duration_title, "field 'txtDurationTitle'", TextView.class);
    target.txtDurationTime = Utils.findRequiredViewAsType(source, R.id.txt_duration_time, "field 'txtDurationTime'", TextView.class);
    target.txtClockOutTime = Utils.findRequiredViewAsType(source, R.id.txt_clock_out_time, "field 'txtClockOutTime'", TextView.class);
    // One lookup serves both the btnClock field and onClickClock; a missing id throws with both
    // uses named.
    view = Utils.findRequiredView(source, R.id.btn_clock, "field 'btnClock' and method 'onClickClock'");
    target.btnClock = Utils.castView(view, R.id.btn_clock, "field 'btnClock'", MaterialButton.class);
    viewBtnClock = view;
    // The clicked view is forwarded to onClickClock. The break button's handler, by contrast,
    // calls openAttendance with no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickClock(clickedView);
      }
    });
    // Clicks on btn_break are routed to openAttendance.
    view = Utils.findRequiredView(source, R.id.btn_break, "field 'btnBreak' and method 'openAttendance'");
    target.btnBreak = Utils.castView(view, R.id.btn_break, "field 'btnBreak'", MaterialButton.class);
    viewBtnBreak = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openAttendance();
      }
    });
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_user, "field 'txtName'", TextView.class);
    target.txtCompany = Utils.findRequiredViewAsType(source, R.id.txt_company, "field 'txtCompany'", TextView.class);
    target.txtNews = Utils.findRequiredViewAsType(source, R.id.txt_news, "field 'txtNews'", TextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    // Cast to LinearLayout: if success_layout in the layout is another type, binding throws rather
    // than storing it.
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.success_layout, "field 'successLayout'", LinearLayout.class);
    // errorLayout must be a RelativeLayout, checked the same way.
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txtError, "field 'txtError'", TextView.class);
    target.descTimeLayout = Utils.findRequiredViewAsType(source, R.id.layout_desc_time, "field 'descTimeLayout'", LinearLayout.class);
    target.clockInLayout = Utils.findRequiredViewAsType(source, R.id.layout_clock_in_time, "field 'clockInLayout'", LinearLayout.class);
    target.clockOutLayout = Utils.findRequiredViewAsType(source, R.id.layout_clock_out_time, "field 'clockOutLayout'", LinearLayout.class);
    target.durationLayout = Utils.findRequiredViewAsType(source, R.id.layout_duration, "field 'durationLayout'", LinearLayout.class);
    // Only the click handler is bound here, so the description mentions just the method and no
    // field is assigned.
    view = Utils.findRequiredView(source, R.id.btnReload, "method 'reload'");
    viewBtnReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Here reload receives the clicked view, unlike the dashboard binding's no-argument
        // reload.
        target.reload(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceFragment target = this.target;
    // A repeat call stops here, before viewBtnClock.setOnClickListener would dereference the null
    // left by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared so the fragment stops referencing its views after they are detached.
    target.txtDateInfo = null;
    target.txtTimeServer = null;
    target.txtDateServer = null;
    target.txtDesc = null;
    target.txtClockInTime = null;
    target.txtDurationTitle = null;
    target.txtDurationTime = null;
    target.txtClockOutTime = null;
    target.btnClock = null;
    target.btnBreak = null;
    target.txtName = null;
    target.txtCompany = null;
    target.txtNews = null;
    target.swipe = null;
    target.successLayout = null;
    target.errorLayout = null;
    target.txtError = null;
    target.descTimeLayout = null;
    target.clockInLayout = null;
    target.clockOutLayout = null;
    target.durationLayout = null;

    // Detaching the listeners breaks the view-to-fragment references held by the anonymous
    // listener classes.
    viewBtnClock.setOnClickListener(null);
    viewBtnClock = null;
    viewBtnBreak.setOnClickListener(null);
    viewBtnBreak = null;
    viewBtnReload.setOnClickListener(null);
    viewBtnReload = null;
  }
}
