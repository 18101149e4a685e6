/*
 * Base class for bottom sheets that should open at full height. onCreateDialog sets the sheet's
 * behavior before returning the dialog, so it is never shown at the collapsed peek height. isSafe
 * lets subclasses check that the fragment is still attached with a live view before touching its
 * UI, and scrollEditText lets a scrollable field inside the sheet scroll without the sheet taking
 * over the drag.
 */
package id.co.gardetix.emhrmobile.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet that opens fully expanded, with the fragment helpers its subclasses share
 * (stored token, isSafe, scrollEditText).
 */
public abstract class FullBottomSheetDialogFragment extends BottomSheetDialogFragment {
    /**
     * Not set in this class; subclasses fill and read it.
     */
    protected String token;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // With collapsed skipped, dragging the sheet down dismisses it instead of stopping at the
        // peek height.
        dialog.getBehavior().setSkipCollapsed(true);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        return dialog;
    }

    /**
     * All five checks must pass; for example it is false once the fragment starts being removed,
     * even while its view still exists.
     */
    public boolean isSafe() {
        return !isRemoving() &&
                getActivity() != null &&
                !isDetached() &&
                isAdded() &&
                getView() != null;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void scrollEditText(View scrollView) {
        // While the field has focus, the parent is told not to intercept touches, so drags scroll
        // the field instead of the sheet; on ACTION_UP the parent gets interception back.
        // Returning false in both branches leaves the field's own touch handling in place.
        scrollView.setOnTouchListener((v, event) -> {
            if (scrollView.hasFocus()) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
            }
            return false;
        });
    }
}
