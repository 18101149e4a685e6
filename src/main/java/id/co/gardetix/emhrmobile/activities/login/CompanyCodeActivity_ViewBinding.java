/*
 * Connects CompanyCodeActivity's submit button, input field and progress bar to its fields, routes
 * button clicks to submit_code, and releases all of it on unbind.
 */
package id.co.gardetix.emhrmobile.activities.login;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import id.co.gardetix.emhrmobile.R;

public class CompanyCodeActivity_ViewBinding implements Unbinder {
  private CompanyCodeActivity target;

  private View btnSubmitView;

  @UiThread
  public CompanyCodeActivity_ViewBinding(CompanyCodeActivity target) {
    // The single-argument form searches the whole window decor view, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyCodeActivity_ViewBinding(final CompanyCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting the given description, if source has no view with this id.
    view = Utils.findRequiredView(source, R.id.btn_submit_code, "field 'btnSubmit' and method 'submit_code'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit_code, "field 'btnSubmit'", Button.class);
    // Kept so unbind can still detach the click listener after the field on the activity is
    // cleared.
    btnSubmitView = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a quick double tap reaches submit_code once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit_code(v);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_company, "field 'editText'", TextInputEditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.airbnb.lottie.R.id.progress_circular, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyCodeActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and the listener drops the references between the activity, its views
    // and this binding.
    target.btnSubmit = null;
    target.editText = null;
    target.progressBar = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
