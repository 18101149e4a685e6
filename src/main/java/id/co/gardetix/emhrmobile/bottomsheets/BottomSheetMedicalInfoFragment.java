/*
 * Inflates layout_medical_info and binds this fragment to it with ButterKnife. That binding is
 * what connects the close view's click to close().
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.utils.FullBottomSheetDialogFragment;

/**
 * Static information sheet of the Medical module; the close button dismisses it.
 */
public class BottomSheetMedicalInfoFragment extends FullBottomSheetDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_medical_info, container, false);
        // Binding against the inflated view lets @OnClick find R.id.close inside this sheet's
        // layout.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.close)
    public void close() {
        dismiss();
    }
}
