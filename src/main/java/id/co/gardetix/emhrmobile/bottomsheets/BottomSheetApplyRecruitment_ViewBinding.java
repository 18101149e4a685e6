/*
 * Binds the apply sheet's layout views to its fields and wires its click handlers. The constructor
 * looks up each id in the inflated view, casts it to the field's type and assigns it. For the
 * delete, pick, apply and close views it also installs debounced listeners that call the matching
 * fragment methods. unbind reverses all of this in one go: it clears the fields, detaches the
 * listeners and drops the target, so a second call fails. The clickable views are kept in their
 * own fields so unbind can still reach them after the target's fields are nulled.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import id.co.gardetix.emhrmobile.R;

public class BottomSheetApplyRecruitment_ViewBinding implements Unbinder {
  private BottomSheetApplyRecruitment target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View deleteView;

  private View pdfView;

  private View applyView;

  private View closeView;

  @UiThread
  public BottomSheetApplyRecruitment_ViewBinding(final BottomSheetApplyRecruitment target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw, with the quoted field description in the message, when the id is
    // missing or the view has a different type.
    target.etJobTitle = Utils.findRequiredViewAsType(source, R.id.edit_job_title, "field 'etJobTitle'", TextInputEditText.class);
    target.etApplicant = Utils.findRequiredViewAsType(source, R.id.edit_applicant, "field 'etApplicant'", TextInputEditText.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.edit_description, "field 'etDescription'", TextInputEditText.class);
    target.rlUploadCv = Utils.findRequiredViewAsType(source, R.id.relaCv, "field 'rlUploadCv'", RelativeLayout.class);
    target.ivCv = Utils.findRequiredViewAsType(source, R.id.ivCv, "field 'ivCv'", ImageView.class);
    target.tvUploadCv = Utils.findRequiredViewAsType(source, R.id.text_upload_cv, "field 'tvUploadCv'", TextView.class);
    target.btnApply = Utils.findRequiredViewAsType(source, R.id.btnApply, "field 'btnApply'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressBar'", ProgressBar.class);
    // This view is both a field and a click source, so its description names the field and the
    // method for error messages.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btn_delete' and method 'delete_file'");
    target.btn_delete = Utils.castView(view, R.id.btn_delete, "field 'btn_delete'", ImageView.class);
    deleteView = view;
    // DebouncingOnClickListener drops repeat clicks until the main thread re-enables it, so a
    // quick double tap calls the fragment method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete_file();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearSelfie, "field 'linearClickPdf' and method 'uploadCv'");
    target.linearClickPdf = Utils.castView(view, R.id.linearSelfie, "field 'linearClickPdf'", LinearLayout.class);
    pdfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadCv();
      }
    });
    // The apply button is bound like the others; the fragment later toggles its visibility and
    // enabled state.
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btn_apply' and method 'apply'");
    target.btn_apply = Utils.castView(view, R.id.btn_apply, "field 'btn_apply'", MaterialButton.class);
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.apply();
      }
    });
    // btnClose has no field in the fragment; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetApplyRecruitment target = this.target;
    // Calling unbind twice throws here, because the target is cleared below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the fragment from holding on to the destroyed view hierarchy.
    target.etJobTitle = null;
    target.etApplicant = null;
    target.etDescription = null;
    target.rlUploadCv = null;
    target.ivCv = null;
    target.tvUploadCv = null;
    target.btnApply = null;
    target.progressBar = null;
    target.btn_delete = null;
    target.linearClickPdf = null;
    target.btn_apply = null;

    // Removing the listeners stops the views from keeping a reference to the fragment through the
    // anonymous handlers.
    deleteView.setOnClickListener(null);
    deleteView = null;
    pdfView.setOnClickListener(null);
    pdfView = null;
    applyView.setOnClickListener(null);
    applyView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
