/*
 * Shows an exit interview form in one of two modes, chosen by type. In "create" mode, date
 * pickers, text watchers, a reason dropdown and a single image or PDF attachment all write into
 * the shared ExitInterview model. In "detail" mode, the fields are filled from that model and the
 * server attachment is shown. Every change to a required value ends in checkForm, which rechecks
 * completeness, swaps the container border and reports the result to the callback given by
 * setCallback. Camera, gallery and file picker results go through onActivityResult into setFile,
 * which drops the previous file before setAttachmentView redraws.
 */
package id.co.gardetix.emhrmobile.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.ImageDetailActivity;
import id.co.gardetix.emhrmobile.interfaces.ExitInterviewFormCallback;
import id.co.gardetix.emhrmobile.models.ExitInterview;
import id.co.gardetix.emhrmobile.models.ExitInterviewReason;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.PathUtils;
import id.co.gardetix.emhrmobile.utils.PermissionUtils;
import id.co.gardetix.emhrmobile.utils.Util;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * All form state lives in exitInterview, and the bound views are only usable after onCreateView
 * has run ButterKnife.bind.
 */
public class ExitInterviewFormFragment extends BaseFragment {

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult to tell
     * camera, gallery and PDF results apart.
     */
    private static final int REQUEST_GALLERY_PHOTO = 98;
    private static final int REQUEST_CAMERA = 99;
    private static final int REQUEST_PDF = 100;
    /**
     * Mode string. init acts only on "create" and "detail", and an empty or null value makes it
     * close the host activity.
     */
    private String type;
    /**
     * Form model that every listener edits in place. checkForm and the attachment methods read it,
     * and detail mode dereferences it at once in init.
     */
    private ExitInterview exitInterview;
    /**
     * Receives each completeness result from checkForm. It may stay null, in which case the result
     * shows only through the border.
     */
    private ExitInterviewFormCallback callback;

    @BindView(R.id.txt_name) TextView txtName;
    @BindView(R.id.txt_join_date) TextView txtJoinDate;
    @BindView(R.id.txt_position) TextView txtPosition;
    @BindView(R.id.edit_resign_date) TextInputEditText editResignDate;
    @BindView(R.id.edit_last_working_date) TextInputEditText editLastWorkingDate;
    @BindView(R.id.edit_reason) AutoCompleteTextView editReason;
    @BindView(R.id.edit_other_reason) TextInputEditText editOtherReason;
    @BindView(R.id.edit_new_company_name) TextInputEditText editNewCompanyName;
    @BindView(R.id.edit_scope_of_work) TextInputEditText editScopeOfWork;
    @BindView(R.id.edit_memorable) TextInputEditText editMemorable;
    @BindView(R.id.edit_suggestion) TextInputEditText editSuggestion;
    @BindView(R.id.form_container) View layoutFormContainer;
    @BindView(R.id.layout_reason) TextInputLayout layoutReason;
    @BindView(R.id.layout_memorable) TextInputLayout layoutMemorable;
    @BindView(R.id.layout_suggestion) TextInputLayout layoutSuggestion;
    @BindView(R.id.layout_last_working_date) TextInputLayout layoutLastWorkDate;
    @BindView(R.id.layout_resign_date) TextInputLayout layoutResignDate;
    @BindView(R.id.layout_new_company_name) TextInputLayout layoutNewCompanyName;
    @BindView(R.id.layout_new_company) View layoutNewCompany;
    @BindView(R.id.pick_image_view) View pickImageView;
    @BindView(R.id.pick_pdf_view) View pickPdfView;
    @BindView(R.id.layout_file) View layoutFile;
    /**
     * Source image of the latest camera or gallery result, kept until it is compressed.
     */
    File imgFile;
    @BindView(R.id.layout_choose_file) View layoutChooseFile;
    @BindView(R.id.layout_attachment) View layoutAttachment;
    @BindView(R.id.img_attachment) ImageView imgAttachment;
    @BindView(R.id.txt_attachment) TextView pdfAttachment;
    @BindView(R.id.btn_delete_attachment) ImageButton btnDeleteAttachment;
    @BindView(R.id.scroll_view) NestedScrollView scrollView;

