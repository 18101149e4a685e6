/*
 * Links the fragment's four view fields to views found by id in the inflated layout, and routes
 * taps on the close button to close(). unbind reverses this, clearing the fields and the listener,
 * and may run only once per binding.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import id.co.gardetix.emhrmobile.R;

public class BottomSheetAirportsFragment_ViewBinding implements Unbinder {
    private BottomSheetAirportsFragment target;

    private View viewClose;

    @UiThread
    public BottomSheetAirportsFragment_ViewBinding(final BottomSheetAirportsFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has a different type.
        target.editAirport = Utils.findRequiredViewAsType(source, R.id.edit_airport, "field 'editAirport'", TextInputEditText.class);
        target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", MaterialButton.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.close_btn, "method 'close'");
        viewClose = view;
        // Repeated taps in quick succession are suppressed, so close runs once per burst.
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
        BottomSheetAirportsFragment target = this.target;
        // target is nulled before the fields are cleared, so a second unbind is detected and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editAirport = null;
        target.btnSearch = null;
        target.listView = null;
        target.progressBar = null;

        // Removing the listener stops the close button from keeping a reference to the fragment
        // after unbinding.
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
