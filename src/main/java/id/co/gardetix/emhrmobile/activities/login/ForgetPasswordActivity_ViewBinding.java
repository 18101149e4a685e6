/*
 * Binds ForgetPasswordActivity's nik field, progress bar and reset button to its fields, sends
 * reset clicks to reset, and undoes that on unbind.
 */
package id.co.gardetix.emhrmobile.activities.login;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import id.co.gardetix.emhrmobile.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View btnResetView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Looks views up in the window's decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.editNik = Utils.findRequiredViewAsType(source, R.id.edit_nik, "field 'editNik'", TextInputEditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.airbnb.lottie.R.id.progress_circular, "field 'progressBar'", ProgressBar.class);
    // Throws with the quoted description if the reset button id is missing from source.
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'reset'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", MaterialButton.class);
    // Held here so unbind can remove the click listener after the activity's field is cleared.
    btnResetView = view;
    // The debouncing listener drops further clicks until its reset runs on the main thread, so a
    // rapid double tap calls reset once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reset(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // Unbinding twice throws because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and the listener removes the references the activity and this binding
    // hold to the views.
    target.editNik = null;
    target.progressBar = null;
    target.btnReset = null;

    btnResetView.setOnClickListener(null);
    btnResetView = null;
  }
}
