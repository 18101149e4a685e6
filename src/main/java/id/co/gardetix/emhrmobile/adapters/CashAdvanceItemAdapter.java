/*
 * Drives a RecyclerView list of cash advance line items, with editing rules set by a page mode
 * chosen in the constructor: create, detail (also used for history) or approval. Each row's
 * ViewHolder writes user edits straight into its CashAdvanceDetail, so the adapter's items list is
 * shared state, and getItems hands it back. After an edit, changeItemAmount recomputes the total,
 * checkSubmitStatus reports whether every item is complete, and changeItemStatus recolors the row.
 * The listener receives the item count, the total and the submit validity. Gasoline and overtime
 * types open dialogs that fill nested models and report completeness back to the row icon and to
 * the dialog's positive button.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.models.CashAdvance;
import id.co.gardetix.emhrmobile.models.CashAdvanceDetail;
import id.co.gardetix.emhrmobile.models.CashAdvanceOvertime;
import id.co.gardetix.emhrmobile.models.CashAdvanceParamsData;
import id.co.gardetix.emhrmobile.models.CashAdvanceType;
import id.co.gardetix.emhrmobile.models.Gasoline;
import id.co.gardetix.emhrmobile.models.Overtime;
import id.co.gardetix.emhrmobile.utils.MinMaxFilter;
import id.co.gardetix.emhrmobile.utils.NumberTextWatcher;
import id.co.gardetix.emhrmobile.utils.Util;

import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public class CashAdvanceItemAdapter extends RecyclerView.Adapter<CashAdvanceItemAdapter.ViewHolder> {
    /**
     * Backing list owned by the caller and changed in place by addItem, deleteItem and the row
     * editors. Every position the adapter uses indexes into it.
     */
    private final List<CashAdvanceDetail> items;
    /**
     * Mode codes compared against MODE. They are static but not final, so all adapter instances
     * share them.
     */
    public static int TYPE_CREATE = 1;
    public static int TYPE_DETAIL = 2;
    public static int TYPE_APPROVAL = 3;
    private final CashAdvance cashAdvance;

    private final Context context;
    /**
     * May be null. The count, total and submit helpers skip notifying in that case.
     */
    private final OnItemClickListener listener;
    private CashAdvanceParamsData paramsData;

    private final String typePage;

    /**
     * Effective page mode. A known typePage string decides it, and the MODE argument applies only
     * when typePage matches none of the names in the constructor's switch.
     */
    private final int MODE;

    /**
     * Running sum written by changeItemAmount. The create-mode submit check also reads it, so a
     * list whose amounts add up to zero keeps submit disabled.
     */
    int total = 0;
    int totalAmount = 0;

    /**
     * Parallel lists built from paramsData in the same order, so one index maps a display name to
     * its type id and back. The name list also serves as the dropdown's data.
     */
    private final ArrayList<String> cashAdvanceTypes = new ArrayList<>();
    private final ArrayList<String> cashAdvanceTypeIds = new ArrayList<>();

    /**
     * Full type records at the same positions as the two lists above. cashAdvanceType holds the
     * record picked last in the dropdown.
     */
    private List<CashAdvanceType> cashAdvanceTypeList;
    private CashAdvanceType cashAdvanceType;

    /**
     * When true, every bound row hides the end icon of the type dropdown.
     */
    private boolean isDisableDropdown;

    /**
     * paramsData and typePage must be non-null, because the type list is read and the mode switch
     * runs without guards. Example: typePage "history" gives TYPE_DETAIL whatever the MODE
     * argument is. The three calls at the end push the initial count, total and submit validity to
     * the listener before any row is bound, and they depend on MODE being set first.
     */
    public CashAdvanceItemAdapter(Context context, CashAdvance cashAdvance, List<CashAdvanceDetail> items, CashAdvanceParamsData paramsData, int MODE, String typePage, boolean isDisableDropdown, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.cashAdvance = cashAdvance;
        this.listener = listener;
        this.paramsData = paramsData;

        this.cashAdvanceTypeList = paramsData.getCashAdvanceType();
        this.isDisableDropdown = isDisableDropdown;

        // A null type list leaves both name lists empty, so the dropdown shows nothing and no
        // stored type matches on bind.
        if (paramsData.getCashAdvanceType() != null) {
            for (CashAdvanceType result : paramsData.getCashAdvanceType()) {
                this.cashAdvanceTypes.add(result.getName());
                this.cashAdvanceTypeIds.add(result.getId());
            }
        }

        this.typePage = typePage;

        switch (typePage) {
            case "create":
                this.MODE = TYPE_CREATE;
                break;
            case "detail":
            case "history":
                this.MODE = TYPE_DETAIL;
                break;
            case "approval":
                this.MODE = TYPE_APPROVAL;
                break;
            default:
                this.MODE = MODE;
                break;
        }

        changeItemNum();
        changeItemAmount();
        checkSubmitStatus();
    }

    /**
     * The total is reset first so repeated calls do not accumulate. Create mode sums requested
     * amounts and every other mode sums approved amounts, with nulls counted as zero. Example:
     * create items with amounts 50000, null and 25000 give 75000.
     */
    private void changeItemAmount() {
        total = 0;
        for (CashAdvanceDetail item : items) {
            if (MODE == TYPE_CREATE && item.getAmount() != null) {
                total += item.getAmount();
            } else if (MODE != TYPE_CREATE && item.getNominalApproved() != null) {
                total += item.getNominalApproved();
            }
        }

        if (listener != null) listener.onTotalAmountChanged(total);
    }

    /**
     * Reported on construction and after each add or delete.
     */
    private void changeItemNum() {
        if (listener != null) {
            listener.onItemCountChanged(items.size());
        }
    }

    /**
     * An incomplete item gets the neutral outline and a black title; otherwise the row gets the
     * primary-color outline and title. In create mode an item is complete when description,
     * quantity and amount are set and non-zero, a type is chosen and, for gasoline, its form is
     * complete. In approval mode it needs a non-zero approved amount, and detail rows always get
     * the primary style. The typeForm null test comes before the gasoline test, so
     * short-circuiting avoids calling equalsIgnoreCase on null. Padding is read before and
     * restored after because setting a background drawable can replace a view's padding with the
     * drawable's own.
     */
    private void changeItemStatus(ViewHolder holder, CashAdvanceDetail item) {
        int top = holder.itemView.getPaddingTop();
        int bottom = holder.itemView.getPaddingBottom();
        int start = holder.itemView.getPaddingLeft();
        int end = holder.itemView.getPaddingRight();

        if (
            (MODE == TYPE_CREATE && (
                (item.getDescription() == null || item.getDescription().equals(""))
                || (item.getQuantity() == null || item.getQuantity() == 0)
                || (item.getAmount() == null || item.getAmount() == 0)
                || item.getTypeForm() == null
                || (item.getTypeForm().equalsIgnoreCase("gasoline") && !item.getStatusGasoline())
            ))
            ||
            (MODE == TYPE_APPROVAL && (
                item.getNominalApproved() == null || item.getNominalApproved() == 0
            ))
        ) {
            holder
                .itemView
                .setBackground(ContextCompat.getDrawable(context, R.drawable.item_rounded_line));
            holder.txtTitle.setTextColor(context.getResources().getColor(R.color.colorBlack));
        } else {
            holder
                .itemView
                .setBackground(ContextCompat.getDrawable(context, R.drawable.item_rounded_line_primary));
            holder.txtTitle.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }

        holder.itemView.setPadding(start, top, end, bottom);
    }

    /**
     * Reports false at the first incomplete item and returns; otherwise it reports true, including
     * for an empty list. Create mode checks description, amount, the shared total, type, a
     * complete gasoline form for gasoline, and at least one overtime sheet for
     * transport(overtime). Approval needs only a non-null approved amount, so zero passes here
     * while changeItemStatus still styles it as incomplete. Detail mode always reports true.
     * Because this reads total, changeItemAmount must run first whenever an amount changes.
     */
    private void checkSubmitStatus() {
        for (CashAdvanceDetail item : items) {
            if (MODE == TYPE_CREATE) {
                if (
                    (item.getDescription() == null || item.getDescription().equals("")) ||
                        (item.getAmount() == null || total == 0) ||
                        (item.getTypeForm() == null) ||
                        (item.getTypeForm().equalsIgnoreCase("gasoline") && !item.getStatusGasoline()) || item.getTypeForm().toLowerCase().equals("transport(overtime)") && (
                            item.getListOvertime() == null ||
                                item.getListOvertime().size() == 0
                    )
                ) {
                    if (listener != null) listener.onSubmitStatusChange(false);
                    return;
                }
            } else if (MODE == TYPE_APPROVAL) {
                if (item.getNominalApproved() == null) {
                    if (listener != null) listener.onSubmitStatusChange(false);
                    return;
                }
            }
        }

        if (listener != null) listener.onSubmitStatusChange(true);
    }

    private boolean isSubmitAmount() {
        return items.size() <= 1 || total != 0;
    }

    /**
     * Callbacks from the adapter to its host. getOvertimeCashAdvance is asked for the selectable
     * overtime sheets when an overtime dialog opens for an item with no cash advance, or one with
     * status "4".
     */
    public static interface OnItemClickListener {
        void onSubmitStatusChange(boolean isValid);

        void onItemCountChanged(int count);

        void onTotalAmountChanged(int total);

        void onClick(CashAdvanceDetail item);

        void onClickDelete(CashAdvanceDetail item, int position);

        List<Overtime> getOvertimeCashAdvance();
    }

    /**
     * Holds one row's bound views and its current item. click sets the item on each bind, and
     * every listener registered there writes into that item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_item)
        View layoutItem;

        @BindView(R.id.txt_title)
        TextView txtTitle;

        @BindView(R.id.btn_delete)
        ImageButton btnDelete;

        @BindView(R.id.edit_payment_request_type)
        AutoCompleteTextView editPaymentRequestType;

        @BindView(R.id.layout_cash_advance_type)
        TextInputLayout layoutCashAdvanceType;

        @BindView(R.id.btn_gasoline)
        ImageButton btnGasoline;

        @BindView(R.id.btn_overtime)
        ImageButton btnOvertime;

        @BindView(R.id.edit_amount)
        TextInputEditText editAmount;

        @BindView(R.id.layout_amount)
        TextInputLayout layoutAmount;

        @BindView(R.id.edit_plafond)
        TextInputEditText editPlafond;

        @BindView(R.id.input_plafond)
        TextInputLayout inputPlafond;

        @BindView(R.id.edit_quantity)
        TextInputEditText editQuantity;

        @BindView(R.id.edit_description)
        TextInputEditText editDescription;

        @BindView(R.id.layout_description)
        TextInputLayout layoutDescription;

        @BindView(R.id.edit_date)
        TextInputEditText editDate;

        @BindView(R.id.layout_date)
        TextInputLayout layoutDate;

        @BindView(R.id.edit_amount_approved)
        TextInputEditText editAmountApproved;

        @BindView(R.id.layout_amount_approved)
        View layoutAmountApproved;

        @BindView(R.id.layout_note)
        View layoutNote;

        @BindView(R.id.edit_note_cash_advance)
        TextInputEditText editNote;

        /**
         * Set by click. checkGasoline and checkOvertime pass it to changeItemStatus, so they must
         * not run before the first click call.
         */
        CashAdvanceDetail item;

        /**
         * Assigned each time a gasoline or overtime dialog opens, so checkGasoline and
         * checkOvertime can enable or disable that dialog's positive button. They keep pointing at
         * the last dialog after it closes.
         */
        AlertGasolineCallback gasolineCallback;
        AlertOvertimeCallback overtimeCallback;

        /**
         * Runs once per row view, before any item is bound, so all of its setup depends on MODE
         * alone. Create mode adds Util's required marker to the type, amount and description
         * hints. Approval mode marks only the approved-amount hint.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            boolean isCreate = MODE == TYPE_CREATE;

            if (MODE == TYPE_CREATE) {
                layoutCashAdvanceType.setHint(Util.modifyTextWithRequiredSymbol((String) layoutCashAdvanceType.getHint()));
                layoutAmount.setHint(Util.modifyTextWithRequiredSymbol((String) layoutAmount.getHint()));
                layoutDescription.setHint(Util.modifyTextWithRequiredSymbol((String) layoutDescription.getHint()));
            }

            if (MODE == TYPE_APPROVAL) {
                ((TextInputLayout) layoutAmountApproved).setHint(Util.modifyTextWithRequiredSymbol((String) ((TextInputLayout) layoutAmountApproved).getHint()));
            }

            // The dark detail branch and the dark approval branch make fields non-touch-focusable
            // and grey but leave their enabled flags alone. The final branch runs for light mode,
            // and for dark create mode, and uses setEnabled instead. The dark detail branch passes
            // true to setViewDarkMode and the dark approval branch passes false.
            if (Util.isDarkMode(context) && MODE == TYPE_DETAIL) {
                editAmountApproved.setFocusableInTouchMode(false);
                editAmountApproved.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                editNote.setFocusableInTouchMode(false);
                editNote.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                editPlafond.setFocusableInTouchMode(false);
                editPlafond.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));

                Util.setViewDarkMode(context, layoutItem, true);
            } else if (Util.isDarkMode(context) && MODE == TYPE_APPROVAL) {
                // Only approval items whose status is something other than "1" are locked. With
                // status "1", or no status, the approval inputs stay editable.
                if (
                    cashAdvance != null &&
                    cashAdvance.getStatus() != null &&
                    !cashAdvance.getStatus().equals("1")
                ) {
                    editAmountApproved.setFocusableInTouchMode(false);
                    editAmountApproved.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                    editNote.setFocusableInTouchMode(false);
                    editNote.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                    editPlafond.setFocusableInTouchMode(false);
                    editPlafond.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                }

                Util.setViewDarkMode(context, layoutItem, false);
            } else {
                // The plafond field is never typed into. In dark mode it stays enabled but
                // unfocusable on a grey background; in light mode it is disabled.
                if (Util.isDarkMode(context)) {
                    editPlafond.setFocusable(false);
                    editPlafond.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                    editPlafond.setEnabled(true);
                } else {
                    editPlafond.setEnabled(false);
                }

                editPaymentRequestType.setEnabled(isCreate);
                editQuantity.setEnabled(isCreate);
                editDescription.setEnabled(isCreate);
                editDate.setEnabled(isCreate);
                editAmount.setEnabled(isCreate);

                // Status "2" locks the approved amount and the note in any mode. Otherwise only
                // approval mode may edit them.
                if (cashAdvance != null && cashAdvance.getStatus() != null && cashAdvance.getStatus().equals("2")) {
                    editAmountApproved.setEnabled(false);
                    editNote.setEnabled(false);
                } else {
                    editAmountApproved.setEnabled(MODE == TYPE_APPROVAL);
                    editNote.setEnabled(MODE == TYPE_APPROVAL);
                }
            }

            if (MODE == TYPE_CREATE) {
                layoutAmountApproved.setVisibility(View.GONE);
                layoutNote.setVisibility(View.GONE);
            } else {
                layoutAmountApproved.setVisibility(View.VISIBLE);
                layoutNote.setVisibility(View.VISIBLE);
            }

            // Runs after every enabled flag is set, because it greys exactly the inputs that are
            // disabled at this moment.
            checkDisabledItem((ViewGroup) layoutItem);

            scrollEditText(editDescription);
        }

        /**
         * Walks the view tree depth first. Every disabled TextInputEditText or
         * AutoCompleteTextView gets the grey background; enabled fields and other widgets are left
         * as they are.
         */
        public void checkDisabledItem(ViewGroup group) {
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View v = group.getChildAt(i);

                if (v instanceof ViewGroup) {
                    checkDisabledItem((ViewGroup) v);
                } else if (v instanceof TextInputEditText || v instanceof AutoCompleteTextView) {
                    if (!v.isEnabled()) {
                        v.setBackgroundColor(context.getResources().getColor(R.color.colorBackgroundGrey));
                    }
                }
            }
        }

        /**
         * A gasoline form is complete only when it exists and its cost, liters, purchase date and
         * both odometer readings are set and non-zero. For example, an odoStart of 0 counts as
         * missing. The result goes to the open dialog's button, is stored on the item as the
         * gasoline status that both completeness checks read, and picks the normal or red icon.
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        void checkGasoline(Gasoline gasoline) {
            boolean status = true;

            if (
                (gasoline == null) ||
                    (gasoline.getCost() == null || gasoline.getCost() == 0) ||
                    (gasoline.getLiter() == null || gasoline.getLiter() == 0) ||
                    (gasoline.getTanggal() == null || gasoline.getTanggal().equals("")) ||
                    (gasoline.getOdoStart() == null || gasoline.getOdoStart() == 0) ||
                    (gasoline.getOdoEnd() == null || gasoline.getOdoEnd() == 0)
            ) {
                status = false;
            }

            if (gasolineCallback != null) gasolineCallback.onSubmitStatusChange(status);

            changeItemStatus(this, item);
            item.setStatusGasoline(status);

            btnGasoline.setImageDrawable(status ? context.getResources().getDrawable(R.drawable.ic_gasoline) : context.getResources().getDrawable(R.drawable.ic_gasoline_red));
        }

        /**
         * Complete means at least one overtime sheet is attached, and the list passed in must be
         * non-null. Nothing is written back to the item, because the create submit check inspects
         * the overtime list directly.
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        void checkOvertime(List<CashAdvanceOvertime> cashCashAdvanceOvertime) {
            boolean status = cashCashAdvanceOvertime.size() != 0;

            if (overtimeCallback != null) overtimeCallback.onSubmitStatusChange(status);

            changeItemStatus(this, item);

            btnOvertime.setImageDrawable(status ? context.getResources().getDrawable(R.drawable.ic_overtime_green) : context.getResources().getDrawable(R.drawable.ic_overtime_red));
        }

        /**
         * False when paramsData is absent.
         */
        boolean isPeriodActive() {
            return paramsData != null && paramsData.isPeriodActive();
        }

        void setAvailablePlafond() {
            if (isPeriodActive() && item.getSisaPlafond() != null && item.getAmount() != null) {
                if (item.getAmount() > Integer.parseInt(item.getSisaPlafond())) {
                    editAmount.setText(Util.formatedCurrency(item.getSisaPlafond()));
                }

                if (
                    item.getNominalApproved() != null
                ) {
                    if (item.getNominalApproved() >= Integer.parseInt(item.getSisaPlafond())) {
                        editAmountApproved.setText(
                            Util.formatedCurrency(item.getSisaPlafond())
                        );
                    }
                }
            }
        }

        void setFilterAmount() {
            if (isPeriodActive() && item.getSisaPlafond() != null) {
                int maxSisaPlafond = Integer.parseInt(item.getSisaPlafond());
                editAmount.setFilters(new InputFilter[]{new MinMaxFilter(0, maxSisaPlafond)});
                editAmountApproved.setFilters(new InputFilter[]{new MinMaxFilter(0, maxSisaPlafond)});
            }
        }

        /**
         * Binds one item to this row: it stores the item and registers every listener that edits
         * it. The position is captured as it was at bind time and is what the delete callback
         * receives.
         */
        @SuppressLint("SetTextI18n")
        public void click(CashAdvanceDetail item, OnItemClickListener listener, int position) {
            this.item = item;
            itemView.setOnClickListener(v -> {
                if (listener != null) listener.onClick(item);
            });

            btnDelete.setOnClickListener(v -> {
                if (listener != null) listener.onClickDelete(item, position);
            });

            editQuantity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                // Empty text clears the quantity, and text that does not parse leaves the previous
                // value. For gasoline items the quantity is copied into the form's liters and the
                // form is rechecked, which keeps the row field and the dialog's liter field in
                // step.
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        if (s.toString().equals("")) {
                            item.setQuantity(null);
                        } else {
                            item.setQuantity(Integer.parseInt(s.toString().trim()));
                        }

                        if (item.getGasoline() != null) {
                            item.getGasoline().setLiter(item.getQuantity());

                            checkGasoline(item.getGasoline());
                        }
                    } catch (NumberFormatException e) {

                    }

                    checkSubmitStatus();
                    changeItemStatus(ViewHolder.this, item);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            editDescription.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Stored trimmed, so text made only of spaces counts as an empty description
                    // in both checks.
                    item.setDescription(s.toString().trim());

                    checkSubmitStatus();
                    changeItemStatus(ViewHolder.this, item);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // The receipt date picker is built once per bind. Its calendar defaults to now and is
            // replaced by the stored date when one exists.
            Calendar calendar = Calendar.getInstance();

            MaterialDatePicker.Builder<Long> receiptDatePickerBuilder = MaterialDatePicker.Builder.datePicker();
            receiptDatePickerBuilder.setTitleText("Select Date");

            CalendarConstraints.Builder constraintBuilder = new CalendarConstraints.Builder();

            if (item.getDate() != null) {
                calendar = Util.dateStringToCalendar(item.getDate(), "yyyy-MM-dd");
                // If dateStringToCalendar gives null, click returns here. Everything registered
                // below is then skipped for this row: the date picker, the amount, approval and
                // note watchers, the type dropdown, and the gasoline and overtime buttons.
                if (calendar == null) return;

                long timeInMillis = calendar.getTimeInMillis();
                // Adding the zone's raw offset moves local midnight onto the UTC midnight the
                // picker uses for the same day. Example: local midnight in a UTC+7 zone is 7 hours
                // before UTC midnight, and adding 7 hours lands on it. The raw offset leaves out
                // daylight saving.
                long offsetFromUTC = calendar.getTimeZone().getRawOffset();

                Log.d("Time Receipt Date", (timeInMillis + offsetFromUTC) + "ms");
                receiptDatePickerBuilder.setSelection(timeInMillis + offsetFromUTC);

                String formattedDate = Util.transformDate(item.getDate(), "yyyy-MM-dd", "dd/MM/yyyy");

                editDate.setText(formattedDate);

                // setOpenAt takes epoch millis for the month to show. Year, month and day are cut
                // from fixed positions of the yyyy-MM-dd string and taken at midnight in
                // Asia/Jakarta. java.time needs API 26, so older devices open at the picker's
                // default month.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    constraintBuilder.setOpenAt(
                            ZonedDateTime
                                    .of(
                                            Integer.parseInt(item.getDate().substring(0, 4)),
                                            Integer.parseInt(item.getDate().substring(5, 7)),
                                            Integer.parseInt(item.getDate().substring(8)),
                                            0,
                                            0,
                                            0,
                                            0,
                                            ZoneId.of("Asia/Jakarta")
                                    ).toInstant().toEpochMilli()
                    );
                }
            }

            constraintBuilder.setValidator(DateValidatorPointBackward.now()); // Set the validator to allow only past dates
            receiptDatePickerBuilder.setCalendarConstraints(constraintBuilder.build());

            MaterialDatePicker picker = receiptDatePickerBuilder.build();
            // Copied into an effectively final variable, because calendar is reassigned above and
            // a lambda can only capture final values.
            Calendar finalCalendar = calendar;
            // The picker returns a UTC-midnight timestamp, which is formatted in UTC to keep the
            // picked day. The text field shows dd/MM/yyyy, and the model stores yyyy-MM-dd.
            picker.addOnPositiveButtonClickListener(selection -> {
                finalCalendar.setTimeInMillis((Long) selection);
                SimpleDateFormat fdf = new SimpleDateFormat("dd/MM/yyyy", new Locale("id", "ID"));
                fdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                String formattedDate = fdf.format(finalCalendar.getTime());

                fdf = new SimpleDateFormat("yyyy-MM-dd", new Locale("id", "ID"));
                fdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                String dateToServe = fdf.format(finalCalendar.getTime());
                item.setDate(dateToServe);

                editDate.setText(formattedDate);

                // The date enters neither completeness check, but the row is still re-evaluated
                // after a pick. Inside this lambda, this refers to the ViewHolder.
                checkSubmitStatus();
                changeItemStatus(this, item);
            });

            // isAdded stops the same picker fragment from being shown twice on quick repeated
            // taps.
            editDate.setOnClickListener(v -> {
                if (!picker.isAdded()) {
                    picker.show(((AppCompatActivity) context).getSupportFragmentManager(), "DATE_PICKER");
                }
            });

            // These fields are filled before their watchers are attached below, so prefilling does
            // not trigger the watchers.
            if (item.getAmount() != null) {
                editAmount.setText(Util.formatedCurrency(item.getAmount() + ""));
            }

            if (item.getNominalApproved() != null) {
                editAmountApproved.setText(Util.formatedCurrency(item.getNominalApproved() + ""));
            }

            // When an approval request with status "1" has no approved amount yet, it starts from
            // the requested amount, both in the field and on the item.
            if (item.getAmount() != null &&
                MODE == TYPE_APPROVAL &&
                cashAdvance != null &&
                cashAdvance.getStatus() != null &&
                cashAdvance.getStatus().equals("1") &&
                item.getNominalApproved() == null
            ) {
                editAmountApproved.setText(item.getAmount() + "");
                item.setNominalApproved(item.getAmount());
            }

            if (item.getNominalApproved() != null &&
                MODE == TYPE_APPROVAL &&
                cashAdvance != null &&
                cashAdvance.getStatus() != null &&
                cashAdvance.getStatus().equals("1")
            ) {
                editAmountApproved.setText(item.getAmount() + "");
                item.setNominalApproved(item.getAmount());
            }

            // If Util.setMaxValueEditText returns "-1", the amount is cleared. Otherwise empty
            // text clears it, and text that does not parse keeps the old value. Gasoline items
            // mirror the amount into the gasoline cost. changeItemAmount runs before
            // checkSubmitStatus because the create-mode check reads the fresh total.
            editAmount.addTextChangedListener(new NumberTextWatcher(editAmount, new NumberTextWatcher.TextWatcherListener() {
                @Override
                public void onChange(CharSequence s) {
                    if (Util.setMaxValueEditText(editAmount).equals("-1")) {
                        item.setAmount(null);
                    } else {
                        try {
                            if (s.toString().equals("")) {
                                item.setAmount(null);
                            } else {
                                item.setAmount(Integer.parseInt(s.toString().trim()));
                            }

                            if (item.getGasoline() != null) {
                                item.getGasoline().setCost(item.getAmount());

                                checkGasoline(item.getGasoline());
                            }
                        } catch (NumberFormatException e) {

                        }
                    }

                    changeItemAmount();

                    checkSubmitStatus();
                    changeItemStatus(ViewHolder.this, item);
                }

                @Override
                public void onAfterChange() {

                }
            }));

            // The approved amount follows the same flow without any gasoline mirroring. Outside
            // create mode it is the value summed into the total.
            editAmountApproved.addTextChangedListener(new NumberTextWatcher(editAmountApproved, new NumberTextWatcher.TextWatcherListener() {
                @Override
                public void onChange(CharSequence s) {
                    if (Util.setMaxValueEditText(editAmountApproved).equals("-1")) {
                        item.setNominalApproved(null);
                    } else {
                        try {
                            if (s.toString().equals("")) {
                                item.setNominalApproved(null);
                            } else {
                                item.setNominalApproved(Integer.parseInt(s.toString().trim()));
                            }
                        } catch (NumberFormatException e) {

                        }
                    }

                    changeItemAmount();

                    checkSubmitStatus();
                    changeItemStatus(ViewHolder.this, item);
                }

                @Override
                public void onAfterChange() {

                }
            }));

            // The note is stored trimmed and enters neither completeness check. The two Util
            // length helpers run only after the item already holds the text.
            editNote.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    item.setNote(s.toString().trim());

                    checkSubmitStatus();
                    changeItemStatus(ViewHolder.this, item);

                    Util.setMaxLengthEditText(editNote);
                    Util.validationLengthEditText(editNote);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Only create mode reacts to dropdown picks. Other modes shrink the dropdown to zero
            // height, so no list appears.
            if (MODE == TYPE_CREATE) {
                editPaymentRequestType.setOnItemClickListener((parent, view, position1, id) -> {
                    // position1 indexes the id list and the type list together. Both follow the
                    // dropdown's order because all three come from the same paramsData list.
                    String selectedId = cashAdvanceTypeIds.get(position1);
                    cashAdvanceType = cashAdvanceTypeList.get(position1);
                    String plafond = cashAdvanceType.getPlafond();

                    // An empty plafond clears both the field and the item's plafond.
                    if (!TextUtils.isEmpty(plafond)) {
                        editPlafond.setText("" + Util.formatedCurrency(plafond));
                        item.setPlafond(plafond);
                    } else {
                        editPlafond.setText("");
                        item.setPlafond(null);
                    }

                    // Switching to gasoline from another type creates a fresh Gasoline and opens
                    // its dialog through performClick; picking gasoline again keeps the existing
                    // form. This comparison reads the previous type, which is why setTypeForm runs
                    // only at the end.
                    if (selectedId.equalsIgnoreCase("gasoline")) {
                        btnGasoline.setVisibility(View.VISIBLE);
                        btnOvertime.setVisibility(View.GONE);

                        if (item.getTypeForm() == null || (item.getTypeForm() != null && !item.getTypeForm().toLowerCase().equals("gasoline"))) {
                            Gasoline gasoline = new Gasoline();
                            item.setGasoline(gasoline);
                            btnGasoline.performClick();
                        }
                    } else {
                        // Switching to transport(overtime) opens the overtime dialog at once. Any
                        // choice other than gasoline discards the gasoline form.
                        if (selectedId.equalsIgnoreCase("transport(overtime)")) {
                            btnGasoline.setVisibility(View.GONE);
                            btnOvertime.setVisibility(View.VISIBLE);

                            if (item.getTypeForm() == null || (item.getTypeForm() != null && !item.getTypeForm().toLowerCase().equals("transport(overtime)"))) {
                                btnOvertime.performClick();
                            }
                        } else {
                            btnOvertime.setVisibility(View.GONE);
                            btnGasoline.setVisibility(View.GONE);
                        }
                        item.setGasoline(null);
                    }

                    item.setTypeForm(selectedId);

                    // Rechecked after the type is stored, because both checks branch on typeForm.
                    checkSubmitStatus();
                    changeItemStatus(this, item);
                });
            } else {
                editPaymentRequestType.setDropDownHeight(0);
            }

            // Opens the gasoline form for this item and creates an empty Gasoline if there is
            // none. The dialog edits that object directly, so changes stay on the item even when
            // the dialog is closed with CLOSE.
            btnGasoline.setOnClickListener(v -> {
                if (item.getGasoline() == null) {
                    Gasoline gasoline1 = new Gasoline();
                    item.setGasoline(gasoline1);
                }

                Gasoline gasoline = item.getGasoline();

                View gasolineView = ((AppCompatActivity) context).getLayoutInflater().inflate(R.layout.dialog_gasoline, null);
                EditText editDate = gasolineView.findViewById(R.id.edit_purchase_date);
                EditText editOdoStart = gasolineView.findViewById(R.id.edit_odo_meter_start);
                EditText editOdoEnd = gasolineView.findViewById(R.id.edit_odo_meter_end);
                EditText editLiter = gasolineView.findViewById(R.id.edit_liter);
                EditText editCost = gasolineView.findViewById(R.id.edit_cost);
                TextInputLayout layoutDate = gasolineView.findViewById(R.id.layout_purchase_date);
                TextInputLayout layoutOdoStart = gasolineView.findViewById(R.id.layout_odo_meter_start);
                TextInputLayout layoutOdoEnd = gasolineView.findViewById(R.id.layout_odo_meter_end);
                TextInputLayout layoutLiter = gasolineView.findViewById(R.id.layout_liter);
                TextInputLayout layoutCost = gasolineView.findViewById(R.id.layout_cost);

                // Required markers and editability follow the same create-only rule as the row.
                // The grey pass runs after setEnabled so it sees the final flags.
                if (MODE == TYPE_CREATE) {
                    layoutDate.setHint(Util.modifyTextWithRequiredSymbol((String) layoutDate.getHint()));
                    layoutOdoStart.setHint(Util.modifyTextWithRequiredSymbol((String) layoutOdoStart.getHint()));
                    layoutOdoEnd.setHint(Util.modifyTextWithRequiredSymbol((String) layoutOdoEnd.getHint()));
                    layoutLiter.setHint(Util.modifyTextWithRequiredSymbol((String) layoutLiter.getHint()));
                    layoutCost.setHint(Util.modifyTextWithRequiredSymbol((String) layoutCost.getHint()));
                }

                editDate.setEnabled(MODE == TYPE_CREATE);
                editOdoStart.setEnabled(MODE == TYPE_CREATE);
                editOdoEnd.setEnabled(MODE == TYPE_CREATE);
                editLiter.setEnabled(MODE == TYPE_CREATE);
                editCost.setEnabled(MODE == TYPE_CREATE);

                checkDisabledItem((ViewGroup) gasolineView);

                // Fields are filled before their watchers are attached, so prefilling does not
                // call checkGasoline.
                if (gasoline.getOdoStart() != null) {
                    editOdoStart.setText(gasoline.getOdoStart() + "");
                }

                if (gasoline.getOdoEnd() != null) {
                    editOdoEnd.setText(gasoline.getOdoEnd() + "");
                }

                if (gasoline.getLiter() != null) {
                    editLiter.setText(gasoline.getLiter() + "");
                }

                if (gasoline.getCost() != null) {
                    editCost.setText(Util.formatedCurrency(gasoline.getCost() + ""));
                }

                MaterialDatePicker.Builder<Long> purchaseDatePickerBuilder = MaterialDatePicker.Builder.datePicker();
                purchaseDatePickerBuilder.setTitleText("Select Purchase Date");

                Calendar calendar2 = Calendar.getInstance();
                if (gasoline.getTanggal() != null) {
                    calendar2 = Util.dateStringToCalendar(gasoline.getTanggal(), "yyyy-MM-dd");
                    // If the stored purchase date cannot be parsed, the handler returns here,
                    // before the dialog is built, so nothing is shown.
                    if (calendar2 == null) return;

                    long timeInMillis = calendar2.getTimeInMillis();
                    // The same raw-offset shift as the receipt date, so the picker preselects the
                    // stored day.
                    long offsetFromUTC = calendar2.getTimeZone().getRawOffset();

                    purchaseDatePickerBuilder.setSelection(timeInMillis + offsetFromUTC);

                    String formattedDate = Util.transformDate(gasoline.getTanggal(), "yyyy-MM-dd", "dd/MM/yyyy");
                    editDate.setText(formattedDate);
                }

                MaterialDatePicker picker2 = purchaseDatePickerBuilder.build();
                Calendar finalPurchaseCalendar = calendar2;
                // The picked day is formatted in UTC, as for the receipt date, and stored on the
                // gasoline form as yyyy-MM-dd. This picker sets no past-only validator and no
                // open-at month.
                picker2.addOnPositiveButtonClickListener(selection -> {
                    finalPurchaseCalendar.setTimeInMillis((Long) selection);
                    SimpleDateFormat fdf = new SimpleDateFormat("dd/MM/yyyy", new Locale("id", "ID"));
                    fdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                    String formattedDate = fdf.format(finalPurchaseCalendar.getTime());

                    fdf = new SimpleDateFormat("yyyy-MM-dd", new Locale("id", "ID"));
                    fdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                    String dateToServe = fdf.format(finalPurchaseCalendar.getTime());
                    gasoline.setTanggal(dateToServe);
                    editDate.setText(formattedDate);

                    checkGasoline(gasoline);
                });
                editDate.setOnClickListener(v2 -> {
                    if (!picker2.isAdded()) {
                        picker2.show(((AppCompatActivity) context).getSupportFragmentManager(), "DATE_PICKER");
                    }
                });

                // Each numeric watcher stores null for empty text and then rechecks the form. A
                // parse failure skips both the store and the recheck.
                editOdoStart.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        try {
                            if (s.toString().equals("")) {
                                gasoline.setOdoStart(null);
                            } else {
                                gasoline.setOdoStart(Integer.parseInt(s.toString().trim()));
                            }

                            checkGasoline(gasoline);
                        } catch (NumberFormatException e) {

                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                editOdoEnd.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        try {
                            if (s.toString().equals("")) {
                                gasoline.setOdoEnd(null);
                            } else {
                                gasoline.setOdoEnd(Integer.parseInt(s.toString().trim()));
                            }

                            checkGasoline(gasoline);
                        } catch (NumberFormatException e) {

                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                editLiter.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        try {
                            if (s.toString().equals("")) {
                                gasoline.setLiter(null);
                            } else {
                                gasoline.setLiter(Integer.parseInt(s.toString().trim()));
                            }

                            checkGasoline(gasoline);
                        } catch (NumberFormatException e) {

                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                // Cost uses the number-formatting watcher, like the row amount, and its parsed
                // value goes straight into the gasoline cost.
                editCost.addTextChangedListener(new NumberTextWatcher(editCost, new NumberTextWatcher.TextWatcherListener() {
                    @Override
                    public void onChange(CharSequence s) {
                        try {
                            if (s.toString().equals("")) {
                                gasoline.setCost(null);
                            } else {
                                gasoline.setCost(Integer.parseInt(s.toString().trim()));
                            }

                            checkGasoline(gasoline);
                        } catch (NumberFormatException e) {

                        }
                    }

                    @Override
                    public void onAfterChange() {

                    }
                }));

                AlertDialog gasolineDialog = new AlertDialog.Builder(context)
                        .setTitle("Input Gasoline Data")
                        .setView(gasolineView)
                        .setPositiveButton(MODE == TYPE_CREATE ? "SAVE" : "OK", null) //Set to null. We override the onclick
                        .setNegativeButton("CLOSE", null)
                        .create();

                // In create mode a tap outside does not close the form, so it closes through its
                // buttons.
                if (MODE == TYPE_CREATE) {
                    gasolineDialog.setCanceledOnTouchOutside(false);
                }

                if (!gasolineDialog.isShowing()) {
                    gasolineDialog.show();
                }


                // getButton returns the button only once the dialog has been shown, which is why
                // show comes first. A click listener set on the button itself replaces the
                // dialog's automatic dismissal.
                Button btnOk = gasolineDialog.getButton(AlertDialog.BUTTON_POSITIVE);

                // Outside create mode the button stays enabled; in create mode it follows the
                // form's completeness. It is set before checkGasoline so the initial state applies
                // at once.
                gasolineCallback = status -> btnOk.setEnabled(MODE != TYPE_CREATE || status);

                checkGasoline(gasoline);

                btnOk.setOnClickListener(view1 -> {
                    gasolineDialog.dismiss();
                });

                // Any dismissal, whether by SAVE, CLOSE or other means, copies liters and cost
                // into the item's quantity and amount and rewrites the row fields. The watchers on
                // those fields then update the total and the checks.
                gasolineDialog.setOnDismissListener(dialog -> {
                    item.setQuantity(gasoline.getLiter());
                    item.setAmount(gasoline.getCost());

                    editQuantity.setText(item.getQuantity() != null ? item.getQuantity() + "" : null);
                    if (item.getAmount() != null) {
                        editAmount.setText(
                            Util.formatedCurrency(
                                item.getAmount() != null ? item.getAmount() + "" : null
                            )
                        );
                    }
                });
            });

            // Builds an overtime picker that lists sheets as checkboxes. Checked state is mirrored
            // live into the item's overtime list. currentOvertime is a copy of the list taken on
            // opening, holding the same entry objects, and CLOSE restores it.
            btnOvertime.setOnClickListener(v -> {
                View overtimeView = ((AppCompatActivity) context).getLayoutInflater().inflate(R.layout.dialog_overtime, null);

                if (item.getListOvertime() == null) {
                    item.setListOvertime(new ArrayList<>());
                }

                checkOvertime(item.getListOvertime());

                List<Overtime> cashAdvanceOvertimes = new ArrayList<>();
                List<CashAdvanceOvertime> currentOvertime = new ArrayList<>(item.getListOvertime());

                // Items with a cash advance list the sheets already attached to them. When
                // cashAdvance is null or its status is "4", the available sheets are loaded
                // through the listener.
                if ((cashAdvance != null && (cashAdvance.getStatus() == null || !cashAdvance.getStatus().equals("4")))) {
                    // Sheets come from the item's own attachments, and each sheet's createdAt is
                    // rewritten on the model through Util.formatDateTime before being used as a
                    // checkbox label.
                    for (CashAdvanceOvertime cashAdvanceOvertime: item.getListOvertime()) {
                        cashAdvanceOvertimes.add(cashAdvanceOvertime.getOvertimeSheet());

                        cashAdvanceOvertime
                            .getOvertimeSheet()
                            .setCreatedAt(
                                Util.formatDateTime(
                                    cashAdvanceOvertime.getOvertimeSheet().getCreatedAt()
                                )
                            );
                    }
                } else {
                    // The listener supplies the selectable sheets, and the returned list is used
                    // as-is for the checkboxes.
                    cashAdvanceOvertimes = listener.getOvertimeCashAdvance();
                }

                View btnCreateNew = overtimeView.findViewById(R.id.btn_create_new);
                btnCreateNew.setVisibility(View.GONE);

                LinearLayout overtimeContainer = overtimeView.findViewById(R.id.checkbox_container);
                LinearLayout emptyTemplate = overtimeView.findViewById(R.id.empty_template);

                if (cashAdvanceOvertimes.size() == 0) {
                    emptyTemplate.setVisibility(View.VISIBLE);
                    overtimeContainer.setVisibility(View.GONE);
                } else {
                    emptyTemplate.setVisibility(View.GONE);
                    overtimeContainer.setVisibility(View.VISIBLE);
                    for (int i = 0; i < cashAdvanceOvertimes.size(); i++) {
                        CheckBox checkBox = new CheckBox(context);
                        // Checkbox ids run from 1 to the sheet count, and each label is the
                        // sheet's createdAt. Only create mode lets the boxes be toggled.
                        checkBox.setId(i + 1);
                        checkBox.setText(cashAdvanceOvertimes.get(i).getCreatedAt());
                        checkBox.setEnabled(MODE == TYPE_CREATE);

                        // A sheet starts checked when an attached entry has the same sheet id;
                        // Objects.equals also handles null ids. setChecked runs before the
                        // listener is attached, so pre-checking adds no duplicate entry.
                        for (CashAdvanceOvertime data : item.getListOvertime()) {
                            if (Objects.equals(data.getOvertimeSheet().getId(), cashAdvanceOvertimes.get(i).getId())) {
                                checkBox.setChecked(true);
                            }
                        }

                        List<Overtime> finalCashCashAdvanceOvertime = cashAdvanceOvertimes;
                        final int index = i;
                        // Checking appends a new entry for the sheet. Unchecking builds a new list
                        // without any entry carrying that sheet id and replaces the item's list.
                        // Example: attached ids 3 and 5, and unchecking 5 leaves a new list
                        // holding only 3.
                        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                            if (isChecked) {
                                CashAdvanceOvertime cot = new CashAdvanceOvertime();
                                cot.setOvertimeSheet(finalCashCashAdvanceOvertime.get(index));

                                item.getListOvertime().add(cot);
                            } else {
                                List<CashAdvanceOvertime> newListOvertime = new ArrayList<>();
                                for (CashAdvanceOvertime cot : item.getListOvertime()) {
                                    if (!Objects.equals(cot.getOvertimeSheet().getId(), finalCashCashAdvanceOvertime.get(index).getId())) {
                                        newListOvertime.add(cot);
                                    }
                                }

                                item.setListOvertime(newListOvertime);
                            }

                            checkSubmitStatus();
                            checkOvertime(item.getListOvertime());
                        });

                        overtimeContainer.addView(checkBox);
                    }
                }

                AlertDialog overtimeDialog = new AlertDialog.Builder(context)
                    .setTitle("Input Overtime Data")
                    .setView(overtimeView)
                    .setPositiveButton(MODE == TYPE_CREATE ? "SAVE" : "OK", null)
                    .setNegativeButton("CLOSE", null)
                    .create();

                if (MODE == TYPE_CREATE) {
                    overtimeDialog.setCanceledOnTouchOutside(false);
                }

                if (!overtimeDialog.isShowing()) {
                    overtimeDialog.show();
                }

                Button btnOk = overtimeDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                View btnBatal = overtimeDialog.getButton(AlertDialog.BUTTON_NEGATIVE);

                // As for gasoline, only create mode ties the positive button to having at least
                // one sheet attached.
                overtimeCallback = status -> btnOk.setEnabled(MODE != TYPE_CREATE || status);

                checkOvertime(item.getListOvertime());

                // SAVE just dismisses the dialog, so the live checkbox changes stay on the item.
                btnOk.setOnClickListener(view2 -> {
                    overtimeDialog.dismiss();
                });

                // CLOSE puts back the list copied when the dialog opened, dropping the checkbox
                // changes made in this dialog, then reruns both checks.
                btnBatal.setOnClickListener(view2 -> {
                    item.setListOvertime(currentOvertime);
                    checkOvertime(item.getListOvertime());

                    checkSubmitStatus();

                    overtimeDialog.dismiss();
                });

                overtimeDialog.setOnDismissListener(dialog -> {

                });

            });
        }
    }

    /**
     * Implemented by a lambda for each opened gasoline dialog, which toggles that dialog's
     * positive button.
     */
    public interface AlertGasolineCallback {
        void onSubmitStatusChange(boolean status);
    }

    /**
     * The overtime counterpart, also replaced each time an overtime dialog opens.
     */
    public interface AlertOvertimeCallback {
        void onSubmitStatusChange(boolean status);
    }

    /**
     * Replaces the inflated layout params so every row spans the list's width and wraps its
     * height.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cash_advance, parent, false);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return new ViewHolder(view);
    }

    /**
     * The holder is made non-recyclable because the listeners from click are tied to this item and
     * are never removed.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CashAdvanceDetail item = items.get(position);
        holder.setIsRecyclable(false);

        // click runs before the fields are filled, so the setText calls below fire its watchers,
        // which write the same values back into the item and rerun the checks.
        holder.click(item, listener, position);

        if (isDisableDropdown) holder.layoutCashAdvanceType.setEndIconVisible(false);

        // The delete button is hidden in every mode other than create, and when only one row
        // remains. Create mode therefore never offers deleting the last item.
        if ((position == 0 && items.size() == 1) || MODE != TYPE_CREATE) {
            holder.btnDelete.setVisibility(View.GONE);
        } else {
            holder.btnDelete.setVisibility(View.VISIBLE);
        }

        holder.txtTitle.setText("Item " + (position + 1));

        if (item.getDescription() != null) {
            holder.editDescription.setText(item.getDescription());
        }

        if (item.getQuantity() != null) {
            holder.editQuantity.setText(item.getQuantity() + "");
        }

        if (item.getListOvertime() != null) {
            holder.checkOvertime(item.getListOvertime());
        }

        if (item.getNote() != null) {
            holder.editNote.setText(item.getNote() + "");
        }

        if (item.getPlafond() != null) {
            holder.editPlafond.setText("" + Util.formatedCurrency(item.getPlafond()));
        } else {
            // A missing plafond shows 0.
            holder.editPlafond.setText("0");
        }

        ArrayAdapter adapter = new ArrayAdapter(
            context,
            R.layout.dropdown_menu_popup_item,
            cashAdvanceTypes
        );

        holder.editPaymentRequestType.setAdapter(adapter);
        // Typing and focus are disabled, so the field works only as a dropdown selector.
        holder.editPaymentRequestType.setInputType(InputType.TYPE_NULL);
        holder.editPaymentRequestType.setFocusable(false);

        // A stored type that is not among the known ids leaves the field blank and the buttons at
        // their layout defaults. Passing false to setText stops the dropdown list from being
        // filtered to the selection.
        if (item.getTypeForm() != null && cashAdvanceTypeIds.contains(item.getTypeForm())) {
            holder.editPaymentRequestType.setText(cashAdvanceTypes.get(cashAdvanceTypeIds.indexOf(item.getTypeForm())), false);
            holder.editPaymentRequestType.clearFocus();

            if (item.getTypeForm().equalsIgnoreCase("gasoline")) {
                holder.btnGasoline.setVisibility(View.VISIBLE);
                holder.btnOvertime.setVisibility(View.GONE);

                // Gasoline rows refresh the icon and the stored status from their form. A missing
                // form counts as incomplete.
                holder.checkGasoline(item.getGasoline());
            } else if (item.getTypeForm().equalsIgnoreCase("transport(overtime)")) {
                holder.btnGasoline.setVisibility(View.GONE);
                holder.btnOvertime.setVisibility(View.VISIBLE);
            } else {
                holder.btnGasoline.setVisibility(View.GONE);
                holder.btnOvertime.setVisibility(View.GONE);
            }
        }

        // Runs last, after the fields and the type have been applied.
        changeItemStatus(holder, item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Appends an empty detail. The full rebind lets every row update its Item number and delete
     * button.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void addItem() {
        items.add(items.size(), new CashAdvanceDetail());

        notifyDataSetChanged();

        changeItemNum();
    }

    /**
     * Positions at or beyond the list size are ignored. After a removal the full rebind renumbers
     * the titles and gives each row its new position for the delete callback, and the count and
     * total are reported again.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void deleteItem(int position) {
        if (items.size() > position) {
            items.remove(position);

            notifyDataSetChanged();

            changeItemNum();
            changeItemAmount();
        }
    }

    /**
     * Returns the adapter's live list, so the caller sees every edit the rows made in place.
     */
    public List<CashAdvanceDetail> getItems() {
        return items;
    }

    /**
     * While the field has focus, its parent is told not to intercept touches, so long text can
     * scroll inside the list. An ACTION_SCROLL event hands interception back and is consumed.
     * Returning false in all other cases lets the field handle the touch as usual.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void scrollEditText(View v) {
        v.setOnTouchListener((view, event) -> {
            if (v.hasFocus()) {
                view.getParent().requestDisallowInterceptTouchEvent(true);

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_SCROLL:
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                }
            }

            return false;
        });
    }
}