    /**
     * Set by the Picasso callback in detail mode. Opening the full-size view waits for a
     * successful load, so the error drawable is never opened.
     */
    private boolean isSuccessLoadImg;
    /**
     * Path of the camera output file. It must last until onActivityResult, so it is written to the
     * saved state and read back in onCreateView.
     */
    String photoFile;
    /**
     * Days allowed between the resign date and the last working date, set by setExitReasons. With
     * 0, the last working date may not be later than the resign date, and nothing is filled in
     * automatically.
     */
    private int gracePeriod = 0;

    /**
     * Leaves type and exitInterview null, so init sees an empty type, shows the error toast and
     * finishes the activity.
     */
    public ExitInterviewFormFragment() { }

    /**
     * The model is kept by reference, so edits made in the form land in the caller's object.
     */
    public ExitInterviewFormFragment(ExitInterview exitInterview, String type) {
        this.exitInterview = exitInterview;
        this.type = type;
    }

    /**
     * Fills the header from values stored in Hawk, marks the required hints, then branches on
     * type. It must run after ButterKnife.bind because it uses the bound views throughout.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void init() {
        // Hide other reason field firstly
        View otherView = (View) editOtherReason.getParent();
        otherView.setVisibility(View.GONE);

        String employeeId = Hawk.get("employee_id");
        String name = Hawk.get("name");
        String position = Hawk.get("position");
        String division = Hawk.get("division");
        String joinDate = Hawk.get("join_date");
        // The join date is stored with a time part, and only the day part is shown.
        joinDate = Util.transformDate(joinDate, "yyyy-MM-dd HH:mm:ss", "d/M/yyy");

        // The employee id is prefixed and the division appended only when they are present.
        if (employeeId != null) name = employeeId + " - "+ name;
        if (division != null) position = position + " - " + division;
        txtName.setText(name);
        txtPosition.setText(position);
        txtJoinDate.setText(joinDate);
        // These five hints match the fields checkForm requires. Other reason is left unmarked
        // because it is required only for reason 12.
        layoutReason.setHint(Util.modifyTextWithRequiredSymbol((String) layoutReason.getHint()));
        layoutMemorable.setHint(Util.modifyTextWithRequiredSymbol((String) layoutMemorable.getHint()));
        layoutSuggestion.setHint(Util.modifyTextWithRequiredSymbol((String) layoutSuggestion.getHint()));
        layoutLastWorkDate.setHint(Util.modifyTextWithRequiredSymbol((String) layoutLastWorkDate.getHint()));
        layoutResignDate.setHint(Util.modifyTextWithRequiredSymbol((String) layoutResignDate.getHint()));

        // The header and hints above are already filled by this point. An empty type stops here,
        // and finishing is skipped when the fragment is detached.
        if (TextUtils.isEmpty(type)) {
            Toast.makeText(getActivity(), "Something went wrong! Please try again.", Toast.LENGTH_SHORT).show();
            if (getActivity() != null) getActivity().finish();
            return;
        }
        // Hides the dropdown arrow in every mode except create.
        if (!type.equals("create")) layoutReason.setEndIconVisible(false);

        scrollEditText(editMemorable);
        scrollEditText(editSuggestion);

        if (type.equals("create")) {
            // Each picker starts from the model's stored date. Its positive-button listener writes
            // the model first and the text field second, so the watcher below finds the new value
            // when it runs checkForm.
            editResignDate.setOnClickListener(v -> {
                prepareDatePicker(exitInterview.getResignDate(), "Resign", "RESIGN_DATE");
            });
            editLastWorkingDate.setOnClickListener(v -> {
                prepareDatePicker(exitInterview.getLastWorkDate(), "Last Working", "LAST_WORKING_DATE");
            });
            // The two date watchers only rerun checkForm, because the picker listener has already
            // set the model.
            editResignDate.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkForm();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            editLastWorkingDate.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkForm();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // New company name and scope of work are optional, so these two watchers store the
            // value but do not call checkForm.
            editNewCompanyName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Exactly empty text becomes null, so checkForm treats a cleared field as
                    // missing. Any other text is stored trimmed.
                    if (s.toString().equals("")) {
                        exitInterview.setTujuanPerusahaanBaru(null);
                    } else {
                        exitInterview.setTujuanPerusahaanBaru(s.toString().trim());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            editScopeOfWork.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.toString().equals("")) {
                        exitInterview.setJenisBidangUsaha(null);
                    } else {
                        exitInterview.setJenisBidangUsaha(s.toString().trim());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Required field: the watcher stores the value and rechecks completeness on every
            // change.
            editMemorable.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.toString().equals("")) {
                        exitInterview.setHalBerkesan(null);
                    } else {
                        exitInterview.setHalBerkesan(s.toString().trim());
                    }
                    checkForm();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            editSuggestion.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.toString().equals("")) {
                        exitInterview.setMasukan(null);
                    } else {
                        exitInterview.setMasukan(s.toString().trim());
                    }
                    checkForm();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Required only when the chosen reason id is 12. The reason dropdown listener reveals
            // its parent view.
            editOtherReason.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.toString().equals("")) {
                        exitInterview.setOtherReason(null);
                    } else {
                        exitInterview.setOtherReason(s.toString().trim());
                    }
                    checkForm();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Clears the picked attachment and puts the layout back to the chooser.
            btnDeleteAttachment.setOnClickListener(v -> deleteFile());
            // Create mode shows the locally picked File, so the full-size activity gets the File
            // under imgUrlDetailFile rather than a server URL.
            imgAttachment.setOnClickListener(v -> {
                if (exitInterview.getAttachmentFileAdd() != null &&
                    exitInterview.getAttachmentTypeAdd().equals("image")) {
                    Intent intent = new Intent(requireActivity(), ImageDetailActivity.class);
                    intent.putExtra("imgUrlDetailFile", exitInterview.getAttachmentFileAdd());
                    startActivity(intent);
                }
            });
            // The local PDF file is turned into a Uri by Util.getPdfUri before opening, whereas
            // detail mode parses a server URL.
            pdfAttachment.setOnClickListener(v -> {
                if (exitInterview.getAttachmentFileAdd() != null &&
                    exitInterview.getAttachmentTypeAdd().equals("pdf")) {
                    Uri dataUri = Util.getPdfUri(requireActivity(), exitInterview.getAttachmentFileAdd());
                    Util.openPdf(requireActivity(), dataUri);
                }
            });
            // The positive button opens the camera and the negative one the gallery, and both
            // results arrive in onActivityResult.
            pickImageView.setOnClickListener(v -> {
                new AlertDialog.Builder(requireActivity())
                        .setTitle("Choose Photo / Image")
                        .setPositiveButton("Camera", (dialog, which) -> takePicture())
                        .setNegativeButton("Gallery", (dialog, which) -> pickGallery())
                        .create().show();
            });
            // PDF picking is separate from the image dialog, and its result arrives as
            // REQUEST_PDF.
            pickPdfView.setOnClickListener(v -> pickPdf());
        }
        else if (type.equals("detail")) {
            // The attachment block stays hidden unless the stored interview has a server file
            // path.
            layoutFile.setVisibility(View.GONE);
            if (exitInterview.getFileAttachment() != null) {
                layoutFile.setVisibility(View.VISIBLE);
                layoutFile.setEnabled(true);
                layoutChooseFile.setVisibility(View.GONE);
                layoutAttachment.setVisibility(View.VISIBLE);
                // Detail mode offers no way to remove the stored attachment.
                btnDeleteAttachment.setVisibility(View.GONE);
                if (Util.isImage(exitInterview.getFileAttachment())) {
                    imgAttachment.setVisibility(View.VISIBLE);
                    pdfAttachment.setVisibility(View.GONE);
                    // The stored path is appended to Config.getBaseUrl(). A failed load shows
                    // ic_no_image and leaves isSuccessLoadImg false, so tapping does nothing.
                    Picasso.get().load(Config.getBaseUrl() + exitInterview.getFileAttachment())
                        .error(R.drawable.ic_no_image)
                        .into(imgAttachment, new Callback() {
                            @Override
                            public void onSuccess() {
                                isSuccessLoadImg = true;
                            }

                            @Override
                            public void onError(Exception e) {
                                isSuccessLoadImg = false;
                            }
                        });
                    imgAttachment.setOnClickListener(v -> {
                        if (isSuccessLoadImg && exitInterview.getFileAttachment() != null &&
                            Util.isImage(exitInterview.getFileAttachment())) {
                            Intent intent = new Intent(requireActivity(), ImageDetailActivity.class);
                            intent.putExtra("imgUrlDetail", Config.getBaseUrl() + exitInterview.getFileAttachment());
                            startActivity(intent);
                        }
                    });
                }
                else if (Util.isPdf(exitInterview.getFileAttachment())) {
                    imgAttachment.setVisibility(View.GONE);
                    pdfAttachment.setVisibility(View.VISIBLE);
                    // Shows only the last path segment, so a path ending in "docs/letter.pdf" is
                    // shown as "letter.pdf".
                    String[] array = exitInterview.getFileAttachment().split("/");
                    pdfAttachment.setText(array[array.length-1]);
                    pdfAttachment.setOnClickListener(v -> {
                        if (exitInterview.getFileAttachment() != null && Util.isPdf(exitInterview.getFileAttachment())) {
                            String url = Config.getBaseUrl() + exitInterview.getFileAttachment();
                            Uri dataUri = Uri.parse(url);
                            Util.openPdf(requireActivity(), dataUri);
                        }
                    });
                }
            }

            // Stored dates use yyyy-MM-dd and are shown here as d/M/yyyy, while the picker
            // listener writes dd/MM/yyyy.
            editResignDate.setText(Util.transformDate(exitInterview.getResignDate(), "yyyy-MM-dd", "d/M/yyyy"));
            editLastWorkingDate.setText(Util.transformDate(exitInterview.getLastWorkDate(), "yyyy-MM-dd", "d/M/yyyy"));
            // Passing false keeps the AutoCompleteTextView from filtering and opening its list
            // while the text is set.
            if (exitInterview.getReason() != null) editReason.setText(exitInterview.getReason().getLabel(), false);
            editOtherReason.setText(exitInterview.getOtherReason());
            editNewCompanyName.setText(exitInterview.getTujuanPerusahaanBaru());
            editScopeOfWork.setText(exitInterview.getJenisBidangUsaha());
            editMemorable.setText(exitInterview.getHalBerkesan());
            editSuggestion.setText(exitInterview.getMasukan());

            // In dark mode only setViewDarkMode is applied. The setEnabled(false) calls run only
            // in the other branch.
            if (getActivity() != null && Util.isDarkMode(getActivity())) {
                Util.setViewDarkMode(getActivity(), layoutFormContainer, true);
            }
            else {
                editResignDate.setEnabled(false);
                editLastWorkingDate.setEnabled(false);
                editReason.setEnabled(false);
                editOtherReason.setEnabled(false);
                editNewCompanyName.setEnabled(false);
                editScopeOfWork.setEnabled(false);
                editMemorable.setEnabled(false);
                editSuggestion.setEnabled(false);
            }

            // Uses the same reason ids as the dropdown listener in setExitReasons: 1 shows the new
            // company section and 12 shows the other-reason field.
            if (Util.compare(exitInterview.getReasonId(), 1)) layoutNewCompany.setVisibility(View.VISIBLE);
            else layoutNewCompany.setVisibility(View.GONE);

            if (Util.compare(exitInterview.getReasonId(), 12)) otherView.setVisibility(View.VISIBLE);
            else otherView.setVisibility(View.GONE);
            // Runs once so the border and callback reflect the loaded record.
            checkForm();

            Util.checkDisabledItem(getContext(), (ViewGroup) layoutFormContainer);
        }
    }

    /**
     * Recomputes whether every required value is present in the model, tints the form border to
     * match and passes the result to the callback. It reads only the model, never the text fields.
     */
    private void checkForm() {
        // Keep the paddings, setBackground resets them
        final int paddingTop = layoutFormContainer.getPaddingTop();
        final int paddingBottom = layoutFormContainer.getPaddingBottom();
        final int paddingLeft = layoutFormContainer.getPaddingLeft();
        final int paddingRight = layoutFormContainer.getPaddingRight();
        // Checked after the paddings are read. When the fragment is detached, nothing changes and
        // the callback is not called.
        if (getContext() == null) return;

        boolean isFormFilled = true;
        // Required values are both dates, a reason, other reason when the reason id is 12,
        // memorable and suggestion. The null check on the reason id comes first, so the == 12
        // comparison never sees null. For example, reason 12 with an empty other-reason field
        // keeps isFormFilled false.
        if (exitInterview.getResignDate() == null ||
            exitInterview.getLastWorkDate() == null ||
            exitInterview.getReasonId() == null ||
            (exitInterview.getReasonId() == 12 && exitInterview.getOtherReason() == null) ||
            exitInterview.getHalBerkesan() == null ||
            exitInterview.getMasukan() == null
        ) {
            isFormFilled = false;
        }

        // Primary outline when the form is complete, plain outline otherwise. The attachment is
        // not part of the test.
        layoutFormContainer.setBackground(ContextCompat.getDrawable(
            getContext(),
            isFormFilled ? R.drawable.item_rounded_line_primary : R.drawable.item_rounded_line
        ));
        layoutFormContainer.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        // Called on every check, even when the result has not changed, so the callback can receive
        // the same value repeatedly.
        if (callback != null) callback.onFormStatusChanged(isFormFilled,0);
    }

