/*
 * Binds DetailAssessmentActivity's views with ButterKnife. The constructor looks up each annotated
 * view by id in the given root, stores it in the activity's field and wires the start button to
 * startAssessment. unbind reverses this by clearing every field and the click listener, and it may
 * be called only once.
 */
package id.co.gardetix.emhrmobile.activities.training;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

import id.co.gardetix.emhrmobile.R;

public class DetailAssessmentActivity_ViewBinding implements Unbinder {
  private DetailAssessmentActivity target;

  /**
   * Kept separately so unbind can remove the click listener after the activity's btnStart field is
   * cleared.
   */
  private View viewBtnStart;

  @UiThread
  public DetailAssessmentActivity_ViewBinding(DetailAssessmentActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole content set
    // by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailAssessmentActivity_ViewBinding(final DetailAssessmentActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is absent or the view has
    // another type, so the layout and the fields must match.
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPosition = Utils.findRequiredViewAsType(source, R.id.txt_position, "field 'txtPosition'", TextView.class);
    target.txtCompany = Utils.findRequiredViewAsType(source, R.id.txt_company, "field 'txtCompany'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtPublishedOn = Utils.findRequiredViewAsType(source, R.id.txt_published_on, "field 'txtPublishedOn'", TextView.class);
    target.txtExpiredOn = Utils.findRequiredViewAsType(source, R.id.txt_expired_on, "field 'txtExpiredOn'", TextView.class);
    target.txtAuthor = Utils.findRequiredViewAsType(source, R.id.txt_author, "field 'txtAuthor'", TextView.class);
    target.txtTotalQuestion = Utils.findRequiredViewAsType(source, R.id.txt_total_question, "field 'txtTotalQuestion'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
    target.txtScore = Utils.findRequiredViewAsType(source, R.id.txt_score, "field 'txtScore'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.txtMinimumScore = Utils.findRequiredViewAsType(source, R.id.txt_minimum_score, "field 'txtMinimumScore'", TextView.class);
    target.layoutScore = Utils.findRequiredView(source, R.id.layout_score, "field 'layoutScore'");
    target.layoutInstructions = Utils.findRequiredView(source, R.id.layout_instructions, "field 'layoutInstructions'");
    target.layoutDescTitle = Utils.findRequiredView(source, R.id.layout_desc_title, "field 'layoutDescTitle'");
    target.layoutDesc = Utils.findRequiredView(source, R.id.layout_desc, "field 'layoutDesc'");
    // The description names both the field and the click method, so a missing view is reported for
    // either use.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'startAssessment'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", MaterialButton.class);
    viewBtnStart = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so one
    // double tap does not open the question screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startAssessment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAssessmentActivity target = this.target;
    // A second unbind fails fast instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtToolbarTitle = null;
    target.txtName = null;
    target.txtPosition = null;
    target.txtCompany = null;
    target.txtTitle = null;
    target.txtPublishedOn = null;
    target.txtExpiredOn = null;
    target.txtAuthor = null;
    target.txtTotalQuestion = null;
    target.txtDescription = null;
    target.txtScore = null;
    target.txtStatus = null;
    target.txtMinimumScore = null;
    target.layoutScore = null;
    target.layoutInstructions = null;
    target.layoutDescTitle = null;
    target.layoutDesc = null;
    target.btnStart = null;

    // Removing the listener drops its hold on the activity, which the anonymous class keeps
    // through target.
    viewBtnStart.setOnClickListener(null);
    viewBtnStart = null;
  }
}
