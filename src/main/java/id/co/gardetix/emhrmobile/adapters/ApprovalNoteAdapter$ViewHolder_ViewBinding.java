/*
 * Finds the note field and its hint layout in a note row by id, stores them in the ViewHolder, and
 * nulls them again in unbind. unbind can run once; after it the stored target is null and another
 * call throws.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.co.gardetix.emhrmobile.R;

public class ApprovalNoteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ApprovalNoteAdapter.ViewHolder target;

  @UiThread
  public ApprovalNoteAdapter$ViewHolder_ViewBinding(ApprovalNoteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups fail when the id is absent or the view has another type.
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextInputEditText.class);
    target.tvNoteHint =
        Utils.findRequiredViewAsType(source, R.id.note_hint, "field 'tvNoteHint'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalNoteAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNote = null;
    target.tvNoteHint = null;
  }
}
