/*
 * Shows and edits the Daily entries of a BusinessTrip claim in a RecyclerView, one row per entry.
 * The adapter reads and writes the Daily objects in the caller's list directly. It reports derived
 * state to the OnItemClickListener: item count, claimed and approved totals, whether the form can
 * be submitted or approved, and that the form changed. onBindViewHolder fills a row from its item
 * and first calls ViewHolder.click, which builds that row's date pickers, amount watchers and
 * attachment handlers. MODE and type_page decide which fields are editable and which handlers are
 * attached. Attachments arrive through setFile, and addItem and deleteItem change the list and
 * rebind every row.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.CompositeDateValidator;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.ImageDetailActivity;
import id.co.gardetix.emhrmobile.models.BusinessTrip;
import id.co.gardetix.emhrmobile.models.Daily;
import id.co.gardetix.emhrmobile.models.HistoryApprovalBusinessTrip;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.NumberTextWatcher;
import id.co.gardetix.emhrmobile.utils.Util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Every list change in this class calls notifyDataSetChanged, so each change rebinds all rows and
 * rebuilds their pickers and watchers.
 */
public class ClaimDailyAdapter extends RecyclerView.Adapter<ClaimDailyAdapter.ViewHolder> {

    private final Context context;
    private final List<Daily> items;
    private final OnItemClickListener listener;
    /**
     * Compared with TYPE_CLAIM and TYPE_DETAIL_CETAIL. TYPE_CLAIM shows per-row delete buttons and
     * enables the claimed total. TYPE_DETAIL_CETAIL hides the attachment delete button and locks
     * the fields.
     */
    private final int MODE;
    /**
     * These are the values a caller passes as mode: 1 for claim and 2 for detail.
     */
    public static int TYPE_CLAIM = 1, TYPE_DETAIL_CETAIL = 2;

    private final BusinessTrip businessTrip;
    /**
     * Compared against "create", "detail", "approval" and "history". Most checks ignore case, but
     * the approved-amount step in onBindViewHolder compares "create" and "detail" exactly.
     */
    private final String type_page;
    /**
     * Reset to zero and summed again on each changeItemAmountApproved call, so it always reflects
     * the current list.
     */
    int total_approved = 0;
    /**
     * Shared by all rows, not kept per row. Image taps use the per-row flag in ViewHolder
     * instead.
     */
    private boolean isSuccessLoadImg;
    /**
     * Set in onBindViewHolder just before the approved amount is filled in on pages other than
     * create, detail and history. It is shared by all rows. The next change seen by either the
     * approved-amount watcher or the note-approval watcher clears it and writes nothing to the
     * item.
     */
    private boolean isSetInitialText;

    /**
     * The list is not copied; later edits go straight into the caller's Daily objects.
     */
    public ClaimDailyAdapter(Context context, BusinessTrip businessTrip, List<Daily> items, int mode, String type_page, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.businessTrip = businessTrip;
        this.listener = listener;
        this.MODE = mode;
        this.type_page = type_page;

        // Only the item count is reported here. Totals are first reported when a watcher fires.
        changeItemNum();

        // Only the approval page learns the initial submit state at construction time.
        if (type_page.equalsIgnoreCase("approval")) {
            checkSubmitStatus();
        }
    }

    /**
     * Sums the claimed amounts and reports the total. For items "150000", null and "abc", the
     * total is 150000: null is skipped and the parse failure is swallowed. In any mode other than
     * TYPE_CLAIM the total is always 0. The sum is an int, so totals above Integer.MAX_VALUE wrap.
     */
    private void changeItemAmount() {

        int amount = 0;
        for (Daily daily : items) {
            try {
                if (MODE == TYPE_CLAIM && daily.getDaily() != null) {
                    int itemAmount = Integer.parseInt(daily.getDaily());
                    amount += itemAmount;
                }
            } catch (NumberFormatException e) {
            }
        }
        if (listener != null) {
            listener.onTotalAmountChanged(amount);
        }
    }

    /**
     * Sums getDailyApprovedCount over all items in any mode, skipping null and non-numeric values.
     * The result is stored in total_approved and reported.
     */
    private void changeItemAmountApproved() {

        total_approved = 0;
        for (Daily daily : items) {
            try {
                if (daily.getDailyApprovedCount() != null) {
                    int itemAmount = Integer.parseInt(daily.getDailyApprovedCount());
                    total_approved += itemAmount;
                }
            } catch (NumberFormatException e) {
            }
        }
        if (listener != null) {
            listener.onTotalAmountChangedApproved(total_approved);
        }
    }

    private void changeItemNum() {
        if (listener != null) {
            listener.onItemCountChanged(items.size());
        }
    }

    /**
     * Reports true as soon as one item's approved value equals "-1". Objects.equals makes a null
     * value count as not matching. For approved values "100" and "-1" the result is true; for an
     * empty list it is false.
     */
    private void checkCanApproveStatus() {
        boolean isCanApprove = false;
        for (Daily daily : items) {
            if (Objects.equals(daily.getDailyApproved(), "-1")) {
                isCanApprove = true;
                break;
            }
        }

        if (listener != null) {
            listener.notifyActivityOfStatusChange(isCanApprove);
        }
    }

