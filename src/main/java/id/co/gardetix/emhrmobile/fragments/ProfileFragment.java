/*
 * Shows the signed-in employee's profile from values saved in Hawk and offers actions for viewing
 * the shift, reporting, changing the password, opening the branch location on a map, and logging
 * out. onCreateView binds the views, initialises Hawk and injects Service, then calls init. init
 * builds the ProfileViewModel, subscribes to it, tracks the screen, opens Realm and fills the
 * views; onResume fills them again. A shift request goes out through the view model and returns
 * through LiveData observers that drive a progress dialog, a toast or the shift bottom sheet.
 * Logout clears the topic subscription, notifications, stored credentials and cached Menu rows,
 * then opens LoginActivity.
 */
package id.co.gardetix.emhrmobile.fragments;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.ChangePasswordActivity;
import id.co.gardetix.emhrmobile.activities.MapsActivity;
import id.co.gardetix.emhrmobile.activities.ReportActivity;
import id.co.gardetix.emhrmobile.activities.login.LoginActivity;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetShiftDetailFragment;
import id.co.gardetix.emhrmobile.models.Menu;
import id.co.gardetix.emhrmobile.models.Shift;
import id.co.gardetix.emhrmobile.models.ShiftResponse;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.CircleTransform;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.FirebaseTrackingManager;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.ProfileViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import io.realm.Realm;

import javax.inject.Inject;

public class ProfileFragment extends BaseFragment {

    @BindView(R.id.txt_employee_id)
    TextView txtNik;

    @BindView(R.id.txt_nama)
    TextView txtNama;

    @BindView(R.id.txt_email)
    TextView txtEmail;

    @BindView(R.id.txt_mobile)
    TextView txtMobile;

    @BindView(R.id.txt_posisi)
    TextView txtPosisi;

    @BindView(R.id.txt_division)
    TextView txtDivisi;

    @BindView(R.id.txt_company)
    TextView txtPerusahaan;

    @BindView(R.id.txt_branch)
    TextView txtBranch;

    @BindView(R.id.txt_shift)
    TextView txtShift;

    @BindView(R.id.txt_app_version)
    TextView txtAppVersion;

    @BindView(R.id.ivBgHeader)
    ImageView mIvBgHeader;

    @BindView(R.id.img_profile)
    ImageView imgProfile;

    @BindView(R.id.img_profilewas)
    ImageView imgProfilewas;

    /**
     * Set in onAttach and used by logout to reach the notification services; it stays null until
     * the fragment is attached.
     */
    private Context mContext;

    /**
     * Created in init and reused for every shift result, so a later response updates the same
     * sheet instead of opening another.
     */
    private BottomSheetShiftDetailFragment bottomSheetShiftDetailFragment;

    @Inject
    Service service;

    ProgressDialog progressdialog;

    Realm realm;
    /**
     * Read once in init, so showShift sends that value even if Hawk's token changes afterwards.
     */
    String token;

    private ProfileViewModel profileViewModel;

    final String TAG = "PROFILE";

    /**
     * When true during init, the user is sent straight to ChangePasswordActivity. The flag is also
     * passed as that screen's extra and is replaced by the "changePassword" value it returns.
     */
    public boolean FORCE_CHANGE_PASSWORD = false;
    /**
     * Links the startActivityForResult call in updatePassword to the check in onActivityResult.
     */
    private final int REQUEST_PASSWORD = 3 ;

    /**
     * Runs on a background thread, and neither deletion is awaited, so logout goes on at once.
     */
    private void deleteToken() {
        new Thread(() -> {
            FirebaseInstallations.getInstance().delete();
            FirebaseMessaging.getInstance().deleteToken();
        }).start();
    }

