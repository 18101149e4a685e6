/*
 * Shows the signed-in employee's attendance status and sends clock-in, clock-out and break
 * actions. init builds the two view models and their observers. onResume, pull-to-refresh and the
 * reload button ask for clock status, and successClockStatusResponse turns the reply into state,
 * breakStatus and the visible layout. It also seeds a local clock from the server time and may
 * start an automatic clock action. Two Handler loops tick each second: one advances the shared
 * calendar, and the other reads it to show elapsed time. Hawk keys such as "token", "uuid" and
 * "faces" carry state between this screen and the face activities.
 */
package id.co.gardetix.emhrmobile.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.attendance.ClockOutActivity;
import id.co.gardetix.emhrmobile.activities.face_recognition.RecognitionFaceActivity;
import id.co.gardetix.emhrmobile.activities.face_recognition.RegisterFaceActivity;
import id.co.gardetix.emhrmobile.models.AbsensiItem;
import id.co.gardetix.emhrmobile.models.ClockStatusData;
import id.co.gardetix.emhrmobile.models.ClockStatusResponse;
import id.co.gardetix.emhrmobile.models.CompanySetting;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.DialogAlertImpl;
import id.co.gardetix.emhrmobile.utils.PermissionUtils;
import id.co.gardetix.emhrmobile.utils.PopupDialogBreakImpl;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.AttendanceViewModel;
import id.co.gardetix.emhrmobile.view_model.FaceViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.app.Activity.RESULT_OK;

/**
 * Holds the latest ClockStatusData in response and derives all button and text states from it. The
 * clock button picks the next activity from the company's face-detection setting, and the break
 * button posts break start or stop through AttendanceViewModel.
 */
public class AttendanceFragment extends BaseFragment {

    // UI
    @BindView(R.id.txt_company) TextView txtCompany;
    @BindView(R.id.txt_user) TextView txtName;
    @BindView(R.id.txt_news) TextView txtNews;
    @BindView(R.id.txt_date_server) TextView txtDateServer;
    @BindView(R.id.txt_time_server) TextView txtTimeServer;
    @BindView(R.id.btn_clock) MaterialButton btnClock;
    @BindView(R.id.btn_break) MaterialButton btnBreak;
    @BindView(R.id.layout_clock_in_time) LinearLayout clockInLayout;
    @BindView(R.id.layout_clock_out_time) LinearLayout clockOutLayout;
    @BindView(R.id.txt_duration_time) TextView txtDurationTime;
    @BindView(R.id.txt_duration_title) TextView txtDurationTitle;
    @BindView(R.id.txt_date_info) TextView txtDateInfo;
    @BindView(R.id.layout_desc_time) LinearLayout descTimeLayout;
    @BindView(R.id.txt_desc) TextView txtDesc;
    @BindView(R.id.error_layout) RelativeLayout errorLayout;
    @BindView(R.id.success_layout) LinearLayout successLayout;
    @BindView(R.id.txt_error) TextView txtError;
    @BindView(R.id.txt_clock_in_time) TextView txtClockInTime;
    @BindView(R.id.txt_clock_out_time) TextView txtClockOutTime;
    @BindView(R.id.duration_layout) LinearLayout durationLayout;
    @BindView(R.id.swipe) SwipeRefreshLayout swipe;

    // Service
    @Inject public Service service;

    // MVVM
    private AttendanceViewModel attendanceViewModel;
    private FaceViewModel faceViewModel;

