/*
 * Shows each line of a cash advance claim as an editable card in a RecyclerView, and changes which
 * fields can be edited according to the page type given to the constructor. Each text watcher
 * writes its value straight into the shared CashAdvanceDetail list. The watcher then recomputes
 * the totals, the submit and approve flags and the card colour, and reports them through
 * OnItemClickListener. Attachments are either one file per item or a list of files managed in a
 * single shared bottom sheet. The posItem and posFile fields record which item and which file the
 * next setFile, setMultipleFile or setUpdateNewFile call applies to, so those calls must follow
 * the click that set them.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.ImageDetailActivity;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetFileCashAdvanceFragment;
import id.co.gardetix.emhrmobile.models.CashAdvance;
import id.co.gardetix.emhrmobile.models.CashAdvanceDetail;
import id.co.gardetix.emhrmobile.models.CashAdvanceParamsData;
import id.co.gardetix.emhrmobile.models.CashAdvanceType;
import id.co.gardetix.emhrmobile.models.FileCashAdvance;
import id.co.gardetix.emhrmobile.models.Gasoline;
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

import static id.co.gardetix.emhrmobile.utils.Util.formatedCurrency;
import static id.co.gardetix.emhrmobile.utils.Util.getPdfUri;
import static id.co.gardetix.emhrmobile.utils.Util.isImage;
import static id.co.gardetix.emhrmobile.utils.Util.isPdf;
import static id.co.gardetix.emhrmobile.utils.Util.setMaxValueEditText;
import static id.co.gardetix.emhrmobile.utils.Util.transformDate;

/**
 * Adapter for the claim items. It also receives callbacks from the file list adapter and from the
 * bottom sheet, and sends both back to its own OnItemClickListener so the host screen handles all
 * file picking.
 */
public class CashAdvanceClaimItemAdapter extends RecyclerView.Adapter<CashAdvanceClaimItemAdapter.ViewHolder> implements CashAdvanceClaimFileAdapter.OnItemClickListner, BottomSheetFileCashAdvanceFragment.OnItemClickListener {

    /**
     * Display names for the type dropdown, kept in step with cashAdvanceTypeIds. Index i in both
     * lists is the same type, so a dropdown position can be turned into an id with get(index).
     */
    private final ArrayList<String> cashAdvanceTypes = new ArrayList<>();

    /**
     * Type ids in the same order as cashAdvanceTypes. Item.getTypeForm() holds one of these ids,
     * and its indexOf here picks the label to show.
     */
    private final ArrayList<String> cashAdvanceTypeIds = new ArrayList<>();

    /**
     * Mode codes compared against MODE. They are plain public static ints, so any code could
     * reassign them.
     */
    public static int TYPE_CREATE = 1;
    public static int TYPE_DETAIL = 2;
    public static int TYPE_APPROVAL = 3;

    /**
     * Fixed once in the constructor from typePage. Every ViewHolder reads it to decide which
     * fields are editable, required or greyed.
     */
    private final int MODE;

    /**
     * Running sums and positions shared across rows. total is rebuilt by changeItemAmount, posFile
     * is the file index last picked inside an item's file list, and posItem is the item whose file
     * card was last tapped.
     */
    int total = 0;
    int posFile = 0;
    int posItem = 0;

    private final OnItemClickListener listener;

    private final Context context;
    private final List<CashAdvanceDetail> items;
    private final CashAdvance cashAdvance;
    /**
     * Supplies the type list and the period flag. The constructor reads it without a null check,
     * while the bind and plafond code test it for null.
     */
    private CashAdvanceParamsData paramsData;
    /**
     * Sum of nominalClaimed, accumulated only in approval mode; reported to the listener next to
     * total.
     */
    private int totalAmountClaimed = 0;

    /**
     * When set, the type field hides its end icon on every bound row.
     */
    private boolean isDisableDropdown;
    /**
     * A single bottom sheet instance reused for every row. Its contents are replaced with the
     * tapped item's files each time a file card is opened.
     */
    private final BottomSheetFileCashAdvanceFragment bottomSheetFileCashAdvanceFragment;

    /**
     * Views of the most recently opened file dialog in create mode. They stay null until onClick
     * has built a dialog, and setUpdateNewFile writes into them.
     */
    private TextView pdfFile;
    private ImageView imgFile;
    private CardView cardView;
    /**
     * Gate for the attachment image click; the viewer opens only while this is true.
     */
    private boolean isSuccessLoadImg;

    /**
     * Page kind compared as the literal strings create, approval, detail and history. The
     * constructor switches on it, so it must not be null.
     */
    private final String typePage;

