/*
 * Shows a list of Asset records as form cards, one per asset, in a mode fixed when the adapter is
 * built: create, detail or approval. In create mode the user picks a returned condition from a
 * dropdown backed by assetConditions and may type a note. Each change is written straight back
 * into the shared Asset object. After each change checkSubmitStatus decides whether every asset is
 * complete and tells the listener, and changeItemStatus restyles that card. In the other modes the
 * note is disabled and the dropdown opens with no height. Holders are marked non-recyclable, so
 * each one stays tied to the asset it was first bound to.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.models.Asset;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.List;

public class ExitClearanceItemAdapter extends RecyclerView.Adapter<ExitClearanceItemAdapter.ViewHolder> {
    /**
     * The caller's list is mutated in place: the returned condition and the note are written into
     * its Asset objects.
     */
    private final List<Asset> items;
    private final List<String> assetConditions;
    private final OnItemClickListener listener;
    private final Context context;

    /**
     * Any value other than TYPE_CREATE or TYPE_APPROVAL, including TYPE_DETAIL, takes the fallback
     * branches. Submit is then reported as true and cards get the primary style.
     */
    private final int MODE;

    public static int TYPE_CREATE = 1;
    public static int TYPE_DETAIL = 2;
    public static int TYPE_APPROVAL = 3;

    public ExitClearanceItemAdapter(Context context, final List<Asset> items, List<String> assetConditions, int mode, final OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.assetConditions = assetConditions;
        this.listener = listener;
        MODE = mode;
        // Reports the starting submit state before any row is bound. In create mode an empty list,
        // or one where every asset already has a returned condition, reports true.
        checkSubmitStatus();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_exit_clearance, parent, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Asset item = items.get(position);
        // Each bind adds a fresh TextWatcher to editNoteUser and never removes older ones. Keeping
        // the holder out of the recycle pool stops it from being handed to another position while
        // still carrying watchers that write into a different asset.
        holder.setIsRecyclable(false);
        holder.click(item, listener, position);

        // The title is 1-based, so position 0 shows "Asset 1".
        holder.txtTitle.setText("Asset " + (position + 1));

        // A null field leaves the view's current text as it is, and is not cleared.
        if (item.getAssetNumber() != null) {
            holder.editAssetNumber.setText(item.getAssetNumber());
        }
        if (item.getAssetName() != null) {
            holder.editAssetName.setText(item.getAssetName());
        }
        if (item.getAssetType() != null) {
            holder.editAssetType.setText(item.getAssetType());
        }
        if (item.getAssetSn() != null) {
            holder.editSerialNumber.setText(item.getAssetSn());
        }
        if (item.getPurchaseDate() != null) {
            // Turns a year-month-day string into day/month/year with no leading zeros.
            holder.editPurchaseDate.setText(Util.transformDate(item.getPurchaseDate(), "yyyy-MM-dd", "d/M/yyyy"));
        }
        if (item.getStatusMobil() != null) {
            holder.editAssetOwnership.setText(item.getStatusMobil());
        }
        if (item.getAssetCondition() != null) {
            holder.editAssetConditionHandover.setText(item.getAssetCondition());
        }
        if (item.getHandoverDate() != null) {
            // The time of day in the handover timestamp is dropped from the shown text.
            holder.editHandoverDate.setText(Util.transformDate(item.getHandoverDate(), "yyyy-MM-dd HH:mm:ss", "d/M/yyyy"));
        }

        holder.viewSpecification.setVisibility(View.GONE);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.dropdown_menu_popup_item, assetConditions);
        holder.editAssetConditionReturned.setAdapter(adapter);
        // With no input type and no focus, the keyboard never opens, so the value can only come
        // from the dropdown.
        holder.editAssetConditionReturned.setInputType(InputType.TYPE_NULL);
        holder.editAssetConditionReturned.setFocusable(false);

        // A stored returned condition is shown only if it appears in assetConditions. The false
        // argument to setText stops it from filtering the list or popping up the dropdown.
        if ((item.getAssetConditionReturned() != null) && assetConditions.contains(item.getAssetConditionReturned())) {
            holder.editAssetConditionReturned.setText(item.getAssetConditionReturned(), false);
            holder.editAssetConditionReturned.clearFocus();
        } else if ((MODE == TYPE_CREATE) && (item.getAssetCondition() != null)) {
            holder.editAssetConditionReturned.setText(item.getAssetCondition(), false);
            holder.editAssetConditionReturned.clearFocus();
            // The prefilled handover condition is also saved into the asset. A create-mode list
            // whose assets all have a handover condition can therefore become submittable with no
            // pick by the user.
            item.setAssetConditionReturned(item.getAssetCondition());
            checkSubmitStatus();
        }

        changeItemStatus(holder, item);
    }

    /**
     * Draws the card with a plain outline and black title when it still needs input, meaning
     * create mode with no returned condition, and always in approval mode. Otherwise it uses the
     * primary-coloured outline and title.
     */
    private void changeItemStatus(ViewHolder holder, Asset item) {

        // initial padding
        int padTop = holder.itemView.getPaddingTop();
        int padBottom = holder.itemView.getPaddingBottom();
        int padLeft = holder.itemView.getPaddingLeft();
        int padRight = holder.itemView.getPaddingRight();

        if (((MODE == TYPE_CREATE) && (item.getAssetConditionReturned() == null || item.getAssetConditionReturned().equals("")))
                || (MODE == TYPE_APPROVAL)) {
            holder.itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.item_rounded_line));
            holder.txtTitle.setTextColor(context.getResources().getColor(R.color.colorBlack));
        } else {
            holder.itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.item_rounded_line_primary));
            holder.txtTitle.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
        holder.itemView.setPadding(padLeft, padTop, padRight, padBottom);
    }

    /**
     * Reports false as soon as one asset in create mode lacks a returned condition; null and empty
     * count the same. In approval mode it reports false for any non-empty list. An empty list
     * reports true in every mode.
     */
    private void checkSubmitStatus() {
        for (Asset item : items) {
            if (((MODE == TYPE_CREATE) && (item.getAssetConditionReturned() == null || item.getAssetConditionReturned().equals("")))
                    || (MODE == TYPE_APPROVAL)) {
                // The listener is optional here, so a null listener skips the report.
                if (listener != null) {
                    listener.onSubmitStatusChange(false);
                }
                return;
            }
        }
        if (listener != null) {
            listener.onSubmitStatusChange(true);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * onSubmitStatusChange can fire many times with the same value, for example once per keystroke
     * in a note.
     */
    public interface OnItemClickListener {
        void onClick(Asset item);

        void onSubmitStatusChange(boolean status);
    }

    /**
     * A non-static inner class, so it reads MODE, context and assetConditions and calls the
     * adapter's status methods directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layoutItem)
        View layoutItem;

        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.editAssetNumber)
        TextInputEditText editAssetNumber;
        @BindView(R.id.editAssetName)
        TextInputEditText editAssetName;

        @BindView(R.id.editAssetType)
        TextInputEditText editAssetType;
        @BindView(R.id.editSerialNumber)
        TextInputEditText editSerialNumber;
        @BindView(R.id.editSpecification)
        TextInputEditText editSpecification;
        @BindView(R.id.editPurchaseDate)
        TextInputEditText editPurchaseDate;
        @BindView(R.id.editAssetOwnership)
        TextInputEditText editAssetOwnership;
        @BindView(R.id.editAssetConditionHandover)
        TextInputEditText editAssetConditionHandover;
        @BindView(R.id.editAssetConditionReturned)
        AutoCompleteTextView editAssetConditionReturned;
        @BindView(R.id.layoutAssetConditionReturned)
        TextInputLayout layoutAssetConditionReturned;
        @BindView(R.id.editHandoverDate)
        TextInputEditText editHandoverDate;
        @BindView(R.id.editNoteUser)
        TextInputEditText editNoteUser;

        @BindView(R.id.view_approval_checked)
        LinearLayout viewApprovalChecked;
        @BindView(R.id.view_specificationweb)
        LinearLayout viewSpecification;

        @SuppressLint("ClickableViewAccessibility")
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The note can be edited only in create mode. Every other input keeps the enabled
            // state set in the layout.
            editNoteUser.setEnabled(MODE == TYPE_CREATE);
            // Runs after the note's enabled state is set, so a note disabled here is also greyed.
            checkDisabledItem((ViewGroup) layoutItem);

            if (MODE != TYPE_CREATE) {
                // Hides the dropdown arrow outside create mode, so the field does not look
                // pickable.
                layoutAssetConditionReturned.setEndIconVisible(false);
            }

            viewApprovalChecked.setVisibility(View.GONE);
            editSpecification.setVisibility(View.GONE);
            Util.setMaxLengthEditText(editNoteUser);

            // Dark-mode styling is applied to the card only in create mode.
            if (Util.isDarkMode(context) && MODE == TYPE_CREATE) {
                Util.setViewDarkMode(context, layoutItem,  true);
            }

            editNoteUser.setLines(2);
            // While the note has focus, the parent is asked not to intercept touches, so the
            // two-line field can scroll its own text. Returning false still lets the field handle
            // the touch itself.
            editNoteUser.setOnTouchListener((v, event) -> {
                if (editNoteUser.hasFocus()) {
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
         * Walks the view tree depth-first. Only leaf TextInputEditText and AutoCompleteTextView
         * views that are disabled get the grey background; enabled ones are left as they are.
         */
        public void checkDisabledItem(ViewGroup root) {
            for (int i = 0; i < root.getChildCount(); i++) {
                View v = root.getChildAt(i);
                if (v instanceof ViewGroup) {
                    checkDisabledItem((ViewGroup) v);
                } else if ((v instanceof TextInputEditText) || (v instanceof AutoCompleteTextView)) {
                    if (!v.isEnabled()) {
                        v.setBackgroundColor(context.getResources().getColor(R.color.colorBackgroundGrey));
                    }
                }
            }
        }

        public void click(final Asset item, final OnItemClickListener listener, final int position) {
            itemView.setOnClickListener(v -> {
                if (listener != null)
                    listener.onClick(item);
            });

            if (MODE == TYPE_CREATE) {
                // The watcher is added only in create mode, the only mode where the note is
                // enabled.
                editNoteUser.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // An empty note is stored as null. Any other text is trimmed, so "  ok "
                        // becomes "ok", and spaces alone become an empty string, not null.
                        if (s.toString().equals("")) {
                            item.setNoteUser(null);
                        } else {
                            item.setNoteUser(s.toString().trim());
                        }

                        // Both checks read only the returned condition, so a note edit re-reports
                        // the current state without changing it.
                        checkSubmitStatus();
                        changeItemStatus(ViewHolder.this, item);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        Util.validationLengthEditText(editNoteUser);
                    }
                });

                editAssetConditionReturned.setOnItemClickListener((parent, view, position1, id) -> {
                    // position1 indexes the list the dropdown's ArrayAdapter was built from, so it
                    // maps straight back into assetConditions.
                    item.setAssetConditionReturned(assetConditions.get(position1));
                    checkSubmitStatus();
                    changeItemStatus(ViewHolder.this, item);
                });
            } else {
                // A zero dropdown height means tapping the field shows no options outside create
                // mode.
                editAssetConditionReturned.setDropDownHeight(0);
            }
        }
    }
}
