/*
 * Builds Material alert dialogs with one or two buttons on a given activity and forwards button
 * presses to an ActionDialogListener. Each overload returns without showing anything when the
 * activity is null or finishing, or when the labels it needs are empty. The five-argument form
 * adds a title and is built non-cancelable.
 */
package id.co.gardetix.emhrmobile.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class DialogAlertImpl {
    private final Activity mActivity;
    private final ActionDialogListener mListener;

    public interface ActionDialogListener {
        void onClickPositive();
        void onClickNegative();
    }

    public DialogAlertImpl(Activity mActivity, ActionDialogListener listener) {
        this.mActivity = mActivity;
        this.mListener = listener;
    }

    /**
     * Single-button form: an empty positive label means no dialog is shown, and onClickNegative is
     * never called from here.
     */
    public void showMaterialDialog(String message, String positiveLabel) {
        if (mActivity == null) {
            return;
        }

        if (TextUtils.isEmpty(positiveLabel)) return;
        if (!mActivity.isFinishing()) {
            new MaterialAlertDialogBuilder(mActivity)
                    .setMessage(message)
                    .setPositiveButton(positiveLabel, (dialogInterface, i) -> mListener.onClickPositive())
                    .show();
        }
    }

    public void showMaterialDialog(String message, String positiveLabel, String negativeLabel) {
        if (mActivity == null) {
            return;
        }

        // The dialog is skipped only when both labels are empty, so it still shows when just one
        // label is empty.
        if (TextUtils.isEmpty(positiveLabel) && TextUtils.isEmpty(negativeLabel)) return;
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
            // A back press or an outside tap cannot dismiss this dialog, so it ends only through a
            // button, which makes exactly one listener call.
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
