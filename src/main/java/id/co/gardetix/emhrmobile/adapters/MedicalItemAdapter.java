/*
 * Shows a claim's medical detail items as editable cards in a RecyclerView and keeps each
 * MedicalDetail in step with what the user types or picks. The constructor flattens the families
 * and medical types from MedicalParamsData into parallel lookup lists that every row uses for its
 * dropdowns. MODE is fixed at construction and decides which fields are editable, which are
 * required, and whether totals come from jumlah or nominalApprove. Row listeners write into the
 * item and then call back into the adapter, which recomputes the total, the submit flag and the
 * card style, and reports the first two through OnItemClickListener. File picking is handed to the
 * listener, and the chosen file comes back through setFile.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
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
import android.widget.Toast;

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
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.ImageDetailActivity;
import id.co.gardetix.emhrmobile.models.Medical;
import id.co.gardetix.emhrmobile.models.MedicalDetail;
import id.co.gardetix.emhrmobile.models.MedicalParamsData;
import id.co.gardetix.emhrmobile.models.MedicalType;
import id.co.gardetix.emhrmobile.models.Plafond;
import id.co.gardetix.emhrmobile.models.UserFamily;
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
import java.util.TimeZone;

public class MedicalItemAdapter extends RecyclerView.Adapter<MedicalItemAdapter.ViewHolder> {
    /**
     * Values for the mode argument, compared by value against MODE. TYPE_CREATE edits the claimed
     * fields. The other two show those fields read-only, and TYPE_APPROVAL can enable the approved
     * amount and note.
     */
    public static int TYPE_CREATE = 1;
    public static int TYPE_DETAIL = 2;
    public static int TYPE_APPROVAL = 3;

    /**
     * Set once in the constructor. The holder constructor reads it, which works because
     * RecyclerView only creates holders after the adapter exists.
     */
    private final int MODE;

    /**
     * Parallel lists: index i of relationships, relationshipIds and patients describes the same
     * family member, in the order getFamilies() returned them. Lookups by id use indexOf, so for a
     * repeated id the first match wins.
     */
    private final ArrayList<String> relationships = new ArrayList<>();
    private final ArrayList<Integer> relationshipIds = new ArrayList<>();
    private final ArrayList<String> patients = new ArrayList<>();
    /**
     * Parallel lists for medical types. medicalTypePlafonds holds the nominal of each type's first
     * plafond, or -1 when the type has none, and -1 hides the plafond field.
     */
    private final ArrayList<String> medicalTypes = new ArrayList<>();
    private final ArrayList<Integer> medicalTypeIds = new ArrayList<>();
    private final ArrayList<Integer> medicalTypePlafonds = new ArrayList<>();

    private final List<MedicalDetail> items;

    private final Context context;
    private final OnItemClickListener listener;
    private boolean isSuccessLoadImg;
    /**
     * Claim header, which may be null. Its status is compared with 1, 2 and 5 below to decide
     * which approved fields are editable and whether deleting a file also clears the stored file
     * name.
     */
    private final Medical medical;

    public MedicalItemAdapter(Context context, Medical models, List<MedicalDetail> items, MedicalParamsData parameter, int mode, OnItemClickListener listener) {
        this.context = context;
        this.medical = models;
        this.items = items;
        this.listener = listener;

        // Families and medical types are each optional. When one is null, its dropdown stays empty
        // and no stored id can match it.
        if (parameter.getFamilies() != null) {
            for (UserFamily family : parameter.getFamilies()) {
                relationships.add(family.getHubungan());
                relationshipIds.add(family.getId());
                patients.add(family.getNama());
            }
        }
        if (parameter.getMedicalType() != null) {
            for (MedicalType type : parameter.getMedicalType()) {
                medicalTypes.add(type.getName());
                medicalTypeIds.add(type.getId());
                if (type.getPlafondList() != null && !type.getPlafondList().isEmpty()) {
                    // Only the first plafond's nominal is used. For example, a type with plafonds
                    // 500000 and 300000 shows 500000.
                    medicalTypePlafonds.add(((Plafond) type.getPlafondList().get(0)).getNominal());
                } else {
                    medicalTypePlafonds.add(-1);
                }
            }
        }

        // MODE is set before the three calls below because changeItemAmount and checkSubmitStatus
        // read it. The listener therefore receives the count, the total and the submit state once
        // at construction.
        MODE = mode;
        changeItemNum();
        changeItemAmount();
        checkSubmitStatus();
    }

    /**
     * Sums claimed amounts (jumlah) in create mode and approved amounts (nominalApprove) in the
     * other modes, skipping nulls, then reports the total. The long accumulator keeps large sums
     * of Integer values from wrapping. For example, jumlah values 150000, null and 250000 report
     * 400000.
     */
    private void changeItemAmount() {
        long amount = 0;
        for (MedicalDetail item : items) {
            if (MODE == TYPE_CREATE && item.getJumlah() != null) {
                amount += item.getJumlah();
            } else if (MODE != TYPE_CREATE && item.getNominalApprove() != null) {
                amount += item.getNominalApprove();
            }
        }
        if (listener != null) {
            listener.onTotalAmountChanged(amount);
        }
    }

    /**
     * Reports the current row count. It runs at construction and after each add or delete.
     */
    private void changeItemNum() {
        if (listener != null) {
            listener.onItemCountChanged(items.size());
        }
    }

    /**
     * Styles one card: a plain outline and black title while the item is incomplete for the
     * current mode, and the primary outline and title once it is complete. TYPE_DETAIL never meets
     * the incomplete test, so detail cards always get the primary style.
     */
    private void changeItemStatus(ViewHolder holder, MedicalDetail item) {
        // setBackground applies the new drawable's own padding. The current padding is saved here
        // and restored at the end, so card spacing stays the same when the style flips.
        int paddingTop = holder.itemView.getPaddingTop();
        int paddingBottom = holder.itemView.getPaddingBottom();
        int paddingLeft = holder.itemView.getPaddingLeft();
        int paddingRight = holder.itemView.getPaddingRight();

        // Create mode needs a receipt number, a receipt date, a non-zero amount, a type, a family
        // member and a newly picked file. Approval mode needs a non-zero approved amount. A stored
        // file alone does not satisfy this test.
        if ((MODE == TYPE_CREATE &&
                (item.getNoKwitansi() == null || item.getNoKwitansi().equals("")
                        || item.getTanggalKwitansi() == null || item.getTanggalKwitansi().equals("")
                        || item.getJumlah() == null || item.getJumlah() == 0
                        || item.getMedicalTypeId() == null
                        || item.getUserFamilyId() == null
                        || item.getAttachmentFile() == null))
                || (MODE == TYPE_APPROVAL &&
                (item.getNominalApprove() == null || item.getNominalApprove() == 0))) {
            holder.itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.item_rounded_line));
            holder.txtTitle.setTextColor(context.getResources().getColor(R.color.colorBlack));
        } else {
            holder.itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.item_rounded_line_primary));
            holder.txtTitle.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }

        holder.itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * Stops at the first incomplete item and reports false. An empty list, or one where every item
     * passes, reports true. In approval mode only a null nominalApprove fails here, so an approved
     * amount of 0 allows submission while that card keeps the plain outline.
     */
    private void checkSubmitStatus() {
        for (MedicalDetail item : items) {
            // When isAttachment returns true, submission is blocked. That happens when the item
            // has both a stored and a picked file, or neither; an item with exactly one of them
            // passes.
            if ((MODE == TYPE_CREATE && (
                    item.getNoKwitansi() == null || item.getNoKwitansi().equals("")
                            || item.getTanggalKwitansi() == null || item.getTanggalKwitansi().equals("")
                            || item.getJumlah() == null || item.getJumlah() == 0
                            || item.getMedicalTypeId() == null
                            || item.getUserFamilyId() == null
                            || isAttachment(item)
            )) || (MODE == TYPE_APPROVAL && item.getNominalApprove() == null)) {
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

    /**
     * Drops an item's attachment. A local file is deleted from disk only when its type is image; a
     * pdf stays on disk, and in both cases the item forgets the file. When the claim status is 5
     * the stored server file name is cleared too, so the row shows the picker again instead of the
     * stored file.
     */
    private void deleteFile(MedicalDetail item) {
        if (item == null) return;

        // getAttachmentType() is dereferenced only after the file checks pass. An item that has an
        // existing file must therefore also have a type.
        if (item.getAttachmentFile() != null
                && item.getAttachmentFile().exists()
                && item.getAttachmentType().equals("image")) {
            item.getAttachmentFile().delete();
        }
        item.setAttachmentType(null);
        item.setAttachmentFile(null);
        if (medical != null && medical.getStatus() != null && medical.getStatus() == 5) {
            item.setFileBuktiTransaksi(null);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MedicalItemAdapter.ViewHolder holder, int position) {
        MedicalDetail item = items.get(position);
        // Keeps this holder out of the recycled pool. A holder whose listeners captured one item
        // is then not rebound to another row by scrolling.
        holder.setIsRecyclable(false);
        // Listeners are attached before the fields are filled below. The plain TextWatchers
        // (receipt number and note) therefore fire during this bind, write the same text back into
        // the item, and re-run checkSubmitStatus and changeItemStatus.
        holder.click(item, listener, position);

        // && binds tighter than ||. The delete button is hidden for the only row of a one-item
        // list, and for every row outside create mode.
        if (position == 0 && items.size() == 1 || MODE != TYPE_CREATE) {
            holder.btnDelete.setVisibility(View.GONE);
        } else {
            holder.btnDelete.setVisibility(View.VISIBLE);
        }

        // Titles follow position, so after a delete and a full refresh the rows renumber; the old
        // Item 3 becomes Item 2.
        holder.txtTitle.setText("Item " + (position + 1));

        // TYPE_NULL keeps the soft keyboard away. The date comes only from the picker that click()
        // attaches.
        holder.editReceiptDate.setInputType(InputType.TYPE_NULL);

        if (item.getJumlah() != null) {
            holder.editAmount.setText("" + item.getJumlah());
        }
        // A stored approved amount takes priority. In approval mode, an item without one is
        // prefilled with its claimed amount.
        if (item.getNominalApprove() != null) {
            holder.editAmountApproved.setText(item.getNominalApprove() + "");
        } else if (item.getJumlah() != null && MODE == TYPE_APPROVAL) {
            holder.editAmountApproved.setText(item.getJumlah() + "");
        }
        if (item.getNoteApprove() != null) {
            holder.editNoteApproved.setText(item.getNoteApprove());
        }
        if (item.getNoKwitansi() != null) {
            holder.editRecepitNumber.setText(item.getNoKwitansi());
        }


        // A new ArrayAdapter is built on each bind over the shared relationships list. The field
        // takes no typing and no focus, so values come only from the dropdown.
        ArrayAdapter<String> relationShipAdapter = new ArrayAdapter<>(context, R.layout.dropdown_menu_popup_item, relationships);
        holder.editRelationship.setAdapter(relationShipAdapter);
        holder.editRelationship.setInputType(InputType.TYPE_NULL);
        holder.editRelationship.setFocusable(false);
        // contains is checked first because indexOf returns -1 for an unknown id, which get would
        // reject. An unknown id leaves both fields blank. The false argument sets the text without
        // running the dropdown filter.
        if (item.getUserFamilyId() != null && relationshipIds.contains(item.getUserFamilyId())) {
            holder.editRelationship.setText(relationships.get(relationshipIds.indexOf(item.getUserFamilyId())), false);
            holder.editPatientName.setText(patients.get(relationshipIds.indexOf(item.getUserFamilyId())));
            holder.editRelationship.clearFocus();
        }

        ArrayAdapter<String> medicalTypeAdapter = new ArrayAdapter<>(context, R.layout.dropdown_menu_popup_item, medicalTypes);
        holder.editClaimType.setAdapter(medicalTypeAdapter);
        holder.editClaimType.setInputType(InputType.TYPE_NULL);
        holder.editClaimType.setFocusable(false);
        if (item.getMedicalTypeId() != null && medicalTypeIds.contains(item.getMedicalTypeId())) {
            holder.editClaimType.setText(medicalTypes.get(medicalTypeIds.indexOf(item.getMedicalTypeId())), false);
            // -1 is the no-plafond marker set in the constructor and hides the field. Any other
            // value is shown through Util.formatedCurrency.
            if (medicalTypePlafonds.get(medicalTypeIds.indexOf(item.getMedicalTypeId())) == -1) {
                holder.layoutPlafond.setVisibility(View.GONE);
            } else {
                holder.layoutPlafond.setVisibility(View.VISIBLE);
                holder.editPlafond.setText(Util.formatedCurrency("" + medicalTypePlafonds.get(medicalTypeIds.indexOf(item.getMedicalTypeId()))));
            }
            holder.editClaimType.clearFocus();
        }

        // Display order: a stored server file first, then a picked local file that still exists,
        // and otherwise the picker. If Util treats a stored name as neither an image nor a pdf,
        // the attachment area is shown but neither preview's visibility is set.
        if (item.getFileBuktiTransaksi() != null) {
            holder.chooseFileLayout.setVisibility(View.GONE);
            holder.attachmentLayout.setVisibility(View.VISIBLE);
            if (Util.isImage(item.getFileBuktiTransaksi())) {
                holder.imgAttachment.setVisibility(View.VISIBLE);
                holder.pdfAttachment.setVisibility(View.GONE);
                // Server files load from Config.getBaseUrl(), a slash and the stored path. A
                // failed load shows ic_no_image and marks the tag false, so taps on the image do
                // nothing.
                Picasso.get().load(Config.getBaseUrl() + ("/") + item.getFileBuktiTransaksi())
                        .error(R.drawable.ic_no_image)
                        .into(holder.imgAttachment, new Callback() {
                            @Override
                            public void onSuccess() {
                                // This flag is shared by every row. The view tag keeps the load
                                // result for this row only, and image taps read the tag.
                                isSuccessLoadImg = true;
                                holder.imgAttachment.setTag(R.id.img_attachment, true);
                            }

                            @Override
                            public void onError(Exception e) {
                                isSuccessLoadImg = false;
                                holder.imgAttachment.setTag(R.id.img_attachment, false);
                            }
                        });
            } else if (Util.isPdf(item.getFileBuktiTransaksi())) {
                holder.imgAttachment.setVisibility(View.GONE);
                holder.pdfAttachment.setVisibility(View.VISIBLE);
                // Only the last path segment is shown; a stored path dir/sub/receipt.pdf shows
                // receipt.pdf.
                String[] res = item.getFileBuktiTransaksi().split("/");
                holder.pdfAttachment.setText(res[res.length - 1]);
            }
        } else if (item.getAttachmentFile() != null && item.getAttachmentFile().exists()) {
            // A local file counts as loaded at once, so image taps work before Picasso finishes
            // drawing it.
            isSuccessLoadImg = true;
            holder.imgAttachment.setTag(R.id.img_attachment, true);
            holder.chooseFileLayout.setVisibility(View.GONE);
            holder.attachmentLayout.setVisibility(View.VISIBLE);
            // getAttachmentType() is dereferenced here, so it must be set whenever a file is.
            // setFile sets both together.
            if (item.getAttachmentType().equals("image")) {
                holder.imgAttachment.setVisibility(View.VISIBLE);
                holder.pdfAttachment.setVisibility(View.GONE);
                Picasso.get().load(item.getAttachmentFile()).into(holder.imgAttachment);
            } else if (item.getAttachmentType().equals("pdf")) {
                holder.imgAttachment.setVisibility(View.GONE);
                holder.pdfAttachment.setVisibility(View.VISIBLE);
                holder.pdfAttachment.setText(item.getAttachmentFile().getName());
            }
        } else {
            // setImageResource(0) clears any earlier preview from this ImageView.
            holder.chooseFileLayout.setVisibility(View.VISIBLE);
            holder.attachmentLayout.setVisibility(View.GONE);
            holder.imgAttachment.setImageResource(0);
            holder.imgAttachment.setVisibility(View.GONE);
            holder.pdfAttachment.setVisibility(View.GONE);
        }

        // Styling runs last so it reflects any values the watchers wrote back during this bind.
        changeItemStatus(holder, item);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself. The
        // explicit params make each card fill the width and wrap its height.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_medical, parent, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    /**
     * Appends an empty MedicalDetail and refreshes every row. Only the count is reported here; the
     * total and submit state are not recomputed.
     */
    public void addItem() {
        items.add(items.size(), new MedicalDetail());
        notifyDataSetChanged();
        changeItemNum();
    }

    /**
     * Runs deleteFile on every item, which removes picked image files from disk and forgets
     * attachments. The rows are not refreshed here.
     */
    public void clearFile() {
        for (MedicalDetail detail : items) {
            deleteFile(detail);
        }
    }

    /**
     * A position at or past the end is ignored. The file is released before the item is removed,
     * and the full refresh rebinds every row so listeners capture their new positions.
     */
    public void deleteItem(int position) {
        if (items.size() > position) {
            deleteFile(items.get(position));
            items.remove(position);
            notifyDataSetChanged();
            changeItemNum();
            changeItemAmount();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the adapter's own list rather than a copy. Edits through it change what the adapter
     * shows, and the caller must notify those changes.
     */
    public List<MedicalDetail> getItems() {
        return items;
    }

    /**
     * Attaches a file the host picked for the position it received through onRequestCamera,
     * onRequestGallery or onRequestPdf. Any previous image file is deleted first. items.get throws
     * for a position out of range.
     */
    public void setFile(int position, File file, String mediaType) {
        MedicalDetail item = items.get(position);
        if (item != null) {
            deleteFile(item);
            item.setAttachmentFile(file);
            item.setAttachmentType(mediaType);
            notifyDataSetChanged();
        }
    }

    // true when the item has both a stored and a new file, or neither
    private boolean isAttachment(MedicalDetail item) {
        if (item.getFileBuktiTransaksi() != null && item.getAttachmentFile() == null) {
            return false;
        } else if (item.getFileBuktiTransaksi() != null || item.getAttachmentFile() == null) {
            return true;
        }
        return false;
    }

    /**
     * One card's views and their setup. It is a non-static inner class, so it reads MODE, medical,
     * context and the shared lookup lists, and its listeners call the adapter's recompute methods
     * directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_item)
        View layoutItem;

        @BindView(R.id.txt_title)
        TextView txtTitle;

        @BindView(R.id.tv_file)
        TextView tvFile;

        @BindView(R.id.btn_delete)
        ImageButton btnDelete;

        @BindView(R.id.edit_receipt_date)
        TextInputEditText editReceiptDate;

        @BindView(R.id.edit_relationship)
        AutoCompleteTextView editRelationship;

        @BindView(R.id.layout_receipt_date)
        TextInputLayout layoutReceiptDate;

        @BindView(R.id.layout_receipt_number)
        TextInputLayout layoutReceiptNumber;

        @BindView(R.id.layout_relationship)
        TextInputLayout layoutRelationship;

        @BindView(R.id.layout_plafond)
        TextInputLayout layoutPlafond;

        @BindView(R.id.edit_patient_name)
        TextInputEditText editPatientName;

        @BindView(R.id.edit_plafond)
        TextInputEditText editPlafond;

        @BindView(R.id.edit_claim_type)
        AutoCompleteTextView editClaimType;

        @BindView(R.id.layout_claim_type)
        TextInputLayout layoutClaimType;

        @BindView(R.id.edit_receipt_number)
        TextInputEditText editRecepitNumber;

        @BindView(R.id.edit_amount)
        TextInputEditText editAmount;

        @BindView(R.id.layout_amount)
        TextInputLayout layoutAmount;

        @BindView(R.id.atv_upload_document)
        View chooseFileLayout;

        @BindView(R.id.edit_amount_approved)
        TextInputEditText editAmountApproved;

        @BindView(R.id.layout_amount_approved)
        View layoutAmountApproved;

        @BindView(R.id.layout_note_approved)
        View layoutNotedApproved;

        @BindView(R.id.btn_pick_image)
        View pickImageView;

        @BindView(R.id.btn_pick_pdf)
        View pickPdfView;

        @BindView(R.id.attachment_layout)
        View attachmentLayout;

        @BindView(R.id.img_attachment)
        ImageView imgAttachment;

        @BindView(R.id.pdf_attachment)
        TextView pdfAttachment;

        @BindView(R.id.btn_delete_file)
        ImageButton btnDeleteAttachment;

        @BindView(R.id.edit_note_approved)
        TextInputEditText editNoteApproved;


        /**
         * Setup here depends only on MODE and the claim status and runs once per holder. Per-item
         * wiring happens in click(), which runs on every bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // true only in create mode. It drives field enablement and the delete-attachment
            // button.
            final boolean VISIBLE = MODE == TYPE_CREATE;

            Util.setMaxLengthEditText(editNoteApproved);

            Util.textWatcherEdittext(editNoteApproved);

            // Required markers are added to these labels only in create mode, the mode in which
            // checkSubmitStatus tests those fields.
            if (MODE == TYPE_CREATE) {
                tvFile.setText(Util.modifyTextWithRequiredSymbol((String) tvFile.getText()));
                layoutRelationship.setHint(Util.modifyTextWithRequiredSymbol((String) layoutRelationship.getHint()));
                layoutClaimType.setHint(Util.modifyTextWithRequiredSymbol((String) layoutClaimType.getHint()));
                layoutAmount.setHint(Util.modifyTextWithRequiredSymbol((String) layoutAmount.getHint()));
                layoutReceiptDate.setHint(Util.modifyTextWithRequiredSymbol((String) layoutReceiptDate.getHint()));
                layoutReceiptNumber.setHint(Util.modifyTextWithRequiredSymbol((String) layoutReceiptNumber.getHint()));
            }
            // Dark mode in detail or approval takes the first branch, and the setEnabled calls of
            // the else branch never run there. In that branch only the approved amount and note
            // are locked, through focusable-in-touch-mode, and only in detail mode or when the
            // claim status is not 1.
            if (Util.isDarkMode(context) && (MODE == TYPE_DETAIL) ||
                    (Util.isDarkMode(context) && MODE == TYPE_APPROVAL)) {
                // in approval mode the approved fields stay editable while the claim is still pending
                if (MODE == TYPE_DETAIL
                        || (medical != null && medical.getStatus() != null && medical.getStatus() != 1)) {
                    editAmountApproved.setFocusableInTouchMode(false);
                    editAmountApproved.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                    editNoteApproved.setFocusableInTouchMode(false);
                    editNoteApproved.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                }
                Util.setViewDarkMode(context, layoutItem, true);
            } else {
                editReceiptDate.setEnabled(VISIBLE);
                editRelationship.setEnabled(VISIBLE);
                editClaimType.setEnabled(VISIBLE);
                editRecepitNumber.setEnabled(VISIBLE);
                editAmount.setEnabled(VISIBLE);
                // Claim status 2 locks the approved fields in any mode. Otherwise they are enabled
                // only in approval mode.
                if (medical != null && medical.getStatus() != null && medical.getStatus() == 2) {
                    editAmountApproved.setEnabled(false);
                    editNoteApproved.setEnabled(false);
                } else {
                    editAmountApproved.setEnabled(MODE == TYPE_APPROVAL);
                    editNoteApproved.setEnabled(MODE == TYPE_APPROVAL);
                }
            }


            if (!VISIBLE) {
                btnDeleteAttachment.setVisibility(View.GONE);
            } else {
                btnDeleteAttachment.setVisibility(View.VISIBLE);
            }

            // The approved fields are hidden while creating. In approval mode the approved-amount
            // label is marked required, and the cast needs layout_amount_approved to be a
            // TextInputLayout.
            if (MODE == TYPE_CREATE) {
                layoutNotedApproved.setVisibility(View.GONE);
                this.layoutAmountApproved.setVisibility(View.GONE);
            } else {
                this.layoutAmountApproved.setVisibility(View.VISIBLE);
                this.layoutAmountApproved.setVisibility(View.VISIBLE);
                if (MODE == TYPE_APPROVAL) {
                    ((TextInputLayout) this.layoutAmountApproved).setHint(Util.modifyTextWithRequiredSymbol((String) ((TextInputLayout) this.layoutAmountApproved).getHint()));
                }
            }

            // Runs after all the enablement above, so every disabled text field at any depth gets
            // the grey background.
            checkDisabledItem((ViewGroup) layoutItem);

            // Dropdown arrows are hidden outside create mode, where no selection listener is
            // attached.
            if (MODE != TYPE_CREATE) {
                layoutRelationship.setEndIconVisible(false);
                layoutClaimType.setEndIconVisible(false);
            }
        }

        /**
         * Walks the view tree depth-first. Only leaf TextInputEditText or AutoCompleteTextView
         * views that are disabled are recoloured; enabled ones keep their background.
         */
        public void checkDisabledItem(ViewGroup view) {
            for (int i = 0; i < view.getChildCount(); i++) {
                View v = view.getChildAt(i);
                if (v instanceof ViewGroup) {
                    checkDisabledItem((ViewGroup) v);
                } else {
                    if (((v instanceof TextInputEditText) || (v instanceof AutoCompleteTextView))) {
                        if (!v.isEnabled()) {
                            v.setBackgroundColor(context.getResources().getColor(R.color.colorBackgroundGrey));
                        }
                    }
                }
            }
        }

        /**
         * Binds one item to this holder's views. Each listener captures item and position from
         * this call. Text watchers are added rather than replaced, so each call puts another
         * watcher on the same field.
         */
        public void click(MedicalDetail item, OnItemClickListener listener, int position) {
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(item);
                }
            });


            btnDelete.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClickDelete(item, position);
                }
            });

            editRecepitNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The value is trimmed, so a receipt number typed with trailing spaces is
                    // stored without them.
                    item.setNoKwitansi(s.toString().trim());
                    checkSubmitStatus();
                    changeItemStatus(ViewHolder.this, item);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            editAmount.addTextChangedListener(new NumberTextWatcher(editAmount, new NumberTextWatcher.TextWatcherListener() {
                @Override
                public void onChange(CharSequence s) {
                    // When Util.setMaxValueEditText returns "-1", the amount becomes 0, which
                    // counts as missing for both submission and card style. An empty field stores
                    // null. Unparsable text is ignored and the previous amount stays.
                    if (Util.setMaxValueEditText(editAmount).equals("-1")) {
                        item.setJumlah(0);
                    } else {
                        try {
                            if (s.toString().equals("")) {
                                item.setJumlah(null);
                            } else {
                                item.setJumlah(Integer.parseInt(s.toString().trim()));
                            }
                        } catch (NumberFormatException e) {
                        }
                    }
                    // Every change re-runs the total, the submit flag and this card's style, in
                    // that order.
                    changeItemAmount();
                    checkSubmitStatus();
                    changeItemStatus(ViewHolder.this, item);
                }

                @Override
                public void onAfterChange() {
                }
            }));

            editAmountApproved.addTextChangedListener(new NumberTextWatcher(editAmountApproved, new NumberTextWatcher.TextWatcherListener() {
                @Override
                public void onChange(CharSequence s) {
                    // Here "-1" clears the approved amount rather than zeroing it, so the item
                    // then fails checkSubmitStatus in approval mode.
                    if (Util.setMaxValueEditText(editAmountApproved).equals("-1")) {
                        item.setNominalApprove(null);
                    } else {
                        try {
                            if (s.toString().equals("")) {
                                item.setNominalApprove(null);
                            } else {
                                item.setNominalApprove(Integer.parseInt(s.toString().trim()));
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

            editNoteApproved.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Note changes do not affect completeness, but they still refresh the submit
                    // state and the card style.
                    item.setNoteApprove(charSequence.toString().trim());
                    checkSubmitStatus();
                    changeItemStatus(ViewHolder.this, item);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            // Selection listeners exist only in create mode. Other modes also get a zero dropdown
            // height, so tapping shows no list.
            if (MODE == TYPE_CREATE) {
                editRelationship.setOnItemClickListener((parent, view, position1, id1) -> {
                    // position1 indexes the dropdown, which is backed by relationships in order,
                    // so the same index picks both the id and the patient name.
                    item.setUserFamilyId(relationshipIds.get(position1));
                    editPatientName.setText(patients.get(position1));
                    checkSubmitStatus();
                    changeItemStatus(ViewHolder.this, item);
                });

                editClaimType.setOnItemClickListener((parent, view, position1, id1) -> {
                    item.setMedicalTypeId(medicalTypeIds.get(position1));
                    // indexOf recovers the position just chosen in order to read the matching
                    // plafond; -1 again hides the field.
                    if (medicalTypePlafonds.get(medicalTypeIds.indexOf(item.getMedicalTypeId())) == -1) {
                        layoutPlafond.setVisibility(View.GONE);
                    } else {
                        layoutPlafond.setVisibility(View.VISIBLE);
                        editPlafond.setText(Util.formatedCurrency("" + medicalTypePlafonds.get(medicalTypeIds.indexOf(item.getMedicalTypeId()))));
                    }
                    checkSubmitStatus();
                    changeItemStatus(ViewHolder.this, item);
                });
            } else {
                editRelationship.setDropDownHeight(0);
                editClaimType.setDropDownHeight(0);
            }

            // Camera and gallery both hand this row's position to the listener, which passes it
            // back through setFile.
            pickImageView.setOnClickListener(view -> {
                new AlertDialog.Builder(context)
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
                        .create().show();
            });

            pickPdfView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onRequestPdf(position);
                }
            });

            // Deletes the picked file and refreshes. A stored server file stays unless the claim
            // status is 5, so the row may still show it afterwards.
            btnDeleteAttachment.setOnClickListener(view -> {
                deleteFile(item);
                notifyDataSetChanged();
            });

            pdfAttachment.setOnClickListener(view -> {
                Uri uriFile = null;
                // A stored pdf opens from its server URL. Otherwise a picked pdf opens through
                // Util.getPdfUri.
                if (item.getFileBuktiTransaksi() != null && Util.isPdf(item.getFileBuktiTransaksi())) {
                    uriFile = Uri.parse(Config.getBaseUrl() + ("/") + item.getFileBuktiTransaksi());
                    openPdf(uriFile);
                } else if (item.getAttachmentFile() != null && item.getAttachmentType().equals("pdf")) {
                    uriFile = Util.getPdfUri(context, item.getAttachmentFile());
                    openPdf(uriFile);
                }
            });

            imgAttachment.setOnClickListener(view -> {
                // Taps do nothing until this row's image has loaded.
                if (Boolean.TRUE.equals(imgAttachment.getTag(R.id.img_attachment))) {
                    // Server images pass their URL as imgUrlDetail. Picked images pass the File
                    // itself as imgUrlDetailFile, which works because File is Serializable.
                    if (item.getFileBuktiTransaksi() != null && Util.isImage(item.getFileBuktiTransaksi())) {
                        Intent intentImageDetail = new Intent(context, ImageDetailActivity.class);
                        intentImageDetail.putExtra("imgUrlDetail", Config.getBaseUrl() + ("/") + item.getFileBuktiTransaksi());
                        context.startActivity(intentImageDetail);
                    } else if (item.getAttachmentFile() != null && item.getAttachmentType().equals("image")) {
                        Intent intentImageDetailFile = new Intent(context, ImageDetailActivity.class);
                        intentImageDetailFile.putExtra("imgUrlDetailFile", item.getAttachmentFile());
                        context.startActivity(intentImageDetailFile);
                    }
                }
            });

            // Each bind builds a new picker, preselected and opened at the stored receipt date
            // when there is one.
            final MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
            builder.setTitleText("Select Receipt Date");
            CalendarConstraints.Builder calendarConstraint = new CalendarConstraints.Builder();
            Calendar calendar;
            if (item.getTanggalKwitansi() != null) {
                calendar = Util.dateStringToCalendar(item.getTanggalKwitansi(), "yyyy-MM-dd");
                if (calendar == null) {
                    // An unparsable stored date ends click() here. This row then gets no picker
                    // and the date field is not filled, while the listeners above are already in
                    // place.
                    return;
                }
                Log.d("Time Receipt Date", calendar.getTimeInMillis() + calendar.getTimeZone().getRawOffset() + "ms");
                // Picker selections are UTC midnight in milliseconds. If the calendar holds
                // midnight in its own zone, adding that zone's raw offset lands there. At UTC+7,
                // local midnight is 17:00 UTC the day before, and adding 25,200,000 ms gives 00:00
                // UTC of the intended day.
                builder.setSelection(calendar.getTimeInMillis() + calendar.getTimeZone().getRawOffset());
                String date = Util.transformDate(item.getTanggalKwitansi(), "yyyy-MM-dd", "dd/MM/yyyy");
                editReceiptDate.setText(date);

                Log.d("TES WAKTU", item.getTanggalKwitansi().substring(5, 7));
                if (Build.VERSION.SDK_INT >= 26) {
                    // setOpenAt only chooses which month appears first. Year, month and day are
                    // cut from fixed offsets of yyyy-MM-dd (0-4, 5-7, and 8 onward). java.time
                    // needs API 26, so older devices open at the default month.
                    calendarConstraint.setOpenAt(ZonedDateTime.of(Integer.parseInt(item.getTanggalKwitansi().substring(0, 4)), Integer.parseInt(item.getTanggalKwitansi().substring(5, 7)), Integer.parseInt(item.getTanggalKwitansi().substring(8)), 0, 0, 0, 0, ZoneId.of("Asia/Jakarta")).toInstant().toEpochMilli());
                }
            } else {
                calendar = Calendar.getInstance();
            }
            // Only today and earlier dates can be chosen.
            calendarConstraint.setValidator(DateValidatorPointBackward.now());
            builder.setCalendarConstraints(calendarConstraint.build());
            final MaterialDatePicker picker = builder.build();

            // Both formatters use UTC because the selection is UTC midnight; formatting it in a
            // zone west of UTC would show the previous day. The date is stored as yyyy-MM-dd and
            // shown as dd/MM/yyyy.
            picker.addOnPositiveButtonClickListener(selection -> {
                calendar.setTimeInMillis((long) selection);
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", new Locale("id", "ID"));
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                SimpleDateFormat storeFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("id", "ID"));
                storeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                item.setTanggalKwitansi(storeFormat.format(calendar.getTime()));
                String date = format.format(calendar.getTime());
                editReceiptDate.setText(date);
                checkSubmitStatus();
                changeItemStatus(ViewHolder.this, item);
            });

            editReceiptDate.setOnClickListener(v -> {
                // isAdded guards against double taps, since adding a dialog fragment that is
                // already added throws. The cast requires the adapter's context to be an
                // AppCompatActivity.
                if (!picker.isAdded())
                    picker.show(((AppCompatActivity) context).getSupportFragmentManager(), "DATE_PICKER");
            });
        }

        /**
         * Opens an image URI in another app. Any failure, including having no app to handle it, is
         * only logged.
         */
        void openImage(Uri uri) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "image/*");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Opens the pdf in an external viewer. When no app handles application/pdf a short toast
         * says so, and other failures are logged.
         */
        void openPdf(Uri uri) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "application/pdf");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "No application for open this file...", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Callbacks from the adapter to its host: row taps and deletes, requests to pick a file for a
     * position, and the count, total and submit state the adapter recomputes.
     */
    public interface OnItemClickListener {
        void onClick(MedicalDetail item);

        void onClickDelete(MedicalDetail item, int position);

        void onRequestCamera(int position);

        void onRequestGallery(int position);

        void onRequestPdf(int position);

        void onItemCountChanged(int quantity);

        void onSubmitStatusChange(boolean isSubmittable);

        /**
         * In create mode the total is of claimed amounts; in the other modes it is of approved
         * amounts.
         */
        void onTotalAmountChanged(long totalAmount);
    }
}
