/*
 * Shows and edits the accommodation rows of a business trip claim in one of three modes held in
 * type: create, detail or approval. onCreateView binds the views and runs init. init registers the
 * LiveData observers, asks the view model for claim parameters, and fills in the subtotals and the
 * note. The parameters observer then builds the row adapter. The adapter calls back through the
 * OnItemClickListener methods, which start a camera, gallery or PDF pick for the row stored in
 * currentPos and pass totals, form status and note changes on to the BusinessTripFormCallback;
 * onActivityResult hands the picked file back to that row.
 */
package id.co.gardetix.emhrmobile.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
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
import android.util.Log;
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
import androidx.lifecycle.ViewModelProvider;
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
import id.co.gardetix.emhrmobile.adapters.ClaimAccomodationAdapter;
import id.co.gardetix.emhrmobile.interfaces.BusinessTripFormCallback;
import id.co.gardetix.emhrmobile.models.Accomodations;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.BusinessTrip;
import id.co.gardetix.emhrmobile.models.BusinessTripClaimParamResponse;
import id.co.gardetix.emhrmobile.models.HistoryApproval;
import id.co.gardetix.emhrmobile.models.HistoryApprovalBusinessTrip;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.PathUtils;
import id.co.gardetix.emhrmobile.utils.PermissionUtils;
import id.co.gardetix.emhrmobile.utils.PopupHistoryAmountImpl;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.BusinessTripViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class ClaimAccomodationBusinessTripFragment extends BaseFragment implements ClaimAccomodationAdapter.OnItemClickListener {
    /**
     * Request codes that onActivityResult uses to tell camera, gallery and PDF results apart, so
     * each must stay distinct.
     */
    private static final int REQUEST_GALLERY_PHOTO = 98;
    private static final int REQUEST_CAMERA = 99;
    private static final int REQUEST_PDF = 100;
    @Inject
    public Service service;
    @BindView(R.id.edit_sub_total_claimed)
    TextView editSubTotalClaimed;
    @BindView(R.id.edit_sub_total_approved)
    TextView editSubTotalApproved;
    @BindView(R.id.edit_noted_scroll)
    TextInputEditText editNoted;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Adapter row that the next camera, gallery or PDF result is attached to; the onRequest
     * callbacks set it just before the picker starts.
     */
    private int currentPos;
    /**
     * Shared by both loading observers: the isLoading observer reuses this dialog, while the
     * isLoadingTransfer observer puts a new dialog here each time.
     */
    ProgressDialog progressdialog;
    BusinessTripViewModel businessTripViewModel;
    /**
     * Replaced in init by the approval entry whose structure organization id matches the stored
     * position id; stays an empty instance when none matches.
     */
    HistoryApprovalBusinessTrip history = new HistoryApprovalBusinessTrip();
    ClaimAccomodationAdapter adapter;
    File imgFile;
    /**
     * Path of the file the camera writes to, kept from takePicture until the REQUEST_CAMERA
     * result.
     */
    String photoFile;
    /**
     * Item count from the previous onItemCountChanged call, used to detect that the list grew.
     */
    private int count = 0;
    /**
     * Set by the add button; until then onItemCountChanged never scrolls.
     */
    private boolean isAdd = false;
    /**
     * Mode string compared with create, detail and approval; several methods call equalsIgnoreCase
     * on it directly, so it has to come from the three-argument constructor.
     */
    private String type;
    private BusinessTrip businessTrip;
    List<Accomodations> items;
    /**
     * Last submit state from onSubmitStatusChange; checkForm reports it to the callback.
     */
    private boolean isSubmit;
    private BusinessTripFormCallback callback;
    @BindView(R.id.btn_add_item)
    FloatingActionButton btnAddItem;
    @BindView(R.id.viewNoteApproval)
    TextInputLayout viewNoteApproval;
    @BindView(R.id.viewSubTotalApproved)
    LinearLayout viewsSubTotalApproved;
    @BindView(R.id.viewSubTotalClaimed)
    LinearLayout viewSubTotalClaimed;

    /**
     * Whether the adapter reports the form as edited; sent with every form status.
     */
    private boolean isChange;
    /**
     * Runs from onCreateView after ButterKnife binding, since it reads and writes the bound views.
     * Observers are registered before the claim parameter request so that the response reaches
     * them.
     */
    private void init() {
        getDeps().inject(this);
        businessTripViewModel = new ViewModelProvider(this,
                new ViewModelFactory(requireActivity().getApplication(), service)).get(BusinessTripViewModel.class);

        observableChanges();

        // The no-argument constructor leaves businessTrip null; the fragment then keeps its
        // observers but shows no data.
        if (businessTrip == null)
            return;

        businessTripViewModel.getBusinessTripClaimParams(token, businessTrip.getId());

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(32, 0));

        // Net effect: the approval note field shows only in approval mode, where its hint gets the
        // required marker.
        if(type.equalsIgnoreCase("create")
                || !type.equalsIgnoreCase("approval")){
            viewNoteApproval.setVisibility(View.GONE);
        }else{
            viewNoteApproval.setHint(Util.modifyTextWithRequiredSymbol((String) viewNoteApproval.getHint()));
            viewNoteApproval.setVisibility(View.VISIBLE);
        }
        //Hitung Total Request Approval
        int totalClaimed = 0;
        int totalApproved = 0;

        items = businessTrip.getAccomodations();

        // A value that fails to parse ends that item's try block. If nominal is "abc", neither
        // amount of the item is counted; nominal "150000" with approved "x" adds 150000 to the
        // claimed total only. Null amounts are skipped.
        for (Accomodations item : items ) {
            try {
                if (item.getNominal() != null) {
                    int nominal = Integer.parseInt(item.getNominal());
                    totalClaimed += nominal;
                }
                if (item.getNominalApproved() != null) {
                    int nominalApprove = Integer.parseInt(item.getNominalApproved());
                    totalApproved += nominalApprove;
                }
            } catch (NumberFormatException ignored) { }
        }

        // Formats whole amounts as Indonesian rupiah currency text.
        Locale locale = new Locale("in", "ID");
        NumberFormat rupiahFormat = NumberFormat.getCurrencyInstance(locale);

        editSubTotalClaimed.setText(rupiahFormat.format(totalClaimed));

        // Detail mode shows the server value getSubTotal1Disetujui and leaves the field untouched
        // when it is null; the other modes show the summed approved amounts.
        if(type.equalsIgnoreCase("detail")){
            if(businessTrip.getSubTotal1Disetujui() != null){
                int subTotalApprovedLocal = businessTrip.getSubTotal1Disetujui();
                editSubTotalApproved.setText(rupiahFormat.format(subTotalApprovedLocal));
            }

        }else {
            editSubTotalApproved.setText(rupiahFormat.format(totalApproved));
        }

        // New rows can be added only in create mode.
        if(!type.equalsIgnoreCase("create")){
            btnAddItem.setVisibility(View.GONE);
        }

        // A note stored in Hawk under note_claim is shown first; a note from a matching approval
        // entry below overwrites it.
        String noteTemp = Hawk.get("note_claim");
        if (!TextUtils.isEmpty(noteTemp))
            editNoted.setText(noteTemp);

        List<HistoryApprovalBusinessTrip> history = businessTrip.getHistoryApproval();
        Integer myPosition = Hawk.get("position_id");

        // Every matching entry is applied in order, so the last one with a note wins; its note is
        // also pushed to the callback, which therefore must be set before the view is created.
        for (HistoryApproval h : history) {

            if(h.getStructureOrganizationCustomId().equals(myPosition)){
                this.history = (HistoryApprovalBusinessTrip) h;

                if(this.history.getNoteClaim() != null){
                    callback.onChangeNote(this.history.getNoteClaim());
                    editNoted.setText(this.history.getNoteClaim());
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
                // An emptied field reports null; otherwise the trimmed text is sent, so a field
                // holding only spaces reports an empty string rather than null.
                if (s.toString().equals("")){
                    callback.onChangeNote(null);
                } else {
                    String note = s.toString().trim();
                    callback.onChangeNote(note);
                }
            }
        });

    }

    /**
     * Connects each view model stream to the dialog, the row adapter or the form callback.
     */
    private void observableChanges() {
        // Observers are bound to the fragment view's lifecycle, so they are removed with the
        // view. The single dialog is reused across loading cycles.
        businessTripViewModel.isLoading.observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean) {
                if (progressdialog == null) {
                    progressdialog = new ProgressDialog(getActivity());
                }

                progressdialog.setMessage("Loading");
                progressdialog.show();
            } else {
                if (progressdialog != null && progressdialog.isShowing())
                    progressdialog.dismiss();
            }
        });

        // Each emission rebuilds the adapter from scratch, pairing the rows with the response
        // data.
        businessTripViewModel.businessTripClaimParams.observe(getViewLifecycleOwner(), response -> {
            int flag = ClaimAccomodationAdapter.TYPE_CLAIM;
            List<Accomodations> list = new ArrayList<>();

            viewSubTotalClaimed.setVisibility(View.VISIBLE);
            viewsSubTotalApproved.setVisibility(View.VISIBLE);

            //Check is Create
            if(type != null && type.equalsIgnoreCase("create")){

                //Check actual bill status
                if(businessTrip.getStatusActualBill() != null
                        && businessTrip.getStatusActualBill() == 4){
                    // Statuses 4 and 3 both reuse the trip's saved rows; when that list is empty,
                    // one blank row is added to the trip's own list object.
                    flag = ClaimAccomodationAdapter.TYPE_CLAIM;

                    list = businessTrip.getAccomodations() ;

                    if(list.size() == 0){
                        list.add(new Accomodations());
                    }

                }else if(businessTrip.getStatusActualBill() != null
                        && businessTrip.getStatusActualBill() == 3){
                    flag = ClaimAccomodationAdapter.TYPE_CLAIM;

                    list = businessTrip.getAccomodations() ;

                    if(list.size() == 0){
                        list.add(new Accomodations());
                    }

                }else {
                    // Any other status starts the claim from a single blank row and ignores the
                    // saved rows.
                    flag = ClaimAccomodationAdapter.TYPE_CLAIM;
                    list.add(new Accomodations());
                }

            } //Detail or approval
            else {
                // Detail and approval use the TYPE_DETAIL_CETAIL flag with the saved rows, adding
                // one blank row when there are none.
                flag = ClaimAccomodationAdapter.TYPE_DETAIL_CETAIL;

                list = businessTrip.getAccomodations() ;

                if(list.size() == 0){
                    list.add(new Accomodations());
                }

            }

            adapter = new ClaimAccomodationAdapter(getActivity(), this.businessTrip, list,
                    response.getData(), flag, type, this);

            recyclerView.setAdapter(adapter);

            // In approval mode the form status is reported as soon as the rows exist.
            if (type != null && type.equalsIgnoreCase("approval"))
                checkForm();
        });

        // Errors reach the callback with code 0; successful responses, handled below, arrive with
        // code 1.
        businessTripViewModel.errorMessage
                .observe(getViewLifecycleOwner(), baseResponse -> callback.onResponseApprove(0, baseResponse.getMessage()));

        businessTripViewModel.isLoadingTransfer.observe(getViewLifecycleOwner(), aBoolean -> {
            if(aBoolean) {
                progressdialog = new ProgressDialog(getActivity());
                progressdialog.setMessage("Loading");
                progressdialog.show();
            }
            else {
                // A false value that arrives before any dialog exists is ignored.
                if (progressdialog == null)
                    return;
                progressdialog.dismiss();
            }
        });

        businessTripViewModel.businessTripBaseResponse.observe(getViewLifecycleOwner(),
                baseResponse -> callback.onResponseApprove(1, baseResponse.getMessage()));


    }

    /**
     * Leaves businessTrip and type null, so init stops after registering the observers.
     */
    public ClaimAccomodationBusinessTripFragment(){

    }

    /**
     * Stores the trip, mode and rows; init later replaces items with the trip's own accommodation
     * list.
     */
    public ClaimAccomodationBusinessTripFragment(BusinessTrip businessTrip, String type, List<Accomodations> items) {
        this.businessTrip = businessTrip;
        this.type = type;
        this.items = items;
    }

    /**
     * Sends nothing while the callback is unset. When not submitting, approval mode sends null
     * rows and the other modes send the adapter rows; on submit, the adapter rows are sent with
     * true. Any branch that needs the adapter sends nothing until the parameters observer has
     * built it.
     */
    private void checkForm() {

        if (callback == null)
            return;
        if (!isSubmit){
            if (type.equalsIgnoreCase("approval"))
                callback.onFormStatusChangedClaim(null, false, isChange);
            else{
                if (adapter == null)
                    return;
                callback.onFormStatusChangedClaim(adapter.getItems(), false, isChange);
            }
        }else{
            if (adapter == null)
                return;
            callback.onFormStatusChangedClaim(adapter.getItems(), isSubmit, isChange);
        }
    }

    /**
     * Adds a row when the adapter exists and reports the new form state; the scroll to the new row
     * happens in onItemCountChanged.
     */
    @OnClick(R.id.btn_add_item)
    public void addItem() {
        isAdd = true;

        if (adapter != null)
            adapter.addItem();

        checkForm();
    }

    /**
     * On API 31 and above the image is chosen through an ACTION_GET_CONTENT chooser; older
     * versions pick from MediaStore. Nothing starts when checkPermission returns false.
     */
    @SuppressLint("IntentReset")
    private void pickGallery() {
        if (!checkPermission())
            return;

        Intent intent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Intent intentVersionS = new Intent();
            intentVersionS.setType("image/*");
            intentVersionS.setAction(Intent.ACTION_GET_CONTENT);

            intent = Intent.createChooser(intentVersionS, "Select Picture");

        }
        else{
            intent=new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        startActivityForResult(intent, REQUEST_GALLERY_PHOTO);
    }

    /**
     * The permission check is skipped from API 33 on; below that, a false checkPermission cancels
     * the pick.
     */
    private void pickPdf() {

        if (Build.VERSION.SDK_INT < 33 && !checkPermission())
            return;

        Intent intent = new Intent();
        intent.setType("application/pdf");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select PDF"), REQUEST_PDF);
    }

    /**
     * Accepts the file only when the path is non-empty, the file exists and its size is at most 1
     * << 20 = 1,048,576 bytes. A 1,048,577-byte file is refused with its own message and the row
     * keeps its old file. The other failures show the access error. The path is shown in a toast
     * first.
     */
    private void setPdfFile(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            Toast.makeText(getActivity(), filePath, Toast.LENGTH_SHORT).show();

            File tempPdf = new File(filePath);
            if (tempPdf.exists()) {
                // 1 Mb
                if (tempPdf.length() > (1 << 20)) {
                    Toast.makeText(getActivity(), "The file size should not be more than 1MB!", Toast.LENGTH_SHORT).show();
                    return;
                }

                adapter.setFile(currentPos, tempPdf, "pdf");
                return;
            }
        }

        Toast.makeText(getActivity(), "File couldn't be accessed, please try selecting in different directory!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Creates the output file first and passes its FileProvider URI, with the package name as
     * authority, so the camera writes the image there; the path stays in photoFile for
     * onActivityResult. Any exception while creating the file or URI is only printed, and no
     * camera starts.
     */
    private void takePicture() {
        if (!checkPermission())
            return;

        Toast.makeText(getActivity(), "Please take a photo!", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Log.d("Image : ", "Taking picture..");

        // The camera intent starts only when some app can handle it.
        if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
            photoFile = null;
            try {
                photoFile = Util.createImageFile(getActivity());
                Uri photoUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName(), new File(photoFile));
                Log.d("Image Filename : ", photoFile);

                if (photoFile != null) {
                    intent.putExtra("android.intent.extras.CAMERA_FACING", 0);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(intent, REQUEST_CAMERA);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.e("Image taken: ", "error");
        }
    }

    @Override
    public void notifyActivityOfStatusChange(boolean hasError) {
        // The cast expects a ClaimBusinessTripActivity host. Nothing happens while the fragment is
        // detached.
        ClaimBusinessTripActivity activity = (ClaimBusinessTripActivity) getActivity();
        if (activity == null)
            return;

        activity.setErrorAccomodation(hasError);
        activity.changeButtonApprovalStatus();
    }

    @Override
    public void onRequestCamera(int currentPos) {
        // Each request stores the row first, so the later result goes to the row that asked.
        this.currentPos = currentPos;
        takePicture();
    }

    @Override
    public void onRequestGallery(int currentPos) {
        this.currentPos = currentPos;
        pickGallery();
    }

    @Override
    public void onRequestPdf(int currentPos) {
        this.currentPos = currentPos;
        pickPdf();
    }

    @Override
    public void onChangeForm(boolean isChange) {
        this.isChange = isChange;
    }

    @Override
    public void onClickDelete(Accomodations accomodations, int position) {
        // Shows the position one-based, so row 0 appears as item 1; the row is removed only after
        // Yes.
        new AlertDialog.Builder(getActivity())
                .setTitle("Are you sure want to delete item " + (position + 1) + "?")
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Yes", (dialog, which) -> adapter.deleteItem(position))
                .create().show();
    }

    @Override
    public void onClickHistory(Accomodations accomodations) {
        // Shows the amount history of one row; the popup's listener does nothing on submit, close
        // or failure.
        PopupHistoryAmountImpl popup = new PopupHistoryAmountImpl(getActivity(), accomodations, null, null, null, new PopupHistoryAmountImpl.PopupListener() {
            @Override
            public void onSubmit(@NonNull String key) {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onFailure() {
            }
        });

        popup.showPopup();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_claim_accomodation, container, false);
        // Keeps this instance, with the trip and mode given to the constructor, across
        // configuration changes.
        setRetainInstance(true);

        // Views must be bound before init uses them.
        ButterKnife.bind(this, view);
        init();

        return view;
    }

    @Override
    public void onItemCountChanged(int itemCount) {
        // The add button is disabled at exactly 15 rows. In create mode after an add, growth such
        // as 3 to 4 rows scrolls to the list bottom after 50 ms; count then keeps the new size for
        // the next comparison.
        btnAddItem.setEnabled(itemCount != 15);

        if (type.equals("create") && isAdd && itemCount > count) {
            new Handler().postDelayed(() -> scrollView.smoothScrollTo(0, recyclerView.getBottom()), 50);
        }

        count = itemCount;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks are ignored. Each result goes to the row in currentPos.
        if (resultCode != Activity.RESULT_OK)
            return;

        // The camera image is compressed, the compressed copy is attached and the full-size
        // original is deleted.
        if (requestCode == REQUEST_CAMERA) {
            imgFile = new File(photoFile);
            File file = Util.compressImage(getActivity(), imgFile, Util.COMPRESS_TYPE_LOW);
            adapter.setFile(currentPos, file, "image");
            imgFile.delete();
        }

        if (requestCode == REQUEST_GALLERY_PHOTO && data != null) {
            Uri uri = data.getData();
            String path;
            // From API 31 the picked content is copied into app storage to get a readable path;
            // older versions resolve the URI to a path directly. The assignment inside the check
            // also sets imgFile for the compression step.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // 31 , 30 kebawah
                path = id.co.gardetix.emhrmobile.utils.PathUtils.copyFileToInternalStorage(requireActivity(),uri, "image_file");
            } else {
                path = PathUtils.getPath(requireActivity(), uri);
            }

            if (TextUtils.isEmpty(path) || !(imgFile = new File(path)).exists()) {
                Toast.makeText(getActivity(), "File couldn't be accessed, please try selecting in different directory!", Toast.LENGTH_SHORT).show();
                return;
            }

            File file = Util.compressImage(getActivity(), imgFile, Util.COMPRESS_TYPE_LOW);
            adapter.setFile(currentPos, file, "image");
        }

        if (requestCode == REQUEST_PDF && data != null) {
            Uri uri = data.getData();
            String path;
            // PDFs are copied from API 30 on, one level lower than images.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                path = id.co.gardetix.emhrmobile.utils.PathUtils.copyFileToInternalStorage(requireActivity(), uri, "cv_file");
            } else {
                path = PathUtils.getPath(getActivity(), uri);
            }
            setPdfFile(path);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 45 is handled. On denial, the status of the camera and both storage
        // permissions is recorded through PermissionUtils.
        if (45 != requestCode) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.i("TAG", "Permission granted successfully");
            Toast.makeText(getActivity(), "Permission granted successfully", Toast.LENGTH_LONG).show();

        } else {

            if (getActivity() == null)
                return;

            PermissionUtils.setShouldShowStatus(getActivity(), Manifest.permission.CAMERA);
            PermissionUtils.setShouldShowStatus(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            PermissionUtils.setShouldShowStatus(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);

        }
    }

    @Override
    public void onSubmitStatusChange(boolean isSubmit) {
        // Stored before checkForm so that the report carries the new state.
        this.isSubmit = isSubmit;

        checkForm();

        if(isSubmit)
            System.out.println("==TRUE");
        else
            System.out.println("==False");
    }

    @Override
    public void onTotalAmountChanged(int totalAmount) {
        Locale locale = new Locale("in", "ID");
        NumberFormat rupiahFormat = NumberFormat.getCurrencyInstance(locale);

        // The total always goes to the callback under the key accomodation; the label follows it
        // only in create mode, and otherwise keeps the sum from init.
        callback.onChangeTotalClaimed("accomodation", totalAmount);

        if(type.equalsIgnoreCase("create")){
            editSubTotalClaimed.setText(rupiahFormat.format(totalAmount));
        }
    }

    @Override
    public void onTotalAmountChangedApproved(int totalAmount) {
        Locale locale = new Locale("in", "ID");
        NumberFormat rupiahFormat = NumberFormat.getCurrencyInstance(locale);

        // As for the claimed total, but the label follows in create and approval modes; detail
        // mode keeps the server subtotal.
        callback.onChangeTotalApproved("accomodation", totalAmount);

        if(type.equalsIgnoreCase("create")
                || type.equalsIgnoreCase("approval")) {
            editSubTotalApproved.setText(rupiahFormat.format(totalAmount));
        }
    }

    /**
     * Must be set before the view is created, since init and the note watcher call it with no null
     * check.
     */
    public void setCallback(BusinessTripFormCallback callback) {
        this.callback = callback;
    }

    /**
     * Called when the page becomes visible or hidden, so a note stored elsewhere refreshes the
     * field. It does nothing to the field before the view is bound.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);

        String noteTemp = Hawk.get("note_claim");

        if (!TextUtils.isEmpty(noteTemp) && editNoted != null)
            editNoted.setText(noteTemp);
    }
}
