/*
 * Drives a RecyclerView list of accommodation claim rows, each backed by an Accomodations object
 * in a list shared with the caller. onBindViewHolder fills a row from its model and calls the
 * holder's click method. That method builds the date picker and attaches text watchers and tap
 * handlers that write user edits straight back into the model. After edits the adapter recomputes
 * the claimed and approved totals and the submit and approve states, and reports them through
 * OnItemClickListener. The same listener receives item-count changes and camera, gallery, pdf,
 * history and delete requests. MODE and the page type string decide which fields are editable;
 * file picks come back through setFile.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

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
import id.co.gardetix.emhrmobile.models.Accomodations;
import id.co.gardetix.emhrmobile.models.BusinessTrip;
import id.co.gardetix.emhrmobile.models.BusinessTripClaimParamData;
import id.co.gardetix.emhrmobile.models.TransportationType;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.NumberTextWatcher;
import id.co.gardetix.emhrmobile.utils.Util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public class ClaimAccomodationAdapter extends RecyclerView.Adapter<ClaimAccomodationAdapter.ViewHolder>  {

    /**
     * Value of MODE for rows the user fills in. It enables the type-pick handler, the row delete
     * button and the claimed-amount total.
     */
    public static int TYPE_CLAIM =1;
    /**
     * Value of MODE for read-only and approval views. Here click() hides the attachment delete
     * button and disables or greys the claim fields.
     */
    public static int TYPE_DETAIL_CETAIL=2;

    /**
     * The caller's list, edited in place by the watchers, addItem, deleteItem and setFile.
     * getItems hands back this same instance.
     */
    private final List<Accomodations> items;
    private final Context context;
    private final OnItemClickListener listener;
    private final int MODE;
    /**
     * Last type picked from any row's dropdown. It is shared by all rows and read only inside the
     * pick handler.
     */
    private TransportationType selectedAccomodations;
    /**
     * Type names shown in each row's dropdown, in the order of the claim parameter data.
     */
    private final ArrayList<String> transportationType;
    /**
     * Holds the same names as transportationType in the same order. An index found here by name
     * therefore also indexes the display list.
     */
    private final ArrayList<String> transportationTypeIds;
    /**
     * Type objects whose positions line up with the dropdown entries. The pick handler reads them
     * by dropdown position.
     */
    private List<TransportationType> transportations;
    private String transportationTypeId;

    private final BusinessTrip businessTrip;
    private final String type_page;
    private boolean isSuccessLoadImg;
    /**
     * One-shot flag shared by every row. It is set just before a starting approved amount is put
     * into a field. The next approved or approval-note watcher call clears it and does not record
     * that change as a user edit.
     */
    private boolean isSetInitialText;

    /**
     * Last totals sent to the listener. Each change recomputes them from scratch over all rows
     * rather than adjusting them.
     */
    int total=0;
    int total_approved=0;

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Accomodations accomodations = items.get(position);
        // Keeps this holder out of RecyclerView's recycle pool; click() attaches watchers tied to
        // this row's model on every bind.
        holder.setIsRecyclable(false);
        // Must run before the field values are set below. The watchers it attaches are then
        // already active when setText fires, and they see the isSetInitialText flag.
        holder.click(accomodations,listener, position);

        // Only the create page keeps the description field's end icon.
        if (!type_page.equalsIgnoreCase("create"))
            holder.layoutAccomodationDesc.setEndIconVisible(false);

        // Read as (only row) OR (not claim mode). A single row in claim mode hides delete, and two
        // rows in claim mode show it on both. Any other mode hides it on every row.
        if (position == 0 && items.size() == 1 || MODE != TYPE_CLAIM) {
            holder.btnDelete.setVisibility(View.GONE);
        } else {
            holder.btnDelete.setVisibility(View.VISIBLE);
        }

        // Titles are 1-based, so position 0 shows "Item 1".
        holder.txtTitle.setText("Item "+(position+1));

        // Built on each bind from the shared name list. The field accepts no typing, so a value
        // can only come from the dropdown.
        final ArrayAdapter arrayAdapter = new ArrayAdapter<>
                (context, R.layout.dropdown_menu_popup_item, transportationType);
        holder.editDescription.setAdapter(arrayAdapter);
        holder.editDescription.setInputType(InputType.TYPE_NULL);

        // Limit the length of the note fields
        Util.setMaxLengthEditText(holder.editAccomodationNote);
        Util.textWatcherEdittext(holder.editAccomodationNote);

        Util.setMaxLengthEditText(holder.editNoteApproval);
        Util.textWatcherEdittext(holder.editNoteApproval);



        // A pick writes the type id, the name and a copy of the chosen type (id, name, attachment
        // flag) into this row's model. It then rechecks the submit state, because the type's
        // attachment flag changes that rule.
        if (MODE == TYPE_CLAIM) {
            holder.editDescription.setOnItemClickListener((parent, view, position1, id) -> {
                selectedAccomodations = transportations.get(position1);
                transportationTypeId = selectedAccomodations.getId();
                accomodations.setTrainingTransportationTypeId(transportationTypeId);
                accomodations.setTrainingTransportationName(selectedAccomodations.getName());
                accomodations.setTypeForm(selectedAccomodations.getName());

                TransportationType transportationType = new TransportationType();
                transportationType.setId(selectedAccomodations.getId());
                transportationType.setName(selectedAccomodations.getName());
                transportationType.setAttachment(selectedAccomodations.isAttachment());
                accomodations.setTransportationType(transportationType);
                listener.onChangeForm(true);
                checkSubmitStatus();
            });
        }

        // A bound row with a local attachment reports a change; other rows leave the state as is.
        if (accomodations.getAttachmentFile() != null) {
            listener.onChangeForm(true);
        }
        // Three display cases in priority order: a server file path, then an existing local file,
        // then nothing attached.
        if (accomodations.getFileStruk() != null) {

            holder.chooseFileLayout.setVisibility(View.GONE);
            holder.attachmentLayout.setVisibility(View.VISIBLE);
            if (Util.isImage(accomodations.getFileStruk())) {
                holder.imgAttachment.setVisibility(View.VISIBLE);
                holder.pdfAttachment.setVisibility(View.GONE);

                // A server file path is relative and gets the base URL plus a "/" in front. The
                // load result is stored in this row's holder and gates its image tap handler.
                Picasso.get().load(Config.getBaseUrl() + "/" + accomodations.getFileStruk())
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

            } else if (Util.isPdf(accomodations.getFileStruk())) {
                holder.imgAttachment.setVisibility(View.GONE);
                holder.pdfAttachment.setVisibility(View.VISIBLE);

                // Shows only the last path segment, e.g. "files/claims/receipt.pdf" becomes
                // "receipt.pdf".
                String[] splitArray = accomodations.getFileStruk().split("/");
                String lastWord = splitArray[splitArray.length - 1];
                holder.pdfAttachment.setText(lastWord);
            }
        } else if (accomodations.getAttachmentFile() != null && accomodations.getAttachmentFile().exists()) {
            // A local file counts as loaded without waiting for Picasso, so its image tap handler
            // works at once.
            holder.isSuccessLoadImg = true;
            holder.chooseFileLayout.setVisibility(View.GONE);
            holder.attachmentLayout.setVisibility(View.VISIBLE);


            if (accomodations.getAttachmentType().equals("image")) {
                holder.imgAttachment.setVisibility(View.VISIBLE);
                holder.pdfAttachment.setVisibility(View.GONE);
                Picasso.get()
                        .load(accomodations.getAttachmentFile())
                        .into(holder.imgAttachment);
            } else if (accomodations.getAttachmentType().equals("pdf")) {
                holder.imgAttachment.setVisibility(View.GONE);
                holder.pdfAttachment.setVisibility(View.VISIBLE);
                holder.pdfAttachment.setText(accomodations.getAttachmentFile().getName());
            }

        } else {
            // With no attachment, non-create pages say so and hide the picker. Only the create
            // page offers the picker.
            if (!type_page.equalsIgnoreCase("create")) {
                holder.textNoAttachement.setVisibility(View.VISIBLE);
                holder.chooseFileLayout.setVisibility(View.GONE);
            } else {
                holder.textNoAttachement.setVisibility(View.GONE);
                holder.chooseFileLayout.setVisibility(View.VISIBLE);
            }

            holder.attachmentLayout.setVisibility(View.GONE);
            // Resource 0 clears any image left in the view from an earlier bind.
            holder.imgAttachment.setImageResource(0);
            holder.imgAttachment.setVisibility(View.GONE);
            holder.pdfAttachment.setVisibility(View.GONE);
        }

        // The approved field is filled only when a claimed amount exists.
        if (!TextUtils.isEmpty(accomodations.getNominal())) {
            holder.editClaimed.setText(accomodations.getNominal());
            if (!type_page.equals("create")) {
                // On detail and history pages, a first approval entry without a claim note shows 0
                // approved. Otherwise the stored approved amount is shown when present.
                if (type_page.equals("detail") || type_page.equalsIgnoreCase("history")) {
                    if (businessTrip.getHistoryApproval() != null && businessTrip.getHistoryApproval().size() != 0) {
                        if (businessTrip.getHistoryApproval().get(0).getNoteClaim() == null) {
                            //approved
                            holder.editApproved.setText("0");
                        } else {
                            if (!TextUtils.isEmpty(accomodations.getNominalApproved())) {
                                //approved
                                holder.editApproved.setText(accomodations.getNominalApproved());
                            }
                        }
                    }
                } else {
                    // Any other non-create page takes this branch. The setText below is a starting
                    // value, so the flag stops the approved watcher from storing it as a user
                    // edit.
                    isSetInitialText = true;
                    // With no approved amount or no amount history, the approved amount defaults
                    // to the claimed one and is written back to the model. For example, claimed
                    // 150000 gives approved 150000.
                    if (TextUtils.isEmpty(accomodations.getNominalApproved()) || accomodations.getHistoryAmounts() == null || accomodations.getHistoryAmounts().size() == 0) {
                        //approved
                        accomodations.setNominalApproved(accomodations.getNominal());
                        holder.editApproved.setText(accomodations.getNominal());
                    } else {
                        //approved
                        holder.editApproved.setText(accomodations.getNominalApproved());
                    }

                }
            } else {
                // On the create page an approved amount is shown only when the bill status is 3.
                if (businessTrip.getStatusActualBill() != null && businessTrip.getStatusActualBill() == 3) {
                    if (!TextUtils.isEmpty(accomodations.getNominalApproved())) {
                        //approved
                        holder.editApproved.setText(accomodations.getNominalApproved());
                    }
                }
            }
        }

        // Preselects the stored type by matching its name. A name missing from the list leaves the
        // field empty.
        if (accomodations.getTransportationType() != null) {
            if (accomodations.getTransportationType().getName() != null) {
                String target = accomodations.getTransportationType().getName();
                if (target != null && transportationTypeIds.contains(target)) {
                    int i = transportationTypeIds.indexOf(target);
                    // Passing false sets the text without filtering, so the dropdown does not pop
                    // open on bind.
                    holder.editDescription.setText(transportationType.get(i), false);
                    holder.editDescription.clearFocus();
                }
            }
        }

        if (accomodations.getNote() != null) {
            holder.editAccomodationNote.setText(accomodations.getNote());
        }

        if (accomodations.getNoteApproval() != null) {
            holder.editNoteApproval.setText(accomodations.getNoteApproval());
        }

        // Removal is left to the listener; the adapter's own removal path is deleteItem.
        holder.btnDelete.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClickDelete(accomodations, position);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_claim_accomodation, parent, false);
        // Forces full width and content height on the inflated row, whatever the layout's root
        // params say.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    /**
     * MODE and type_page stay fixed for the adapter's life. type_page is compared with "create",
     * "detail", "history" and "approval".
     */
    public ClaimAccomodationAdapter(Context context, BusinessTrip businessTrip, List<Accomodations> items, BusinessTripClaimParamData businessTripClaimParamData, int MODE, String type_page, OnItemClickListener listener) {
        transportationType = new ArrayList<>();
        transportationTypeIds = new ArrayList<>();
        transportations = new ArrayList<>();
        transportationTypeId = null;
        this.context = context;
        this.businessTrip = businessTrip;
        this.items = items;
        this.type_page = type_page;
        this.listener = listener;
        this.MODE = MODE;

        // Both name lists are filled in the same pass, so their indexes match. With no types the
        // dropdown is empty.
        if (businessTripClaimParamData.getTransportationType() != null) {
            for (TransportationType transportationType : businessTripClaimParamData.getTransportationType()) {
                this.transportations = businessTripClaimParamData.getTransportationType();
                this.transportationType.add(transportationType.getName());
                this.transportationTypeIds.add(transportationType.getName());
            }
        }
        // Reports the starting row count once. Approval pages also get an initial submit state
        // before any edit.
        changeItemNum();
        if (type_page.equalsIgnoreCase("approval")) {
            checkSubmitStatus();
        }

    }

    /**
     * Sums claimed amounts as plain integers, and only in claim mode. Null or unparsable values
     * are skipped, e.g. "100000", null and "abc" give 100000. Outside claim mode the listener gets
     * 0.
     */
    private void changeItemAmount() {
        total = 0;
        for (Accomodations accomodations : items) {
            try {
                if (MODE == TYPE_CLAIM && accomodations.getNominal() != null) {
                    int accomodationAmount = Integer.parseInt(accomodations.getNominal());
                    total += accomodationAmount;
                }
            } catch (NumberFormatException ignored) {

            }

        }
        if (listener != null) {
            listener.onTotalAmountChanged(total);
        }
    }

    /**
     * Sums each row's approved count value the same way, skipping null or unparsable entries, in
     * every mode.
     */
    private void changeItemAmountApproved() {
        total_approved = 0;
        for (Accomodations accomodations : items) {
            try {
                if (accomodations.getNominalApprovedCount() != null) {
                    int accomodationAmount = Integer.parseInt(accomodations.getNominalApprovedCount());
                    total_approved += accomodationAmount;
                }
            } catch (NumberFormatException ignored) {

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
     * Reports true as soon as any row's approved amount holds the "-1" marker set by the approved
     * watcher; otherwise reports false.
     */
    private void checkCanApproveStatus() {

        for (Accomodations accomodations : items) {

            if (Objects.equals(accomodations.getNominalApproved(), "-1")) {
                if (listener != null) {
                    listener.notifyActivityOfStatusChange(true);
                }
                return;
            }
        }
        if (listener != null) {
            listener.notifyActivityOfStatusChange(false);
        }
    }

    /**
     * Reports false at the first row that lacks a date, a type id or a claimed amount. It also
     * reports false for a row whose type needs an attachment but has neither a server path nor a
     * local file. True is reported only when every row passes, so an empty list reports true.
     */
    private void checkSubmitStatus() {

        for (Accomodations accomodations : items) {
            if ((accomodations.getDate() == null || accomodations.getDate().equals("")) || (accomodations.getTransportationType() == null || accomodations.getTransportationType().getId() == null || accomodations.getTransportationType().getId().equals("")) || (accomodations.getNominal() == null || accomodations.getNominal().equals(""))) {
                if (listener != null) {
                    listener.onSubmitStatusChange(false);
                }
                return;
            } else if (accomodations.getTransportationType().isAttachment()) {
                if (accomodations.getFileStruk() == null) {
                    if (accomodations.getAttachmentFile() == null) {
                        if (listener != null) {
                            listener.onSubmitStatusChange(false);
                        }
                        return;
                    }
                }
            }
        }

        if (listener != null) {
            listener.onSubmitStatusChange(true);
        }
    }

    /**
     * Deletes a local attachment from disk only when it is an image; a local pdf is just detached.
     * The server path is cleared only for bill status 3 or 4. On other statuses a server
     * attachment stays and is shown again on the next bind.
     */
    private void deleteFile(Accomodations accomodations) {
        if (accomodations != null) {
            if (accomodations.getAttachmentFile() != null && accomodations.getAttachmentFile().exists()) {
                if (accomodations.getAttachmentType().equals("image")) {
                    //noinspection ResultOfMethodCallIgnored
                    accomodations.getAttachmentFile().delete();
                }
            }
            accomodations.setAttachmentType(null);
            accomodations.setAttachmentFile(null);
            if (businessTrip.getStatusActualBill() != null && ((businessTrip.getStatusActualBill() == 3 || businessTrip.getStatusActualBill() == 4))) {
                accomodations.setFileStruk( null);
            }
        }
    }

    /**
     * Both note fields share this watcher and tell each other apart by view id. Each change also
     * recomputes the submit state and both totals.
     */
    private void textWatcherEditText(TextInputEditText editText, Accomodations item){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editText.getId() == R.id.edit_accomodation_note) {
                    listener.onChangeForm(true);
                    item.setNote(s.toString().trim());
                } else if (editText.getId() == R.id.edit_note_approval) {
                    try {
                        // A pending starting-value flag is consumed here without storing the text.
                        // Whichever of the two flag-checking watchers fires first after the flag
                        // is set skips one change.
                        if (isSetInitialText) {
                            isSetInitialText = false;
                        } else {
                            listener.onChangeForm(true);
                            // Empty text is stored as null rather than as an empty string.
                            if (s.toString().equals("")) {
                                item.setNoteApproval(null);
                            } else {
                                item.setNoteApproval(s.toString().trim());
                            }
                        }
                    } catch (NumberFormatException ignored) {

                    }
                }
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
     * Appends an empty model at the end and rebinds every row. This is needed because titles and
     * delete-button visibility depend on the row count.
     */
    public void addItem() {
        items.add(items.size(), new Accomodations());
        notifyDataSetChanged();
        changeItemNum();
    }

    /**
     * Positions at or past the end are ignored. The row's attachment goes through deleteFile
     * before removal. All rows are then rebound so the titles renumber.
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
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the live list the adapter edits, not a copy.
     */
    public List<Accomodations> getItems() {
        return items;
    }

    /**
     * Replaces a row's attachment. The old one goes through deleteFile first. The new file and its
     * type ("image" or "pdf", as the bind code reads it) are then stored, and all rows are rebound
     * to show it.
     */
    public void setFile(int selectedPosition, File attachmentFile, String type) {
        Accomodations item = items.get(selectedPosition);
        if (item != null) {
            deleteFile(item);
            item.setAttachmentFile(attachmentFile);
            item.setAttachmentType(type);

            notifyDataSetChanged();
        }
    }

    /**
     * Callbacks through which rows report edits, totals and submit state. Rows also hand off
     * camera, gallery, pdf, history and delete requests by position.
     */
    public interface OnItemClickListener {
        void onItemCountChanged(int itemCount);
        void onChangeForm(boolean formStatus);
        void onTotalAmountChanged(int totalAmount);
        void onTotalAmountChangedApproved(int total);
        void onSubmitStatusChange(boolean submitStatus);
        void onClickHistory(Accomodations item);
        void notifyActivityOfStatusChange(boolean status);
        void onRequestCamera(int position);
        void onRequestGallery(int position);
        void onRequestPdf(int position);
        void onClickDelete(Accomodations parkingList, int position);
    }

    /**
     * An inner class, so its handlers can read the adapter's context, MODE, type_page and
     * businessTrip and call its check and total methods.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_item)
        View layoutItem;

        @BindView(R.id.txt_title)
        TextView txtTitle;

        @BindView(R.id.btn_delete)
        ImageButton btnDelete;

        @BindView(R.id.edit_accomodation_date)
        TextInputEditText editDate;

        @BindView(R.id.layout_accomodation_date)
        TextInputLayout layoutDate;

        @BindView(R.id.edit_accomodation_desc)
        AutoCompleteTextView editDescription;

        @BindView(R.id.layout_accomodation_desc)
        TextInputLayout layoutAccomodationDesc;

        @BindView(R.id.edit_accomodation_claimed)
        TextInputEditText editClaimed;

        @BindView(R.id.layout_accomodation_claimed)
        TextInputLayout layoutClaimed;

        @BindView(R.id.edit_accomodation_approved)
        TextInputEditText editApproved;

        @BindView(R.id.layout_accomodation_approved)
        TextInputLayout layoutApproved;

        @BindView(R.id.edit_note_approval)
        TextInputEditText editNoteApproval;

        @BindView(R.id.edit_accomodation_note)
        TextInputEditText editAccomodationNote;

        @BindView(R.id.pick_pdf)
        View pickPdfView;

        @BindView(R.id.pick_image)
        View pickImageView;

        @BindView(R.id.pdf_attachment)
        TextView pdfAttachment;

        @BindView(R.id.img_attachment)
        ImageView imgAttachment;

        @BindView(R.id.btn_delete_attachment)
        ImageButton btnDeleteAttachment;

        @BindView(R.id.attachment_layout)
        View attachmentLayout;

        @BindView(R.id.choose_file_layout)
        View chooseFileLayout;

        @BindView(R.id.text_receipt_transaction)
        TextView textReceipt;

        @BindView(R.id.text_no_attachment)
        TextView textNoAttachement;

        @BindView(R.id.text_history)
        TextView textHistory;

        /**
         * Set by this row's image load callbacks and read by its image tap handler.
         */
        boolean isSuccessLoadImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Fills the @BindView fields through the generated binding; every bound field is
            // non-null afterwards.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Called on every bind. It wires the date picker, field watchers and tap handlers to this
         * row's model, then sets which fields are enabled based on mode and theme.
         */
        public void click(Accomodations item, OnItemClickListener listener, final int position) {

            MaterialDatePicker.Builder<Long> datePickerBuilder = MaterialDatePicker.Builder.datePicker();
            datePickerBuilder.setTitleText("Select Business Trip Date");

            Calendar calendar = Calendar.getInstance();
            // Calendar Constraint
            CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();

            // Trip start and end come as yyyy-MM-dd and parse to local midnight. Adding the zone's
            // raw offset turns that into the UTC midnight the picker uses. At UTC+7, local
            // midnight is 17:00 UTC the previous day, and adding 7 hours gives 00:00 UTC of the
            // same day.
            Calendar c = Util.dateStringToCalendar(businessTrip.getTanggalKegiatanStart(), "yyyy-MM-dd");
            long dateStart = c.getTimeInMillis() + c.getTimeZone().getRawOffset();
            Calendar c1 = Util.dateStringToCalendar(businessTrip.getTanggalKegiatanEnd(), "yyyy-MM-dd");
            long dateEnd = c1.getTimeInMillis() + c1.getTimeZone().getRawOffset();
            // Both bounds are inclusive and allOf needs both to pass, so only days from trip start
            // to trip end can be picked.
            CalendarConstraints.DateValidator dateValidatorMin = DateValidatorPointForward.from(dateStart);
            CalendarConstraints.DateValidator dateValidatorMax = DateValidatorPointBackward.before(dateEnd);

            List<CalendarConstraints.DateValidator> listValidators = new ArrayList<>();
            listValidators.add(dateValidatorMin);
            listValidators.add(dateValidatorMax);
            CalendarConstraints.DateValidator validator = CompositeDateValidator.allOf(listValidators);
            constraintsBuilder.setValidator(validator);

            // On API 26 and later the picker opens at the trip's start month. Substrings 0-4, 5-7
            // and from 8 on give the year, month and day of the yyyy-MM-dd text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ZonedDateTime time = ZonedDateTime.of(Integer.parseInt(businessTrip.getTanggalKegiatanStart().substring(0,4)), Integer.parseInt(businessTrip.getTanggalKegiatanStart().substring(5,7)), Integer.parseInt(businessTrip.getTanggalKegiatanStart().substring(8)), 0, 0, 0, 0, ZoneId.of("Asia/Jakarta"));
                constraintsBuilder.setOpenAt(time.toInstant().toEpochMilli());
            }
            datePickerBuilder.setCalendarConstraints(constraintsBuilder.build());

            String inputDateStr;
            final Calendar calendarDate;
            if (item.getDate() != null) {
                calendarDate = Util.dateStringToCalendar(item.getDate(), "yyyy-MM-dd");
                // An unparsable stored date returns here. The picker, watchers, tap handlers and
                // mode settings below are then never set up for this row.
                if (calendarDate == null) {
                    return;
                }

                Log.d("Time Receipt Date", "" + (calendarDate.getTimeInMillis() + calendarDate.getTimeZone().getRawOffset()) + "ms");
                // The selection is set on the builder before build(), so the picker opens with
                // this preselection.
                datePickerBuilder.setSelection((calendarDate.getTimeInMillis() + calendarDate.getTimeZone().getRawOffset()));

                // Shows the stored date as dd/MM/yyyy while the model keeps yyyy-MM-dd.
                inputDateStr = Util.transformDate(item.getDate(), "yyyy-MM-dd", "dd/MM/yyyy");
                editDate.setText(inputDateStr);
            } else {
                calendarDate = Calendar.getInstance();
            }
            //Now use this builder to construct a DatePicker
            final MaterialDatePicker datePicker = datePickerBuilder.build();

            // The history link is shown only for rows that have amount history.
            if (item.getHistoryAmounts() != null && item.getHistoryAmounts().size() > 0) {
                textHistory.setVisibility(View.VISIBLE);

                textHistory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        listener.onClickHistory(item);
                    }
                });
            }

            datePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener() {
                @Override
                public void onPositiveButtonClick(Object selection) {
                    // The picker returns UTC midnight and is read back in UTC, so the picked
                    // calendar day is kept in every zone.
                    calendarDate.setTimeInMillis((Long) selection);
                    SimpleDateFormat displayFormat = new SimpleDateFormat("dd/MM/yyyy", new Locale("id", "ID"));
                    displayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    String dateStr = displayFormat.format(calendarDate.getTime());

                    SimpleDateFormat postFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("id", "ID"));
                    postFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    String strSelect = postFormat.format(calendarDate.getTime());
                    // The model gets yyyy-MM-dd and the field gets dd/MM/yyyy, both formatted from
                    // the same UTC instant.
                    item.setDate(strSelect);

                    if (MODE == TYPE_CLAIM){
                        // In claim mode, each date pick marks the receipt label and the date, type
                        // and claimed hints as required.
                        textReceipt.setText(Util.modifyTextWithRequiredSymbol((String) textReceipt.getText()));
                        layoutDate.setHint(Util.modifyTextWithRequiredSymbol((String) layoutDate.getHint()));
                        layoutAccomodationDesc.setHint(Util.modifyTextWithRequiredSymbol((String) layoutAccomodationDesc.getHint()));
                        layoutClaimed.setHint(Util.modifyTextWithRequiredSymbol((String) layoutClaimed.getHint()));
                    }

                    editDate.setText(dateStr);
                    listener.onChangeForm(true);
                    checkSubmitStatus();
                }
            });

            // Only the create page opens the picker and the file choosers. On other pages these
            // views get no click handlers from here.
            if (type_page.equalsIgnoreCase("create")) {
                editDescription.setFocusable(false);

                editDate.setOnClickListener(v -> {
                    // The isAdded check keeps a second tap from showing the same dialog fragment
                    // twice. context must be an AppCompatActivity for the cast.
                    if (!datePicker.isAdded()) {
                        datePicker.show(((AppCompatActivity) context).getSupportFragmentManager(), "DATE_PICKER");
                    }
                });

                // Offers camera or gallery, and either choice passes this row's position to the
                // listener. setFile is the adapter's way to store the resulting file.
                pickImageView.setOnClickListener(v1 -> {
                    AlertDialog dialog = new AlertDialog.Builder(context)
                            .setTitle("Choose Photo / Image")
                            .setPositiveButton("Camera", (dialogInterface, i) -> {
                                if (listener != null) {
                                    listener.onRequestCamera(position);
                                }
                            })
                            .setNegativeButton("Gallery", (dialogInterface, i) -> {
                                if (listener != null) {
                                    listener.onRequestGallery(position);
                                }
                            })
                            .create();

                    dialog.show();
                });

                pickPdfView.setOnClickListener(v12 -> {
                    if (listener != null) {
                        listener.onRequestPdf(position);
                    }
                });
            }

            // A "-1" result from Util.setMaxValueEditText clears the claimed amount. Otherwise the
            // trimmed text is stored, or null when the text is empty. The totals and submit state
            // are recomputed either way.
            editClaimed.addTextChangedListener(new NumberTextWatcher(editClaimed, new NumberTextWatcher.TextWatcherListener() {
                @Override
                public void onChange(CharSequence s) {

                    if(Util.setMaxValueEditText(editClaimed).equals("-1")){
                        item.setNominal(null);
                    }else{
                        try {
                            listener.onChangeForm(true);
                            if (s.toString().equals("")) {
                                item.setNominal(null);
                            } else {
                                item.setNominal(s.toString().trim());
                            }
                        } catch (NumberFormatException ignored) {

                        }
                    }

                    checkSubmitStatus();
                    changeItemAmount();
                    changeItemAmountApproved();
                }

                @Override
                public void onAfterChange() {

                }
            }));


            // A "-1" result stores "-1" as the approved amount, which checkCanApproveStatus looks
            // for. In that case the approved total is not recomputed in this call.
            editApproved.addTextChangedListener(new NumberTextWatcher(editApproved, new NumberTextWatcher.TextWatcherListener() {
                @Override
                public void onChange(CharSequence s) {
                    if(Util.setMaxValueEditText(editApproved).equals("-1")){
                        item.setNominalApproved("-1");
                    }else{
                        try {
                            // Consumes the shared starting-value flag set in onBindViewHolder, so
                            // that setText is neither stored nor reported as an edit.
                            if (isSetInitialText){
                                isSetInitialText = false;
                            }else{
                                listener.onChangeForm(true);
                                if (s.toString().equals("")) {
                                    item.setNominalApproved(null);
                                } else {
                                    item.setNominalApproved(s.toString().trim());
                                }
                            }
                        } catch (NumberFormatException ignored) {

                        }
                        changeItemAmountApproved();
                    }


                    checkSubmitStatus();
                    changeItemAmount();
                    checkCanApproveStatus();
                }

                @Override
                public void onAfterChange() {

                }
            }));

            textWatcherEditText(editAccomodationNote,item);
            textWatcherEditText(editNoteApproval,item);


            // Removes the attachment via deleteFile and rebinds all rows, so the picker or the
            // no-attachment text reappears.
            btnDeleteAttachment.setOnClickListener(v -> {
                deleteFile(item);
                notifyDataSetChanged();
            });

            pdfAttachment.setOnClickListener(v -> {
                Uri uri;
                // A server pdf is opened by URL in preference to a local file. Local pdfs get
                // their Uri from Util.getPdfUri.
                if (item.getFileStruk() != null && Util.isPdf(item.getFileStruk())) {
                    uri = Uri.parse(Config.getBaseUrl() + "/" + item.getFileStruk());
                } else if (item.getAttachmentFile() != null && item.getAttachmentType().equals("pdf")) {
                    uri = Util.getPdfUri(context, item.getAttachmentFile());
                } else {
                    return;
                }
                openPdf(uri);
            });

            imgAttachment.setOnClickListener(v -> {
                // Uses this row's load flag, so only a failed load of this row's image blocks
                // this tap.
                if (isSuccessLoadImg) {
                    Intent intent;
                    // Server images go to the detail screen as a URL extra. Local ones go as the
                    // File itself under a different key.
                    if (item.getFileStruk() != null && Util.isImage(item.getFileStruk())) {
                        intent = new Intent(context, ImageDetailActivity.class);
                        intent.putExtra("imgUrlDetail", Config.getBaseUrl() + "/" + item.getFileStruk());
                    } else if (item.getAttachmentFile() != null && item.getAttachmentType().equals("image")) {
                        intent = new Intent(context, ImageDetailActivity.class);
                        intent.putExtra("imgUrlDetailFile", item.getAttachmentFile());
                    } else {
                        return;
                    }
                    context.startActivity(intent);
                }
            });

            // This runs before onBindViewHolder's attachment branch. For pdf attachments that
            // branch then replaces the text with the file name.
            pdfAttachment.setText(item.getFileStruk());
            //Disable items when MODE is 2
            if (MODE == TYPE_DETAIL_CETAIL) {
                // Read-only and approval views cannot remove attachments. A zero dropdown height
                // keeps the type list from opening.
                btnDeleteAttachment.setVisibility(View.GONE);

                editDescription.setDropDownHeight(0);
                if (type_page.equalsIgnoreCase("approval")) {

                    // In approval, the approved field is editable only when the row has a claimed
                    // amount, and its hint is then marked required. In dark mode a row without a
                    // claimed amount is greyed and made unfocusable.
                    if(item.getNominal() == null){
                        if (Util.isDarkMode(context))  {
                            editApproved.setFocusable(false);
                            editApproved.setEnabled(true);
                            editApproved.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                        }
                    }else {
                        editApproved.setEnabled(item.getNominal() != null);
                        layoutApproved.setHint(Util.modifyTextWithRequiredSymbol((String) layoutApproved.getHint()));
                    }

                    if(item.getDate() == null){
                        if (Util.isDarkMode(context))  {
                            editNoteApproval.setFocusable(false);
                            editNoteApproval.setEnabled(true);
                            editNoteApproval.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                        }
                    }
                    // Runs after the dark-mode branch above, so a row without a date ends with the
                    // approval note disabled in either theme.
                    editNoteApproval.setEnabled(item.getDate() != null);
                }

                // Dark mode restyles the whole row through Util. Light mode disables the claim
                // fields directly.
                if (Util.isDarkMode(context)) {
                    Util.setViewDarkMode(context, layoutItem, true);
                } else {
                    editDate.setEnabled(false);
                    editDescription.setDropDownHeight(0);
                    editDescription.setEnabled(false);
                    editClaimed.setEnabled(false);
                    editAccomodationNote.setEnabled(false);

                }
            }

            // Outside approval in dark mode, both approval fields are made unfocusable but stay
            // enabled, and are greyed by background colour instead.
            if (!type_page.equalsIgnoreCase("approval") && Util.isDarkMode(context)) {
                editApproved.setFocusable(false);
                editApproved.setEnabled(true);
                editApproved.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                editNoteApproval.setFocusable(false);
                editNoteApproval.setEnabled(true);
                editNoteApproval.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
            }

            // Runs last so it sees the final enabled state of every field.
            checkDisabledItem((ViewGroup) layoutItem);
        }

        /**
         * Walks the view tree depth first. Nested layouts are searched because the text fields sit
         * inside TextInputLayouts. Each disabled text field or dropdown gets the grey background.
         */
        public void checkDisabledItem(ViewGroup layout) {
            for (int i = 0; i < layout.getChildCount(); i++) {
                View child = layout.getChildAt(i);

                if (child instanceof ViewGroup) {
                    checkDisabledItem((ViewGroup) child);
                } else if (child instanceof TextInputEditText || child instanceof AutoCompleteTextView) {
                    if (!child.isEnabled()) {
                        child.setBackgroundColor(context.getResources().getColor(R.color.colorBackgroundGrey));
                    }
                }
            }
        }

        /**
         * The second setFlags replaces the first, so the intent carries only the read-permission
         * grant. A failure to start a viewer, such as no app handling pdf, is caught and printed.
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
}
