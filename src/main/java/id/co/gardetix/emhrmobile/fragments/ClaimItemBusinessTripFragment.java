/*
 * Runs one claim tab of a business trip; subclasses supply the layout, item adapter, subtotals and
 * how they report to ClaimBusinessTripActivity. onCreateView binds the views and runs init, which
 * injects dependencies and sets up the list, note and subtotals for the mode in type (create,
 * detail or approval). init then installs the adapter and reports the form once. A file request
 * stores its row in currentPos, and onActivityResult later hands the chosen file to setAdapterFile
 * for that row. The callback must be set before the view is created, because init and the note
 * watcher call it without a null check.
 */
package id.co.gardetix.emhrmobile.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.business_trip.ClaimBusinessTripActivity;
import id.co.gardetix.emhrmobile.interfaces.BusinessTripFormCallback;
import id.co.gardetix.emhrmobile.models.Allowance;
import id.co.gardetix.emhrmobile.models.BusinessTrip;
import id.co.gardetix.emhrmobile.models.Daily;
import id.co.gardetix.emhrmobile.models.HistoryApprovalBusinessTrip;
import id.co.gardetix.emhrmobile.models.Others;
import id.co.gardetix.emhrmobile.utils.PathUtils;
import id.co.gardetix.emhrmobile.utils.PermissionUtils;
import id.co.gardetix.emhrmobile.utils.PopupHistoryAmountImpl;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shared part of the meal, daily and other claim tabs of ClaimBusinessTripActivity, shaped like
 * ClaimAccomodationBusinessTripFragment: bound views, note, subtotals and attachment picking.
 */
