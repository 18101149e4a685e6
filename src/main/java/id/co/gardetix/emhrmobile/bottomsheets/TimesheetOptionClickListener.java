/*
 * A click listener that holds a BottomSheetAddTimesheetFragment, a list position, a
 * TimesheetOptionPost and three ActivityResultLaunchers, all fixed at construction. On a click it
 * passes them all, with the clicked view last, to the static
 * BottomSheetAddTimesheetFragment.onFileOptionClick. Each instance is bound to one option at one
 * position, so every clicked view reaches the shared handler with its own values.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import id.co.gardetix.emhrmobile.models.TimesheetOptionPost;

public final class TimesheetOptionClickListener implements View.OnClickListener {
   public final BottomSheetAddTimesheetFragment fragment;
   public final ActivityResultLauncher firstLauncher;
   public final int position;
   public final TimesheetOptionPost option;
   public final ActivityResultLauncher secondLauncher;
   public final ActivityResultLauncher thirdLauncher;

   public TimesheetOptionClickListener(BottomSheetAddTimesheetFragment fragment, ActivityResultLauncher firstLauncher, int position, TimesheetOptionPost option, ActivityResultLauncher secondLauncher, ActivityResultLauncher thirdLauncher) {
      this.fragment = fragment;
      this.firstLauncher = firstLauncher;
      this.position = position;
      this.option = option;
      this.secondLauncher = secondLauncher;
      this.thirdLauncher = thirdLauncher;
   }

   @Override
   public final void onClick(View view) {
      // The launchers are passed on in their first, second, third order, with position and option
      // between the first and second.
      BottomSheetAddTimesheetFragment.onFileOptionClick(this.fragment, this.firstLauncher, this.position, this.option, this.secondLauncher, this.thirdLauncher, view);
   }
}
