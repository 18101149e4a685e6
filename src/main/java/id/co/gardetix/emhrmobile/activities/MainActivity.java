/*
 * Hosts the app's bottom-navigation shell, swapping the home, request, approval and profile
 * fragments inside one frame layout, and turns a notification tap into the matching list, detail
 * or approval screen. onCreate runs injection, layout binding, the flexible in-app update check,
 * notification routing and then init, in that order; routing runs before init attaches the
 * navigation listener, so routing switches tabs through delayed posts. Notification routing can
 * prepare an ApprovalFragment preset to one menu, which the next approval-tab selection hands out
 * once. init opens the Realm instance that setBadge reads and onDestroy closes, and syncs the
 * Firebase messaging token through BaseViewModel, storing it in Hawk on success.
 */
package id.co.gardetix.emhrmobile.activities;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.messaging.FirebaseMessaging;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.attendance.AttendanceActivity;
import id.co.gardetix.emhrmobile.activities.birthday.BirthdayActivity;
import id.co.gardetix.emhrmobile.activities.birthday.ReactionDetailActivity;
import id.co.gardetix.emhrmobile.activities.business_trip.BusinessTripActivity;
import id.co.gardetix.emhrmobile.activities.business_trip.ClaimBusinessTripActivity;
import id.co.gardetix.emhrmobile.activities.business_trip.DetailBusinessTripActivity;
import id.co.gardetix.emhrmobile.activities.cash_advance.ApprovalCashAdvanceActivity;
import id.co.gardetix.emhrmobile.activities.cash_advance.CashAdvanceActivity;
import id.co.gardetix.emhrmobile.activities.cash_advance.ClaimCashAdvanceActivity;
import id.co.gardetix.emhrmobile.activities.cash_advance.DetailCashAdvanceActivity;
import id.co.gardetix.emhrmobile.activities.correction_attendance.ApprovalCorrectionAttendanceActivity;
import id.co.gardetix.emhrmobile.activities.correction_attendance.DetailCorrectionAttendanceActivity;
import id.co.gardetix.emhrmobile.activities.exit_interview.ApprovalExitClearanceActivity;
import id.co.gardetix.emhrmobile.activities.exit_interview.ApprovalExitInterviewActivity;
import id.co.gardetix.emhrmobile.activities.exit_interview.DetailExitInterviewActivity;
import id.co.gardetix.emhrmobile.activities.exit_interview.ExitInterviewActivity;
import id.co.gardetix.emhrmobile.activities.facility_management.ApprovalFacilityActivity;
import id.co.gardetix.emhrmobile.activities.facility_management.DetailFacilityActivity;
import id.co.gardetix.emhrmobile.activities.facility_management.FacilityManagementActivity;
import id.co.gardetix.emhrmobile.activities.fleet_management.DetailFleetManagementActivity;
import id.co.gardetix.emhrmobile.activities.fleet_management.FleetManagementActivity;
import id.co.gardetix.emhrmobile.activities.leave.ApprovalLeaveActivity;
import id.co.gardetix.emhrmobile.activities.leave.DetailLeaveActivity;
import id.co.gardetix.emhrmobile.activities.leave.LeaveActivity;
import id.co.gardetix.emhrmobile.activities.letter.DetailLetterActivity;
import id.co.gardetix.emhrmobile.activities.letter.LetterActivity;
import id.co.gardetix.emhrmobile.activities.loan.ApprovalLoanActivity;
import id.co.gardetix.emhrmobile.activities.loan.DetailLoanActivity;
import id.co.gardetix.emhrmobile.activities.loan.LoanActivity;
import id.co.gardetix.emhrmobile.activities.login.CompanyCodeActivity;
import id.co.gardetix.emhrmobile.activities.login.LoginActivity;
import id.co.gardetix.emhrmobile.activities.medical.ApprovalMedicalActivity;
import id.co.gardetix.emhrmobile.activities.medical.DetailMedicalActivity;
import id.co.gardetix.emhrmobile.activities.medical.MedicalActivity;
import id.co.gardetix.emhrmobile.activities.memo.MemoActivity;
import id.co.gardetix.emhrmobile.activities.memo.MemoDetailActivity;
import id.co.gardetix.emhrmobile.activities.news.NewsActivity;
import id.co.gardetix.emhrmobile.activities.news.NewsDetailActivity;
import id.co.gardetix.emhrmobile.activities.overtime.ApprovalOvertimeActivity;
import id.co.gardetix.emhrmobile.activities.overtime.DetailOvertimeActivity;
import id.co.gardetix.emhrmobile.activities.overtime.OvertimeActivity;
import id.co.gardetix.emhrmobile.activities.payment_request.ApprovalPaymentRequestActivity;
import id.co.gardetix.emhrmobile.activities.payment_request.DetailPaymentRequestActivity;
import id.co.gardetix.emhrmobile.activities.payment_request.PaymentRequestActivity;
import id.co.gardetix.emhrmobile.activities.payslip.DetailPayslipActivity;
import id.co.gardetix.emhrmobile.activities.payslip.PayslipActivity;
import id.co.gardetix.emhrmobile.activities.polling_survey.DetailPollingSurveyActivity;
import id.co.gardetix.emhrmobile.activities.polling_survey.PollingSurveyActivity;
import id.co.gardetix.emhrmobile.activities.product.ProductActivity;
import id.co.gardetix.emhrmobile.activities.product.ProductDetailActivity;
import id.co.gardetix.emhrmobile.activities.recruitment.DetailInternalRecruitmentActivity;
import id.co.gardetix.emhrmobile.activities.recruitment.InternalRecruitmentActivity;
import id.co.gardetix.emhrmobile.activities.recruitment.RecruitmentActivity;
import id.co.gardetix.emhrmobile.activities.timesheet.ApprovalTimesheetActivity;
import id.co.gardetix.emhrmobile.activities.timesheet.DetailTimesheetActivity;
import id.co.gardetix.emhrmobile.activities.timesheet.TimesheetActivity;
import id.co.gardetix.emhrmobile.activities.training.DetailAssessmentActivity;
import id.co.gardetix.emhrmobile.activities.training.DetailModuleActivity;
import id.co.gardetix.emhrmobile.activities.training.DetailTrainingActivity;
import id.co.gardetix.emhrmobile.activities.training.TrainingActivity;
import id.co.gardetix.emhrmobile.activities.visit.VisitActivity;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetDetailRecruitmentRequest;
import id.co.gardetix.emhrmobile.fragments.HomeFragment;
import id.co.gardetix.emhrmobile.fragments.ProfileFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalFragment;
import id.co.gardetix.emhrmobile.fragments.request.RequestFragment;
import id.co.gardetix.emhrmobile.models.Menu;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.DialogAlertImpl;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.PermissionUtils;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.BaseViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import io.realm.Realm;
import io.realm.RealmResults;

import javax.inject.Inject;