    /**
     * An item blocks submitting if any of start date, end date, plafond or nominal is null or
     * empty. An empty list therefore reports true.
     */
    private void checkSubmitStatus() {
        boolean canSubmit = true;
        for (Daily daily : items) {
            if (daily.getStartDateDaily() == null || daily.getStartDateDaily().equals("") ||
                    daily.getEndDateDaily() == null || daily.getEndDateDaily().equals("")||
                    daily.getDailyPlafond() == null || daily.getDailyPlafond().equals("")||
                    daily.getNominalDaily() == null || daily.getNominalDaily().equals("")
            ) {
                canSubmit = false;
                break;
            }
        }

        if (listener != null) {
            listener.onSubmitStatusChange(canSubmit);
        }
    }

    /**
     * Detaches the item's local attachment. The file is removed from disk only when the attachment
     * type is "image"; a PDF file stays on disk but is no longer referenced.
     */
    private void deleteFile(Daily daily) {
        if (daily == null) return;

        if (daily.getAttachmentFile() != null && daily.getAttachmentFile().exists()) {
            if (daily.getAttachmentType().equals("image")) {
                daily.getAttachmentFile().delete();
            }
        }

        daily.setAttachmentType(null);
        daily.setAttachmentFile(null);

        // When the trip's getStatusActualBill is 3 or 4, the server-side file path is also
        // cleared, so the row shows the picker again on the next bind. A null status skips this
        // step.
        if (businessTrip.getStatusActualBill() != null) {
            if (businessTrip.getStatusActualBill() == 3 || businessTrip.getStatusActualBill() == 4) {
                daily.setFileStruk(null);
            }
        }
    }