    // Data
    private ClockStatusData response;
    private static final String TAG = "DASHBOARD";
    /**
     * Each pair is replaced on every printTime or printDuration call after the old callback is
     * removed, so at most one loop per clock is pending.
     */
    Runnable runnableServerTime, runnableDurationTime;
    Handler handlerServerTime, handlerDurationTime;
    PopupDialogBreakImpl popupDialog;
    /**
     * The displayed server time, advanced one second per tick by runnableServerTime and read by
     * runnableDurationTime as the current moment.
     */
    Calendar calendar;
    Double branch_lat, branch_lng;
    Integer branch_radius;
    /**
     * dateShift comes from the last status reply and is sent with every break request.
     */
    String token, faceRecognitionToken, dateShift, branch_name;
    /**
     * Server break flag. 1 shows an enabled START BREAK, 2 shows it disabled, and 3 means on
     * break: STOP BREAK is shown and the clock button is hidden.
     */
    int breakStatus;
    /**
     * Request code passed to requestPermissions and compared in onRequestPermissionsResult.
     */
    private final int REQUEST_ACCESS = 0x00000050;
    /**
     * Request code for RegisterFaceActivity when face detection is 1; its result carries
     * "pathFile" on to ClockOutActivity.
     */
    private final int REQUEST_REGISTER = 0x00000051;
    private final int REQUEST_ALLFILES = 0x00000063;
    private AbsensiItem absensiItem;
    /**
     * 1 = no clock-in yet, 2 = clocked in but not out, 3 = both recorded; computed in
     * successClockStatusResponse.
     */
    int state = 1;
    /**
     * Set to "remote" only when a remote attendance location is used.
     */
    String statusLocation = "normal";
    /**
     * Set by startAttendance(boolean) when the fragment is created. While true, a status or faces
     * reply clicks btnClock automatically, and performClick clears it so this happens once.
     */
    boolean startAttendance = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before init, because the observers and setView touch them.
        View view = inflater.inflate(R.layout.fragment_attendance, container, false);
        ButterKnife.bind(this, view);

        if (getActivity() != null) {
            // Hawk must be initialised before init reads "token" from it.
            Hawk.init(getActivity()).build();
        }

        // Injection has to come before init so that service is not null when the factories are
        // built.
        getDeps().inject(this);

        init();