public abstract class ClaimItemBusinessTripFragment extends BaseFragment {
    /**
     * These request codes tell onActivityResult which picker returned.
     */
    private static final int REQUEST_GALLERY_PHOTO = 98;
    private static final int REQUEST_CAMERA = 99;
    private static final int REQUEST_PDF = 100;
    @BindView(R.id.btn_add_item)
    FloatingActionButton btnAddItem;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.edit_sub_total_claimed)
    TextView editSubTotalClaimed;
    @BindView(R.id.edit_sub_total_approved)
    TextView editSubTotalApproved;
    @BindView(R.id.viewSubTotalClaimed)
    LinearLayout viewSubTotalClaimed;
    @BindView(R.id.viewSubTotalApproved)
    LinearLayout viewsSubTotalApproved;
    @BindView(R.id.edit_noted_scroll)
    TextInputEditText editNoted;
    @BindView(R.id.textInput_note_approval)
    TextInputLayout viewNoteApproval;

    /**
     * businessTrip is null after the no-argument constructor; init then stops right after inject,
     * and the views keep their layout defaults.
     */
    BusinessTrip businessTrip;
    String type;
    BusinessTripFormCallback callback;
    boolean isSubmit;
    boolean isChange;
    /**
     * This is set by the first tap on the add button; until then a growing item count does not
     * scroll.
     */
    private boolean isAdd;
    /**
     * This is the last item count seen by onItemCountChanged, used to detect that a row was added.
     */
    private int count;
    int currentPos;
    private String photoFile;

    public ClaimItemBusinessTripFragment() {
    }

    ClaimItemBusinessTripFragment(BusinessTrip businessTrip, String type) {
        this.businessTrip = businessTrip;
        this.type = type;
    }

    abstract int layout();

    /** Key of this tab in the activity's onChangeTotalClaimed / onChangeTotalApproved. */
    abstract String totalKey();

    abstract Integer subTotalClaimed();

    abstract Integer subTotalApproved();

    /** Builds the adapter; claim is true in create mode. */
    abstract RecyclerView.Adapter<?> createAdapter(boolean claim);

    abstract boolean hasAdapter();

    abstract void addAdapterItem();

    abstract void deleteAdapterItem(int position);

    abstract void setAdapterFile(File file, String fileType);

    abstract void reportForm();

    abstract void setError(ClaimBusinessTripActivity activity, boolean hasError);

    void inject() {
    }

    /** The trip's list in detail/approval mode or for a claim already drafted (3, 4). */
    <T> List<T> items(List<T> tripItems, T blank) {
        // Example: with type create and status 2, the result is a new list holding only blank,
        // even if the trip has items. With status 3, or in any other mode, the trip's own list is
        // returned, so adapter edits change businessTrip directly.
        List<T> list = new ArrayList<>();
        Integer status = businessTrip.getStatusActualBill();
        if (tripItems != null && (!type.equalsIgnoreCase("create") || (status != null && (status == 3 || status == 4)))) {
            list = tripItems;
        }
        // An empty result gets one blank item. When that list is the trip's own list, the blank
        // item is added to the trip itself.
        if (list.size() == 0) list.add(blank);
        return list;
    }

    private void init() {
        // inject runs before the null check, so dependencies are set even when init stops early.
        inject();
        if (businessTrip == null)
            return;

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(32, 0));

        if (!type.equalsIgnoreCase("approval")) {
            viewNoteApproval.setVisibility(View.GONE);
        } else {
            // In approval mode the note field is shown, and its hint is marked by
            // Util.modifyTextWithRequiredSymbol.
            viewNoteApproval.setHint(Util.modifyTextWithRequiredSymbol((String) viewNoteApproval.getHint()));
            viewNoteApproval.setVisibility(View.VISIBLE);
        }
        if (!type.equalsIgnoreCase("create")) {
            btnAddItem.setVisibility(View.GONE);
        }

        viewSubTotalClaimed.setVisibility(View.VISIBLE);
        viewsSubTotalApproved.setVisibility(View.VISIBLE);
        // Both subtotals start from the trip model, with null shown as zero. Later they follow
        // onTotalAmountChanged and onTotalAmountChangedApproved.
        editSubTotalClaimed.setText(rupiah(subTotalClaimed()));
        editSubTotalApproved.setText(rupiah(subTotalApproved()));

        // A note stored in Hawk under note_claim is shown first; a matching history note below
        // replaces it.
        String noteTemp = Hawk.get("note_claim");
        if (!TextUtils.isEmpty(noteTemp))
            editNoted.setText(noteTemp);

        Integer myPosition = Hawk.get("position_id");
        // Each history entry whose structure id equals the stored position_id and has a claim note
        // is sent to the callback and the field, so with several matches the last one wins. A
        // missing position_id matches none.
        if (businessTrip.getHistoryApproval() != null) {
            for (HistoryApprovalBusinessTrip h : businessTrip.getHistoryApproval()) {
                if (myPosition != null && myPosition.equals(h.getStructureOrganizationCustomId()) && h.getNoteClaim() != null) {
                    callback.onChangeNote(h.getNoteClaim());
                    editNoted.setText(h.getNoteClaim());
                }
            }
        }

        Util.setMaxLengthEditText(editNoted);
        Util.textWatcherEdittext(editNoted);
        editNoted.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only exactly empty text becomes null. Spaces alone pass that check and are
                // trimmed, so "  " is reported as an empty string.
                callback.onChangeNote(s.toString().equals("") ? null : s.toString().trim());
            }
        });

        // createAdapter gets true only in create mode. checkForm then sends the initial form state
        // if a callback is set.
        recyclerView.setAdapter(createAdapter(type.equalsIgnoreCase("create")));
        checkForm();
    }

    private String rupiah(Integer amount) {
        // Amounts are formatted in the currency style of the in-ID locale, and a null amount is
        // formatted as 0.
        return NumberFormat.getCurrencyInstance(new Locale("in", "ID")).format(amount == null ? 0 : amount);
    }

    void checkForm() {
        // Reporting waits until both the callback and the adapter exist, so calls before
        // setCallback or before init do nothing.
        if (callback == null || !hasAdapter())
            return;
        reportForm();
    }

    @OnClick(R.id.btn_add_item)
    public void addItem() {
        // isAdd is set even when no adapter exists yet, so a later count increase still scrolls.
        isAdd = true;
        if (hasAdapter())
            addAdapterItem();
        checkForm();
    }

    public void setCallback(BusinessTripFormCallback callback) {
        this.callback = callback;
    }

    void showHistory(Allowance allowance, Daily daily, Others others) {
        // Every popup event is ignored here; the popup only displays.
        new PopupHistoryAmountImpl(getActivity(), null, allowance, daily, others, new PopupHistoryAmountImpl.PopupListener() {
            @Override
            public void onClose() {
            }

            @Override
            public void onSubmit(@NonNull String message) {
            }

            @Override
            public void onFailure() {
            }
        }).showPopup();
    }

    void confirmDelete(int position) {
        // The title counts from one, so position 0 asks about item 1. Deletion happens only on
        // Yes.
        new AlertDialog.Builder(getActivity())
                .setTitle("Are you sure want to delete item " + (position + 1) + "?")
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Yes", (dialog, which) -> deleteAdapterItem(position))
                .create().show();
    }

    public void onItemCountChanged(int itemCount) {
        // The add button is disabled at exactly 15 rows and enabled at any other count.
        btnAddItem.setEnabled(itemCount != 15);
        // Auto-scroll needs type to be exactly "create" (case-sensitive), an earlier add tap and a
        // count above the previous one. So 2 to 3 scrolls, and 3 to 2 does not.
        if (type.equals("create") && isAdd && itemCount > count) {
            // The 50 ms delay lets the current call return before recyclerView.getBottom() is read
            // for the scroll.
            new Handler().postDelayed(() -> scrollView.smoothScrollTo(0, recyclerView.getBottom()), 50);
        }
        count = itemCount;
    }

    public void onChangeForm(boolean isChange) {
        this.isChange = isChange;
    }

    public void onSubmitStatusChange(boolean isSubmit) {
        // Unlike onChangeForm, a submit change reports the form at once.
        this.isSubmit = isSubmit;
        checkForm();
    }

    public void notifyActivityOfStatusChange(boolean hasError) {
        ClaimBusinessTripActivity activity = (ClaimBusinessTripActivity) getActivity();
        if (activity == null)
            return;
        setError(activity, hasError);
        // The subclass sets its tab's error flag first, so the activity's button state already
        // includes it.
        activity.changeButtonApprovalStatus();
    }

    public void onTotalAmountChanged(int totalAmount) {
        // The claimed total always reaches the callback under this tab's key; the on-screen
        // subtotal follows it only in create mode.
        callback.onChangeTotalClaimed(totalKey(), totalAmount);
        if (type.equalsIgnoreCase("create"))
            editSubTotalClaimed.setText(rupiah(totalAmount));
    }

    public void onTotalAmountChangedApproved(int totalAmount) {
        callback.onChangeTotalApproved(totalKey(), totalAmount);
        // The approved subtotal is redrawn in create and approval modes, never in detail.
        if (type.equalsIgnoreCase("create") || type.equalsIgnoreCase("approval"))
            editSubTotalApproved.setText(rupiah(totalAmount));
    }

    public void onRequestCamera(int position) {
        // The row is stored before the permission check, so a denied request still moves
        // currentPos.
        currentPos = position;
        if (!checkPermission())
            return;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(requireActivity().getPackageManager()) == null)
            return;
        try {
            photoFile = Util.createImageFile(getActivity());
            // FileProvider uses the package name as authority. Any failure creating the file or
            // URI is caught and printed, and no camera starts.
            Uri photoUri = FileProvider.getUriForFile(requireActivity(), requireActivity().getPackageName(), new File(photoFile));
            intent.putExtra("android.intent.extras.CAMERA_FACING", 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onRequestGallery(int position) {
        currentPos = position;
        if (!checkPermission())
            return;
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_GALLERY_PHOTO);
    }

    public void onRequestPdf(int position) {
        currentPos = position;
        // From API 33 a PDF pick skips the permission check; image picks always need it.
        if (Build.VERSION.SDK_INT < 33 && !checkPermission())
            return;
        Intent intent = new Intent();
        intent.setType("application/pdf");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select PDF"), REQUEST_PDF);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one that arrives when no adapter exists, is dropped.
        if (resultCode != Activity.RESULT_OK || !hasAdapter())
            return;

        // The camera result is handled before the data null check because the photo was written to
        // photoFile through EXTRA_OUTPUT. The compressed copy goes to the row, and the original is
        // deleted.
        if (requestCode == REQUEST_CAMERA) {
            File imgFile = new File(photoFile);
            setAdapterFile(Util.compressImage(getActivity(), imgFile, Util.COMPRESS_TYPE_LOW), "image");
            imgFile.delete();
            return;
        }
        if (data == null)
            return;
        boolean isPdf = requestCode == REQUEST_PDF;
        // PDFs are copied into internal storage from API 30, and images from API 31; older
        // versions resolve a path from the URI. For example, on API 30 a PDF is copied but an
        // image is resolved.
        String path = Build.VERSION.SDK_INT >= (isPdf ? Build.VERSION_CODES.R : Build.VERSION_CODES.S)
                ? PathUtils.copyFileToInternalStorage(requireActivity(), data.getData(), isPdf ? "cv_file" : "image_file")
                : PathUtils.getPath(requireActivity(), data.getData());
        File file = TextUtils.isEmpty(path) ? null : new File(path);
        if (file == null || !file.exists()) {
            Toast.makeText(getActivity(), "File couldn't be accessed, please try selecting in different directory!", Toast.LENGTH_SHORT).show();
        } else if (!isPdf) {
            setAdapterFile(Util.compressImage(getActivity(), file, Util.COMPRESS_TYPE_LOW), "image");
        } else if (file.length() > (1 << 20)) {
            // 1 << 20 is 1,048,576 bytes, so a PDF even one byte larger gets this toast. Images
            // are never size-checked; they are compressed instead.
            Toast.makeText(getActivity(), "The file size should not be more than 1MB!", Toast.LENGTH_SHORT).show();
        } else {
            setAdapterFile(file, "pdf");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 45 is handled, and only while the fragment is attached.
        if (45 != requestCode || getActivity() == null)
            return;
        // Only the first grant result is checked. A denial records status for all three
        // permissions alike.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getActivity(), "Permission granted successfully", Toast.LENGTH_LONG).show();
        } else {
            PermissionUtils.setShouldShowStatus(getActivity(), Manifest.permission.CAMERA);
            PermissionUtils.setShouldShowStatus(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            PermissionUtils.setShouldShowStatus(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layout(), container, false);
        // Retaining keeps businessTrip, type and callback across configuration changes, which the
        // no-argument constructor would lose.
        setRetainInstance(true);
        ButterKnife.bind(this, view);
        // init has to follow binding because it uses the bound views.
        init();
        return view;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Each change of menu visibility re-reads the shared note_claim draft into the note.
        // editNoted is null until the view is bound, hence the check.
        String noteTemp = Hawk.get("note_claim");
        if (editNoted != null && !TextUtils.isEmpty(noteTemp))
            editNoted.setText(noteTemp);
    }
}
