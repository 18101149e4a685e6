/*
 * Shows a bottom-sheet form that creates or edits one timesheet entry for a single date. Callers
 * hand in the params data, the date, an optional existing item, the mode and a callback through
 * the setters before the view is created; onCreateView then binds the views and init() fills the
 * form. Text watchers and dropdown listeners write every edit straight into the shared
 * timesheetItem, recompute the duration and re-evaluate the submit button as the times change.
 * Dynamic option rows built by setOptionData each own a TimesheetOptionPost in the item's option
 * list, and the camera, gallery and PDF pickers attach files to it through setFile. Submit turns
 * the placeholder ids of 0 back into null, sets the status and hands the item to the callback,
 * while close restores a saved snapshot in edit mode.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.ImageDetailActivity;
import id.co.gardetix.emhrmobile.models.TimesheetActivity;
import id.co.gardetix.emhrmobile.models.TimesheetCategory;
import id.co.gardetix.emhrmobile.models.TimesheetDate;
import id.co.gardetix.emhrmobile.models.TimesheetItem;
import id.co.gardetix.emhrmobile.models.TimesheetOption;
import id.co.gardetix.emhrmobile.models.TimesheetOptionPost;
import id.co.gardetix.emhrmobile.models.TimesheetOptionValue;
import id.co.gardetix.emhrmobile.models.TimesheetParamsData;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.FullBottomSheetDialogFragment;
import id.co.gardetix.emhrmobile.utils.PathUtils;
import id.co.gardetix.emhrmobile.utils.PermissionUtils;
import id.co.gardetix.emhrmobile.utils.Util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One instance edits one item. setParamsData and setTimesheetDate must be called before the view
 * is created, because init reads paramsData and timesheetDate directly.
 */
public class BottomSheetAddTimesheetFragment extends FullBottomSheetDialogFragment {

    /**
     * Snapshot of the original item values, captured in init only when an existing item is
     * supplied. close() writes them back in edit mode so cancelling undoes the live edits made to
     * the shared item.
     */
    String startTime, endTime, totalTime, description;

    /**
     * Original category and activity ids for the same snapshot; either may be null.
     */
    Integer categoryId, activityId;

    /**
     * Passed back to the callback. Also selects the toolbar and button text in init and whether
     * close() restores the snapshot.
     */
    public static final int TYPE_CREATE = 1;
    public static final int TYPE_EDIT = 2;
    /**
     * Handed to Util.pickGalleryNew together with the gallery launcher.
     */
    private static final int REQUEST_GALLERY_PHOTO = 98;

    AddTimesheetCallback callback;