    /**
     * Drops the current attachment from the model and redraws. Only an existing image file is
     * deleted from disk; a PDF file is left in place and only unlinked from the model.
     */
    private void deleteFile() {
        // A null model, as after the no-argument constructor, turns this into a no-op, which
        // matters because onDestroy calls it.
        if (exitInterview != null) {
            if (exitInterview.getAttachmentFileAdd() != null &&
                exitInterview.getAttachmentFileAdd().exists() &&
                exitInterview.getAttachmentTypeAdd().equals("image")) {
                exitInterview.getAttachmentFileAdd().delete();
            }
            exitInterview.setAttachmentTypeAdd(null);
            exitInterview.setAttachmentFileAdd(null);
            setAttachmentView();
        }
    }

    /**
     * Opens any app that returns image content. Nothing starts when checkPermission returns false.
     */
    @SuppressLint("IntentReset")
    private void pickGallery() {
        if (checkPermission()) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_GALLERY_PHOTO);
        }
    }

    private void pickPdf() {
        // On API 33 and above the PDF picker starts without checkPermission. Below that, the
        // permission check has to pass.
        if (Build.VERSION.SDK_INT >= 33 || checkPermission()) {
            Intent intent = new Intent();
            intent.setType("application/pdf");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select PDF"), REQUEST_PDF);
        }
    }

    /**
     * Builds and shows a MaterialDatePicker whose tag ("RESIGN_DATE" or "LAST_WORKING_DATE") tells
     * setDatePickerListener which field to write. A stored date that cannot be parsed returns
     * early, and no picker is shown.
     */
    private void prepareDatePicker(String date, String label, String tag) {
        String title = "Select " + label + " Date";
        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
        builder.setTitleText(title);

        if (date != null) {
            Calendar calendar = Util.dateStringToCalendar(date, "yyyy-MM-dd");
            if (calendar == null) return;
            // Converts the parsed calendar to the UTC-midnight millis the picker selects. For
            // example, if the calendar holds local midnight in a zone with a raw offset of +7 h,
            // its millis are 17:00 UTC of the day before, and adding 25,200,000 ms moves them to
            // 00:00 UTC of the intended day.
            int gmtOffset = calendar.getTimeZone().getRawOffset();
            builder.setSelection(calendar.getTimeInMillis() + gmtOffset);
        }

        // Caps the last working date at the resign date plus gracePeriod days. With gracePeriod
        // 30, the latest selectable day is 30 days after the resign date, and
        // DateValidatorPointBackward.before accepts days up to that point.
        if (tag.equals("LAST_WORKING_DATE") && exitInterview.getResignDate() != null) {
            CalendarConstraints.Builder cb = new CalendarConstraints.Builder();
            Calendar calendar = Util.dateStringToCalendar(exitInterview.getResignDate(), "yyyy-MM-dd");
            if (calendar == null) return;

            // A zero grace period skips the shift, so the resign date itself is the latest valid
            // day.
            if (gracePeriod > 0) calendar.add(Calendar.DAY_OF_MONTH, gracePeriod);
            int gmtOffset = calendar.getTimeZone().getRawOffset();
            cb.setValidator(DateValidatorPointBackward.before(calendar.getTimeInMillis() + gmtOffset));
            builder.setCalendarConstraints(cb.build());
        }
        MaterialDatePicker datePicker = builder.build();
        setDatePickerListener(datePicker);

        // The activity check skips showing the picker when the fragment is detached.
        if (!datePicker.isAdded() && getActivity() != null) {
            datePicker.show(getActivity().getSupportFragmentManager(), tag);
        }
    }

    /**
     * Shows the picked file when it exists on disk, and otherwise resets to the chooser. An
     * attachment whose file has disappeared is treated like no attachment.
     */
    private void setAttachmentView() {
        if (exitInterview.getAttachmentFileAdd() != null && exitInterview.getAttachmentFileAdd().exists()) {
            layoutChooseFile.setVisibility(View.GONE);
            layoutAttachment.setVisibility(View.VISIBLE);
            if (exitInterview.getAttachmentTypeAdd().equals("image")) {
                imgAttachment.setVisibility(View.VISIBLE);
                pdfAttachment.setVisibility(View.GONE);
                // Picasso loads the image straight from the File.
                Picasso.get().load(exitInterview.getAttachmentFileAdd()).into(imgAttachment);
            }
            else if (exitInterview.getAttachmentTypeAdd().equals("pdf")) {
                imgAttachment.setVisibility(View.GONE);
                pdfAttachment.setVisibility(View.VISIBLE);
                pdfAttachment.setText(exitInterview.getAttachmentFileAdd().getName());
            }
        } else {
            layoutChooseFile.setVisibility(View.VISIBLE);
            layoutAttachment.setVisibility(View.GONE);
            imgAttachment.setImageResource(0);
            imgAttachment.setVisibility(View.GONE);
            pdfAttachment.setVisibility(View.GONE);
        }
        // The attachment does not enter checkForm's test. This call only refreshes the border and
        // notifies the callback.
        checkForm();
    }

    /**
     * Turns a confirmed selection into a yyyy-MM-dd model value and a dd/MM/yyyy display value,
     * then writes the field named by the picker's tag. The model is written before the text, so
     * the text watcher's checkForm sees the new date.
     */
    private void setDatePickerListener(MaterialDatePicker picker) {
        picker.addOnPositiveButtonClickListener(selection -> {
            // Calendar for request
            Calendar temp = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            // The selection is a UTC millis value, so the calendar and both formats use UTC to
            // keep the picked day.
            temp.setTimeInMillis(((long)selection));
            String visibleFormat = "dd/MM/yyyy";
            String originalFormat = "yyyy-MM-dd";
            SimpleDateFormat visibleSdf = new SimpleDateFormat(visibleFormat, new Locale("id", "ID"));
            SimpleDateFormat originalSdf = new SimpleDateFormat(originalFormat, new Locale("id", "ID"));
            visibleSdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            originalSdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            String visibleDate = visibleSdf.format(temp.getTime());
            String requestDate = originalSdf.format(temp.getTime());

            // The tag is the one passed to show() in prepareDatePicker. Without a tag the
            // selection is dropped.
            if (picker.getTag() == null) return;
            if (picker.getTag().equals("RESIGN_DATE")) {
                exitInterview.setResignDate(requestDate);
                editResignDate.setText(visibleDate);
                // The last working date can be picked once a resign date exists.
                editLastWorkingDate.setEnabled(true);

                // Fills in the last working date only when none exists yet. For example,
                // gracePeriod 14 and resign day D give a last working day of D+14, written to both
                // the model and the field.
                if (gracePeriod > 0 && exitInterview.getLastWorkDate() == null) {
                    temp.add(Calendar.DAY_OF_MONTH, gracePeriod);
                    visibleDate = visibleSdf.format(temp.getTime());
                    requestDate = originalSdf.format(temp.getTime());
                    exitInterview.setLastWorkDate(requestDate);
                    editLastWorkingDate.setText(visibleDate);
                }
                // With a grace period above 0 this block never changes anything, because it
                // requires gracePeriod < 1. With gracePeriod 0, a last working date after the new
                // resign date is pulled back to the resign date, which keeps it from being later.
                if (exitInterview.getLastWorkDate() != null) {
                    // Both strings are parsed with one pattern and the same default time zone, so
                    // comparing the parsed Dates compares calendar days.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        Date resignDates = format.parse(exitInterview.getResignDate());
                        Date lastWorkDates = format.parse(exitInterview.getLastWorkDate());
                        if (resignDates != null && resignDates.before(lastWorkDates) && gracePeriod < 1) {
                            exitInterview.setLastWorkDate(requestDate);
                            editLastWorkingDate.setText(visibleDate);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
            else if (picker.getTag().equals("LAST_WORKING_DATE")) {
                exitInterview.setLastWorkDate(requestDate);
                editLastWorkingDate.setText(visibleDate);
            }
        });
    }

    /**
     * Accepts a PDF path only if it names an existing file of at most 1,048,576 bytes (1024 ×
     * 1024), so a file of 1,048,577 bytes gets the size toast. An empty or null path, or a missing
     * file, gets the access toast instead.
     */
    private void setPdfFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                // Set max file size to 1MB
                if (file.length() > 1048576L){ // > 1 MB
                    Toast.makeText(
                        getActivity(),
                        "The file size should not be more than 1MB!",
                        Toast.LENGTH_SHORT
                    ).show();
                    return;
                }
                // Replaces any current attachment.
                setFile(file, "pdf");
                return;
            }
        }
        Toast.makeText(
            getActivity(),
            "File couldn't be accessed, please try selecting in different directory!",
            Toast.LENGTH_SHORT
        ).show();
    }

    /**
     * Starts the camera writing into a new file from Util.createImageFile, exposed through
     * FileProvider with the package name as authority. The camera returns no file data, so
     * onActivityResult reads the image from the path held in photoFile.
     */
    private void takePicture() {
        if (checkPermission()) {
            // Create intent for get camera picture
            Toast.makeText(requireActivity(), "Please take a photo!", Toast.LENGTH_SHORT).show();
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Log.d("Image : ", "Taking picture..");

            // Check that an activity can handle the intent
            if (captureIntent.resolveActivity(requireActivity().getPackageManager()) !=null) {
                // Reset so that a failed createImageFile cannot leave an older path behind.
                photoFile = null;

                try {
                    // Create temporary file to save picture into storage while  waiting for activity end
                    photoFile = Util.createImageFile(requireActivity());
                    // Create photoURI of the file image location
                    Uri photoURI = FileProvider.getUriForFile(requireActivity(), requireActivity().getPackageName(), new File(photoFile));
                    Log.d("Image Filename : ", photoFile);

                    if (photoFile != null) {
                        // Ask for the back camera
                        captureIntent.putExtra("android.intent.extras.CAMERA_FACING", 0);
                        // Put extra will make sure the data output is on above photoURI
                        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        startActivityForResult(captureIntent, REQUEST_CAMERA);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Log.e("Image taken: ", "error");
            }
        }
    }

    /**
     * Results are handled only on RESULT_OK, so a cancelled picker leaves the attachment as it
     * was. Each successful branch ends in setFile, which replaces the previous attachment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Request from Camera
            if (requestCode == REQUEST_CAMERA) {
                // photoFile must still hold the path set in takePicture; it is also saved in the
                // instance state Bundle and restored in onCreateView.
                imgFile = new File(photoFile);
                // The attachment becomes the File returned by Util.compressImage, and the original
                // camera file is deleted afterwards.
                setFile(Util.compressImage(requireActivity(), imgFile, Util.COMPRESS_TYPE_LOW), "image");
                imgFile.delete();
            }
            // Request from Gallery
            if (requestCode == REQUEST_GALLERY_PHOTO && data != null) {
                Uri uri = data.getData();
                String path;
                // From API 31 the picked content is copied into app storage, while older versions
                // resolve a file path from the Uri. The gallery source is not deleted after
                // compression, unlike the camera file.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    path = PathUtils.copyFileToInternalStorage(requireActivity(), uri, "image_file");
                }
                else {
                    path = PathUtils.getPath(requireActivity(), uri);
                }
                // A null path or a missing file falls through to the access toast.
                if (path != null) {
                    imgFile = new File(path);
                    if (imgFile.exists()) {
                        setFile(Util.compressImage(requireActivity(), imgFile, Util.COMPRESS_TYPE_LOW), "image");
                        return;
                    }
                }
                Toast.makeText(
                    getActivity(),
                    "File couldn't be accessed, please try selecting in different directory!",
                    Toast.LENGTH_SHORT
                ).show();
            }
            if (requestCode == REQUEST_PDF && data != null) {
                Uri uri = data.getData();
                String path;
                // PDFs are copied from API 30 onward, one level lower than images.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    path = PathUtils.copyFileToInternalStorage(requireActivity(), uri, "cv_file");
                }
                else {
                    path = PathUtils.getPath(getActivity(), uri);
                }
                // setPdfFile deals with a null path itself by showing its toast.
                setPdfFile(path);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_form_exit_interview, container, false);
        // Keeps this instance across configuration changes, so type, exitInterview and
        // gracePeriod, which have no saved-state entry, survive rotation. A retained fragment is
        // not destroyed on rotation, so onDestroy's deleteFile does not drop the attachment then.
        setRetainInstance(true);
        // Restores the path from the Bundle only when the field is empty, as after process
        // recreation. A retained instance keeps its own value.
        if (photoFile == null && savedInstanceState != null) photoFile = savedInstanceState.getString("photo_file");
        ButterKnife.bind(this, mView);
        // init needs the bound views, so binding has to come first.
        init();
        return mView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreateView, so the camera path survives until the result
        // arrives.
        outState.putString("photo_file", photoFile);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the picked attachment when the fragment goes away, deleting an image file from
        // disk as well.
        deleteFile();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 45 is handled. On denial, the should-show status is recorded for the
        // camera permission and both storage permissions.
        switch (requestCode) {
            case 45:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("TAG", "Permission granted successfully");
                    Toast.makeText(requireActivity(), "Permission granted successfully", Toast.LENGTH_LONG).show();
                } else {
                    PermissionUtils.setShouldShowStatus(requireActivity(), Manifest.permission.CAMERA);
                    PermissionUtils.setShouldShowStatus(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    PermissionUtils.setShouldShowStatus(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                break;
        }
    }

    /**
     * Set it before the view is created to receive the result of detail mode's initial checkForm.
     */
    public void setCallback(ExitInterviewFormCallback callback) {
        this.callback = callback;
    }

    /**
     * Stores the grace period and fills the reason dropdown. Reasons with a null label are left
     * out, and adapter positions map to the shown reasons.
     */
    public void setExitReasons(List<ExitInterviewReason> list, int gracePeriod) {
        List<String> titles = new ArrayList<>();
        List<ExitInterviewReason> shown = new ArrayList<>();
        // Stored before the context check, so the grace period takes effect even when the dropdown
        // cannot be built.
        this.gracePeriod = gracePeriod;
        for (ExitInterviewReason item : list) {
            if (item.getLabel() != null) {
                titles.add(item.getLabel());
                shown.add(item);
            }
        }
        if (getContext() == null) return;

        ArrayAdapter<String> adapter = new ArrayAdapter<>(
            getContext(),
            R.layout.dropdown_menu_popup_item,
            titles
        );
        editReason.setAdapter(adapter);
        // No keyboard and no focus, so the field works only as a pick list.
        editReason.setInputType(android.text.InputType.TYPE_NULL);
        editReason.setFocusable(false);
        // When a reason is already shown, as in detail mode, a zero drop-down height keeps the
        // list from opening.
        if (!TextUtils.isEmpty(editReason.getText().toString())) editReason.setDropDownHeight(0);
        editReason.setOnItemClickListener((parent, view, position, id) -> {
            // Disabled after the first choice, so the reason cannot be picked again.
            editReason.setEnabled(false);
            // The position indexes shown, which lines up with titles because both lists gained
            // items in the same loop.
            exitInterview.setReasonId(shown.get(position).getId());

            // Reason 1 reveals the new company section and clears its fields. setText(null) fires
            // their watchers, which set both model values to null.
            if (shown.get(position).getId() == 1) {
                layoutNewCompany.setVisibility(View.VISIBLE);
                editNewCompanyName.setText(null);
                editScopeOfWork.setText(null);
            }
            else {
                layoutNewCompany.setVisibility(View.GONE);
            }

            // Reason 12 reveals the other-reason field, which checkForm then requires. Clearing it
            // through its watcher sets the model value to null, so the form stays incomplete until
            // text is typed.
            if (shown.get(position).getId() == 12) {
                View otherView = (View) editOtherReason.getParent();
                otherView.setVisibility(View.VISIBLE);
                editOtherReason.setText(null);
            }
            else {
                View otherView = (View) editOtherReason.getParent();
                otherView.setVisibility(View.GONE);
            }
            checkForm();
        });
    }

    /**
     * Entry point for a new "image" or "pdf" attachment. The old one is removed first through
     * deleteFile, so at most one attachment exists, and a null model ignores the call.
     */
    public void setFile(File file, String type) {
        if (exitInterview != null) {
            deleteFile();
            exitInterview.setAttachmentFileAdd(file);
            exitInterview.setAttachmentTypeAdd(type);
            setAttachmentView();
        }
    }
}
