/*
 * Shows each meal allowance of a business trip as an editable card with a date, a meal ceiling,
 * claimed and approved amounts for morning, afternoon and evening, notes, and one receipt per meal
 * time. onBindViewHolder first calls ViewHolder.click, which wires the date picker, text watchers,
 * attachment pickers and enabled states, and then fills the views from the Allowance, so its
 * setText calls run with those watchers already attached. The watchers write edits back into the
 * shared items list, then recompute the totals, the submit status and the approve status, and
 * report them through OnItemClickListener. The page string, MODE and the trip's approval history
 * decide which fields are shown, prefilled or editable. The adapter-wide isSetInitialText flag
 * lets a programmatic approved-amount write pass without counting as a user edit.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Picasso;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.ImageDetailActivity;
import id.co.gardetix.emhrmobile.models.Allowance;
import id.co.gardetix.emhrmobile.models.BusinessTrip;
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

/**
 * Rows come straight from the items list passed in, so the adapter and its caller see the same
 * list and the same Allowance objects.
 */
public class ClaimMealAdapter extends RecyclerView.Adapter<ClaimMealAdapter.ViewHolder> {

    /**
     * MODE value under which claimed totals are summed and row delete buttons are shown, except on
     * a single remaining row.
     */
    public static int TYPE_CLAIM = 1;
    /**
     * MODE value for read-only claim data. Row and attachment delete buttons are hidden and
     * claimed-side fields are disabled or greyed. On the approval page the approved fields open
     * per meal time.
     */
    public static int TYPE_DETAIL_CETAIL = 2;
    /**
     * This is the caller's list, changed in place by addItem, deleteItem and the field watchers.
     * getItems hands back this same list.
     */
    private final List<Allowance> items;
    private final Context context;
    private final int MODE;
    /**
     * Supplies the allowed date range, the default meal ceiling, the approval history, and the
     * actual-bill status that decides whether server receipt paths are cleared on delete.
     */
    private final BusinessTrip businessTrip;
    /**
     * Page kind, compared against "create", "detail", "history" and "approval". It decides how
     * approved amounts are prefilled, which pickers are wired, and how the ceiling field is
     * filled.
     */
    private final String type_page;
    /**
     * Receives every count, total, status and request callback. The count, total and status
     * helpers skip a null listener, but the watchers, date picker and history link call it without
     * a check.
     */
    private final OnItemClickListener listener;
    /**
     * This is a one-shot flag shared by all rows. Binding sets it before each approved amount it
     * writes, and the next approved-field or approval-note watcher callback clears it instead of
     * reporting a user change.
     */
    private boolean isSetInitialText;
    /**
     * This is a single flag for all rows and all three meal times. Thumbnail taps use the
     * per-row flags in ViewHolder instead.
     */
    private boolean isSuccessLoadImg;
    /**
     * Both totals are reset to zero and rebuilt from every item on each recompute, rather than
     * updated by the difference.
     */
    private int total = 0;
    private int total_approved = 0;

