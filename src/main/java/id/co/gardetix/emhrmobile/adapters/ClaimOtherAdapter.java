/*
 * A RecyclerView adapter that shows and edits a list of Others claim items for one BusinessTrip,
 * one card per item. MODE selects claim entry (TYPE_CLAIM) or detail (TYPE_DETAIL_CETAIL), and
 * type_page selects create, approval, detail or history behaviour. onBindViewHolder first calls
 * the holder's click, which wires the date picker, the attachment pickers and the text watchers
 * that write edits straight into the shared Others objects; it then fills the fields, so those
 * fills also pass through the watchers. After each edit the adapter recomputes the submit status,
 * the claimed and approved totals and, for approved amounts, the can-approve status, and pushes
 * them to the OnItemClickListener. Attachments come either from a server path in fileStruk or from
 * a local File given through setFile, and deleteFile clears both.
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
import id.co.gardetix.emhrmobile.models.HistoryApprovalBusinessTrip;
import id.co.gardetix.emhrmobile.models.Others;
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

public class ClaimOtherAdapter extends RecyclerView.Adapter<ClaimOtherAdapter.ViewHolder> {
  private final Context context;
  private final List<Others> items;
  /**
   * Either TYPE_CLAIM or TYPE_DETAIL_CETAIL. It decides whether claimed amounts are totalled,
   * whether delete buttons show and whether claim fields are disabled.
   */
  private final int MODE;
  public static int TYPE_CLAIM = 1;
  public static int TYPE_DETAIL_CETAIL = 2;
  private final BusinessTrip businessTrip;
  private boolean isSuccessLoadImg;
  /**
   * Compared against "create", "approval", "detail" and "history". It must be non-null, because
   * the constructor calls equalsIgnoreCase on it.
   */
  private final String type_page;
  private final ClaimOtherAdapter.OnItemClickListener listener;
  /**
   * Set just before binding fills editApproved on a non-create, non-detail, non-history page. The
   * next change callback of editApproved or editNoteApproval consumes it: it resets the flag to
   * false without marking the form changed or writing to the item. Because there is one flag for
   * the whole adapter, whichever of those callbacks runs first consumes it.
   */
  private boolean isSetInitialText;

  /**
   * Callbacks through which the adapter reports counts, totals and statuses to its host and passes
   * on user requests. onRequestCamera, onRequestGallery and onRequestPdf receive the adapter
   * position, which matches the position argument of setFile.
   */
  public interface OnItemClickListener {
    void onClickDelete(Others model, int i);

    void onClickOther(Others model);

    void onItemCountChanged(int count);

    void onTotalAmountChanged(int total);

    void onTotalAmountChangedApproved(int total);

    void onSubmitStatusChange(boolean canApprove);

    void notifyActivityOfStatusChange(boolean canApprove);

    void onRequestCamera(int i);

    void onRequestGallery(int i);

    void onRequestPdf(int i);

    void onChangeForm(boolean checkChange);
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  /**
   * Reports the initial item count at once; on an approval page it also reports the initial submit
   * status. The list is stored as given, not copied, so addItem, deleteItem and field edits change
   * the caller's list.
   */
  public ClaimOtherAdapter(Context context,BusinessTrip businessTrip, List<Others> items, int MODE,
                           String type_page,ClaimOtherAdapter.OnItemClickListener listener) {
    this.context = context;
    this.items = items;
    this.businessTrip = businessTrip;
    this.listener = listener;
    this.MODE = MODE;
    this.type_page = type_page;
    changeItemNum();
    if(type_page.equalsIgnoreCase("approval")) checkSubmitStatus();
  }

  /**
   * Sums the claimed nominal of every item, but only in TYPE_CLAIM mode, so other modes always
   * report 0. Null or non-numeric values are skipped: nominals "100", null and "abc" report 100.
   */
  private void changeItemAmount() {
    int totalAmount = 0;
    for (Others item : this.items) {
      try {
        if (this.MODE == TYPE_CLAIM && item.getNominal() != null) {
          totalAmount = (totalAmount + Integer.parseInt(item.getNominal()));
        }
      } catch (NumberFormatException ignored) {
      }
    }

    if (this.listener != null) {
      this.listener.onTotalAmountChanged(totalAmount);
    }
  }

  /**
   * Sums getNominalApprovedCount for items whose approved value is non-null, skipping values that
   * do not parse. The result goes to onTotalAmountChangedApproved in either mode.
   */
  private void changeItemAmountApproved() {
    int totalAmount = 0;
    for (Others item : this.items) {
      try {
        if (item.getNominalApproved() != null) {
          totalAmount = (totalAmount + Integer.parseInt(item.getNominalApprovedCount()));
        }
      } catch (NumberFormatException ignored) {
      }
    }
    if (this.listener != null) {
      this.listener.onTotalAmountChangedApproved(totalAmount);
    }
  }

  private void changeItemNum() {
    if (this.listener != null) {
      this.listener.onItemCountChanged(this.items.size());
    }
  }

  /**
   * Reports true as soon as any item's approved value is exactly "-1", which the editApproved
   * watcher stores when Util.setMaxValueEditText returns "-1". Otherwise, including for an empty
   * list, it reports false.
   */
  private void checkCanApproveStatus() {
    for (Others item : this.items) {
      if (Objects.equals(item.getNominalApproved(), "-1")) {
        if (this.listener != null) {
          this.listener.notifyActivityOfStatusChange(true);
        }
        return;
      }
    }
    if (this.listener != null) {
      this.listener.notifyActivityOfStatusChange(false);
    }
  }

  /**
   * Reports false as soon as one item has a null or empty date, description or claimed nominal,
   * and true otherwise. An empty list reports true. Approval notes and attachments are not
   * checked.
   */
  private void checkSubmitStatus() {
    for (Others item : this.items) {
      if (item.getDate() == null || item.getDate().equals("") || item.getDescription() == null ||
              item.getDescription().equals("") || item.getNominal() == null || item.getNominal().equals("")) {
        if (this.listener != null) {
          this.listener.onSubmitStatusChange(false);
        }
        return;
      }
    }
    if (this.listener != null) {
      this.listener.onSubmitStatusChange(true);
    }
  }

  /**
   * Holds the views of one item card, which ButterKnife fills in the constructor. It also keeps a
   * per-row image-load flag: the Picasso callback in onBindViewHolder sets it and the image click
   * handler reads it.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.edit_other_approved)
    TextInputEditText editApproved;
    @BindView(R.id.layout_other_claimed)
    TextInputLayout layoutClaimed;
    @BindView(R.id.layout_other_approved)
    TextInputLayout layoutApproved;
    @BindView(R.id.edit_other_note)
    TextInputEditText editNote;
    @BindView(R.id.edit_note_approval)
    TextInputEditText editNoteApproval;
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
    @BindView(R.id.layout_item)
    View layoutItem;
    @BindView(R.id.edit_other_date)
    TextInputEditText editDate;
    @BindView(R.id.layout_other_date)
    TextInputLayout layoutDate;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_delete)
    ImageButton btnDelete;
    @BindView(R.id.edit_other_description)
    TextInputEditText editDescription;
    @BindView(R.id.layout_other_description)
    TextInputLayout layoutDescription;
    @BindView(R.id.edit_other_claimed)
    TextInputEditText editClaimed;
    @BindView(R.id.text_no_attachment)
    TextView textNoAttachement;
    @BindView(R.id.text_history)
    TextView textHistory;
    @BindView(R.id.text_receipt_transaction)
    TextView textReceipt;
    /**
     * Starts false. It becomes true after a successful server image load, or as soon as a local
     * file attachment is bound.
     */
    boolean isSuccessLoadImg;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    /**
     * Asks an installed app to show the PDF at uri. Failures, such as no matching activity, are
     * caught and printed, so the tap then does nothing visible.
     */
    void openPdf(Uri uri){
      try {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri,
                "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    /**
     * Wires every listener for one item. onBindViewHolder calls it on each bind, before the fields
     * are filled, and the listeners capture item and position. If Util.dateStringToCalendar
     * returns null for the item's date, the method returns before any listener below is added.
     */
    public void click(Others item, ClaimOtherAdapter.OnItemClickListener listener, int position) {
      // The history link appears only when the item has at least one history amount; tapping it
      // passes the item to onClickOther.
      if (item.getHistoryAmounts() != null && item.getHistoryAmounts().size() > 0) {
        textHistory.setVisibility(View.VISIBLE);
        textHistory.setOnClickListener(view -> {
          listener.onClickOther(item);
        });
      }

      MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
      builder.setTitleText("Select Business Trip Date");

      Calendar.getInstance();
      CalendarConstraints.Builder constraintBuilder = new CalendarConstraints.Builder();

      Calendar calendarStart = Util.dateStringToCalendar(businessTrip.getTanggalKegiatanStart(), "yyyy-MM-dd");

      // Adds the zone's raw offset to move the value onto the UTC-midnight scale the Material
      // picker uses. For example, if calendarStart holds local midnight at +7h (17:00 UTC of the
      // previous day), adding 7h gives 00:00 UTC of that day.
      long longDate1 = calendarStart.getTimeInMillis() + calendarStart.getTimeZone().getRawOffset();

      Calendar calendarEnd = Util.dateStringToCalendar(businessTrip.getTanggalKegiatanEnd(), "yyyy-MM-dd");

      long longDate2 = calendarEnd.getTimeInMillis() + calendarEnd.getTimeZone().getRawOffset();
      // Both validators must pass, so only days between the getTanggalKegiatanStart and
      // getTanggalKegiatanEnd values can be chosen.
      CalendarConstraints.DateValidator constraint = CompositeDateValidator.allOf(
          Arrays.asList(
              DateValidatorPointForward.from(longDate1),
              DateValidatorPointBackward.before(longDate2)
          )
      );
      // Opens the calendar on the month of getTanggalKegiatanStart, read from fixed positions of
      // the yyyy-MM-dd string: characters 0-3 are the year, 5-6 the month and 8 onward the day.
      // java.time needs API level 26, so older devices open at the picker's default month.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        int startYear = Integer.parseInt(businessTrip.getTanggalKegiatanStart().substring(0, 4));
        int startMonth = Integer.parseInt(businessTrip.getTanggalKegiatanStart().substring(5, 7));
        int startDay = Integer.parseInt(businessTrip.getTanggalKegiatanStart().substring(8));
        constraintBuilder.setOpenAt(ZonedDateTime.of(startYear,
            startMonth,
            startDay,
            0, 0, 0, 0, ZoneId.of("Asia/Jakarta")).toInstant().toEpochMilli());
      }
      constraintBuilder.setValidator(constraint);
      builder.setCalendarConstraints(constraintBuilder.build());
      // A one-element array, so the positive-button lambda can reuse the Calendar chosen here. It
      // holds either the item's date or the current time, and the picked millis overwrite it.
      final Calendar[] calendar = new Calendar[1];

      if (item.getDate() != null) {
        calendar[0] = Util.dateStringToCalendar(item.getDate(), "yyyy-MM-dd");
        if (calendar[0] == null) {
          return;
        }
        Log.d("Time Receipt Date", (calendar[0].getTimeInMillis() + calendar[0].getTimeZone().getRawOffset()) + "ms");
        // Preselects the item's stored date, shifted by the raw offset like the limits above.
        builder.setSelection(calendar[0].getTimeInMillis() + calendar[0].getTimeZone().getRawOffset());

        String selectedDateFormatted = Util.transformDate(item.getDate(), "yyyy-MM-dd", "dd/MM/yyyy");
        editDate.setText(selectedDateFormatted);
      } else {
        calendar[0] = Calendar.getInstance();
      }
      final MaterialDatePicker<Long> picker = builder.build();

      MaterialPickerOnPositiveButtonClickListener positiveButtonClickListener = selection -> {
        // The picker returns UTC midnight milliseconds, so the value is formatted in UTC to keep
        // the picked day.
        calendar[0].setTimeInMillis((Long) selection);
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("dd/MM/yyyy", new Locale("id", "ID"));
        inputDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String selectedDateFormatted = inputDateFormat.format(calendar[0].getTime());

        SimpleDateFormat formatPost = new SimpleDateFormat("yyyy-MM-dd", new Locale("id", "ID"));
        formatPost.setTimeZone(TimeZone.getTimeZone("UTC"));
        String apiPostDate = formatPost.format(calendar[0].getTime());
        // The item keeps the yyyy-MM-dd form while the field shows dd/MM/yyyy. Setting the field
        // text also runs the date's text watcher, which recomputes status and totals.
        item.setDate(apiPostDate);


        // In claim mode, each pick passes the date, description and claimed hints through
        // Util.modifyTextWithRequiredSymbol.
        if (MODE == TYPE_CLAIM) {
          layoutDate.setHint(Util.modifyTextWithRequiredSymbol((String) layoutDate.getHint()));
          layoutDescription.setHint(Util.modifyTextWithRequiredSymbol((String) layoutDescription.getHint()));
          layoutClaimed.setHint(Util.modifyTextWithRequiredSymbol((String) layoutClaimed.getHint()));
        }

        editDate.setText(selectedDateFormatted);

        listener.onChangeForm(true);

        checkSubmitStatus();
      };
      picker.addOnPositiveButtonClickListener(positiveButtonClickListener);
      // The date, image and PDF pickers are wired only on the create page; on other pages these
      // views get no click handler here.
      if(type_page.equalsIgnoreCase("create")) {
        editDate.setOnClickListener(v -> {
          // isAdded blocks a second show while the dialog fragment is already attached, for
          // example on a fast double tap. context must be an AppCompatActivity for this cast.
          if (!picker.isAdded()) {
            picker.show(((AppCompatActivity) context).getSupportFragmentManager(), "DATE_PICKER");
          }
        });
        pickImageView.setOnClickListener(v -> {
          // The positive button means camera and the negative button means gallery. Both pass this
          // row's position so the host knows which item gets the file.
          new AlertDialog.Builder(context)
                  .setTitle("Choose Photo / Image")
                  .setPositiveButton("Camera", (dialog, which) -> {
                    if (listener != null) {
                      listener.onRequestCamera(position);
                    }
                  })
                  .setNegativeButton("Gallery", (d, which) -> {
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
      // Every claimed-amount change recomputes submit status and both totals. When
      // Util.setMaxValueEditText returns "-1", the nominal is cleared without marking the form
      // changed. Otherwise empty text also clears it, and any other text is stored trimmed.
      editClaimed.addTextChangedListener(new NumberTextWatcher(editClaimed, new NumberTextWatcher.TextWatcherListener() {
        @Override
        public void onChange(CharSequence s) {
          if(Util.setMaxValueEditText(editClaimed).equals("-1")) item.setNominal(null);
          else{
            try{
              listener.onChangeForm(true);

              if (s.toString().equals("")) {
                item.setNominal(null);
              } else {
                item.setNominal(s.toString().trim());
              }
            }catch(final NumberFormatException x){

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

      // When Util.setMaxValueEditText returns "-1", the item stores "-1" as its approved value, so
      // checkCanApproveStatus reports true, and the approved total is not recomputed. Otherwise a
      // pending isSetInitialText is consumed without writing, or the text is stored (null when
      // empty).
      editApproved.addTextChangedListener(new NumberTextWatcher(editApproved, new NumberTextWatcher.TextWatcherListener() {
        @Override
        public void onChange(CharSequence s) {
          if(Util.setMaxValueEditText(editApproved).equals("-1")) item.setNominalApproved("-1");
          else{
            try {
              if (isSetInitialText) {
                isSetInitialText = false;
              } else {
                listener.onChangeForm(true);

                if (s.toString().equals("")) {
                  item.setNominalApproved(null);
                } else {
                  item.setNominalApproved(s.toString().trim());
                }
              }
            } catch (final NumberFormatException x) {
            }
            changeItemAmountApproved();
          }
          checkCanApproveStatus();
          checkSubmitStatus();
          changeItemAmount();
        }

        @Override
        public void onAfterChange() {

        }
      }));

      // The date field uses the shared watcher only to recompute status and totals, since the
      // picker writes the date itself. Description, note and approval note are stored by the
      // watcher.
      textWatcherEditText(editDate, item);
      textWatcherEditText(editDescription, item);
      textWatcherEditText(editNote, item);
      textWatcherEditText(editNoteApproval, item);

      // Clears the attachment and then rebinds every row, which brings back the chooser or the
      // no-attachment text for this item.
      btnDeleteAttachment.setOnClickListener(v -> {
        deleteFile(item);
        notifyDataSetChanged();
      });

      // A server PDF opens by URL, built from Config.getBaseUrl() plus the stored path. A local
      // PDF opens through Util.getPdfUri. Any other tap is ignored.
      pdfAttachment.setOnClickListener(v -> {
        Uri data = null;
        if (item.getFileStruk() != null && Util.isPdf(item.getFileStruk())) {
          data = Uri.parse(
              Config.getBaseUrl() + "/" + item.getFileStruk()
          );
        } else
        if (item.getAttachmentFile() != null && item.getAttachmentType().equals("pdf")) {
          data = Util.getPdfUri(context, item.getAttachmentFile());
        } else {
          return;
        }

        openPdf(data);
      });

      imgAttachment.setOnClickListener(v -> {
        Intent intentImageDetail;
        // This flag is a per-row value set by this row's most recent image load.
        if (isSuccessLoadImg) {
          // A server image opens by full URL under the imgUrlDetail extra; a local image file is
          // passed under imgUrlDetailFile.
          if (item.getFileStruk() != null && Util.isImage(item.getFileStruk())) {
            intentImageDetail = new Intent(context, ImageDetailActivity.class);
            intentImageDetail.putExtra("imgUrlDetail", Config.getBaseUrl() + "/" + item.getFileStruk());
          } else if (item.getAttachmentFile() != null && item.getAttachmentType().equals("image")) {
            intentImageDetail = new Intent(context, ImageDetailActivity.class);
            intentImageDetail.putExtra("imgUrlDetailFile", item.getAttachmentFile());
          } else {
            return;
          }
          context.startActivity(intentImageDetail);
        }
      });

      // onBindViewHolder runs after click, so for a server PDF it replaces this with the file name
      // alone.
      pdfAttachment.setText(item.getFileStruk());

      // Detail mode never offers attachment deletion. On an approval page, an item with a claimed
      // amount gets an enabled approved field with a required hint. An item without one only gets
      // the grey, unfocusable look, and only in dark mode.
      if (MODE == TYPE_DETAIL_CETAIL) {
        btnDeleteAttachment.setVisibility(View.GONE);
        if(type_page.equalsIgnoreCase("approval")) {
          if(item.getNominal() == null) {
            if(Util.isDarkMode(context)) {
              editApproved.setFocusable(false);
              editApproved.setEnabled(true);
              editApproved.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
            }
          } else {
            editApproved.setEnabled(item.getNominal() != null);
            layoutApproved.setHint(Util.modifyTextWithRequiredSymbol((String) layoutApproved.getHint()));
          }
          if(item.getDate() == null && Util.isDarkMode(context)) {
            editNoteApproval.setFocusable(false);
            editNoteApproval.setEnabled(true);
            editNoteApproval.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
          }
          // Runs after the dark-mode branch above, so an item without a date ends with the
          // approval note disabled in either theme.
          editNoteApproval.setEnabled(item.getDate() != null);
        }
        // In dark mode, Util.setViewDarkMode styles the whole card and the claim fields keep their
        // enabled state. In light mode, date, description, claimed and note are disabled.
        if(Util.isDarkMode(context)) {
          Util.setViewDarkMode(context, layoutItem, true);
        } else if (MODE == TYPE_DETAIL_CETAIL) {
          editDate.setEnabled(false);
          editDescription.setEnabled(false);
          editClaimed.setEnabled(false);
          editNote.setEnabled(false);
        }
      }

      // Outside approval pages in dark mode, the approval fields become unfocusable with a grey
      // background; in light mode they are left as the layout sets them.
      if(!type_page.equalsIgnoreCase("approval")) {
        if(Util.isDarkMode(context)) {
          editApproved.setFocusable(false);
          editApproved.setEnabled(true);
          editApproved.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));

          editNoteApproval.setFocusable(false);
          editNoteApproval.setEnabled(true);
          editNoteApproval.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
        }
      }

      // Runs last so it sees the enabled states set above.
      checkDisabledItem((ViewGroup) layoutItem);

    }

    /**
     * Walks the view tree depth-first and greys the background of every disabled TextInputEditText
     * or AutoCompleteTextView. View groups themselves are never recoloured.
     */
    public void checkDisabledItem(ViewGroup parent) {
      for (int i = 0; i < parent.getChildCount(); i++) {
        View child = parent.getChildAt(i);
        if (child instanceof ViewGroup) {
          checkDisabledItem((ViewGroup) child);
        }
        else {
          if (child instanceof TextInputEditText || child instanceof AutoCompleteTextView) {
            if (!child.isEnabled()) {
              child.setBackgroundColor(context.getResources().getColor(R.color.colorBackgroundGrey));
            }
          }
        }
      }
    }
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_claim_other, parent, false);
    // Forces full width and content height, whatever root params the layout file gives.
    view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return new ClaimOtherAdapter.ViewHolder(view);
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    Others item = items.get(position);
    // Keeps this holder out of RecyclerView's recycled pool. click adds fresh listeners on every
    // bind, each capturing this item and position.
    holder.setIsRecyclable(false);
    holder.click(item, listener, position);
    // This is called on every bind and reports a change only when a local attachment is set, so an
    // earlier true from a field edit is kept.
    if (item.getAttachmentFile() != null) {
      listener.onChangeForm(true);
    }
    // The delete button is hidden for a lone item and in detail mode. With two or more claim
    // items, every row shows it.
    if ((position == 0 && items.size() == 1) || MODE != TYPE_CLAIM) {
      holder.btnDelete.setVisibility(View.GONE);
    } else {
      holder.btnDelete.setVisibility(View.VISIBLE);
    }
    Util.setMaxLengthEditText(holder.editNote);
    Util.textWatcherEdittext(holder.editNote);
    Util.setMaxLengthEditText(holder.editNoteApproval);
    Util.textWatcherEdittext(holder.editNoteApproval);
    // Titles are 1-based positions, so the rows renumber when deleteItem rebinds them.
    holder.txtTitle.setText("Item " + (position + 1));
    // There are three attachment cases: a server path in fileStruk, a local File that still
    // exists, or none. fileStruk wins when both are set.
    if (item.getFileStruk() != null) {
      holder.chooseFileLayout.setVisibility(View.GONE);
      holder.attachmentLayout.setVisibility(View.VISIBLE);
      if (Util.isImage(item.getFileStruk())) {
        holder.imgAttachment.setVisibility(View.VISIBLE);
        holder.pdfAttachment.setVisibility(View.GONE);
        // The image flag becomes true only when Picasso reports success. On error the ic_no_image
        // drawable shows, and taps on it are ignored.
        Picasso.get().load(Config.getBaseUrl() + "/" + item.getFileStruk()).error(R.drawable.ic_no_image).into(holder.imgAttachment, new Callback() {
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
        // Shows only the last path segment; for example, "a/b/receipt.pdf" shows as "receipt.pdf".
        String[] splitFileName = item.getFileStruk().split("/");
        holder.pdfAttachment.setText(splitFileName[splitFileName.length - 1]);
      }
    } else if (item.getAttachmentFile() != null && item.getAttachmentFile().exists()) {
      // A local file needs no load to succeed, so the flag is set before Picasso is called.
      holder.isSuccessLoadImg = true;
      holder.chooseFileLayout.setVisibility(View.GONE);
      holder.attachmentLayout.setVisibility(View.VISIBLE);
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
      // Without an attachment, the create page offers the chooser and other pages show the
      // no-attachment text.
      if(!type_page.equalsIgnoreCase("create")) {
        holder.textNoAttachement.setVisibility(View.VISIBLE);
        holder.chooseFileLayout.setVisibility(View.GONE);
      }else{
        holder.textNoAttachement.setVisibility(View.GONE);
        holder.chooseFileLayout.setVisibility(View.VISIBLE);
      }
      holder.attachmentLayout.setVisibility(View.GONE);
      // Clears any image left from an earlier bind of this holder.
      holder.imgAttachment.setImageResource(0);
      holder.imgAttachment.setVisibility(View.GONE);
      holder.pdfAttachment.setVisibility(View.GONE);
    }

    // bind runs after click, so this d/M/yy text replaces the dd/MM/yyyy text that click set. The
    // date watcher does not write to the item, so the stored date is unchanged.
    if (item.getDate() != null) {
      String selectedDateFormatted = Util.transformDate(item.getDate(), "yyyy-MM-dd", "d/M/yy");
      holder.editDate.setText(selectedDateFormatted);
    }

    if (item.getDescription() != null) {
      holder.editDescription.setText(item.getDescription());
    }

    // Fills made here pass through the watchers added in click, so they also update the item and
    // the reported status and totals.
    if (item.getNominal() != null) {
      holder.editClaimed.setText(item.getNominal());
      if(!type_page.equals("create")){
        // On detail and history pages, the approved field shows "0" when the first
        // getHistoryApproval entry has no claim note; otherwise it shows the stored approved
        // value, if there is one. Nothing is shown without at least one such entry.
        if (type_page.equals("detail") ||  type_page.equalsIgnoreCase("history")) {
          if (this.businessTrip.getHistoryApproval() != null && this.businessTrip.getHistoryApproval().size() != 0) {
            if (((HistoryApprovalBusinessTrip) this.businessTrip.getHistoryApproval().get(0)).getNoteClaim() == null) {
              holder.editApproved.setText("0");
            } else if (!TextUtils.isEmpty(item.getNominalApproved())) {
              holder.editApproved.setText(item.getNominalApproved());
            }
          }
        } else {
          // Other non-create pages set the flag first, so the fill below is not reported as a user
          // change. An item with no approved value, or no history amounts, defaults its approved
          // amount to the claimed one; for example, a claimed "500" gives an approved "500".
          isSetInitialText = true;
          if (TextUtils.isEmpty(item.getNominalApproved()) || item.getHistoryAmounts() == null || item.getHistoryAmounts().size() == 0) {
            item.setNominalApproved(item.getNominal());
            holder.editApproved.setText(item.getNominal());
          } else {
            holder.editApproved.setText(item.getNominalApproved());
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

    // Passes the bound position. Every add and delete rebinds all rows through
    // notifyDataSetChanged, so the position stays current.
    holder.btnDelete.setOnClickListener(v -> {
      if (this.listener != null) {
        this.listener.onClickDelete(item, position);
      }
    });
  }

  /**
   * Appends an empty item at the end, rebinds all rows and reports the new count.
   */
  public void addItem() {
    items.add(this.items.size(), new Others());
    this.notifyDataSetChanged();
    changeItemNum();
  }

  /**
   * Positions at or beyond the size are ignored, and position must not be negative. The removed
   * item's attachment is cleared first through deleteFile.
   */
  public void deleteItem(int position) {
    if (this.items.size() > position) {
      deleteFile(this.items.get(position));
      this.items.remove(position);
      this.notifyDataSetChanged();
      changeItemNum();
    }
  }

  /**
   * The local attachment is deleted from disk only when its type is "image". In every case the
   * item's local file, its type and its server path fileStruk are cleared, so the next bind shows
   * no attachment.
   */
  private void deleteFile(Others item) {
    if (item != null) {
      if (
          item.getAttachmentFile() != null &&
          item.getAttachmentFile().exists() &&
          item.getAttachmentType().equals("image")
      ) {
        item.getAttachmentFile().delete();
      }
      item.setAttachmentType(null);
      item.setAttachmentFile(null);
      item.setFileStruk(null);
      if (
          businessTrip.getStatusActualBill() != null &&
          (
              businessTrip.getStatusActualBill() == 3 || businessTrip.getStatusActualBill() == 4
          )
      ) {
        item.setFileStruk(null);
      }

    }
  }

  /**
   * One watcher body serves four fields, told apart by view id. Description and note are stored
   * trimmed. The approval note either consumes a pending isSetInitialText or is stored (null when
   * empty). Other ids, such as the date, write nothing. Every change then recomputes submit status
   * and both totals.
   */
  private void textWatcherEditText(TextInputEditText editText, Others item) {
    editText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (editText.getId() == R.id.edit_other_description) {
          listener.onChangeForm(true);
          item.setDescription(s.toString().trim());
        } else if (editText.getId() == R.id.edit_other_note) {
          listener.onChangeForm(true);
          item.setNote(s.toString().trim());
        } else {
          if (editText.getId() == R.id.edit_note_approval) {
            try {
              if (isSetInitialText) {
                isSetInitialText = false;
              } else {
                listener.onChangeForm(true);
                if (s.toString().equals("")) {
                  item.setNoteApproval(null);
                } else {
                  item.setNoteApproval(s.toString().trim());
                }
              }
            } catch (final NumberFormatException ignored) {
            }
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
   * Returns the live list, not a copy, so the host sees every edit made through the rows.
   */
  public List<Others> getItems() {
    return this.items;
  }


  /**
   * position must be a valid index. Any previous attachment is cleared first, which deletes an old
   * local image. The new file and its type ("image" or "pdf", as bind checks) are then stored, and
   * all rows are rebound.
   */
  public void setFile(int position, File file, String type) {
    Others others = this.items.get(position);
    if (others != null) {
      deleteFile(others);
      others.setAttachmentFile(file);
      others.setAttachmentType(type);
      notifyDataSetChanged();
    }
  }
}
