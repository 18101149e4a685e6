/*
 * ButterKnife binding for the clock-out screen. It assigns twenty-three view fields by id and
 * wires two click handlers, the clock button to submitClock and the back view to back. It keeps
 * references to both clickable views so unbind can detach their listeners after nulling the
 * fields. One bind/unbind cycle per instance is expected.
 */
package id.co.gardetix.emhrmobile.activities.attendance;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.co.gardetix.emhrmobile.R;

public class ClockOutActivity_ViewBinding implements Unbinder {
  private ClockOutActivity target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View viewClockIn;

  private View viewBack;

  @UiThread
  public ClockOutActivity_ViewBinding(ClockOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClockOutActivity_ViewBinding(final ClockOutActivity target, View source) {
    this.target = target;

    // Reused for the two views that receive click listeners.
    View view;
    target.bottomSheetHome = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_home, "field 'bottomSheetHome'", NestedScrollView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", MaterialCheckBox.class);
    target.checkBoxOtherShift = Utils.findRequiredViewAsType(source, R.id.checkbox_other_shift, "field 'checkBoxOtherShift'", MaterialCheckBox.class);
    target.mTvOtherShift = Utils.findRequiredViewAsType(source, R.id.tvNoteOtherShift, "field 'mTvOtherShift'", TextView.class);
    target.textInputNoteShift = Utils.findRequiredViewAsType(source, R.id.input_note_othersift, "field 'textInputNoteShift'", TextInputLayout.class);
    target.textInputShift = Utils.findRequiredViewAsType(source, R.id.inputShift, "field 'textInputShift'", TextInputLayout.class);
    target.mSpinnerShift = Utils.findRequiredViewAsType(source, R.id.spinner_shift, "field 'mSpinnerShift'", AutoCompleteTextView.class);
    target.editNote = Utils.findRequiredViewAsType(source, R.id.edit_note, "field 'editNote'", TextInputEditText.class);
    target.editNoteOtherShift = Utils.findRequiredViewAsType(source, R.id.edit_note_other_shift, "field 'editNoteOtherShift'", TextInputEditText.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTextTitle, "field 'mTvTitle'", TextView.class);
    // Found as a plain View first, so the same reference can be both cast into btnClockIn and kept
    // for listener removal. The message names the field and the method for the missing-view error.
    view = Utils.findRequiredView(source, R.id.btnClockin, "field 'btnClockIn' and method 'submitClock'");
    target.btnClockIn = Utils.castView(view, R.id.btnClockin, "field 'btnClockIn'", MaterialButton.class);
    viewClockIn = view;
    // ButterKnife's debouncing listener ignores further debounced clicks until the main looper
    // re-enables them, so a quick double tap calls submitClock only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitClock(v);
      }
    });
    target.mPhoto = Utils.findRequiredViewAsType(source, R.id.img_foto, "field 'mPhoto'", ImageView.class);
    target.inputNote = Utils.findRequiredViewAsType(source, R.id.input_note, "field 'inputNote'", TextInputLayout.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.tvYourLocation, "field 'txtLocation'", TextView.class);
    target.mTextLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'mTextLocation'", TextView.class);
    target.btnRetake = Utils.findRequiredViewAsType(source, R.id.btnRetake, "field 'btnRetake'", MaterialButton.class);
    target.linearSelfie = Utils.findRequiredViewAsType(source, R.id.linearSelfie, "field 'linearSelfie'", LinearLayout.class);
    // This id comes from the Lottie library's R class rather than the app's, so the layout must
    // contain a view using that library id.
    target.progressBar = Utils.findRequiredViewAsType(source, com.airbnb.lottie.R.id.progress_circular, "field 'progressBar'", ProgressBar.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    // Bound as a plain View, so no type check or cast is applied.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.mRelaPhoto = Utils.findRequiredViewAsType(source, R.id.relaPhoto, "field 'mRelaPhoto'", RelativeLayout.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
    // The back view has no field on the activity, only a click binding, so viewBack is the sole
    // reference to it.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockOutActivity target = this.target;
    // Unbinding twice throws, since target is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomSheetHome = null;
    target.checkBox = null;
    target.checkBoxOtherShift = null;
    target.mTvOtherShift = null;
    target.textInputNoteShift = null;
    target.textInputShift = null;
    target.mSpinnerShift = null;
    target.editNote = null;
    target.editNoteOtherShift = null;
    target.mTvTitle = null;
    target.btnClockIn = null;
    target.mPhoto = null;
    target.inputNote = null;
    target.txtLocation = null;
    target.mTextLocation = null;
    target.btnRetake = null;
    target.linearSelfie = null;
    target.progressBar = null;
    target.mapView = null;
    target.rootView = null;
    target.viewLine = null;
    target.mRelaPhoto = null;
    target.tvNote = null;

    // Detaching the listeners drops the anonymous handlers that still capture the activity, after
    // which the kept view references are released.
    viewClockIn.setOnClickListener(null);
    viewClockIn = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