    /**
     * Fills one card from its item. Listeners are attached first through holder.click, so each
     * setText below fires the matching watcher. That watcher writes the shown value back into the
     * item and recomputes totals and flags, which keeps the model and the view in step after every
     * bind.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CashAdvanceDetail item = items.get(position);
        holder.click(item, listener, position);
        // Keeps this holder out of the recycled pool so its listeners, which capture this item and
        // position, are not handed to another row.
        holder.setIsRecyclable(false);

        if(isDisableDropdown){
            holder.layoutCashAdvanceType.setEndIconVisible(false);
        }

        // The file label counts the item's uploaded files, for example three files gives View
        // File(s) - 3 Uploaded; a null or empty list shows the add prompt.
        if(item.getFiles() != null && item.getFiles().size() != 0){
            holder.txtNameFile.setText("View File(s) - " + item.getFiles().size() + " Uploaded");
            holder.txtSizeFile.setText("Click to view your file");
        }else{
            holder.txtNameFile.setText("Add File");
            holder.txtSizeFile.setText("Click to add your file");
        }

        // Titles are numbered from one, so position 0 reads Item 1.
        holder.txtTitle.setText("Item " + (position + 1));

        if(item.getDate() != null) {
            holder.editDate.setText(item.getDate());
        }

        if(item.getDescription() != null) {
            holder.editDescription.setText(item.getDescription());
        }

        if(item.getQuantity() != null) {
            holder.editQuantity.setText(item.getQuantity() + "");
        }

        // The actual amount is shown as currency. When nothing has been claimed yet, the claimed
        // field may be prefilled with that same amount.
        if(item.getActualAmount() != null) {
            holder.editActualMonth.setText(formatedCurrency(String.valueOf(item.getActualAmount())));

            if(item.getNominalClaimed() == null){
                // By operator precedence this reads as: not create, and either (not detail with
                // claim status 1) or claim status 4. So an approval page with status 1 prefills, a
                // detail page with status 1 does not, and any non-create page with status 4 does.
                if(!this.typePage.equals("create") && (!this.typePage.equals("detail") && (cashAdvance.getStatusClaim() != null && cashAdvance.getStatusClaim().equals("1")) || "4".equals(cashAdvance.getStatusClaim()))) {
                    holder.editAmouthClaimed.setText(formatedCurrency(String.valueOf(item.getActualAmount())));
                }
            }

        }

        // A recorded claim is shown as currency outside approval pages only for history pages,
        // detail pages with status 1, or statuses 2, 3 and 4. On approval pages it is written as
        // plain digits into the editable claimed field.
        if(item.getNominalClaimed() != null) {
            if(cashAdvance != null && cashAdvance.getStatusClaim() != null) {
                if(!this.typePage.equals("approval")){

                    if(this.typePage.equals("history") || (this.typePage.equals("detail") && (cashAdvance.getStatusClaim().equals("1"))) || (cashAdvance.getStatusClaim().equals("4") || cashAdvance.getStatusClaim().equals("2") || cashAdvance.getStatusClaim().equals("3"))){
                        holder.editAmouthClaimed.setText(formatedCurrency(String.valueOf(item.getNominalClaimed())));
                    }

                }else{
                    holder.editAmouthClaimed.setText(String.valueOf(item.getNominalClaimed()));
                }
            }
        } else if(item.getActualAmount() != null){

            // With no claim yet, an approval page starts the claimed field at the actual amount;
            // every other page clears it so a stale value from the previous text does not remain.
            if(cashAdvance != null && cashAdvance.getStatusClaim() != null && this.typePage.equals("approval")){
                holder.editAmouthClaimed.setText(String.valueOf(item.getActualAmount()));
            }else{
                holder.editAmouthClaimed.setText(null);
            }

        }

        if(item.getNoteClaimed() != null) {
            holder.editNoteClaimed.setText(item.getNoteClaimed());
        }

        if(item.getAmount() != null) {
            holder.editAmount.setText(formatedCurrency(item.getAmount() + ""));
        }

        if(item.getNominalApproved() != null) {
            holder.editAmountApproved.setText(formatedCurrency(item.getNominalApproved() + ""));
        }

        if(item.getNote() != null) {
            holder.editNote.setText(item.getNote());
        }

        // While a period is active the plafond field is labelled as the amount still available
        // rather than the full plafond.
        if(paramsData != null && paramsData.isPeriodActive()){
            holder.inputPlafond.setHint("Available Plafond (IDR)");
        }else{
            holder.inputPlafond.setHint("Plafond (IDR)");
        }

        // When a period is active and some of the plafond is already used, the shown available
        // plafond adds this item's own amount back. That amount is the claimed value, else the
        // actual amount, else the approved value. isSum marks that the add-back happened, so
        // rebinding does not add it twice. Example: sisa 500000, actual 200000, no claim, isSum
        // false gives 700000, stored back into sisaPlafond. The next bind shows 700000 unchanged.
        // sisaPlafond must be a plain integer string or parseInt throws.
        if (paramsData != null && paramsData.isPeriodActive() && item.getPlafond() != null && item.getSisaPlafond() != null && !item.getPlafond().equals(item.getSisaPlafond())) {
            if (item.getActualAmount() != null) {
                if(item.getSisaPlafond() != null && item.getActualAmount() != null) {
                    int amount = 0;
                    if (item.isSum()) {
                        amount = Integer.parseInt(item.getSisaPlafond());
                    } else {
                        if(item.getNominalClaimed() != null){
                            amount = Integer.parseInt(item.getSisaPlafond()) + item.getNominalClaimed();
                        }else{
                            amount = Integer.parseInt(item.getSisaPlafond()) + item.getActualAmount();
                        }

                        item.setSum(true);
                    }

                    item.setSisaPlafond(String.valueOf(amount));
                    holder.editPlafond.setText(formatedCurrency(String.valueOf(amount)));
                }else if(item.getSisaPlafond() != null){
                    holder.editPlafond.setText(formatedCurrency(item.getSisaPlafond()));
                    item.setSisaPlafond(item.getSisaPlafond());
                }
            } else {
                if(item.getSisaPlafond() != null && item.getNominalApproved() != null) {
                    int amount = 0;
                    if (item.isSum()) {
                        amount = Integer.parseInt(item.getSisaPlafond());
                    } else {
                        amount = Integer.parseInt(item.getSisaPlafond()) + item.getNominalApproved();
                        item.setSum(true);
                    }

                    item.setSisaPlafond(String.valueOf(amount));
                    holder.editPlafond.setText(formatedCurrency(String.valueOf(amount)));
                }else if(item.getSisaPlafond() != null){
                    holder.editPlafond.setText(formatedCurrency(item.getSisaPlafond()));
                    item.setSisaPlafond(item.getSisaPlafond());
                }
            }
        } else if(item.getSisaPlafond() != null){
            item.setSisaPlafond(String.valueOf(item.getSisaPlafond()));
            holder.editPlafond.setText(formatedCurrency(item.getSisaPlafond()));
        }

        // The type field works as a dropdown only. A TYPE_NULL input type and no focus keep the
        // keyboard from appearing, and a fresh ArrayAdapter of type names is attached on each
        // bind.
        ArrayAdapter arrayAdapter = new ArrayAdapter(context, R.layout.dropdown_menu_popup_item, cashAdvanceTypes);
        holder.editCashAdvanceType.setAdapter(arrayAdapter);
        holder.editCashAdvanceType.setInputType(InputType.TYPE_NULL);
        holder.editCashAdvanceType.setFocusable(false);

        // The label is looked up through the id's index. The false argument sets the text without
        // filtering the dropdown list. Ids not in the list leave the field empty.
        if(item.getTypeForm() != null && cashAdvanceTypeIds.contains(item.getTypeForm())) {
            holder.editCashAdvanceType.setText(cashAdvanceTypes.get(cashAdvanceTypeIds.indexOf(item.getTypeForm())),false);
            holder.editCashAdvanceType.clearFocus();

            // Gasoline is matched without regard to case. checkGasoline refreshes the pump icon
            // colour and the item's gasoline status from the stored data.
            if(item.getTypeForm().equalsIgnoreCase("gasoline")) {
                holder.btnGasoline.setVisibility(View.VISIBLE);
                holder.checkGasoline(item.getGasoline());
            }else {
                holder.btnGasoline.setVisibility(View.GONE);
            }
        }

        // Only the create page lets the user add files from the card itself.
        if(!this.typePage.equalsIgnoreCase("create")){
            holder.viewAddFile.setVisibility(View.GONE);
        }else{
            holder.viewAddFile.setVisibility(View.VISIBLE);
        }

        // Runs last so the border and title colour reflect every value just written into the item.
        changeItemStatus(holder, item);
    }
    /**
     * Inflates one claim card and forces full width with wrap-content height, overriding whatever
     * the layout root declared.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cash_advance_claim, parent, false);
        v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(v);
    }

    /**
     * Builds the type lists from paramsData, which must be non-null here. It then fixes MODE: the
     * four known page strings decide it, and the mode argument is used only for any other string.
     * The initial count, totals and submit state are reported at once, so the host has values
     * before any row is bound.
     */
    public CashAdvanceClaimItemAdapter(Context context, CashAdvance cashAdvance, List<CashAdvanceDetail> items, CashAdvanceParamsData paramsData, int mode, String typePage, boolean isDisableDropdown, OnItemClickListener listener) {
        this.context = context;
        this.cashAdvance = cashAdvance;
        this.items = items;
        this.listener = listener;
        this.paramsData = paramsData;
        this.isDisableDropdown = isDisableDropdown;

        // newInstance is called on a throwaway instance; the returned fragment is the one kept and
        // wired back to this adapter.
        this.bottomSheetFileCashAdvanceFragment = new BottomSheetFileCashAdvanceFragment().newInstance(new Bundle());
        this.bottomSheetFileCashAdvanceFragment.setListenerClick(this);

        if(paramsData.getCashAdvanceType() != null){
            for(CashAdvanceType cashAdvanceType : paramsData.getCashAdvanceType()){
                cashAdvanceTypes.add(cashAdvanceType.getName());
                cashAdvanceTypeIds.add(cashAdvanceType.getId());
            }
        }

        this.typePage = typePage;

        switch (this.typePage){
            case "create":
                this.MODE = TYPE_CREATE;
                break;
            case "approval":
                this.MODE = TYPE_APPROVAL;
                break;
            case "detail":
            case "history":
                this.MODE = TYPE_DETAIL;
                break;
            default:
                this.MODE = mode;
        }

        changeItemNum();
        changeItemAmount();
        checkSubmitStatus();
    }

    /**
     * Rebuilds both sums from scratch on every call. For each item only the first matching branch
     * counts. Create mode adds amount. Approval mode adds nominalClaimed to totalAmountClaimed.
     * Any other case adds nominalApproved to total. Example in approval mode: item A claimed 100
     * and approved 90, item B no claim and approved 50. The result is totalAmountClaimed 100 and
     * total 50, because A's approved value is skipped.
     */
    private void changeItemAmount() {
        total = 0;
        totalAmountClaimed = 0;

        for (CashAdvanceDetail item : items) {

            if (this.MODE == TYPE_CREATE && item.getAmount() != null) {

                total += item.getAmount();

            } else if (this.MODE == TYPE_APPROVAL && item.getNominalClaimed() != null) {

                totalAmountClaimed += item.getNominalClaimed();

            } else if((this.MODE != TYPE_CREATE && (item.getNominalApproved() != null))){

                total += item.getNominalApproved();

            }
        }

        if (listener != null) {
            listener.onTotalAmountChanged(total, totalAmountClaimed);
        }
    }

    /**
     * Reports the current list size; called after every add or remove so the host's counter
     * matches the list.
     */
    private void changeItemNum() {
        if (listener != null) {
            listener.onItemCountChanged(items.size());
        }
    }