public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener, BottomSheetDetailRecruitmentRequest.DetailRecruitmentRequestCallback {

  /**
   * When true, init creates a HomeFragment, keeps it in homeFragment and loads it into the frame
   * layout as the first screen.
   */
  boolean defaultFragment = true;
  /**
   * Bound by ButterKnife.bind in onCreate, so it is null until then; setBadge, the delayed tab
   * switches and onBackPressed all use it afterwards.
   */
  @BindView(R.id.bottom_navigation)
  BottomNavigationView bottomNavigationView;
  /**
   * Container whose content loadFragment replaces on every tab change; its id is the one passed to
   * the fragment transaction.
   */
  @BindView(R.id.frame_layout)
  FrameLayout frameLayout;

  /**
   * Cached tab fragments: onNavigationItemSelected reuses homeFragment, profileFragment and
   * requestFragment when they are set, while approvalFragment only carries an instance prepared by
   * notification routing and is cleared once shown.
   */
  HomeFragment homeFragment;
  ProfileFragment profileFragment;
  RequestFragment requestFragment;
  ApprovalFragment approvalFragment;
  /**
   * Injected by getDeps().inject in onCreate and passed to ViewModelFactory in init, so injection
   * has to happen before init runs.
   */
  @Inject
  Service service;
  /**
   * The fragment chosen by the last onNavigationItemSelected call, reset to null at the start of
   * each call.
   */
  Fragment fragment = null;
  /**
   * Default Realm instance opened in init and closed in onDestroy; setBadge queries it, so it must
   * be open before setBadge runs.
   */
  Realm realm;
  /**
   * Set from the Firebase token task in init and read later by the baseResponse observer, which
   * saves it to Hawk once the server update succeeds.
   */
  String firebaseToken;
  /**
   * Created in inAppUpdate from onCreate; onResume calls it without a null check, so onCreate must
   * create it before the first resume.
   */
  private AppUpdateManager mAppUpdateManager;
  /**
   * Request code 101 is handed to startUpdateFlowForResult and compared again in onActivityResult
   * to recognise the update flow's result.
   */
  private int RC_APP_UDPDATE = 101;
  private BaseViewModel baseViewModel;
  /**
   * Armed by onBackPressed and cleared 2000 ms later; a back press on the home tab while it is
   * true lets the activity exit.
   */
  private boolean doubleBackToExitPressedOnce = false;

  /**
   * Receives install-state changes from the app update manager between registerListener in
   * inAppUpdate and the unregister calls in onResume, onDestroy and the dialog's install button; a
   * DOWNLOADED state shows a toast and the install prompt.
   */
  private final InstallStateUpdatedListener installStateUpdatedListener = state -> {
    if (state.installStatus() == InstallStatus.DOWNLOADED) {
      Toast.makeText(this, "New app is ready...", Toast.LENGTH_SHORT).show();
      showInfoUpdateSuccess();
    }
  };

  /**
   * Returns true only when POST_NOTIFICATIONS is already granted. Otherwise it either shows the
   * never-ask-again dialog, when PermissionUtils reports that choice, or asks the system with
   * request code 45 on API 33 and above, and returns false in both cases. onResume calls it on API
   * 33 and above and ignores the result.
   */
  private boolean checkNotificationPermission() {
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS
    ) != PackageManager.PERMISSION_GRANTED) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (PermissionUtils.neverAskAgainSelected(this, Manifest.permission.POST_NOTIFICATIONS
        )) {
          displayNeverAskAgainDialog();
        } else {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 45);
          }
        }

      }
      return false;
    } else {
      return true;
    }
  }

  /**
   * First registers the default notification channel on Android O and above, with high importance
   * and the id and name taken from string resources. Then, only when the launch intent carries
   * notification=true, it picks a target screen from the stored login state and the
   * notification_type extra and starts it at the end. Some approval types start no activity and
   * instead preset approvalFragment, then switch to the approval tab after 300 ms. A few types
   * only show a toast or a bottom sheet.
   */
  private void handleNotification() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      String channel = getString(R.string.default_notification_channel_id);
      String channelName = getString(R.string.default_notification_channel_name);

      NotificationManager notificationManager = getSystemService(NotificationManager.class);

      if (notificationManager != null) {
        // Creating a channel with an id that already exists does not make a second channel, so
        // running this on every launch is harmless.
        notificationManager.createNotificationChannel(
            new NotificationChannel(channel, channelName, NotificationManager.IMPORTANCE_HIGH));
      }

    }
    Intent intent = getIntent();
    if (intent.getBooleanExtra("notification", false)) {
      // Builds Hawk with the application context before the stored token and company code are read
      // below.
      Hawk.init(getApplicationContext()).build();
      // The value stored under the token key is held in role; an empty or missing value with a
      // known company code sends the user to LoginActivity.
      String role = Hawk.get("token");
      String companyCode = Hawk.get("company_code");
      Intent target = null;
      // Login state is checked first: no token but a company code goes to LoginActivity, and a
      // missing company code goes to CompanyCodeActivity, whatever the notification type is.
      if (TextUtils.isEmpty(role) && !TextUtils.isEmpty(companyCode)) {
        target = new Intent(this, LoginActivity.class);
        target.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // finish() only schedules this activity to close; the method keeps running, and the login
        // screen is still started by startActivity at the end.
        finish();
      } else if (TextUtils.isEmpty(companyCode)) {
        target = new Intent(this, CompanyCodeActivity.class);
        // fromMain tells CompanyCodeActivity it was opened from here; this activity is finished
        // right after.
        target.putExtra("fromMain", true);
        finish();
      } else if (!(TextUtils.isEmpty(role) && TextUtils.isEmpty(companyCode))) {
        // type may be null when the extra is missing; every comparison below is written as
        // literal.equals(type), so a null type simply matches no branch and nothing is started.
        String type = intent.getStringExtra("notification_type");

        // Each content type reads an id extra and uses a sentinel to choose the screen. The
        // sentinel is -1 for news, memo, product and internal, and 0 for most types further down.
        // For example, news_id 12 opens NewsDetailActivity with news_id 12, while a missing
        // news_id reads as -1 and opens the NewsActivity list.
        if ("news".equals(type)) {
          int newsId = intent.getIntExtra("news_id", -1);
          if (newsId == -1) {
            Intent i = new Intent(getApplicationContext(), NewsActivity.class);
            target = i;
          } else {
            Intent i = new Intent(getApplicationContext(), NewsDetailActivity.class);
            i.putExtra("news_id", newsId);
            target = i;
          }
        } else if ("memo".equals(type)) {
          int memoId = intent.getIntExtra("memo_id", -1);
          if (memoId == -1) {
            Intent i = new Intent(getApplicationContext(), MemoActivity.class);
            target = i;
          } else {
            Intent i = new Intent(getApplicationContext(), MemoDetailActivity.class);
            i.putExtra("memo_id", memoId);
            target = i;
          }
        } else if ("product".equals(type)) {
          int productId = intent.getIntExtra("product_id", -1);

          if (productId == -1) {
            Intent i = new Intent(getApplicationContext(), ProductActivity.class);
            target = i;
          } else {
            Intent i = new Intent(getApplicationContext(), ProductDetailActivity.class);
            i.putExtra("product_id", productId);
            target = i;
          }
        } else if ("internal".equals(type)) {
          int internalId = intent.getIntExtra("internal_id", -1);

          if (internalId == -1) {
            Intent i = new Intent(getApplicationContext(), InternalRecruitmentActivity.class);
            target = i;
          } else {
            Intent i = new Intent(getApplicationContext(), DetailInternalRecruitmentActivity.class);
            i.putExtra("internal_id", internalId);
            target = i;
          }
        } else if ("approval_payment_request".equals(type)|| "transfer_payment_request_approve".equals(type)) {
          int paymentRequestId = intent.getIntExtra("payment_request_id", 0);
          if (paymentRequestId == 0) {
            if (approvalFragment == null) {
              approvalFragment = new ApprovalFragment();
            }

            // The preset is read when onNavigationItemSelected picks up this cached instance for
            // the approval tab, which then clears the cache so later selections build a fresh
            // fragment.
            approvalFragment.setFirstOpen(MenuConfig.MENU_PAYMENT_REQUEST);

          } else {
            Intent i = new Intent(getApplicationContext(), ApprovalPaymentRequestActivity.class);
            i.putExtra("payment_request_id", paymentRequestId);
            target = i;
          }
          // The selection is posted to the main looper and delayed because this runs from onCreate
          // before init, and init's call to setBadge is what attaches the navigation listener.
          // Selecting later lets onNavigationItemSelected run and load the approval fragment over
          // the home fragment that init loaded.
          new Handler().postDelayed(() -> {
            bottomNavigationView.setSelectedItemId(R.id.action_approval);
          }, 300);
        } else if ("payment_request".equals(type)) {
          int paymentReqId = intent.getIntExtra("payment_request_id", 0);
          if (paymentReqId == 0) {
            Intent i = new Intent(getApplicationContext(), PaymentRequestActivity.class);
            target = i;
          } else {
            Intent i = new Intent(getApplicationContext(), DetailPaymentRequestActivity.class);
            i.putExtra("payment_request_id", paymentReqId);
            target = i;
          }
        } else if ("payslip".equals(type)) {
          int payslipId = intent.getIntExtra("request_payslip_id", 0);

          if (payslipId == 0) {
            Intent i = new Intent(getApplicationContext(), PayslipActivity.class);
            target = i;
          } else {
            Intent i = new Intent(getApplicationContext(), DetailPayslipActivity.class);
            i.putExtra("request_payslip_id", payslipId);
            target = i;
          }
        } else if ("asset".equals(type) || "facilities_term_agreement".equals(type) || "facilities_return_approv".equals(type) || "facilities_return_reject".equals(type)) {
          int assetId = intent.getIntExtra("asset_id", 0);

          if (assetId == 0) {
            Intent i = new Intent(getApplicationContext(), FacilityManagementActivity.class);
            target = i;
          } else {
            Intent i = new Intent(getApplicationContext(), DetailFacilityActivity.class);
            i.putExtra("asset_id", assetId);
            target = i;
          }
        } else if ("facilities_return".equals(type)) {
          int assetId = intent.getIntExtra("asset_id", 0);

          if (assetId == 0) {
            if (approvalFragment == null) {
              approvalFragment = new ApprovalFragment();
            }

            approvalFragment.setFirstOpen(MenuConfig.MENU_FACILITY_MANAGEMENT);

          } else {
            Intent i = new Intent(getApplicationContext(), ApprovalFacilityActivity.class);
            i.putExtra("type", "approval");
            i.putExtra("asset_id", assetId);

            target = i;
          }
          new Handler().postDelayed(() -> {
            bottomNavigationView.setSelectedItemId(R.id.action_approval);
          }, 300);
        } else if ("leave_approval".equals(type)) {
          int leaveId = intent.getIntExtra("leave_id", 0);

          if (leaveId == 0) {
            if (approvalFragment == null) {
              approvalFragment = new ApprovalFragment();
            }

            approvalFragment.setFirstOpen(MenuConfig.MENU_LEAVE);

          } else {
            Intent i = new Intent(getApplicationContext(), ApprovalLeaveActivity.class);
            i.putExtra("type_leave", "ongoing");
            i.putExtra("leave_id", leaveId);

            target = i;
          }

          new Handler().postDelayed(() -> {
            bottomNavigationView.setSelectedItemId(R.id.action_approval);
          }, 300);
        } else if ("leave".equals(type)) {
          int leaveId = intent.getIntExtra("leave_id", 0);

          if (leaveId == 0) {
            Intent i = new Intent(getApplicationContext(), LeaveActivity.class);
            target = i;
          } else {
            Intent i = new Intent(getApplicationContext(), DetailLeaveActivity.class);
            i.putExtra("leave_id", leaveId);
            target = i;
          }
        } else if ("overtime_approval".equals(type)) {
          int overtime = intent.getIntExtra("overtime_id", 0);

          if (overtime == 0) {
            if (approvalFragment == null) {
              approvalFragment = new ApprovalFragment();
            }

            approvalFragment.setFirstOpen(MenuConfig.MENU_OVERTIME);

          } else {
            Intent i = new Intent(getApplicationContext(), ApprovalOvertimeActivity.class);
            i.putExtra("overtime_id", overtime);
            target = i;
          }

          new Handler().postDelayed(() -> {
            bottomNavigationView.setSelectedItemId(R.id.action_approval);
          }, 300);
        } else if ("overtime".equals(type)) {
          int overtime = intent.getIntExtra("overtime_id", 0);

          if (overtime == 0) {
            Intent i = new Intent(getApplicationContext(), OvertimeActivity.class);
            target = i;
          } else {
            Intent i = new Intent(getApplicationContext(), DetailOvertimeActivity.class);
            i.putExtra("overtime_id", overtime);
            target = i;
          }
        } else if ("medical_approval".equals(type) || "transfer_medical_approve".equals(type)) {
          int medicalId = intent.getIntExtra("medical_id", 0);

          if (medicalId == 0) {
            if (approvalFragment == null) {
              approvalFragment = new ApprovalFragment();
            }

            approvalFragment.setFirstOpen(MenuConfig.MENU_MEDICAL);

          } else {
            Intent i = new Intent(getApplicationContext(), ApprovalMedicalActivity.class);
            i.putExtra("medical_id", medicalId);
            target = i;
          }

          new Handler().postDelayed(() -> {
            bottomNavigationView.setSelectedItemId(R.id.action_approval);
          }, 300);
        } else if ("medical".equals(type) || "medical_reimbursement".equals(type)) {
          int medicalId = intent.getIntExtra("medical_id", 0);

          if (medicalId == 0) {
            Intent i = new Intent(getApplicationContext(), MedicalActivity.class);
            target = i;
          } else {
            Intent i = new Intent(getApplicationContext(), DetailMedicalActivity.class);
            i.putExtra("medical_id", medicalId);
            target = i;
          }
        } else if ("timesheet_approval".equals(type)) {
          int timesheetId = intent.getIntExtra("timesheet_id", 0);

          if (timesheetId == 0) {
            if (approvalFragment == null) {
              approvalFragment = new ApprovalFragment();
            }

            approvalFragment.setFirstOpen(MenuConfig.MENU_TIMESHEET);

          } else {
            Intent i = new Intent(getApplicationContext(), ApprovalTimesheetActivity.class);
            i.putExtra("timesheet_id", timesheetId);

            target = i;
          }
          new Handler().postDelayed(() -> {
            bottomNavigationView.setSelectedItemId(R.id.action_approval);
          }, 300);
        } else if ("timesheet".equals(type)) {
          int timesheetId = intent.getIntExtra("timesheet_id", 0);

          if (timesheetId == 0) {
            Intent i = new Intent(getApplicationContext(), TimesheetActivity.class);
            target = i;
          } else {
            Intent i = new Intent(getApplicationContext(), DetailTimesheetActivity.class);
            i.putExtra("timesheet_id", timesheetId);
            target = i;
          }
        } else if ("exit_interview_approval".equals(type)) {
          int exitInterviewId = intent.getIntExtra("exit_interview_id", 0);

          if (exitInterviewId == 0) {
            if (approvalFragment == null) {
              approvalFragment = new ApprovalFragment();
            }

            approvalFragment.setFirstOpen(MenuConfig.MENU_EXIT_INTERVIEW);

          } else {
            Intent i = new Intent(getApplicationContext(), ApprovalExitInterviewActivity.class);
            i.putExtra("exit_interview_id", exitInterviewId);
            target = i;
          }

          new Handler().postDelayed(() -> {
            bottomNavigationView.setSelectedItemId(R.id.action_approval);
          }, 300);
        } else if ("exit_interview".equals(type)) {
          int exitInterviewId = intent.getIntExtra("exit_interview_id", 0);

          if (exitInterviewId == 0) {
            Intent i = new Intent(getApplicationContext(), ExitInterviewActivity.class);
            target = i;
          } else {
            Intent i = new Intent(getApplicationContext(), DetailExitInterviewActivity.class);
            i.putExtra("exit_interview_id", exitInterviewId);
            target = i;
          }
        } else if ("exit_clearance_approval".equals(type)) {
          int exitClearanceId = intent.getIntExtra("exit_clearance_id", 0);

          if (exitClearanceId == 0) {
            if (approvalFragment == null) {
              approvalFragment = new ApprovalFragment();
            }

            approvalFragment.setFirstOpen(MenuConfig.MENU_EXIT_CLEARANCE);

          } else {
            Intent i = new Intent(getApplicationContext(), ApprovalExitClearanceActivity.class);
            i.putExtra("exit_clearance_id", exitClearanceId);

            target = i;
          }

          new Handler().postDelayed(() -> {
            bottomNavigationView.setSelectedItemId(R.id.action_approval);
          }, 300);
        } else if ("exit_clearance".equals(type)) {
          int exitClearanceId = intent.getIntExtra("exit_clearance_id", 0);

          if (exitClearanceId == 0) {
            Intent i = new Intent(getApplicationContext(), ExitInterviewActivity.class);
            target = i;
          } else {
            Intent i = new Intent(getApplicationContext(), DetailExitInterviewActivity.class);
            i.putExtra("exit_clearance_id", exitClearanceId);
            target = i;
          }
        } else if ("visit".equals(type)) {
          int visitId = intent.getIntExtra("visit_id", 0);

          if (visitId == 0) {
            Intent i = new Intent(getApplicationContext(), VisitActivity.class);
            target = i;
          } else {
            Intent i = new Intent(getApplicationContext(), VisitActivity.class);
            i.putExtra("visit_id", visitId);
            target = i;
          }
        } else if ("business_trip".equals(type)) {
          // The business trip key is business_tripid as written, and it is used both for reading
          // here and for forwarding to the target.
          int businessTripId = intent.getIntExtra("business_tripid", 0);

          if (businessTripId == 0) {
            Intent i = new Intent(getApplicationContext(), BusinessTripActivity.class);
            target = i;
          } else {
            Intent i = new Intent(getApplicationContext(), DetailBusinessTripActivity.class);
            i.putExtra("business_tripid", businessTripId);
            target = i;
          }
        } else if ("business_trip_approval".equals(type)) {
          int businessTripId = intent.getIntExtra("business_tripid", 0);

          if (businessTripId == 0) {
            if (approvalFragment == null) {
              approvalFragment = new ApprovalFragment();
            }

            approvalFragment.setFirstOpen(MenuConfig.MENU_BUSINESS_TRIP);

          } else {
            Intent i = new Intent(getApplicationContext(), ApprovalBusinessTripActivity.class);
            i.putExtra("business_tripid", businessTripId);
            i.putExtra("type", "approval");

            target = i;
          }

          new Handler().postDelayed(() -> {
            bottomNavigationView.setSelectedItemId(R.id.action_approval);
          }, 300);
        } else if ("transfer_business_trip_approve".equals(type)) {
          int businessTripId = intent.getIntExtra("business_tripid", 0);

          if (businessTripId == 0) {
            if (approvalFragment == null) {
              approvalFragment = new ApprovalFragment();
            }

            approvalFragment.setFirstOpen(MenuConfig.MENU_BUSINESS_TRIP);

          } else {
            Intent i = new Intent(getApplicationContext(), ApprovalBusinessTripActivity.class);
            i.putExtra("business_tripid", businessTripId);
            i.putExtra("type", "approval");

            target = i;
          }

          new Handler().postDelayed(() -> {
            bottomNavigationView.setSelectedItemId(R.id.action_approval);
          }, 300);
        } else if ("transfer_claim_business_trip_less".equals(type) || "transfer_claim_business_trip_more".equals(type)) {
          int businessTripId = intent.getIntExtra("business_tripid", 0);
          if (businessTripId == 0) {
            Intent i = new Intent(getApplicationContext(), BusinessTripActivity.class);
            target = i;
          } else {
            Intent i = new Intent(getApplicationContext(), ClaimBusinessTripActivity.class);
            i.putExtra("business_tripid", businessTripId);
            i.putExtra("type", "detail");
            target = i;
          }
        } else if ("transfer_business_trip".equals(type)) {
          int businessTripId = intent.getIntExtra("business_tripid", 0);
          if (businessTripId == 0) {
            Intent i = new Intent(getApplicationContext(), BusinessTripActivity.class);
            target = i;
          } else {
            Intent i = new Intent(getApplicationContext(), ClaimBusinessTripActivity.class);
            i.putExtra("business_tripid", businessTripId);
            i.putExtra("type", "create");
            target = i;
          }
        } else if ("transfer_claim_business_trip".equals(type) || "transfer_back_claim_business_trip_more".equals(type)) {
          int businessTripId = intent.getIntExtra("business_tripid", 0);
          if (businessTripId == 0) {
            Intent i = new Intent(getApplicationContext(), BusinessTripActivity.class);
            target = i;
          } else {
            Intent i = new Intent(getApplicationContext(), ClaimBusinessTripActivity.class);
            i.putExtra("business_tripid", businessTripId);
            i.putExtra("type", "history");
            target = i;
          }
        } else if ("training".equals(type)) {
          int businessTripId = intent.getIntExtra("business_tripid", 0);
          if (businessTripId == 0) {
            Intent i = new Intent(getApplicationContext(), BusinessTripActivity.class);
            target = i;
          } else {
            Intent i = new Intent(getApplicationContext(), ClaimBusinessTripActivity.class);
            i.putExtra("business_tripid", businessTripId);
            i.putExtra("type", "detail");
            target = i;
          }
        } else if ("training_reject".equals(type)) {
          int businessTripId = intent.getIntExtra("business_tripid", 0);
          if (businessTripId == 0) {
            Intent i = new Intent(getApplicationContext(), BusinessTripActivity.class);
            target = i;
          } else {
            Intent i = new Intent(getApplicationContext(), ClaimBusinessTripActivity.class);
            i.putExtra("business_tripid", businessTripId);
            i.putExtra("type", "create");
            target = i;
          }
        } else if ("training_approval".equals(type)) {
          int businessTripId = intent.getIntExtra("business_tripid", 0);

          if (businessTripId == 0) {
            if (approvalFragment == null) {
              approvalFragment = new ApprovalFragment();
            }

            approvalFragment.setFirstOpen(MenuConfig.MENU_BUSINESS_TRIP);

          } else {
            Intent i = new Intent(getApplicationContext(), ClaimBusinessTripActivity.class);
            i.putExtra("business_tripid", businessTripId);
            i.putExtra("type", "approval");

            target = i;
          }

          new Handler().postDelayed(() -> {
            bottomNavigationView.setSelectedItemId(R.id.action_approval);
          }, 300);
        } else if ("cash_advance".equals(type)) {
          int cashAdvanceId = intent.getIntExtra("cash_advance_id", 0);

          if (cashAdvanceId == 0) {
            Intent i = new Intent(getApplicationContext(), CashAdvanceActivity.class);
            target = i;
          } else {
            Intent i = new Intent(getApplicationContext(), DetailCashAdvanceActivity.class);
            i.putExtra("cash_advance_id", cashAdvanceId);
            i.putExtra("type", "detail");
            target = i;
          }
        } else if ("cash_advance_approval".equals(type)) {
          int cashAdvanceId = intent.getIntExtra("cash_advance_id", 0);

          if (cashAdvanceId == 0) {
            if (approvalFragment == null) {
              approvalFragment = new ApprovalFragment();
            }

            approvalFragment.setFirstOpen(MenuConfig.MENU_CASH_ADVANCE);

          } else {
            Intent i = new Intent(getApplicationContext(), ApprovalCashAdvanceActivity.class);
            i.putExtra("cash_advance_id", cashAdvanceId);
            i.putExtra("type", "approval");

            target = i;
          }

          new Handler().postDelayed(() -> {
            bottomNavigationView.setSelectedItemId(R.id.action_approval);
          }, 300);
        } else if ("transfer_cash_advance_approve".equals(type)) {
          int cashAdvanceId = intent.getIntExtra("cash_advance_id", 0);

          if (cashAdvanceId == 0) {
            if (approvalFragment == null) {
              approvalFragment = new ApprovalFragment();
            }

            approvalFragment.setFirstOpen(MenuConfig.MENU_CASH_ADVANCE);

          } else {
            Intent i = new Intent(getApplicationContext(), ApprovalCashAdvanceActivity.class);
            i.putExtra("cash_advance_id", cashAdvanceId);
            i.putExtra("type", "approval");

            target = i;
          }

          new Handler().postDelayed(() -> {
            bottomNavigationView.setSelectedItemId(R.id.action_approval);
          }, 300);
        } else if ("claim_cash_advance".equals(type) || "transfer_claim_cash_advance_less".equals(type) || "transfer_claim_cash_advance_more".equals(type)) {
          int cashAdvanceId = intent.getIntExtra("cash_advance_id", 0);

          if (cashAdvanceId == 0) {
            Intent i = new Intent(getApplicationContext(), CashAdvanceActivity.class);
            target = i;
          } else {
            Intent i = new Intent(getApplicationContext(), ClaimCashAdvanceActivity.class);
            i.putExtra("cash_advance_id", cashAdvanceId);
            i.putExtra("type", "detail");
            target = i;
          }
        } else if ("claim_cash_advance_approval".equals(type) ) {
          int cashAdvanceId = intent.getIntExtra("cash_advance_id", 0);

          if (cashAdvanceId == 0) {
            if (approvalFragment == null) {
              approvalFragment = new ApprovalFragment();
            }

            approvalFragment.setFirstOpen(MenuConfig.MENU_CASH_ADVANCE);

          } else {
            Intent i = new Intent(getApplicationContext(), ClaimCashAdvanceActivity.class);
            i.putExtra("cash_advance_id", cashAdvanceId);
            i.putExtra("type", "approval");

            target = i;
          }

          new Handler().postDelayed(() -> {
            bottomNavigationView.setSelectedItemId(R.id.action_approval);
          }, 300);
        } else if ("transfer_cash_advance".equals(type)) {
          int cashAdvanceId = intent.getIntExtra("cash_advance_id", 0);
          if (cashAdvanceId == 0) {
            Intent i = new Intent(getApplicationContext(), CashAdvanceActivity.class);
            target = i;
          } else {
            Intent i = new Intent(getApplicationContext(), ClaimCashAdvanceActivity.class);
            i.putExtra("cash_advance_id", cashAdvanceId);
            i.putExtra("type", "create");
            target = i;
          }
        }else if ("transfer_claim_cash_advance".equals(type) || "transfer_back_claim_cash_advance_more".equals(type)) {
          int cashAdvanceId = intent.getIntExtra("cash_advance_id", 0);
          if (cashAdvanceId == 0) {
            Intent i = new Intent(getApplicationContext(), CashAdvanceActivity.class);
            target = i;
          } else {
            Intent i = new Intent(getApplicationContext(), ClaimCashAdvanceActivity.class);
            i.putExtra("cash_advance_id", cashAdvanceId);
            i.putExtra("type", "history");
            target = i;
          }
        } else if ("attendance".equals(type)) {
          Intent i = new Intent(getApplicationContext(), AttendanceActivity.class);
          i.putExtra("start_attendance", true);
          i.putExtra("type", type);
          target = i;
        } else if ("recruitment_approval".equals(type)) {
          // Shows a bottom sheet over this activity in ongoing mode instead of starting an
          // activity, with this activity as its callback for onSubmit and onError. A
          // recruitment_id of 0 leaves target null, so nothing opens.
          int recruitmentId = intent.getIntExtra("recruitment_id", 0);

          if (recruitmentId != 0) {
            BottomSheetDetailRecruitmentRequest bt = new BottomSheetDetailRecruitmentRequest();
            bt.setCallback(this);
            bt.setData(null, "ongoing", recruitmentId);
            Util.showBottomSheet(this, bt);
          }

        } else if ("recruitment".equals(type)) {
          // Id 0 opens the recruitment list; any other id shows the detail bottom sheet in detail
          // mode, so target stays null in that case.
          int recruitmentId = intent.getIntExtra("recruitment_id", 0);

          if (recruitmentId == 0) {
            Intent i = new Intent(getApplicationContext(), RecruitmentActivity.class);
            target = i;
          } else {
            BottomSheetDetailRecruitmentRequest bt = new BottomSheetDetailRecruitmentRequest();
            bt.setCallback(this);
            bt.setData(null, "detail", recruitmentId);
            Util.showBottomSheet(this, bt);
          }
        } else if ("recruitment_internal".equals(type)) {
          int recruitmentId = intent.getIntExtra("internal_id", 0);
          if (recruitmentId != 0) {
            Intent i = new Intent(getApplicationContext(), DetailInternalRecruitmentActivity.class);
            i.putExtra("internal_id", recruitmentId);
            target = i;
          } else {
            target = new Intent(getApplicationContext(), InternalRecruitmentActivity.class);
          }
        } else if ("loan_approval".equals(type)) {
          int loanId = intent.getIntExtra("loan_id", 0);
          if (loanId != 0) {
            Intent i = new Intent(getApplicationContext(), ApprovalLoanActivity.class);
            i.putExtra("loan_id", loanId);
            i.putExtra("type", "approval");
            target = i;
          } else {
            if (approvalFragment == null) {
              approvalFragment = new ApprovalFragment();
            }
            approvalFragment.setFirstOpen(MenuConfig.MENU_LOAN);
          }
          new Handler().postDelayed(() -> {
            bottomNavigationView.setSelectedItemId(R.id.action_approval);
          }, 300);
        } else if ("loan".equals(type) || "loan_payment".equals(type)) {
          int loanId = intent.getIntExtra("loan_id", 0);
          if (loanId != 0) {
            Intent i = new Intent(getApplicationContext(), DetailLoanActivity.class);
            i.putExtra("loan_id", loanId);
            if ("loan_payment".equals(type)) {
              i.putExtra("isPayment", true);
            }
            target = i;
          } else {
            target = new Intent(getApplicationContext(), LoanActivity.class);
          }
        } else if ("request_letter".equals(type)) {
          int letterId = intent.getIntExtra("letter_id", 0);
          if (letterId != 0) {
            Intent i = new Intent(getApplicationContext(), DetailLetterActivity.class);
            i.putExtra("letter_id", letterId);
            target = i;
          } else {
            target = new Intent(getApplicationContext(), LetterActivity.class);
          }
        } else if ("request_letter_approval".equals(type) || "request_letter_hr".equals(type)) {
          String text = "You have a pending approval, please approve it on the WorkPortal website";
          Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        } else if ("facilities_term_agreement_pic".equals(type)) {
          String text = "Please check your email for see Term Agreement this facilities";
          Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        } else if ("self_birthday".equals(type) || "single_birthday".equals(type)) {
          int birthdayId = intent.getIntExtra("birthday_id", 0);
          if (birthdayId != 0) {
            Intent i = new Intent(getApplicationContext(), ReactionDetailActivity.class);
            i.putExtra("birthday_id", birthdayId);
            target = i;
          } else {
            target = new Intent(getApplicationContext(), BirthdayActivity.class);
          }
        } else if ("multi_birthday".equals(type)) {
          // Only a non-zero birthday_id opens BirthdayActivity with is_other_birthday set; the id
          // itself is not forwarded, and 0 opens nothing.
          int birthdayId = intent.getIntExtra("birthday_id", 0);
          if (birthdayId != 0) {
            Intent i = new Intent(getApplicationContext(), BirthdayActivity.class);
            i.putExtra("is_other_birthday", true);
            target = i;
          }
        } else if ("polling_survey".equals(type)) {
          int pollingSurveyId = intent.getIntExtra("pollingSurveyId", 0);
          if (pollingSurveyId != 0) {
            Intent i = new Intent(getApplicationContext(), DetailPollingSurveyActivity.class);
            i.putExtra("pollingSurveyId", pollingSurveyId);
            target = i;
          } else {
            target = new Intent(getApplicationContext(), PollingSurveyActivity.class);
          }
        } else if ("training_publish".equals(type)) {
          int trainingId = intent.getIntExtra("trainingId", 0);
          if (trainingId != 0) {
            Intent i = new Intent(getApplicationContext(), DetailTrainingActivity.class);
            i.putExtra("trainingId", trainingId);
            target = i;
          } else {
            target = new Intent(getApplicationContext(), TrainingActivity.class);
          }
        } else if ("training_module".equals(type)) {
          int moduleId = intent.getIntExtra("module_id", 0);
          if (moduleId != 0) {
            Intent i = new Intent(getApplicationContext(), DetailModuleActivity.class);
            i.putExtra("module_id", moduleId);
            target = i;
          } else {
            target = new Intent(getApplicationContext(), TrainingActivity.class);
          }
        } else if ("training_quiz".equals(type)) {
          int assessmentId = intent.getIntExtra("assessment_id", 0);
          if (assessmentId != 0) {
            Intent i = new Intent(getApplicationContext(), DetailAssessmentActivity.class);
            i.putExtra("assessment_id", assessmentId);
            target = i;
          } else {
            target = new Intent(getApplicationContext(), TrainingActivity.class);
          }
        } else if ("correction_attendance".equals(type)) {
          int correctionAttendanceId = intent.getIntExtra("correction_attendance_id", 0);
          if (correctionAttendanceId != 0) {
            Intent i = new Intent(getApplicationContext(), DetailCorrectionAttendanceActivity.class);
            i.putExtra("correction_attendance_id", correctionAttendanceId);
            i.putExtra("type", "detail");
            target = i;
          } else {
            target = new Intent(getApplicationContext(), DetailCorrectionAttendanceActivity.class);
          }
        } else if ("approval_correction_attendance".equals(type)) {
          int correctionAttendanceId = intent.getIntExtra("correction_attendance_id", 0);
          if (correctionAttendanceId != 0) {
            Intent i = new Intent(getApplicationContext(), ApprovalCorrectionAttendanceActivity.class);
            i.putExtra("correction_attendance_id", correctionAttendanceId);
            target = i;
          } else {
            if (approvalFragment == null) {
              approvalFragment = new ApprovalFragment();
            }
            approvalFragment.setFirstOpen(MenuConfig.MENU_CORRECTION_ATTENDANCE);
          }
          new Handler().postDelayed(() -> {
            bottomNavigationView.setSelectedItemId(R.id.action_approval);
          }, 300);
        } else if ("fleet_request_requestor".equals(type)) {
          int fleetManagementId = intent.getIntExtra("fleet_management_id", 0);
          if (fleetManagementId == 0) {
            Intent i = new Intent(getApplicationContext(), FleetManagementActivity.class);
            target = i;
          } else {
            Intent i = new Intent(getApplicationContext(), DetailFleetManagementActivity.class);
            i.putExtra("fleet_management_id", fleetManagementId);
            i.putExtra("type", "detail");
            target = i;
          }
        } else if ("fleet_request_driver".equals(type)) {
          int fleetManagementId = intent.getIntExtra("fleet_management_id", 0);
          if (fleetManagementId == 0) {
            Intent i = new Intent(getApplicationContext(), FleetManagementActivity.class);
            target = i;
          } else {
            Intent i = new Intent(getApplicationContext(), DetailFleetManagementActivity.class);
            i.putExtra("fleet_management_id", fleetManagementId);
            i.putExtra("type", "detail");
            target = i;
          }
        } else if ("fleet_management".equals(type)) {
          int fleetManagementId = intent.getIntExtra("fleet_management_id", 0);
          if (fleetManagementId == 0) {
            Intent i = new Intent(getApplicationContext(), FleetManagementActivity.class);
            target = i;
          } else {
            Intent i = new Intent(getApplicationContext(), DetailFleetManagementActivity.class);
            i.putExtra("fleet_management_id", fleetManagementId);
            i.putExtra("type", "detail");
            target = i;
          }
        } else if ("approval_fleet_management".equals(type)) {
          String text = "You have a pending approval, please approve it on the WorkPortal website";
          Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        }
      } else {
        target = new Intent(this, SplashActivity.class);
        target.putExtra("fromMain", true);
        finish();
      }
      // Nothing is started when no branch set a target, as in the toast-only cases, the
      // bottom-sheet cases and the approval-list presets.
      if (target != null) {
        if (intent.getStringExtra("notification_type") != null) {
          // Removing the type from this activity's own launch intent means a later pass over the
          // same intent reads a null type and matches no branch. It is removed only when a target
          // was started.
          intent.removeExtra("notification_type");
        }
        startActivity(target);
      }
    }
  }

  /**
   * Creates the update manager, registers the install-state listener, then asks asynchronously for
   * update info. Only when an update is available and the flexible type is allowed does it start
   * the flexible flow with RC_APP_UDPDATE. The user's answer comes back through onActivityResult,
   * and download progress comes back through installStateUpdatedListener.
   */
  private void inAppUpdate() {
    mAppUpdateManager = AppUpdateManagerFactory.create(this);
    mAppUpdateManager.registerListener(installStateUpdatedListener);

    mAppUpdateManager.getAppUpdateInfo().addOnSuccessListener(
        appUpdateInfo -> {
          if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
              appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {

            try {
              mAppUpdateManager.startUpdateFlowForResult(
                  appUpdateInfo,
                  AppUpdateType.FLEXIBLE,
                  MainActivity.this,
                  RC_APP_UDPDATE);

            } catch (IntentSender.SendIntentException e) {
              // A failure to launch the update dialog is only printed, and the app carries on
              // without an update.
              System.out.println("Call in app update " + e.getMessage());
            }
          }
        });
  }

  /**
   * Does nothing once the activity is finishing. commitAllowingStateLoss lets the delayed tab
   * switches commit even after the state has been saved, where a plain commit would throw
   * IllegalStateException.
   */
  private void loadFragment(Fragment fragment) {
    if (!isFinishing()) {
      getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment).commitAllowingStateLoss();
    }
  }

  private void observableChanges() {
    // Any successful response from updateFirebaseToken stores the current firebaseToken in Hawk,
    // so the next launch sees the same saved token and skips the update. Error messages are
    // observed but ignored.
    baseViewModel.baseResponse.observe(this, response -> Hawk.put("firebase_token", firebaseToken));
    baseViewModel.errorMessage.observe(this, error -> {
    });
  }

  /**
   * Opens Realm before setBadge, which queries it, and setBadge is also where the navigation
   * listener gets attached. It then loads the home fragment, builds BaseViewModel with the
   * injected service, attaches the observers, and fetches the Firebase token. This depends on
   * onCreate having already run injection and ButterKnife binding.
   */
  public void init() {
    realm = Realm.getDefaultInstance();
    // Forced password change: open the profile tab
    super.setProfileCallback(() -> {
      // Reusing or creating the profile instance here lets the flag set below survive, because
      // onNavigationItemSelected reuses a non-null profileFragment when the profile tab is
      // selected.
      if (profileFragment == null) {
        profileFragment = new ProfileFragment();
      }
      profileFragment.FORCE_CHANGE_PASSWORD = true;
      // The tab switch is posted after 300 ms, the same as the notification-driven switches, so it
      // runs on the main looper after the current work has finished.
      new Handler().postDelayed(() -> {
        bottomNavigationView.setSelectedItemId(R.id.action_profile);
      }, 300);
    });
    setBadge();

    if (defaultFragment) {
      homeFragment = new HomeFragment();
      loadFragment(homeFragment);
    }

    // The factory supplies the application and the injected Service to the view model; its
    // observers must be attached before the token update below can report back.
    baseViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(BaseViewModel.class);
    observableChanges();

    try {
      FirebaseMessaging.getInstance().getToken() //token firebase
          .addOnCompleteListener(task -> {
            // Returns early when the task failed with an exception that has a message; otherwise
            // the result is read as the current token.
            if (!task.isSuccessful() && task.getException() != null && task.getException().getMessage() != null) {
              return;
            }

            firebaseToken = task.getResult();
            String savedToken = Hawk.get("firebase_token");
            // Logs only whether a token was saved before, not the token itself.
            Log.e("VALIDATION", "init: Token Firebase stored : " + (savedToken != null));

            // The server is updated only when the current token differs from the one saved in
            // Hawk. For example, a first launch with nothing saved compares against null and sends
            // the update, and the observer then saves the token.
            if (!firebaseToken.equals(savedToken)) {
              baseViewModel.updateFirebaseToken(token, firebaseToken);
            }
          });
    } catch (Exception e) {
      Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Order matters here. Injection comes before init, which needs service. setContentView and
   * ButterKnife.bind come before anything that touches bottomNavigationView. inAppUpdate comes
   * before the first onResume, which uses mAppUpdateManager. handleNotification runs before init,
   * which is why its tab switches are delayed.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    super.setValidated(true);
    getDeps().inject(this);
    setContentView(R.layout.activity_main);
    ButterKnife.bind(this);
    inAppUpdate();
    handleNotification();
    init();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    // For the flexible flow, RESULT_OK means the user accepted the update and the download begins;
    // the listener reports when it has finished.
    if (requestCode == RC_APP_UDPDATE && resultCode == RESULT_OK) {
      Toast.makeText(this, "Start Downloading...", Toast.LENGTH_SHORT).show();
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Re-queried on every resume, so a download that finished while the app was in the background
    // still brings up the install prompt. Once the update is reported as installed, the listener
    // is dropped.
    mAppUpdateManager
        .getAppUpdateInfo()
        .addOnSuccessListener(
            appUpdateInfo -> {
              if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                Toast.makeText(this, "New app is ready...", Toast.LENGTH_SHORT).show();
                showInfoUpdateSuccess();
              } else if (appUpdateInfo.installStatus() == InstallStatus.INSTALLED) {
                if (mAppUpdateManager != null) {
                  mAppUpdateManager.unregisterListener(installStateUpdatedListener);
                }
              }
            });
    // The notification permission is checked on API 33 and above, and on every resume until it is
    // granted.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      checkNotificationPermission();
    }
  }

  @Override
  public void onDestroy() {
    // Unregisters before teardown so the update manager stops delivering install states to a
    // destroyed activity.
    if (mAppUpdateManager != null) {
      mAppUpdateManager.unregisterListener(installStateUpdatedListener);
    }
    super.onDestroy();
    // Closes the Realm instance opened in init; this relies on init having run in onCreate.
    realm.close();
  }

  /**
   * Shows a dialog that cannot be cancelled and has a single Install Now button, unless the
   * activity is finishing. The negative action does nothing, so the prompt returns on the next
   * resume while the download is still pending.
   */
  private void showInfoUpdateSuccess() {
    if (!isFinishing()) {
      new DialogAlertImpl(this, new DialogAlertImpl.ActionDialogListener() {
        @Override
        public void onClickNegative() {
        }

        @Override
        public void onClickPositive() {
          if (mAppUpdateManager != null) {
            // completeUpdate installs the downloaded flexible update and restarts the app; the
            // listener is removed right after because no further states are needed.
            mAppUpdateManager.completeUpdate();
            mAppUpdateManager.unregisterListener(installStateUpdatedListener);
          }
        }
      }).showMaterialDialog("App update has been downloaded", "WorkPortal Info", "Install Now", null, false);
    }
  }

  @Override
  public boolean onNavigationItemSelected(@NonNull MenuItem item) {
    // A new ApprovalFragment is made on every selection so the counts are fresh, except that one
    // prepared by notification routing is shown once. The other tabs reuse their instance when one
    // exists.
    this.fragment = null;
    switch (item.getItemId()) {
      case R.id.action_approval:
        // The cached approval instance, when present, is the one notification routing preset with
        // setFirstOpen.
        this.fragment = approvalFragment != null ? approvalFragment : new ApprovalFragment();
        approvalFragment = null;
        break;
      case R.id.action_home:
        // homeFragment is the instance init created, so returning to the home tab keeps that
        // fragment instead of building a new one.
        this.fragment = homeFragment != null ? homeFragment : new HomeFragment();
        break;
      case R.id.action_profile:
        this.fragment = profileFragment != null ? profileFragment : new ProfileFragment();
        break;
      case R.id.action_request:
        this.fragment = requestFragment != null ? requestFragment : new RequestFragment();
        break;
      default:
        break;
    }

    // The chosen fragment replaces whatever is currently in frame_layout through loadFragment.
    loadFragment(this.fragment);
    // Returning true tells BottomNavigationView to mark the tapped item as selected.
    return true;
  }

  /**
   * Error callback from the recruitment bottom sheet; the message is ignored.
   */
  @Override
  public void onError(String message) {
  }

  /**
   * Submit callback from the recruitment bottom sheet: a non-null message is shown in a snackbar,
   * and null shows nothing.
   */
  @Override
  public void onSubmit(String message) {
    if (message != null) {
      Util.showSnackbar(this, message);
    }
  }

  // Shows the pending request and approval counts of the active menus as badges
  public void setBadge() {
    // Menu rows are active when status is 1; the same value also acts as the true flag for
    // hasRequest and hasApproval.
    Integer active = 1;
    // Requests count only active menus flagged hasRequest, and approvals count only active menus
    // flagged hasApproval, so one menu can add to both badges.
    RealmResults<Menu> requests = realm.where(Menu.class).equalTo("status", active).equalTo("hasRequest", active).findAll();
    RealmResults<Menu> approvals = realm.where(Menu.class).equalTo("status", active).equalTo("hasApproval", active).findAll();

    for (Menu menu : approvals) {
      Log.d("Approval", "Name : " + menu.getName() + " Count : " + menu.getWaitingApproval());
    }

    // Realm sums the numeric fields across the matched rows. For example, two approval menus
    // waiting 3 and 4 give an approval badge of 7, while no matching rows give 0, and that removes
    // the badge.
    int waitingRequest = requests.sum("waitingRequest").intValue();
    int waitingApproval = approvals.sum("waitingApproval").intValue();

    // Attaching the listener here means tab taps and the delayed setSelectedItemId calls only load
    // fragments once init has called setBadge.
    bottomNavigationView.setOnNavigationItemSelectedListener(this);
    // Clearing the tint list keeps each menu icon's own colours instead of the default selected
    // and unselected tint.
    bottomNavigationView.setItemIconTintList(null);

    if (waitingRequest > 0) {
      // getOrCreateBadge returns the same badge for an item on repeat calls, so the count and
      // gravity are set on one badge.
      bottomNavigationView.getOrCreateBadge(R.id.action_request).setNumber(waitingRequest);
      bottomNavigationView.getOrCreateBadge(R.id.action_request).setBadgeGravity(BadgeDrawable.TOP_END);
    } else {
      bottomNavigationView.removeBadge(R.id.action_request);
    }

    if (waitingApproval > 0) {
      bottomNavigationView.getOrCreateBadge(R.id.action_approval).setNumber(waitingApproval);
      bottomNavigationView.getOrCreateBadge(R.id.action_approval).setBadgeGravity(BadgeDrawable.TOP_END);
    } else {
      bottomNavigationView.removeBadge(R.id.action_approval);
    }
  }

  /**
   * From any other tab, back switches to home and also arms the exit flag. On the home tab, a
   * second press within 2000 ms exits. For example, back on Request at 0 s goes home, and back
   * again at 1 s exits; waiting until 2.5 s clears the flag, so that press only arms it again.
   */
  @Override
  public void onBackPressed() {
    if (bottomNavigationView.getSelectedItemId() != R.id.action_home) {
      bottomNavigationView.setSelectedItemId(R.id.action_home);
    } else if (this.doubleBackToExitPressedOnce) {
      // Returning here skips re-arming the flag and showing the toast once the activity is going
      // back.
      super.onBackPressed();
      return;
    }

    this.doubleBackToExitPressedOnce = true;
    Toast.makeText(this, "Please back once again to exit", Toast.LENGTH_SHORT).show();

    // The flag clears 2000 ms after the last arming press, so two presses further apart never
    // exit.
    new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
  }

}
