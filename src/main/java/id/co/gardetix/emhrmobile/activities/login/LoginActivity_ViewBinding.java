/*
 * Connects LoginActivity's annotated fields and click handlers to views of the inflated layout,
 * and can undo that. The one-argument constructor uses the window's decor view as the search root.
 * The two-argument constructor looks up each id, checks its type and installs listeners that call
 * login and forgetPassword. unbind clears the fields and listeners and may run only once.
 */
package id.co.gardetix.emhrmobile.activities.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import id.co.gardetix.emhrmobile.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept so unbind can detach the listener from the login button.
   */
  private View btnLoginView;

  /**
   * Kept so unbind can detach the listener from the forgot-password text.
   */
  private View txtForgotPasswordView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has another type; the quoted text
    // names the field in that error.
    target.editNik = Utils.findRequiredViewAsType(source, R.id.edit_nik, "field 'editNik'", TextInputEditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", TextInputEditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressBar'", ProgressBar.class);
    // Looked up as a plain View first because the same view both fills the field and receives the
    // click handler.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'login'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", MaterialButton.class);
    btnLoginView = view;
    // The debouncing listener drops rapid repeat clicks, so one burst of taps calls login only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.login(clicked);
      }
    });
    target.ivLogin = Utils.findRequiredViewAsType(source, R.id.ivLoginLogo, "field 'ivLogin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_forgot_password, "method 'forgetPassword'");
    txtForgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.forgetPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editNik = null;
    target.editPassword = null;
    target.progressBar = null;
    target.btn_login = null;
    target.ivLogin = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    txtForgotPasswordView.setOnClickListener(null);
    txtForgotPasswordView = null;
  }
}
