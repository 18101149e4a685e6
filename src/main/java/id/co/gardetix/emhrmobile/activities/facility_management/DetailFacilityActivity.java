/*
 * Shows one asset assigned to the signed-in employee and lets them act on it according to its
 * status. The asset arrives either as a serialized extra or is fetched by id through
 * FacilityViewModel. Either way, showDetail fills the read-only fields and picks which form and
 * buttons apply. Status 0 (and any unmatched value) gets an acceptance form with a note, a terms
 * checkbox and an optional image or PDF. Status 1 gets a return form with a condition and a note,
 * and status 2 allows only notes. The picked file travels camera/gallery/PDF picker →
 * onActivityResult → setFile → setAttachmentView → checkForm, and it is stored on the asset object
 * itself. Button clicks call the ViewModel. Its LiveData observers, registered before any request,
 * toggle the progress UI, show errors, or finish with a result message.
 */
package id.co.gardetix.emhrmobile.activities.facility_management;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.activities.ImageDetailActivity;
import id.co.gardetix.emhrmobile.models.Asset;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.DialogAlertImpl;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.PathUtils;
import id.co.gardetix.emhrmobile.utils.PermissionUtils;
import id.co.gardetix.emhrmobile.utils.PopupDialogImpl;
import id.co.gardetix.emhrmobile.utils.PopupTncImpl;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.FacilityViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

import org.sufficientlysecure.htmltextview.ClickableTableSpan;
import org.sufficientlysecure.htmltextview.DrawTableLinkSpan;
import org.sufficientlysecure.htmltextview.HtmlResImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Implements PopupDialogImpl.PopupListener so that the note popup opened by btn_note reports back
 * through onApprove.
 */
public class DetailFacilityActivity extends BaseActivity implements PopupDialogImpl.PopupListener {


    /**
     * Filled by getDeps().inject in init. It must be set before the ViewModelFactory is built,
     * because the factory receives it.
     */
    @Inject
    public Service service;

    /**
     * Obtained once per activity through ViewModelProvider, so the same instance survives
     * configuration changes while this activity's observers are re-registered.
     */
    private FacilityViewModel facilityViewModel;

