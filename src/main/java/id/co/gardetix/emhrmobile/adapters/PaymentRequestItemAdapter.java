/*
 * Shows a caller-owned list of PaymentRequestDetail line items in a RecyclerView, in one of three
 * modes: create, detail or approval. Each row's holder binds its widgets to one item and writes
 * edits straight back into that item object. After each edit it recomputes the running total,
 * whether the whole form may be submitted, and the row's border colour, and it reports the first
 * two through OnItemClickListener. Gasoline and overtime item types open dialogs that fill nested
 * data on the item. Attachments are requested from the listener by position and come back through
 * setFile. addItem, deleteItem and setFile change the shared list in place and redraw every row.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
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
import android.view.ViewParent;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import id.co.gardetix.emhrmobile.activities.overtime.AddOvertimeActivity;
import id.co.gardetix.emhrmobile.models.Gasoline;
import id.co.gardetix.emhrmobile.models.Overtime;
import id.co.gardetix.emhrmobile.models.PaymentRequest;
import id.co.gardetix.emhrmobile.models.PaymentRequestDetail;
import id.co.gardetix.emhrmobile.models.PaymentRequestOvertime;
import id.co.gardetix.emhrmobile.models.PaymentRequestParamsData;
import id.co.gardetix.emhrmobile.models.PaymentRequestType;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.MinMaxFilter;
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

public class PaymentRequestItemAdapter extends RecyclerView.Adapter<PaymentRequestItemAdapter.ViewHolder> {

    /**
     * The mode values are compared against MODE by value. They are static but not final, so
     * reassigning one would change how every adapter reads its mode.
     */
    public static int TYPE_CREATE = 1;
    public static int TYPE_DETAIL = 2;
    public static int TYPE_APPROVAL = 3;
    /**
     * Fixed for the adapter's life. It decides which fields can be edited, which total is summed,
     * and which completeness rules apply.
     */
    private final int MODE;
    /**
     * Sum recomputed by changeItemAmount. In create mode it adds requested amounts; in other modes
     * it adds approved amounts. checkSubmitStatus and isSubmitAmount also read it, so it has to be
     * refreshed before they run.
     */
    long total = 0;
    int totalAmount = 0;
    private final List<PaymentRequestDetail> items;
    private final Context context;
    private final OnItemClickListener listener;
    private final PaymentRequest paymentRequest;
    /**
     * Parallel to paymentRequestTypes and paymentRequestTypeIds by index. A dropdown position i
     * picks the name, the id and this object at the same index.
     */
    private List<PaymentRequestType> paymentTypes;
    private PaymentRequestType paymentType;
    /**
     * Display names for the type dropdown, in the same order as the ids below.
     */
    private final ArrayList<String> paymentRequestTypes = new ArrayList<>();
    /**
     * Type ids, in the same order as the names. A row finds its display name with indexOf on its
     * typeForm, so if an id appears twice the first one wins.
     */
    private final ArrayList<String> paymentRequestTypeIds = new ArrayList<>();

    /**
     * Not read by the image click handler, which uses the per-row flag kept in ViewHolder.
     */
    private boolean isSuccessLoadImg;
    /**
     * Supplies the type list and the period-active flag that decides whether the plafond caps and
     * filters apply.
     */
    private PaymentRequestParamsData paramsData;

    /**
     * paramsData must be non-null because it is dereferenced at once. When it has no type list,
     * the name and id lists stay empty and paymentTypes is null. The constructor reports the item
     * count and submit status right away. total is still 0 at that point, so in create mode any
     * item makes this first submit report false.
     */
    public PaymentRequestItemAdapter(Context context, PaymentRequest paymentRequest, List<PaymentRequestDetail> items, PaymentRequestParamsData paramsData, int mode, OnItemClickListener listener) {

        this.context = context;
        this.items = items;
        this.paymentRequest = paymentRequest;
        this.listener = listener;
        this.paramsData = paramsData;

        this.paymentTypes = paramsData.getPaymentRequestType();

        // The null check only protects this loop; paymentTypes above can still end up null.
        if (paramsData.getPaymentRequestType() != null) {
            for (PaymentRequestType prType : paramsData.getPaymentRequestType()) {
                paymentRequestTypes.add(prType.getName());
                paymentRequestTypeIds.add(prType.getId());
            }
        }

        // Assigned before the two reports below because checkSubmitStatus branches on the mode.
        this.MODE = mode;

        changeItemNum();
        checkSubmitStatus();

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // inflate the layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_request, parent, false);
        // Replaces the inflated layout params so that each row spans the full list width and wraps
        // its own height.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        PaymentRequestDetail item = items.get(position);

        // Setup data
        holder.setIsRecyclable(false);
        // Runs before the rest of the binding. It stores the item on the holder, fills the amount
        // fields and attaches every listener.
        holder.click(item, listener, position);

        // setup ui
        if (MODE != TYPE_CREATE) {
            // Outside create mode, clicks on the end icon (the dropdown arrow) are removed.
            holder.layoutPaymentRequestType.setEndIconOnClickListener(null);
        }

        // && binds tighter than ||, so the delete button is hidden either when this is the only
        // item or in any non-create mode. For example, with 3 items in create mode every row shows
        // it, and with 1 item it is hidden.
        if (position == 0 && items.size() == 1 || MODE != TYPE_CREATE) {
            holder.btnDelete.setVisibility(View.GONE);
        } else {
            holder.btnDelete.setVisibility(View.VISIBLE);
        }

        // Titles are 1-based: position 0 shows as Item 1.
        holder.txtTitle.setText("Item " + (position + 1));

        if (item.getDescription() != null) {
            holder.editDescription.setText(item.getDescription());
        }

        if (item.getQuantity() != null) {
            holder.editQuantity.setText(item.getQuantity() + "");
        }

        if (item.getNote() != null) {
            holder.editNotedApproved.setText(item.getNote());
        }

        // A missing type plafond is shown as "0". A present one is shown through the currency
        // formatter.
        if (item.getTypePlafond() != null) {
            holder.editPlafond.setText("" + Util.formatedCurrency(item.getTypePlafond()));
        } else {
            holder.editPlafond.setText("0");
        }

        // A fresh ArrayAdapter is built on every bind, but all of them share the same name list.
        ArrayAdapter<String> editPaymentRequestType = new ArrayAdapter<>(context, R.layout.dropdown_menu_popup_item, paymentRequestTypes);
        holder.editPaymentRequestType.setAdapter(editPaymentRequestType);

        // TYPE_NULL together with being non-focusable makes the field a pick-only dropdown that
        // never raises a keyboard.
        holder.editPaymentRequestType.setInputType(InputType.TYPE_NULL);
        holder.editPaymentRequestType.setFocusable(false);

        // The stored typeForm is an id and is mapped to its display name through the parallel
        // lists. If the id is unknown, the field stays blank and the gasoline and overtime buttons
        // keep their layout visibility. Passing false to setText fills the text without filtering
        // or opening the dropdown.
        if (item.getTypeForm() != null && paymentRequestTypeIds.contains(item.getTypeForm())) {

            holder.editPaymentRequestType.setText(paymentRequestTypes.get(paymentRequestTypeIds.indexOf(item.getTypeForm())), false);

            if (MODE == TYPE_DETAIL) {
                // The instanceof check limits the disabling and box removal to a TextInputLayout
                // parent. Any other parent type is skipped.
                ViewParent parent = holder.editPaymentRequestType.getParent();
                if (parent instanceof TextInputLayout) {
                    TextInputLayout layout = (TextInputLayout) parent;
                    layout.setEnabled(false);
                    layout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_NONE);
                }

                holder.editPaymentRequestType.setEnabled(false);
                holder.editPaymentRequestType.setClickable(false);

            }

            holder.editPaymentRequestType.clearFocus();
            // Type ids are compared without regard to case against the two special ids. A gasoline
            // row reruns checkGasoline so the button icon and row colour match the stored gasoline
            // data.
            if (item.getTypeForm().equalsIgnoreCase("gasoline")) {
                holder.btnGasoline.setVisibility(View.VISIBLE);
                holder.btnOvertime.setVisibility(View.GONE);

                holder.checkGasoline(item.getGasoline());
            } else if (item.getTypeForm().equalsIgnoreCase("transport(overtime)")) {
                holder.btnOvertime.setVisibility(View.VISIBLE);
                holder.btnGasoline.setVisibility(View.GONE);
            } else {
                holder.btnOvertime.setVisibility(View.GONE);
                holder.btnGasoline.setVisibility(View.GONE);
            }


        }

        // The three attachment cases are tried in order: first a server-side file path, then a
        // locally picked file that still exists on disk, and otherwise the file chooser is shown.
        if (item.getFileStruk() != null) {
            holder.chooseFileLayout.setVisibility(View.GONE);
            holder.attachmentLayout.setVisibility(View.VISIBLE);

            if (Util.isImage(item.getFileStruk())) {
                holder.imgAttachment.setVisibility(View.VISIBLE);
                holder.pdfAttachment.setVisibility(View.GONE);

                // The image URL is built as the base URL, a slash and the stored path. The
                // callback records on this holder whether the load worked, and the image click
                // handler reads that flag. On failure the placeholder drawable is shown instead.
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

                // Shows only the last path segment. For example, "a/b/receipt.pdf" is displayed as
                // "receipt.pdf".
                String[] parts = item.getFileStruk().split("/");
                holder.pdfAttachment.setText(parts[parts.length - 1]);
            }

        } else if (item.getAttachmentFile() != null && item.getAttachmentFile().exists()) {

            // Initialize
            holder.isSuccessLoadImg = true;
            holder.chooseFileLayout.setVisibility(View.GONE);
            holder.attachmentLayout.setVisibility(View.VISIBLE);

            // attachmentType has to be non-null whenever a local file is set, since equals is
            // called on it. setFile always sets both together.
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
            holder.chooseFileLayout.setVisibility(View.VISIBLE);
            holder.attachmentLayout.setVisibility(View.GONE);

            // Resource 0 clears any bitmap left over from an earlier attachment.
            holder.imgAttachment.setImageResource(0);
            holder.imgAttachment.setVisibility(View.GONE);
            holder.pdfAttachment.setVisibility(View.GONE);
        }

        // Runs last, after every field is filled, so that the border colour reflects the item as
        // it was bound.
        changeItemStatus(holder, item);

    }

    /**
     * Recomputes total from scratch over all items and skips null values. In create mode it adds
     * amount; in other modes it adds nominalApproved. For example, amounts of 10000, null and 2500
     * give 12500. total is long while the item values are Integers, so the sum itself does not
     * overflow int.
     */
    private void changeItemAmount() {
        total = 0;
        for (PaymentRequestDetail item : items) {
            if (MODE == TYPE_CREATE && item.getAmount() != null) {
                total = total + item.getAmount();
            } else if (MODE != TYPE_CREATE && item.getNominalApproved() != null) {
                total = total + item.getNominalApproved();
            }
        }

        if (listener != null) {
            listener.onTotalAmountChanged(total);
        }
    }

    /**
     * Reports the current list size to the listener, if there is one.
     */
    private void changeItemNum() {
        if (listener != null) {
            listener.onItemCountChanged(items.size());
        }
    }

    /**
     * Gives the row the primary border and title colour when it counts as complete, and the plain
     * black style otherwise. In create mode a row is incomplete if any of these hold: empty
     * description, quantity or amount null or 0, no type, no local attachment file, unvalidated
     * gasoline, or an empty overtime list. In approval mode it is incomplete when the approved
     * amount is null or 0. Detail rows always get the primary style.
     */
    private void changeItemStatus(ViewHolder holder, PaymentRequestDetail item) {

        // Padding is read before setBackground and restored afterwards. Setting a background
        // drawable can replace the view's padding with the drawable's own padding.
        int topPadding = holder.itemView.getPaddingTop();
        int bottomPadding = holder.itemView.getPaddingBottom();
        int leftPadding = holder.itemView.getPaddingLeft();
        int rightPadding = holder.itemView.getPaddingRight();

        // In create mode a server-side fileStruk alone still counts as no attachment here, because
        // only the local attachment file is checked. getTypeForm is null-checked before
        // toLowerCase, and short-circuiting keeps that order safe.
        if (MODE == TYPE_CREATE && (item.getDescription() == null || item.getDescription().equals("") || item.getQuantity() == null || item.getQuantity() == 0 || item.getAmount() == null || item.getAmount() == 0 || item.getTypeForm() == null || item.getAttachmentFile() == null || (item.getTypeForm().toLowerCase().equals("gasoline") && !item.statusGasoline) || (item.getTypeForm().toLowerCase().equals("transport(overtime)") && (item.getListOvertime() == null || item.getListOvertime().size() == 0)))
                || MODE == TYPE_APPROVAL && (item.getNominalApproved() == null || item.getNominalApproved() == 0)
        ) {
            holder.itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.item_rounded_line));
            holder.txtTitle.setTextColor(context.getResources().getColor(R.color.colorBlack));

        } else {
            holder.itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.item_rounded_line_primary));
            holder.txtTitle.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }

        holder.itemView.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);

    }

    /**
     * Reports false at the first item that fails and stops there. It reports true only when every
     * item passes, and an empty list also reports true. In create mode the rules differ from
     * changeItemStatus: quantity is not checked, an item amount of 0 is allowed, the overall total
     * must be non-zero, and the attachment test goes through isAttachment, which accepts a
     * server-side file. In approval mode only a null approved amount fails, so 0 passes.
     */
    private void checkSubmitStatus() {

        for (PaymentRequestDetail item : items) {
            if (MODE == TYPE_CREATE && (item.getDescription() == null || item.getDescription().equals("") || item.getAmount() == null || total == 0 || item.getTypeForm() == null || isAttachment(item) || (item.getTypeForm().toLowerCase().equals("gasoline") && !item.statusGasoline) || (item.getTypeForm().toLowerCase().equals("transport(overtime)") && (item.getListOvertime() == null || item.getListOvertime().size() == 0)))
                    || MODE == TYPE_APPROVAL && item.getNominalApproved() == null
            ) {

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
     * Returns true only when the item has neither a server-side file path nor a local file. Server
     * path only gives false, both null gives true, and any local file gives false.
     */
    private boolean isAttachment(PaymentRequestDetail paymentRequestDetail) {
        if (paymentRequestDetail.getFileStruk() != null && paymentRequestDetail.getAttachmentFile() == null) {
            return false;
        }
        return (paymentRequestDetail.getFileStruk() == null && paymentRequestDetail.getAttachmentFile() == null);
    }

    /**
     * A null item is ignored. A local file is deleted from disk only when its type is "image"; a
     * PDF file stays on disk. In every case the type and file references are cleared. The
     * server-side path is cleared only when the request status is 4.
     */
    private void deleteFile(PaymentRequestDetail item) {
        if (item != null) {
            if (item.getAttachmentFile() != null && item.getAttachmentFile().exists()) {
                if (item.getAttachmentType().equals("image")) {
                    item.getAttachmentFile().delete();
                }
            }

            item.setAttachmentType(null);
            item.setAttachmentFile(null);

            if (paymentRequest != null && paymentRequest.getStatus() != null && paymentRequest.getStatus() == 4) {
                item.setFileStruk(null);
            }
        }
    }

    /**
     * Returns false only when there is more than one item and the current total is zero. A single
     * item with a zero total returns true.
     */
    private boolean isSubmitAmount() {

        if (items.size() > 1 && total == 0) {
            return false;
        }

        return true;
    }

    /**
     * While the given view has focus, each touch asks the parent not to intercept, so a multi-line
     * field can scroll inside the list. Returning false lets the view itself still handle the
     * touch.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void scrollEditText(View view) {
        view.setOnTouchListener((v, event) -> {
            // Focus gained.
            if (view.hasFocus()) {
                // Disallow Parent for Intercept touchEvent
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // 0x8 is MotionEvent.ACTION_SCROLL.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == 0x8) {
                    // Allow Parent to Intercept touchEvent so that parent view can scroll
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Appends an empty detail at the end and redraws every row. The total does not change because
     * the new item has no amount. The submit status is not reported again here.
     */
    public void addItem() {
        items.add(items.size(), new PaymentRequestDetail());

        notifyDataSetChanged();
        changeItemNum();
    }

    /**
     * Runs deleteFile on every item, which removes local image files and clears all attachment
     * references. No redraw is triggered.
     */
    public void clearFile() {
        for (PaymentRequestDetail item : items) {
            deleteFile(item);
        }
    }

    /**
     * Positions at or past the end are ignored. A negative position passes the check, so callers
     * must not pass one. The attachment is removed before the item, because the item cannot be
     * reached by position once it is gone. The count and total are reported again, but the submit
     * status is not.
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

    /**
     * Returns the adapter's own list rather than a copy, so changes made by the caller show up
     * here without notify calls.
     */
    public List<PaymentRequestDetail> getItems() {
        return items;
    }

    /**
     * The position must be within the list. Any previous attachment is cleared first, and an image
     * file is deleted from disk. The type string is expected to be "image" or "pdf", since the
     * bind and click code compare against exactly those values. The row colour is recomputed on
     * the rebind, but the submit status is not reported here.
     */
    public void setFile(int position, File pickedFile, String type) {

        PaymentRequestDetail item = items.get(position);
        if (item != null) {
            deleteFile(item);

            item.setAttachmentFile(pickedFile);
            item.setAttachmentType(type);

            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Lets the open overtime dialog enable or disable its positive button whenever checkOvertime
     * runs.
     */
    public interface AlertOvertimeCallback {
        void onSubmitStatusChange(boolean status);
    }

    /**
     * Lets the open gasoline dialog enable or disable its positive button whenever checkGasoline
     * runs.
     */
    public interface AlertGasolineCallback {
        void onSubmitStatusChange(boolean status);
    }

    // Custom View Holder
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Replaced each time the gasoline dialog opens. It stays null until the first open, and
         * until then checkGasoline skips it.
         */
        AlertGasolineCallback gasolineCallback;
        @BindView(R.id.layout_item)
        View layoutItem;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.btn_delete)
        ImageButton btnDelete;
        @BindView(R.id.edit_payment_request_type)
        AutoCompleteTextView editPaymentRequestType;
        @BindView(R.id.layout_payment_request_type)
        TextInputLayout layoutPaymentRequestType;
        @BindView(R.id.btn_gasoline)
        ImageButton btnGasoline;
        @BindView(R.id.btn_overtime)
        ImageButton btnOvertime;
        @BindView(R.id.edit_amount)
        TextInputEditText editAmount;
        @BindView(R.id.layout_amount)
        TextInputLayout layoutAmount;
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
        @BindView(R.id.input_plafond)
        TextInputLayout inputPlafond;
        @BindView(R.id.edit_plafond)
        TextInputEditText editPlafond;
        @BindView(R.id.edit_note_approved)
        TextInputEditText editNotedApproved;
        @BindView(R.id.tv_file)
        TextView tvFile;
        @BindView(R.id.choose_file_layout)
        View chooseFileLayout;
        @BindView(R.id.edit_amount_approved)
        TextInputEditText editAmountApproved;
        @BindView(R.id.layout_amount_approved)
        View layoutAmountApproved;
        @BindView(R.id.layout_note_approved)
        View layoutNotedApproved;
        @BindView(R.id.pick_image)
        View pickImageView;
        @BindView(R.id.pick_pdf)
        View pickPdfView;
        @BindView(R.id.attachment_layout)
        View attachmentLayout;
        @BindView(R.id.img_attachment)
        ImageView imgAttachment;
        @BindView(R.id.pdf_attachment)
        TextView pdfAttachment;
        @BindView(R.id.btn_delete_attachment)
        ImageButton btnDeleteAttachment;
        /**
         * Replaced each time the overtime dialog opens. checkOvertime skips it while it is null.
         */
        AlertOvertimeCallback overtimeCallback;
        /**
         * The item bound by click(). setAvailablePlafond, setFilterAmount, checkGasoline and
         * checkOvertime all read it, so none of them may run before click().
         */
        PaymentRequestDetail item;
        /**
         * Gates the image click handler. The Picasso callback in onBindViewHolder sets it for
         * server images, and the bind sets it to true for local files.
         */
        boolean isSuccessLoadImg;

        public ViewHolder(View itemView) {
            super(itemView);

            // Has to run first, because every view field below is null until bound.
            ButterKnife.bind(this, itemView);

            // Recomputes and reports the total each time a holder is created, before its item is
            // bound. click() recomputes it again when it defaults an approved amount.
            changeItemAmount();

            if (MODE == TYPE_CREATE) {
                // Casting getHint or getText to String requires a plain string in the layout; a
                // styled text value would throw ClassCastException.
                layoutPaymentRequestType.setHint(Util.modifyTextWithRequiredSymbol((String) layoutPaymentRequestType.getHint()));
                layoutDescription.setHint(Util.modifyTextWithRequiredSymbol((String) layoutDescription.getHint()));
                layoutAmount.setHint(Util.modifyTextWithRequiredSymbol((String) layoutAmount.getHint()));
                tvFile.setText(Util.modifyTextWithRequiredSymbol((String) tvFile.getText()));
            }

            // Editing of the main inputs is enabled only in create mode.
            boolean isEnabled = MODE == TYPE_CREATE;
            // Dark mode in detail mode makes the approved, note and plafond fields unfocusable by
            // touch and greys them. Dark mode in approval mode does the same only when the request
            // status is known and is not 1. Every other case goes to the else branch, which
            // handles the plafond field and the enabled state of all inputs. In the two dark
            // branches, setEnabled is not called on the main inputs here.
            if (Util.isDarkMode(context) && MODE == TYPE_DETAIL) {
                editAmountApproved.setFocusableInTouchMode(false);
                editAmountApproved.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));

                editNotedApproved.setFocusableInTouchMode(false);
                editNotedApproved.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));

                editPlafond.setFocusableInTouchMode(false);
                editPlafond.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));

                Util.setViewDarkMode(context, layoutItem, true);
            } else if (Util.isDarkMode(context) && MODE == TYPE_APPROVAL) {

                if (paymentRequest != null && paymentRequest.getStatus() != null && paymentRequest.getStatus() != 1) {

                    editAmountApproved.setFocusableInTouchMode(false);
                    editAmountApproved.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));

                    editNotedApproved.setFocusableInTouchMode(false);
                    editNotedApproved.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));

                    editPlafond.setFocusableInTouchMode(false);
                    editPlafond.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));

                }

                Util.setViewDarkMode(context, layoutItem, false);
            } else {
                if (Util.isDarkMode(context)) {
                    editPlafond.setFocusable(false);
                    editPlafond.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                    editPlafond.setEnabled(true);
                } else {
                    editPlafond.setEnabled(false);
                }

                editPaymentRequestType.setEnabled(isEnabled);
                editQuantity.setEnabled(isEnabled);
                editDate.setEnabled(isEnabled);
                editDescription.setEnabled(isEnabled);
                editAmount.setEnabled(isEnabled);

                // With status 2 the approved amount and note stay disabled even in approval mode.
                if (paymentRequest != null && paymentRequest.getStatus() != null && paymentRequest.getStatus() == 2) {
                    editAmountApproved.setEnabled(false);
                    editNotedApproved.setEnabled(false);
                } else {
                    editAmountApproved.setEnabled(MODE == TYPE_APPROVAL);
                    editNotedApproved.setEnabled(MODE == TYPE_APPROVAL);
                }
            }

            // Attachments can be removed only in create mode.
            if (!isEnabled) {
                btnDeleteAttachment.setVisibility(View.GONE);
            } else {
                btnDeleteAttachment.setVisibility(View.VISIBLE);
            }

            if (MODE == TYPE_CREATE) {
                layoutAmountApproved.setVisibility(View.GONE);
                layoutNotedApproved.setVisibility(View.GONE);
            } else {
                layoutAmountApproved.setVisibility(View.VISIBLE);
                layoutAmountApproved.setVisibility(View.VISIBLE);
            }

            // Depends on layoutAmountApproved being a TextInputLayout; the cast fails otherwise.
            if (MODE == TYPE_APPROVAL) {
                ((TextInputLayout) layoutAmountApproved).setHint(Util.modifyTextWithRequiredSymbol((String) ((TextInputLayout) layoutAmountApproved).getHint()));
            }

            // Runs after all the enable and disable decisions, so it greys exactly the fields that
            // ended up disabled.
            checkDisabledItem((ViewGroup) layoutItem);
            scrollEditText(editDescription);

        }

        /**
         * Walks the view tree depth first. Only disabled TextInputEditText and
         * AutoCompleteTextView leaves get the grey background; container views are searched but
         * never coloured.
         */
        public void checkDisabledItem(ViewGroup layout) {

            for (int i = 0; i < layout.getChildCount(); i++) {
                View child = layout.getChildAt(i);
                if (child instanceof ViewGroup) {
                    checkDisabledItem((ViewGroup) child);
                } else {
                    if ((child instanceof TextInputEditText || child instanceof AutoCompleteTextView) && !child.isEnabled()) {
                        child.setBackgroundColor(context.getResources().getColor(R.color.colorBackgroundGrey));
                    }
                }
            }

        }

        /**
         * Applies only while the period is active and both the remaining plafond and the amount
         * are set. sisaPlafond is parsed as an int, and non-numeric text throws
         * NumberFormatException. For example, a remaining value of "50000" with an amount of 75000
         * rewrites the amount field to the formatted 50000. The approved field is rewritten when
         * it is equal or higher.
         */
        void setAvailablePlafond() {
            if (isPeriodActive() && item.getSisaPlafond() != null && item.getAmount() != null) {
                if (item.getAmount() > Integer.parseInt(item.getSisaPlafond())) {
                    editAmount.setText(Util.formatedCurrency(item.getSisaPlafond()));
                }

                if (item.getNominalApproved() != null && item.getNominalApproved() >= Integer.parseInt(item.getSisaPlafond())) {
                    editAmountApproved.setText(Util.formatedCurrency(item.getSisaPlafond()));
                }
            }
        }

        /**
         * Replaces any existing input filters on both amount fields with a single 0 to
         * remaining-plafond range. It also parses sisaPlafond, so that text must be numeric.
         */
        void setFilterAmount() {
            if (isPeriodActive() && item.getSisaPlafond() != null) {
                int max = Integer.parseInt(item.getSisaPlafond());

                editAmount.setFilters(new InputFilter[]{new MinMaxFilter(0, max)});
                editAmountApproved.setFilters(new InputFilter[]{new MinMaxFilter(0, max)});
            }
        }

        boolean isPeriodActive() {
            return paramsData != null && paramsData.isPeriodActive();
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        void checkGasoline(Gasoline gasoline) {
            boolean status = (gasoline != null && gasoline.getCost() != null && gasoline.getCost() != 0 && gasoline.getLiter() != null && gasoline.getLiter() != 0 && gasoline.getTanggal() != null && !gasoline.getTanggal().equals("") && gasoline.getOdoStart() != null && gasoline.getOdoStart() != 0 && gasoline.getOdoEnd() != null && gasoline.getOdoEnd() != 0);

            if (gasolineCallback != null) {
                gasolineCallback.onSubmitStatusChange(status);
            }

            // statusGasoline is updated before changeItemStatus, so the row colour reflects the
            // current result.
            item.statusGasoline = status;
            changeItemStatus(this, item);

            if (status) {
                btnGasoline.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_gasoline));
            } else {
                btnGasoline.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_gasoline_red));
            }
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        void checkOvertime(List<PaymentRequestOvertime> callback) {

            if (overtimeCallback != null) {
                overtimeCallback.onSubmitStatusChange(callback.size() != 0);
            }

            changeItemStatus(this, item);

            if (callback.size() != 0) {
                btnOvertime.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_overtime_green));
            } else {
                btnOvertime.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_overtime_red));
            }

        }

        @SuppressLint({"SetTextI18n", "CheckResult"})
        public void click(PaymentRequestDetail item, OnItemClickListener listener, int position) {

            this.item = item;

            if (item.getListOvertime() != null) {
                checkOvertime(item.getListOvertime());
            }

            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(item);
                }
            });

            // Event handler for "Delete Btn" click
            btnDelete.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClickDelete(item, position);
                }
            });

            // Event handler for "Description Edit Text" changes
            editDescription.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The text is trimmed, so a description of only spaces is stored as "" and
                    // counts as empty in both completeness checks.
                    item.setDescription(s.toString().trim());
                    checkSubmitStatus();
                    changeItemStatus(ViewHolder.this, item);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // Event handler for "Date Edit Text" click
            // Build material date picker


            MaterialDatePicker.Builder<Long> datePickerBuilder = MaterialDatePicker.Builder.datePicker();
            datePickerBuilder.setTitleText("Select Date");

            // Initiate material date picker
            Calendar calendar;
            CalendarConstraints.Builder constraints = new CalendarConstraints.Builder();

            // If the stored date cannot be parsed, click returns here. Nothing after this point is
            // wired for this bind: the date picker, the approved and amount fill, their watchers,
            // the type dropdown, and the gasoline, overtime and attachment handlers.
            if (item.getDate() != null) {
                calendar = Util.dateStringToCalendar(item.getDate(), "yyyy-MM-dd");

                if (calendar == null) {
                    return;
                }

                Log.d("Time Receipt Date", (calendar.getTimeInMillis() + calendar.getTimeZone().getRawOffset()) + "ms");
                // The material date picker works in UTC milliseconds. Adding the zone's raw offset
                // moves local midnight onto UTC midnight of the same day. For example, in a UTC+7
                // zone, local midnight is 17:00 UTC of the day before, and adding 7 hours brings
                // it back to the right date.
                datePickerBuilder.setSelection(calendar.getTimeInMillis() + calendar.getTimeZone().getRawOffset());

                String reformattedDate = Util.transformDate(item.getDate(), "yyyy-MM-dd", "dd/MM/yyyy");
                editDate.setText(reformattedDate);

                // setOpenAt is given a java.time value, which needs API 26, hence the guard. The
                // substring positions assume the stored yyyy-MM-dd layout: characters 0 to 3 are
                // the year, 5 to 6 the month, and 8 onward the day.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    constraints.setOpenAt(ZonedDateTime.of(
                            Integer.parseInt(item.getDate().substring(0, 4)),
                            Integer.parseInt(item.getDate().substring(5, 7)),
                            Integer.parseInt(item.getDate().substring(8)),
                            0,
                            0,
                            0,
                            0,
                            ZoneId.of("Asia/Jakarta")
                    ).toInstant().toEpochMilli());
                }


            } else {
                calendar = Calendar.getInstance();
            }


            // Disable future dates
            constraints.setValidator(DateValidatorPointBackward.now());
            datePickerBuilder.setCalendarConstraints(constraints.build());

            // Build date picker
            final MaterialDatePicker datePicker = datePickerBuilder.build();
            Calendar finalCalendar = calendar;

            // The selection is UTC midnight of the chosen day. Both formatters use UTC, so the day
            // comes out the same in any device time zone. The date is stored as yyyy-MM-dd and
            // shown as dd/MM/yyyy.
            datePicker.addOnPositiveButtonClickListener(selection -> {
                finalCalendar.setTimeInMillis((Long) selection);

                String outputFormat = "dd/MM/yyyy";
                SimpleDateFormat sdfOutputFormat = new SimpleDateFormat(outputFormat, new Locale("id", "ID"));
                sdfOutputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                String formatedDate = sdfOutputFormat.format(finalCalendar.getTime());

                String outputFormat2 = "yyyy-MM-dd";
                SimpleDateFormat sdfOutputFormat2 = new SimpleDateFormat(outputFormat2, new Locale("id", "ID"));
                sdfOutputFormat2.setTimeZone(TimeZone.getTimeZone("UTC"));
                String formatedDate2 = sdfOutputFormat2.format(finalCalendar.getTime());

                item.setDate(formatedDate2);
                editDate.setText(formatedDate);
                checkSubmitStatus();
                changeItemStatus(ViewHolder.this, item);
            });

            editDate.setOnClickListener(v -> {
                // The isAdded check stops a second tap from showing the same dialog fragment
                // twice. The context must be an AppCompatActivity because of the cast.
                if (!datePicker.isAdded()) {
                    datePicker.show((((AppCompatActivity) context).getSupportFragmentManager()), "DATE_PICKER");
                }
            });

            // set data for approve
            if (item.getNominalApproved() != null) {
                editAmountApproved.setText(Util.formatedCurrency(item.getNominalApproved() + ""));
                item.setNominalApproved(item.getNominalApproved());

            } else if (item.getAmount() != null && MODE == TYPE_APPROVAL) {
                editAmountApproved.setText(item.getAmount() + "");
                item.setNominalApproved(item.getAmount());
                changeItemAmount();
            }

            // set data for amount
            if (item.getAmount() != null) {
                // Create mode shows plain digits for editing, while the other modes show the
                // formatted currency.
                if (MODE == TYPE_CREATE) {
                    editAmount.setText(item.getAmount() + "");
                } else {
                    editAmount.setText(Util.formatedCurrency(item.getAmount() + ""));
                }
                item.setAmount(item.getAmount());
            }

            // Event handler for "Amount Edit Text" changes
            // Valid amount text format on keyboard input
            editAmount.addTextChangedListener(new NumberTextWatcher(editAmount, new NumberTextWatcher.TextWatcherListener() {
                @Override
                public void onChange(CharSequence s) {

                    // When the helper returns "-1", the amount is cleared. Otherwise the text is
                    // parsed as an int. Empty text clears the amount, and text that does not parse
                    // leaves the previous amount unchanged and skips the gasoline sync.
                    String response = Util.setMaxValueEditText(editAmount);

                    if (response.equals("-1")) {
                        item.setAmount(null);
                    } else {
                        try {

                            if (s.toString().equals("")) {
                                item.setAmount(null);
                            } else {
                                int val = Integer.parseInt(s.toString().trim());
                                item.setAmount(val);
                            }

                            // Keeps the gasoline cost equal to the typed amount and revalidates
                            // it, so the gasoline button and row colour follow the edit.
                            if (item.getGasoline() != null) {
                                item.getGasoline().setCost(item.getAmount());
                                checkGasoline(item.getGasoline());
                            }

                        } catch (NumberFormatException ignored) {
                        }
                    }

                    // These run whether or not parsing succeeded: first the total, then the submit
                    // status, which reads that total, then the row colour.
                    changeItemAmount();
                    checkSubmitStatus();
                    changeItemStatus(ViewHolder.this, item);
                }

                @Override
                public void onAfterChange() {

                }
            }));

            // Event handler for "Amount Approved Edit Text" changes
            // Valid amount approved text format on keyboard input
            editAmountApproved.addTextChangedListener(new NumberTextWatcher(editAmountApproved, new NumberTextWatcher.TextWatcherListener() {
                @Override
                public void onChange(CharSequence s) {

                    // Follows the same rules as the amount watcher but writes nominalApproved,
                    // which is the value summed outside create mode.
                    String response = Util.setMaxValueEditText(editAmountApproved);

                    if (response.equals("-1")) {
                        item.setNominalApproved(null);
                    } else {
                        try {

                            if (s.toString().equals("")) {
                                item.setNominalApproved(null);
                            } else {
                                int val = Integer.parseInt(s.toString().trim());
                                item.setNominalApproved(val);
                            }

                        } catch (NumberFormatException ignored) {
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

            // Event handler for "Note Approved Edit Text" changes
            editNotedApproved.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // The note is trimmed before it is stored, then the length helpers run on the
                    // field.
                    item.setNote(s.toString().trim());
                    checkSubmitStatus();
                    changeItemStatus(ViewHolder.this, item);
                    Util.setMaxLengthEditText(editNotedApproved);
                    Util.validationLengthEditText(editNotedApproved);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // set state of edit payment request type
            if (MODE == TYPE_CREATE) {
                // setting up dropdown select form request type
                editPaymentRequestType.setOnItemClickListener((adapterView, view, i, l) -> {
                    String s = paymentRequestTypeIds.get(i);
                    paymentType = paymentTypes.get(i);

                    String plafond = paymentType.getPlafond();

                    if (!TextUtils.isEmpty(plafond)) {
                        editPlafond.setText(Util.formatedCurrency(plafond) + "");
                        item.setTypePlafond(plafond);
                    } else {
                        editPlafond.setText("");
                        item.setTypePlafond(null);
                    }

                    Log.d("TYPECHECKBAWAH", s);
                    if (s.equalsIgnoreCase("gasoline")) {
                        btnGasoline.setVisibility(View.VISIBLE);
                        btnOvertime.setVisibility(View.GONE);

                        if (item.getTypeForm() == null || (item.getTypeForm() != null && !item.getTypeForm().toLowerCase().equals("gasoline"))) {
                            item.setGasoline(new Gasoline());
                            item.setListOvertime(null);
                            btnGasoline.performClick();
                        }
                    } else if (s.equalsIgnoreCase("transport(overtime)")) {
                        btnGasoline.setVisibility(View.GONE);
                        btnOvertime.setVisibility(View.VISIBLE);

                        if (item.getTypeForm() == null || (item.getTypeForm() != null && !item.getTypeForm().toLowerCase().equals("transport(overtime)"))) {
                            btnOvertime.performClick();
                        }

                        item.setGasoline(null);
                    } else {
                        btnOvertime.setVisibility(View.GONE);
                        btnGasoline.setVisibility(View.GONE);
                        item.setGasoline(null);
                        item.setListOvertime(null);
                    }

                    // Must come after the checks above, which compare the new choice against the
                    // previous typeForm.
                    item.setTypeForm(s);

                    checkSubmitStatus();
                    changeItemStatus(ViewHolder.this, item);

                });

            } else {
                // A zero dropdown height keeps the list from opening outside create mode.
                editPaymentRequestType.setDropDownHeight(0);
            }

            // Event handler for "Gasoline Button" click
            btnGasoline.setOnClickListener(view -> {

                // The dialog edits this Gasoline object directly, with no copy, so whatever is
                // typed stays on the item even when CLOSE is pressed.
                if (item.getGasoline() == null) {
                    item.setGasoline(new Gasoline());
                }

                Gasoline gasoline = item.getGasoline();

                View view2 = ((AppCompatActivity) context).getLayoutInflater().inflate(R.layout.dialog_gasoline, null);
                EditText editDate = view2.findViewById(R.id.edit_purchase_date);
                EditText editOdoMeterStart = view2.findViewById(R.id.edit_odo_meter_start);
                EditText editOdoMeterEnd = view2.findViewById(R.id.edit_odo_meter_end);
                EditText editLiter = view2.findViewById(R.id.edit_liter);
                EditText editCost = view2.findViewById(R.id.edit_cost);

                TextInputLayout layoutDate = view2.findViewById(R.id.layout_purchase_date);
                TextInputLayout layoutOdoMeterStart = view2.findViewById(R.id.layout_odo_meter_start);
                TextInputLayout layoutOdoMeterEnd = view2.findViewById(R.id.layout_odo_meter_end);
                TextInputLayout layoutLiter = view2.findViewById(R.id.layout_liter);
                TextInputLayout layoutCost = view2.findViewById(R.id.layout_cost);

                if (MODE == TYPE_CREATE) {
                    layoutDate.setHint(Util.modifyTextWithRequiredSymbol((String) layoutDate.getHint()));
                    layoutOdoMeterStart.setHint(Util.modifyTextWithRequiredSymbol((String) layoutOdoMeterStart.getHint()));
                    layoutOdoMeterEnd.setHint(Util.modifyTextWithRequiredSymbol((String) layoutOdoMeterEnd.getHint()));
                    layoutLiter.setHint(Util.modifyTextWithRequiredSymbol((String) layoutLiter.getHint()));
                    layoutCost.setHint(Util.modifyTextWithRequiredSymbol((String) layoutCost.getHint()));
                }

                // The gasoline fields can be edited only in create mode. The greying that follows
                // depends on these enabled states.
                editDate.setEnabled(MODE == TYPE_CREATE);
                editOdoMeterStart.setEnabled(MODE == TYPE_CREATE);
                editOdoMeterEnd.setEnabled(MODE == TYPE_CREATE);
                editLiter.setEnabled(MODE == TYPE_CREATE);
                editCost.setEnabled(MODE == TYPE_CREATE);

                checkDisabledItem((ViewGroup) view2);

                if (gasoline.getOdoStart() != null) {
                    editOdoMeterStart.setText(gasoline.getOdoStart() + "");
                }

                if (gasoline.getOdoEnd() != null) {
                    editOdoMeterEnd.setText(gasoline.getOdoEnd() + "");
                }

                if (gasoline.getLiter() != null) {
                    editLiter.setText(gasoline.getLiter() + "");
                }

                if (gasoline.getCost() != null) {
                    editCost.setText(Util.formatedCurrency(gasoline.getCost() + ""));
                }

                MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
                builder.setTitleText("Select Purchase Date");

                Calendar calendarTemp;

                if (gasoline.getTanggal() != null) {
                    calendarTemp = Util.dateStringToCalendar(gasoline.getTanggal(), "yyyy-MM-dd");

                    // An unparseable purchase date makes the click return before any dialog is
                    // built, so nothing is shown.
                    if (calendarTemp == null) {
                        return;
                    }

                    // Same raw-offset shift as the receipt date picker, so that the stored day is
                    // preselected.
                    builder.setSelection(calendarTemp.getTimeInMillis() + calendarTemp.getTimeZone().getRawOffset());

                    String reformatDate = Util.transformDate(gasoline.getTanggal(), "yyyy-MM-dd", "dd/MM/yyyy");
                    editDate.setText(reformatDate);
                } else {
                    calendarTemp = Calendar.getInstance();
                }

                final MaterialDatePicker datePickerTemp = builder.build();
                Calendar finalCalendarTemp = calendarTemp;

                datePickerTemp.addOnPositiveButtonClickListener(selection -> {
                    finalCalendarTemp.setTimeInMillis((Long) selection);

                    String outputFormat = "dd/MM/yyyy";
                    SimpleDateFormat sdfOutputFormat = new SimpleDateFormat(outputFormat, new Locale("id", "ID"));
                    sdfOutputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    String formatedDate = sdfOutputFormat.format(finalCalendarTemp.getTime());

                    String outputFormat2 = "yyyy-MM-dd";
                    SimpleDateFormat sdfOutputFormat2 = new SimpleDateFormat(outputFormat2, new Locale("id", "ID"));
                    sdfOutputFormat2.setTimeZone(TimeZone.getTimeZone("UTC"));
                    String formatedDate2 = sdfOutputFormat2.format(finalCalendarTemp.getTime());

                    gasoline.setTanggal(formatedDate2);
                    editDate.setText(formatedDate);
                    checkGasoline(gasoline);
                });

                editDate.setOnClickListener(v -> {
                    if (!datePickerTemp.isAdded()) {
                        datePickerTemp.show((((AppCompatActivity) context).getSupportFragmentManager()), "DATE_PICKER");
                    }
                });

                editOdoMeterStart.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                        // An empty field stores null. Text that does not parse, for example "12a",
                        // throws; the previous value is kept and the check is skipped.
                        try {

                            if (charSequence.toString().equals("")) {
                                gasoline.setOdoStart(null);
                            } else {
                                int val = Integer.parseInt(charSequence.toString().trim());
                                gasoline.setOdoStart(val);
                            }

                            checkGasoline(gasoline);

                        } catch (NumberFormatException ignored) {
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                editOdoMeterEnd.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                        try {

                            if (charSequence.toString().equals("")) {
                                gasoline.setOdoEnd(null);
                            } else {
                                int val = Integer.parseInt(charSequence.toString().trim());
                                gasoline.setOdoEnd(val);
                            }

                            checkGasoline(gasoline);

                        } catch (NumberFormatException ignored) {
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                editLiter.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                        try {

                            if (charSequence.toString().equals("")) {
                                gasoline.setLiter(null);
                            } else {
                                int val = Integer.parseInt(charSequence.toString().trim());
                                gasoline.setLiter(val);
                            }

                            checkGasoline(gasoline);

                        } catch (NumberFormatException ignored) {
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                // The cost field goes through the number watcher, so separators added for display
                // are handled there before this listener parses the text.
                editCost.addTextChangedListener(new NumberTextWatcher(editCost, new NumberTextWatcher.TextWatcherListener() {
                    @Override
                    public void onChange(CharSequence s) {
                        try {

                            if (s.toString().equals("")) {
                                gasoline.setCost(null);
                            } else {
                                int val = Integer.parseInt(s.toString().trim());
                                gasoline.setCost(val);
                            }

                            checkGasoline(gasoline);

                        } catch (NumberFormatException ignored) {
                        }
                    }

                    @Override
                    public void onAfterChange() {

                    }
                }));

                // The positive button gets a null listener here and is rewired after show.
                // AlertDialog creates its buttons only when the dialog is shown, so getButton
                // returns null before that.
                android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(context).setTitle("Input Gasoline Data").setView(view2).setPositiveButton(MODE == TYPE_CREATE ? "SAVE" : "OK", null).setNegativeButton("CLOSE", null).create();

                if (MODE == TYPE_CREATE) {
                    // Only create mode blocks dismissal by tapping outside.
                    dialog.setCanceledOnTouchOutside(false);
                }

                if (!dialog.isShowing()) {
                    dialog.show();
                }

                Button btnPositive = dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE);

                // Set after show, so the button exists. The checkGasoline call right after sets
                // the button's starting state. Outside create mode the button stays enabled.
                gasolineCallback = (status) -> {
                    btnPositive.setEnabled(MODE != TYPE_CREATE || status);
                };

                checkGasoline(gasoline);

                btnPositive.setOnClickListener(view1 -> {
                    dialog.dismiss();
                });

                // Runs however the dialog closes, whether by SAVE, CLOSE or back. It copies litres
                // into quantity and cost into amount. Setting the amount text triggers the amount
                // watcher, which recomputes the total, the submit status and the row colour.
                dialog.setOnDismissListener(dialogInterface -> {
                    item.setQuantity(gasoline.getLiter());
                    item.setAmount(gasoline.getCost());

                    editQuantity.setText(item.getQuantity() != null ? item.getQuantity() + "" : null);
                    if (item.getAmount() != null) {

                        if (MODE == TYPE_CREATE) {
                            editAmount.setText(item.getAmount() != null ? item.getAmount() + "" : null);
                        } else {
                            editAmount.setText(Util.formatedCurrency(item.getAmount() != null ? item.getAmount() + "" : null));
                        }
                        item.setAmount(item.getAmount());
                    }

                });
            });

            // Event handler for "Overtime Button" click
            btnOvertime.setOnClickListener(view -> {
                // A new dialog view is inflated on every click, so checkboxes do not pile up from
                // earlier opens.
                View view3 = ((AppCompatActivity) context).getLayoutInflater().inflate(R.layout.dialog_overtime, null);

                if (item.getListOvertime() == null) {
                    item.setListOvertime(new ArrayList<>());
                }

                checkOvertime(item.getListOvertime());

                List<Overtime> overtimes = new ArrayList<>();
                // A shallow copy of the current selection, which the CLOSE button restores.
                List<PaymentRequestOvertime> temp = new ArrayList<>(item.getListOvertime());

                // For an existing request whose status is not 4, only the sheets already attached
                // are listed, their creation time is reformatted in place, and creating a new
                // sheet is hidden. With no request, or with status 4, the candidates come from the
                // listener, which must be non-null there.
                if (paymentRequest != null && (paymentRequest.getStatus() == null || paymentRequest.getStatus() != 4)) {
                    for (PaymentRequestOvertime requestOvertime : item.getListOvertime()) {
                        overtimes.add(requestOvertime.getOvertimeSheet());
                        requestOvertime.getOvertimeSheet().setCreatedAt(Util.formatDateTime(requestOvertime.getOvertimeSheet().getCreatedAt()));
                    }

                    view3.findViewById(R.id.btn_create_new).setVisibility(View.GONE);
                } else {
                    overtimes = listener.getOvertimePaymentRequest();
                    view3.findViewById(R.id.btn_create_new).setVisibility(View.VISIBLE);
                }

                LinearLayout checkboxContainer = view3.findViewById(R.id.checkbox_container);
                LinearLayout noDataContainer = view3.findViewById(R.id.no_data_container);

                // Saves a draft, opens the overtime creation screen and finishes this activity, so
                // anything not in the draft is lost.
                view3.findViewById(R.id.btn_create_new).setOnClickListener(v -> {
                    listener.savePaymentRequestAsDraft();
                    Intent intent = new Intent(context, AddOvertimeActivity.class);
                    context.startActivity(intent);
                    ((AppCompatActivity) context).finish();
                });

                if (overtimes.size() == 0) {
                    noDataContainer.setVisibility(View.VISIBLE);
                    checkboxContainer.setVisibility(View.GONE);
                } else {
                    noDataContainer.setVisibility(View.GONE);
                    checkboxContainer.setVisibility(View.VISIBLE);

                    for (int j = 0; j < overtimes.size(); j++) {

                        CheckBox checkBox = new CheckBox(context);
                        // Ids start at 1 so that no checkbox gets id 0.
                        checkBox.setId(j + 1);
                        checkBox.setText(overtimes.get(j).getCreatedAt());
                        checkBox.setEnabled(MODE == TYPE_CREATE);

                        // Sheets are matched by id, and matching boxes are checked before the
                        // change listener is attached, so pre-checking fires no callback.
                        for (PaymentRequestOvertime requestOvertime : item.getListOvertime()) {
                            if (Objects.equals(requestOvertime.getOvertimeSheet().getId(), overtimes.get(j).getId())) {
                                checkBox.setChecked(true);
                            }
                        }

                        List<Overtime> finalOvertimes = overtimes;
                        int idx = j;
                        // Checking a box appends a new wrapper for that sheet. Unchecking builds a
                        // new list without that sheet id and puts it on the item, which leaves the
                        // temp snapshot untouched. The submit status and button state are then
                        // updated.
                        checkBox.setOnCheckedChangeListener((compoundButton, status) -> {
                            if (status) {
                                PaymentRequestOvertime temp2 = new PaymentRequestOvertime();
                                temp2.setOvertimeSheet(finalOvertimes.get(idx));
                                item.getListOvertime().add(temp2);
                            } else {
                                List<PaymentRequestOvertime> filteredOvertime = new ArrayList<>();

                                for (PaymentRequestOvertime requestOvertime : item.getListOvertime()) {
                                    if (!Objects.equals(requestOvertime.getOvertimeSheet().getId(), finalOvertimes.get(idx).getId())) {
                                        filteredOvertime.add(requestOvertime);
                                    }
                                }

                                item.setListOvertime(filteredOvertime);
                            }
                            checkSubmitStatus();
                            checkOvertime(item.getListOvertime());
                        });

                        checkboxContainer.addView(checkBox);
                    }
                }

                // Built the same way as the gasoline dialog: the positive button gets its real
                // listener only after show.
                android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(context).setTitle("Input Overtime Data").setView(view3).setPositiveButton(MODE == TYPE_CREATE ? "SAVE" : "OK", null).setNegativeButton("CLOSE", null).create();

                if (MODE == TYPE_CREATE) {
                    dialog.setCanceledOnTouchOutside(false);
                }

                if (!dialog.isShowing()) {
                    dialog.show();
                }

                Button btnPositive = dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE);
                View btnNegative = dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE);

                overtimeCallback = (status) -> {
                    btnPositive.setEnabled(MODE != TYPE_CREATE || status);
                };

                checkOvertime(item.getListOvertime());

                btnPositive.setOnClickListener(view1 -> {
                    dialog.dismiss();
                });

                // Only this button puts the snapshot back. Other ways of dismissing, such as SAVE
                // or back, keep the changes made in the dialog.
                btnNegative.setOnClickListener(v -> {
                    item.setListOvertime(temp);
                    checkOvertime(item.getListOvertime());
                    checkSubmitStatus();
                    dialog.dismiss();
                });

                dialog.setOnDismissListener(dialogInterface -> {

                });

            });

            // Event handler for "Alert Dialog" Capture Image - Take photo
            pickImageView.setOnClickListener(v -> {

                // Only asks the listener for a camera or gallery pick for this position. The
                // chosen file is expected back through setFile.
                new android.app.AlertDialog.Builder(context).setTitle("Choose Photo / Image").setPositiveButton("Camera", (dialogInterface, i) -> {
                    if (listener != null) {
                        listener.onRequestCamera(position);
                    }

                }).setNegativeButton("Gallery", (dialogInterface, i) -> {
                    if (listener != null) {
                        listener.onRequestGallery(position);
                    }
                }).create().show();

            });

            pickPdfView.setOnClickListener(v -> {

                if (listener != null) {
                    listener.onRequestPdf(position);
                }

            });

            // Clears the attachment, and deletes a local image from disk, then redraws every row
            // so this row shows the chooser again.
            btnDeleteAttachment.setOnClickListener(v -> {
                deleteFile(item);
                notifyDataSetChanged();
            });

            pdfAttachment.setOnClickListener(v -> {

                Uri uri;
                // A server-side PDF path is preferred over a local file. If neither is a PDF,
                // nothing opens.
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

                // Opens the detail screen only when the image is known to have loaded. A server
                // image is passed as a URL, and a local file is passed as a File extra.
                if (isSuccessLoadImg) {

                    Intent imgDetail;
                    if (item.getFileStruk() != null && Util.isImage(item.getFileStruk())) {
                        imgDetail = new Intent(context, ImageDetailActivity.class);
                        imgDetail.putExtra("imgUrlDetail", Config.getBaseUrl() + "/" + item.getFileStruk());
                    } else if (item.getAttachmentFile() != null && item.getAttachmentType().equals("image")) {
                        imgDetail = new Intent(context, ImageDetailActivity.class);
                        imgDetail.putExtra("imgUrlDetailFile", item.getAttachmentFile());
                    } else {
                        return;
                    }

                    context.startActivity(imgDetail);

                }

            });
        }

        /**
         * Opens the uri in an external image viewer. Any exception, including when no viewer
         * exists, is only printed.
         */
        void openImage(Uri uri) {

            try {
                Intent imgIntent = new Intent(Intent.ACTION_VIEW);
                imgIntent.setDataAndType(uri, "image/*");
                imgIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(imgIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Asks an external app to show the uri as a PDF. When no app can handle it, a toast is
         * shown; other exceptions are only printed.
         */
        void openPdf(Uri uri) {

            try {

                String filename = uri.getLastPathSegment();

                String pathSufix = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + filename;
                File pdfFile = new File(pathSufix);

                Intent openIntent = new Intent(Intent.ACTION_VIEW);
                openIntent.setDataAndType(uri, "application/pdf");
                openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                openIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(openIntent);
            } catch (android.content.ActivityNotFoundException anfe) {
                Toast.makeText(context, "No application for open this file...", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Implemented by the screen hosting the list. It receives row actions, requests to pick
     * attachments, and running count, total and submit-status updates, and it supplies overtime
     * sheets.
     */
    public interface OnItemClickListener {
        void onClick(PaymentRequestDetail item);

        void onClickDelete(PaymentRequestDetail data, int position);

        void onRequestCamera(int position);

        void onRequestGallery(int position);

        void onRequestPdf(int position);

        /**
         * Called from the constructor, addItem and deleteItem with the current list size.
         */
        void onItemCountChanged(int num);

        /**
         * Receives the recomputed sum: requested amounts in create mode and approved amounts
         * otherwise.
         */
        void onTotalAmountChanged(long amount);

        /**
         * True only when every item passes the mode's submit rules.
         */
        void onSubmitStatusChange(boolean status);

        /**
         * Supplies the selectable overtime sheets when the request is new or has status 4.
         */
        List<Overtime> getOvertimePaymentRequest();

        /**
         * Called just before this activity finishes to open the overtime creation screen.
         */
        void savePaymentRequestAsDraft();
    }
}
