/*
 * Shows a list of exit clearance asset rows in a RecyclerView, each row the same form, and keeps a
 * listener told whether the whole form can be submitted. onBindViewHolder fills a row from its
 * ExitAsset and calls the holder's click. click picks which fields the user may edit and attaches
 * listeners that write the checkbox, approver note and returned condition back into the item. Each
 * such change reruns checkSubmitStatus over all items and recolors the row through
 * changeItemStatus. In approval mode the rows the user may edit are those whose asset PIC is in
 * pics, so rows bound before setPics use the empty list.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.models.ExitAsset;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import org.sufficientlysecure.htmltextview.ClickableTableSpan;
import org.sufficientlysecure.htmltextview.DrawTableLinkSpan;
import org.sufficientlysecure.htmltextview.HtmlResImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ExitClearanceAssetItemAdapter extends RecyclerView.Adapter<ExitClearanceAssetItemAdapter.ViewHolder> {
    /**
     * Mode values compared with MODE. With any other MODE no row is outlined as pending and
     * checkSubmitStatus reports true.
     */
    public static int TYPE_DETAIL = 2;
    public static int TYPE_APPROVAL = 3;
    private final Context context;
    private final List<ExitAsset> items;
    private final List<String> assetConditions;
    private final OnItemClickListener listener;
    private final int MODE;
    /**
     * Asset PIC values whose rows the user may edit in approval mode; empty until setPics.
     */
    private List<String> pics;
    private boolean isCheckApprove = false;
    /**
     * Rows whose checkbox is checked, kept by identity. Two ExitAsset objects that compare equal
     * are tracked apart, and a row counts only through the exact object held in items.
     */
    private final Set<ExitAsset> checkedApprovals = Collections.newSetFromMap(new IdentityHashMap<>());

    public ExitClearanceAssetItemAdapter(Context context, List<ExitAsset> items, List<String> assetConditions, int MODE, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.assetConditions = assetConditions;
        this.listener = listener;
        this.MODE = MODE;
        this.pics = new ArrayList<>();
        // This runs while pics is still empty, so in approval mode no row counts as belonging to
        // this user yet. setPics runs the check again with the given list.
        checkSubmitStatus();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever viewType is. The layout params give it the full
        // parent width and a wrapped height.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exit_clearance, parent, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ExitAsset item = items.get(position);
        // Keeps this holder out of the recycled pool, so a holder carrying one item's listeners is
        // not reused for another item.
        holder.setIsRecyclable(false);

        // click runs before the fields are filled. Its listeners are already attached when the
        // checkbox and approver note are set below, and they react to those settings.
        holder.click(item, listener, position);
        // Titles are numbered from one: position 0 shows Asset 1.
        holder.txtTitle.setText("Asset " + (position + 1));
        holder.layoutAssetConditionReturned.setEndIconVisible(false);

        if (item.getAsset() != null) {
            holder.editExitAssetNumber.setText(item.getAsset().getAssetNumber());
            holder.editExitAssetName.setText(item.getAsset().getAssetName());
            holder.editExitAssetType.setText(item.getAsset().getAssetType());
            holder.editSerialNumber.setText(item.getAsset().getAssetSn());

            // An empty or missing specification is shown as a single dash paragraph.
            if (TextUtils.isEmpty(item.getAsset().getSpesification())){
                holder.txtSpecification.setHtml("<p>-</p>", new HtmlResImageGetter(holder.txtSpecification));
            }

            // Shows a clicked table of the specification in the web view
            class ClickableTableSpanImpl extends ClickableTableSpan {
                /**
                 * Returns a fresh span each time the text view asks for one, so each table gets
                 * its own span holding its own markup.
                 */
                @Override
                public ClickableTableSpan newInstance() {
                    return new ClickableTableSpanImpl();
                }

                @Override
                public void onClick(View widget) {
                    // Loads the clicked table's HTML into this row's web view, with overlay
                    // scrollbars that do not fade.
                    String tableHtml = this.getTableHtml();

                    holder.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                    holder.webView.setScrollbarFadingEnabled(false);

                    // Algorithmic darkening is turned on only where the WebView reports the
                    // feature. A failure while setting it is printed, and the table still loads.
                    if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                        try{
                            WebSettingsCompat.setAlgorithmicDarkeningAllowed(holder.webView.getSettings(), true);
                        }catch (java.lang.Exception e){
                            e.printStackTrace();
                        }
                    }

                    holder.webView.loadData(tableHtml, "text/html", "UTF-8");
                }
            }
            // The table span and link label are set before the specification HTML below, since the
            // text view uses them while parsing that HTML. The dash placeholder above has no
            // table, so its earlier order does not matter.
            holder.txtSpecification.setClickableTableSpan(new ClickableTableSpanImpl());

            holder.setButtonDetailText("Click to see or hide the details");
            if (!TextUtils.isEmpty(item.getAsset().getSpesification()))
                holder.txtSpecification.setHtml(item.getAsset().getSpesification(), new HtmlResImageGetter(holder.txtSpecification));

            // Purchase dates are read as yyyy-MM-dd and handover dates, which carry a time, as
            // yyyy-MM-dd HH:mm:ss. Both are shown as day, full month name and year.
            holder.editPurchaseDate.setText(Util.transformDate(item.getAsset().getPurchaseDate(), "yyyy-MM-dd", "d MMMM yyyy"));
            holder.editAssetOwnership.setText(item.getAsset().getStatusMobil());

            holder.editAssetConditionHandover.setText(item.getAsset().getAssetCondition());
            holder.editHandoverDate.setText(Util.transformDate(item.getAsset().getHandoverDate(), "yyyy-MM-dd HH:mm:ss", "d MMMM yyyy"));
            holder.editNoteUser.setText(item.getCatatanUser());
            // Setting the approver note fires the watcher attached in click. The watcher writes
            // the text back into the item, trimmed or null when empty, and reruns the submit
            // check.
            holder.editNoteApprover.setText(item.getCatatan());
            // A null approval check leaves the box as it is; 1 checks it and any other value
            // unchecks it. Where click attached the checkbox listener, a change here fires it,
            // adding the row to checkedApprovals or removing it.
            if (item.getApprovalCheck() != null) holder.cbApprovalChecked.setChecked(item.getApprovalCheck() == 1);
        }

        // The returned-condition field works as a pick-only dropdown over assetConditions. With no
        // input type and no focus, no keyboard opens and no text can be typed.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.dropdown_menu_popup_item, assetConditions);
        holder.editAssetConditionReturned.setAdapter(adapter);
        holder.editAssetConditionReturned.setInputType(InputType.TYPE_NULL);
        holder.editAssetConditionReturned.setFocusable(false);
        // A stored condition is shown only when it is one of the options. Passing false to setText
        // keeps the dropdown from filtering its list down to that text.
        if (item.getAssetCondition() != null && assetConditions.contains(item.getAssetCondition())) {
            holder.editAssetConditionReturned.setText(item.getAssetCondition(), false);
            holder.editAssetConditionReturned.clearFocus();
        }

        // Runs last so the outline reflects the values just loaded.
        changeItemStatus(holder, item);
    }

    /**
     * Gives the row a black outline while it still needs action and a primary-colored one
     * otherwise. In detail mode a row needs action until its approval check equals 1. In approval
     * mode a row whose PIC is in pics needs action until it has a non-empty approver note, and any
     * other row until its approval check equals 1. Unlike checkSubmitStatus, this check ignores
     * the checkbox for the user's own rows.
     */
    private void changeItemStatus(ViewHolder holder, ExitAsset item) {
        // Padding is saved first and restored after setBackground, because a background drawable
        // can replace the view's padding with its own.
        int paddingTop = holder.itemView.getPaddingTop();
        int paddingBottom = holder.itemView.getPaddingBottom();
        int paddingLeft = holder.itemView.getPaddingLeft();
        int paddingRight = holder.itemView.getPaddingRight();

        int color;
        if ((MODE == TYPE_DETAIL && !Util.compare(item.getApprovalCheck(), 1))
                || (MODE == TYPE_APPROVAL && pics.contains(item.getAsset().getAssetPic()) && (item.getCatatan() == null || item.getCatatan().equals("")))
                || (MODE == TYPE_APPROVAL && !pics.contains(item.getAsset().getAssetPic()) && !Util.compare(item.getApprovalCheck(), 1))) {
            holder.itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.item_rounded_line));
            color = R.color.colorBlack;
            holder.txtTitle.setTextColor(context.getResources().getColor(color));
        }else {
            holder.itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.item_rounded_line_primary));
            color = R.color.colorPrimary;
            holder.txtTitle.setTextColor(context.getResources().getColor(color));
        }
        holder.itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * Tells the listener whether the form can be submitted. It reports false at the first blocking
     * row and true only if no row blocks. In approval mode a row the user may edit blocks until it
     * has an approver note and its checkbox is checked.
     */
    private void checkSubmitStatus() {
        // Example in approval mode with pics [A] and rows with PIC A and B. If A has a note but an
        // unchecked box, A blocks and false is sent; once A is checked, true is sent. Row B never
        // blocks in approval mode.
        for (ExitAsset item : items) {
            // checkedApprovals holds the rows whose checkbox is currently checked.
            if ((MODE == TYPE_DETAIL && !Util.compare(item.getApprovalCheck(), 1)) || (MODE == TYPE_APPROVAL && pics.contains(item.getAsset().getAssetPic()) && (item.getCatatan() == null || item.getCatatan().equals("") || !checkedApprovals.contains(item)))) {
                // Stops at the first blocking row, so each run sends the listener at most one
                // value, even if it repeats the last one.
                if (listener != null) listener.onSubmitStatusChange(false);
                return;
            }
        }
        if (listener != null) listener.onSubmitStatusChange(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Stores the list as given and reruns only the submit check. Rows already bound keep the edit
     * rights and outline chosen with the earlier list until they are bound again.
     */
    public void setPics(List<String> pics) {
        this.pics = pics;
        checkSubmitStatus();
    }

    /**
     * Inner class, so it reads the adapter's context, MODE, pics, assetConditions and
     * checkedApprovals.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.editExitAssetNumber)
        TextInputEditText editExitAssetNumber;
        @BindView(R.id.editExitAssetName)
        TextInputEditText editExitAssetName;
        @BindView(R.id.editExitAssetType)
        TextInputEditText editExitAssetType;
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
        @BindView(R.id.editNoteApprover)
        TextInputEditText editNoteApprover;
        @BindView(R.id.cbApprovalChecked)
        MaterialCheckBox cbApprovalChecked;
        @BindView(R.id.layoutItem)
        View layoutItem;
        @BindView(R.id.view_specificationweb)
        LinearLayout viewSpecification;
        /**
         * Shows the HTML of a specification table when its link is clicked.
         */
        @BindView(R.id.webView)
        WebView webView;
        @BindView(R.id.txtSpecification)
        HtmlTextView txtSpecification;

        @SuppressLint("ClickableViewAccessibility")
        public ViewHolder(View view) {
            super(view);
            // Binding must come first, since every line below uses the bound fields.
            ButterKnife.bind(this, view);

            Util.setMaxLengthEditText(editNoteApprover);

            // In dark mode the read-only fields stay enabled but lose touch focus and turn grey;
            // in light mode they are disabled. Detail mode locks the checkbox, approver note,
            // returned condition and user note. Approval mode locks only the user note here, and
            // click later locks the approver fields of rows the user may not edit.
            if (Util.isDarkMode(context) && MODE == TYPE_DETAIL) {
                cbApprovalChecked.setEnabled(false);
                editNoteApprover.setFocusableInTouchMode(false);
                editNoteApprover.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                editAssetConditionReturned.setFocusableInTouchMode(false);
                editAssetConditionReturned.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                editNoteUser.setFocusableInTouchMode(false);
                editNoteUser.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                Util.setViewDarkMode(context, layoutItem, true);
            } else if (Util.isDarkMode(context) && MODE == TYPE_APPROVAL) {
                editNoteUser.setFocusableInTouchMode(false);
                editNoteUser.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                Util.setViewDarkMode(context, layoutItem, true);
            } else {
                editNoteUser.setEnabled(false);
                if (MODE == TYPE_APPROVAL) {
                    cbApprovalChecked.setEnabled(true);
                    editNoteApprover.setEnabled(true);
                    editAssetConditionReturned.setEnabled(true);
                } else {
                    cbApprovalChecked.setEnabled(false);
                    editAssetConditionReturned.setEnabled(false);
                    editNoteApprover.setEnabled(false);
                }
            }

            ((View) editNoteApprover.getParent().getParent()).setVisibility(View.VISIBLE);

            // Masking with ACTION_MASK drops the pointer index bits so the action can match
            // ACTION_SCROLL. Returning false in the other cases lets the field handle the touch
            // itself, as with the approver note below.
            editNoteUser.setOnTouchListener((v, event) -> {
                // Keep the parent from intercepting touches while focused, except for scroll events.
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

            editNoteApprover.setOnTouchListener((v, event) -> {
                // Keep the parent from intercepting touches while focused, except for scroll events.
                if (editNoteApprover.hasFocus()) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_SCROLL:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                    }
                }
                return false;
            });

            // Runs on the whole row layout after every enable and focus state above has been set.
            Util.checkDisabledItem(ExitClearanceAssetItemAdapter.this.context, (ViewGroup)layoutItem);
        }

        /**
         * Sets the label the text view draws for table links in the specification.
         */
        private void setButtonDetailText(String text) {
            DrawTableLinkSpan drawTableLinkSpan = new DrawTableLinkSpan();
            drawTableLinkSpan.setTableLinkText(text);
            txtSpecification.setDrawTableLinkSpan(drawTableLinkSpan);
        }

        /**
         * Sets up one row for item: the row click, the edit rights from MODE and pics, and the
         * listeners that write the user's input back into item.
         */
        public void click(ExitAsset item, ExitClearanceAssetItemAdapter.OnItemClickListener listener, int position) {
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(item);
                }
            });

            // A dropdown height of 0 keeps the condition list from showing unless the mode is
            // approval and the row's PIC is in pics.
            if (MODE != TYPE_APPROVAL || !pics.contains(item.getAsset().getAssetPic()))
                editAssetConditionReturned.setDropDownHeight(0);

            // In approval mode, rows of other PICs are read-only. Light mode disables their
            // fields; dark mode keeps them enabled but unfocusable and grey. Such rows get no
            // checkbox listener, so they never enter checkedApprovals.
            if (MODE == TYPE_APPROVAL && !pics.contains(item.getAsset().getAssetPic())) {
                if (!Util.isDarkMode(context)) {
                    cbApprovalChecked.setEnabled(false);
                    editNoteApprover.setEnabled(false);
                    editAssetConditionReturned.setEnabled(false);
                    editNoteApprover.setBackgroundColor(context.getResources().getColor(R.color.colorBackgroundGrey));
                    editAssetConditionReturned.setBackgroundColor(context.getResources().getColor(R.color.colorBackgroundGrey));
                } else {
                    cbApprovalChecked.setEnabled(false);
                    editNoteApprover.setEnabled(true);
                    editNoteApprover.setFocusableInTouchMode(false);
                    editNoteApprover.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                    editAssetConditionReturned.setEnabled(true);
                    editAssetConditionReturned.setFocusableInTouchMode(false);
                    editAssetConditionReturned.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                }
            } else {
                // Each change records 1 or 0 in the item through setApprovalCheck_form, tracks the
                // row in checkedApprovals and reruns the submit check.
                cbApprovalChecked.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    int value = isChecked ? 1 : 0;
                    isCheckApprove = value==1;
                    if (isChecked) checkedApprovals.add(item);
                    else checkedApprovals.remove(item);
                    item.setApprovalCheck_form(value);
                    checkSubmitStatus();
                });
            }

            // Both notes get a length limit and a watcher from Util. The approver note also gets
            // this adapter's own watcher.
            Util.setMaxLengthEditText(editNoteUser);
            Util.textWatcherEdittext(editNoteUser);
            Util.setMaxLengthEditText(editNoteApprover);
            Util.textWatcherEdittext(editNoteApprover);
            editNoteApprover.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Empty text is stored as null and other text is trimmed. Typing '  ok '
                    // stores 'ok', while spaces alone store an empty string, which the submit
                    // check and outline treat as no note.
                    if (s.toString().equals("")) {
                        item.setCatatan(null);
                    }else item.setCatatan(s.toString().trim());
                    checkSubmitStatus();
                    changeItemStatus(ViewHolder.this, item);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The length is checked after each change, once the new text is in place.
                    Util.validationLengthEditText(editNoteApprover);
                }
            });

            // position1 indexes assetConditions directly, because the dropdown adapter was built
            // on that same list and the field cannot be typed into to filter it.
            editAssetConditionReturned.setOnItemClickListener((parent, view, position1, id) -> {
                item.setAssetCondition(assetConditions.get(position1));
                checkSubmitStatus();
                changeItemStatus(ViewHolder.this, item);
            });
        }
    }

    /**
     * Receives row clicks and the submit state. onSubmitStatusChange can be called repeatedly with
     * the same value, including from the adapter's constructor.
     */
    public interface OnItemClickListener {
        void onClick(ExitAsset item);
        void onSubmitStatusChange(boolean status);
    }
}