    @BindView(R.id.btn_confirm)
    MaterialButton btnConfirm;
    @BindView(R.id.btn_note)
    MaterialButton btnNote;
    @BindView(R.id.btn_reject)
    MaterialButton btnReject;
    @BindView(R.id.btn_return_asset)
    MaterialButton btnReturnAsset;
    @BindView(R.id.layout_acceptance)
    View layoutAcceptance;
    @BindView(R.id.cb_tnc_asset)
    MaterialCheckBox cbTncAsset;
    @BindView(R.id.text_tnc)
    TextView textTnc;
    @BindView(R.id.btn_delete_attachment)
    ImageButton btnDeleteAttachment;
    @BindView(R.id.pick_image_view)
    View pickImageView;
    @BindView(R.id.pick_pdf_view)
    View pickPdfView;
    @BindView(R.id.img_attachment)
    ImageView imgAttachment;
    @BindView(R.id.pdf_attachment)
    TextView pdfAttachment;
    @BindView(R.id.layout_item)
    View layoutItem;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.view_specification)
    LinearLayout viewSpecification;
    @BindView(R.id.view_remark)
    LinearLayout viewRemark;
    @BindView(R.id.edit_asset_number)
    TextInputEditText editAssetNumber;
    @BindView(R.id.edit_asset_name)
    TextInputEditText editAssetName;
    @BindView(R.id.edit_specification)
    TextInputEditText editSpecification;
    @BindView(R.id.txt_specification)
    HtmlTextView txtSpecification;
    @BindView(R.id.web_specification)
    WebView webSpecification;
    /**
     * Return note typed by the employee. It is null when the field is empty and trimmed text
     * otherwise. checkForm requires it to be non-null.
     */
    String note;
    @BindView(R.id.layout_form_container)
    View layoutFormContainer;
    @BindView(R.id.edit_asset_type)
    TextInputEditText editAssetType;
    @BindView(R.id.edit_serial_number)
    TextInputEditText editSerialNumber;
    @BindView(R.id.edit_asset_condition)
    TextInputEditText editAssetCondition;
    @BindView(R.id.edit_purchase_date)
    TextInputEditText editPurchaseDate;
    @BindView(R.id.edit_asset_ownership)
    TextInputEditText editAssetOwnership;
    @BindView(R.id.edit_submitted_date)
    TextInputEditText editSubmittedDate;
    @BindView(R.id.edit_handover_date)
    TextInputEditText editHandoverDate;
    @BindView(R.id.edit_asset_condition_returned)
    AutoCompleteTextView editAssetConditionReturn;
    @BindView(R.id.edit_note_employee)
    TextInputEditText editNoteEmployee;
    @BindView(R.id.progress_circular)
    ProgressBar progressBar;
    @BindView(R.id.edit_remark)
    TextInputEditText editRemark;
    @BindView(R.id.edit_note_admin)
    TextInputEditText editNoteAdmin;
    @BindView(R.id.edit_note_receive)
    TextInputEditText editNoteReceive;

    /**
     * Acceptance note. Together with tncChecked it decides whether btn_confirm is enabled, and it
     * is the note sent by confirmAsset.
     */
    String noteReceive;

    /**
     * Built only for status 1. It holds the three return conditions offered in the dropdown.
     */
    private ArrayList<String> conditions;
    /**
     * Condition chosen in the dropdown. It stays null until an item is clicked, which keeps the
     * return button disabled.
     */
    private String condition;

    @BindView(R.id.toolbar_title)
    TextView txtToolbarTitle;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_position)
    TextView txtPosition;
    @BindView(R.id.input_handover_Date)
    TextInputLayout inputHandoverDate;
    @BindView(R.id.input_note_emplohee)
    TextInputLayout inputNoteEmployee;
    @BindView(R.id.input_asset_condition_returned)
    TextInputLayout inputAssetConditionReturn;
    @BindView(R.id.input_puchase_date)
    TextInputLayout inputPurchaseDate;
    @BindView(R.id.input_submitted_date)
    TextInputLayout inputSubmittedDate;
    @BindView(R.id.input_asset_ownership)
    TextInputLayout inputAssetOwnership;
    @BindView(R.id.input_note_receive)
    TextInputLayout inputNoteReceive;
    @BindView(R.id.layout_attachment)
    View layoutAttachment;
    @BindView(R.id.layout_choose_file)
    View layoutChooseFile;
    @BindView(R.id.layout_file)
    View layoutFile;

    /**
     * Read from the "asset_id" extra. Zero means no id was passed, so the asset must come from the
     * "asset" extra instead.
     */
    private int facilityId;
    /**
     * Current record shown on screen. It is replaced by the fetched one when loaded by id. It also
     * carries the picked attachment through getAttachmentFile/getAttachmentType.
     */
    Asset asset;

    /**
     * Id of the displayed asset, captured in showDetail and used by the confirm, reject and return
     * calls.
     */
    private int assetId;

    /**
     * Mirrors the terms checkbox so that the note watcher can enable btn_confirm only once both
     * the note and the checkbox are set.
     */
    private Boolean tncChecked = false;
    /**
     * Terms text from the "tnc" extra. It may be null from the intent, and tnc() replaces null
     * with an empty string before showing it.
     */
    private String tnc = "";
    /**
     * Set by the Picasso callback for the server attachment. It gates opening the full-size
     * viewer, so a failed load does not open it.
     */
    private boolean isSuccessLoadImg;

    /**
     * Three distinct request codes that onActivityResult uses to tell camera, gallery and PDF
     * results apart.
     */
    private static final int REQUEST_CAMERA = 99;
    private static final int REQUEST_GALLERY_PHOTO = 98;
    private static final int REQUEST_PDF = 100;
    /**
     * Path of the file the camera app writes into. It is kept across recreation through
     * onSaveInstanceState, because the result arrives only as RESULT_OK with no path.
     */
    String photoFile;
    /**
     * Last image file read in onActivityResult, either the camera output or the gallery copy,
     * before compression.
     */
    File imgFile;
    private PopupDialogImpl popupDialog;

    /**
     * Restores photoFile before init so that a camera result delivered after the activity was
     * recreated can still find the captured file.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_facility);
        if (savedInstanceState != null) {
            photoFile = savedInstanceState.getString("photo_file");
        }
        init();
    }

    /**
     * Saves the pending camera path under the same "photo_file" key that onCreate reads back.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photo_file", photoFile);
    }

    /**
     * The order matters here. Views must be bound before listeners are set, injection must precede
     * building the ViewModel, and observers must be registered before getAssets so that its
     * response is caught. requestConfirmOnBack is set to true here and turned off in showDetail
     * for statuses 2 and 3.
     */
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForColorStateLists"})
    private void init() {
        ButterKnife.bind(this);

        getDeps().inject(this);
        requestConfirmOnBack = true;

        Intent intent = getIntent();
        // The cast fails at runtime if the "asset" extra holds another Serializable type. A
        // missing extra yields null, which the branch below handles.
        asset = (Asset) intent.getSerializableExtra("asset");
        tnc = intent.getStringExtra("tnc");
        facilityId = getIntent().getIntExtra("asset_id", 0);

        facilityViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(FacilityViewModel.class);

        observableChanges();

        textTnc.setPaintFlags(textTnc.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // A non-zero id takes precedence. The asset is then shown only when assetResponse fires,
        // and any "asset" extra is overwritten by the fetched one.
        if (facilityId != 0) {
            // This repeats the ViewModel lookup done just above. ViewModelProvider returns the
            // same instance for this activity, and the observers registered above handle the result.
            facilityViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(FacilityViewModel.class);
            facilityViewModel.getAssets(token, facilityId, 0, null);
        } else {
            if (asset != null) {
                showDetail(asset);
            } else {
                // With neither an id nor an asset extra there is nothing to show, so the activity
                // finishes as canceled.
                Intent resultIntent = new Intent();
                setResult(RESULT_CANCELED, resultIntent);
                resultIntent.putExtra("message", "Asset is not found");
                finish();
            }
        }

        // Checking the box enables confirm only if noteReceive is already non-null, and unchecking
        // always disables it. For example, a note of "ok" followed by a check turns the button
        // green and enabled, while checking with an empty note leaves it grey.
        cbTncAsset.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b && noteReceive != null) {
                tncChecked = true;
                btnConfirm.setEnabled(true);
                ViewCompat.setBackgroundTintList(btnConfirm, getResources().getColorStateList(R.color.colorGreen));
            } else {
                tncChecked = false;
                btnConfirm.setEnabled(false);
                ViewCompat.setBackgroundTintList(btnConfirm, getResources().getColorStateList(R.color.colorGrey2));
            }
        });

        Util.setMaxLengthEditText(editNoteEmployee);
        Util.textWatcherEdittext(editNoteEmployee);
        editNoteEmployee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.toString().equals("")) {
                    note = null;
                } else {
                    note = charSequence.toString().trim();
                }
                checkForm();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The title combines a fixed "Detail " prefix with the menu name constant.
        txtToolbarTitle.setText("Detail " + MenuConfig.MENU_FACILITY_MANAGEMENT_NAME);

        // Profile values cached in Hawk. The employee id is prefixed to the name and the division
        // is appended to the position only when present. For example, id "E01" and name "Ana"
        // display as "E01 - Ana".
        String employeeId = Hawk.get("employee_id");
        String name = Hawk.get("name");
        String position = Hawk.get("position");
        String division = Hawk.get("division");
        if (employeeId != null)
            name = employeeId + " - " + name;
        if (division != null)
            position = position + " - " + division;
        txtName.setText(name);
        txtPosition.setText(position);
    }

    /**
     * Wires every ViewModel LiveData to this activity's lifecycle. Updates arrive only while the
     * activity is at least started and stop after it is destroyed.
     */
    private void observableChanges() {
        // Loading hides all four action buttons and shows the spinner. Finishing restores reject,
        // confirm and note, but not the return button.
        facilityViewModel.isLoading.observe(this, aBoolean -> {
            if (aBoolean) {
                btnReject.setVisibility(View.GONE);
                btnConfirm.setVisibility(View.GONE);
                btnNote.setVisibility(View.GONE);
                btnReturnAsset.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                btnReject.setVisibility(View.VISIBLE);
                btnConfirm.setVisibility(View.VISIBLE);
                btnNote.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });

        // Unlike isLoading, the end of a return request restores buttons by status: 0 shows
        // reject, confirm and note; 1 shows note and return; 2 shows note only. Any other status,
        // or a null asset or status, restores none of them.
        facilityViewModel.isLoadingReturn.observe(this, aBoolean -> {
            if (aBoolean) {
                btnConfirm.setVisibility(View.GONE);
                btnNote.setVisibility(View.GONE);
                btnReturnAsset.setVisibility(View.GONE);
                btnReject.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            } else {

                if (asset != null && asset.getStatus() != null) {
                    if (asset.getStatus().equals(0)) {
                        btnReject.setVisibility(View.VISIBLE);
                        btnConfirm.setVisibility(View.VISIBLE);
                        btnNote.setVisibility(View.VISIBLE);
                    } else if (asset.getStatus().equals(1)) {
                        btnNote.setVisibility(View.VISIBLE);
                        btnReturnAsset.setVisibility(View.VISIBLE);
                    } else if (asset.getStatus().equals(2)) {
                        btnNote.setVisibility(View.VISIBLE);
                    }
                }
                progressBar.setVisibility(View.GONE);
            }
        });

        // The fetched asset replaces the field before rendering, so later actions use the server
        // copy. A null asset in the response leaves the screen unfilled.
        facilityViewModel.assetResponse.observe(this, assetResponse -> {
            asset = assetResponse.getData().getAsset();
            if (asset != null) {
                showDetail(asset);
            }
        });

        // Any response posted here ends the screen with RESULT_OK and the server message under the
        // "message" extra for the caller.
        facilityViewModel.confirmAsset.observe(this, baseResponse -> {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            intent.putExtra("message", baseResponse.getMessage());
            finish();
        });

        // Errors are shown as a short toast and the activity stays open, so the user can retry.
        facilityViewModel.errorMessage.observe(this, errorResponse -> {
            Toast.makeText(DetailFacilityActivity.this, errorResponse.getMessage(), Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * The return button is enabled only when both a condition and a non-null note exist. For
     * example, picking "Lost" with an empty note keeps it disabled. The attachment is not part of
     * this check, even though setAttachmentView calls it.
     */
    private void checkForm() {
        boolean ready = true;
        if (condition == null || note == null) {
            ready = false;
        }
        btnReturnAsset.setEnabled(ready);
    }

    /**
     * Gives the HtmlTextView a span that draws the given link text in place of each table. Tapping
     * it reaches ClickableTableSpanImpl.
     */
    private void setButtonDetailText(String text) {
        DrawTableLinkSpan drawTableLinkSpan = new DrawTableLinkSpan();
        drawTableLinkSpan.setTableLinkText(text);
        txtSpecification.setDrawTableLinkSpan(drawTableLinkSpan);
    }

    /**
     * An empty path or a file that does not exist both end in the access toast. A file over
     * 1048576 bytes (1024 × 1024) is refused and the previous attachment is kept. For example,
     * 2,000,000 bytes is rejected and exactly 1,048,576 bytes is accepted.
     */
    private void setPdfFile(String selectedPdfPath) {
        if (!TextUtils.isEmpty(selectedPdfPath)) {
            File resultTemp = new File(selectedPdfPath);
            if (resultTemp.exists()) {
                if (resultTemp.length() > 1048576L) {
                    Toast.makeText(this, "The file size should not be more than 1MB!", Toast.LENGTH_SHORT).show();
                    return;
                }
                setFile(resultTemp, "pdf");
                return;
            }
        }
        Toast.makeText(this, "File couldn't be accessed, please try selecting in different directory!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Renders one asset and picks the status-specific form. In dark mode the whole form container
     * is styled by Util.setViewDarkMode. Otherwise each detail field is disabled one by one. The
     * status chain checks 1, then 2, then 3, and everything else, including 0, falls into the
     * acceptance form.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showDetail(Asset asset) {
        assetId = asset.getId();
        if (Util.isDarkMode(this)) {
            Util.setViewDarkMode(this, layoutFormContainer, true);
        } else {
            editAssetNumber.setEnabled(false);
            editAssetName.setEnabled(false);
            editSpecification.setEnabled(false);
            editAssetType.setEnabled(false);
            editSerialNumber.setEnabled(false);
            editAssetCondition.setEnabled(false);
            editHandoverDate.setEnabled(false);
            editSubmittedDate.setEnabled(false);
            editRemark.setEnabled(false);
            editNoteAdmin.setEnabled(false);
            editPurchaseDate.setEnabled(false);
            editAssetOwnership.setEnabled(false);
        }

        String dateFormat = "yyyy-MM-dd";
        String newDateFormat = "d MMMM yyyy";
        // The purchase date is stored as yyyy-MM-dd and shown without day padding and with the
        // full month name, as in "d MMMM yyyy".
        String newDate = Util.transformDate(asset.getPurchaseDate(), dateFormat, newDateFormat);
        editPurchaseDate.setText(newDate);
        editAssetOwnership.setText(asset.getStatusMobil());

        // These blocks are only hidden here and never re-shown, so a non-empty field relies on the
        // layout's default visibility.
        if (TextUtils.isEmpty(asset.getSpesification()))
            viewSpecification.setVisibility(View.GONE);
        if (TextUtils.isEmpty(asset.getRemark()))
            viewRemark.setVisibility(View.GONE);

        // The clickable table span must be set before setHtml, so that tables in the specification
        // HTML are rendered as the tappable link.
        txtSpecification.setClickableTableSpan(new ClickableTableSpanImpl());
        setButtonDetailText("Click to see or hide the details");
        if (!TextUtils.isEmpty(asset.getSpesification()))
            txtSpecification.setHtml(asset.getSpesification(), new HtmlResImageGetter(txtSpecification));

        inputAssetOwnership.setVisibility(View.VISIBLE);
        inputPurchaseDate.setVisibility(View.VISIBLE);

        // Every status except 0 makes the acceptance note read-only. The grey fill follows the
        // current theme.
        if (!Util.compare(asset.getStatus(), 0)) {
            editNoteReceive.setEnabled(false);
            if (Util.isDarkMode(this)) {
                editNoteReceive.setBackgroundColor(ContextCompat.getColor(this, R.color.colorGrey9));
            } else {
                editNoteReceive.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackgroundGrey));
            }
        }

        // Status 1 shows the return form. The fixed three-entry list makes the size check always
        // pass. Disabling focus and using TYPE_NULL leaves the dropdown as the only way to set a
        // value.
        if (Util.compare(asset.getStatus(), 1)) {
            conditions = new ArrayList<>();
            conditions.add("Good");
            conditions.add("Malfunction");
            conditions.add("Lost");

            editAssetConditionReturn.setFocusable(false);
            if (conditions.size() != 0) {
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.dropdown_menu_popup_item, conditions);
                editAssetConditionReturn.setSelection(0);
                editAssetConditionReturn.setAdapter(arrayAdapter);
                editAssetConditionReturn.setInputType(InputType.TYPE_NULL);
            }
            // The position-to-string mapping must stay in step with the order of the conditions
            // list. For example, position 1 maps to "Malfunction", the second entry.
            editAssetConditionReturn.setOnItemClickListener((parent, view, position, id) -> {
                if (position == 0) {
                    condition = "Good";
                } else if (position == 1) {
                    condition = "Malfunction";
                } else if (position == 2) {
                    condition = "Lost";
                }
                checkForm();
            });
            layoutAcceptance.setVisibility(View.VISIBLE);
            btnReturnAsset.setVisibility(View.VISIBLE);
            btnConfirm.setVisibility(View.GONE);
            btnReject.setVisibility(View.GONE);
            editAssetConditionReturn.setVisibility(View.VISIBLE);
            scrollView.setPadding(0, 0, 0, 0);
            cbTncAsset.setVisibility(View.GONE);
            textTnc.setVisibility(View.GONE);
            btnNote.setVisibility(View.VISIBLE);
            inputAssetConditionReturn.setVisibility(View.VISIBLE);
            inputNoteEmployee.setVisibility(View.VISIBLE);

        } else if (Util.compare(asset.getStatus(), 2)) {
            requestConfirmOnBack = false;
            textTnc.setVisibility(View.GONE);
            cbTncAsset.setVisibility(View.GONE);
            layoutAcceptance.setVisibility(View.VISIBLE);
            btnReturnAsset.setVisibility(View.GONE);
            btnConfirm.setVisibility(View.GONE);
            btnReject.setVisibility(View.GONE);
            btnNote.setVisibility(View.VISIBLE);
        } else if (Util.compare(asset.getStatus(), 3)) {
            requestConfirmOnBack = false;
            textTnc.setVisibility(View.GONE);
            cbTncAsset.setVisibility(View.GONE);
            layoutAcceptance.setVisibility(View.GONE);
            btnNote.setVisibility(View.GONE);
        }else {
            textTnc.setVisibility(View.VISIBLE);
            cbTncAsset.setVisibility(View.VISIBLE);
            layoutAcceptance.setVisibility(View.VISIBLE);
            inputPurchaseDate.setVisibility(View.VISIBLE);
            inputAssetOwnership.setVisibility(View.VISIBLE);
            inputHandoverDate.setVisibility(View.GONE);
            btnNote.setVisibility(View.VISIBLE);
            editNoteReceive.setEnabled(true);
            inputNoteReceive.setHint(Util.modifyTextWithRequiredSymbol((String) inputNoteReceive.getHint()));
            layoutFile.setVisibility(View.VISIBLE);
            inputNoteReceive.setVisibility(View.VISIBLE);
            layoutChooseFile.setVisibility(View.VISIBLE);

            Util.setMaxLengthEditText(editNoteReceive);
            Util.textWatcherEdittext(editNoteReceive);
            // Attached before the prefill further down in this method, so a note already present
            // in the latest tracking sets noteReceive at once. An empty field always disables
            // confirm. A non-empty one enables it only if the terms box is already checked.
            editNoteReceive.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    if (charSequence.toString().equals("")) {
                        noteReceive = null;
                        btnConfirm.setEnabled(false);
                        ViewCompat.setBackgroundTintList(btnConfirm, getResources().getColorStateList(R.color.colorGrey2));
                    } else {
                        noteReceive = charSequence.toString().trim();
                        if (tncChecked) {
                            btnConfirm.setEnabled(true);
                            ViewCompat.setBackgroundTintList(btnConfirm, getResources().getColorStateList(R.color.colorGreen));
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Repeats the enabling rule after the edit settles, so the confirm state
                    // matches the latest note and checkbox values.
                    if (tncChecked) {
                        if (noteReceive != null) {
                            btnConfirm.setEnabled(true);
                            ViewCompat.setBackgroundTintList(btnConfirm, getResources().getColorStateList(R.color.colorGreen));
                        }
                    }
                }
            });

            // Clears the picked attachment and deletes the local image file. See deleteFile.
            btnDeleteAttachment.setOnClickListener(v -> {
                deleteFile();
            });

            // Opens the locally picked image in the viewer, passing the File itself under
            // "imgUrlDetailFile". The listener set further down replaces this one when a server
            // attachment is shown.
            imgAttachment.setOnClickListener(v -> {
                if (asset.getAttachmentFile() != null && asset.getAttachmentType().equals("image")) {
                    Intent intentImage = new Intent(this, ImageDetailActivity.class);
                    intentImage.putExtra("imgUrlDetailFile", asset.getAttachmentFile());
                    startActivity(intentImage);
                }
            });

            // Opens the locally picked PDF through the URI that Util.getPdfUri builds for the
            // file.
            pdfAttachment.setOnClickListener(v -> {
                if (asset.getAttachmentFile() != null && asset.getAttachmentType().equals("pdf")) {
                    Uri path = Util.getPdfUri(this, asset.getAttachmentFile());
                    Util.openPdf(getApplicationContext(), path);
                }
            });

            // The camera choice goes through takePicture and the gallery choice through
            // pickGallery. Both return later through onActivityResult.
            pickImageView.setOnClickListener(v -> {
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle("Choose Photo / Image")
                        .setPositiveButton("Camera", (dialog1, which) -> {
                            takePicture();
                        })
                        .setNegativeButton("Gallery", (dialog1, which) -> {
                            pickGallery();
                        }).create();
                dialog.show();
            });

            pickPdfView.setOnClickListener(v -> {
                pickPdf();
            });
        }
        // These fields are filled for every status, after the status-specific setup above.
        editAssetNumber.setText(asset.getAssetNumber());
        editAssetName.setText(asset.getAssetName());
        editAssetType.setText(asset.getAssetType());
        editSerialNumber.setText(asset.getAssetSn());
        editRemark.setText(asset.getRemark());
        editNoteAdmin.setText(asset.getAdminNote());
        // The latest tracking's receive note is used when present, otherwise an empty string.
        editNoteReceive.setText((asset.getLatestTracking() != null && asset.getLatestTracking().getNoteReceive() != null) ? asset.getLatestTracking().getNoteReceive() : "");
        editAssetCondition.setText(asset.getAssetCondition());
        // Handover and submitted dates arrive with a time part, which the "d MMMM yyyy" output
        // drops.
        if (asset.getHandoverDate() != null) {
            String formatInput = "yyyy-MM-dd HH:mm:ss";
            String formatOutput = "d MMMM yyyy";
            String newHandover = Util.transformDate(asset.getHandoverDate(), formatInput, formatOutput);
            editHandoverDate.setText(newHandover);
        }
        // Both null and empty submitted dates hide the field rather than showing an empty one.
        if (asset.getSubmittedDate() != null && !asset.getSubmittedDate().equals("")) {
            inputSubmittedDate.setVisibility(View.VISIBLE);
            String formatInput = "yyyy-MM-dd HH:mm:ss";
            String formatOutput = "d MMMM yyyy";
            String newSubmitted = Util.transformDate(asset.getSubmittedDate(), formatInput, formatOutput);
            editSubmittedDate.setText(newSubmitted);
        } else {
            inputSubmittedDate.setVisibility(View.GONE);
        }

        if (asset.getLatestTracking() != null && asset.getLatestTracking().getNoteReceive() != null) {
            inputNoteReceive.setVisibility(View.VISIBLE);
        }
        // A receive attachment already stored on the server is shown read-only. The picker and
        // delete button are hidden. This applies only when the status is not 0.
        if (asset.getLatestTracking() != null && asset.getLatestTracking().getReceiveAttachment() != null && !asset.getStatus().equals(0)) {
            layoutFile.setVisibility(View.VISIBLE);
            layoutFile.setEnabled(true);
            layoutChooseFile.setVisibility(View.GONE);
            layoutAttachment.setVisibility(View.VISIBLE);
            btnDeleteAttachment.setVisibility(View.GONE);

            // Server images load from the base URL plus "/storage/file-asset-attachment/" plus the
            // stored name, with a placeholder on error. The callback records the outcome that
            // gates the viewer below.
            if (Util.isImage(asset.getLatestTracking().getReceiveAttachment())) {
                imgAttachment.setVisibility(View.VISIBLE);
                pdfAttachment.setVisibility(View.GONE);
                Config.getBaseUrl();
                Picasso.get().load(Config.getBaseUrl() + "/storage/file-asset-attachment/" + asset.getLatestTracking().getReceiveAttachment())
                        .error(R.drawable.ic_no_image)
                        .into(imgAttachment, new com.squareup.picasso.Callback() {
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
                    if (isSuccessLoadImg) {
                        if (asset.getLatestTracking().getReceiveAttachment() != null && Util.isImage(asset.getLatestTracking().getReceiveAttachment())) {
                            Intent intentImage = new Intent(this, ImageDetailActivity.class);
                            intentImage.putExtra("imgUrlDetail", Config.getBaseUrl() + "/storage/file-asset-attachment/" + asset.getLatestTracking().getReceiveAttachment());
                            startActivity(intentImage);
                        }
                    }
                });
            } else if (Util.isPdf(asset.getLatestTracking().getReceiveAttachment())) {
                imgAttachment.setVisibility(View.GONE);
                pdfAttachment.setVisibility(View.VISIBLE);
                String[] filePath = asset.getLatestTracking().getReceiveAttachment().split("/");
                pdfAttachment.setText(filePath[filePath.length - 1]);
                pdfAttachment.setOnClickListener(v -> {
                    if (asset.getLatestTracking().getReceiveAttachment() != null && Util.isPdf(asset.getLatestTracking().getReceiveAttachment())) {
                        Uri path = Uri.parse(Config.getBaseUrl() + "/storage/file-asset-attachment/" + asset.getLatestTracking().getReceiveAttachment());
                        Util.openPdf(getApplicationContext(), path);
                    }
                });
            }
        }
    }



    /**
     * Starts the gallery picker only when checkPermission reports true. Otherwise nothing starts,
     * and the user taps again after granting.
     */
    @SuppressLint("IntentReset")
    private void pickGallery() {
        boolean ready = checkPermission();
        if (ready) {
            Util.pickGallery(this, REQUEST_GALLERY_PHOTO);
        }
    }


    /**
     * From API 33 on, the permission check is skipped and the system content picker is used
     * directly, filtered to PDF through a chooser.
     */
    private void pickPdf() {
        boolean ready = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || checkPermission();
        if (ready) {
            Intent intent = new Intent();
            intent.setType("application/pdf");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select PDF"), REQUEST_PDF);
        }
    }

    /**
     * The camera writes straight into a new file through EXTRA_OUTPUT, using a FileProvider URI
     * whose authority is the package name. That authority must match the provider's declared
     * authority, or getUriForFile throws. Any exception is only printed, and no camera is started.
     * photoFile is reset first so that a failed creation leaves no stale path.
     */
    private void takePicture() {
        boolean ready = checkPermission();
        if (ready) {
            Toast.makeText(this, "Please take a photo!", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Log.d("Image : ", "Taking picture..");
            if (intent.resolveActivity(getPackageManager()) != null) {
                photoFile = null;
                try {
                    photoFile = Util.createImageFile(this);
                    Uri imageUri = FileProvider.getUriForFile(this, getPackageName(), new File(photoFile));
                    Log.d("Image Filename : ", photoFile);
                    if (photoFile != null) {
                        intent.putExtra("android.intent.extras.CAMERA_FACING", android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(intent, REQUEST_CAMERA);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                Log.e("Image taken: ", "error");
            }
        }
    }

    /**
     * Only image attachments are removed from disk, since those are compressed copies made by this
     * screen. A PDF reference is just cleared. A null asset makes this a no-op. It is called
     * before each new file, from the delete button, and on destroy.
     */
    private void deleteFile() {
        if (asset != null) {
            if (asset.getAttachmentFile() != null && asset.getAttachmentFile().exists() && asset.getAttachmentType().equals("image")) {
                asset.getAttachmentFile().delete();
            }
            asset.setAttachmentType(null);
            asset.setAttachmentFile(null);
            setAttachmentView();
        }
    }

    /**
     * Shows the attachment only when the file still exists on disk. Otherwise the picker returns
     * and the image view is cleared with resource 0, so an old bitmap does not linger.
     */
    private void setAttachmentView() {
        if (asset.getAttachmentFile() != null && asset.getAttachmentFile().exists()) {
            layoutChooseFile.setVisibility(View.GONE);
            layoutAttachment.setVisibility(View.VISIBLE);
            if (asset.getAttachmentType().equals("image")) {
                imgAttachment.setVisibility(View.VISIBLE);
                pdfAttachment.setVisibility(View.GONE);
                Picasso.get().load(asset.getAttachmentFile()).into(imgAttachment);
            } else if (asset.getAttachmentType().equals("pdf")) {
                imgAttachment.setVisibility(View.GONE);
                pdfAttachment.setVisibility(View.VISIBLE);
                pdfAttachment.setText(asset.getAttachmentFile().getName());
            }

        } else {
            layoutChooseFile.setVisibility(View.VISIBLE);
            layoutAttachment.setVisibility(View.GONE);
            imgAttachment.setImageResource(0);
            imgAttachment.setVisibility(View.GONE);
            pdfAttachment.setVisibility(View.GONE);
        }
        checkForm();
    }

    /**
     * Calls deleteFile first so the previous image copy is removed before the new file takes its
     * place. Nothing happens when no asset is loaded.
     */
    public void setFile(File file, String type) {
        if (asset != null) {
            deleteFile();
            asset.setAttachmentFile(file);
            asset.setAttachmentType(type);
            setAttachmentView();
        }
    }


    /**
     * Only request code 45 is handled, and only the first grant result is checked. On denial
     * PermissionUtils records the status of the camera, write and read storage permissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (45 == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("TAG", "Permission granted successfully");
                Toast.makeText(this, "Permission granted successfully", Toast.LENGTH_LONG).show();
            } else {
                PermissionUtils.setShouldShowStatus(this, Manifest.permission.CAMERA);
                PermissionUtils.setShouldShowStatus(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                PermissionUtils.setShouldShowStatus(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
    }

    /**
     * Goes straight to the default back handling.
     */
    @Override
    public void back(View view) {
        super.onBackPressed();
    }

    /**
     * btn_confirm is enabled only by the note watcher and the checkbox listener. The request sends
     * noteReceive along with the asset, which carries any picked attachment.
     */
    @OnClick(R.id.btn_confirm)
    public void confirmAsset() {
        DialogAlertImpl dialog = new DialogAlertImpl(this, new DialogAlertImpl.ActionDialogListener() {
            @Override
            public void onClickPositive() {
                facilityViewModel.confirmAsset(token, assetId, noteReceive, asset);
            }

            @Override
            public void onClickNegative() {

            }
        });
        dialog.showMaterialDialog("Are you sure to accept asset?", "YES", "NO");
    }

    /**
     * Rejection sends only the asset id, with no note or attachment.
     */
    @OnClick(R.id.btn_reject)
    public void rejectAsset() {
        DialogAlertImpl dialog = new DialogAlertImpl(this, new DialogAlertImpl.ActionDialogListener() {
            @Override
            public void onClickPositive() {
                facilityViewModel.rejectAsset(token, assetId);
            }

            @Override
            public void onClickNegative() {

            }
        });
        dialog.showMaterialDialog("Are you sure to reject asset?", "YES", "NO");
    }

    /**
     * The popup gets the current asset and this activity as listener. A submitted note comes back
     * through onApprove.
     */
    @OnClick(R.id.btn_note)
    public void noteAsset() {
        popupDialog = new PopupDialogImpl(this, asset, this);
        popupDialog.showPopup();
    }

    /**
     * The null check covers getText returning null. The request sends the trimmed note and the
     * chosen condition, which checkForm already required before enabling the button.
     */
    @OnClick(R.id.btn_return_asset)
    public void returnAsset() {
        DialogAlertImpl dialog = new DialogAlertImpl(this, new DialogAlertImpl.ActionDialogListener() {
            @Override
            public void onClickPositive() {
                if (editNoteEmployee.getText() == null) {
                    return;
                }
                facilityViewModel.returnAsset(token, assetId, note, condition);
            }

            @Override
            public void onClickNegative() {

            }
        });
        dialog.showMaterialDialog("Are you sure to submit return asset?", "YES", "NO");
    }

    /**
     * Null terms become an empty string so that the popup always receives a non-null text.
     */
    @OnClick(R.id.text_tnc)
    public void tnc() {
        if (tnc == null) {
            tnc = "";
        }
        PopupTncImpl popupTnc = new PopupTncImpl(this, tnc, new PopupTncImpl.PopupListener() {
            @Override
            public void onClose() {

            }

            @Override
            public void onFailure() {

            }
        });
        popupTnc.showPopup();
    }

    /**
     * Cancelled or failed results are ignored entirely. The camera branch compresses the captured
     * file, attaches the compressed copy, then deletes the full-size original. It depends on
     * photoFile having survived any recreation.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                imgFile = new File(photoFile);
                File imgResult = Util.compressImage(this, imgFile, Util.COMPRESS_TYPE_LOW);
                setFile(imgResult, "image");
                imgFile.delete();
            }
            if (requestCode == REQUEST_GALLERY_PHOTO) {
                if (data == null) {
                    return;
                }
                // From API 31 on, the gallery URI is copied into internal storage under
                // "image_file". Older versions resolve a direct path through PathUtils.getPath. A
                // null path or a missing file both end in the access toast.
                Uri selectedImage = data.getData();
                String selectedImagePath;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    selectedImagePath = PathUtils.copyFileToInternalStorage(this, selectedImage, "image_file");
                } else {
                    selectedImagePath = PathUtils.getPath(this, selectedImage);
                }

                if (selectedImagePath != null) {
                    imgFile = new File(selectedImagePath);
                    if (imgFile.exists()) {
                        File imgTemp = Util.compressImage(this, imgFile, Util.COMPRESS_TYPE_LOW);
                        setFile(imgTemp, "image");
                        return;
                    }
                }
                Toast.makeText(this, "File couldn't be accessed, please try selecting in different directory!", Toast.LENGTH_SHORT).show();
            }

            if (requestCode == REQUEST_PDF) {
                if (data == null) {
                    return;
                }
                // The PDF path uses an API 30 threshold, one level below the gallery branch,
                // before copying into internal storage under "cv_file". Size and existence are
                // checked in setPdfFile.
                Uri selectedPdf = data.getData();
                String selectedPdfPath;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    selectedPdfPath = PathUtils.copyFileToInternalStorage(this, selectedPdf, "cv_file");
                } else {
                    selectedPdfPath = PathUtils.getPath(this, selectedPdf);
                }
                setPdfFile(selectedPdfPath);
            }
        }
    }

    /**
     * Sends the note for the asset the popup was opened with, using that asset's own id.
     */
    @Override
    public void onApprove(@NonNull String message, @NonNull Asset asset) {
        facilityViewModel.noteAsset(token, asset.getId(), message);
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onClose() {

    }

    /**
     * Toggles one shared WebView showing the tapped table's HTML. newInstance gives the library a
     * fresh span for each table. Each span keeps its own visibility flag even though they all
     * drive the same WebView.
     */
    class ClickableTableSpanImpl extends ClickableTableSpan {

        private boolean isWebViewVisible = false;

        @Override
        public ClickableTableSpan newInstance() {
            return new ClickableTableSpanImpl();
        }

        @Override
        public void onClick(View widget) {
            if (isWebViewVisible) {
                webSpecification.setVisibility(View.GONE);
                isWebViewVisible = false;
            } else {
                String table = getTableHtml();

                webSpecification.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                webSpecification.setScrollbarFadingEnabled(false);

                // Dark rendering is allowed only where the WebView feature is supported. A failure
                // is printed and the table still loads.
                if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                    try {
                        WebSettingsCompat.setAlgorithmicDarkeningAllowed(webSpecification.getSettings(), true);
                    } catch (Exception s) {
                        s.printStackTrace();
                    }
                }
                // loadDataWithBaseURL takes the table HTML as it is, so a '#' or '%' in the
                // content renders as written.
                webSpecification.loadDataWithBaseURL(null, table, "text/html", "UTF-8", null);
                webSpecification.setVisibility(View.VISIBLE);
                isWebViewVisible = true;
            }
        }
    }

    /**
     * Every destroy, including recreation on rotation, deletes a picked image copy and clears the
     * attachment fields.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        deleteFile();
    }
}