    /**
     * Colours a card by completeness. In create mode a card counts as incomplete when description,
     * quantity, amount, type or local attachment file is missing, or when quantity or amount is
     * zero, or when gasoline data is unfinished. In approval mode it is incomplete when the
     * approved value is missing or zero. Incomplete cards get the neutral outline and a black
     * title; complete ones get the primary colour.
     */
    private void changeItemStatus(ViewHolder holder, CashAdvanceDetail item) {
        // Padding is saved first because setBackground applies the new drawable's padding;
        // restoring it afterwards keeps the card layout from shifting when its colour changes.
        int paddingTop = holder.itemView.getPaddingTop();
        int paddingBottom = holder.itemView.getPaddingBottom();
        int paddingLeft = holder.itemView.getPaddingLeft();
        int paddingRight = holder.itemView.getPaddingRight();
        if(this.MODE == TYPE_CREATE && (item.getDescription() == null || item.getDescription().equals("") || item.getQuantity() == null || item.getQuantity() == 0 || item.getAmount() == null || item.getAmount() == 0 || item.getTypeForm() == null || item.getAttachmentFile() == null || (item.getTypeForm().equalsIgnoreCase("gasoline") && !item.getStatusGasoline())) || (this.MODE == TYPE_APPROVAL && (item.getNominalApproved() == null || item.getNominalApproved() == 0))){
            holder.itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.item_rounded_line));
            holder.txtTitle.setTextColor(context.getResources().getColor(R.color.colorBlack));
        }else{
            holder.itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.item_rounded_line_primary));
            holder.txtTitle.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }

        holder.itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * The claimed watcher stores -1 when the field's max-value check fails. A single such item
     * turns the approve button off, and the method returns before enabling it.
     */
    private void checkCanApproveStatus() {
        for (CashAdvanceDetail item : items) {
            if(Objects.equals(item.getNominalClaimed(), -1)){
                if (listener != null) {
                    listener.changeButtonApprovalStatus(false);
                }
                return;
            }
        }

        if (listener != null) {
            listener.changeButtonApprovalStatus(true);
        }
    }

    /**
     * Stops at the first item that blocks submission and reports false. In create mode that means
     * missing description, amount, actual amount or type, no attachment according to isAttachment,
     * or unfinished gasoline data. In approval mode it means a missing approved value. Only when
     * every item passes is true reported; an empty list also reports true.
     */
    private void checkSubmitStatus() {
        for (CashAdvanceDetail item : items) {

            if (this.MODE == TYPE_CREATE && (item.getDescription() == null || item.getDescription().equals("") || item.getAmount() == null || item.getActualAmount() == null || item.getTypeForm() == null || isAttachment(item) || (item.getTypeForm().equalsIgnoreCase("gasoline") && !item.getStatusGasoline())) || (this.MODE == TYPE_APPROVAL && (item.getNominalApproved() == null))) {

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
     * Clears an item's single attachment. The local file is deleted from disk only when its type
     * is image, and the server file name is dropped only for claim statuses 4 and 3.
     */
    private void deleteFile(CashAdvanceDetail item) {
        if(item != null){
            if (item.getAttachmentFile() != null && item.getAttachmentFile().exists() && item.getAttachmentType().equals("image")) {
                item.getAttachmentFile().delete();
            }

            item.setAttachmentType(null);
            item.setAttachmentFile(null);

            if(cashAdvance != null && cashAdvance.getStatusClaim() != null){
                if((cashAdvance.getStatusClaim().equals("4") || cashAdvance.getStatusClaim().equals("3"))){
                    item.setFileStruk(null);
                }
            }
        }
    }

    /**
     * Returns true when an attachment is missing. That is the case only when both the server
     * receipt name and the local file are null; either one alone, or both, gives false.
     */
    private boolean isAttachment(CashAdvanceDetail item) {
        if (item.getFileStruk() != null && item.getAttachmentFile() == null) {
            return false;
        } else if (item.getFileStruk() == null && item.getAttachmentFile() != null) {
            return false;
        } else if (item.getFileStruk() == null || item.getAttachmentFile() == null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when there is at most one item or the running total is non-zero.
     */
    private boolean isSubmitAmount() {
        return items.size() <= 1 || total != 0;
    }

    /**
     * Appends an empty item at the end and rebinds every card, then reports the new count. Totals
     * are not recomputed here because a new item carries no amounts.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void addItem() {
        items.add(items.size(), new CashAdvanceDetail());
        notifyDataSetChanged();

        changeItemNum();
    }

    /**
     * Removes the local copies of every file in every item's file list from disk. The list entries
     * stay, but their file and type fields are cleared.
     */
    public void clearMultipleFile(){
        for (CashAdvanceDetail item : items) {
            if(item.getFiles() != null && item.getFiles().size() != 0){
                for(FileCashAdvance file : item.getFiles()){
                    deleteMultipleFile(file);
                }
            }
        }
    }

    /**
     * Deletes the item's attachment before removing it from the list, so its local file is not
     * left behind. Only the upper bound is checked, so the position must not be negative. Count
     * and totals are re-reported afterwards.
     */
    @SuppressLint("NotifyDataSetChanged")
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
     * Like deleteFile but for an entry of an item's file list. Local images and local PDFs are
     * both removed from disk.
     */
    public void deleteMultipleFile(FileCashAdvance item) {
        if(item != null){
            if ((item.getAttachmentFile() != null && item.getAttachmentFile().exists() && item.getAttachmentType() != null && item.getAttachmentType().equals("image")) || (item.getAttachmentFile() != null && item.getAttachmentFile().exists() && item.getAttachmentType() != null && item.getAttachmentType().equals("pdf"))) {
                item.getAttachmentFile().delete();
            }

            item.setAttachmentType(null);
            item.setAttachmentFile(null);

            if(cashAdvance != null && cashAdvance.getStatusClaim() != null){
                if((cashAdvance.getStatusClaim().equals("4") || cashAdvance.getStatusClaim().equals("3"))){
                    item.setFileStruk(null);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the same list object passed to the constructor, so the caller sees every edit the
     * watchers have made.
     */
    public List<CashAdvanceDetail> getItems() {
        return items;
    }

    /**
     * Handles a tap on one file of an item, from the file list or the bottom sheet. Outside create
     * pages it opens the file directly. A server image or PDF is tried first, using the base URL
     * plus the stored path, then the local copy. On create pages it opens a dialog with delete,
     * change and OK, and caches the dialog's views for setUpdateNewFile.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onClick(@NonNull FileCashAdvance item, int posFile) {
        this.posFile = posFile;

        if(this.typePage != null && !this.typePage.equals("create")){

            Intent intent;

            if(item.getFileStruk() != null && isImage(item.getFileStruk())){
                intent = new Intent(context, ImageDetailActivity.class);
                intent.putExtra("imgUrlDetail", Config.getBaseUrl() + "/" + item.getFileStruk());
                context.startActivity(intent);
            }else if(item.getAttachmentFile() != null && item.getAttachmentType() != null && item.getAttachmentType().equals("image")){
                intent = new Intent(context, ImageDetailActivity.class);
                intent.putExtra("imgUrlDetailFile", item.getAttachmentFile());
                context.startActivity(intent);
            }else{

                Uri uri = null;

                if(item.getFileStruk() != null && isPdf(item.getFileStruk())){
                    uri = Uri.parse(Config.getBaseUrl() + "/" + item.getFileStruk());
                    openPdf(uri);
                }else if(item.getAttachmentFile() != null && item.getAttachmentType() != null && item.getAttachmentType().equals("pdf")){
                    uri = getPdfUri(context, item.getAttachmentFile());
                    openPdf(uri);
                }

            }
        }else {
            // The dialog views are also stored in fields so a replacement file chosen through
            // CHANGE can be shown in this same dialog later.
            View mView = LayoutInflater.from(context).inflate(R.layout.dialog_cashadvance_file, null);
            ImageView imgFile = mView.findViewById(R.id.img_file);
            TextView pdfFile = mView.findViewById(R.id.pdf_attachment);
            CardView cardView = mView.findViewById(R.id.view_file);

            this.imgFile = imgFile;
            this.cardView = cardView;
            this.pdfFile = pdfFile;

            // The buttons are created with null listeners and rewired in the show listener below.
            // Listeners set on the Button itself replace the dialog's default handling, so CHANGE
            // can leave the dialog open.
            AlertDialog alertDialog = new AlertDialog.Builder(context).setView(mView).setCancelable(false).setTitle("Cash Advance File").setNeutralButton("DELETE", null).setNegativeButton("CHANGE", null).setPositiveButton("OK", null).create();

            // A local file takes precedence over the server receipt name. A PDF shows the file
            // card and its name, and an image is loaded into the preview.
            if (item.getAttachmentFile() != null && item.getAttachmentType() != null) {

                if(item.getAttachmentType().equals("image")){
                    Picasso.get().load(item.getAttachmentFile()).placeholder(R.drawable.ic_no_image).into(imgFile);
                    pdfFile.setVisibility(View.GONE);
                }else if(item.getAttachmentType().equals("pdf")){
                    cardView.setVisibility(View.VISIBLE);
                    imgFile.setVisibility(View.GONE);
                    Picasso.get().load(R.drawable.ic_multiple_file_view).placeholder(R.drawable.ic_no_image).into(imgFile);
                    pdfFile.setText(item.getAttachmentFile().getName());
                }

            } else if (item.getFileStruk() != null) {

                RequestCreator requestCreator;

                // A server PDF shows the generic file card; any other server path is loaded as an
                // image from the base URL plus the path.
                if(isPdf(item.getFileStruk())){
                    cardView.setVisibility(View.VISIBLE);
                    imgFile.setVisibility(View.GONE);
                    requestCreator = Picasso.get().load(R.drawable.ic_multiple_file_view);
                }else{
                    requestCreator = Picasso.get().load(Config.getBaseUrl() + "/" + item.getFileStruk());
                }

                requestCreator.placeholder(R.drawable.ic_no_image).into(imgFile);
                pdfFile.setText(item.getFileStruk());
            }

            // The file card opens the server PDF if there is one, otherwise the local PDF, and
            // does nothing for images.
            cardView.setOnClickListener(v -> {
                Uri uri = null;
                if(item.getFileStruk() != null && isPdf(item.getFileStruk())){
                    uri = Uri.parse(Config.getBaseUrl() + "/" + item.getFileStruk());
                }else if(item.getAttachmentFile() != null && item.getAttachmentType().equals("pdf")){
                    uri = getPdfUri(context, item.getAttachmentFile());
                }else{
                    return;
                }

                openPdf(uri);
            });

            // The preview opens the image viewer with either the full server URL or the local File
            // extra; anything else is ignored.
            imgFile.setOnClickListener(v -> {
                Intent intent;

                if(item.getFileStruk() != null && isImage(item.getFileStruk())){
                    intent = new Intent(context, ImageDetailActivity.class);
                    intent.putExtra("imgUrlDetail", Config.getBaseUrl() + "/" + item.getFileStruk());
                }else if(item.getAttachmentFile() != null && item.getAttachmentType() != null && item.getAttachmentType().equals("image")) {
                    intent = new Intent(context, ImageDetailActivity.class);
                    intent.putExtra("imgUrlDetailFile", item.getAttachmentFile());
                }else {
                    return;
                }

                context.startActivity(intent);
            });

            alertDialog.setOnShowListener(dialog -> {
                Button deleteButton = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                Button okButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button changeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);

                // Removes the file at this dialog's position from the bottom sheet's list. Nothing
                // is removed if that sheet has never created its adapter.
                deleteButton.setOnClickListener(btnView -> {

                    if(bottomSheetFileCashAdvanceFragment.getAdapter() != null){
                        bottomSheetFileCashAdvanceFragment.getAdapter().deleteItem(posFile);
                        notifyDataSetChanged();
                    }

                    dialog.dismiss();
                });

                okButton.setOnClickListener(btnView -> {
                    dialog.dismiss();
                });

                // Asks the host to pick a replacement for this file with isUpdate true. The dialog
                // stays open so setUpdateNewFile can refresh its preview.
                changeButton.setOnClickListener(btnView -> {
                    listener.onClickAddFile(String.valueOf(item.getId()), posFile, true);
                });
            });

            alertDialog.show();
        }

    }

    /**
     * A new file from the bottom sheet is requested with the literal id null, which
     * setMultipleFile treats as no id.
     */
    @Override
    public void onClickAddFile(int posFile, boolean isUpdate) {
        listener.onClickAddFile("null", posFile, isUpdate);
    }

    /**
     * Selecting a file in the bottom sheet runs the same logic as tapping it in the item's file
     * list.
     */
    @Override
    public void onClickSelectFile(FileCashAdvance item, int posFile) {
        onClick(item, posFile);
    }

    /**
     * Per-holder hook through which checkGasoline tells the open gasoline dialog whether its save
     * button may be enabled.
     */
    public interface AlertGasolineCallback {
        void onSubmitStatusChange(boolean canSubmit);
    }

    /**
     * Callbacks the host screen implements: file and camera requests, item taps, and the derived
     * count, totals and button states this adapter recomputes after edits.
     */
    public interface OnItemClickListener {
        void onClickDelete(@NonNull CashAdvanceDetail item, int position);
        void onClick(@NonNull CashAdvanceDetail item);
        void onRequestCamera(int position);
        void onRequestGallery(int position);
        void onRequestPdf(int position);
        void onClickAddFile(String id, int position, boolean isUpdate);
        void onItemCountChanged(int count);
        void onSubmitStatusChange(boolean canSubmit);
        void changeButtonApprovalStatus(boolean canSubmit);
        void onTotalAmountChanged(int total, int totalClaimed);
    }

    /**
     * Bottom sheet count callback; it only writes to standard output whether the count has reached
     * 10.
     */
    @Override
    public void onItemCountChanged(int count) {
        if (count >= 10) {
            System.out.println("more 10");
        } else {
            System.out.println("less 10");
        }
    }

    /**
     * Opens a PDF URI in an external viewer. The read-permission flag lets that viewer read a
     * content URI. If no app handles PDFs a toast is shown, and any other error is printed.
     */
    void openPdf(Uri uri) {
        try {
            String srFileName = uri.getLastPathSegment();
            File mFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + srFileName);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(context, "No application for open this file...", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds one card's views, bound by ButterKnife, and the item currently shown in it. The
     * listeners set in click read and write that item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_cash_advance_type)
        TextInputLayout layoutCashAdvanceType;
        @BindView(R.id.edit_cash_advance_type)
        AutoCompleteTextView editCashAdvanceType;
        @BindView(R.id.layout_date)
        TextInputLayout layoutDate;
        @BindView(R.id.edit_date)
        TextInputEditText editDate;
        @BindView(R.id.edit_quantity)
        TextInputEditText editQuantity;
        @BindView(R.id.edit_description)
        TextInputEditText editDescription;
        @BindView(R.id.edit_amount)
        TextInputEditText editAmount;
        @BindView(R.id.edit_note)
        TextInputEditText editNote;
        @BindView(R.id.btn_gasoline)
        ImageButton btnGasoline;
        @BindView(R.id.layout_actual_month)
        TextInputLayout layoutActualAmount;
        @BindView(R.id.edit_actual_month)
        TextInputEditText editActualMonth;
        @BindView(R.id.edit_plafond)
        TextInputEditText editPlafond;
        @BindView(R.id.input_plafond)
        TextInputLayout inputPlafond;
        @BindView(R.id.txt_name_file)
        TextView txtNameFile;
        @BindView(R.id.txt_size_file)
        TextView txtSizeFile;
        @BindView(R.id.edit_amount_approved)
        TextInputEditText editAmountApproved;
        @BindView(R.id.edit_amount_claimed)
        TextInputEditText editAmouthClaimed;
        @BindView(R.id.edit_note_claimed)
        TextInputEditText editNoteClaimed;
        @BindView(R.id.layout_add_file)
        LinearLayout viewAddFile;
        @BindView(R.id.btn_delete_attachment)
        ImageButton btnDeleteAttachment;

        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.img_attachment)
        ImageView imgAttachment;
        @BindView(R.id.pdf_attachment)
        TextView pdfAttachment;
        @BindView(R.id.layout_amount_claimed)
        TextInputLayout layoutAmountClaimed;
        @BindView(R.id.layout_amount_approved)
        View layoutAmountApproved;
        @BindView(R.id.recycler_file)
        RecyclerView recyclerFile;
        @BindView(R.id.chooseAttachmentLayout)
        View chooseFileLayout;
        @BindView(R.id.pickImageView)
        View pickImageView;
        @BindView(R.id.pickPdfView)
        View pickPdfView;
        @BindView(R.id.layout_form)
        View layoutItem;
        @BindView(R.id.layoutAttachment)
        View attachmentLayout;
        @BindView(R.id.text_no_attachment)
        TextView textNoAttachement;
        @BindView(R.id.tvFile)
        TextView tvFile;
        @BindView(R.id.view_file)
        CardView cardViewFile;

        /**
         * Set by click on each bind. checkGasoline and every listener act on this reference, so
         * click must run before any of them.
         */
        CashAdvanceDetail item;
        /**
         * Set by the gasoline dialog each time it opens, so checkGasoline drives the save button
         * of the dialog most recently shown.
         */
        AlertGasolineCallback gasolineCallback;

        /**
         * ButterKnife must bind first, since every step below touches bound views. MODE is already
         * fixed, because the adapter constructor sets it before any holder exists.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            boolean isCreatePage = MODE == TYPE_CREATE;

            if(MODE == TYPE_CREATE) {
                tvFile.setText(Util.modifyTextWithRequiredSymbol((String) tvFile.getText()));
                layoutActualAmount.setHint(Util.modifyTextWithRequiredSymbol((String) layoutActualAmount.getHint()));
            }

            Util.setMaxLengthEditText(editDescription);

            // In dark mode, read-only fields stay enabled but lose touch focus and get a dark grey
            // background. Disabling them instead would make checkDisabledItem repaint them with
            // the light grey.
            if (Util.isDarkMode(context) && MODE == TYPE_DETAIL) {
                editAmountApproved.setFocusableInTouchMode(false);
                editAmountApproved.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                editAmouthClaimed.setFocusableInTouchMode(false);
                editAmouthClaimed.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                editNoteClaimed.setFocusableInTouchMode(false);
                editNoteClaimed.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                editPlafond.setFocusableInTouchMode(false);
                editPlafond.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                Util.setViewDarkMode(context, layoutItem, true);
                editActualMonth.setFocusableInTouchMode(false);
                editActualMonth.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
            } else if ((Util.isDarkMode(context) && MODE == TYPE_APPROVAL) || (Util.isDarkMode(context) && MODE == TYPE_CREATE)) {
                Util.setViewDarkMode(context, layoutItem, false);

                editAmountApproved.setFocusableInTouchMode(false);
                editAmountApproved.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                editPlafond.setFocusableInTouchMode(false);
                editPlafond.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));

                // In dark mode, create pages lock the claimed amount and its note, while approval
                // pages lock the actual amount.
                if(MODE == TYPE_CREATE){
                    editAmouthClaimed.setFocusableInTouchMode(false);
                    editAmouthClaimed.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                    editNoteClaimed.setFocusableInTouchMode(false);
                    editNoteClaimed.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                }else {
                    editActualMonth.setFocusableInTouchMode(false);
                    editActualMonth.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                }
            } else {

                // In light mode every listed field is disabled except the actual amount on create
                // pages and the claimed amount and note on approval pages. Dark mode keeps the
                // plafond enabled but unfocusable, so it keeps its dark grey.
                if(Util.isDarkMode(context)){
                    editPlafond.setFocusable(false);
                    editPlafond.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                    editPlafond.setEnabled(true);
                }else {
                    editPlafond.setEnabled(false);
                }
                editCashAdvanceType.setEnabled(false);
                editQuantity.setEnabled(false);
                editDescription.setEnabled(false);
                editDate.setEnabled(false);
                editAmount.setEnabled(false);
                editNote.setEnabled(false);
                editActualMonth.setEnabled(MODE == TYPE_CREATE);
                editAmountApproved.setEnabled(false);
                editAmouthClaimed.setEnabled(MODE == TYPE_APPROVAL);
                editNoteClaimed.setEnabled(MODE == TYPE_APPROVAL);

            }

            if(MODE == TYPE_APPROVAL){
                layoutAmountClaimed.setHint(Util.modifyTextWithRequiredSymbol((String) layoutAmountClaimed.getHint()));
            }

            
            if(isCreatePage) {
                btnDeleteAttachment.setVisibility(View.VISIBLE);
            } else {
                btnDeleteAttachment.setVisibility(View.GONE);
            }

            boolean isApprove = (MODE != TYPE_CREATE);
            layoutAmountApproved.setVisibility(View.VISIBLE);

            // Runs after every enable and disable above, so the grey fill matches each field's
            // final state.
            checkDisabledItem((ViewGroup) layoutItem);
            // Lets the description scroll its own text instead of the list grabbing the gesture.
            scrollEditText(editDescription);

            if(MODE == TYPE_CREATE){
                editDescription.setLines(2);
            }
        }

        /**
         * Walks the view tree recursively and fills every disabled text input or dropdown field
         * with the grey background. Enabled fields, including the dark-mode read-only ones, are
         * left unchanged.
         */
        public void checkDisabledItem(ViewGroup parentView) {
            for (int i = 0; i < parentView.getChildCount(); i++) {
                View v = parentView.getChildAt(i);
                if (v instanceof ViewGroup) {
                    checkDisabledItem(((ViewGroup) v));
                } else if ((v instanceof TextInputEditText || v instanceof AutoCompleteTextView) && !v.isEnabled()) {
                    v.setBackgroundColor(context.getResources().getColor(R.color.colorBackgroundGrey));
                }
            }
        }

        /**
         * Gasoline data counts as complete only when cost, litres, odometer start and end are
         * non-null and non-zero and the date is non-empty. The result is sent to the dialog
         * callback, stored on the item and shown by swapping the pump icon between its normal and
         * red versions.
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        void checkGasoline(Gasoline gasoline) {
            boolean canSubmit;

            if(gasoline != null && (gasoline.getCost() != null && gasoline.getCost() != 0)
                    && (gasoline.getLiter() != null && gasoline.getLiter() != 0)
                    && (gasoline.getTanggal() != null && !gasoline.getTanggal().equals(""))
                    && (gasoline.getOdoStart() != null && gasoline.getOdoStart() != 0)
                    && (gasoline.getOdoEnd() != null && gasoline.getOdoEnd() != 0)
            ){
                canSubmit = true;
            }else{
                canSubmit = false;
            }

            if (gasolineCallback != null) {
                gasolineCallback.onSubmitStatusChange(canSubmit);
            }

            // Qualified with the outer class because ViewHolder has no changeItemStatus of its
            // own; the item must already be set by click.
            CashAdvanceClaimItemAdapter.this.changeItemStatus(this, item);

            item.setStatusGasoline(canSubmit);

            if(canSubmit){
                btnGasoline.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_gasoline));
            }else {
                btnGasoline.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_gasoline_red));
            }
        }

        /**
         * Attaches every listener for this card, with pos and item captured by the lambdas. Each
         * text watcher writes its field into the item, then re-runs the submit check and card
         * colour, and where amounts change it re-runs the totals.
         */
        @SuppressLint("SetTextI18n")
        public void click(CashAdvanceDetail item, OnItemClickListener listener,int pos) {
            this.item = item;

            itemView.setOnClickListener(v -> {
                if (listener != null) listener.onClick(item);
            });

            editQuantity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    try {
                        // An empty field clears quantity to null. Text that fails to parse leaves
                        // the previous value, but the checks below still run. Gasoline litres
                        // follow the quantity.
                        if (charSequence.toString().equals("")) {
                            item.setQuantity(null);
                        } else {
                            item.setQuantity(Integer.parseInt(charSequence.toString().trim()));
                        }

                        if(item.getGasoline() != null){
                            item.getGasoline().setLiter(item.getQuantity());
                            checkGasoline(item.getGasoline());
                        }
                    } catch (NumberFormatException e) {

                    }

                    checkSubmitStatus();
                    changeItemStatus(ViewHolder.this, item);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            editDescription.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // The description is stored trimmed, so text of spaces only becomes empty and
                    // fails the submit check.
                    item.setDescription(charSequence.toString().trim());

                    checkSubmitStatus();
                    changeItemStatus(ViewHolder.this, item);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    Util.validationLengthEditText(editDescription);
                }
            });

            // Builds the receipt date picker. It opens on the stored date and allows only days up
            // to today.
            MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
            builder.setTitleText("Select Date");
            CalendarConstraints.Builder calConstBuilder = new CalendarConstraints.Builder();

            Calendar cal = null;
            if(item.getDate() != null) {
                cal = Util.dateStringToCalendar(item.getDate(), "yyyy-MM-dd");
                if (cal == null) {
                    // An unparsable stored date ends click here, so none of the listeners below
                    // are attached to this card.
                    return;
                }

                Log.d("Time Receipt Date", cal.getTimeInMillis() + cal.getTimeZone().getRawOffset() + "ms");

                // The picker works in UTC, while the parsed calendar is at local midnight. Adding
                // the raw zone offset turns local midnight into midnight UTC of the same day. For
                // example, at UTC+7, local midnight is 17:00 UTC of the previous day, and adding
                // seven hours gives 00:00 UTC of the intended day.
                long pastTime = cal.getTimeInMillis() + cal.getTimeZone().getRawOffset();
                builder.setSelection(pastTime);
                String receiptDate = transformDate(item.getDate(), "yyyy-MM-dd", "dd/MM/yyyy");
                editDate.setText(receiptDate);
                Log.d("TES WAKTU", item.getDate().substring(5, 7));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Requires the stored date to be laid out as yyyy-MM-dd, because year, month
                    // and day are cut from fixed positions. The java.time call needs API level 26,
                    // so older devices open the picker at its default month.
                    calConstBuilder.setOpenAt(ZonedDateTime.of(Integer.parseInt(item.getDate().substring(0, 4)), Integer.parseInt(item.getDate().substring(5, 7)), Integer.parseInt(item.getDate().substring(8)), 0, 0, 0, 0, ZoneId.of("Asia/Jakarta")).toInstant().toEpochMilli());
                }
            }else {
                cal = Calendar.getInstance();
            }

            // DateValidatorPointBackward.now() blocks every day after today.
            calConstBuilder.setValidator(DateValidatorPointBackward.now());
            builder.setCalendarConstraints(calConstBuilder.build());

            MaterialDatePicker picker = builder.build();
            // A final copy is needed so the anonymous listener can capture the calendar.
            Calendar finalCal = cal;
            picker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener() {
                @Override
                public void onPositiveButtonClick(Object selection) {
                    // The picker hands back UTC milliseconds. The result is stored as yyyy-MM-dd
                    // and shown as dd/MM/yyyy, both formatted in UTC with the Indonesian locale.
                    finalCal.setTimeInMillis((Long) selection);
                    SimpleDateFormat showFormat = new SimpleDateFormat("dd/MM/yyyy", new Locale("id", "ID"));
                    showFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    SimpleDateFormat postFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("id", "ID"));
                    postFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    String date1 = showFormat.format(finalCal.getTime());
                    String date2 = postFormat.format(finalCal.getTime());
                    item.setDate(date2);
                    editDate.setText(date1);

                    checkSubmitStatus();
                    changeItemStatus(ViewHolder.this, item);
                }
            });

            // The isAdded check stops a second tap from adding the same picker fragment twice. The
            // context must be an AppCompatActivity for the cast to work.
            editDate.setOnClickListener(v -> {
                if (!picker.isAdded()) {
                    picker.show(((AppCompatActivity) context).getSupportFragmentManager(), "DATE_PICKER");
                }
            });

            editAmount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    try {
                        if (charSequence.toString().equals("")) {
                            item.setAmount(null);
                        } else {
                            // The raw text is parsed as an integer, so this field must hold plain
                            // digits. Gasoline cost follows the amount, then the totals are
                            // recomputed.
                            item.setAmount(Integer.parseInt(charSequence.toString().trim()));
                        }

                        if(item.getGasoline() != null){
                            item.getGasoline().setCost(item.getAmount());
                            checkGasoline(item.getGasoline());
                        }
                    } catch (NumberFormatException e) {

                    }

                    changeItemAmount();
                    checkSubmitStatus();
                    changeItemStatus(ViewHolder.this, item);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            editAmountApproved.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    try {
                        if (charSequence.toString().equals("")) {
                            item.setNominalApproved(null);
                        } else {
                            // In approval mode this value drives the submit check and card colour;
                            // empty text clears it to null.
                            item.setNominalApproved(Integer.parseInt(charSequence.toString().trim()));
                        }
                    } catch (NumberFormatException e) {

                    }

                    changeItemAmount();
                    checkSubmitStatus();
                    changeItemStatus(ViewHolder.this, item);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // NumberTextWatcher calls onChange with text that is parsed as a plain integer. If the
            // max-value check returns -1, the actual amount is cleared. A value above the
            // remaining plafond is pulled back to it by setAvailablePlafond, and setFilterAmount
            // then caps further input. Example: remaining 300000 and typed 350000 resets the field
            // to 300000, and that value passes the strict greater-than test.
            editActualMonth.addTextChangedListener(new NumberTextWatcher(editActualMonth, new NumberTextWatcher.TextWatcherListener() {
                @Override
                public void onChange(CharSequence charSequence) {
                    if(setMaxValueEditText(editActualMonth).equals("-1")) {
                        item.setActualAmount(null);
                    } else {
                        try {
                            if (charSequence.toString().equals("")) {
                                item.setActualAmount(null);
                            } else {
                                int actual = Integer.parseInt(charSequence.toString().trim());
                                item.setActualAmount(actual);

                                if (item.getSisaPlafond() != null && Integer.parseInt(charSequence.toString()) > Integer.parseInt(item.getSisaPlafond())) {
                                    setAvailablePlafond();
                                }

                                setFilterAmount();
                            }

                            if(item.getGasoline() != null){
                                // Gasoline cost is taken from item.getAmount(), not from the
                                // actual amount just parsed.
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
                public void onAfterChange() {}
            }));

            editAmouthClaimed.addTextChangedListener(new NumberTextWatcher(editAmouthClaimed, new NumberTextWatcher.TextWatcherListener() {
                @Override
                public void onChange(CharSequence charSequence) {
                    // A failed max-value check stores -1 as the claim, which checkCanApproveStatus
                    // detects to disable approval; totals are not recomputed in that case.
                    if(setMaxValueEditText(editAmouthClaimed).equals("-1")){
                        item.setNominalClaimed(-1);
                    }else{
                        try {
                            if (charSequence.toString().equals("")) {
                                item.setNominalClaimed(null);
                            } else {
                                int actual = Integer.parseInt(charSequence.toString().trim());
                                item.setNominalClaimed(actual);

                                if (item.getSisaPlafond() != null && Integer.parseInt(charSequence.toString()) > Integer.parseInt(item.getSisaPlafond())) {
                                    setAvailablePlafond();
                                }

                                setFilterAmount();
                            }

                            if(item.getGasoline() != null){
                                item.getGasoline().setCost(item.getAmount());
                                checkGasoline(item.getGasoline());
                            }
                        } catch (NumberFormatException e) {

                        }

                        changeItemAmount();
                    }

                    checkCanApproveStatus();
                    checkSubmitStatus();
                    changeItemStatus(ViewHolder.this, item);
                }

                // During an active period, 1.5 seconds after an edit, the remaining plafond is
                // carried forward through the later items of the same type. Each such item gets
                // the previous same-type item's remaining plafond minus that item's claim. Example
                // with three items of one type, editing item 0 whose remaining plafond is 1000 and
                // claim is 400: item 1 gets 600. If item 1 claims 100, item 2 then gets 500,
                // because item 1 is updated before item 2 is read.
                @Override
                public void onAfterChange() {
                    if(isPeriodActive()){
                        if(items != null && items.size() > 1) {
                            new Handler().postDelayed(() -> {

                                List listIndex = new ArrayList<>();

                                for(CashAdvanceDetail itemNotPeriod : items){

                                    int indexNotPeriod = items.indexOf(itemNotPeriod);

                                    if((item.getTypeForm() != null && item.getTypeForm().equals(itemNotPeriod.getTypeForm())) && (indexNotPeriod < items.size() && (items.get(indexNotPeriod).getTypeForm() != null && items.get(indexNotPeriod).getTypeForm().equals(itemNotPeriod.getTypeForm())))){

                                        listIndex.add(indexNotPeriod);
                                        int indexPastAvailablePlafond;

                                        // listIndex holds the same-type indices met so far in list
                                        // order, so the entry before the current one is the
                                        // nearest earlier item of this type. The first one uses
                                        // itself.
                                        if(indexNotPeriod != 0 && listIndex.indexOf(indexNotPeriod) != 0){
                                            indexPastAvailablePlafond = (int) listIndex.get(listIndex.indexOf(indexNotPeriod) - 1);
                                        }else{
                                            indexPastAvailablePlafond = indexNotPeriod;
                                        }

                                        int pastSisaPlafond = items.get(indexPastAvailablePlafond).getSisaPlafond() != null ? Integer.parseInt(items.get(indexPastAvailablePlafond).getSisaPlafond()) : 0;
                                        int pastNominalClaimed = items.get(indexPastAvailablePlafond).getNominalClaimed() != null ? items.get(indexPastAvailablePlafond).getNominalClaimed() : 0;

                                        int amountPlafond = pastSisaPlafond - pastNominalClaimed;

                                        // Only items after the edited position are changed. When
                                        // total has reached this item's plafond, the later item's
                                        // claim is also set to the carried amount and the totals
                                        // are re-reported.
                                        if(!(indexNotPeriod == pos) && (indexNotPeriod >= pos)){
                                            if(item.getPlafond() != null && total >= Integer.parseInt(item.getPlafond())) {
                                                items.get(indexNotPeriod).setNominalClaimed(amountPlafond);
                                                changeItemAmount();
                                            }

                                            items.get(indexNotPeriod).setSisaPlafond(String.valueOf(amountPlafond));
                                            // The row refresh is posted to run on a later loop
                                            // pass rather than from inside this delayed callback.
                                            new Handler().post(() -> {
                                                notifyItemChanged(indexNotPeriod);
                                            });
                                        }

                                    }

                                }

                            }, 1500);
                        }
                    }
                }
            }));

            // The claimed note gets the shared length limit and extra watcher, then its own
            // watcher stores the trimmed text, or null when empty.
            Util.setMaxLengthEditText(editNoteClaimed);
            Util.textWatcherEdittext(editNoteClaimed);

            editNoteClaimed.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    try {
                        if (charSequence.toString().equals("")) {
                            item.setNoteClaimed(null);
                        } else {
                            item.setNoteClaimed(charSequence.toString().trim());
                        }
                    } catch (NumberFormatException e) {

                    }

                    changeItemAmount();
                    checkSubmitStatus();
                    changeItemStatus(ViewHolder.this, item);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Type selection is editable only on create pages. The tapped index is turned into an
            // id through cashAdvanceTypeIds.
            if(MODE == TYPE_CREATE) {
                editCashAdvanceType.setOnItemClickListener((adapterView, view, index, l) -> {
                    String type = cashAdvanceTypeIds.get(index);

                    if(type.equalsIgnoreCase("gasoline")) {
                        btnGasoline.setVisibility(View.VISIBLE);

                        // Switching to gasoline from no type or another type starts fresh gasoline
                        // data and opens its dialog at once. Picking gasoline again keeps the
                        // existing data. Any other type drops the gasoline data.
                        if(item.getTypeForm() == null || (item.getTypeForm() != null && !item.getTypeForm().equalsIgnoreCase("gasoline"))) {
                            item.setGasoline(new Gasoline());

                            btnGasoline.performClick();
                        }
                    } else {
                        btnGasoline.setVisibility(View.GONE);
                        item.setGasoline(null);
                    }

                    item.setTypeForm(type);

                    checkSubmitStatus();
                    // Inside the lambda, this is still the ViewHolder, since lambdas do not
                    // introduce their own this.
                    changeItemStatus(this, item);
                });
            }

            editCashAdvanceType.setDropDownHeight(0);

            // Opens the gasoline dialog for this item, creating empty gasoline data if none
            // exists. Fields are editable and marked required only on create pages. The edits go
            // straight into the item's Gasoline object, and every change re-runs checkGasoline.
            btnGasoline.setOnClickListener(v -> {
                if (item.getGasoline() == null)
                    item.setGasoline(new Gasoline());

                Gasoline gasoline = item.getGasoline();

                LayoutInflater inflater = ((AppCompatActivity) context).getLayoutInflater();
                View dialogLayout = inflater.inflate(R.layout.dialog_gasoline, null);

                EditText etPurchaseDate = dialogLayout.findViewById(R.id.edit_purchase_date);
                EditText etOdoMeterStart = dialogLayout.findViewById(R.id.edit_odo_meter_start);
                EditText etOdoMeterEnd = dialogLayout.findViewById(R.id.edit_odo_meter_end);
                EditText etLiter = dialogLayout.findViewById(R.id.edit_liter);
                EditText etCost = dialogLayout.findViewById(R.id.edit_cost);

                TextInputLayout layoutEditPurchaseDate = dialogLayout.findViewById(R.id.layout_purchase_date);
                TextInputLayout layoutEditOdoStart = dialogLayout.findViewById(R.id.layout_odo_meter_start);
                TextInputLayout layoutEditOdoEnd = dialogLayout.findViewById(R.id.layout_odo_meter_end);
                TextInputLayout layoutEditLiter = dialogLayout.findViewById(R.id.layout_liter);
                TextInputLayout layoutEditCost = dialogLayout.findViewById(R.id.layout_cost);

                if(MODE == TYPE_CREATE) {
                    layoutEditPurchaseDate.setHint(Util.modifyTextWithRequiredSymbol((String) layoutEditPurchaseDate.getHint()));
                    layoutEditOdoStart.setHint(Util.modifyTextWithRequiredSymbol((String) layoutEditOdoStart.getHint()));
                    layoutEditOdoEnd.setHint(Util.modifyTextWithRequiredSymbol((String) layoutEditOdoEnd.getHint()));
                    layoutEditLiter.setHint(Util.modifyTextWithRequiredSymbol((String) layoutEditLiter.getHint()));
                    layoutEditCost.setHint(Util.modifyTextWithRequiredSymbol((String) layoutEditCost.getHint()));
                }

                etPurchaseDate.setEnabled(MODE == TYPE_CREATE);
                etOdoMeterStart.setEnabled(MODE == TYPE_CREATE);
                etOdoMeterEnd.setEnabled(MODE == TYPE_CREATE);
                etLiter.setEnabled(MODE == TYPE_CREATE);
                etCost.setEnabled(MODE == TYPE_CREATE);

                checkDisabledItem((ViewGroup) dialogLayout);

                if (gasoline.getOdoStart() != null)
                    etOdoMeterStart.setText(gasoline.getOdoStart() + "");

                if (gasoline.getOdoEnd() != null)
                    etOdoMeterEnd.setText(gasoline.getOdoEnd() + "");

                if (gasoline.getLiter() != null)
                    etLiter.setText(gasoline.getLiter() + "");

                if (gasoline.getCost() != null)
                    etCost.setText(gasoline.getCost() + "");

                MaterialDatePicker.Builder<Long> gasolineBuilder = MaterialDatePicker.Builder.datePicker();
                gasolineBuilder.setTitleText("Select Purchase Date");

                Calendar cal2 = null;
                if (gasoline.getTanggal() != null) {
                    cal2 = Util.dateStringToCalendar(gasoline.getTanggal(), "yyyy-MM-dd");

                    if (cal2 == null) {
                        // An unparsable stored purchase date returns before the dialog is built,
                        // so the tap does nothing.
                        return;
                    }

                    // Same zone-offset shift as the receipt picker, so the stored day is
                    // preselected in the UTC-based picker.
                    long pastTime = cal2.getTimeInMillis() + cal2.getTimeZone().getRawOffset();
                    gasolineBuilder.setSelection(pastTime);

                    etPurchaseDate.setText(transformDate(gasoline.getTanggal(), "yyyy-MM-dd", "dd/MM/yyyy"));
                } else {
                    cal2 = Calendar.getInstance();
                }

                MaterialDatePicker picker2 = gasolineBuilder.build();
                Calendar finalCal2 = cal2;
                picker2.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener() {
                    @Override
                    public void onPositiveButtonClick(Object selection) {
                        finalCal2.setTimeInMillis((Long) selection);
                        SimpleDateFormat showFormat = new SimpleDateFormat("dd/MM/yyyy", new Locale("id", "ID"));
                        showFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                        SimpleDateFormat postFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("id", "ID"));
                        postFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                        String date1 = showFormat.format(finalCal2.getTime());
                        String date2 = postFormat.format(finalCal2.getTime());
                        gasoline.setTanggal(date2);
                        etPurchaseDate.setText(date1);

                        // Re-evaluating after the date is set keeps the save button and pump icon
                        // current.
                        checkGasoline(gasoline);
                    }
                });

                etPurchaseDate.setOnClickListener(view -> {
                    if (!picker2.isAdded()) {
                        picker2.show(((AppCompatActivity) context).getSupportFragmentManager(), "DATE_PICKER");
                    }
                });

                etOdoMeterStart.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        try {
                            if (charSequence.toString().equals("")) {
                                gasoline.setOdoStart(null);
                            } else {
                                gasoline.setOdoStart(Integer.parseInt(charSequence.toString().trim()));
                            }

                            checkGasoline(gasoline);
                        } catch (NumberFormatException e) {

                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                etOdoMeterEnd.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        try {
                            if (charSequence.toString().equals("")) {
                                gasoline.setOdoEnd(null);
                            } else {
                                gasoline.setOdoEnd(Integer.parseInt(charSequence.toString().trim()));
                            }

                            checkGasoline(gasoline);
                        } catch (NumberFormatException e) {

                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                etLiter.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        try {
                            if (charSequence.toString().equals("")) {
                                gasoline.setLiter(null);
                            } else {
                                gasoline.setLiter(Integer.parseInt(charSequence.toString().trim()));
                            }

                            checkGasoline(gasoline);
                        } catch (NumberFormatException e) {

                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                etCost.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        try {
                            if (charSequence.toString().equals("")) {
                                gasoline.setCost(null);
                            } else {
                                gasoline.setCost(Integer.parseInt(charSequence.toString().trim()));
                            }

                            checkGasoline(gasoline);
                        } catch (NumberFormatException e) {

                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                // The positive button gets a null listener here and a real one after show, since
                // getButton returns null until the dialog has been shown.
                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setTitle("Input Gasoline Data")
                        .setView(dialogLayout)
                        .setPositiveButton(MODE == TYPE_CREATE ? "SAVE" : "OK", null)
                        .create();

                // On create pages a touch outside must not dismiss the dialog, since the save
                // button is the gate for unfinished data.
                if(MODE == TYPE_CREATE) {
                    dialog.setCanceledOnTouchOutside(false);
                }

                if (!dialog.isShowing()) {
                    dialog.show();
                }

                Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                // On create pages save is enabled only when checkGasoline reports complete data;
                // in other modes it is always enabled. The call below sets the initial state.
                gasolineCallback = canSubmit -> {
                    positiveButton.setEnabled(MODE != TYPE_CREATE || canSubmit);
                };

                checkGasoline(gasoline);


                positiveButton.setOnClickListener(v2 -> {
                    dialog.dismiss();
                });

                // However the dialog closes, the litres become the item's quantity and the cost
                // becomes its amount. Writing them into the fields fires those watchers, which
                // recompute the totals and flags.
                dialog.setOnDismissListener(dialogInterface -> {
                    item.setQuantity(gasoline.getLiter());
                    item.setAmount(gasoline.getCost());

                    editQuantity.setText(item.getQuantity() != null ? item.getQuantity() + "" : null);
                    editAmount.setText(formatedCurrency(item.getAmount() != null ? item.getAmount() + "" : null));
                });
            });

            // Records which item's files the bottom sheet shows, so a later setMultipleFile
            // targets it. The shared sheet is then loaded with this item's list, or null when the
            // list is empty, before it is shown.
            cardViewFile.setOnClickListener(v -> {
                posItem = pos;

                if(item.getFiles() != null && item.getFiles().size() != 0){
                    bottomSheetFileCashAdvanceFragment.setData(item.getFiles(), cashAdvance, typePage, pos);
                }else{
                    bottomSheetFileCashAdvanceFragment.setData(null, cashAdvance, typePage, pos);
                }

                Util.showBottomSheet((FragmentActivity)context,bottomSheetFileCashAdvanceFragment);
            });

            // Asks the host for a new file for this item, using the literal id null and isUpdate
            // false.
            viewAddFile.setOnClickListener(v -> {
                listener.onClickAddFile("null", pos, false);
            });

            // Lets the user choose camera or gallery; the host receives this position and later
            // calls setFile with the result.
            pickImageView.setOnClickListener(v -> {
                new AlertDialog.Builder(context).setTitle("Choose Photo / Image")
                        .setPositiveButton("Camera", (dialogInterface, which) -> {
                            if (listener != null) listener.onRequestCamera(pos);
                        })
                        .setNegativeButton("Gallery", (dialogInterface, which) -> {
                            if (listener != null) listener.onRequestGallery(pos);
                        }).create().show();
            });

            pickPdfView.setOnClickListener(v -> {
                if (listener != null) listener.onRequestPdf(pos);
            });

            // Removes the single attachment and rebinds every card so the change shows.
            btnDeleteAttachment.setOnClickListener(view -> {
                deleteFile(item);
                notifyDataSetChanged();
            });

            // Opens the server PDF if the receipt name is a PDF, otherwise the local PDF; images
            // are ignored.
            pdfAttachment.setOnClickListener(view -> {
                Uri uri = null;

                if(item.getFileStruk() != null && isPdf(item.getFileStruk())){
                    uri = Uri.parse(Config.getBaseUrl() + "/" + item.getFileStruk());
                }else if (item.getAttachmentFile() != null && item.getAttachmentType().equals("pdf")) {
                    uri = getPdfUri(context, item.getAttachmentFile());
                }else {
                    return;
                }

                openPdf(uri);
            });

            imgAttachment.setOnClickListener(view -> {
                if(isSuccessLoadImg){
                    Intent intent;

                    if(item.getFileStruk() != null && isImage(item.getFileStruk())){
                        intent = new Intent(context, ImageDetailActivity.class);
                        intent.putExtra("imgUrlDetail", Config.getBaseUrl() + "/" + item.getFileStruk());
                    }else if(item.getAttachmentFile() != null && item.getAttachmentType().equals("image"))
                    {
                        intent = new Intent(context, ImageDetailActivity.class);
                        intent.putExtra("imgUrlDetailFile", item.getAttachmentFile());
                    }else {
                        return;
                    }

                    context.startActivity(intent);
                }
            });
        }

        /**
         * Mirrors paramsData's period flag, returning false when paramsData is null.
         */
        boolean isPeriodActive(){
            boolean isPeriodActive = false;

            if(paramsData != null && paramsData.isPeriodActive()){
                isPeriodActive = true;
            }

            return isPeriodActive;
        }

        /**
         * Same behaviour as the adapter's openPdf, using this holder's context.
         */
        void openPdf(Uri uri) {
            try {
                String srFileName = uri.getLastPathSegment();
                File mFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + srFileName);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "application/pdf");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(context, "No application for open this file...", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Opens an image URI in any app that accepts image content; failures are only printed.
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
         * Only during an active period, and only when both the remaining plafond and the amount
         * are set, any actual or claimed value at or above the remaining plafond is rewritten as
         * exactly that limit. That rewrite fires the watcher again with a value equal to the
         * limit, which the strict greater-than test there does not act on.
         */
        void setAvailablePlafond() {
            if (isPeriodActive()) {
                if (item.getSisaPlafond() != null && item.getAmount() != null) {

                    if (item.getActualAmount() != null && item.getActualAmount() >= Integer.parseInt(item.getSisaPlafond())) {

                        editActualMonth.setText(formatedCurrency(item.getSisaPlafond()));
                    }

                    if(item.getNominalClaimed() != null && item.getNominalClaimed() >= Integer.parseInt(item.getSisaPlafond())){

                        editAmouthClaimed.setText(formatedCurrency(item.getSisaPlafond()));
                    }

                }
            }
        }

        /**
         * Caps both amount fields between 0 and the remaining plafond. setFilters replaces any
         * filters the fields had before.
         */
        void setFilterAmount(){
            if (isPeriodActive()) {
                if (item.getSisaPlafond() != null) {
                    
                    int sisaPlafond = Integer.parseInt(item.getSisaPlafond());
                    editActualMonth.setFilters(new InputFilter[]{new MinMaxFilter(0, sisaPlafond)});

                    editAmouthClaimed.setFilters(new InputFilter[]{new MinMaxFilter(0, sisaPlafond)});
                }
            }
        }
    }

    /**
     * Host callback after a single file is picked for an item. The old attachment is cleared
     * first, so a previous local image is deleted, and then the new file and type are stored. An
     * out-of-range position throws from items.get.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setFile(int posisition, File file, String type) {
        CashAdvanceDetail item = items.get(posisition);
        if(item != null){

            deleteFile(item);

            item.setAttachmentFile(file);
            item.setAttachmentType(type);
            notifyDataSetChanged();
        }
    }

    /**
     * Host callback after a file is picked from the bottom sheet. It targets the item at posItem
     * and, for updates, the file at posFile. An update replaces that entry; otherwise the file is
     * appended. If the item has no file list yet, the file is not added to any list. The id must
     * be numeric or the literal null, otherwise Integer.valueOf throws.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setMultipleFile(String id, File file, String type, boolean isUpdate) {
        CashAdvanceDetail item = items.get(posItem);
        if(item != null) {

            if ((item.getFiles() != null && item.getFiles().size() != 0) && isUpdate) {
                deleteMultipleFile(item.getFiles().get(this.posFile));
            }

            FileCashAdvance itemFile = new FileCashAdvance();

            if (id != null && !id.equals("null")) {
                itemFile.setId(Integer.valueOf(id));
            }

            itemFile.setPosition(this.posFile);
            itemFile.setAttachmentFile(file);
            itemFile.setAttachmentType(type);

            List<FileCashAdvance> files = item.getFiles();

            if (isUpdate) {
                if (files != null) {
                    files.set(this.posFile, itemFile);
                    item.setFiles(files);
                }
            } else {
                if (files != null) {
                    files.add(files.size(), itemFile);
                }
                item.setFiles(files);
            }

            // Pushes the changed list into the sheet's adapter, if it exists, so the open sheet
            // shows the new file.
            if (bottomSheetFileCashAdvanceFragment.getAdapter() != null && item.getFiles() != null) {
                bottomSheetFileCashAdvanceFragment.getAdapter().setData(item.getFiles(), true, isUpdate, this.posFile);
            }

            // The newest file also becomes the item's single attachment, which is what
            // changeItemStatus and checkSubmitStatus check.
            item.setAttachmentFile(file);
            item.setAttachmentType(type);
            notifyDataSetChanged();
        }
    }

    /**
     * Shows the replacement file chosen through CHANGE in the dialog last opened by onClick, and
     * rewires its preview tap. The cached dialog views must exist, so this cannot run before such
     * a dialog has been opened.
     */
    public void setUpdateNewFile(FileCashAdvance file){
            if(file.getAttachmentFile() != null && file.getAttachmentType() != null){
                if(file.getAttachmentType().equals("image")){
                    cardView.setVisibility(View.GONE);
                    imgFile.setVisibility(View.VISIBLE);
                    pdfFile.setVisibility(View.VISIBLE);
                    Picasso.get().load(file.getAttachmentFile()).into(imgFile);

                    imgFile.setOnClickListener(view -> {
                        Intent intent = new Intent(context, ImageDetailActivity.class);
                        intent.putExtra("imgUrlDetailFile", file.getAttachmentFile());
                        context.startActivity(intent);
                    });
                }else if(file.getAttachmentType().equals("pdf")){
                    cardView.setVisibility(View.VISIBLE);
                    imgFile.setVisibility(View.GONE);
                    Picasso.get().load(R.drawable.ic_multiple_file_view).into(imgFile);
                    pdfFile.setVisibility(View.VISIBLE);
                    pdfFile.setText(file.getAttachmentFile().getName());

                    cardView.setOnClickListener(view -> {
                        Uri uri = getPdfUri(context, file.getAttachmentFile());
                        openPdf(uri);
                    });
                }
            }
    }

    /**
     * Gives a multi-line field its own touch scrolling inside the scrolling list.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void scrollEditText(View v) {
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                if (v.hasFocus()) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);

                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                    }
                }

                // Returning false lets the field still handle the touch itself, for cursor
                // placement and text scrolling.
                return false;
            }
        });
    }
}