    /**
     * Observes with the view lifecycle owner, so observers stop with the view and are added again
     * each time init runs for a new view.
     */
    private void observableChanges() {
        // Each true value creates a new dialog, so the field only holds the newest one; a false
        // value before any true one, as replayed to a recreated view, finds no dialog to dismiss.
        profileViewModel.isLoading.observe(getViewLifecycleOwner(), loading -> {
            if (loading) {
                progressdialog = new ProgressDialog(getActivity());
                progressdialog.setMessage("Loading");
                progressdialog.show();
            } else if (progressdialog != null) {
                progressdialog.dismiss();
            }
        });

        profileViewModel.shiftResponse.observe(getViewLifecycleOwner(), this::successResponseShift);

        // Only the message of the error object is shown.
        profileViewModel.errorMessageShift.observe(getViewLifecycleOwner(), response -> {
            Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Null data means no shift is assigned and only a toast appears. Otherwise the sheet gets the
     * shift and is shown only if it is not already added, so a second response while it is open
     * just replaces its data. Without an activity, the data is set but the sheet is not shown.
     */
    private void successResponseShift(ShiftResponse response) {
        Shift shift = response.getData();
        if (shift == null) {
            Toast.makeText(getActivity(), "You have no shift!", Toast.LENGTH_SHORT).show();
        } else {
            bottomSheetShiftDetailFragment.setResponseShift(shift);
            if (!bottomSheetShiftDetailFragment.isAdded()) {
                if (getActivity() == null) return;
                bottomSheetShiftDetailFragment.show(getActivity().getSupportFragmentManager(), bottomSheetShiftDetailFragment.getTag());
            }
        }
    }

    /**
     * Copies the profile values from Hawk into the views. Only the shift gets a fallback: null or
     * "" shows "No Shift". Other missing values reach setText as null and show as empty text.
     */
    private void updateData() {
        String nik = Hawk.get("employee_id");
        String nama = Hawk.get("name");
        String email = Hawk.get("email");
        String mobile = Hawk.get("mobile");
        String posisi = Hawk.get("position");
        String divisi = Hawk.get("division");
        String perusahaan = Hawk.get("company_name");
        String branch = Hawk.get("company_branch");
        String shift = Hawk.get("shift_name");

        if (shift == null || shift.equals("")) shift = "No Shift";

        String photoUrl = Hawk.get("photo");

        // The two branches fill different views. With no photo, imgProfile gets a round 100 by 100
        // drawable of the name's initials. With a photo, imgProfilewas loads base URL +
        // "/storage/foto/" + name, cut to a circle, showing the default picture while loading and
        // on failure.
        if (photoUrl == null || photoUrl.equals("")) {
            float density = getResources().getDisplayMetrics().density;
            ColorGenerator generator = ColorGenerator.MATERIAL;
            // The color is picked on each call, so the initials badge can change color every time
            // onResume refreshes the data.
            int color = generator.getRandomColor();
            String initialName = Util.getInitialName(nama);
            TextDrawable drawable = TextDrawable.builder()
                    .beginConfig()
                    .width(100)
                    .height(100)
                    .endConfig()
                    .buildRound(initialName, color);

            // Wraps the initials drawable as a bitmap before it is set on imgProfile.
            BitmapDrawable bitmapDrawable = new BitmapDrawable(BaseFragment.drawableToBitmap(drawable));
            imgProfile.setImageDrawable(bitmapDrawable);
        }else{
            Picasso.get()
                    .load(Config.getBaseUrl()+"/storage/foto/"+photoUrl)
                    .transform(new CircleTransform())
                    .fit()
                    .placeholder(R.drawable.profil_default)
                    .error(R.drawable.profil_default)
                    .into(imgProfilewas);
        }

        Log.d("FOTO",Config.getBaseUrl()+"/storage/foto/"+photoUrl);

        txtNik.setText(nik);
        txtNama.setText(nama);
        txtEmail.setText(email);
        txtMobile.setText(mobile);
        txtPosisi.setText(posisi);
        txtDivisi.setText(divisi);
        txtPerusahaan.setText(perusahaan);
        txtBranch.setText(branch);
        txtShift.setText(shift);
        // The version label is a fixed string, not read from the installed package.
        txtAppVersion.setText("v 2.15.1");

        // Set again on each updateData call, replacing the last listener and capturing this call's
        // photoUrl. With no photo, a tap does nothing. Otherwise the image starts loading into the
        // dialog view before the activity check.
        imgProfile.setOnClickListener(view -> {
            if (TextUtils.isEmpty(photoUrl)) return;

            View dialogView = getLayoutInflater().inflate(R.layout.dialog_photo_profile, null);
            ImageView imageView = dialogView.findViewById(R.id.img_foto);
            Picasso.get().load(Config.getBaseUrl()+"/storage/foto/"+photoUrl)
                    .centerCrop().fit().into(imageView);

            if (getActivity() == null) return;

            new MaterialAlertDialogBuilder(getActivity())
                    .setView(dialogView)
                    .show();
        });

    }

    /**
     * Nothing happens unless an activity is attached and isSafe() returns true; the actual work
     * runs only after the user confirms.
     */
    @OnClick(R.id.logout)
    public void Logout(View view) {
        if (getActivity() == null) return;

        if (isSafe()) {
            new MaterialAlertDialogBuilder(getActivity())
                    .setMessage("Are you sure want to logout?")
                    .setPositiveButton("YES", (dialogInterface, i) -> {

                        // The topic joins the company code and id with a dash; for example, code
                        // ABC and id 7 give "ABC-7".
                        String topic = Config.getCompanyCode() + "-" + Config.getCompanyId();

                        /** unsubscribe to topic company **/
                        String TOPIC_GLOBAL = topic;
                        // The unsubscribe is asynchronous and its outcome is only logged; logout
                        // does not wait for it.
                        FirebaseMessaging.getInstance().unsubscribeFromTopic(TOPIC_GLOBAL)
                                .addOnCompleteListener(task -> {
                                    String msg = task.isSuccessful() ? "SUCCESSFULLY UNSUBSCRIBED TO COMPANY" : "FAILED UNSUBSCRIBED TO COMPANY";
                                    Log.d("FIREBASE", msg);
                                });

                        if (mContext != null) {
                            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                            // Cancels notification id 1 through the platform manager, then every
                            // remaining notification of the app through the compat manager.
                            notificationManager.cancel(1);
                            NotificationManagerCompat.from(mContext).cancelAll();
                        }

                        deleteToken();
                        // The token key is overwritten rather than nulled, unlike the Firebase
                        // token, faces and uuid keys below.
                        Hawk.put("token", "");
                        Hawk.put("firebase_token", null);
                        Hawk.put("faces", null);
                        Hawk.put("uuid", null);

                        // Queues deletion of all cached Menu rows; the success and error callbacks
                        // are empty, so the outcome is not reported.
                        realm.executeTransactionAsync(realm -> {
                            realm.where(Menu.class)
                                    .findAll()
                                    .deleteAllFromRealm();
                        }, () -> {
                            // Transaction was a success.
                        }, error -> {
                            // Transaction failed.
                        });

                        // Closing here is why init reopens Realm whenever it finds the instance
                        // closed.
                        realm.close();

                        // Finishing the host activity takes the profile screen out of the back
                        // stack behind the login screen.
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                    }).setNegativeButton("CANCEL", null)
                    .show();
        }
    }

    /**
     * Needs the views bound and service injected first. The view model must exist before
     * observableChanges subscribes to it. Without an activity, init returns after reading the
     * token and nothing else is set up.
     */
    public void init() {
        token = Hawk.get("token");

        if (getActivity() == null) return;

        ViewModelFactory viewModelFactory = new ViewModelFactory(getActivity().getApplication(), service);

        // Scoped to this fragment, so the same ProfileViewModel lives through view recreation, and
        // its LiveData replays the latest values to the new observers.
        profileViewModel = new ViewModelProvider(this, viewModelFactory).get(ProfileViewModel.class);
        observableChanges();

        FirebaseTrackingManager tracker = new FirebaseTrackingManager(getActivity(), new FirebaseTrackingManager.FirebaseTrackingListener() {
            @Override
            public void onFailedTracking() {
                System.out.println("Tracking home failed");
            }

            @Override
            public void onSuccessTracking() {
                System.out.println("Tracking home success");
            }
        });

        String screenName = "profile_screen";
        tracker.trackingScreen(screenName);

        bottomSheetShiftDetailFragment = new BottomSheetShiftDetailFragment();
        // The header uses the dark-mode image when Util.isDarkMode reports dark mode, and the
        // regular background otherwise.
        loadImagePicasso(Util.isDarkMode(getActivity()) ? R.drawable.ic_home_darkmode : R.drawable.background_home6, mIvBgHeader);

        // Opened here once, reused while still open, and closed only on logout.
        if (realm == null || realm.isClosed()) realm = Realm.getDefaultInstance();

        updateData();

        // Runs after the views are filled, so the profile is already shown behind the password
        // screen.
        if (FORCE_CHANGE_PASSWORD) {
            Toast.makeText(getActivity(), "You have to reset your password first!", Toast.LENGTH_SHORT).show();
            updatePassword();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the password request is handled, and resultCode is not checked. For example, a
        // result carrying changePassword=false clears the flag, so the next init does not
        // redirect. A result without data leaves the flag unchanged.
        if (requestCode == REQUEST_PASSWORD) {
            if (data != null) {
                FORCE_CHANGE_PASSWORD = data.getBooleanExtra("changePassword", false);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters. Views must be bound and Hawk initialised before init reads values into
        // them, and injection must supply service before init passes it to ViewModelFactory.
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, view);
        if (getActivity() != null) {
            Hawk.init(getActivity()).build();
        }
        getDeps().inject(this);
        init();
        return view;
    }

    @OnClick(R.id.layout_report)
    public void report(View view) {
        startActivity(new Intent(getActivity(), ReportActivity.class));
    }


    @OnClick(R.id.shift)
    public void showShift(View view) {
        // Uses the token saved by init; the result arrives through the shiftResponse or
        // errorMessageShift observers.
        profileViewModel.getShift(token);
    }

    @OnClick(R.id.layout_password)
    public void updatePassword() {
        startActivityForResult(new Intent(getActivity(), ChangePasswordActivity.class)
                .putExtra("isChangePassword", FORCE_CHANGE_PASSWORD), REQUEST_PASSWORD);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the values so changes made on other screens appear. On first display this
        // repeats the fill already done by init.
        updateData();
    }

    @OnClick(R.id.lokasi)
    public void openLocation(View view) {
        // Latitude and longitude are both required. Radius and branch may be null and are passed
        // on as they are. If Play Services is not available, nothing further happens here.
        Double latitude = Hawk.get("company_lat");
        Double longitude = Hawk.get("company_lng");
        Integer radius = Hawk.get("company_radius");
        String branch = Hawk.get("company_branch");

        if (latitude != null && longitude != null) {
            if (isGooglePlayServicesAvailable(getActivity())) {
                Intent intent = new Intent(getContext(), MapsActivity.class);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                intent.putExtra("radius", radius);
                intent.putExtra("branch", branch);
                startActivity(intent);
            }
        } else Toast.makeText(getActivity(), "Lokasi belum ditentukan!", Toast.LENGTH_SHORT).show();

    }
}