    /**
     * The listener hears the item count during construction, and on the approval page also the
     * submit status. It must therefore be ready for callbacks before this constructor returns.
     */
    public ClaimMealAdapter(Context context, BusinessTrip businessTrip, List<Allowance> items, int mode, String type_page, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.businessTrip = businessTrip;
        this.type_page = type_page;
        this.listener = listener;
        this.MODE = mode;
        changeItemNum();
        if (type_page.equalsIgnoreCase("approval")) {
            checkSubmitStatus();
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row layout params from the
        // parent. They are then replaced by full width and content height.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_claim_meal, parent, false);
        v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(v);
    }


    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Allowance item = items.get(position);
        // Marking the holder not recyclable keeps RecyclerView from reusing it for another
        // position out of its pool.
        holder.setIsRecyclable(false);
        // click runs before any text is set below, so the setText calls in this method reach the
        // watchers that click has just attached. The labels that click writes on the attachment
        // views are overwritten by the attachment blocks below.
        holder.click(item, listener, position);

        // && binds tighter than ||. The button therefore hides when the list has exactly one row
        // at position 0, or on every row when MODE is not TYPE_CLAIM. Example: in claim mode two
        // rows show both buttons, and deleting one leaves a single row whose button is hidden.
        if (position == 0 && (items.size() == 1) || (MODE != TYPE_CLAIM)) {
            holder.btnDelete.setVisibility(View.GONE);
        } else {
            holder.btnDelete.setVisibility(View.VISIBLE);
        }
        Util.setMaxLengthEditText(holder.editAccomodationNote);
        Util.textWatcherEdittext(holder.editAccomodationNote);
        Util.setMaxLengthEditText(holder.editNoteApproval);
        Util.textWatcherEdittext(holder.editNoteApproval);
        // This runs on every bind and reports a change only when the general attachment is set. It
        // can therefore report a form change even when nothing was edited.
        if (item.getAttachmentFile() != null) {
            listener.onChangeForm(true);
        }
        // Titles count from 1, so position 0 shows "Item 1".
        holder.txtTitle.setText("Item " + (position + 1));
        // A view holds one click listener, so the identical assignment at the end of this method
        // replaces this one. Both pass the position captured at this bind.
        holder.btnDelete.setOnClickListener((View v) -> {
            if (listener != null) {
                listener.onClickDelete(item, position);
            }
        });
        // A server receipt path takes precedence over a locally picked file, and the empty state
        // is shown only when neither exists. A server path that Util classifies as neither image
        // nor PDF shows the attachment layout without changing its child views.
        if (item.getFileStrukMorning() != null) {
            holder.chooseFileLayoutMorning.setVisibility(View.GONE);
            holder.attachmentLayoutMorning.setVisibility(View.VISIBLE);
            if (Util.isImage(item.getFileStrukMorning())) {
                holder.imgAttachmentMorning.setVisibility(View.VISIBLE);
                holder.pdfAttachmentMorning.setVisibility(View.GONE);
                // Server paths are relative and get joined to the base URL with "/". The load
                // callback also sets this row's morning flag, which gates the tap to open
                // the full image.
                Picasso.get().load(Config.getBaseUrl() + "/" + item.getFileStrukMorning())
                    .error(R.drawable.ic_no_image)
                        .into(holder.imgAttachmentMorning, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                // The network load's outcome sets the flag. On failure the error
                                // drawable is shown, but taps on the preview stay without effect.
                                holder.isSuccessLoadImgMorning = true;
                            }

                            @Override
                            public void onError(Exception e) {
                                holder.isSuccessLoadImgMorning = false;
                            }
                        });
            } else if (Util.isPdf(item.getFileStrukMorning())) {
                holder.imgAttachmentMorning.setVisibility(View.GONE);
                holder.pdfAttachmentMorning.setVisibility(View.VISIBLE);
                // The label shows the last path segment, so "a/b/receipt.pdf" shows "receipt.pdf".
                // A path without "/" is shown whole.
                String[] getNamePdf = item.getFileStrukMorning().split("/");
                holder.pdfAttachmentMorning.setText(getNamePdf[getNamePdf.length - 1]);
            }
        } else if (item.getAttachmentFileMorning() != null && item.getAttachmentFileMorning().exists()) {
            // A local file counts as loaded at once, without a Picasso callback, so tapping its
            // preview opens the detail screen.
            holder.isSuccessLoadImgMorning = true;
            holder.chooseFileLayoutMorning.setVisibility(View.GONE);
            holder.attachmentLayoutMorning.setVisibility(View.VISIBLE);
            // The type string must be set whenever a file is, as setFileMorning does. A null type
            // with an existing file would throw here.
            if (item.getAttachmentTypeMorning().equals("image")) {
                holder.imgAttachmentMorning.setVisibility(View.VISIBLE);
                holder.pdfAttachmentMorning.setVisibility(View.GONE);
                Picasso.get().load(item.getAttachmentFileMorning())
                        .into(holder.imgAttachmentMorning);
            } else if (item.getAttachmentTypeMorning().equals("pdf")) {
                holder.imgAttachmentMorning.setVisibility(View.GONE);
                holder.pdfAttachmentMorning.setVisibility(View.VISIBLE);
                holder.pdfAttachmentMorning.setText(item.getAttachmentFileMorning().getName());
            }
        } else {
            // Pages other than create show a "no attachment" label instead of the pickers, because
            // the pickers are wired only on create. Setting resource 0 clears the preview so an
            // image from an earlier bind does not remain.
            if (!type_page.equalsIgnoreCase("create")) {
                holder.textNoAttachmentMorning.setVisibility(View.VISIBLE);
                holder.chooseFileLayoutMorning.setVisibility(View.GONE);
            } else {
                holder.textNoAttachmentMorning.setVisibility(View.GONE);
                holder.chooseFileLayoutMorning.setVisibility(View.VISIBLE);
            }
            holder.attachmentLayoutMorning.setVisibility(View.GONE);
            holder.imgAttachmentMorning.setImageResource(0);
            holder.imgAttachmentMorning.setVisibility(View.GONE);
            holder.pdfAttachmentMorning.setVisibility(View.GONE);
        }


        // The afternoon receipt follows the same precedence and layout rules as the morning one,
        // using the afternoon flag, fields and views.
        if (item.getFileStrukAfternoon() != null) {
            holder.chooseFileLayoutAfternoon.setVisibility(View.GONE);
            holder.attachmentLayoutAfternoon.setVisibility(View.VISIBLE);
            if (Util.isImage(item.getFileStrukAfternoon())) {
                holder.imgAttachmentAfternoon.setVisibility(View.VISIBLE);
                holder.pdfAttachmentAfternoon.setVisibility(View.GONE);
                Picasso.get().load(Config.getBaseUrl() + "/" + item.getFileStrukAfternoon())
                    .error(R.drawable.ic_no_image)
                        .into(holder.imgAttachmentAfternoon, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                holder.isSuccessLoadImgAfternoon = true;
                            }

                            @Override
                            public void onError(Exception e) {
                                holder.isSuccessLoadImgAfternoon = false;
                            }
                        });
            } else if (Util.isPdf(item.getFileStrukAfternoon())) {
                holder.imgAttachmentAfternoon.setVisibility(View.GONE);
                holder.pdfAttachmentAfternoon.setVisibility(View.VISIBLE);
                String[] getNamePdf = item.getFileStrukAfternoon().split("/");
                holder.pdfAttachmentAfternoon.setText(getNamePdf[getNamePdf.length - 1]);
            }
        } else if (item.getAttachmentFileAfternoon() != null && item.getAttachmentFileAfternoon().exists()) {
            holder.isSuccessLoadImgAfternoon = true;
            holder.chooseFileLayoutAfternoon.setVisibility(View.GONE);
            holder.attachmentLayoutAfternoon.setVisibility(View.VISIBLE);
            if (item.getAttachmentTypeAfternoon().equals("image")) {
                holder.imgAttachmentAfternoon.setVisibility(View.VISIBLE);
                holder.pdfAttachmentAfternoon.setVisibility(View.GONE);
                Picasso.get().load(item.getAttachmentFileAfternoon())
                        .into(holder.imgAttachmentAfternoon);
            } else if (item.getAttachmentTypeAfternoon().equals("pdf")) {
                holder.imgAttachmentAfternoon.setVisibility(View.GONE);
                holder.pdfAttachmentAfternoon.setVisibility(View.VISIBLE);
                holder.pdfAttachmentAfternoon.setText(item.getAttachmentFileAfternoon().getName());
            }
        } else {
            if (!type_page.equalsIgnoreCase("create")) {
                holder.textNoAttachmentAfternoon.setVisibility(View.VISIBLE);
                holder.chooseFileLayoutAfternoon.setVisibility(View.GONE);
            } else {
                holder.textNoAttachmentAfternoon.setVisibility(View.GONE);
                holder.chooseFileLayoutAfternoon.setVisibility(View.VISIBLE);
            }
            holder.attachmentLayoutAfternoon.setVisibility(View.GONE);
            holder.imgAttachmentAfternoon.setImageResource(0);
            holder.imgAttachmentAfternoon.setVisibility(View.GONE);
            holder.pdfAttachmentAfternoon.setVisibility(View.GONE);
        }

        // The evening receipt follows the same precedence and layout rules as the morning one.
        if (item.getFileStrukEvening() != null) {
            holder.chooseFileLayoutEvening.setVisibility(View.GONE);
            holder.attachmentLayoutEvening.setVisibility(View.VISIBLE);
            if (Util.isImage(item.getFileStrukEvening())) {
                holder.imgAttachmentEvening.setVisibility(View.VISIBLE);
                holder.pdfAttachmentEvening.setVisibility(View.GONE);
                Picasso.get().load(Config.getBaseUrl() + "/" + item.getFileStrukEvening())
                    .error(R.drawable.ic_no_image)
                    .into(holder.imgAttachmentEvening, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                holder.isSuccessLoadImgEvening = true;
                            }

                            @Override
                            public void onError(Exception e) {
                                holder.isSuccessLoadImgEvening = false;
                            }
                        });
            } else if (Util.isPdf(item.getFileStrukEvening())) {
                holder.imgAttachmentEvening.setVisibility(View.GONE);
                holder.pdfAttachmentEvening.setVisibility(View.VISIBLE);
                String[] getNamePdf = item.getFileStrukEvening().split("/");
                holder.pdfAttachmentEvening.setText(getNamePdf[getNamePdf.length - 1]);
            }
        } else if (item.getAttachmentFileEvening() != null && item.getAttachmentFileEvening().exists()) {
            holder.isSuccessLoadImgEvening = true;
            holder.chooseFileLayoutEvening.setVisibility(View.GONE);
            holder.attachmentLayoutEvening.setVisibility(View.VISIBLE);
            if (item.getAttachmentTypeEvening().equals("image")) {
                holder.imgAttachmentEvening.setVisibility(View.VISIBLE);
                holder.pdfAttachmentEvening.setVisibility(View.GONE);
                Picasso.get().load(item.getAttachmentFileEvening())
                        .into(holder.imgAttachmentEvening);
            } else if (item.getAttachmentTypeEvening().equals("pdf")) {
                holder.imgAttachmentEvening.setVisibility(View.GONE);
                holder.pdfAttachmentEvening.setVisibility(View.VISIBLE);
                holder.pdfAttachmentEvening.setText(item.getAttachmentFileEvening().getName());
            }
        } else {
            if (!type_page.equalsIgnoreCase("create")) {
                holder.textNoAttachmentEvening.setVisibility(View.VISIBLE);
                holder.chooseFileLayoutEvening.setVisibility(View.GONE);
            } else {
                holder.textNoAttachmentEvening.setVisibility(View.GONE);
                holder.chooseFileLayoutEvening.setVisibility(View.VISIBLE);
            }
            holder.attachmentLayoutEvening.setVisibility(View.GONE);
            holder.imgAttachmentEvening.setImageResource(0);
            holder.imgAttachmentEvening.setVisibility(View.GONE);
            holder.pdfAttachmentEvening.setVisibility(View.GONE);
        }

        // On detail and history pages the approved amount depends on the first approval-history
        // entry. With no claim note it shows "0", otherwise it shows the stored approved amount if
        // that is not empty, and with no history the field is not set here. Other non-create
        // pages, such as approval, prefill it instead.
        if (item.getMorning() != null) {
            holder.editMorningClaimed.setText(item.getMorning());
            if (!type_page.equals("create")) {
                if (type_page.equals("detail") || type_page.equalsIgnoreCase("history")) {
                    if (businessTrip.getHistoryApproval() != null && businessTrip.getHistoryApproval().size() != 0) {
                        if (businessTrip.getHistoryApproval().get(0).getNoteClaim() == null) {
                            holder.editMorningApproved.setText("0");
                        } else {
                            if (!TextUtils.isEmpty(item.getMorningApproved())) {
                                holder.editMorningApproved.setText(item.getMorningApproved());
                            }
                        }
                    }
                } else {
                    isSetInitialText = true;
                    // The claimed amount becomes the approved default, in both the model and the
                    // field, when nothing is approved yet or the item has no history amounts.
                    // Example: claimed morning "50000" with an empty approved value gives approved
                    // "50000". A stored approved value on an item with history amounts is shown
                    // unchanged.
                    if (TextUtils.isEmpty(item.getMorningApproved()) || item.getHistoryAmounts() == null || item.getHistoryAmounts().size() == 0) {
                        item.setMorningApproved(item.getMorning());
                        holder.editMorningApproved.setText(item.getMorning());
                    } else {
                        holder.editMorningApproved.setText(item.getMorningApproved());
                    }
                }
            }
        }
        if (item.getAfternoon() != null) {
            holder.editAfternoonClaimed.setText(item.getAfternoon());
            if (!type_page.equals("create")) {
                if (type_page.equals("detail") || type_page.equalsIgnoreCase("history")) {
                    if (businessTrip.getHistoryApproval() != null && businessTrip.getHistoryApproval().size() != 0) {
                        if (businessTrip.getHistoryApproval().get(0).getNoteClaim() == null) {
                            holder.editAfternoonApproved.setText("0");
                        } else {
                            if (!TextUtils.isEmpty(item.getAfternoon_approved())) {
                                holder.editAfternoonApproved.setText(item.getAfternoon_approved());
                            }
                        }
                    }
                } else {
                    // As with morning, the flag swallows the watcher callback fired by the
                    // setText that follows.
                    isSetInitialText = true;
                    if (TextUtils.isEmpty(item.getAfternoon_approved()) || item.getHistoryAmounts() == null || item.getHistoryAmounts().size() == 0) {
                        item.setAfternoon_approved(item.getAfternoon());
                        holder.editAfternoonApproved.setText(item.getAfternoon());
                    } else {
                        holder.editAfternoonApproved.setText(item.getAfternoon_approved());
                    }
                }
            }
        }
        // Evening follows the same detail, history and approval rules as morning and afternoon.
        if (item.getEvening() != null) {
            holder.editEveningClaimed.setText(item.getEvening());
            if (!type_page.equals("create")) {
                if (type_page.equals("detail") || type_page.equalsIgnoreCase("history")) {
                    if (businessTrip.getHistoryApproval() != null && businessTrip.getHistoryApproval().size() != 0) {
                        if (businessTrip.getHistoryApproval().get(0).getNoteClaim() == null) {
                            holder.editEveningApproved.setText("0");
                        } else {
                            if (!TextUtils.isEmpty(item.getEveningApproved())) {
                                holder.editEveningApproved.setText(item.getEveningApproved());
                            }
                        }
                    }
                } else {
                    // The flag swallows the watcher callback fired by the setText that follows.
                    isSetInitialText = true;
                    if (TextUtils.isEmpty(item.getEveningApproved()) || item.getHistoryAmounts() == null || item.getHistoryAmounts().size() == 0) {
                        item.setEveningApproved(item.getEvening());
                        holder.editEveningApproved.setText(item.getEvening());
                    } else {
                        holder.editEveningApproved.setText(item.getEveningApproved());
                    }
                }
            }
        }
        // A null note leaves the field as it is. Because click has already attached the note
        // watcher, setting a non-null note also reports a form change and writes the trimmed text
        // back.
        if (item.getNote() != null) {
            holder.editAccomodationNote.setText(item.getNote());
        }

        // Setting the approval note reaches its watcher. That watcher consumes isSetInitialText if
        // an approved-amount watcher has not already done so, or otherwise stores the text and
        // reports a form change.
        if (item.getNoteApproval() != null) {
            holder.editNoteApproval.setText(item.getNoteApproval());
        }

        holder.btnDelete.setOnClickListener((View v) -> {
            if (listener != null) {
                listener.onClickDelete(item, position);
            }
        });
    }

    /**
     * Sums the claimed morning, afternoon and evening amounts of all items, but only in TYPE_CLAIM
     * mode; in other modes the reported total is 0. A value that does not parse as an int,
     * including one beyond int range, ends that item's sum early but keeps what was already added.
     * Example: morning "20000", afternoon "abc" and evening "10000" add only 20000.
     */
    private void changeItemAmount() {
        total = 0;
        for (Allowance a : items) {
            try {
                if (MODE == TYPE_CLAIM && a.getMorning() != null) {
                    int morning = Integer.parseInt(a.getMorning());
                    total = total + morning;
                }
                if (MODE == TYPE_CLAIM && a.getAfternoon() != null) {
                    int afternoon = Integer.parseInt(a.getAfternoon());
                    total = total + afternoon;
                }
                if (MODE == TYPE_CLAIM && a.getEvening() != null) {
                    int evening = Integer.parseInt(a.getEvening());
                    total = total + evening;
                }

            } catch (NumberFormatException e) {

            }
        }
        if (listener != null) {
            listener.onTotalAmountChanged(total);
        }
    }

    /**
     * Sums the per-slot approved count strings of every item regardless of MODE. It uses the same
     * parse rule as the claimed total: an unparsable value skips the rest of that item.
     */
    private void changeItemAmountApproved() {
        total_approved = 0;
        for (Allowance a : items) {
            try {
                if (a.getMorningApprovedCount() != null) {
                    int morning = Integer.parseInt(a.getMorningApprovedCount());
                    total_approved = total_approved + morning;
                }
                if (a.getAfternoon_approvedCount() != null) {
                    int afternoon = Integer.parseInt(a.getAfternoon_approvedCount());
                    total_approved = total_approved + afternoon;
                }
                if (a.getEveningApprovedCount() != null) {
                    int evening = Integer.parseInt(a.getEveningApprovedCount());
                    total_approved = total_approved + evening;
                }

            } catch (NumberFormatException e) {

            }
        }
        if (listener != null) {
            listener.onTotalAmountChangedApproved(total_approved);
        }
    }

    /**
     * Reports the list size. It is called once from the constructor and after every add and
     * delete.
     */
    private void changeItemNum() {
        if (listener != null) {
            listener.onItemCountChanged(items.size());
        }
    }

    /**
     * Sends true as soon as any item holds the "-1" marker in an approved slot. The approved
     * watchers store that marker when Util.setMaxValueEditText returns "-1". Otherwise it sends
     * false after checking every item.
     */
    private void checkCanApproveStatus() {
        for (Allowance a : items) {
            if (Objects.equals(a.getMorningApproved(), "-1") || Objects.equals(a.getAfternoon_approved(), "-1") || Objects.equals(a.getEveningApproved(), "-1")) {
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
     * Every item needs a non-empty date and meal ceiling, and checkTimeAllowance must pass; that
     * check looks at the whole list rather than the current item. The first failing item sends
     * false. An empty list never enters the loop and sends true.
     */
    private void checkSubmitStatus() {
        for (Allowance a : items) {
            if (!(a.getDate() != null && !a.getDate().equals("")) || !(a.getMealPlafond() != null && !a.getMealPlafond().equals("")) || !checkTimeAllowance()) {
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
     * Any item with a non-zero meal amount sets the result to true. Any item with no amounts
     * at all makes the result false. Items that only hold zeros leave the result as it was. An
     * empty list returns false.
     */
    private boolean checkTimeAllowance() {
        boolean isTime = false;
        for (Allowance a : items) {
            if (a.getMorning() != null || a.getAfternoon() != null || a.getEvening() != null) {
                // Example: morning "0", afternoon null and evening "15000" set the result to true.
                // An item with all three at "0" passes the null check but leaves the result
                // unchanged.
                if ((a.getMorning() != null && !a.getMorning().equals("0")) || (a.getAfternoon() != null && !a.getAfternoon().equals("0")) || (a.getEvening() != null && !a.getEvening().equals("0"))) {
                    isTime = true;
                }
            } else {
                // an item without any time fails the check
                return false;
            }
        }
        return isTime;
    }

    /**
     * Only a local file typed "image" is removed from disk; a local PDF keeps its file and only
     * loses the reference. The server receipt path is cleared only when the trip's actual-bill
     * status is 3 or 4. Otherwise a row with a server receipt still shows it after refresh.
     */
    private void deleteFile(Allowance allowance) {
        if (allowance != null) {
            if (allowance.getAttachmentFile() != null && allowance.getAttachmentFile().exists()) {
                if (allowance.getAttachmentType().equals("image")) {
                    allowance.getAttachmentFile().delete();
                }
            }
            allowance.setAttachmentType(null);
            allowance.setAttachmentFile(null);
            if (businessTrip.getStatusActualBill() != null && (businessTrip.getStatusActualBill() == 3 || businessTrip.getStatusActualBill() == 4)) {
                allowance.setFileStruk(null);
            }

        }
    }

    /**
     * Afternoon counterpart of deleteFile, with the same disk, type and status rules.
     */
    private void deleteFileAfternoon(Allowance allowance) {
        if (allowance != null) {
            if (allowance.getAttachmentFileAfternoon() != null && allowance.getAttachmentFileAfternoon().exists()) {
                if (allowance.getAttachmentTypeAfternoon().equals("image")) {
                    allowance.getAttachmentFileAfternoon().delete();
                }
            }
            allowance.setAttachmentTypeAfternoon(null);
            allowance.setAttachmentFileAfternoon(null);
            if (businessTrip.getStatusActualBill() != null && (businessTrip.getStatusActualBill() == 3 || businessTrip.getStatusActualBill() == 4)) {
                allowance.setFileStrukAfternoon(null);
            }
        }
    }

    /**
     * Evening counterpart of deleteFile, with the same disk, type and status rules.
     */
    private void deleteFileEvening(Allowance allowance) {
        if (allowance != null) {
            if (allowance.getAttachmentFileEvening() != null && allowance.getAttachmentFileEvening().exists()) {
                if (allowance.getAttachmentTypeEvening().equals("image")) {
                    allowance.getAttachmentFileEvening().delete();
                }
            }
            allowance.setAttachmentTypeEvening(null);
            allowance.setAttachmentFileEvening(null);
            if (businessTrip.getStatusActualBill() != null && (businessTrip.getStatusActualBill() == 3 || businessTrip.getStatusActualBill() == 4)) {
                allowance.setFileStrukEvening(null);
            }
        }
    }

    /**
     * Morning counterpart of deleteFile, with the same disk, type and status rules.
     */
    private void deleteFileMorning(Allowance allowance) {
        if (allowance != null) {
            if (allowance.getAttachmentFileMorning() != null && allowance.getAttachmentFileMorning().exists()) {
                if (allowance.getAttachmentTypeMorning().equals("image")) {
                    allowance.getAttachmentFileMorning().delete();
                }
            }
            allowance.setAttachmentTypeMorning(null);
            allowance.setAttachmentFileMorning(null);
            if (businessTrip.getStatusActualBill() != null && (businessTrip.getStatusActualBill() == 3 || businessTrip.getStatusActualBill() == 4)) {
                allowance.setFileStrukMorning(null);
            }
        }
    }


    /**
     * Adding at items.size() appends an empty Allowance, and the full refresh rebinds every row.
     * Totals and submit status are not recomputed here.
     */
    public void addItem() {
        items.add(items.size(), new Allowance());
        notifyDataSetChanged();
        changeItemNum();
    }


    /**
     * One watcher body serves the ceiling, item note and approval note fields, told apart by view
     * id. Whatever the id, every text change ends by recomputing and reporting the submit status
     * and both totals.
     */
    private void textWatcherEditText(TextInputEditText editText, Allowance item) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editText.getId() == R.id.edit_meal_note) {
                    // These calls assume a non-null listener.
                    listener.onChangeForm(true);
                    item.setNote(s.toString().trim());
                } else if (editText.getId() == R.id.edit_claim_plafond_meal) {
                    try {
                        listener.onChangeForm(true);
                        item.setMealPlafond(s.toString().trim());
                    } catch (NumberFormatException e) {

                    }
                } else if (editText.getId() == R.id.edit_note_approval) {
                    try {
                        // The approval note shares isSetInitialText with the approved fields, so a
                        // pending flag swallows this change instead of storing it.
                        if (isSetInitialText) {
                            isSetInitialText = false;
                        } else {
                            listener.onChangeForm(true);
                            // An emptied approval note is stored as null, not as an empty string.
                            if (s.toString().equals("")) {
                                item.setNoteApproval(null);
                            } else {
                                item.setNoteApproval(s.toString().trim());
                            }

                        }

                    } catch (NumberFormatException e) {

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
     * Positions at or past the list size are ignored. Files of all four attachment slots are
     * cleaned up before removal. The full refresh then renumbers the titles, but totals and submit
     * status are not recomputed.
     */
    public void deleteItem(int position) {
        if (items.size() > position) {
            deleteFile(items.get(position));
            deleteFileMorning(items.get(position));
            deleteFileAfternoon(items.get(position));
            deleteFileEvening(items.get(position));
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
     * Returns the live list, not a copy, so the caller sees every edit the watchers make.
     */
    public List<Allowance> getItems() {
        return items;
    }

    /**
     * Cleans up the previous general attachment first, which may delete its image file from disk
     * and, for status 3 or 4, clear its server path. items.get throws for a position outside the
     * list.
     */
    public void setFile(int position, File file, String type) {
        Allowance allowance = items.get(position);
        if (allowance != null) {
            deleteFile(allowance);
            allowance.setAttachmentFile(file);
            allowance.setAttachmentType(type);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the morning receipt with a picked file and its type, "image" or "pdf", which bind
     * and the tap handlers compare against. The old receipt is cleaned up through
     * deleteFileMorning first.
     */
    public void setFileMorning(int position, File file, String type) {
        Allowance allowance = items.get(position);
        if (allowance != null) {
            deleteFileMorning(allowance);
            allowance.setAttachmentFileMorning(file);
            allowance.setAttachmentTypeMorning(type);
            notifyDataSetChanged();
        }
    }

    /**
     * Afternoon counterpart of setFileMorning.
     */
    public void setFileAfternoon(int position, File file, String type) {
        Allowance allowance = items.get(position);
        if (allowance != null) {
            deleteFileAfternoon(allowance);
            allowance.setAttachmentFileAfternoon(file);
            allowance.setAttachmentTypeAfternoon(type);
            notifyDataSetChanged();
        }
    }

    /**
     * Evening counterpart of setFileMorning.
     */
    public void setFileEvening(int position, File file, String type) {
        Allowance allowance = items.get(position);
        if (allowance != null) {
            deleteFileEvening(allowance);
            allowance.setAttachmentFileEvening(file);
            allowance.setAttachmentTypeEvening(type);
            notifyDataSetChanged();
        }
    }

    /**
     * Callbacks from the rows to the hosting screen. Totals, counts and statuses arrive as whole
     * recomputed values, not as differences.
     */
    public interface OnItemClickListener {

        void onClickHistory(Allowance item);

        void onClickDelete(Allowance item, int position);

        /**
         * type is "morning", "afternoon" or "evening", matching the slot whose picker was tapped.
         * setFileMorning, setFileAfternoon and setFileEvening store a file for those slots.
         */
        void onRequestCamera(int position, String type);

        void onRequestGallery(int position, String type);

        void onRequestPdf(int position, String type);

        void onTotalAmountChanged(int total);

        void onTotalAmountChangedApproved(int total);

        void onItemCountChanged(int itemCount);

        void onSubmitStatusChange(boolean canSubmit);

        /**
         * Receives true while any approved slot holds the "-1" marker, and false otherwise.
         */
        void notifyActivityOfStatusChange(boolean canClickApproveButton);

        /**
         * Every call in the adapter passes true.
         */
        void onChangeForm(boolean isChange);
    }

    /**
     * As an inner class, it reads the adapter's context, trip, page kind, MODE, listener and
     * isSetInitialText directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_item)
        View layoutItem;
        @BindView(R.id.text_title)
        TextView txtTitle;
        @BindView(R.id.btn_delete)
        ImageButton btnDelete;
        @BindView(R.id.edit_meal_date)
        TextInputEditText editDate;
        @BindView(R.id.edit_claim_plafond_meal)
        TextInputEditText editPlafond;
        @BindView(R.id.edit_meal_morning_claimed)
        TextInputEditText editMorningClaimed;
        @BindView(R.id.edit_meal_morning_approved)
        TextInputEditText editMorningApproved;
        @BindView(R.id.layout_meal_morning_approved)
        TextInputLayout layoutMorningApproved;
        @BindView(R.id.edit_meal_afternoon_claimed)
        TextInputEditText editAfternoonClaimed;
        @BindView(R.id.edit_meal_afternoon_approved)
        TextInputEditText editAfternoonApproved;
        @BindView(R.id.layout_meal_afternoon_approved)
        TextInputLayout layoutAfternoonApproved;
        @BindView(R.id.edit_meal_evening_claimed)
        TextInputEditText editEveningClaimed;
        @BindView(R.id.edit_meal_evening_approved)
        TextInputEditText editEveningApproved;
        @BindView(R.id.layout_meal_evening_approved)
        TextInputLayout layoutEveningApproved;
        @BindView(R.id.edit_meal_note)
        TextInputEditText editAccomodationNote;
        @BindView(R.id.edit_note_approval)
        TextInputEditText editNoteApproval;
        //Attachment
        @BindView(R.id.pick_pdf_morning)
        View pickPdfViewMorning;
        @BindView(R.id.txt_pdf_morning)
        TextView pdfAttachmentMorning;
        @BindView(R.id.pick_image_morning)
        View pickImageViewMorning;
        @BindView(R.id.img_attachment_morning)
        ImageView imgAttachmentMorning;
        @BindView(R.id.btn_delete_attachment_morning)
        ImageButton btnDeleteAttachmentMorning;
        @BindView(R.id.layout_attachment_morning)
        View attachmentLayoutMorning;
        @BindView(R.id.layout_choose_file_morning)
        View chooseFileLayoutMorning;
        @BindView(R.id.text_receipt_transaction_morning)
        TextView textReceiptMorning;
        @BindView(R.id.text_no_attachment_morning)
        TextView textNoAttachmentMorning;
        @BindView(R.id.pick_pdf_afternoon)
        View pickPdfViewAfternoon;
        @BindView(R.id.txt_pdf_afternoon)
        TextView pdfAttachmentAfternoon;
        @BindView(R.id.pick_image_afternoon)
        View pickImageViewAfternoon;
        @BindView(R.id.img_attachment_afternoon)
        ImageView imgAttachmentAfternoon;
        @BindView(R.id.btn_delete_attachment_afternoon)
        ImageButton btnDeleteAttachmentAfternoon;
        @BindView(R.id.layout_attachment_afternoon)
        View attachmentLayoutAfternoon;
        @BindView(R.id.layout_choose_file_afternoon)
        View chooseFileLayoutAfternoon;
        @BindView(R.id.text_receipt_transaction_afternoon)
        TextView textReceiptAfternoon;
        @BindView(R.id.text_no_attachment_afternoon)
        TextView textNoAttachmentAfternoon;
        @BindView(R.id.pick_pdf_evening)
        View pickPdfViewEvening;
        @BindView(R.id.txt_pdf_evening)
        TextView pdfAttachmentEvening;
        @BindView(R.id.pick_image_evening)
        View pickImageViewEvening;
        @BindView(R.id.img_attachment_evening)
        ImageView imgAttachmentEvening;
        @BindView(R.id.btn_delete_attachment_evening)
        ImageButton btnDeleteAttachmentEvening;
        @BindView(R.id.layout_attachment_evening)
        View attachmentLayoutEvening;
        @BindView(R.id.layout_choose_file_evening)
        View chooseFileLayoutEvening;
        @BindView(R.id.text_receipt_transaction_evening)
        TextView textReceiptEvening;
        @BindView(R.id.text_no_attachment_evening)
        TextView textNoAttachmentEvening;
        @BindView(R.id.text_history)
        TextView textHistory;
        /**
         * Gate for opening the morning preview full screen. The Picasso callback sets it for
         * server images, and it is set true for local files; until then it is false.
         */
        boolean isSuccessLoadImgMorning;
        boolean isSuccessLoadImgAfternoon;
        boolean isSuccessLoadImgEvening;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills every @BindView field from itemView. A missing or mistyped view throws here.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Walks the row depth first and greys each disabled TextInputEditText or
         * AutoCompleteTextView. ViewGroups are only descended into, so a TextInputLayout itself is
         * never coloured.
         */
        public void checkDisabledItem(ViewGroup viewGroup) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View view = viewGroup.getChildAt(i);
                if (view instanceof ViewGroup) {
                    checkDisabledItem((ViewGroup) view);
                } else {
                    if (view instanceof TextInputEditText || view instanceof AutoCompleteTextView) {
                        if (!view.isEnabled()) {
                            view.setBackgroundColor(context.getResources().getColor(R.color.colorBackgroundGrey));
                        }
                    }
                }
            }
        }

        /**
         * Sets up everything for one bind: the date picker limited to the trip dates, the history
         * link, the pickers on the create page, the ceiling value, the watchers that write edits
         * into item, the attachment taps, and the enabled state of each field. Every callback uses
         * the position captured at this bind.
         */
        public void click(Allowance item, OnItemClickListener listener, int position) {
            final MaterialDatePicker.Builder<Long> materialDateBuilder = MaterialDatePicker.Builder.datePicker();

            materialDateBuilder.setTitleText("Select Business Trip Date");

            final MaterialDatePicker materialDatePicker;

            final Calendar calendar = Calendar.getInstance();

            // Date Constraint
            CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();
            // If dateStringToCalendar returns local midnight, adding the zone's raw offset gives
            // UTC midnight of the same day, which is the form MaterialDatePicker works with. In a
            // UTC+7 zone local midnight is 7 hours before UTC midnight, so adding 7 hours lands on
            // it. The raw offset leaves out daylight saving.
            Calendar startDateCalendar = Util.dateStringToCalendar(businessTrip.getTanggalKegiatanStart(), "yyyy-MM-dd");
            int start_offset = startDateCalendar.getTimeZone().getRawOffset();
            long start_offset_long = startDateCalendar.getTimeInMillis() + start_offset;
            Calendar finalDateCalendar = Util.dateStringToCalendar(businessTrip.getTanggalKegiatanEnd(), "yyyy-MM-dd");
            int final_offset = finalDateCalendar.getTimeZone().getRawOffset();
            long final_offset_long = finalDateCalendar.getTimeInMillis() + final_offset;

            // Together the validators allow only days from the trip start through the trip end,
            // both inclusive. CompositeDateValidator.allOf requires each validator to pass.
            CalendarConstraints.DateValidator dateValidatorMin = DateValidatorPointForward.from(start_offset_long);
            CalendarConstraints.DateValidator dateValidatorMax = DateValidatorPointBackward.before(final_offset_long);
            ArrayList<CalendarConstraints.DateValidator> listValidators = new ArrayList<>();
            listValidators.add(dateValidatorMin);
            listValidators.add(dateValidatorMax);
            CalendarConstraints.DateValidator validators = CompositeDateValidator.allOf(listValidators);
            constraintsBuilder.setValidator(validators);

            // Below API 26 the picker opens at its default month. The substrings assume
            // yyyy-MM-dd: characters 0 to 4 are the year, 5 to 7 the month, and 8 onward the day.
            // This opening point is computed in Asia/Jakarta time, not with the raw offset above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int start_year = Integer.parseInt(businessTrip.getTanggalKegiatanStart().substring(0, 4));
                int start_month = Integer.parseInt(businessTrip.getTanggalKegiatanStart().substring(5, 7));
                int start_day = Integer.parseInt(businessTrip.getTanggalKegiatanStart().substring(8));
                constraintsBuilder.setOpenAt(ZonedDateTime.of(start_year, start_month, start_day, 0, 0, 0, 0, ZoneId.of("Asia/Jakarta")).toInstant().toEpochMilli());

            }
            materialDateBuilder.setCalendarConstraints(constraintsBuilder.build());

            // SingleSelection Trip

            if (item.getDate() != null) {
                // An item date that fails to parse returns from click at once. That row then gets
                // no picker, watchers, attachment taps or enabled-state changes.
                Calendar calendar1 = Util.dateStringToCalendar(item.getDate(), "yyyy-MM-dd");
                if (calendar1 == null) {
                    return;
                }
                int offset = calendar1.getTimeZone().getRawOffset();
                // The same local-to-UTC-midnight shift as for the trip bounds, so the stored day
                // is preselected.
                long offset_long = calendar1.getTimeInMillis() + offset;
                Log.d("Time Receipt Date", "" + offset_long + "ms");
                // The selection is set before build(), so the picker opens on the item's date.
                materialDateBuilder.setSelection(offset_long);
                String dateString = Util.transformDate(item.getDate(), "yyyy-MM-dd", "dd/MM/yyyy");
                editDate.setText(dateString);
                // calendar starts on the item's day and is overwritten by each positive-button
                // selection.
                calendar.setTimeInMillis(calendar1.getTimeInMillis());
            }

            materialDatePicker = materialDateBuilder.build();

            // The history link is only made visible here. Rows without history amounts keep
            // whatever visibility the layout gives it.
            if (item.getHistoryAmounts() != null && item.getHistoryAmounts().size() > 0) {
                textHistory.setVisibility(View.VISIBLE);
                textHistory.setOnClickListener(view -> {
                    listener.onClickHistory(item);
                });
            }

            // The model keeps yyyy-MM-dd while the field shows dd/MM/yyyy, both from the same UTC
            // instant. Only the submit status is recomputed, since the totals do not depend on the
            // date.
            materialDatePicker.addOnPositiveButtonClickListener(selection -> {
                calendar.setTimeInMillis((Long) selection);
                // The picker returns UTC midnight, which is formatted here in UTC so the picked
                // day is kept.
                SimpleDateFormat displayFormat = new SimpleDateFormat("dd/MM/yyyy", new Locale("id", "ID"));
                displayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("id", "ID"));
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                String formattedDate = displayFormat.format(calendar.getTime());
                item.setDate(dateFormat.format(calendar.getTime()));
                editDate.setText(formattedDate);
                listener.onChangeForm(true);
                checkSubmitStatus();

            });

            // Only the create page wires the date picker and receipt pickers, so on other pages
            // tapping them does nothing from this code.
            if (type_page.equalsIgnoreCase("create")) {
                editDate.setOnClickListener((view) -> {
                    // isAdded prevents a second show while the picker is already attached, as on a
                    // double tap. context must be an AppCompatActivity for this cast.
                    if (!materialDatePicker.isAdded()) {
                        materialDatePicker.show(((AppCompatActivity) context).getSupportFragmentManager(), "DATE_PICKER");
                    }
                });

                // Camera is the positive button and Gallery the negative one. Both report the
                // bind-time position and the "morning" slot.
                pickImageViewMorning.setOnClickListener(view ->
                        new AlertDialog.Builder(context)
                                .setTitle("Choose Photo / Image")
                                .setPositiveButton("Camera", ((dialogInterface, i) -> {
                                    if (listener != null) {
                                        listener.onRequestCamera(position, "morning");
                                    }
                                }))
                                .setNegativeButton("Gallery", ((dialogInterface, i) -> {
                                    if (listener != null) {
                                        listener.onRequestGallery(position, "morning");
                                    }
                                }))
                                .create()
                                .show()
                );
                pickPdfViewMorning.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onRequestPdf(position, "morning");
                    }
                });

                pickImageViewAfternoon.setOnClickListener(view ->
                        new AlertDialog.Builder(context)
                                .setTitle("Choose Photo / Image")
                                .setPositiveButton("Camera", ((dialogInterface, i) -> {
                                    if (listener != null) {
                                        listener.onRequestCamera(position, "afternoon");
                                    }
                                }))
                                .setNegativeButton("Gallery", ((dialogInterface, i) -> {
                                    if (listener != null) {
                                        listener.onRequestGallery(position, "afternoon");
                                    }
                                }))
                                .create()
                                .show()
                );
                pickPdfViewAfternoon.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onRequestPdf(position, "afternoon");
                    }
                });

                pickImageViewEvening.setOnClickListener(view ->
                        new AlertDialog.Builder(context)
                                .setTitle("Choose Photo / Image")
                                .setPositiveButton("Camera", ((dialogInterface, i) -> {
                                    if (listener != null) {
                                        listener.onRequestCamera(position, "evening");
                                    }
                                }))
                                .setNegativeButton("Gallery", ((dialogInterface, i) -> {
                                    if (listener != null) {
                                        listener.onRequestGallery(position, "evening");
                                    }
                                }))
                                .create()
                                .show()
                );
                pickPdfViewEvening.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onRequestPdf(position, "evening");
                    }
                });
            }
            // On create the item's ceiling always restarts from the trip's meal ceiling.
            if (type_page.equalsIgnoreCase("create")) {
                item.setMealPlafond(businessTrip.getMealPlafond());
            }

            String mealPlafond = "0";
            // The ceiling is shown and kept only on create, or on detail, approval and history
            // when the item has a date. In every other case the item's ceiling is overwritten with
            // "0". Example: on an approval page an item with no date and ceiling "75000" ends with
            // "0" and an empty field.
            if ((type_page.equalsIgnoreCase("create") && item.getMealPlafond() != null) || (!TextUtils.isEmpty(item.getDate()) && type_page.equalsIgnoreCase("detail") && item.getMealPlafond() != null) || (!TextUtils.isEmpty(item.getDate()) && type_page.equalsIgnoreCase("approval") && item.getMealPlafond() != null) || (!TextUtils.isEmpty(item.getDate()) && type_page.equalsIgnoreCase("history") && item.getMealPlafond() != null)) {
                // This setText runs before the ceiling watcher is attached further down, so on a
                // holder's first bind it does not report a form change.
                editPlafond.setText(item.getMealPlafond());
                mealPlafond = item.getMealPlafond();
            }

            item.setMealPlafond(mealPlafond);

            // When Util.setMaxValueEditText returns "-1", the claimed morning amount is dropped to
            // null without reporting a form change. Otherwise empty text becomes null and other
            // text is stored trimmed.
            editMorningClaimed.addTextChangedListener(new NumberTextWatcher(editMorningClaimed, new NumberTextWatcher.TextWatcherListener() {
                @Override
                public void onChange(CharSequence s) {
                    if (Util.setMaxValueEditText(editMorningClaimed).equals("-1")) {
                        item.setMorning(null);
                    } else
                        try {
                            listener.onChangeForm(true);
                            if (s.toString().equals("")) {
                                item.setMorning(null);
                            } else {
                                item.setMorning(s.toString().trim());
                            }

                        } catch (NumberFormatException e) {
                        }
                    // The else covers only the try statement, so these three recomputes run in
                    // both branches, as in the afternoon and evening watchers.
                    checkSubmitStatus();
                    changeItemAmount();
                    changeItemAmountApproved();
                }

                @Override
                public void onAfterChange() {

                }
            }));

            // Afternoon claimed field, with the same null and recompute rules as the morning one.
            editAfternoonClaimed.addTextChangedListener(new NumberTextWatcher(editAfternoonClaimed, new NumberTextWatcher.TextWatcherListener() {
                @Override
                public void onChange(CharSequence s) {
                    if (Util.setMaxValueEditText(editAfternoonClaimed).equals("-1")) {
                        item.setAfternoon(null);
                    } else {
                        try {
                            listener.onChangeForm(true);
                            if (s.toString().equals("")) {
                                item.setAfternoon(null);
                            } else {
                                item.setAfternoon(s.toString().trim());
                            }

                        } catch (NumberFormatException e) {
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
            // Evening claimed field, with the same null and recompute rules as the morning one.
            editEveningClaimed.addTextChangedListener(new NumberTextWatcher(editEveningClaimed, new NumberTextWatcher.TextWatcherListener() {
                @Override
                public void onChange(CharSequence s) {
                    if (Util.setMaxValueEditText(editEveningClaimed).equals("-1")) {
                        item.setEvening(null);
                    } else {
                        try {
                            listener.onChangeForm(true);
                            if (s.toString().equals("")) {
                                item.setEvening(null);
                            } else {
                                item.setEvening(s.toString().trim());
                            }

                        } catch (NumberFormatException e) {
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
            // Unlike the claimed fields, an out-of-range approved value is stored as the "-1"
            // marker that checkCanApproveStatus looks for, and the approved total is then not
            // recomputed. A pending isSetInitialText swallows the change without storing it,
            // because bind has already put that value in the model.
            editMorningApproved.addTextChangedListener(new NumberTextWatcher(editMorningApproved, new NumberTextWatcher.TextWatcherListener() {
                @Override
                public void onChange(CharSequence s) {
                    if (Util.setMaxValueEditText(editMorningApproved).equals("-1")) {
                        item.setMorningApproved("-1");
                    } else {
                        try {
                            if (isSetInitialText) {
                                isSetInitialText = false;
                            } else {
                                listener.onChangeForm(true);
                                if (s.toString().equals("")) {
                                    item.setMorningApproved(null);
                                } else {
                                    item.setMorningApproved(s.toString().trim());
                                }
                            }

                        } catch (NumberFormatException e) {

                        }
                        changeItemAmountApproved();
                    }
                    // The approve status is checked after either branch, so replacing the "-1"
                    // marker with a valid value also sends an updated status.
                    checkCanApproveStatus();
                    checkSubmitStatus();
                    changeItemAmount();
                }

                @Override
                public void onAfterChange() {

                }
            }));
            // Afternoon approved field, with the same marker, flag and recompute rules as the
            // morning one.
            editAfternoonApproved.addTextChangedListener(new NumberTextWatcher(editAfternoonApproved, new NumberTextWatcher.TextWatcherListener() {
                @Override
                public void onChange(CharSequence s) {
                    if (Util.setMaxValueEditText(editAfternoonApproved).equals("-1")) {
                        item.setAfternoon_approved("-1");
                    } else {
                        try {
                            if (isSetInitialText) {
                                isSetInitialText = false;
                            } else {
                                listener.onChangeForm(true);
                                if (s.toString().equals("")) {
                                    item.setAfternoon_approved(null);
                                } else {
                                    item.setAfternoon_approved(s.toString().trim());
                                }
                            }

                        } catch (NumberFormatException e) {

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
            // Evening approved field, with the same marker, flag and recompute rules as the
            // morning one.
            editEveningApproved.addTextChangedListener(new NumberTextWatcher(editEveningApproved, new NumberTextWatcher.TextWatcherListener() {
                @Override
                public void onChange(CharSequence s) {
                    if (Util.setMaxValueEditText(editEveningApproved).equals("-1")) {
                        item.setEveningApproved("-1");
                    } else {
                        try {
                            if (isSetInitialText) {
                                isSetInitialText = false;
                            } else {
                                listener.onChangeForm(true);
                                if (s.toString().equals("")) {
                                    item.setEveningApproved(null);
                                } else {
                                    item.setEveningApproved(s.toString().trim());
                                }
                            }

                        } catch (NumberFormatException e) {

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

            // The ceiling, item note and approval note share one watcher body that dispatches on
            // view id.
            textWatcherEditText(editPlafond, item);
            textWatcherEditText(editAccomodationNote, item);
            textWatcherEditText(editNoteApproval, item);

            // Deletes the morning receipt through deleteFileMorning and rebinds every row. A
            // server receipt survives unless the trip's actual-bill status is 3 or 4.
            btnDeleteAttachmentMorning.setOnClickListener(view -> {
                deleteFileMorning(item);
                notifyDataSetChanged();
            });

            // A server PDF is opened from the base URL before any local PDF, which goes through
            // Util.getPdfUri. Anything else makes the tap do nothing.
            pdfAttachmentMorning.setOnClickListener(view -> {
                Uri uri;
                if (item.getFileStrukMorning() != null && Util.isPdf(item.getFileStrukMorning())) {
                    uri = Uri.parse(Config.getBaseUrl() + "/" + item.getFileStrukMorning());
                } else if (item.getAttachmentFileMorning() != null && (item.getAttachmentTypeMorning().equals("pdf"))) {
                    uri = Util.getPdfUri(context, item.getAttachmentFileMorning());
                } else {
                    return;
                }
                openPdf(uri);
            });

            imgAttachmentMorning.setOnClickListener(view -> {
                // This relies on this row's morning flag. A server image is checked before a
                // local file.
                if (isSuccessLoadImgMorning){
                    Intent intent;
                    // A server image is passed by URL under "imgUrlDetail", and a local file is
                    // passed as the File extra "imgUrlDetailFile".
                    if (item.getFileStrukMorning() != null && Util.isImage(item.getFileStrukMorning())){
                        intent = new Intent(context, ImageDetailActivity.class);
                        intent.putExtra("imgUrlDetail", Config.getBaseUrl() + "/" + item.getFileStrukMorning());
                    }else if (item.getAttachmentFileMorning() != null && item.getAttachmentTypeMorning().equals("image")) {
                        intent = new Intent(context, ImageDetailActivity.class);
                        intent.putExtra("imgUrlDetailFile", item.getAttachmentFileMorning());
                    }else {
                        return;
                    }
                    context.startActivity(intent);
                }
            });

            // The raw server path set here is later overwritten in onBindViewHolder, with its last
            // segment for a PDF or with the local file name. A null path clears the label.
            pdfAttachmentMorning.setText(item.getFileStrukMorning());

            // The afternoon delete, PDF and preview handlers mirror the morning ones, with the
            // same precedence.
            btnDeleteAttachmentAfternoon.setOnClickListener(view -> {
                deleteFileAfternoon(item);
                notifyDataSetChanged();
            });

            pdfAttachmentAfternoon.setOnClickListener(view -> {
                Uri uri;
                if (item.getFileStrukAfternoon() != null && Util.isPdf(item.getFileStrukAfternoon())) {
                    uri = Uri.parse(Config.getBaseUrl() + "/" + item.getFileStrukAfternoon());
                } else if (item.getAttachmentFileAfternoon() != null && (item.getAttachmentTypeAfternoon().equals("pdf"))) {
                    uri = Util.getPdfUri(context, item.getAttachmentFileAfternoon());
                } else {
                    return;
                }
                openPdf(uri);
            });

            imgAttachmentAfternoon.setOnClickListener(view -> {
                if (isSuccessLoadImgAfternoon) {
                    Intent intent;
                    if (item.getFileStrukAfternoon() != null && Util.isImage(item.getFileStrukAfternoon())) {
                        intent = new Intent(context, ImageDetailActivity.class);
                        intent.putExtra("imgUrlDetail", Config.getBaseUrl() + "/" + item.getFileStrukAfternoon());
                    } else if (item.getAttachmentFileAfternoon() != null && item.getAttachmentTypeAfternoon().equals("image")) {
                        intent = new Intent(context, ImageDetailActivity.class);
                        intent.putExtra("imgUrlDetailFile", item.getAttachmentFileAfternoon());
                    } else {
                        return;
                    }
                    context.startActivity(intent);
                }
            });

            pdfAttachmentAfternoon.setText(item.getFileStrukAfternoon());

            // The evening delete, PDF and preview handlers mirror the morning ones.
            btnDeleteAttachmentEvening.setOnClickListener(view -> {
                deleteFileEvening(item);
                notifyDataSetChanged();
            });

            pdfAttachmentEvening.setOnClickListener(view -> {
                Uri uri;
                if (item.getFileStrukEvening() != null && Util.isPdf(item.getFileStrukEvening())) {
                    uri = Uri.parse(Config.getBaseUrl() + "/" + item.getFileStrukEvening());
                } else if (item.getAttachmentFileEvening() != null && (item.getAttachmentTypeEvening().equals("pdf"))) {
                    uri = Util.getPdfUri(context, item.getAttachmentFileEvening());
                } else {
                    return;
                }
                openPdf(uri);
            });

            imgAttachmentEvening.setOnClickListener(view -> {
                if (isSuccessLoadImgEvening){
                    Intent intent;
                    if (item.getFileStrukEvening() != null && (Util.isImage(item.getFileStrukEvening()))) {
                        intent = new Intent(context, ImageDetailActivity.class);
                        intent.putExtra("imgUrlDetail", Config.getBaseUrl() + "/" + item.getFileStrukEvening());
                    } else if (item.getAttachmentFileEvening() != null && (item.getAttachmentTypeEvening().equals("image"))) {
                        intent = new Intent(context, ImageDetailActivity.class);
                        intent.putExtra("imgUrlDetailFile", item.getAttachmentFileEvening());
                    } else {
                        return;
                    }
                    context.startActivity(intent);
                }
            });

            pdfAttachmentEvening.setText(item.getFileStrukEvening());


            // Disable jika mode Items
            if (MODE == TYPE_DETAIL_CETAIL) {
                // In TYPE_DETAIL_CETAIL receipts cannot be removed on any page.
                btnDeleteAttachmentMorning.setVisibility(View.GONE);
                btnDeleteAttachmentAfternoon.setVisibility(View.GONE);
                btnDeleteAttachmentEvening.setVisibility(View.GONE);
                // On the approval page each approved field is enabled only where a claimed amount
                // exists, and the three hints get Util's required-symbol text. For a row with no
                // claimed amounts in dark mode, the approved fields stay enabled but take no focus
                // and get a grey background.
                if (type_page.equalsIgnoreCase("approval")) {
                    if (item.getMorning() != null || item.getAfternoon() != null || item.getEvening() != null) {
                        editMorningApproved.setEnabled(item.getMorning() != null);
                        editAfternoonApproved.setEnabled(item.getAfternoon() != null);
                        editEveningApproved.setEnabled(item.getEvening() != null);
                        layoutMorningApproved.setHint(Util.modifyTextWithRequiredSymbol((String) layoutMorningApproved.getHint()));
                        layoutEveningApproved.setHint(Util.modifyTextWithRequiredSymbol((String) layoutEveningApproved.getHint()));
                        layoutAfternoonApproved.setHint(Util.modifyTextWithRequiredSymbol((String) layoutAfternoonApproved.getHint()));

                    } else {
                        if (Util.isDarkMode(context)) {
                            editMorningApproved.setFocusable(false);
                            editMorningApproved.setEnabled(true);
                            editMorningApproved.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                            editAfternoonApproved.setFocusable(false);
                            editAfternoonApproved.setEnabled(true);
                            editAfternoonApproved.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                            editEveningApproved.setFocusable(false);
                            editEveningApproved.setEnabled(true);
                            editEveningApproved.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                        }
                    }
                    // The approval note is editable only once the item has a date. The dark-mode
                    // branch greys it first, and the following setEnabled then disables it.
                    if (item.getDate() == null) {
                        if (Util.isDarkMode(context)) {
                            editNoteApproval.setFocusable(false);
                            editNoteApproval.setEnabled(true);
                            editNoteApproval.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                        }
                    }
                    editNoteApproval.setEnabled(item.getDate() != null);
                }
                // In dark mode Util.setViewDarkMode handles the whole row. Otherwise the date,
                // ceiling, claimed amounts and item note are disabled, and checkDisabledItem greys
                // them at the end.
                if (Util.isDarkMode(context)) {
                    Util.setViewDarkMode(context, layoutItem, true);
                } else {
                    editDate.setEnabled(false);
                    editPlafond.setEnabled(false);
                    editMorningClaimed.setEnabled(false);
                    editAfternoonClaimed.setEnabled(false);
                    editEveningClaimed.setEnabled(false);
                    editAccomodationNote.setEnabled(false);
                }
            }

            // Outside approval, dark mode makes the ceiling, approved amounts and approval note
            // read-only by removing focus while leaving them enabled, so checkDisabledItem does
            // not repaint them.
            if (!type_page.equalsIgnoreCase("approval") && Util.isDarkMode(context)) {
                editPlafond.setFocusable(false);
                editPlafond.setEnabled(true);
                editPlafond.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                editMorningApproved.setFocusable(false);
                editMorningApproved.setEnabled(true);
                editMorningApproved.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                editAfternoonApproved.setFocusable(false);
                editAfternoonApproved.setEnabled(true);
                editAfternoonApproved.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
                editEveningApproved.setFocusable(false);
                editEveningApproved.setEnabled(true);
                editEveningApproved.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));

                editNoteApproval.setFocusable(false);
                editNoteApproval.setEnabled(true);
                editNoteApproval.setBackgroundColor(context.getResources().getColor(R.color.colorGrey9));
            }

            // Runs last so it sees the final enabled state of every field set above.
            checkDisabledItem((ViewGroup) layoutItem);

        }

        /**
         * Any exception from startActivity, such as no installed app handling application/pdf, is
         * caught and only printed.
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
