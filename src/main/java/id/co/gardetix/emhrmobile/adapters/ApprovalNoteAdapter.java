/*
 * Lists one approval note field per approval-history entry and reports the text typed into it. The
 * leave_type given to the constructor picks how rows behave: "ongoing" makes approvable rows
 * editable with a required-mark hint, and other types hide approvable rows. Read-only rows show
 * the stored note, or, for "claim_detail" and "claim_detail_ca", the claim note from the
 * business-trip or cash-advance entry. Each bind swaps the holder's TextWatcher, so edits reach
 * NoteListener.onGetTextNote. setData replaces the list and stores positionId.
 */
package id.co.gardetix.emhrmobile.adapters;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.models.HistoryApproval;
import id.co.gardetix.emhrmobile.models.HistoryApprovalBusinessTrip;
import id.co.gardetix.emhrmobile.models.HistoryApprovalCashAdvance;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.List;

public class ApprovalNoteAdapter extends RecyclerView.Adapter<ApprovalNoteAdapter.ViewHolder> {

    private final Context context;
    private List<? extends HistoryApproval> data;
    NoteListener listener;
    /**
     * Must not be null, since every bind calls equals on it.
     */
    String leave_type;
    Integer positionId;

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

            HistoryApproval model = data.get(position);
            String noteClaim = null;
            // The old watcher comes off before any setText below, so resetting or refilling the
            // field during a rebind is not reported to the listener as typed text.
            if (holder.noteWatcher != null) {
                holder.tvNote.removeTextChangedListener(holder.noteWatcher);
            }

            // The claim modes cast the entry, so the list must hold HistoryApprovalBusinessTrip
            // for "claim_detail" and HistoryApprovalCashAdvance for "claim_detail_ca"; any other
            // type throws ClassCastException.
            if(leave_type.equals("claim_detail")){
                HistoryApprovalBusinessTrip historyApprovalBusinessTrip = (HistoryApprovalBusinessTrip) data.get(position);
                noteClaim = historyApprovalBusinessTrip.getNoteClaim();
            }else if(leave_type.equals("claim_detail_ca")){
                HistoryApprovalCashAdvance historyApprovalCashAdvance = (HistoryApprovalCashAdvance) data.get(position);
                noteClaim = historyApprovalCashAdvance.getNoteClaim();
            }

            boolean approvable = model.isApprovable();
            String note = model.getNote();

            String is_withdrawal = model.getIs_withdrawal();
            // A withdrawal "1" hint reads "Note Withdrawal Approval N". Otherwise claim modes read
            // "Note Claim Approval N" and the rest "Note Approval N"; for example, level 3 in
            // "ongoing" reads "Note Approval 3".
            if(!TextUtils.isEmpty(is_withdrawal)){
                if(is_withdrawal.equals("1")){
                    holder.tvNoteHint.setHint("Note Withdrawal Approval " + model.getSettingApprovalLevelId());
                }else{
                    if(leave_type.equals("claim_detail") || leave_type.equals("claim_detail_ca")){
                        holder.tvNoteHint.setHint("Note Claim Approval " + model.getSettingApprovalLevelId());
                    } else {
                        holder.tvNoteHint.setHint("Note Approval " + model.getSettingApprovalLevelId());
                    }
                }
            }else{
                if(leave_type.equals("claim_detail") || leave_type.equals("claim_detail_ca")){
                    holder.tvNoteHint.setHint("Note Claim Approval " + model.getSettingApprovalLevelId());
                } else {
                    holder.tvNoteHint.setHint("Note Approval " + model.getSettingApprovalLevelId());
                }
            }


