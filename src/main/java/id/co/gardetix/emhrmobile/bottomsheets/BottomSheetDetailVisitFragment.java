/*
 * Shows one visit read-only in a full-height bottom sheet. setVisit stores the visit and form type
 * before the sheet is shown. onCreateView binds the views and calls init, which fills the fields,
 * the photo strip and the map, and appends a block for each option post. The edit button opens the
 * edit sheet with this fragment as its callback; a success or failure there is passed on to
 * DetailVisitCallback and this sheet is then dismissed. The history button opens a sheet built
 * from listClean, a photo tap opens ImageDetailActivity, and lifecycle calls are forwarded to the
 * map view.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Picasso;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.ImageDetailActivity;
import id.co.gardetix.emhrmobile.adapters.VisitPicturesAdapter;
import id.co.gardetix.emhrmobile.models.HistoryEdit;
import id.co.gardetix.emhrmobile.models.Visit;
import id.co.gardetix.emhrmobile.models.VisitOptionPost;
import id.co.gardetix.emhrmobile.models.VisitPict;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.CustomMapView;
import id.co.gardetix.emhrmobile.utils.FullBottomSheetDialogFragment;
import id.co.gardetix.emhrmobile.utils.Util;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class BottomSheetDetailVisitFragment extends FullBottomSheetDialogFragment implements BottomSheetEditVisitFragment.EditVisitCallback, VisitPicturesAdapter.OnItemClickListener {
    @BindView(R.id.edit_time)TextInputEditText editTime;
    @BindView(R.id.edit_activity_name)
    TextInputEditText editActivity;
    @BindView(R.id.edit_branch)
    TextInputEditText editBranch;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.layout_name)View layoutName;
    @BindView(R.id.edit_place_name)EditText editPlaceName;
    @BindView(R.id.layout_place_name)View layoutPlaceName;
    @BindView(R.id.edit_description)EditText editDescription;
    @BindView(R.id.edit_location)EditText editLocation;
    @BindView(R.id.edit_pic)TextInputEditText editPic;
    @BindView(R.id.img_signature)ImageView imgSignature;
    @BindView(R.id.layout_signature)View layoutSignature;
    @BindView(R.id.recycler_view_photo)RecyclerView recyclerViewPhoto;
    @BindView(R.id.edit_justification)EditText editJustification;
    @BindView(R.id.layout_justification)View layoutJustification;
    @BindView(R.id.btn_edit)MaterialButton btnEdit;
    @BindView(R.id.btn_history)MaterialButton btnHistory;
    @BindView(R.id.txt_toolbar_title)TextView txtToolbarTitle;
    @BindView(R.id.txt_last_edited_desc)TextView txtLastEditedDesc;
    @BindView(R.id.txt_last_edited_pic)TextView txtLastEditedPic;

    @BindView(R.id.loading_layout)View loadinglayout;
    @BindView(R.id.layout_bottomsheet)View layoutBottomSheet;
    @BindView(R.id.base_layout)View baseLayout;
    @BindView(R.id.map_view)CustomMapView mapView;

    @BindView(R.id.txt_no_photo)TextView txtNoPhoto;
    @BindView(R.id.success_layout)View successLayout;

    /**
     * History entries that have a description or a PIC name; init fills it and history passes it
     * to the history sheet.
     */
    List<HistoryEdit> listClean = new ArrayList<>();
    /**
     * When it equals "Admin", init shows the visitor's name and hides the edit button.
     */
    private String typeForm;

    VisitPicturesAdapter adapter;
    private Visit visit;
    /**
     * The same list is given to the adapter and passed in full to ImageDetailActivity when a photo
     * is tapped.
     */
    private List<VisitPict> visitPicts;
    /**
     * May be null; every use checks it first.
     */
    DetailVisitCallback callback;

    /**
     * Both values are read only in init, so this must be called before the view is created.
     */
    public void setVisit(Visit visit,String typeForm) {
        this.visit = visit;
        this.typeForm = typeForm;
    }

    @OnClick(R.id.btn_close)
    public void close() {
        dismiss();
    }

    @OnClick(R.id.btn_edit)
    public void edit() {
        // The edit sheet gets the visit, this fragment as its callback, and the current
        // last-edited labels.
        BottomSheetEditVisitFragment fragment = new BottomSheetEditVisitFragment();
        fragment.setVisit(visit);
        fragment.setCallback(this);
        fragment.setLastEditedDesc((String) txtLastEditedDesc.getText());
        fragment.setLastEditedPic((String) txtLastEditedPic.getText());
        // The fragment was just constructed, so isAdded is false here; the check that matters is
        // the one for a missing activity.
        if(!fragment.isAdded() && getActivity() != null){
            fragment.show(getActivity().getSupportFragmentManager(), fragment.getTag());
        }
    }

    @OnClick(R.id.btn_history)
    public void history() {
        BottomSheetEditHistoryFragment fragment = new BottomSheetEditHistoryFragment();
        // Passes listClean as the last init left it.
        fragment.setHistoryApprovalList(listClean);
        if(!fragment.isAdded() && getActivity() != null){
            fragment.show(getActivity().getSupportFragmentManager(), fragment.getTag());
        }
    }

    /**
     * Left empty; a change in photo count does not update txtNoPhoto or the photo list's
     * visibility.
     */
    @Override
    public void onItemCountChanged(int count) {

    }

    @Override
    public void onClick(VisitPict pict, int position) {
        Intent intent = new Intent(getActivity(), ImageDetailActivity.class);
        Bundle bundle = new Bundle();
        // The cast requires visitPicts to be an ArrayList. The whole list goes along with the
        // tapped position and a flag that marks the call as coming from the visit detail.
        bundle.putParcelableArrayList("visitPictList", (ArrayList<? extends Parcelable>) visitPicts);
        intent.putExtras(bundle);
        intent.putExtra("positionImg", position);
        intent.putExtra("isDetailVisit", true);
        startActivity(intent);
    }

    /**
     * Passes a fixed success text to the callback, if one is set, and then closes this sheet,
     * which still shows the visit as it was before the edit.
     */
    @Override
    public void onSubmit(String resultMessage) {
        Log.d("TESSS", "onSubmit: ");
        if(callback != null){
            callback.onSubmitEdit("Success update visit!");
        }
        dismiss();
    }

    /**
     * Same as onSubmit, but reports a fixed failure text.
     */
    @Override
    public void onError(String errorMessage) {
        Log.d("TESSS", "onSubmit: ");
        if(callback != null){
            callback.onErrorEdit("Failed update visit!");
        }
        dismiss();
    }

    public void setCallback(DetailVisitCallback callback) {
        this.callback = callback;
    }

    /**
     * Implemented by whoever opens this sheet to learn how an edit started from it ended.
     */
    public interface DetailVisitCallback{
        void onSubmitEdit(String successMessage);
        void onErrorEdit(String errorMessage);
    }

    /**
     * Fills every field from visit, then adds the map and one read-only block for each option post
     * to baseLayout. It runs on every onCreateView; listClean is emptied first, so its entries
     * are not added again when the view is created again.
     */
    private void init(Bundle savedInstanceState){
        if(visit != null){
            // Reformats the visit time from year-month-day with 24-hour time and seconds to day,
            // full month name, year and hour:minute, then appends the timezone text when there is
            // one.
            String date = Util.transformDate(visit.getVisitTime(),"yyyy-MM-dd HH:mm:ss","dd MMMM yyyy HH:mm");
            if(visit.getTimezone() != null){
                date = date + " " + visit.getTimezone();
            }
            editTime.setText(date);
            editActivity.setText(visit.getActivityname());
            // Visit type id 2 hides the whole branch field by hiding the parent of editBranch; for
            // other types, a visit with no branch shows "Out of Branch".
            if(Util.compare(visit.getMasterVisitTypeId(),2)){
                ((View)editBranch.getParent()).setVisibility(View.GONE);
            }else{
                String branch = "Out of Branch";
                if(visit.getBranch() != null) branch = visit.getBranch().getName();
                editBranch.setText(branch);
            }

            listClean.clear();
            // Each history entry with a description or a PIC name is kept, and its time is written
            // into the matching label; a later entry overwrites an earlier one, so each label ends
            // up showing the last matching entry in list order.
            for(HistoryEdit edit : visit.getHistoryEditList()){
                if(edit.getDescription() != null || edit.getPicname() != null){
                    listClean.add(edit);
                }
                if(edit.getDescription() != null){
                    txtLastEditedDesc.setVisibility(View.VISIBLE);
                    // Below API 26, java.time cannot be used, so the label is made visible but
                    // keeps its layout text. updatedAt must be an ISO instant such as one ending
                    // in Z, or Instant.parse throws. The Asia/Bangkok zone is UTC+7, so an instant
                    // at 03:00 UTC shows as 10:00.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Instant instant = Instant.parse(edit.getUpdatedAt());
                        ZonedDateTime utcTime = instant.atZone( ZoneId.of("Asia/Bangkok") ) ;
                        DateTimeFormatter f = DateTimeFormatter.ofPattern( "d/MM/yyyy HH:mm" ) ;
                        String output = utcTime.format( f ) ;
                        txtLastEditedDesc.setText("Last edited: " + output);
                    }
                }
                // Same handling as the description label, for the PIC name label.
                if(edit.getPicname() != null){
                    txtLastEditedPic.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Instant instant = Instant.parse(edit.getUpdatedAt());
                        ZonedDateTime utcTime = instant.atZone( ZoneId.of("Asia/Bangkok") ) ;
                        DateTimeFormatter f = DateTimeFormatter.ofPattern( "d/MM/yyyy HH:mm" ) ;
                        String output = utcTime.format( f ) ;
                        txtLastEditedPic.setText("Last edited: " + output);
                    }
                }
            }

            // Justification and place name are shown only when isoutbranch is 1; any other value
            // hides both rows.
            if(Util.compare(visit.getIsoutbranch(),1)){
                layoutJustification.setVisibility(View.VISIBLE);
                editJustification.setText(visit.getJustification());
                layoutPlaceName.setVisibility(View.VISIBLE);
                editPlaceName.setText(visit.getPlaceName());
            }else{
                layoutJustification.setVisibility(View.GONE);
                layoutPlaceName.setVisibility(View.GONE);
            }

            editLocation.setText(visit.getLocationname());
            Log.d("TESSS", String.valueOf(Util.isBeforeDateToday(visit.getCreatedAt())));
            // The name row is hidden by default and shown again only for the Admin form.
            layoutName.setVisibility(View.GONE);
            // Edit is offered only when the visit was created before today; the Admin branch below
            // hides it in every case.
            if(Util.isBeforeDateToday(visit.getCreatedAt())){
                btnEdit.setVisibility(View.VISIBLE);
            }else{
                btnEdit.setVisibility(View.GONE);
            }
            // Comparing from the constant side also works when typeForm is null. For Admin,
            // visit.getUser must not be null.
            if("Admin".equals(typeForm)){
                btnEdit.setVisibility(View.GONE);
                layoutName.setVisibility(View.VISIBLE);
                editName.setText(visit.getUser().getNik() + " - " + visit.getUser().getName());
            }
            editDescription.setText(visit.getDescription());
            String picname = "No PIC";
            if(visit.getPicname() != null) picname = visit.getPicname();
            editPic.setText(picname);
            // The signature is shown only when its path is non-empty and a PIC name is set; it
            // loads from the base URL joined to that path with "/".
            if(visit.getSignature() != null && !visit.getSignature().equals("") && visit.getPicname() != null){
                layoutSignature.setVisibility(View.VISIBLE);
                Picasso.get().load(Config.getBaseUrl()+"/"+visit.getSignature()).into(imgSignature);
            }else{
                layoutSignature.setVisibility(View.GONE);
            }

            // getVisitPicts must not return null, because its size is read below.
            visitPicts = visit.getVisitPicts();
            adapter = new VisitPicturesAdapter(getActivity(), visitPicts, this);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerViewPhoto.setLayoutManager(linearLayoutManager);
            // Turning off nested scrolling keeps the horizontal strip out of the nested scrolling
            // of the sheet's scrolling parent.
            recyclerViewPhoto.setNestedScrollingEnabled(false);

            recyclerViewPhoto.setAdapter(adapter);
            // An empty photo list shows the no-photo text in place of the strip.
            if(visitPicts.size() == 0){
                txtNoPhoto.setVisibility(View.VISIBLE);
                recyclerViewPhoto.setVisibility(View.GONE);
            }else{
                txtNoPhoto.setVisibility(View.GONE);
                recyclerViewPhoto.setVisibility(View.VISIBLE);
            }
            Activity activity =  getActivity();
            // With no activity, init returns here, so both the map and the option blocks are
            // skipped.
            if(activity == null) return;
            MapsInitializer.initialize(getActivity());
            // The MapView is created and resumed by hand here so the map renders inside the sheet;
            // onResume, onPause and onDestroyView forward the later lifecycle calls to it.
            mapView.onCreate(savedInstanceState);
            mapView.onResume();
            mapView.getMapAsync(googleMap -> {
                googleMap.setOnMapLoadedCallback(() -> {
                    // The map may finish loading after the sheet is dismissed; without this check,
                    // getActivity and getResources below would fail on a detached fragment.
                    if(!isAdded()) return;
                    if(Util.isDarkMode(getActivity())){
                        // Customise the styling of the base map using a JSON object defined
                        // in a raw resource file.
                        googleMap.setMapStyle(
                                MapStyleOptions.loadRawResourceStyle(getActivity(),
                                        R.raw.dark_map));
                    }

                    // The bounds always include the check-in point, and they include the branch
                    // point only when the visit has a branch id.
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    LatLng latLngCheckin = new LatLng(visit.getLatitude(), visit.getLongitude());
                    builder.include(latLngCheckin);
                    googleMap.addMarker(new MarkerOptions().position(latLngCheckin).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_man4)));
                    if(visit.getCabangId() != null){
                        LatLng latLngBranch = new LatLng(visit.getBranchlatitude(), visit.getBranchlongitude());
                        builder.include(latLngBranch);
                        googleMap.addMarker(new MarkerOptions().position(latLngBranch).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));

                        // CircleOptions.radius is in metres, so radiusVisit is drawn as a real
                        // distance around the branch.
                        if(visit.getRadiusVisit() != null) {
                            Circle circle = googleMap.addCircle(new CircleOptions()
                                    .center(latLngBranch)
                                    .radius(visit.getRadiusVisit())
                            );
                            // ARGB colour with alpha 0x88, that is 136 of 255 (about 53% opaque),
                            // so the map shows through the fill.
                            circle.setFillColor(0x887CB342);
                            circle.setStrokeColor(getResources().getColor(R.color.colorGreen));
                        }
                    }
                    LatLngBounds bounds = builder.build();
                    // The padding is a quarter of the smaller screen side; on a 1080 by 2340 pixel
                    // screen it is 270 px on each side of the bounds.
                    int padding = (int) (Math.min(this.getResources().getDisplayMetrics().widthPixels,
                            this.getResources().getDisplayMetrics().heightPixels) * 0.25);
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
                });
            });

            if(visit.getVisitOptionPosts() != null){

                // Each option post becomes a block with its option name in bold over a disabled
                // two-line field holding its value. All margins and padding here are raw pixels.
                for(int i=0; i<visit.getVisitOptionPosts().size(); i++){

                    LinearLayout linearLayout = new LinearLayout(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setBackgroundColor(getResources().getColor(R.color.color_black_white));
                    linearLayout.setPadding(40,40,40,40);

                    // Only the last block gets a 200 px bottom margin; with three posts the bottom
                    // margins are 0, 0 and 200, and every block gets a 16 px top margin.
                    if(i==visit.getVisitOptionPosts().size()-1){
                        params.setMargins(0,16,0,200);
                    }else{
                        params.setMargins(0,16,0,0);
                    }

                    linearLayout.setLayoutParams(params);

                    TextView textView = new TextView(getContext());
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Each element is cast to VisitOptionPost, and its getOption must not be null.
                    textView.setText(((VisitOptionPost) visit.getVisitOptionPosts().get(i)).getOption().getName());
                    textView.setTextColor(getResources().getColor(R.color.color_black_text));
                    textView.setTypeface(null, Typeface.BOLD);
                    textView.setLayoutParams(params2);

                    TextInputLayout textInputLayout = new TextInputLayout(getContext(), null, R.style.Widget_MaterialComponents_TextInputLayout_FilledBox_Dense);
                    LinearLayout.LayoutParams params9 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params9.setMargins(0,8,0,0);
                    textInputLayout.setLayoutParams(params9);
                    textInputLayout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);

                    TextInputEditText editText = new TextInputEditText(getContext());
                    // Every generated field reuses the edit_description id, so a lookup by that id
                    // finds only one of them; these fields are display-only, never read back and
                    // save no state, so a restore cannot put their text into the description.
                    editText.setId(id.co.gardetix.emhrmobile.R.id.edit_description);
                    editText.setSaveEnabled(false);
                    LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    editText.setBackgroundResource(R.color.colorGrey7);
                    // Not focusable and disabled, so the value can be neither focused nor edited.
                    editText.setFocusable(false);
                    editText.setTextColor(getResources().getColor(R.color.color_black_text));
                    editText.setMaxLines(2);
                    editText.setLines(2);
                    editText.setText(((VisitOptionPost) visit.getVisitOptionPosts().get(i)).getValue());
                    editText.setEnabled(false);
                    editText.setVerticalScrollBarEnabled(true);
                    editText.setGravity(Gravity.TOP | Gravity.START);
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                    editText.setLayoutParams(params3);

                    linearLayout.addView(textView);
                    textInputLayout.addView(editText);
                    linearLayout.addView(textInputLayout);

                    ((LinearLayout)baseLayout).addView(linearLayout);
                }


            }


        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_detail_visit_fragment, container, false);
        // Keeps this instance, and with it visit and typeForm, across configuration changes, so
        // init can refill a recreated view.
        setRetainInstance(true);
        // Binding must come before init, which writes to the bound fields.
        ButterKnife.bind(this,view);
        init(savedInstanceState);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        // The map view is destroyed while the fragment's view still exists, before the superclass
        // tears it down.
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // The null check covers a low-memory call that arrives when no view is bound.
        if (mapView != null) mapView.onLowMemory();
    }
}
