/*
 * Shows two-button Material alert dialogs on a given activity and sends button presses to an
 * ActionDialogListener whose callbacks return boolean. Both overloads return without showing
 * anything when the activity is null, when both labels are empty, or when the activity is
 * finishing. The five-argument one also sets a title and builds a non-cancelable dialog.
 */
package id.co.gardetix.emhrmobile.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class DialogAlertBusinessTripImpl {
    private final Activity mActivity;
    private final ActionDialogListener mListener;

    /**
     * Each callback runs when its button is clicked, and the AlertDialog then dismisses itself.
     */
    public interface ActionDialogListener {
        boolean onClickPositive();
        boolean onClickNegative();
    }

    public DialogAlertBusinessTripImpl(Activity mActivity, ActionDialogListener listener) {
        this.mActivity = mActivity;
        this.mListener = listener;
    }

    public void showMaterialDialog(String message, String positiveLabel, String negativeLabel) {
        if (mActivity == null) {
            return;
        }

        if (TextUtils.isEmpty(positiveLabel) && TextUtils.isEmpty(negativeLabel)) return;
        // Showing a dialog on a finishing activity can fail with a window token error, hence this
        // check.
        if (!mActivity.isFinishing()) {
            new MaterialAlertDialogBuilder(mActivity)
                    .setMessage(message)
                    .setPositiveButton(positiveLabel, (dialogInterface, i) -> mListener.onClickPositive())
                    .setNegativeButton(negativeLabel, (dialogInterface, i) -> mListener.onClickNegative())
                    .show();
        }
    }

    public void showMaterialDialog(String message, String title, String positiveLabel, String negativeLabel, boolean isCancelable) {
        if (mActivity == null) {
            return;
        }

        if (TextUtils.isEmpty(positiveLabel) && TextUtils.isEmpty(negativeLabel)) return;
        if (!mActivity.isFinishing()) {
            // With setCancelable(false), a back press or an outside tap does not close the dialog,
            // so the user must press a button.
            new MaterialAlertDialogBuilder(mActivity)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(positiveLabel, (dialogInterface, i) -> mListener.onClickPositive())
                    .setNegativeButton(negativeLabel, (dialogInterface, i) -> mListener.onClickNegative())
                    .show();
        }
    }
}