            if (approvable) {
                switch (leave_type) {
                    case "ongoing":
                        holder.tvNote.setVisibility(View.VISIBLE);
                        // Only a holder from a read-only row is disabled and holds that row's
                        // note; a rebound editable row keeps the note being typed.
                        if (!holder.tvNote.isEnabled()) {
                            holder.tvNote.setText("");
                        }
                        holder.tvNote.setEnabled(true);
                        // Restores the background captured when the holder was made, undoing the
                        // grey fill a read-only row may have set.
                        holder.tvNote.setBackground(holder.noteBackground);
                        // The hint was set fresh just above, so the required mark is added once
                        // per bind and does not pile up.
                        String realHint = (String) holder.tvNoteHint.getHint();
                        holder.tvNoteHint.setHint(Util.modifyTextWithRequiredSymbol(realHint));
                        break;
                    default:
                        // Approvable rows in any mode other than "ongoing" hide the field.
                        holder.tvNote.setVisibility(View.GONE);
                        break;
                }
            } else {
                holder.tvNote.setVisibility(View.VISIBLE);
                // In claim modes a non-empty claim note shows read-only on grey, an empty one
                // hides the field, and a null one shows an empty read-only field.
                if (leave_type.equalsIgnoreCase("claim_detail") || leave_type.equalsIgnoreCase("claim_detail_ca")) {
                    if (noteClaim != null) {
                        if ((leave_type.equalsIgnoreCase("claim_detail") && !noteClaim.equals("")) || (leave_type.equalsIgnoreCase("claim_detail_ca") && !noteClaim.equals(""))) {
                            holder.tvNote.setText(noteClaim);
                            holder.tvNote.setEnabled(false);
                            holder.tvNote.setBackgroundColor(context.getResources().getColor(R.color.colorBackgroundGrey));
                        } else {
                            holder.tvNote.setVisibility(View.GONE);
                        }
                    } else {
                        holder.tvNote.setText("");
                        holder.tvNote.setEnabled(false);
                        holder.tvNote.setBackgroundColor(context.getResources().getColor(R.color.colorBackgroundGrey));
                    }
                }else{
                    // Other modes show a read-only grey field holding either the note or nothing.
                    if(note != null && !note.equals("")){
                        holder.tvNote.setText(note);
                        holder.tvNote.setEnabled(false);
                        holder.tvNote.setBackgroundColor(context.getResources().getColor(R.color.colorBackgroundGrey));
                    } else {
                        holder.tvNote.setText("");
                        holder.tvNote.setEnabled(false);
                        holder.tvNote.setBackgroundColor(context.getResources().getColor(R.color.colorBackgroundGrey));
                    }
                }

            }
            // Empty fields get 1 line in claim modes and 2 elsewhere. Non-empty fields keep
            // whatever line count the holder last had.
            if (TextUtils.isEmpty(holder.tvNote.getText().toString())) {
                if(leave_type.equals("claim_detail") || leave_type.equals("claim_detail_ca")){
                    holder.tvNote.setLines(1);
                }else
                    holder.tvNote.setLines(2);
            }

            // The holder keeps one watcher, replaced on every bind. Each edit is length-checked
            // and then passed to the listener, which must not be null.
            holder.noteWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    Util.validationLengthEditText(holder.tvNote);
                    listener.onGetTextNote(s.toString());
                }
            };
            holder.tvNote.addTextChangedListener(holder.noteWatcher);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_note, parent, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        return new ViewHolder(view);
    }

    public ApprovalNoteAdapter(Context context, NoteListener listener, String leave_type) {
        this.context = context;
        this.listener = listener;
        this.leave_type = leave_type;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void scrollEditText(View view) {
        view.setOnTouchListener((v, event) -> {
            if (view.hasFocus()) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_SCROLL:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                }
            }
            return false;
        });
    }

    /**
     * Rebinds every row after the list is replaced. No empty or non-empty callback is made here.
     */
    public void setData(List<? extends HistoryApproval> data, Integer positionId) {
        this.data = data;
        this.positionId = positionId;
        notifyDataSetChanged();

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_note)
        TextInputEditText tvNote;
        @BindView(R.id.note_hint)
        TextInputLayout tvNoteHint;
        /**
         * The watcher now attached to tvNote, kept so the next bind can remove it.
         */
        TextWatcher noteWatcher;
        /**
         * The field's original background, saved before any bind replaces it with grey.
         */
        Drawable noteBackground;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            noteBackground = tvNote.getBackground();
            // The length limit and the touch-scroll handling are set once per holder, not on every
            // bind.
            Util.setMaxLengthEditText(tvNote);
            scrollEditText(tvNote);
        }
    }

    public interface NoteListener {
        void onGetTextNote(String text);
    }

}
