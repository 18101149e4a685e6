/*
 * Connects ReportActivity to its layout. It finds each view by id under the given root, which is
 * the window's decor view by default, stores it in the activity's field, and routes clicks on
 * btn_next to submit. unbind undoes all of this so the binding no longer holds the activity or its
 * views.
 */
package id.co.gardetix.emhrmobile.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import id.co.gardetix.emhrmobile.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  /**
   * Kept only so unbind can remove the button's click listener.
   */
  private View viewBtnNext;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", TextInputEditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", TextInputEditText.class);
    target.editPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_phone_number, "field 'editPhoneNumber'", TextInputEditText.class);
    target.editDesc = Utils.findRequiredViewAsType(source, R.id.edit_desc, "field 'editDesc'", TextInputEditText.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.imgImage = Utils.findRequiredViewAsType(source, R.id.img_image, "field 'imgImage'", ImageView.class);
    // If btn_next is missing, the error names the method 'submit' that needed it.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'submit'");
    viewBtnNext = view;
    // DebouncingOnClickListener ignores a click that arrives before the last one has been handled,
    // which limits duplicate submissions from a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtToolbarTitle = null;
    target.editName = null;
    target.editEmail = null;
    target.editPhoneNumber = null;
    target.editDesc = null;
    target.spinner = null;
    target.imgImage = null;

    // The listener is removed before the reference is dropped, so the button no longer holds a
    // link back to the activity.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
