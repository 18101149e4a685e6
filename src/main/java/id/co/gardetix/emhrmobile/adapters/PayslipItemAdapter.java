/*
 * Shows one row per PayslipItem, with its year and one toggle per month, and records the user's
 * picks in each item's own selected-months list. For every month of the item, onBindViewHolder
 * builds both a text row and a chip. The editable flag decides which of the two sets is visible
 * and which background colour the row gets. A tap on either control goes through addMonth or
 * removeMonth, which change that list in place, and then reports to the listener with the total
 * from getTotalMonth across all items. setEditable switches the mode and rebinds every row.
 */
package id.co.gardetix.emhrmobile.adapters;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.chip.ChipGroup;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.models.PayslipItem;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class PayslipItemAdapter extends RecyclerView.Adapter<PayslipItemAdapter.ViewHolder> {

    private final Context context;
    private final OnItemClickListener listener;
    private List<PayslipItem> data;
    /**
     * When true, the tappable month text rows are shown. When false, the chip group is shown
     * instead, and its chips are disabled, so selections can only be viewed.
     */
    private boolean editable = true;

    public PayslipItemAdapter(Context context, List<PayslipItem> data, OnItemClickListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payslip, parent, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        return new ViewHolder(view);
    }

    // state of the last clicked month text
    boolean isclick = false;

    /**
     * Month views of earlier binds are removed before the month views are added again, so a
     * recycled holder only shows the rows and chips of its current item.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position indexes data directly, so data must not be null here; getItemCount returns 0
        // for null data, so no bind takes place then.
        PayslipItem item = this.data.get(position);
        // With no listener, no row click handler is attached and no selection changes are
        // reported.
        if (listener != null) {
            holder.click(item, listener);
        }

        holder.txtYear.setText(item.getYear());

        // Both containers get their visibility and the row its colour on every bind, because a
        // recycled holder may have been bound in the other mode.
        if (!editable) {
            holder.relaBg.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGrey3));
            holder.chipGroup.setVisibility(View.VISIBLE);
            holder.textMonth.setVisibility(View.GONE);
        } else {
            holder.relaBg.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGrey10));
            holder.chipGroup.setVisibility(View.GONE);
            holder.textMonth.setVisibility(View.VISIBLE);
        }

        holder.chipGroup.removeAllViews();
        holder.textMonth.removeAllViews();
        // A null month list leaves the row showing only its year.
        if (item.getMonths() != null) {
            for (final Integer month : item.getMonths()) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
                // The margins are in pixels: 20 above and 25 below each month text row.
                params.setMargins(0, 20, 0, 25);

                // With only the bottom inset set to 2, the fill colour covers the row and the
                // border colour shows as a 2-pixel line along its bottom edge.
                LayerDrawable normalBorder = getBorders(ContextCompat.getColor(context, R.color.colorBackgroundGrey)
                        , ContextCompat.getColor(context, R.color.colorGrey11)
                        , 0
                        , 0
                        , 0
                        , 2);

                //bikin text chip
                TextView textView = new TextView(context);
                textView.setLayoutParams(params);
                textView.setBackground(normalBorder);
                textView.setTextAppearance(context, R.style.textStylePayslip);
                textView.setText(Util.getMonthString(month));

                //bikin chip
                Chip chip = new Chip(context);
                chip.setChipDrawable(ChipDrawable.createFromAttributes(context, null, 0,
                        R.style.Widget_MaterialComponents_Chip_Choice));
                chip.setCheckable(true);
                chip.setText(Util.getMonthString(month));

                // The chip is checked before its change listener is attached, so restoring a saved
                // selection during bind neither calls addMonth nor notifies the listener.
                if (item.getSelectedMonths().contains(month)) {
                    chip.setChecked(true);
                }

                //action button textview
                textView.setTag(1);
                // The tag is the text row's only selection state: 1 means unselected and 2 means
                // selected. The click handler reads it to decide which way to toggle.
                if (item.getSelectedMonths().contains(month)) {
                    textView.setTag(2);
                    textView.setTextAppearance(context, R.style.textStylePayslipCheck);
                }
                // isclick is shared by all rows, but it is written just before it is reported, so
                // each report carries the new state of the tapped row. For example, with 3 months
                // selected elsewhere, tapping an unselected month switches its tag to 2, adds it,
                // and reports true with a total of 4.
                textView.setOnClickListener(v -> {
                    if ((int) textView.getTag() == 1) {
                        isclick = true;
                        textView.setTag(2); // If tag was 1, then set it to 2
                        textView.setTextAppearance(context, R.style.textStylePayslipCheck);
                        addMonth(item, month);
                    } else {
                        isclick = false;
                        textView.setTag(1); // Else set tag to 1
                        textView.setTextAppearance(context, R.style.textStylePayslip);
                        removeMonth(item, month);
                    }
                    if (listener != null) {
                        // The total counts the selected months of every item in the adapter, not
                        // only this row's item.
                        listener.onCheckedChange(item, month, isclick, getTotalMonth());
                    }
                });
                //end textview

                chip.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        addMonth(item, month);
                    } else {
                        removeMonth(item, month);
                    }

                    if (listener != null) {
                        listener.onCheckedChange(item, month, isChecked, getTotalMonth());
                    }
                });

                // In read-only mode, each chip and the group itself are disabled, so chips only
                // display the stored selection.
                chip.setEnabled(editable);
                holder.chipGroup.addView(chip);

                holder.chipGroup.setEnabled(editable);

                //add textview jadikan row
                holder.textMonth.addView(textView);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return data == null ? 0 : data.size();
    }

    /**
     * Walks every item in list order and adds one entry per selected month, each built from
     * item.getYear() + month. Items whose selected list is null add nothing.
     */
    public List<String> getMonthsString() {
        List<String> result = new ArrayList<>();
        for (PayslipItem item : data) {
            if (item.getSelectedMonths() != null) {
                for (Integer month : item.getSelectedMonths()) {
                    result.add(item.getYear() + month);
                }
            }
        }
        return result;
    }

    /**
     * Adds up the sizes of all selected lists, skipping null ones. For example, two items with 2
     * and 3 selected months give 5.
     */
    public int getTotalMonth() {
        int total = 0;
        for (PayslipItem item : data) {
            if (item.getSelectedMonths() != null) {
                total += item.getSelectedMonths().size();
            }
        }
        return total;
    }

    private void addMonth(PayslipItem item, Integer val) {
        // The contains check keeps each month in the list at most once, even if it is added again.
        // The list must not be null, which onBindViewHolder already relies on.
        if (!item.getSelectedMonths().contains(val)) {
            item.getSelectedMonths().add(val);
        }
    }

    private void removeMonth(PayslipItem item, Integer val) {
        // val is an Integer, so remove(Object) is chosen: month 3 removes the element equal to 3,
        // not the element at index 3.
        item.getSelectedMonths().remove(val);
    }

    /**
     * Stacks two colour layers. The bottom layer is filled with BORDER_COLOR, and the top layer,
     * filled with color, is inset by the four sizes in pixels, so the border colour shows only in
     * those insets.
     */
    protected LayerDrawable getBorders(int color
            , int BORDER_COLOR
            , int borderLeftSize
            , int borderRightSize
            , int borderTopSize
            , int borderBottomSize) {
        // the drawable of the border
        ColorDrawable background = new ColorDrawable(BORDER_COLOR);
        // the drawable of the background
        ColorDrawable background2 = new ColorDrawable(color);
        LayerDrawable border = new LayerDrawable(new Drawable[]{background, background2});

        // LayerDrawable.setPadding with four ints exists only from API 23, hence the version
        // check; it adds 25 pixels of bottom padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // set padding so the inner image sits  within the border
            border.setPadding(0, 0, 0, 25);

        }
        // set the inset
        border.setLayerInset(1, borderLeftSize,          // left inset
                borderTopSize,          // top inset
                borderRightSize,          // right inset
                borderBottomSize         // bottom inset
        );
        return border;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so the visible controls and background
     * follow the new mode at once.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    /**
     * onClick fires when a whole row is tapped. onCheckedChange fires after the item's selected
     * list has already been updated, and it carries the new total over all items.
     */
    public interface OnItemClickListener {
        void onClick(PayslipItem payslipItem);

        void onCheckedChange(PayslipItem payslipItem, Integer month, boolean isChecked, int totalPayslip);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_year)
        TextView txtYear;

        @BindView(R.id.chip_group)
        ChipGroup chipGroup;

        @BindView(R.id.monthSlip)
        LinearLayout textMonth;

        @BindView(R.id.relaBg)
        RelativeLayout relaBg;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void click(PayslipItem payslipItem, OnItemClickListener listener) {
            // The handler is replaced on each bind, so it always refers to the item currently
            // shown in this holder.
            itemView.setOnClickListener(v -> listener.onClick(payslipItem));
        }

    }


}
