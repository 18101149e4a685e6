/*
 * Shows an application's cover letter, stored as HTML, in a bottom sheet that opens fully expanded
 * and closes as soon as it drops to its collapsed height. The caller must pass the details through
 * setApplicationDetails before the view is created; init then renders the HTML text, or dismisses
 * at once if no details were given.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.models.ApplicationDetails;

public class BottomSheetCoverLatterFragment extends BottomSheetDialogFragment {

    @BindView(R.id.txt_cover_latter)
    TextView txtCoverLatter;
    ApplicationDetails details;

    private void init() {
        if (details != null) {
            // Html.fromHtml turns the markup into styled text, so tags render as formatting
            // instead of showing as literal text.
            txtCoverLatter.setText(Html.fromHtml(details.getData()));
        } else {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Expansion happens in the show listener, when the design_bottom_sheet container can be
        // found inside the shown dialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        //always show as expanded
        dialog.setOnShowListener(dialog1 -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog1;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior behaviour = BottomSheetBehavior.from(bottomSheet);
            if (bottomSheet != null) {
                behaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
            }

            //Dismiss when collapsed
            behaviour.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Dragging the sheet down to its peek height closes it instead of leaving it
                    // half visible.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        dismiss();
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bottomsheet_cover_latter, container, false);
        // Retaining the instance keeps the details set by the caller across configuration changes.
        setRetainInstance(true);
        ButterKnife.bind(this, rootView);
        // init needs txtCoverLatter, so it runs after bind.
        init();
        return rootView;
    }

    public void setApplicationDetails(ApplicationDetails details) {
        this.details = details;
    }

    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        return super.show(transaction, tag);
    }
}
