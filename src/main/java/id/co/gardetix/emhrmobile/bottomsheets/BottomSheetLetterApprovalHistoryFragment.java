/*
 * Shows a letter's two-stage approval history (user approval, then HR approval) in a bottom sheet,
 * with a separate empty-state layout. The letter arrives through the constructor or `setLetter`.
 * `onCreateView` inflates and binds the views, then calls `init`, which picks an icon, tint, line
 * colour and texts for each stage from the letter's nullable approval flags. `onCreateDialog`
 * opens the sheet fully expanded and closes it when it is dragged down to collapsed. The listener
 * callbacks toggle between the success and empty layouts.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.adapters.EditHistoryListener;
import id.co.gardetix.emhrmobile.models.HistoryEdit;
import id.co.gardetix.emhrmobile.models.Letter;

public class BottomSheetLetterApprovalHistoryFragment extends BottomSheetDialogFragment implements EditHistoryListener {

    private final Context context = getContext();

    @BindView(R.id.icon_approval_hr)
    ImageButton iconApprovalHr;

    @BindView(R.id.icon_approval_user)
    ImageButton iconApprovalUser;

    @BindView(R.id.line_approval_user)
    View lineApprovalUser;

    @BindView(R.id.line_approval_hr)
    View lineApprovalHr;

    @BindView(R.id.txt_note_hr)
    TextView txtNoteHr;

    @BindView(R.id.txt_note_user)
    TextView txtNoteUser;

    @BindView(R.id.txt_date_approved_hr)
    TextView txtDateApprovedHr;

    @BindView(R.id.txt_date_approved_user)
    TextView txtDateApprovedUser;

    @BindView(R.id.txt_approver_hr)
    TextView txtApproverHr;

    @BindView(R.id.txt_approver_user)
    TextView txtApproveruser;

    @BindView(butterknife.R.id.title)
    TextView txtTitle;

    /*
     * Empty Layout
     * */

    @BindView(R.id.emptyLayout)
    View emptyLayout;

    /*
     * Success Layout
     * */

    @BindView(R.id.successLayout)
    View successLayout;

    @BindView(R.id.viewApprovalHistoryHr)
    LinearLayout viewApprovalHistoryHr;

    @BindView(R.id.viewApprovalHistoryUser)
    LinearLayout viewApprovalHistoryUser;

    /**
     * Read only by `init`, which runs once per view creation, so the letter must be set before the
     * view is created to appear on screen.
     */
    Letter letter;


    public BottomSheetLetterApprovalHistoryFragment(){
    }

    public BottomSheetLetterApprovalHistoryFragment(Letter letter){
        this.letter = letter;
    }

    /**
     * Must run after `ButterKnife.bind`, because every view field is null before binding. A null
     * letter changes nothing, so the layouts stay as the XML defines them.
     */
    private void init() {
        txtTitle.setText("Approval History");

        if (letter != null){
            // The empty state is shown only when `getIsHrRequest()` is exactly 1 and the approval
            // history list is empty. For example, isHrRequest=1 with an empty history goes to the
            // else branch, while isHrRequest=null always reaches the detailed view.
            if (letter.getIsHrRequest() == null || letter.getIsHrRequest() != 1 || !letter.getHistoryApproval().isEmpty() ){
                // The user stage shows a final result when there is no history or the user flag is
                // set. A non-empty history with a null user flag falls to the "waiting" branch.
                if (letter.getHistoryApproval().isEmpty() || letter.getApprovalUserIsApproved() != null){
                    // With an empty history and no user decision, the whole user row is hidden
                    // rather than shown as pending.
                    if (letter.getApprovalUserIsApproved() == null){
                        viewApprovalHistoryUser.setVisibility(View.GONE);
                    }else{
                        // Only 0 counts as rejected; any other non-null value, such as 1, is drawn
                        // as approved in green.
                        if (letter.getApprovalUserIsApproved() == 0){
                            iconApprovalUser.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_rejected));
                            ViewCompat.setBackgroundTintList(iconApprovalUser, ContextCompat.getColorStateList(requireContext(), R.color.colorRed));
                            lineApprovalUser.setBackgroundResource(R.color.colorRed);
                        }else{
                            iconApprovalUser.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_approved));
                            ViewCompat.setBackgroundTintList(iconApprovalUser, ContextCompat.getColorStateList(requireContext(), R.color.colorGreen));
                            lineApprovalUser.setBackgroundResource(R.color.colorGreen);
                        }
                        txtNoteUser.setText(letter.getApprovalUserNote());
                        txtDateApprovedUser.setText(letter.getApprovalUserApprovedDate());
                        txtApproveruser.setText(letter.getApprovalUser().getName());
                    }
                }else{
                    iconApprovalUser.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_wait));
                    ViewCompat.setBackgroundTintList(iconApprovalUser, ContextCompat.getColorStateList(requireContext(), R.color.colorYellow));
                    lineApprovalUser.setBackgroundResource(R.color.colorYellow);
                    txtNoteUser.setVisibility(View.GONE);
                    txtDateApprovedUser.setVisibility(View.GONE);
                    // The approver name slot carries the pending message, because the note and
                    // date views are hidden.
                    txtApproveruser.setText("Waiting user approval");
                }


                // HR is "waiting" only when both the HR-request flag and the HR approver are null.
                // For example, isHrRequest=null, history non-empty, user flag null and approverHr
                // null gives yellow pending states on both stages.
                if (letter.getIsHrRequest() == null && letter.getApproverHr() == null){
                    iconApprovalHr.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_wait));
                    ViewCompat.setBackgroundTintList(iconApprovalHr, ContextCompat.getColorStateList(requireContext(), R.color.colorYellow));
                    lineApprovalHr.setBackgroundResource(R.color.colorYellow);
                    // This also recolours the user line yellow, overriding the red or green set
                    // above, so the connector into the pending HR stage is always yellow.
                    lineApprovalUser.setBackgroundResource(R.color.colorYellow);
                    txtNoteHr.setVisibility(View.GONE);
                    txtDateApprovedHr.setVisibility(View.GONE);
                    txtApproverHr.setText("Waiting HR approval");
                }else{
                    // A null HR decision hides the HR row completely instead of showing it as
                    // pending.
                    if (letter.getApproverHrIsApproved() == null){
                        viewApprovalHistoryHr.setVisibility(View.GONE);
                    }else{
                        if (letter.getApproverHrIsApproved() == 0){
                            iconApprovalHr.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_rejected));
                            ViewCompat.setBackgroundTintList(iconApprovalHr, ContextCompat.getColorStateList(requireContext(), R.color.colorRed));
                            lineApprovalHr.setBackgroundResource(R.color.colorRed);
                        }else{
                            iconApprovalHr.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_approved));
                            ViewCompat.setBackgroundTintList(iconApprovalHr, ContextCompat.getColorStateList(requireContext(), R.color.colorGreen));
                            lineApprovalHr.setBackgroundResource(R.color.colorGreen);
                        }
                        txtNoteHr.setText(letter.getApproverHrNote());
                        txtDateApprovedHr.setText(letter.getDateApprovedHr());
                        txtApproverHr.setText(letter.getApproverHr().getName());
                    }
                }
            }else{
                successLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.bottomsheet_history_approval_letter, container, false);
        // Retaining the instance keeps the letter passed to the constructor across configuration
        // changes, because the framework does not rebuild the fragment.
        setRetainInstance(true);
        // Binding has to come before `init`, which reads the bound views.
        ButterKnife.bind(this, view);
        init();

        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // The listener runs once the dialog is shown, when the material sheet container
        // `design_bottom_sheet` exists and its behavior can be read.
        dialog.setOnShowListener(di -> {
            BottomSheetDialog d = (BottomSheetDialog) di;
            FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            if (bottomSheet != null) {
                // Forces the fully expanded state, so tall content is not cut off at the default
                // peek height.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }

            behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Dragging the sheet down to collapsed dismisses the dialog, so the sheet is
                    // only ever seen expanded or closed.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        dismiss();
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) { }
            });
        });

        return dialog;
    }

    @Override
    public void onClick(HistoryEdit historyEdit) {

    }

    /**
     * Hides the history and shows the empty-state view. `onNotEmpty` below does the reverse.
     */
    @Override
    public void onEmpty() {
        successLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNotEmpty() {
        successLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * Replaces the letter without redrawing anything. The new value only shows if it is set before
     * `onCreateView` runs.
     */
    public void setLetter(Letter letter) {
        this.letter = letter;
    }

    /**
     * Passes straight to the base class, which adds the dialog to the given transaction and
     * commits it.
     */
    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        return super.show(transaction, tag);
    }

}
