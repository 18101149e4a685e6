/*
 * Connects RequestOvertimeFragment's view fields to the views with the matching ids in an inflated
 * layout and routes clicks on the reload button to the fragment's reload method. The constructor
 * looks up each view, checks its type and assigns it. A missing id or wrong type makes ButterKnife
 * throw, and the description strings name the field in that message. unbind reverses this by
 * clearing every field, detaching the click listener and dropping the target, and it can run only
 * once.
 */
package id.co.gardetix.emhrmobile.fragments.request;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import id.co.gardetix.emhrmobile.R;

public class RequestOvertimeFragment_ViewBinding implements Unbinder {
    private RequestOvertimeFragment target;

    /**
     * Kept so unbind can remove the click listener from the same view.
     */
    private View btnReloadView;

    @UiThread
    public RequestOvertimeFragment_ViewBinding(final RequestOvertimeFragment target, View source) {
        this.target = target;

        View view;
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.successLayout = Utils.findRequiredView(source, R.id.success_layout, "field 'successLayout'");
        target.errorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
        target.txtError = Utils.findRequiredViewAsType(source, R.id.txtError, "field 'txtError'", TextView.class);
        target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
        // The description names both the field and the method because this one view serves both
        // bindings.
        view = Utils.findRequiredView(source, R.id.btnReload, "field 'btnReload' and method 'reload'");
        target.btnReload = Utils.castView(view, R.id.btnReload, "field 'btnReload'", Button.class);
        btnReloadView = view;
        // ButterKnife's debouncing listener drops further clicks until it re-enables itself, so a
        // quick double tap starts only one reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reload();
            }
        });
        target.progressCircular = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressCircular'", ProgressBar.class);
        target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RequestOvertimeFragment target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later unbind call fails the check above.
        this.target = null;

        target.swipe = null;
        target.recyclerView = null;
        target.nestedScrollView = null;
        target.successLayout = null;
        target.errorLayout = null;
        target.txtError = null;
        target.imgEmpty = null;
        target.btnReload = null;
        target.progressCircular = null;
        target.shimmer = null;

        btnReloadView.setOnClickListener(null);
        btnReloadView = null;
    }
}
