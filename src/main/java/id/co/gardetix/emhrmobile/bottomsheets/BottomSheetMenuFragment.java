/*
 * Shows a list of menu items as a grid inside a bottom sheet that fills the screen height. Each
 * tapped item is passed to the caller's `OnItemClickListener`. The menus and listener come only
 * through the two-argument constructor. With the no-arg constructor, menus stay null and the sheet
 * shows an error toast and dismisses itself.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.adapters.MenuAdapter;
import id.co.gardetix.emhrmobile.models.Menu;

import java.util.ArrayList;

public class BottomSheetMenuFragment extends BottomSheetDialogFragment {

    private ArrayList<Menu> menus;
    private OnItemClickListener listener;

    /**
     * Leaves menus null, which makes `onCreateView` take the error-and-dismiss path.
     */
    public BottomSheetMenuFragment() {}

    public BottomSheetMenuFragment(ArrayList<Menu> menus, OnItemClickListener listener) {
        this.menus = menus;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet_menu, container, false);
        // Keeps this instance, and with it the menus and listener given to the constructor, across
        // configuration changes.
        setRetainInstance(true);

        if (menus != null) {
            GridView gridView = view.findViewById(R.id.gridView);
            MenuAdapter menuAdapter = new MenuAdapter(getContext(), menus, MenuAdapter.TYPE_ALL);
            // The listener is called without a null check, so a caller that supplies menus must
            // also supply a listener.
            menuAdapter.setOnItemClickListener((menu) -> {
                listener.onMenuClickListener(menu);
            });
            gridView.setAdapter( menuAdapter);
        } else {
            Toast.makeText(getActivity(), "Something went wrong, Please try again...", Toast.LENGTH_SHORT).show();
            dismiss();
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The dialog exists only while the fragment is shown as a dialog, hence the null check.
        Dialog dialog = getDialog();
        if (dialog != null) {
            View bottomSheet = dialog.findViewById(R.id.bottomsheet_layout);
            // Sets the sheet layout to match the parent, so the sheet can take the full screen
            // height.
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            final View rootView = getView();
            // Posted so it runs after layout, when `getMeasuredHeight()` holds the real content
            // height rather than 0.
            rootView.post(() -> {
                View parent = (View) rootView.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
                BottomSheetBehavior behavior = (BottomSheetBehavior) params.getBehavior();
                // A peek height equal to the content height makes the sheet open showing all of
                // its content.
                behavior.setPeekHeight(rootView.getMeasuredHeight());
                ((View) bottomSheet.getParent()).setBackgroundColor(Color.TRANSPARENT);
            });
        }
    }



    public interface OnItemClickListener {
        void onMenuClickListener(Menu menu);
    }

}
