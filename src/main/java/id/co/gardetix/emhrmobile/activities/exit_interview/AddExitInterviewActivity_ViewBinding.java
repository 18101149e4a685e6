/*
 * Connects the activity's annotated fields to views in its layout and routes submit button clicks
 * to submit(). The constructor looks up each view by id and fails if a required one is absent or
 * has the wrong type. It keeps the button view so that unbind can detach its listener. unbind
 * nulls every bound field and refuses a second call.
 */
package id.co.gardetix.emhrmobile.activities.exit_interview;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import id.co.gardetix.emhrmobile.R;

public class AddExitInterviewActivity_ViewBinding implements Unbinder {
  private AddExitInterviewActivity target;

  private View btnSubmitView;

  @UiThread
  public AddExitInterviewActivity_ViewBinding(AddExitInterviewActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddExitInterviewActivity_ViewBinding(final AddExitInterviewActivity target, View source) {
    this.target = target;

    View view;
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.floatingNav = Utils.findRequiredView(source, R.id.floating_nav, "field 'floatingNav'");
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", MaterialButton.class);
    btnSubmitView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a rapid double
    // tap calls submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddExitInterviewActivity target = this.target;
    // target doubles as the bound marker; it is cleared before the fields, so a second unbind
    // throws instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtToolbarTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.floatingNav = null;
    target.btnSubmit = null;
    target.progressBar = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
