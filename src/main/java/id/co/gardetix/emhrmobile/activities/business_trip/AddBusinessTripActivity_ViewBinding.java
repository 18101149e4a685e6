/*
 * Binds AddBusinessTripActivity's five view fields by id from a root view and clears them again on
 * unbind. Every lookup is required, so a missing view or a view of the wrong type fails at bind
 * time.
 */
package id.co.gardetix.emhrmobile.activities.business_trip;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public class AddBusinessTripActivity_ViewBinding implements Unbinder {
  private AddBusinessTripActivity target;

  @UiThread
  public AddBusinessTripActivity_ViewBinding(AddBusinessTripActivity target) {
    // Uses the window's decor view as the search root, so the content view has to be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBusinessTripActivity_ViewBinding(AddBusinessTripActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name goes into that error message.
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, id.co.gardetix.emhrmobile.R.id.txtToolbarTitle, "field 'txtToolbarTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, id.co.gardetix.emhrmobile.R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, id.co.gardetix.emhrmobile.R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, id.co.gardetix.emhrmobile.R.id.btnSubmit, "field 'btnSubmit'", MaterialButton.class);
    // This id comes from the imported R class, the same one the field's annotation uses.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBusinessTripActivity target = this.target;
    // A second unbind throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.txtToolbarTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.btnSubmit = null;
    target.progressBar = null;
  }
}
