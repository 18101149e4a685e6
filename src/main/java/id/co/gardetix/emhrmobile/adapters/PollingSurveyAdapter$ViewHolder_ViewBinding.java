/*
 * Finds the six views of a polling survey row by id and assigns them to the ViewHolder fields with
 * the same names, then nulls all of them in unbind. A lookup fails construction if its id is
 * missing or the view has a different type, and the failure message names the quoted field.
 * Because unbind clears the stored target first, a second unbind call throws IllegalStateException
 * instead of clearing again.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class PollingSurveyAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PollingSurveyAdapter.ViewHolder target;

    @UiThread
    public PollingSurveyAdapter$ViewHolder_ViewBinding(PollingSurveyAdapter.ViewHolder target, View view) {
        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(view, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtTime = Utils.findRequiredViewAsType(view, R.id.txt_time, "field 'txtTime'", TextView.class);
        target.txtModules = Utils.findRequiredViewAsType(view, R.id.txt_modules, "field 'txtModules'", TextView.class);
        target.imgThumbnail = Utils.findRequiredViewAsType(view, R.id.img_thumbnail, "field 'imgThumbnail'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.percentageTv = Utils.findRequiredViewAsType(view, R.id.percentageTextView, "field 'percentageTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PollingSurveyAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped before the fields are cleared, so the null check above catches any
        // later unbind call on this binding.
        this.target = null;

        target.txtTitle = null;
        target.txtTime = null;
        target.txtModules = null;
        target.imgThumbnail = null;
        target.progressBar = null;
        target.percentageTv = null;
    }
}
