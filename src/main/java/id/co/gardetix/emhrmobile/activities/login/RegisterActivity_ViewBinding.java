/*
 * Connects RegisterActivity's annotated fields to views of the inflated layout and clears them
 * again in unbind. The one-argument constructor uses the window's decor view as the search root.
 * No click listeners are installed here, so register and back are not reached through this class.
 */
package id.co.gardetix.emhrmobile.activities.login;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import id.co.gardetix.emhrmobile.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'ivIcon'", ImageView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", TextInputEditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", TextInputEditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", TextInputEditText.class);
    target.editCompany = Utils.findRequiredViewAsType(source, R.id.edit_company, "field 'editCompany'", TextInputEditText.class);
    target.autoCompletePosition = Utils.findRequiredViewAsType(source, R.id.select_position, "field 'autoCompletePosition'", AutoCompleteTextView.class);
    target.autoCompleteBusiness = Utils.findRequiredViewAsType(source, R.id.select_business, "field 'autoCompleteBusiness'", AutoCompleteTextView.class);
    target.txtVisit = Utils.findRequiredViewAsType(source, R.id.txt_visit, "field 'txtVisit'", TextView.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnRegister'", MaterialButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.editName = null;
    target.editEmail = null;
    target.editPhone = null;
    target.editCompany = null;
    target.autoCompletePosition = null;
    target.autoCompleteBusiness = null;
    target.txtVisit = null;
    target.btnRegister = null;
    target.progressBar = null;
  }
}
