/*
 * Connects DetailPollingSurveyActivity's annotated fields to the views in its layout and routes
 * clicks on the start button to startPollingSurvey. The constructor looks every view up in a
 * source view, by default the window's decor view. unbind reverses this by nulling the fields and
 * detaching the click listener.
 */
package id.co.gardetix.emhrmobile.activities.polling_survey;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

import id.co.gardetix.emhrmobile.R;

public class DetailPollingSurveyActivity_ViewBinding implements Unbinder {
  private DetailPollingSurveyActivity target;

  /**
   * Kept so that unbind can remove the click listener, since btnStart itself is nulled on the
   * target.
   */
  private View viewBtnStart;

  @UiThread
  public DetailPollingSurveyActivity_ViewBinding(DetailPollingSurveyActivity target) {
    // Uses the decor view so that lookups cover the activity's whole window, which is why
    // setContentView has to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailPollingSurveyActivity_ViewBinding(final DetailPollingSurveyActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing from the layout or the view has another type. A layout change therefore shows up
    // here, when the views are bound.
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPosition = Utils.findRequiredViewAsType(source, R.id.txt_position, "field 'txtPosition'", TextView.class);
    target.txtCompany = Utils.findRequiredViewAsType(source, R.id.txt_company, "field 'txtCompany'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
    target.txtPublishedOn = Utils.findRequiredViewAsType(source, R.id.txt_published_on, "field 'txtPublishedOn'", TextView.class);
    target.txtExpiredOn = Utils.findRequiredViewAsType(source, R.id.txt_expired_on, "field 'txtExpiredOn'", TextView.class);
    target.txtAuthor = Utils.findRequiredViewAsType(source, R.id.txt_author, "field 'txtAuthor'", TextView.class);
    target.txtTotalQuestion = Utils.findRequiredViewAsType(source, R.id.txt_total_question, "field 'txtTotalQuestion'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.layoutInstructions = Utils.findRequiredView(source, R.id.layout_instructions, "field 'layoutInstructions'");
    target.layoutDescTitle = Utils.findRequiredView(source, R.id.layout_desc_title, "field 'layoutDescTitle'");
    target.layoutDesc = Utils.findRequiredView(source, R.id.layout_desc, "field 'layoutDesc'");
    // The button is looked up once as a plain View, cast for the field and reused for the
    // listener. Its description names both uses, so an error for a missing id points at both the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'startPollingSurvey'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", MaterialButton.class);
    viewBtnStart = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap launches the question screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.startPollingSurvey();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailPollingSurveyActivity target = this.target;
    // A second call to unbind fails here, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtToolbarTitle = null;
    target.txtName = null;
    target.txtPosition = null;
    target.txtCompany = null;
    target.txtTitle = null;
    target.txtType = null;
    target.txtPublishedOn = null;
    target.txtExpiredOn = null;
    target.txtAuthor = null;
    target.txtTotalQuestion = null;
    target.txtDescription = null;
    target.txtStatus = null;
    target.layoutInstructions = null;
    target.layoutDescTitle = null;
    target.layoutDesc = null;
    target.btnStart = null;

    // Removing the listener drops the anonymous listener's reference to the old target.
    viewBtnStart.setOnClickListener(null);
    viewBtnStart = null;
  }
}
