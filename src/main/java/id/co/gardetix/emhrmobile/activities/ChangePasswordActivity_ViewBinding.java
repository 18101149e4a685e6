/*
 * Links ChangePasswordActivity's annotated fields to views in the layout by id and sends clicks on
 * the update button to updatePassword. unbind undoes both: it sets the fields to null and removes
 * the listener.
 */
package id.co.gardetix.emhrmobile.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import id.co.gardetix.emhrmobile.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View btnUpdatePasswordView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // The one-argument form searches the window's decor view, so setContentView must have run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has the wrong type, and the message
    // names the field that failed.
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txtToolbarTitle, "field 'txtToolbarTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.btn_update_password, "field 'btnUpdatePassword' and method 'updatePassword'");
    target.btnUpdatePassword = Utils.castView(view, R.id.btn_update_password, "field 'btnUpdatePassword'", MaterialButton.class);
    // Keeps its own reference to the button view, so unbind can remove the listener after the
    // target's field has been set to null.
    btnUpdatePasswordView = view;
    // ButterKnife's debouncing listener ignores a rapid second click, so one tap starts only one
    // password update.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePassword();
      }
    });
    target.editCurrentPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'editCurrentPassword'", TextInputEditText.class);
    target.editNewPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'editNewPassword'", TextInputEditText.class);
    target.confirmNewPassword = Utils.findRequiredViewAsType(source, R.id.confirmnew_password, "field 'confirmNewPassword'", TextInputEditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Calling unbind a second time throws, because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtToolbarTitle = null;
    target.ivBack = null;
    target.btnUpdatePassword = null;
    target.editCurrentPassword = null;
    target.editNewPassword = null;
    target.confirmNewPassword = null;
    target.progressBar = null;

    btnUpdatePasswordView.setOnClickListener(null);
    btnUpdatePasswordView = null;
  }
}