    @Override
    // method ini akan dipanggil ketika akan membuat viewholder
    public @NonNull ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView adds the row itself. The layout
        // params then force full width and content height.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_claim_daily, parent, false);
        v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(v);
    }

    @Override
    // method ini akan dipanggil ketika akan membinding viewholder, bisa untuk set data
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final Daily item = items.get(position);

        // The holder is not returned to the pool for another position. click adds new listeners
        // and text watchers on every bind, and addTextChangedListener adds watchers rather than
        // replacing them.
        holder.setIsRecyclable(false);
        holder.click(item, listener, position);

        // The delete button is hidden when only one item is left or when the mode is not claim.
        // With two items in claim mode, both rows show it.
        if ((position == 0 && items.size() == 1) || MODE != TYPE_CLAIM) {
            holder.btnDelete.setVisibility(View.GONE);
        } else {
            holder.btnDelete.setVisibility(View.VISIBLE);
        }

        // Length limit and watcher for the notes come from Util and are applied again on every
        // bind.
        Util.setMaxLengthEditText(holder.editNote);
        Util.textWatcherEdittext(holder.editNote);

        Util.setMaxLengthEditText(holder.editNoteApproval);
        Util.textWatcherEdittext(holder.editNoteApproval);

        // This is called on every bind with no null check on the listener, unlike most other
        // listener calls in this class. It reports a change only when a local attachment is set.
        if (item.getAttachmentFile() != null) {
            listener.onChangeForm(true);
        }

        // Titles count from 1, so position 0 shows "Item 1".
        holder.txtTitle.setText("Item " + (position + 1));

        // A server file (getFileStruk) wins over a local attachment. Its path is appended to
        // Config.getBaseUrl with a "/" separator.
        if (item.getFileStruk() != null) {
            holder.chooseFileLayout.setVisibility(View.GONE);
            holder.attachmentLayout.setVisibility(View.VISIBLE);

            if (Util.isImage(item.getFileStruk())) {
                holder.imgAttachment.setVisibility(View.VISIBLE);
                holder.pdfAttachment.setVisibility(View.GONE);

                // On error Picasso shows ic_no_image. The callback records on this holder whether
                // the load worked, and the image tap reads that flag.
                Picasso.get()
                        .load(Config.getBaseUrl() + "/" + item.getFileStruk())
                        .error(R.drawable.ic_no_image)
                        .into(holder.imgAttachment, new Callback() {
                            @Override
                            public void onSuccess() {
                                holder.isSuccessLoadImg = true;
                            }

                            @Override
                            public void onError(Exception e) {
                                holder.isSuccessLoadImg = false;
                            }
                        });

            } else if (Util.isPdf(item.getFileStruk())) {
                holder.imgAttachment.setVisibility(View.GONE);
                holder.pdfAttachment.setVisibility(View.VISIBLE);

                // Shows only the last path segment, so "docs/trip/receipt.pdf" appears as
                // "receipt.pdf".
                String[] split1 = item.getFileStruk().split("/");
                holder.pdfAttachment.setText(split1[split1.length - 1]);
            }
        } else {
            // A local attachment counts as loaded as soon as its file exists. The Picasso call
            // below has no callback, so a failed local load leaves the flag true.
            if (item.getAttachmentFile() != null && item.getAttachmentFile().exists()) {
                holder.isSuccessLoadImg = true;

                holder.chooseFileLayout.setVisibility(View.GONE);
                holder.attachmentLayout.setVisibility(View.VISIBLE);

                if (item.getAttachmentType().equals("image")) {
                    holder.imgAttachment.setVisibility(View.VISIBLE);
                    holder.pdfAttachment.setVisibility(View.GONE);

                    Picasso.get()
                            .load(item.getAttachmentFile())
                            .into(holder.imgAttachment);

                } else if (item.getAttachmentType().equals("pdf")) {
                    holder.imgAttachment.setVisibility(View.GONE);
                    holder.pdfAttachment.setVisibility(View.VISIBLE);
                    holder.pdfAttachment.setText(item.getAttachmentFile().getName());
                }
            } else {
                // Without any attachment, non-create pages show the "no attachment" text, and the
                // create page shows the chooser instead.
                if (!type_page.equalsIgnoreCase("create")) {
                    holder.textNoAttachement.setVisibility(View.VISIBLE);
                    holder.chooseFileLayout.setVisibility(View.GONE);
                } else {
                    holder.textNoAttachement.setVisibility(View.GONE);
                    holder.chooseFileLayout.setVisibility(View.VISIBLE);
                }

                holder.attachmentLayout.setVisibility(View.GONE);

                // Resource 0 clears any earlier image from the ImageView.
                holder.imgAttachment.setImageResource(0);
                holder.imgAttachment.setVisibility(View.GONE);
                holder.pdfAttachment.setVisibility(View.GONE);

            }
        }
        // The claimed amount is always shown when present. The approved amount depends on the
        // page, and the create page never fills it.
        if (item.getDaily() != null) {
            holder.editClaimed.setText(item.getDaily());

            // On detail or history pages, if the first history entry has a null claim note, the
            // approved field shows "0". Otherwise it shows the item's approved value, if that is
            // non-empty.
            if (!type_page.equals("create")) {
                if (type_page.equals("detail") || type_page.equalsIgnoreCase("history")) {
                    List<HistoryApprovalBusinessTrip> dataClaim = businessTrip.getHistoryApproval();
                    if (dataClaim != null && dataClaim.size() != 0) {
                        if (dataClaim.get(0).getNoteClaim() == null) {
                            holder.editApproved.setText("0");
                        } else {
                            if (!TextUtils.isEmpty(item.getDailyApproved())) {
                                holder.editApproved.setText(item.getDailyApproved());
                            }
                        }
                    }
                } else {
                    // Other pages, such as approval, keep the item's approved value only if it has
                    // history amounts. Otherwise the claimed value is copied into the item and the
                    // field. So a claim of "200000" with no history starts the approver at
                    // "200000".
                    this.isSetInitialText = true;
                    if (!TextUtils.isEmpty(item.getDailyApproved()) && item.getHistoryAmounts() != null && item.getHistoryAmounts().size() != 0) {
                        holder.editApproved.setText(item.getDailyApproved());
                    } else {
                        item.setDailyApproved(item.getDaily());
                        holder.editApproved.setText(item.getDaily());
                    }
                }
            }
        }

        if (item.getNote() != null) {
            holder.editNote.setText(item.getNote());
        }
        if (item.getNoteApproval() != null) {
            holder.editNoteApproval.setText(item.getNoteApproval());
        }

        // position is captured at bind time. After deleteItem, notifyDataSetChanged rebinds every
        // row, so each button gets its current position.
        holder.btnDelete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickDelete(item, position);
            }
        });
    }

    /**
     * Adds one watcher per call and picks the field to update by the view id. This class calls it
     * only for editNote and editNoteApproval.
     */
    private void textWatcherEditText(TextInputEditText editText, Daily item) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (editText.getId() == R.id.edit_daily_plafond) {
                        listener.onChangeForm(true);
                        item.setDailyPlafond(s.toString().trim());
                    } else if (editText.getId() == R.id.edit_daily_note) {
                        listener.onChangeForm(true);
                        item.setNote(s.toString().trim());
                    } else if (editText.getId() == R.id.edit_note_approval) {
                        // The note-approval branch consumes the shared isSetInitialText flag, so
                        // the first change after that flag is set does not mark the form changed.
                        if (isSetInitialText) {
                            isSetInitialText = false;
                        } else {
                            listener.onChangeForm(true);
                            // An empty note is stored as null rather than "", so it reads as
                            // absent.
                            if (s.toString().equals("")) {
                                item.setNoteApproval(null);
                            } else {
                                item.setNoteApproval(s.toString().trim());
                            }
                        }
                    }

                } catch (NumberFormatException ignore) {

                }
                // Runs after every keystroke, even when the item was not written, so submit status
                // and both totals are reported again each time.
                checkSubmitStatus();
                changeItemAmount();
                changeItemAmountApproved();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Appends an empty Daily whose fields are all unset, then rebinds and reports the new count.
     * Submit status is not reported here.
     */
    public void addItem() {
        items.add(items.size(), new Daily());
        notifyDataSetChanged();
        changeItemNum();
    }

    /**
     * Positions at or beyond the list size are ignored. The attachment is released before removal.
     * The totals are not recalculated here.
     */
    public void deleteItem(int position) {
        if (items.size() > position) {
            deleteFile(items.get(position));

            items.remove(position);
            notifyDataSetChanged();
            changeItemNum();
        }
    }

    @Override
    // jumlah data yang akan ditampilkan
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the adapter's own list, so callers see and can change the live items.
     */
    public List<Daily> getItems() {
        return items;
    }

    /**
     * items.get throws for a position outside the list before the null check is reached. Releasing
     * the old attachment can also clear the server file path for status 3 or 4. Then every row is
     * rebound to show the new file.
     */
    public void setFile(int position, File file, String fileType) {
        Daily item = items.get(position);
        if (item != null) {

            // delete old file
            deleteFile(item);

            item.setAttachmentFile(file);
            item.setAttachmentType(fileType);

            notifyDataSetChanged();
        }
    }

    // class view holder
    // class viewholder adalah hampiran component dari layout list yang didaftarkan pada recycler view
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_item)
        View layoutItem;
        @BindView(R.id.text_title)
        TextView txtTitle;
        @BindView(R.id.btn_delete)
        ImageButton btnDelete;
        @BindView(R.id.edit_start_date)
        TextInputEditText editStartDate;
        @BindView(R.id.layout_start_date)
        TextInputLayout layoutStartDate;
        @BindView(R.id.edit_end_date)
        TextInputEditText editEndDate;
        @BindView(R.id.layout_end_date)
        TextInputLayout layoutEndDate;
        @BindView(R.id.edit_daily_plafond)
        TextInputEditText editPlafond;
        @BindView(R.id.edit_daily_claimed)
        TextInputEditText editClaimed;
        @BindView(R.id.layout_daily_claimed)
        TextInputLayout layoutClaimed;
        @BindView(R.id.edit_daily_approved)
        TextInputEditText editApproved;
        @BindView(R.id.layout_daily_approved)
        TextInputLayout layoutApproved;
        @BindView(R.id.edit_note_approval)
        TextInputEditText editNoteApproval;
        @BindView(R.id.edit_daily_note)
        TextInputEditText editNote;
        @BindView(R.id.pick_pdf_view)
        View pickPdfView;
        @BindView(R.id.pdf_attachment)
        TextView pdfAttachment;
        @BindView(R.id.pick_image_view)
        View pickImageView;
        @BindView(R.id.img_attachment)
        ImageView imgAttachment;
        @BindView(R.id.btn_delete_attachment)
        ImageButton btnDeleteAttachment;
        @BindView(R.id.attachment_layout)
        View attachmentLayout;
        @BindView(R.id.choose_file_layout)
        View chooseFileLayout;
        @BindView(R.id.text_no_attachment)
        TextView textNoAttachement;
        @BindView(R.id.text_history)
        TextView textHistory;
        @BindView(R.id.text_receipt_transaction)
        TextView textReceipt;
        /**
         * Per-row result of the last image load. onBindViewHolder sets it and the image tap in
         * click reads it.
         */
        boolean isSuccessLoadImg;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Walks the row tree depth first. Disabled text inputs and auto-complete fields get a grey
         * background; enabled ones keep whatever background they already had.
         */
        public void checkDisabledItem(ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View v = group.getChildAt(i);
                if (v instanceof ViewGroup)
                    checkDisabledItem((ViewGroup) v);
                else if (v instanceof TextInputEditText || v instanceof AutoCompleteTextView) {
                    if (!v.isEnabled()) {
                        v.setBackgroundColor(context.getResources().getColor(R.color.colorBackgroundGrey));
                    }
                }
            }
        }

        /**
         * Called from onBindViewHolder before the attachment and text fields are filled. It wires
         * this row to item and position, so every rebind builds new pickers and watchers.
         */
        public void click(Daily item, final OnItemClickListener listener, int position) {

            // The history link is shown and wired only when the item has history amounts.
            if (item.getHistoryAmounts() != null && item.getHistoryAmounts().size() > 0) {
                textHistory.setVisibility(View.VISIBLE);

                textHistory.setOnClickListener(view -> listener.onClickDaily(item));
            }


            // build start date picker
            MaterialDatePicker.Builder<Long> receiptDatePickerBuilder = MaterialDatePicker.Builder.datePicker();
            receiptDatePickerBuilder.setTitleText("Select Start Date");

            Calendar currentCal = Calendar.getInstance();

            // prepare start date constraint
            CalendarConstraints.Builder dateRangeConstraintReceiptDate = new CalendarConstraints.Builder();

            // get business trip start activity date
            Calendar startActivity = Util.dateStringToCalendar(businessTrip.getTanggalKegiatanStart(), "yyyy-MM-dd");
            // convert to millisecond
            long timeZone = startActivity.getTimeZone().getRawOffset();
            // Adds the zone's raw offset so local midnight becomes UTC midnight of the same day,
            // which is the form the picker's validators compare. In a UTC+7 zone, local midnight
            // is 17:00 UTC the day before; adding 7 hours gives 00:00 UTC of the same day.
            long startActivityMillis = startActivity.getTimeInMillis() + timeZone;

            // get business trip end activity date
            Calendar endActivity = Util.dateStringToCalendar(businessTrip.getTanggalKegiatanEnd(), "yyyy-MM-dd");
            // convert to millisecond
            timeZone = endActivity.getTimeZone().getRawOffset();
            long endActivityMillis = endActivity.getTimeInMillis() + timeZone;

            // Both validators must pass, so only days within the trip's start and end dates can be
            // picked.
            dateRangeConstraintReceiptDate.setValidator(CompositeDateValidator.allOf(Arrays.asList(
                    DateValidatorPointForward.from(startActivityMillis),
                    DateValidatorPointBackward.before(endActivityMillis)
            )));

            // Opens the calendar at the trip's start month, on API 26 and later only. The
            // substrings expect "yyyy-MM-dd": year from characters 0 to 3, month from 5 to 6, day
            // from 8 onward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ZonedDateTime startTravelZDT = ZonedDateTime.of(
                        Integer.parseInt(businessTrip.getTanggalKegiatanStart().substring(0, 4)),
                        Integer.parseInt(businessTrip.getTanggalKegiatanStart().substring(5, 7)),
                        Integer.parseInt(businessTrip.getTanggalKegiatanStart().substring(8)),
                        0, 0, 0, 0,
                        ZoneId.of("Asia/Jakarta")
                );
                dateRangeConstraintReceiptDate.setOpenAt(startTravelZDT.toInstant().toEpochMilli());
            }

            // set constraint for receipt date
            receiptDatePickerBuilder.setCalendarConstraints(dateRangeConstraintReceiptDate.build());

            // build end date picker
            MaterialDatePicker.Builder<Long> endDatePickerBuilder = MaterialDatePicker.Builder.datePicker();
            // The end picker gets the same trip range. Each build call creates a new constraints
            // object from the shared builder.
            endDatePickerBuilder.setTitleText("Select End Date");

            // set date constraint
            endDatePickerBuilder.setCalendarConstraints(dateRangeConstraintReceiptDate.build());


            Calendar finalStartDateCalendar;
            // If a stored start date cannot be parsed, click returns here. Nothing below,
            // including the end picker, watchers, attachment handlers and field locking, is set up
            // for that row.
            if (item.getStartDateDaily() != null) {
                // init selection
                Calendar startDateCalendar = Util.dateStringToCalendar(item.getStartDateDaily(), "yyyy-MM-dd");
                if (startDateCalendar == null) return;

                Log.d("Time Receipt Date", (startDateCalendar.getTimeInMillis() + startDateCalendar.getTimeZone().getRawOffset()) + "ms");
                // This setSelection runs before startDatePicker is built from this builder, so
                // the stored date is preselected.
                receiptDatePickerBuilder.setSelection(startDateCalendar.getTimeInMillis() + startDateCalendar.getTimeZone().getRawOffset());

                finalStartDateCalendar = startDateCalendar;

                String startTempStartDate = Util.transformDate(item.getStartDateDaily(), "yyyy-MM-dd", "dd/MM/yyyy");
                editStartDate.setText(startTempStartDate);
            } else {
                // With no stored start, a fresh Calendar only holds the picked value until it is
                // formatted.
                finalStartDateCalendar = Calendar.getInstance();
            }
            final MaterialDatePicker startDatePicker = receiptDatePickerBuilder.build();
            startDatePicker.addOnPositiveButtonClickListener((MaterialPickerOnPositiveButtonClickListener<Long>) selection -> {
                // The picker returns UTC midnight, so formatting uses UTC to keep the picked day.
                finalStartDateCalendar.setTimeInMillis(selection);
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", new Locale("id", "ID"));
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                String date = format.format(finalStartDateCalendar.getTime());
                SimpleDateFormat postFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("id", "ID"));
                postFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                String formattedDate = postFormat.format(finalStartDateCalendar.getTime());
                // When both dates are already set, an invalid new start clears the field but keeps
                // the earlier stored start. A valid one is stored and the claimed amount is
                // recalculated. If getDaysBetweenDates returns 3 and the plafond is "150000", the
                // claimed amount becomes 450000. The plafond must parse as an int.
                if (!(item.getStartDateDaily() == null || item.getEndDateDaily() == null)) {
                    String startDateDaily = item.getStartDateDaily();
                    String endDateDaily = item.getEndDateDaily();

                    if (!Util.checkDates(formattedDate, endDateDaily)) {
                        Toast.makeText(context, "Cannot select date more than End Date!", Toast.LENGTH_SHORT).show();
                        editStartDate.setText("");
                    } else {
                        item.setStartDateDaily(formattedDate);

                        int days = (int) Util.getDaysBetweenDates(formattedDate, endDateDaily);
                        int days1 = days * Integer.parseInt(item.getDailyPlafond());
                        editClaimed.setText(String.valueOf(days1));
                        editStartDate.setText(date);
                    }
                } else {
                    String endDateDaily = item.getEndDateDaily();
                    editStartDate.setText(date);
                    // The start is stored before it is checked against the end, so a rejected date
                    // is removed from the item again when the field is cleared.
                    item.setStartDateDaily(formattedDate);

                    if (endDateDaily != null) {
                        if (!Util.checkDates(formattedDate, endDateDaily)) {
                            Toast.makeText(context, "Cannot select date more than End Date!", Toast.LENGTH_SHORT).show();
                            editStartDate.setText("");
                            item.setStartDateDaily(null);
                        } else {
                            item.setStartDateDaily(formattedDate);

                            int days = (int) Util.getDaysBetweenDates(formattedDate, endDateDaily);
                            int days1 = days * Integer.parseInt(item.getDailyPlafond());
                            editClaimed.setText(String.valueOf(days1));
                            editStartDate.setText(date);
                        }
                    }
                }

                // In claim mode, each accepted pick passes the current hints back through
                // Util.modifyTextWithRequiredSymbol.
                if (MODE == TYPE_CLAIM) {
                    layoutStartDate.setHint(Util.modifyTextWithRequiredSymbol((String) layoutStartDate.getHint()));
                    layoutEndDate.setHint(Util.modifyTextWithRequiredSymbol((String) layoutEndDate.getHint()));
                    layoutClaimed.setHint(Util.modifyTextWithRequiredSymbol((String) layoutClaimed.getHint()));
                }
                listener.onChangeForm(true);
                checkSubmitStatus();
            });

            // Same setup as the start date. An end date that cannot be parsed ends click here.
            Calendar finalEndDateCalendar;
            if (item.getEndDateDaily() != null) {
                // init selection
                Calendar endDateCalendar = Util.dateStringToCalendar(item.getEndDateDaily(), "yyyy-MM-dd");
                if (endDateCalendar == null) return;

                Log.d("Time Receipt Date", (endDateCalendar.getTimeInMillis() + endDateCalendar.getTimeZone().getRawOffset()) + "ms");
                endDatePickerBuilder.setSelection(endDateCalendar.getTimeInMillis() + endDateCalendar.getTimeZone().getRawOffset());

                finalEndDateCalendar = endDateCalendar;

                String tempEndDate = Util.transformDate(item.getEndDateDaily(), "yyyy-MM-dd", "dd/MM/yyyy");
                editEndDate.setText(tempEndDate);
            } else {
                finalEndDateCalendar = Calendar.getInstance();
            }
            // The raw listener type makes selection an Object, so it is cast to Long. Every path
            // below reports the form as changed and reports the submit status.
            MaterialPickerOnPositiveButtonClickListener listener2 = (selection) -> {
                finalEndDateCalendar.setTimeInMillis((Long) selection);
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", new Locale("id", "ID"));
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                String date = format.format(finalEndDateCalendar.getTime());
                SimpleDateFormat postFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("id", "ID"));
                postFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                String formattedDate = postFormat.format(finalEndDateCalendar.getTime());

                // This branch handles a first end date. It is stored at once; with no start date
                // the method stops there. If the end falls before the start, the field and the
                // stored end are both cleared.
                if (item.getStartDateDaily() == null || item.getEndDateDaily() == null) {
                    item.setEndDateDaily(formattedDate);
                    editEndDate.setText(date);

                    String startDateDaily = item.getStartDateDaily();
                    if (startDateDaily == null) {
                        listener.onChangeForm(true);
                        checkSubmitStatus();
                        return;
                    }
                    String endDateDaily = formattedDate;

                    if (!Util.checkDates(startDateDaily, endDateDaily)) {
                        Toast.makeText(context, "Cannot select date less than Start Date!", Toast.LENGTH_SHORT).show();
                        editEndDate.setText("");
                        item.setEndDateDaily(null);
                        listener.onChangeForm(true);
                        checkSubmitStatus();
                        return;
                    }

                    item.setEndDateDaily(formattedDate);

                    int days = (int) Util.getDaysBetweenDates(startDateDaily, endDateDaily);
                    int days1 = days * Integer.parseInt(item.getDailyPlafond());
                    editClaimed.setText(String.valueOf(days1));
                    editEndDate.setText(date);
                    listener.onChangeForm(true);
                    checkSubmitStatus();
                } else {
                    String startDateDaily = item.getStartDateDaily();
                    String endDateDaily = item.getEndDateDaily();

                    // With both dates set, an invalid new end clears only the field, so the stored
                    // end keeps its earlier value. A valid end is stored and claimed is
                    // recalculated as days times plafond.
                    if (!Util.checkDates(startDateDaily, formattedDate)) {
                        Toast.makeText(context, "Cannot select date less than Start Date!", Toast.LENGTH_SHORT).show();
                        editEndDate.setText("");
                        listener.onChangeForm(true);
                        checkSubmitStatus();
                    } else {
                        item.setEndDateDaily(formattedDate);

                        int days = (int) Util.getDaysBetweenDates(startDateDaily, formattedDate);
                        int days1 = days * Integer.parseInt(item.getDailyPlafond());
                        editClaimed.setText(String.valueOf(days1));
                        editEndDate.setText(date);
                        listener.onChangeForm(true);
                        checkSubmitStatus();
                    }
                }
            };

            // Both pickers are built on every bind, even on pages that never show them.
            final MaterialDatePicker<Long> endDatePicker = endDatePickerBuilder.build();
            endDatePicker.addOnPositiveButtonClickListener(listener2);

            // add on listener in start date edittext
            if (type_page.equalsIgnoreCase("create")) {
                // Pickers and attachment choosers are wired only on the create page. The cast
                // requires the adapter's context to be an AppCompatActivity. The isAdded check
                // stops a double tap from showing the same picker twice.
                editStartDate.setOnClickListener(v -> {
                    if (!startDatePicker.isAdded())
                        startDatePicker.show(((AppCompatActivity) context).getSupportFragmentManager(), "DATE_PICKER");
                });

                // add on listener in end date edittext
                editEndDate.setOnClickListener(v -> {
                    if (!endDatePicker.isAdded())
                        endDatePicker.show(((AppCompatActivity) context).getSupportFragmentManager(), "DATE_PICKER");
                });

                // Both choices pass this row's position to the listener, and setFile expects a
                // position of the same kind.
                pickImageView.setOnClickListener(v -> {
                    new AlertDialog.Builder(context)
                            .setTitle("Choose Photo / Image")
                            .setPositiveButton("Camera", (dialog, which) -> {
                                if (listener != null) {
                                    listener.onRequestCamera(position);
                                }
                            })
                            .setNegativeButton("Gallery", (dialog, which) -> {
                                if (listener != null) {
                                    listener.onRequestGallery(position);
                                }
                            })
                            .create()
                            .show();

                });

                pickPdfView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onRequestPdf(position);
                    }
                });
            }

            // On the create page, the plafond is taken from the trip on every bind, replacing any
            // value in the item.
            if (type_page.equalsIgnoreCase("create")) {
                item.setDailyPlafond(businessTrip.getDailyPlafond());
            }
            // The plafond is shown on the create page, or on detail, approval and history pages
            // when both dates are present. In every other case the item's plafond is stored as
            // "0", so a detail row without an end date gets plafond "0".
            String finalPlafond = "0";
            if (type_page.equalsIgnoreCase("create") && item.getDailyPlafond() != null) {
                editPlafond.setText(item.getDailyPlafond());
                finalPlafond = item.getDailyPlafond();
            } else if (!TextUtils.isEmpty(item.getStartDateDaily()) && !TextUtils.isEmpty(item.getEndDateDaily()) &&
                    type_page.equalsIgnoreCase("detail") && item.getDailyPlafond() != null) {
                editPlafond.setText(item.getDailyPlafond());
                finalPlafond = item.getDailyPlafond();
            } else if (!TextUtils.isEmpty(item.getStartDateDaily()) && !TextUtils.isEmpty(item.getEndDateDaily()) &&
                    type_page.equalsIgnoreCase("approval") && item.getDailyPlafond() != null) {
                editPlafond.setText(item.getDailyPlafond());
                finalPlafond = item.getDailyPlafond();
            } else if (!TextUtils.isEmpty(item.getStartDateDaily()) && !TextUtils.isEmpty(item.getEndDateDaily()) &&
                    type_page.equalsIgnoreCase("history") && item.getDailyPlafond() != null) {
                editPlafond.setText(item.getDailyPlafond());
                finalPlafond = item.getDailyPlafond();
            }
            item.setDailyPlafond(finalPlafond);

            if (item.getNominalDaily() != null) {
                item.setNominalDaily(item.getNominalDaily());
            }

            // Watches the claimed amount. When Util.setMaxValueEditText returns "-1", the item's
            // nominal and claimed values are cleared and true is reported to
            // notifyActivityOfStatusChange. Otherwise the trimmed text is stored in both fields
            // (empty becomes null) and false is reported. Submit status and both totals are then
            // recalculated.
            NumberTextWatcher.TextWatcherListener watcherClaimed = new NumberTextWatcher.TextWatcherListener() {
                public void onChange(CharSequence s) {
                    if (Util.setMaxValueEditText(editClaimed).equals("-1")) {
                        item.setNominalDaily(null);
                        item.setDaily(null);
                        listener.notifyActivityOfStatusChange(true);
                    } else {
                        try {
                            listener.onChangeForm(true);
                            if (s.toString().equals("")) {
                                item.setNominalDaily(null);
                                item.setDaily(null);
                            } else {
                                item.setNominalDaily(s.toString().trim());
                                item.setDaily(s.toString().trim());
                            }
                        } catch (NumberFormatException ex) {
                            System.out.println("error");
                        }
                        listener.notifyActivityOfStatusChange(false);
                    }
                    checkSubmitStatus();
                    changeItemAmount();
                    changeItemAmountApproved();
                }

                @Override
                public void onAfterChange() {

                }

            };

            editClaimed.addTextChangedListener(new NumberTextWatcher(editClaimed, watcherClaimed));

            // Watches the approved amount. When Util.setMaxValueEditText returns "-1", the item's
            // approved value becomes "-1", which makes checkCanApproveStatus report true, and the
            // approved total is not reported.
            NumberTextWatcher.TextWatcherListener watcherApproved = new NumberTextWatcher.TextWatcherListener() {
                public void onChange(CharSequence s) {
                    if (Util.setMaxValueEditText(editApproved).equals("-1")) {
                        item.setDailyApproved("-1");
                    } else {
                        try {
                            // The first change after onBindViewHolder sets isSetInitialText is
                            // skipped, so filling the field does not mark the form changed.
                            if (isSetInitialText) {
                                isSetInitialText = false;
                            } else {
                                listener.onChangeForm(true);
                                if (s.toString().equals("")) {
                                    item.setDailyApproved(null);
                                } else {
                                    item.setDailyApproved(s.toString().trim());
                                }
                            }
                        } catch (NumberFormatException e) {
                        }
                        changeItemAmountApproved();
                    }

                    // Runs on every approved-amount change, after the value has been stored.
                    checkCanApproveStatus();
                    checkSubmitStatus();
                    changeItemAmount();
                }

                @Override
                public void onAfterChange() {

                }

            };

            editApproved.addTextChangedListener(new NumberTextWatcher(editApproved, watcherApproved));
            // Both notes get a watcher that writes back into the same item.
            textWatcherEditText(editNote, item);

            textWatcherEditText(editNoteApproval, item);

            // Releases the attachment the same way deleteFile does, then rebinds every row so the
            // chooser comes back.
            btnDeleteAttachment.setOnClickListener(v -> {
                deleteFile(item);
                notifyDataSetChanged();
            });

            // A server PDF wins over a local one. A local PDF needs type "pdf" and is turned into
            // a URI by Util.getPdfUri; with neither, the tap does nothing.
            pdfAttachment.setOnClickListener(v -> {
                Uri uri;
                if (item.getFileStruk() != null && Util.isPdf(item.getFileStruk())) {
                    uri = Uri.parse(Config.getBaseUrl() + "/" + item.getFileStruk());
                } else {
                    if (item.getAttachmentFile() != null && item.getAttachmentType().equals("pdf")) {
                        uri = Util.getPdfUri(context, item.getAttachmentFile());
                    } else {
                        // no pdf attachment
                        return;
                    }
                }

                openPdf(uri);
            });

            imgAttachment.setOnClickListener(view -> {
                // The image tap opens the detail screen only if this row's load flag is true. A
                // failed load blocks only its own row.
                if (isSuccessLoadImg) {
                    Intent intent;
                    if (item.getFileStruk() != null && Util.isImage(item.getFileStruk())) {
                        intent = new Intent(context, ImageDetailActivity.class);
                        intent.putExtra("imgUrlDetail", Config.getBaseUrl() + "/" + item.getFileStruk());
                    } else {
                        if (item.getAttachmentFile() != null && item.getAttachmentType().equals("image")) {
                            intent = new Intent(context, ImageDetailActivity.class);
                            intent.putExtra("imgUrlDetailFile", item.getAttachmentFile());
                        } else {
                            return;
                        }
                    }

                    context.startActivity(intent);
                }
            });

            // onBindViewHolder runs the attachment block after click. That block replaces this
            // text with the last path segment or local file name whenever it shows a PDF.
            pdfAttachment.setText(item.getFileStruk());

            // In detail mode, fields are locked. On the approval page, the approved field stays
            // editable only when a claimed amount exists. In dark mode, fields are made
            // non-focusable but stay enabled with a grey background, instead of being disabled.
            if (MODE == TYPE_DETAIL_CETAIL) {
                btnDeleteAttachment.setVisibility(View.GONE);

                if (type_page.equalsIgnoreCase("approval")) {
                    if (item.getDaily() == null) {
                        if (Util.isDarkMode(context)) {
                            editApproved.setFocusable(false);
                            editApproved.setEnabled(true);
                            editApproved.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                        } else {
                            editApproved.setEnabled(false);
                        }
                    } else {
                        editApproved.setEnabled(item.getDaily() != null);
                        layoutApproved.setHint(Util.modifyTextWithRequiredSymbol((String) layoutApproved.getHint()));
                    }

                    if (item.getStartDateDaily() == null || item.getEndDateDaily() == null) {
                        if (Util.isDarkMode(context)) {
                            editNoteApproval.setFocusable(false);
                            editNoteApproval.setEnabled(true);
                            editNoteApproval.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                        }
                    }
                    // This runs after the dark-mode block. If both dates are missing, the
                    // note-approval field ends up disabled in either theme; if either date is
                    // present, it is enabled.
                    editNoteApproval.setEnabled(item.getStartDateDaily() != null || item.getEndDateDaily() != null);
                }

                // In dark mode the whole row is styled by Util.setViewDarkMode. In light mode, the
                // date, plafond, claimed and note fields are disabled.
                if (Util.isDarkMode(context)) {
                    Util.setViewDarkMode(context, layoutItem, true);
                } else {
                    if (MODE == TYPE_DETAIL_CETAIL) {
                        editStartDate.setEnabled(false);
                        editEndDate.setEnabled(false);
                        editPlafond.setEnabled(false);
                        editClaimed.setEnabled(false);
                        editNote.setEnabled(false);
                    }
                }
            }

            // Outside the approval page in dark mode, the plafond, approved and note-approval
            // fields are made non-focusable and grey instead of disabled.
            if (!type_page.equalsIgnoreCase("approval")) {
                if (Util.isDarkMode(context)) {
                    editPlafond.setFocusable(false);
                    editPlafond.setEnabled(true);
                    editPlafond.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));

                    editApproved.setFocusable(false);
                    editApproved.setEnabled(true);
                    editApproved.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));

                    editNoteApproval.setFocusable(false);
                    editNoteApproval.setEnabled(true);
                    editNoteApproval.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                }
            }

            // Runs last, so disabled fields are greyed based on the enabled states set above.
            checkDisabledItem((ViewGroup) layoutItem);
        }

        /**
         * Asks an external app to view the URI as application/pdf, with read permission on the
         * URI. Any failure, such as no installed PDF viewer, is printed and ignored.
         */
        void openPdf(Uri uri) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "application/pdf");

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every callback runs on the thread that raised it: a text change, a click or a bind.
     */
    public interface OnItemClickListener {
        void onClickDaily(Daily item);

        void onClickDelete(Daily item, int position);

        void onRequestCamera(int position);

        void onRequestGallery(int position);

        void onRequestPdf(int position);

        /**
         * Every call in this class passes true.
         */
        void onChangeForm(boolean isChanged);

        void onItemCountChanged(int itemCount);

        /**
         * Receives 0 unless the mode is TYPE_CLAIM.
         */
        void onTotalAmountChanged(int totalAmount);

        void onTotalAmountChangedApproved(int totalAmount);

        void onSubmitStatusChange(boolean canSubmit);

        /**
         * Called both by checkCanApproveStatus and by the claimed-amount watcher, so the most
         * recent caller's value is the one that holds.
         */
        void notifyActivityOfStatusChange(boolean canApprove);
    }
}