        return view;
    }

    private void init() {
        // Asks for missing permissions up front. The boolean result is not used here; onClickClock
        // checks again.
        checkPermissionAttendance();
        token = Hawk.get("token");
        faceRecognitionToken = Hawk.get("faceRecognitionToken");

        // Without an activity the view models are never created, so onResume's null check skips
        // the status load.
        if (getActivity() == null) return;

        // Both view models come from the same factory and are scoped to this fragment, so they
        // survive configuration changes together.
        attendanceViewModel = new ViewModelProvider(this, new ViewModelFactory(getActivity().getApplication(), service)).get(AttendanceViewModel.class);
        faceViewModel = new ViewModelProvider(this, new ViewModelFactory(getActivity().getApplication(), service)).get(FaceViewModel.class);
        observableChanges();

        // Pull-to-refresh reloads status; the isLoading observer turns the spinner off when the
        // call ends.
        swipe.setOnRefreshListener(() -> getData());
    }

    private void observableChanges() {
        faceViewModel.isLoading().observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading && startAttendance){
                // The toast appears only during the automatic start flow, not on the face lookup
                // done after every status reply.
                Toast.makeText(getActivity(), "Please wait, checking face data", Toast.LENGTH_SHORT).show();
            }
        });
        // Stores the face-service uuid and marks "faces" as registered when at least one face
        // exists. onClickClock reads that mark to choose between registering and recognising a
        // face.
        faceViewModel.getFacesResponse().observe(getViewLifecycleOwner(), response -> {
            Hawk.put("uuid", response.getUuid());
            if (response.getFaces() != null && response.getFaces().size() >= 1) {
                Hawk.put("faces","face_registered");
                Hawk.put("totalFace",response.getFaces().size());
            }

            if (startAttendance) {
                performClick();
            }
        });
        faceViewModel.getErrorMessage().observe(getViewLifecycleOwner(), response -> Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show());

        attendanceViewModel.isLoading.observe(getViewLifecycleOwner(), isLoading -> swipe.setRefreshing(isLoading));
        attendanceViewModel.clockStatusResponse.observe(getViewLifecycleOwner(), response -> successClockStatusResponse(response));
        // A failed status call swaps the success layout for the error layout with the server
        // message.
        attendanceViewModel.errorClockStatus.observe(getViewLifecycleOwner(), response -> {
            successLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            txtError.setText(response.getMessage());
        });
        // After a break request succeeds, status is reloaded so breakStatus and the buttons match
        // the server.
        attendanceViewModel.clockResponse.observe(getViewLifecycleOwner(), response -> {
            Toast.makeText(requireActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
            getData();
        });
        attendanceViewModel.errorResponse.observe(getViewLifecycleOwner(), response -> {
            Toast.makeText(requireActivity(), response.getMessage(), Toast.LENGTH_LONG).show();
        });
    }

    private void performClick() {
        // Re-enables the button in case it was disabled, and clears the flag before clicking so
        // the next status reply does not click again. performClick runs the @OnClick handler
        // onClickClock.
        btnClock.setEnabled(true);
        startAttendance = false;
        btnClock.performClick();
    }

    // <editor-fold desc="Service">

    private void getData() {
        attendanceViewModel.getClockStatus(token);
        Log.d(TAG, "GET DATA");
    }

    private void clock(int type, String breakNote) { // 2 = Start Break; 3 = Stop Break
        // Both values come from the last status reply; type is 2 or 3 as noted above.
        attendanceViewModel.clockBreak(token, type, dateShift, breakNote);
    }

    // </editor-fold desc="Service">

    private void printDuration(String date) {
        // The string must match "yyyy-MM-dd HH:mm:ss". On a ParseException only a stack trace is
        // printed and no duration loop starts.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar timestamp = Calendar.getInstance();

        try {
            Date date2 = df.parse(date);
            if (date2 == null) return;

            timestamp.setTime(date2);

            if (handlerDurationTime != null && runnableDurationTime != null) {
                handlerDurationTime.removeCallbacks(runnableDurationTime);
            }

            handlerDurationTime = new Handler();
            runnableDurationTime = new Runnable() {
                @Override
                public void run() {
                    // Elapsed time runs from timestamp up to the ticking server calendar. For
                    // example, 10:30:15 against 08:05:00 gives 8715 s, so h = 2 and m = (8715 -
                    // 7200) / 60 = 25, shown as "02:25"; seconds are dropped.
                    long startTime = calendar.getTimeInMillis();
                    long endTime = timestamp.getTimeInMillis();
                    long difference = (startTime - endTime) / 1000;
                    int h = (int) (difference / 3600);
                    int m = (int) (difference - h*3600)/60;

                    String hr = String.valueOf(h);
                    String min = String.valueOf(m);

                    // Pads single digits so 2 hours 5 minutes shows "02:05".
                    if (h < 10) {
                        hr = "0" + hr;
                    }
                    if (m < 10) {
                        min = "0" + min;
                    }

                    // Set Output
                    String durationTime = hr + ":" +  min;
                    setDurationTime(durationTime);

                    // Re-posts itself every second until removeCallbacks is called, on the next
                    // printDuration, when state 3 is shown or when the view is destroyed.
                    handlerDurationTime.postDelayed(this, 1000);
                }
            };

            // With no delay the first tick still runs only after the current main-thread work
            // returns. By then successClockStatusResponse has called printTime, which sets
            // calendar.
            handlerDurationTime.postDelayed(runnableDurationTime, 0);
        }

        catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Seeds calendar from the server time string and then counts locally, one second per tick,
     * without asking the server again. The immediate setTime shows the time at once, and the first
     * tick shows the same second again before adding one.
     */
    private void printTime(String date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        calendar = Calendar.getInstance();

        try {
            Date date2 = df.parse(date);
            if (date2 == null) return;

            calendar.setTime(date2);
            setTime(calendar);

            if (handlerServerTime != null && runnableServerTime != null) {
                handlerServerTime.removeCallbacks(runnableServerTime);
            }

            handlerServerTime = new Handler();
            runnableServerTime = new Runnable() {
                @Override
                public void run() {
                    setTime(calendar);
                    calendar.add(Calendar.SECOND, 1);
                    handlerServerTime.postDelayed(this, 1000);
                }
            };

            handlerServerTime.postDelayed(runnableServerTime, 0);
        }

        catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void setDurationTime(String time){
        txtDurationTime.setText(time);
    }

    private void setTime(Calendar cal){
        // The time uses the device's default locale, while the date format is fixed to English
        // (US), so weekday and month names are English whatever the device language.
        SimpleDateFormat dt = new SimpleDateFormat("HH:mm:ss");
        SimpleDateFormat df = new SimpleDateFormat("EEEE, dd MMMM yyyy", new Locale("en", "US"));
        // Set Time
        String serverTime = dt.format(cal.getTime());
        String serverDate = df.format(cal.getTime());
        txtDateServer.setText(serverDate);
        txtTimeServer.setText(serverTime);
    }

    // <editor-fold desc="Implement Popup Dialog">
    private void startBreakEvent() {
        // The popup is built from the current status data; a note confirmed there is sent as a
        // start-break request.
        if (response == null) return;

        popupDialog = new PopupDialogBreakImpl(requireActivity(), response, new PopupDialogBreakImpl.PopupListener() {
            @Override
            public void onSuccess(@NonNull String note) {
                clock(2, note);
            }

            @Override
            public void onFailure() {}

            @Override
            public void onClose() {}
        });

        popupDialog.showPopup();
    }

    private void stopBreakEvent() {
        // Returns without a dialog when isSafe() is false.
        if (!isSafe()) return;

        DialogAlertImpl dialogAlert = new DialogAlertImpl(requireActivity(), new DialogAlertImpl.ActionDialogListener() {
            @Override
            public void onClickPositive() {
                // Stopping a break sends no note.
                clock(3,null);
            }

            @Override
            public void onClickNegative() {

            }
        });
        dialogAlert.showMaterialDialog(getString(R.string.str_are_you_sure_stop_break),"Yes","Cancel");
    }
    // </editor-fold desc="Implement Popup Dialog">

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForColorStateLists"})
    private void successClockStatusResponse(ClockStatusResponse response) {
        // Stored first so that click handlers and the break popup see the new data even while the
        // view is still updating.
        this.response = response.getData();
        successLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);

        ClockStatusData clockStatusData = response.getData();
        absensiItem = clockStatusData.getAbsensiItem();
        dateShift = clockStatusData.getDateShift();

        // Setting
        CompanySetting setting = response.getData().getSetting();
        // The setting must be a numeric string; parseInt throws NumberFormatException otherwise.
        // Later code treats 2 and 1 specially and any other value as no face step.
        int attendanceDetection = Integer.parseInt(setting.getAttendanceFaceDetection());
        // This local hides the field of the same name, and this block uses the value from the
        // reply, not the one read in init.
        String faceRecognitionToken = response.getData().getFacerecognitionToken();
        // An empty token is stored as null, so a stale token from an earlier reply does not
        // remain.
        if (!TextUtils.isEmpty(faceRecognitionToken)) {
            Hawk.put("facerecognition_token",faceRecognitionToken);
        } else {
            Hawk.put("facerecognition_token",null);
        }

        String name = Hawk.get("name");
        String uuid = Hawk.get("uuid");
        // An empty uuid clears the "faces" mark, so with detection 2 the next clock click goes to
        // RegisterFaceActivity.
        if (uuid != null) {
            if (uuid.equals("")) {
                Hawk.put("faces",null);
            }
        }

        txtName.setText(name);

        // Setting
        String companyName = setting.getCompanyName();
        String attendanceNews = setting.getAttendanceNews();
        txtCompany.setText(companyName);

        // News Text
        if (!TextUtils.isEmpty(attendanceNews)) {
            txtNews.setText("\"" + attendanceNews + "\"");
        } else {
            txtNews.setVisibility(View.GONE);
        }

        // A missing item or clock-in gives 1. A clock-in of "08:00" with a clock-out of null or ""
        // gives 2. A clock-in of "08:00" with a clock-out of "17:00" gives 3.
        state = (absensiItem == null || absensiItem.getClockIn() == null || absensiItem.getClockIn().equals("")) ? 1
                :   (!absensiItem.getClockIn().equals("")
                &&  (absensiItem.getClockOut() == null || absensiItem.getClockOut().equals("")))
                ? 2 : 3;
        breakStatus = clockStatusData.getBreakAttendance();
        // setView runs before printTime. The duration loop it may start reads calendar only on its
        // first tick, which runs after this method returns.
        setView();

        String date;
        // The reply's type chooses which time string seeds the clock. Any other type leaves
        // calendar and the running clock as they were.
        if ("server".equals(clockStatusData.getType())) {
            txtDateInfo.setText("Server Time " + clockStatusData.getTimezone() + ":");
            date = clockStatusData.getServerTime();
            printTime(date);
        } else if ("branch".equals(clockStatusData.getType())) {
            txtDateInfo.setText("Branch Time " + clockStatusData.getTimezone() + ":");
            date = clockStatusData.getBranchTime();
            printTime(date);
        } else if ("remote".equals(clockStatusData.getType())) {
            txtDateInfo.setText("Remote Time " + clockStatusData.getTimezone() + ":");
            date = clockStatusData.getRemoteTime();
            printTime(date);
        }

        // A remote assignment supplies the allowed location; otherwise the cached branch values
        // from Hawk are used, and the radius defaults to 0 when absent.
        if ("remote".equals(clockStatusData.getType()) && clockStatusData.getRemoteAttendance() != null) {
            branch_name = clockStatusData.getRemoteAttendance().getLocationName();
            branch_lat = clockStatusData.getRemoteAttendance().getLatitude();
            branch_lng = clockStatusData.getRemoteAttendance().getLongitude();
            branch_radius = clockStatusData.getRemoteAttendance().getRadius();
            statusLocation = "remote";
        } else {
            branch_name = Hawk.get("company_branch");
            branch_lat = Hawk.get("company_lat");
            branch_lng = Hawk.get("company_lng");
            branch_radius = Hawk.get("company_radius",0);
        }

        // start automatic clock
        if (!startAttendance || attendanceDetection == 2) {
            if (attendanceDetection != 2) return;

            if (TextUtils.isEmpty(faceRecognitionToken)) {
                Toast.makeText(getActivity(), "Face recognition token is empty, please contact your admin", Toast.LENGTH_SHORT).show();
                return;
            }

            if (faceViewModel != null && !TextUtils.isEmpty(uuid)) {
                faceViewModel.getFaces(faceRecognitionToken, uuid);
                return;
            } else if (!startAttendance) {
                return;
            }
        }

        performClick();
    }

    /**
     * Returns this so the caller can chain it onto the new fragment before showing it.
     */
    public AttendanceFragment startAttendance(boolean startAttendance){
        this.startAttendance = startAttendance;
        return this;
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForColorStateLists"})
    public void setView() {
        // Guards against calls after the fragment has been detached, because getResources and
        // colour lookups need an activity.
        if (getActivity() == null) return;

        // State 1: only the clock-in button is shown, and the break button and time details are
        // hidden.
        if (state == 1) {
            // Break Layout
            btnBreak.setVisibility(View.GONE);

            // Text Layout
            descTimeLayout.setVisibility(View.GONE);

            // Button Layout
            btnClock.setVisibility(View.VISIBLE);
            ViewCompat.setBackgroundTintList(btnClock, getResources().getColorStateList(R.color.colorPrimary));
            btnClock.setTextColor(Color.WHITE);
            btnClock.setText("CLOCK IN");
            txtDesc.setText("You can clock in now");
        }
        else if (state == 2) {
            // desc Layout
            descTimeLayout.setVisibility(View.VISIBLE);
            clockInLayout.setVisibility(View.VISIBLE);
            durationLayout.setVisibility(View.VISIBLE);
            clockOutLayout.setVisibility(View.GONE);

            // Button Layout
            btnClock.setVisibility(View.VISIBLE);
            ViewCompat.setBackgroundTintList(btnClock, getResources().getColorStateList(R.color.colorRed));
            btnClock.setTextColor(Color.WHITE);
            btnClock.setText("CLOCK OUT");

            // Button Layout
            String date;
            String time;
            // Only breakStatus values 1 to 3 change the break button; any other value leaves it as
            // it was.
            if (breakStatus == 1) {
                btnBreak.setVisibility(View.VISIBLE);
                ViewCompat.setBackgroundTintList(btnBreak, getResources().getColorStateList(R.color.color_blue));
                btnBreak.setTextColor(Color.WHITE);
                btnBreak.setText("START BREAK");
                txtDurationTitle.setText("Duration");
                btnBreak.setEnabled(true);
            } else if (breakStatus == 2) {
                btnBreak.setVisibility(View.VISIBLE);
                ViewCompat.setBackgroundTintList(btnBreak, getResources().getColorStateList(R.color.color_blue));
                btnBreak.setTextColor(Color.WHITE);
                btnBreak.setText("START BREAK");
                btnBreak.setEnabled(false);
                txtDurationTitle.setText("Duration");
            } else if (breakStatus == 3) {
                // While on break, the only action offered is STOP BREAK.
                btnClock.setVisibility(View.GONE);
                btnBreak.setVisibility(View.VISIBLE);
                ViewCompat.setBackgroundTintList(btnBreak, getResources().getColorStateList(R.color.colorOrange));
                btnBreak.setTextColor(Color.WHITE);
                btnBreak.setText("STOP BREAK");
                txtDurationTitle.setText("Break Duration");
                btnBreak.setEnabled(true);
            }

            // Desc Layout
            if (absensiItem.getDate() != null && absensiItem.getDate().equals(Util.getDateToday())) {
                txtDesc.setText("You already did clock in today");
            } else {
                txtDesc.setText("You already did clock in yesterday");
            }
            txtClockInTime.setText(absensiItem.getClockIn());
            if (absensiItem.getLate() != null && !absensiItem.getLate().equals("")) {
                txtClockInTime.setTextColor(getResources().getColor(R.color.colorRed));
            } else {
                txtClockInTime.setTextColor(getResources().getColor(R.color.colorGreen));
            }

            // Duration
            date = absensiItem.getDate() + " " + absensiItem.getClockIn();
            date = (absensiItem.getClockIn().length() == 5) ? date + ":00" : date;
            // On break the timer counts from the break start, under the "Break Duration" title.
            if (breakStatus == 3) {
                date = absensiItem.getDate() + " " + absensiItem.getBreakFrom();
                date = (absensiItem.getBreakFrom().length() == 5) ? date + ":00" : date;
            } else if (absensiItem.getBreakDuration() != null) {
                if (breakStatus == 1 || breakStatus == 2) {
                    time = absensiItem.getClockIn();
                    time = Util.addTime(time, absensiItem.getBreakDuration());
                    date = absensiItem.getDate() + " " + time;
                    date = (time.length() == 5) ? date + ":00" : date;
                    printDuration(date);
                    return;
                }
            }
            printDuration(date);
        }
        else if (state == 3) {
            // Break Layout
            btnBreak.setVisibility(View.GONE);
            txtDurationTitle.setText("Duration");

            // desc Layout
            descTimeLayout.setVisibility(View.VISIBLE);

            clockInLayout.setVisibility(View.VISIBLE);
            durationLayout.setVisibility(View.VISIBLE);
            clockOutLayout.setVisibility(View.VISIBLE);

            if (absensiItem.getDate() != null && absensiItem.getDate().equals(Util.getDateToday())) {
                txtDesc.setText("Your attendance has been recorded today");
            } else {
                txtDesc.setText("Your attendance has been recorded yesterday");
            }

            // Stops the live duration, because state 3 shows the server's recorded work time
            // instead.
            if (handlerDurationTime != null && runnableDurationTime != null) {
                handlerDurationTime.removeCallbacks(runnableDurationTime);
            }

            // Set Item
            txtClockInTime.setText(absensiItem.getClockIn());
            txtClockOutTime.setText(absensiItem.getClockOut());
            txtDurationTime.setText(absensiItem.getWorkTime());

            // Button Layout
            btnClock.setVisibility(View.VISIBLE);
            ViewCompat.setBackgroundTintList(btnClock, getResources().getColorStateList(R.color.colorPrimary));
            btnClock.setTextColor(Color.WHITE);
            // After a full clock-in and clock-out, the same button offers another clock-in.
            btnClock.setText("ADD CLOCK IN");

            if (absensiItem.getLate() != null && !absensiItem.getLate().equals("")) {
                txtClockInTime.setTextColor(getResources().getColor(R.color.colorRed));
            } else {
                txtClockInTime.setTextColor(getResources().getColor(R.color.colorGreen));
            }

            // A non-empty early value marks the clock-out time red, in the same way that late
            // marks the clock-in time.
            if (absensiItem.getEarly() != null && !absensiItem.getEarly().equals("")) {
                txtClockOutTime.setTextColor(getResources().getColor(R.color.colorRed));
            } else {
                txtClockOutTime.setTextColor(getResources().getColor(R.color.colorGreen));
            }
        }
    }

    // <editor-fold desc="Permission">
    @Override
    protected boolean checkPermissions() {
        // Returns true only when all four permissions are granted. Otherwise it shows the
        // never-ask-again dialog or starts a request, and it returns false even if the user grants
        // the request later.
        if (getActivity() != null) {
            if (ContextCompat.checkSelfPermission(getActivity(), CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getActivity(), WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getActivity(), READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getActivity(), ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }

            // Runtime permission prompts exist only from API 23; below that, install-time grants
            // decide the check above.
            if (Build.VERSION.SDK_INT >= 23) {

                if (PermissionUtils.neverAskAgainSelected(getActivity(), CAMERA) ||
                        PermissionUtils.neverAskAgainSelected(getActivity(), WRITE_EXTERNAL_STORAGE) ||
                        PermissionUtils.neverAskAgainSelected(getActivity(), READ_EXTERNAL_STORAGE) ||
                        PermissionUtils.neverAskAgainSelected(getActivity(), ACCESS_FINE_LOCATION)
                ) {
                    displayNeverAskAgainDialog();
                } else {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[] {CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION},
                            REQUEST_ACCESS);
                }
            }
        }
        return false;
    }

    @Override
    protected boolean checkPermission13() {
        // Version for API 33 and up: storage permissions are replaced by READ_MEDIA_IMAGES, and
        // camera and location stay.
        if (ContextCompat.checkSelfPermission(requireActivity(), CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(requireActivity(), READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(requireActivity(), ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        if (Build.VERSION.SDK_INT >= 23) {

            if (PermissionUtils.neverAskAgainSelected(getActivity(), CAMERA) ||
                    PermissionUtils.neverAskAgainSelected(getActivity(), READ_MEDIA_IMAGES) ||
                    PermissionUtils.neverAskAgainSelected(getActivity(), ACCESS_FINE_LOCATION)
            ) {
                displayNeverAskAgainDialog();
            } else {
                // READ_MEDIA_IMAGES only exists from Android 13
                if (Build.VERSION.SDK_INT >= 33) {
                    ActivityCompat.requestPermissions(requireActivity(),
                            new String[]{CAMERA, READ_MEDIA_IMAGES, ACCESS_FINE_LOCATION},
                            REQUEST_ACCESS);
                }
            }
        }
        return false;
    }

    /**
     * Picks the permission set by SDK level; callers rely on the return value to know whether they
     * may go on now.
     */
    protected boolean checkPermissionAttendance(){
        boolean state;
        if(Build.VERSION.SDK_INT >= 33){
            state = checkPermission13();
        }else{
            state = checkPermissions();
        }
        return state;
    }
    // </editor-fold desc="Permission">

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.d(TAG, "REQUEST PERMISSION " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));

        // Enables the clock button when the first two entries are granted. Those are camera and,
        // by SDK level, write-storage or media images; location is not checked here.
        if (requestCode == REQUEST_ACCESS && grantResults.length > 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED
        ) {
            btnClock.setEnabled(true);
        }
    }

    /**
     * Routing: detection 2 goes to registration when no face is marked and to recognition when one
     * is. Detection 1 always registers and waits for a result. Any other value goes straight to
     * ClockOutActivity, and each route passes the status data.
     */
    @OnClick(R.id.btn_clock)
    public void onClickClock(View view) {
        // The check can itself start a permission request; the snackbar then asks the user to
        // grant it before clicking again.
        if (!checkPermissionAttendance()) {
            if (getActivity() == null) return;

            View rootView = getActivity().findViewById(android.R.id.content);
            Snackbar.make(rootView, "Grant the access request first!", Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (response == null) return;

        Intent intent;
        String facesDate = Hawk.get("faces");

        int attendance_detection = Integer.parseInt(response.getSetting().getAttendanceFaceDetection());
        if (attendance_detection == 2) {
            if (TextUtils.isEmpty(facesDate)) {
                intent = new Intent(getActivity(), RegisterFaceActivity.class);
            } else {
                intent = new Intent(getActivity(), RecognitionFaceActivity.class);
            }
        } else if (attendance_detection == 1) {
            intent = new Intent(getActivity(), RegisterFaceActivity.class);
            intent.putExtra("response",response);
            // The face photo path returns through onActivityResult under REQUEST_REGISTER.
            startActivityForResult(intent,REQUEST_REGISTER);
            return;
        } else {
            intent =  new Intent(getActivity(), ClockOutActivity.class);
        }

        intent.putExtra("response",response);
        startActivity(intent);
    }

    @OnClick(R.id.btn_break)
    public void openAttendance(){
        // breakStatus 2 does nothing here, matching the disabled button that setView shows for it.
        if (breakStatus == 1) {
            startBreakEvent();
        } else if (breakStatus == 3) {
            stopBreakEvent();
        }
    }

    @OnClick(R.id.reload)
    public void reload(View view) {
        getData();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // <editor-fold desc="REQUEST REGISTER">
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            if(response != null){
                String faces = Hawk.get("faces");
                Intent intent;
                int attendance_detection = Integer.parseInt(response.getSetting().getAttendanceFaceDetection());
                if (attendance_detection == 2) {
                    if (TextUtils.isEmpty(faces)) {
                        intent = new Intent(getActivity(), RegisterFaceActivity.class);
                    } else {
                        intent = new Intent(getActivity(), RecognitionFaceActivity.class);
                    }
                } else if (attendance_detection == 1) {
                    intent = new Intent(getActivity(), RegisterFaceActivity.class);
                    intent.putExtra("response",response);
                    startActivityForResult(intent,REQUEST_REGISTER);
                    return;
                } else {
                    intent =  new Intent(getActivity(), ClockOutActivity.class);
                }

                intent.putExtra("response",response);
                startActivity(intent);
            }else{
                Toast.makeText(getActivity(), "Please wait, your data is being prepared", Toast.LENGTH_SHORT).show();
            }
        }else if(requestCode == REQUEST_REGISTER && resultCode == RESULT_OK){
            // After registration, the captured file path and the status data go to
            // ClockOutActivity together.
            if (response == null) return;

            String path = data.getStringExtra("pathFile");
            Intent intent = new Intent(getActivity(), ClockOutActivity.class);
            intent.putExtra("response",response);
            intent.putExtra("pathFile",path);
            startActivity(intent);
        }
        // </editor-fold desc="REQUEST REGISTER">

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads status every time the screen returns, so attendance changes made in the
        // activities it started show up here.
        if (attendanceViewModel != null){
            attendanceViewModel.getClockStatus(token);
        }
    }

    @Override
    public void onDestroyView() {
        // Both loops are removed before the views go away, so no tick writes to views that no
        // longer exist.
        if (handlerServerTime != null && runnableServerTime != null) {
            handlerServerTime.removeCallbacks(runnableServerTime);
        }
        if (handlerDurationTime != null && runnableDurationTime != null) {
            handlerDurationTime.removeCallbacks(runnableDurationTime);
        }
        super.onDestroyView();
    }
}
