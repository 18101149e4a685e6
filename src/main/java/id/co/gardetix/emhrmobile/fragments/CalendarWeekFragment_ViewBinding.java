/*
 * ButterKnife view binding for the fragment. The constructor looks up the four views by id in the
 * inflated layout and assigns them to the fragment's fields, and unbind later sets those fields
 * back to null.
 */
package id.co.gardetix.emhrmobile.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class CalendarWeekFragment_ViewBinding implements Unbinder {
  private CalendarWeekFragment target;

  @UiThread
  public CalendarWeekFragment_ViewBinding(CalendarWeekFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the layout or
    // the view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_weekly_calendar, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.month_name, "field 'title'", TextView.class);
    target.buttonPast = Utils.findRequiredViewAsType(source, R.id.previous, "field 'buttonPast'", ImageView.class);
    target.buttonFuture = Utils.findRequiredViewAsType(source, R.id.next, "field 'buttonFuture'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarWeekFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding no longer
    // holds the fragment.
    this.target = null;

    target.recyclerView = null;
    target.title = null;
    target.buttonPast = null;
    target.buttonFuture = null;
  }
}