    @BindView(R.id.base_layout)
    View baseLayout;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.edit_desc)
    TextInputEditText editDescription;

    @BindView(R.id.edit_start_time)
    TextInputEditText editStartTime;

    @BindView(R.id.edit_end_time)
    TextInputEditText editEndTime;

    @BindView(R.id.edit_duration)
    TextInputEditText editDuration;

    @BindView(R.id.edit_category)
    AutoCompleteTextView editCategory;

    @BindView(R.id.edit_activity)
    AutoCompleteTextView editActivity;

    @BindView(R.id.edit_activity_other)
    TextInputEditText editActivityOther;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_activity)
    TextView tvActivity;

    @BindView(R.id.tv_category)
    TextView tvCategory;

    @BindView(R.id.layout_activity_other)
    TextInputLayout layoutActivityOther;

    @BindView(R.id.txt_date)
    TextView txtDate;

    /**
     * One flag per option, re-created in init with the size of paramsData's option list. The
     * dynamic field listeners write it by row index, so the list given to setOptionData must line
     * up with that option list.
     */
    boolean[] fieldValidations = new boolean[0];

    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;

    private TimesheetParamsData paramsData;

    private TimesheetDate timesheetDate;
    /**
     * The item being edited. Null at init means create mode, and a fresh item is built. Otherwise
     * the caller's object is mutated in place, so the caller sees every edit as it happens.
     */
    private TimesheetItem timesheetItem = null;
    private TimesheetItem timesheetItemEdit = null;
    /**
     * Activities of the currently chosen category plus a trailing "Other" entry. A position picked
     * in the activity dropdown indexes directly into this list.
     */
    List<TimesheetActivity> timesheetActivities;
    /**
     * Synthetic "Other" entries with id 0. Id 0 marks a free-text activity and is mapped back to
     * null in submit().
     */
    TimesheetCategory otherCategory;
    TimesheetActivity otherActivity;

    /**
     * Path of the camera output file, created in takePicture and read back by the camera result
     * callback.
     */
    String photoFile;
    /**
     * Reassigned for every option row in setOptionData, so after the loop it refers only to the
     * last row's button.
     */
    TextView textSelectFile;
    File imgFile;

    /**
     * Display names for the activity dropdown. prepareActivity rebuilds it in the same order as
     * timesheetActivities.
     */
    ArrayList<String> activityArr = new ArrayList<>();
    private int type = TYPE_CREATE;

    /**
     * Receives the mutated item and the mode (TYPE_CREATE or TYPE_EDIT) when the user submits.
     */
    public interface AddTimesheetCallback {
        void onSubmit(TimesheetItem timesheetItem, int type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_add_timesheet_fragment, container, false);

        // Keeps this fragment instance across configuration changes, so the data injected through
        // the setters survives activity recreation.
        setRetainInstance(true);
        // Binding must happen before init(), which reads and configures the bound views.
        ButterKnife.bind(this, view);

        init();

        return view;
    }

    /**
     * Shows a three-way chooser for one file option row. Camera, Gallery and PDF each go to the
     * matching helper with that row's own launcher, so the result lands on the row's
     * TimesheetOptionPost and view button.
     */
    public static void onFileOptionClick(BottomSheetAddTimesheetFragment bottomSheetAddTimesheetFragment, ActivityResultLauncher<Intent> startForTakePictureResult, int i, TimesheetOptionPost timesheetOptionPost, ActivityResultLauncher<Intent> startForGalleryResult, ActivityResultLauncher<Intent> startForPdfResult, View v) {
        AlertDialog alertDialog = new AlertDialog.Builder(bottomSheetAddTimesheetFragment.requireActivity())
                .setTitle("Select File")
                .setPositiveButton("Camera", (DialogInterface.OnClickListener) (dialog, which) -> bottomSheetAddTimesheetFragment.takePicture(startForTakePictureResult, i, timesheetOptionPost))
                .setNegativeButton("Gallery", (DialogInterface.OnClickListener) (dialog, which) -> bottomSheetAddTimesheetFragment.pickGallery(startForGalleryResult))
                .setNeutralButton("PDF", ((dialog, which) -> bottomSheetAddTimesheetFragment.pickPdf(startForPdfResult)))
                .create();
        alertDialog.show();
    }

    /**
     * Selects the check by API level: 33 and above asks only for READ_MEDIA_IMAGES, older versions
     * ask for the legacy storage pair. Returns true only when access is already granted. Otherwise
     * it starts a request or shows the settings dialog and returns false, so the picker does not
     * open and the user has to tap again after granting.
     */
    private boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            return checkPermission13();
        } else {
            return checkPermissions();
        }
    }

    /**
     * Both WRITE and READ external storage must be granted. When either is missing, both are
     * requested unless either one is flagged "never ask again"; in that case the user is sent
     * toward Settings instead.
     */
    private boolean checkPermissions() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Below M nothing is requested and false is still returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!PermissionUtils.neverAskAgainSelected(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) && !PermissionUtils.neverAskAgainSelected(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, 45 /* requestCode */);
                } else {
                    displayNeverAskAgainDialog();
                }
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Clears the row's current attachment. Only image attachments are deleted from disk, because
     * those are the compressed copies made by this screen; PDF files are left in place. setFile
     * always sets the file and its type together.
     */
    private void deleteFile(TimesheetOptionPost timesheetOptionPost, TextView viewFileButton) {
        if (timesheetOptionPost != null) {
            if (timesheetOptionPost.getAttachmentFile() != null) {
                if (timesheetOptionPost.getAttachmentFile().exists() && timesheetOptionPost.getAttachmentType().equals("image"))
                    timesheetOptionPost.getAttachmentFile().delete();
            }

            timesheetOptionPost.setAttachmentType(null);
            timesheetOptionPost.setAttachmentFile(null);
            // With the file now null, this leaves the view button's visibility as it was; the
            // later call in setFile shows it again for the new file.
            setAttachmentView(timesheetOptionPost, viewFileButton);
        }
    }

    private void displayNeverAskAgainDialog() {
        // Returns early when isSafe() reports false, before any dialog is built on the activity.
        if (!isSafe())
            return;

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        String message = "We need to access storage memory for this feature. Please grant the permission through Settings screen.\n\nSelect Permissions -> Enable permission";
        alertDialogBuilder.setMessage(message);
        // Not cancellable by tapping outside, so the user must pick Open Setting or Cancel.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Open Setting", (dialog, which) -> {
            dialog.dismiss();
            Intent intent = new Intent();
            // Opens this app's details page in system settings, where the storage permission can
            // be enabled by hand.
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        });
        alertDialogBuilder.setNegativeButton("Cancel", null);

        alertDialogBuilder.show();
    }

    /**
     * The whole set-up is gated on a date being present. Without one, the form stays empty and no
     * listeners are attached.
     */
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    private void init() {
        if (timesheetDate != null && timesheetDate.getDate() != null) {
            // Reformats the stored yyyy-MM-dd value into a long form with weekday and month names.
            String date = Util.transformDate(timesheetDate.getDate(), "yyyy-MM-dd", "EEEE, d MMMM yyyy");
            txtDate.setText(date);

            // Appends the required marker to the labels. The cast assumes the layout put plain
            // text into them.
            tvTime.setText(Util.modifyTextWithRequiredSymbol((String) tvTime.getText()));
            tvActivity.setText(Util.modifyTextWithRequiredSymbol((String) tvActivity.getText()));
            tvCategory.setText(Util.modifyTextWithRequiredSymbol((String) tvCategory.getText()));

            // A synthetic "Other" category with id 0 and no activities.
            otherCategory = new TimesheetCategory();
            otherCategory.setId(0);
            otherCategory.setName("Other");
            otherCategory.setTimesheetActivities(new ArrayList<>());


            // prepareActivity appends this to every non-empty activity list. Choosing it reveals
            // the free-text activity field.
            otherActivity = new TimesheetActivity();
            otherActivity.setId(0);
            otherActivity.setName("Other");

            if (type == TYPE_EDIT) {
                txtToolbarTitle.setText("Edit Timesheet");
                btnSubmit.setText("Update");
            }

            scrollEditText(editDescription);
            // A copy of the categories, so the positions used by the click listener below stay
            // fixed to this list.
            List<TimesheetCategory> timesheetCategories = new ArrayList<>(paramsData.getCategories());
            // Resized here so that each option index in setOptionData has a validation slot.
            fieldValidations = new boolean[paramsData.getOptions().size()];

            // Bind timesheet category list
            ArrayList<String> categoryArr = new ArrayList<>();
            for (TimesheetCategory category : timesheetCategories) {
                categoryArr.add(category.getName());
            }

            // Binding adapter
            ArrayAdapter<String> categoryAdapter =
                    new ArrayAdapter<>(getContext(), R.layout.dropdown_menu_popup_item_light, categoryArr);
            // setText with filter false clears the field without popping up the list. Together
            // with TYPE_NULL and focusable false, the field becomes a pick-only dropdown.
            editCategory.setText(null, false);
            editCategory.setInputType(InputType.TYPE_NULL);
            editCategory.setFocusable(false);
            editCategory.setAdapter(categoryAdapter);

            // Starts with whatever activityArr holds. prepareActivity installs a new adapter once
            // a category is known.
            ArrayAdapter<String> activityAdapter =
                    new ArrayAdapter<>(getContext(), R.layout.dropdown_menu_popup_item_light, activityArr);
            editActivity.setText(null, false);
            editActivity.setInputType(InputType.TYPE_NULL);
            editActivity.setFocusable(false);
            editActivity.setAdapter(activityAdapter);

            if (timesheetItem != null) {
                // Snapshot for close(). It is taken before the ids are normalized below, so a null
                // original id is restored as null.
                startTime = timesheetItem.getStartTime();
                endTime = timesheetItem.getEndTime();
                totalTime = timesheetItem.getTotalTime();
                description = timesheetItem.getDescription();
                categoryId = timesheetItem.getTimesheetCategoryId();
                activityId = timesheetItem.getTimesheetActivityId();

                // Replaces a null activity or category id with 0, the "Other" marker. The matching
                // loop and prepareActivity then treat a missing id as a free-text choice.
                if (Util.compare(timesheetItem.getTimesheetActivityId(), null))
                    timesheetItem.setTimesheetActivityId(0);

                if (Util.compare(timesheetItem.getTimesheetCategoryId(), null))
                    timesheetItem.setTimesheetCategoryId(0);

                editStartTime.setText(timesheetItem.getStartTime());
                editEndTime.setText(timesheetItem.getEndTime());
                editDuration.setText(timesheetItem.getTotalTime());

                // Looks for the category whose id equals the item's. When found, its name is shown
                // and prepareActivity fills the activity list and preselects either the saved name
                // or Other.
                boolean categoryFound = false;
                for (TimesheetCategory timesheetCategory : timesheetCategories) {
                    if (Util.compare(timesheetCategory.getId(), timesheetItem.getTimesheetCategoryId())) {
                        editCategory.setText(timesheetCategory.getName(), false);
                        prepareActivity(timesheetCategory.getTimesheetActivities(), timesheetItem.getTimesheetActivityId(), timesheetItem.getTimesheetActivityName());
                        categoryFound = true;
                        break;
                    }
                }
                // No category matched (for example id 0), so the saved activity name is written
                // straight into the activity field.
                if (!categoryFound) {
                    editActivity.setText(timesheetItem.getTimesheetActivityName());
                }

                editDescription.setText(timesheetItem.getDescription());
            } else {
                // Create mode: the new item carries only the date. Times, category, activity and
                // description are filled in later by the listeners.
                timesheetItem = new TimesheetItem();
                timesheetItem.setDate(timesheetDate.getDate());
            }

            setOptionData(paramsData.getOptions());

            // Sets the initial button state. In create mode it starts disabled because no times
            // are set yet.
            checkSubmit();

            // Acts only when a different category is picked. The activity id is reset to null and
            // the activity list is rebuilt with nothing selected, so picking the same category
            // again keeps the current activity.
            editCategory.setOnItemClickListener((parent, view, position, id) -> {
                if (!Util.compare(timesheetItem.getTimesheetCategoryId(), timesheetCategories.get(position).getId())) {
                    timesheetItem.setTimesheetCategoryId(timesheetCategories.get(position).getId());
                    timesheetItem.setTimesheetActivityId(null);
                    timesheetItem.setTimesheetCategoryName(timesheetCategories.get(position).getName());
                    prepareActivity(timesheetCategories.get(position).getTimesheetActivities(), null, null);
                }

            });

            // The position indexes timesheetActivities, whose last entry is Other with id 0.
            // Picking Other shows the free-text field, whose watcher supplies the activity name.
            editActivity.setOnItemClickListener((parent, view, position, id) -> {
                if (!Util.compare(timesheetItem.getTimesheetActivityId(), timesheetActivities.get(position).getId())) {
                    timesheetItem.setTimesheetActivityId(timesheetActivities.get(position).getId());
                    if (Util.compare(timesheetItem.getTimesheetActivityId(), Integer.valueOf(0))) {
                        layoutActivityOther.setVisibility(View.VISIBLE);
                        layoutActivityOther.setHint("Activity Name");
                    } else {
                        layoutActivityOther.setVisibility(View.GONE);
                        // Clearing the free-text field fires its watcher, which sets the name to
                        // null. The list name is therefore assigned only after this line;
                        // reversing the two steps would lose the name.
                        editActivityOther.setText(null);
                        timesheetItem.setTimesheetActivityName(timesheetActivities.get(position).getName());
                    }
                    checkSubmit();
                }
            });

            editDescription.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // An empty description is stored as null rather than as an empty string.
                    if (s.toString().equals("")) {
                        timesheetItem.setDescription(null);
                    } else {
                        timesheetItem.setDescription(s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Applies the shared length rule to the description after every edit.
                    Util.validationLengthEditText(editDescription);
                }
            });

            editStartTime.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Empty text clears the start time. updateDuration then rewrites the duration
                    // field, whose own watcher updates totalTime and calls checkSubmit again.
                    if (s.toString().equals("")) {
                        timesheetItem.setStartTime(null);
                    } else {
                        timesheetItem.setStartTime(s.toString());
                    }
                    updateDuration();
                    checkSubmit();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            editEndTime.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Same chain as the start time: store the end time, recompute the duration and
                    // re-check the submit button.
                    if (s.toString().equals("")) {
                        timesheetItem.setEndTime(null);
                    } else {
                        timesheetItem.setEndTime(s.toString());
                    }
                    updateDuration();
                    checkSubmit();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            editActivityOther.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Free text typed for an Other activity, or for a category with no activities,
                    // becomes the item's activity name.
                    if (s.toString().equals("")) {
                        timesheetItem.setTimesheetActivityName(null);
                    } else {
                        timesheetItem.setTimesheetActivityName(s.toString());
                    }
                    checkSubmit();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // The duration field is the only source of totalTime. updateDuration writes it
            // programmatically, and this watcher copies the value into the item.
            editDuration.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.toString().equals("")) {
                        timesheetItem.setTotalTime(null);
                    } else {
                        timesheetItem.setTotalTime(s.toString());
                    }
                    checkSubmit();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Opens a picker preset to the current value. The tag tells setTimePickerListener
            // which field receives the result.
            editStartTime.setOnClickListener(v -> prepareTimePicker(timesheetItem.getStartTime(), "TIME_PICKER_START"));
            editEndTime.setOnClickListener(v -> prepareTimePicker(timesheetItem.getEndTime(), "TIME_PICKER_END"));
        }
    }

    // region File Picker Helper
    @SuppressLint("IntentReset")
    private void pickGallery(ActivityResultLauncher<Intent> startForResult) {
        // Launches the gallery only when permission is already granted. The result is handled by
        // the row's gallery launcher.
        if (checkPermission()) {
            Util.pickGalleryNew(startForResult, requireActivity(), REQUEST_GALLERY_PHOTO);
        }
    }

    private void pickPdf(ActivityResultLauncher<Intent> startForResult) {
        // ACTION_GET_CONTENT with the PDF MIME type. The chosen document returns to the row's PDF
        // launcher created in setOptionData. From API 33 picking a document needs no permission.
        if (Build.VERSION.SDK_INT >= 33 || checkPermission()) {
            Intent intent = new Intent();
            intent.setType("application/pdf");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startForResult.launch(intent);
        }
    }
    // endregion File Picker Helper

    private void prepareActivity(List<TimesheetActivity> timesheetActivities, Integer timesheetActivityId, String timesheetActivityName) {
        // A copy, so appending Other below never alters the category's own activity list.
        this.timesheetActivities = new ArrayList<>(timesheetActivities);

        // Clears the displayed activity before the list is rebuilt.
        editActivity.setText(null, false);
        // Prepare to bind activity
        if (this.timesheetActivities.size() > 0) {
            // Other goes last, so the positions of the real activities are unchanged and Other is
            // always the final entry.
            this.timesheetActivities.add(otherActivity);
            activityArr = new ArrayList<>();
            for (TimesheetActivity activity : this.timesheetActivities) {
                activityArr.add(activity.getName());
            }

            // Binding adapter
            ArrayAdapter<String> activityAdapter =
                    new ArrayAdapter<>(getContext(), R.layout.dropdown_menu_popup_item_light, activityArr);
            editActivity.setInputType(InputType.TYPE_NULL);
            editActivity.setFocusable(false);
            editActivity.setAdapter(activityAdapter);

            // Any id other than 0, including the null passed on a category change, shows the given
            // name (empty when null) and hides the free-text field. Id 0 preselects Other and
            // reveals the free-text field with its hint.
            if (!Util.compare(timesheetActivityId, Integer.valueOf(0))) {
                editActivity.setText(timesheetActivityName, false);
                ((View) editActivity.getParent()).setVisibility(View.VISIBLE);
                layoutActivityOther.setVisibility(View.GONE);
                editActivityOther.setText(null);
            } else {
                layoutActivityOther.setHint("Activity Name");
                layoutActivityOther.setVisibility(View.VISIBLE);
                editActivity.setText(otherActivity.getName(), false);
            }
        } else {
            ((View) editActivity.getParent()).setVisibility(View.GONE);
            // The category has no activities, so the dropdown's container is hidden and the
            // free-text field is shown without a hint; the name is typed directly.
            layoutActivityOther.setHint(null);
            layoutActivityOther.setVisibility(View.VISIBLE);
        }

        // The free-text field always receives the name, even when hidden. After init has attached
        // its watcher, this also copies the name into the item (null on a category change). During
        // init this runs before that watcher exists.
        editActivityOther.setText(timesheetActivityName);
    }

    /**
     * Only ever shows the view button, and only when a file is set, exists on disk and a button
     * was given. It never hides the button.
     */
    private void setAttachmentView(TimesheetOptionPost timesheetOptionPost, TextView viewFileButton) {
        if (timesheetOptionPost.getAttachmentFile() != null) {
            if (timesheetOptionPost.getAttachmentFile().exists() && viewFileButton != null)
                viewFileButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one card per option in paramsData order, each with a label and one input widget
     * chosen by the option type (input, textarea, date, dropdown or file). Every card is backed by
     * a TimesheetOptionPost at the same index in the item's list, and its listeners write values
     * and validation flags into that post. The activity result launchers are registered here, so
     * under the AndroidX rules this must run before the fragment reaches STARTED.
     */
    @SuppressLint("SetTextI18n")
    private void setOptionData(List<TimesheetOption> options) {

        // Ensures the post list exists before it is filled or indexed below.
        if (this.timesheetItem.getTimesheetOptionPosts() == null)
            this.timesheetItem.setTimesheetOptionPosts(new ArrayList<>());

        for (int i = 0; i < options.size(); i++) {

            LinearLayout baseLinearLayout = new LinearLayout(getContext());
            ViewGroup.MarginLayoutParams baseParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            baseLinearLayout.setOrientation(LinearLayout.VERTICAL);
            baseLinearLayout.setBackgroundColor(getResources().getColor(R.color.color_black_white));
            baseLinearLayout.setPadding(40, 40, 40, 40);
            baseParam.setMargins(0, 16, 0, 0);
            baseLinearLayout.setLayoutParams(baseParam);


            //region label
            TextView dynamicLabel = new TextView(getContext());
            LinearLayout.LayoutParams labelParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            dynamicLabel.setText(options.get(i).getName());
            // A null required flag counts as optional (0).
            int isRequired = options.get(i).isRequired() != null ? options.get(i).isRequired() : 0;
            if (isRequired == 1)
                dynamicLabel.setText(Util.modifyTextWithRequiredSymbol((String) dynamicLabel.getText()));
            dynamicLabel.setTextColor(getResources().getColor(R.color.color_black_text));
            dynamicLabel.setTypeface(null, Typeface.BOLD);
            dynamicLabel.setLayoutParams(labelParam);
            //endregion label

            //region inputText
            TextInputLayout dynamicInputLayout = new TextInputLayout(requireActivity(), null, com.google.android.material.R.style.Widget_MaterialComponents_TextInputLayout_FilledBox_Dense);
            // Every dynamic widget is given the same R.id.text_view id.
            dynamicInputLayout.setId(R.id.text_view);
            ViewGroup.MarginLayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParam.setMargins(0, 8, 0, 0);
            dynamicInputLayout.setLayoutParams(layoutParam);
            dynamicInputLayout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);

            //region field type-input
            final TextInputEditText dynamicInputText = new TextInputEditText(requireActivity());
            dynamicInputText.setId(R.id.text_view);
            LinearLayout.LayoutParams inputTextParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (Util.isDarkMode(requireActivity()))
                dynamicInputText.setBackgroundResource(R.color.colorGrey9);
            dynamicInputText.setTextColor(getResources().getColor(R.color.color_black_text));
            dynamicInputText.setMaxLines(2);
            // Fixed at two visible lines.
            dynamicInputText.setLines(2);
            dynamicInputText.setVerticalScrollBarEnabled(true);
            dynamicInputText.setGravity(Gravity.TOP | Gravity.START);
            dynamicInputText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            dynamicInputText.setLayoutParams(inputTextParam);
            //endregion field type-input

            //region field type-textarea
            final TextInputEditText dynamicTextArea = new TextInputEditText(requireActivity());
            dynamicTextArea.setId(R.id.text_view);
            LinearLayout.LayoutParams textAreaParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (Util.isDarkMode(requireActivity()))
                dynamicTextArea.setBackgroundResource(R.color.colorGrey9);
            dynamicTextArea.setTextColor(getResources().getColor(R.color.color_black_text));
            dynamicTextArea.setLines(2);
            dynamicTextArea.setVerticalScrollBarEnabled(true);
            dynamicTextArea.setGravity(Gravity.TOP | Gravity.START);
            dynamicTextArea.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            dynamicTextArea.setLayoutParams(textAreaParam);
            //endregion field type-textarea

            //region field type-date
            final TextInputEditText dynamicDate = new TextInputEditText(requireActivity());
            dynamicDate.setId(R.id.text_view);
            LinearLayout.LayoutParams dateParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (Util.isDarkMode(requireActivity()))
                dynamicDate.setBackgroundResource(R.color.colorGrey9);
            dynamicDate.setTextColor(getResources().getColor(R.color.color_black_text));
            // Not focusable, so a tap opens the date picker instead of the keyboard.
            dynamicDate.setFocusable(false);
            dynamicDate.setVerticalScrollBarEnabled(true);
            dynamicDate.setGravity(Gravity.TOP | Gravity.START);
            dynamicDate.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            dynamicDate.setLayoutParams(dateParam);
            //endregion field type-date

            //region field type-dropdown
            LinearLayout.LayoutParams selectDropdownParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            Spinner dynamicDropdown = new Spinner(getContext());
            dynamicDropdown.setLayoutParams(selectDropdownParam);

            // A null value list is replaced by a new empty list. Otherwise the option's own list
            // is used and modified in place by the insert below, which is why the existence check
            // runs first: rebuilding the same options never adds a second placeholder.
            List<TimesheetOptionValue> optionValues = options.get(i).getOptionValues() == null ? new ArrayList<>() : options.get(i).getOptionValues();

            boolean optionExists = false;
            for (TimesheetOptionValue option : optionValues) {
                if ("Select an option".equals(option.getValue())) {
                    optionExists = true;
                    break;
                }
            }

            // Add the "Select an option" option as the first item
            if (!optionExists) {
                TimesheetOptionValue selectOption = new TimesheetOptionValue();
                selectOption.setValue("Select an option");
                // The placeholder sits at index 0, so spinner position 0 always means nothing has
                // been chosen.
                optionValues.add(0, selectOption);
            }

            List<String> optionLabels = new ArrayList<>();
            for (TimesheetOptionValue optionValue : optionValues) {
                optionLabels.add(optionValue.getValue());
            }

            ArrayAdapter<String> dropdownAdapter = new ArrayAdapter<>(getContext(), R.layout.custom_spinner_item, optionLabels);
            dynamicDropdown.setAdapter(dropdownAdapter);
            // A fresh post for this row, carrying the option id and the option itself.
            final TimesheetOptionPost timesheetOptionPost = new TimesheetOptionPost();
            timesheetOptionPost.setId(options.get(i).getId());
            timesheetOptionPost.setOption(options.get(i));
            // Appends only while the list is shorter than the options. For example, 3 options and
            // an empty list yield 3 posts. A list that is already full is left alone here, and its
            // entry is replaced below.
            if (this.timesheetItem.getTimesheetOptionPosts().size() < options.size()) {
                this.timesheetItem.getTimesheetOptionPosts().add(timesheetOptionPost);
            }
            new TimesheetOption();
            //endregion field type-dropdown

            //region field type-fileUpload
            LinearLayout.LayoutParams selectButtonParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams viewButtonParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // A null option id becomes 0, which is then used as the view button's id.
            int optionId = options.get(i).getId() != null ? options.get(i).getId() : 0;
            textSelectFile = new TextView(requireActivity());
            textSelectFile.setId(R.id.text_view);
            textSelectFile.setBackgroundResource(R.drawable.btn_rounded);
            textSelectFile.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.colorDarkGrey2)));
            textSelectFile.setTextColor(getResources().getColor(R.color.color_white_text));
            textSelectFile.setText("Choose File");
            textSelectFile.setGravity(Gravity.CENTER);
            textSelectFile.setTextSize(15);
            textSelectFile.setPadding(40, 30, 40, 30);
            textSelectFile.setLayoutParams(selectButtonParam);

            TextView viewFileButton = new TextView(requireActivity());
            viewFileButton.setId(optionId);
            viewFileButton.setBackgroundResource(R.drawable.btn_rounded);
            viewFileButton.setTextColor(getResources().getColor(R.color.color_white_text));
            viewFileButton.setText("View File");
            viewFileButton.setGravity(Gravity.CENTER);
            viewFileButton.setTextSize(15);
            viewFileButton.setPadding(40, 30, 40, 30);
            viewButtonParam.setMargins(20, 0, 0, 0);
            viewFileButton.setLayoutParams(viewButtonParam);
            // Stays hidden until a file is attached or a saved file value is restored.
            viewFileButton.setVisibility(View.GONE);

            LinearLayout fileLayout = new LinearLayout(requireActivity());
            fileLayout.setOrientation(LinearLayout.HORIZONTAL);
            fileLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            fileLayout.addView(textSelectFile);
            fileLayout.addView(viewFileButton);
            //endregion field type-fileUpload

            ActivityResultLauncher<Intent> startForTakePictureResult =
                    registerForActivityResult(
                            new ActivityResultContracts.StartActivityForResult(),
                            result -> {
                                // On success, the photo written to photoFile is compressed into a
                                // separate file that is attached to the row. The original capture
                                // is then deleted.
                                if (result.getResultCode() == Activity.RESULT_OK) {
                                    imgFile = new File(photoFile);
                                    setFile(Util.compressImage(requireActivity(), imgFile, Util.COMPRESS_TYPE_LOW),"image", timesheetOptionPost, viewFileButton);
                                    imgFile.delete();
                                }
                            });

            ActivityResultLauncher<Intent> startForGalleryResult =
                    registerForActivityResult(
                            new ActivityResultContracts.StartActivityForResult(),
                            result -> {
                                if (result.getResultCode() == Activity.RESULT_OK) {
                                    // Android S and above copy the picked image into internal
                                    // storage; older versions resolve a direct path. A null or
                                    // missing path shows a toast and attaches nothing.
                                    if (result.getData() != null && result.getData().getData() != null) {
                                        Uri selectedImageUri = result.getData().getData();

                                        String selectedImagePath = null;
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                            selectedImagePath = PathUtils.copyFileToInternalStorage(requireActivity(), selectedImageUri, "image_file");
                                        } else {
                                            selectedImagePath = PathUtils.getPath(requireActivity(), selectedImageUri);
                                        }
                                        if (null != selectedImagePath) {
                                            imgFile = new File(selectedImagePath);
                                            if (imgFile.exists()) {
                                                setFile(Util.compressImage(requireActivity(), imgFile, Util.COMPRESS_TYPE_LOW), "image", timesheetOptionPost, viewFileButton);
                                            } else {
                                                Toast.makeText(requireActivity(), "File couldn't be accessed, please try selecting in different directory!", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(requireActivity(), "File couldn't be accessed, please try selecting in different directory!", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            });

            ActivityResultLauncher<Intent> startForPdfResult =
                    registerForActivityResult(
                            new ActivityResultContracts.StartActivityForResult(),
                            result -> {
                                if (result.getResultCode() == Activity.RESULT_OK) {
                                    if (result.getData() != null && result.getData().getData() != null) {
                                        // Get the Uri of the selected file
                                        Uri uri = result.getData().getData();
                                        String filePath = null;

                                        // On SDK 30 and higher the file is copied to internal storage first
                                        if (Build.VERSION.SDK_INT >= 30) {
                                            filePath = PathUtils.copyFileToInternalStorage(requireActivity(), uri, "cv_file");
                                        } else {
                                            filePath = PathUtils.getPath(requireActivity(), uri);
                                        }

                                        // setPdfFile handles a null or empty path, a missing file
                                        // and the size limit.
                                        setPdfFile(filePath, timesheetOptionPost, viewFileButton);
                                    }
                                }
                            });

            // Opens the chooser wired to this row's launchers and post.
            textSelectFile.setOnClickListener(v -> onFileOptionClick(this, startForTakePictureResult, optionId, timesheetOptionPost, startForGalleryResult, startForPdfResult, v));
            // Effectively final copies, needed for capture by the anonymous listener.
            List<TimesheetOptionValue> finalOptionValues = optionValues;
            int finalIsRequired = isRequired;
            int finalI = i;
            dynamicDropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the placeholder. Reselecting it leaves the previous value and
                    // flag untouched.
                    if (position == 0)
                        return;
                    TimesheetOptionValue selectedOptionValue = finalOptionValues.get(position);
                    if (selectedOptionValue.getValue() != null && !selectedOptionValue.getValue().equals("Select an option")) {
                        if (finalIsRequired == 1) {
                            // Because the value was null-checked above, this sets the flag true
                            // for required and optional rows alike.
                            fieldValidations[finalI] = !(selectedOptionValue.getValue() == null);
                        } else {
                            fieldValidations[finalI] = true;
                        }

                        // The option's id is kept both as valueID and as the string value. For
                        // example, id 7 gives the value "7"; the display text goes to valueOption.
                        timesheetOptionPost.setValueID(selectedOptionValue.getId());
                        timesheetOptionPost.setValue(String.valueOf(selectedOptionValue.getId()));
                        timesheetOptionPost.setValueOption(selectedOptionValue.getValue());
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            int finalIsRequired1 = isRequired;
            int finalI1 = i;
            dynamicInputText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Trimmed input, with blank text stored as null. For example, "  " becomes
                    // null and marks a required row invalid.
                    String input = "".equals(s.toString().trim()) ? null : s.toString().trim();
                    if (finalIsRequired1 == 1) {
                        fieldValidations[finalI1] = !(input == null);
                    } else {
                        fieldValidations[finalI1] = true;
                    }

                    timesheetOptionPost.setValue(input);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    Util.validationLengthEditText(dynamicInputText);
                }
            });

            int finalIsRequired2 = isRequired;
            int finalI2 = i;
            dynamicTextArea.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String input = "".equals(s.toString().trim()) ? null : s.toString().trim();
                    if (finalIsRequired2 == 1) {
                        fieldValidations[finalI2] = !(input == null);
                    } else {
                        fieldValidations[finalI2] = true;
                    }

                    timesheetOptionPost.setValue(input);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    Util.validationLengthEditText(dynamicTextArea);
                }
            });

            // Each tap builds a new date picker. The chosen day is stored as yyyy-MM-dd in the
            // post and shown as "d MMMM yyyy".
            dynamicDate.setOnClickListener(v -> {
                MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
                builder.setTitleText("Select Date");
                Calendar c = Calendar.getInstance();

                MaterialDatePicker<Long> picker = builder.build();
                picker.addOnPositiveButtonClickListener(selection -> {
                    c.setTimeInMillis(selection);

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", new Locale("id", "ID"));
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                    String dateSelected = sdf.format(c.getTime());

                    timesheetOptionPost.setValue(dateSelected);
                    dynamicDate.setText(Util.transformDate(dateSelected, "yyyy-MM-dd", "d MMMM yyyy"));
                });

                // The picker is new on each tap, so it is shown unless already attached.
                if (!picker.isAdded())
                    picker.show(requireFragmentManager(), "DATE_PICKER");
            });

            // A local attachment takes priority: images open in ImageDetailActivity as a File
            // extra, and PDFs open through a provider URI. Without one, the value is treated as a
            // server file name under /storage/timesheet/file/ and opened by extension.
            viewFileButton.setOnClickListener(v -> {
                File attachmentFile = timesheetOptionPost.getAttachmentFile();
                String attachmentType = timesheetOptionPost.getAttachmentType();
                String filePath = timesheetOptionPost.getValue();
                if (attachmentFile != null && attachmentType != null) {
                    if (Util.isImage(attachmentFile)) {
                        Intent iDetail = new Intent(requireActivity(), ImageDetailActivity.class);
                        iDetail.putExtra("imgUrlDetailFile", attachmentFile);
                        startActivity(iDetail);
                    } else if (attachmentType.equals("pdf")) {
                        Uri uri = Util.getPdfUri(requireActivity(), attachmentFile);
                        Util.openPdf(requireActivity(), uri);
                    }
                } else {
                    if (Util.isImage(filePath)) {
                        Intent iDetail = new Intent(requireActivity(), ImageDetailActivity.class);
                        iDetail.putExtra("imgUrlDetail", Config.getBaseUrl() + "/storage/timesheet/file/" + filePath);
                        startActivity(iDetail);
                    } else if (Util.isPdf(filePath)) {
                        Uri uri = Uri.parse(Config.getBaseUrl() + "/storage/timesheet/file/" + filePath);
                        Util.openPdf(requireActivity(), uri);
                    }
                }
            });

            baseLinearLayout.addView(dynamicLabel);
            // The option type decides which prebuilt widget goes into the card. A null or unknown
            // type leaves the input layout empty, and the other widgets are never attached.
            String optionType = options.get(i).getType();
            if (optionType != null) {
                switch (optionType) {
                    case "input":
                        dynamicInputLayout.addView(dynamicInputText);
                        break;
                    case "textarea":
                        dynamicInputLayout.addView(dynamicTextArea);
                        break;
                    case "date":
                        dynamicInputLayout.addView(dynamicDate);
                        break;
                    case "dropdown":
                        dynamicInputLayout.addView(dynamicDropdown);
                        break;
                    case "file":
                        dynamicInputLayout.addView(fileLayout);
                        break;
                }
            }
            baseLinearLayout.addView(dynamicInputLayout);

            // Edit restore: when a post already exists at this index, its saved value is copied
            // into the new post and the matching widget is filled according to the saved option's
            // type.
            if (timesheetItem != null && timesheetItem.getTimesheetOptionPosts() != null && timesheetItem.getTimesheetOptionPosts().size() != 0 && i < timesheetItem.getTimesheetOptionPosts().size()) {
                TimesheetOptionPost ts = timesheetItem.getTimesheetOptionPosts().get(i);
                if (ts.getValue() != null) {
                    timesheetOptionPost.setValue(ts.getValue());

                    if (ts.getOption() != null && ts.getOption().getType() != null) {
                        timesheetOptionPost.setOption(ts.getOption());
                        String type = ts.getOption().getType();
                        if (type.equalsIgnoreCase("input")) {
                            dynamicInputText.setText(ts.getValue());
                        } else if (type.equalsIgnoreCase("textarea")) {
                            dynamicTextArea.setText(ts.getValue());
                        } else if (type.equalsIgnoreCase("date")) {
                            // Restored dates are shown as dd/MM/yyyy, while picked dates use the
                            // "d MMMM yyyy" form.
                            dynamicDate.setText(Util.transformDate(ts.getValue(), "yyyy-MM-dd", "dd/MM/yyyy"));
                        } else if (type.equalsIgnoreCase("dropdown")) {
                            for (int j = 0; j < optionValues.size(); j++) {
                                TimesheetOptionValue optionValue = optionValues.get(j);
                                // Compares the saved value with each option's id. On a match,
                                // the id and text are stored and the spinner is moved to that
                                // position.
                                if (optionValue != null && String.valueOf(optionValue.getId()).equals(ts.getValue())) {
                                    timesheetOptionPost.setValueID(optionValue.getId());
                                    timesheetOptionPost.setValueOption(optionValue.getValue());
                                    dynamicDropdown.setSelection(j);
                                    break;
                                }
                            }
                        } else if (type.equalsIgnoreCase("file")) {
                            File file = ts.getAttachmentFile();
                            if (!TextUtils.isEmpty(ts.getAttachmentType()) && file != null) {
                                timesheetOptionPost.setAttachmentFile(ts.getAttachmentFile());
                                timesheetOptionPost.setAttachmentType(ts.getAttachmentType());
                            }
                            // Shown for file rows whenever a value exists, so a server-side file
                            // name can still be opened through the else branch of the view
                            // listener.
                            viewFileButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Swaps in the new post, so the listeners wired to it are the ones that update the
                // item's list from now on.
                this.timesheetItem.getTimesheetOptionPosts().set(i, timesheetOptionPost);
            }
            ((LinearLayout) baseLayout).addView(baseLinearLayout);
        }
    }

    /**
     * A null or empty path, or a file that does not exist, shows a toast. Files over the limit are
     * rejected, and everything else is attached with type "pdf".
     */
    private void setPdfFile(String filePath, TimesheetOptionPost timesheetOptionPost, TextView viewFileButton) {
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                // Limit is 1MB
                if (file.length() > 1048576L) {
                    Toast.makeText(requireActivity(), "The file size should not be more than 1MB!", Toast.LENGTH_SHORT).show();
                } else {
                    setFile(file, "pdf", timesheetOptionPost, viewFileButton);
                }
            } else {
                Toast.makeText(requireActivity(), "File couldn't be accessed, please try selecting in different directory!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(requireActivity(), "File couldn't be accessed, please try selecting in different directory!", Toast.LENGTH_SHORT).show();
        }
    }

    private void setTimePickerListener(MaterialTimePicker timePicker) {
        timePicker.addOnPositiveButtonClickListener(v -> { MaterialTimePicker view = timePicker;
            // Converts the picked clock time to minutes and formats it; for example, 9:05 gives
            // 545 minutes before Util.minutesToHHmm.
            int time = view.getHour() * 60 + view.getMinute();
            String formattedTime = Util.minutesToHHmm(time);

            if (view.getTag() != null) {
                TextView timeView;
                // The tag set in prepareTimePicker picks the target field, and any other tag is
                // ignored. Setting the text starts the watcher chain that recomputes the duration.
                if (view.getTag().equals("TIME_PICKER_START")) {
                    timeView = editStartTime;
                } else if (view.getTag().equals("TIME_PICKER_END")) {
                    timeView = editEndTime;
                } else {
                    return;
                }
                timeView.setText(formattedTime);
            }
        });
    }

    /**
     * Creates a temp image file and wraps it in a FileProvider URI, using the package name as
     * authority. The camera app writes the photo there through the "output" extra.
     */
    private void takePicture(ActivityResultLauncher<Intent> startForTakePictureResult, int i, TimesheetOptionPost timesheetOptionPost) {
        if (checkPermission()) {
            Toast.makeText(requireActivity(), "Please take a photo!", Toast.LENGTH_SHORT).show();

            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Log.d("Image : ", "Taking picture..");
            // Launches only when some app can handle image capture; otherwise the attempt is just
            // logged.
            if (takePictureIntent.resolveActivity(requireActivity().getPackageManager()) != null) {
                photoFile = null;
                try {
                    photoFile = Util.createImageFile(requireActivity());
                    Uri localUri = FileProvider.getUriForFile(requireActivity(), requireActivity().getPackageName(), new File(photoFile));

                    if (photoFile != null) {
                        takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_BACK);
                        takePictureIntent.putExtra("output", localUri);
                        startForTakePictureResult.launch(takePictureIntent);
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
     * Derives the duration from the two stored times. For example, 22:30 to 01:15 is 1350 and 75
     * minutes; since end is before start, it wraps past midnight to 1440 − 1275 = 165 minutes,
     * which is 02:45.
     */
    private void updateDuration() {
        String startTime = timesheetItem.getStartTime();
        String endTime = timesheetItem.getEndTime();

        if (startTime != null && !"".equals(startTime) && endTime != null && !"".equals(endTime)) {
            int startMinutes = Util.hhmmToMinutes(startTime);
            int endMinutes = Util.hhmmToMinutes(endTime);
            int timeDifferenceInMinutes;

            if (endMinutes >= startMinutes) {
                // Same day, simple subtraction
                timeDifferenceInMinutes = endMinutes - startMinutes;
            } else {
                // Over midnight, calculate the difference in the following way
                timeDifferenceInMinutes = (24 * 60) - (startMinutes - endMinutes);
            }

            // Equal start and end give 0 minutes. This flags the field, and checkSubmit keeps the
            // button disabled for "00:00".
            if (timeDifferenceInMinutes == 0)
                editDuration.setError("Should'nt be 00:00!");
            else
                editDuration.setError(null);

            String totalTime = Util.minutesToHHmm(timeDifferenceInMinutes);
            // Writing the field fires its watcher, which stores totalTime and re-runs checkSubmit.
            editDuration.setText(totalTime);
        } else {
            // With either time missing, the duration is cleared, and its watcher sets totalTime to
            // null.
            editDuration.setText(null);
        }
    }

    /**
     * Checks only READ_MEDIA_IMAGES. When it is denied, this either sends the user toward Settings
     * (never ask again) or requests it, then returns false.
     */
    protected boolean checkPermission13() {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (PermissionUtils.neverAskAgainSelected(getActivity(), Manifest.permission.READ_MEDIA_IMAGES)) {
                    displayNeverAskAgainDialog();
                } else {
                    if (Build.VERSION.SDK_INT >= 33) {
                        ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 45 /* requestCode */);
                    }
                }
            }
            return false;
        } else {
            return true;
        }

    }

    /**
     * Enables submit only when start, end and duration are all set and the duration is not
     * "00:00". Category, activity, description and the option validation flags are not consulted
     * here.
     */
    public void checkSubmit() {
        btnSubmit.setEnabled(timesheetItem.getStartTime() != null && timesheetItem.getEndTime() != null && timesheetItem.getTotalTime() != null && !timesheetItem.getTotalTime().equals("00:00"));
    }

    @OnClick(R.id.btn_close)
    public void close() {
        // Edit mode restores only the six snapshot fields. Other edits, such as names or option
        // values, remain on the shared item.
        if (type == TYPE_EDIT) {
            timesheetItem.setStartTime(startTime);
            timesheetItem.setEndTime(endTime);
            timesheetItem.setTotalTime(totalTime);
            timesheetItem.setTimesheetCategoryId(categoryId);
            timesheetItem.setTimesheetActivityId(activityId);
            timesheetItem.setDescription(description);
        }
        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // After the dialog is shown, the expansion is posted to the handler so it runs once the
        // sheet view exists. The sheet is then forced fully expanded.
        Dialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(dialog1 -> {
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                BottomSheetDialog d = (BottomSheetDialog) dialog1;
                FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet == null) return;
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            }, 0);
        });

        // The back key is consumed on both down and up, and close() runs only on the up event, so
        // one press closes once and the edit snapshot is restored.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    close();
                }
                return true;
            }
            return false;
        });

        return dialog;
    }

    void prepareTimePicker(String time, String timePickerTag) {
        // Starts at 00:00 in 24-hour mode. A stored time overrides it; for example, "13:45" gives
        // 825 minutes, which becomes hour 13 and minute 45.
        int minutes = time != null && !"".equals(time) ? Util.hhmmToMinutes(time) : 0;
        MaterialTimePicker timePicker = new MaterialTimePicker.Builder().setTimeFormat(TimeFormat.CLOCK_24H).setHour(minutes / 60).setMinute(minutes % 60).build();

        setTimePickerListener(timePicker);

        if (!timePicker.isAdded()) {
            if (getContext() == null) return;
            // Shown on the host activity's fragment manager, which assumes the context is an
            // AppCompatActivity. Without a context nothing is shown.
            timePicker.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), timePickerTag);
        }
    }

    public void setCallback(AddTimesheetCallback addTimesheetCallback) {
        this.callback = addTimesheetCallback;
    }

    /**
     * Deletes any earlier image attachment first, then stores the new file. The post's value
     * becomes the type string ("image" or "pdf"), and the view button appears if the file exists.
     */
    public void setFile(File file, String fileType, TimesheetOptionPost timesheetOptionPost, TextView viewFileButton) {
        if (timesheetOptionPost != null) {
            deleteFile(timesheetOptionPost, viewFileButton);
            timesheetOptionPost.setValue(fileType);
            timesheetOptionPost.setAttachmentFile(file);
            timesheetOptionPost.setAttachmentType(fileType);
            setAttachmentView(timesheetOptionPost, viewFileButton);
        }
    }

    public void setParamsData(TimesheetParamsData paramsData) {
        this.paramsData = paramsData;
    }

    public void setTimesheetDate(TimesheetDate timesheetDate) {
        this.timesheetDate = timesheetDate;
    }

    /**
     * Passing null as the first argument selects create mode in init. A non-null item is edited in
     * place.
     */
    public void setTimesheetItem(TimesheetItem timesheetItem, TimesheetItem timesheetItemEdit) {
        this.timesheetItem = timesheetItem;
        this.timesheetItemEdit = timesheetItemEdit;
    }

    /**
     * Must be set before the view is created, because init reads it for the title and button text.
     */
    public void setType(int type) {
        this.type = type;
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        // The "Other" marker 0 is sent as a null id for both the activity and the category.
        if (Util.compare(timesheetItem.getTimesheetActivityId(), Integer.valueOf(0)))
            timesheetItem.setTimesheetActivityId(null);

        if (Util.compare(timesheetItem.getTimesheetCategoryId(), Integer.valueOf(0)))
            timesheetItem.setTimesheetCategoryId(null);

        // Marks the item with status 4 before handing it over.
        timesheetItem.setStatus(4);

        // Without a registered callback, submit changes the item but reports nothing; the dialog
        // itself is not dismissed here.
        if (callback != null) {
            callback.onSubmit(timesheetItem, type);
        }
    }
}
