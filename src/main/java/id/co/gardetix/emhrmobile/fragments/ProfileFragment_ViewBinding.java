/*
 * Binds a ProfileFragment's layout to its fields and click handlers, and releases both on unbind.
 * The constructor looks up each view by id in the given root, throwing if an id is absent or a
 * view has the wrong type. It then attaches debouncing click listeners that call the fragment's
 * report, updatePassword, Logout, openLocation and showShift methods. Each clickable view is kept
 * in a field of its own so unbind can detach its listener after the fragment's fields are cleared.
 * unbind can succeed only once, since it drops the fragment reference.
 */
package id.co.gardetix.emhrmobile.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  /**
   * These five views exist only as click targets, with no fragment field, so this binding is the
   * only place that keeps them for unbinding.
   */
  private View layoutReportView;

  private View layoutPasswordView;

  private View lokasiView;

  private View logoutView;

  private View shiftView;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    target.txtNik = Utils.findRequiredViewAsType(source, R.id.txt_employee_id, "field 'txtNik'", TextView.class);
    target.txtNama = Utils.findRequiredViewAsType(source, R.id.txt_nama, "field 'txtNama'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'txtMobile'", TextView.class);
    target.txtPosisi = Utils.findRequiredViewAsType(source, R.id.txt_posisi, "field 'txtPosisi'", TextView.class);
    target.txtDivisi = Utils.findRequiredViewAsType(source, R.id.txt_division, "field 'txtDivisi'", TextView.class);
    target.txtPerusahaan = Utils.findRequiredViewAsType(source, R.id.txt_company, "field 'txtPerusahaan'", TextView.class);
    target.txtBranch = Utils.findRequiredViewAsType(source, R.id.txt_branch, "field 'txtBranch'", TextView.class);
    target.txtShift = Utils.findRequiredViewAsType(source, R.id.txt_shift, "field 'txtShift'", TextView.class);
    target.txtAppVersion = Utils.findRequiredViewAsType(source, R.id.txt_app_version, "field 'txtAppVersion'", TextView.class);
    target.mIvBgHeader = Utils.findRequiredViewAsType(source, R.id.ivBgHeader, "field 'mIvBgHeader'", ImageView.class);
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'imgProfile'", ImageView.class);
    target.imgProfilewas = Utils.findRequiredViewAsType(source, R.id.img_profilewas, "field 'imgProfilewas'", ImageView.class);
    // The error description names the handler, so a missing view reports which method lost its
    // click target.
    view = Utils.findRequiredView(source, R.id.layout_report, "method 'report'");
    layoutReportView = view;
    // The debouncing listener drops clicks that follow quickly after one another, so a double tap
    // opens the report screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.report(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_password, "method 'updatePassword'");
    layoutPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // updatePassword takes no View, so the clicked view is not passed on, unlike the other
        // handlers.
        target.updatePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'Logout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Logout(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lokasi, "method 'openLocation'");
    lokasiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openLocation(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shift, "method 'showShift'");
    shiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showShift(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // The first call nulls target, so a second call throws here instead of clearing the views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNik = null;
    target.txtNama = null;
    target.txtEmail = null;
    target.txtMobile = null;
    target.txtPosisi = null;
    target.txtDivisi = null;
    target.txtPerusahaan = null;
    target.txtBranch = null;
    target.txtShift = null;
    target.txtAppVersion = null;
    target.mIvBgHeader = null;
    target.imgProfile = null;
    target.imgProfilewas = null;

    // Clearing each listener drops its reference to the fragment, so the views no longer hold it
    // after unbind.
    layoutReportView.setOnClickListener(null);
    layoutReportView = null;
    layoutPasswordView.setOnClickListener(null);
    layoutPasswordView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    lokasiView.setOnClickListener(null);
    lokasiView = null;
    shiftView.setOnClickListener(null);
    shiftView = null;
  }
}
