/*
 * Lists the signed-in user's notifications from a Firebase-backed source and opens the screen that
 * matches a tapped notification's type. onCreate inflates the layout and then calls init, which
 * injects the service, builds the view model and the list, reads the user id from Hawk, and asks
 * FirebaseOptionsUtil for that user's data. The util's listener switches between the shimmer
 * placeholder and the list, and feeds each new list to the adapter. A tap goes through onClick
 * into setActionNotification, which starts a detail, approval or claim screen for a result, shows
 * a bottom sheet, or shows a toast, and then marks the item read. A message returned by the
 * started screen is shown as a snackbar in onActivityResult.
 */
package id.co.gardetix.emhrmobile.activities.notification

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView.ItemDecoration

import com.orhanobut.hawk.Hawk

import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.activities.ApprovalBusinessTripActivity
import id.co.gardetix.emhrmobile.activities.BaseActivity
import id.co.gardetix.emhrmobile.activities.attendance.AttendanceActivity
import id.co.gardetix.emhrmobile.activities.birthday.BirthdayActivity
import id.co.gardetix.emhrmobile.activities.birthday.ReactionDetailActivity
import id.co.gardetix.emhrmobile.activities.business_trip.ClaimBusinessTripActivity
import id.co.gardetix.emhrmobile.activities.business_trip.DetailBusinessTripActivity
import id.co.gardetix.emhrmobile.activities.cash_advance.ApprovalCashAdvanceActivity
import id.co.gardetix.emhrmobile.activities.cash_advance.ClaimCashAdvanceActivity
import id.co.gardetix.emhrmobile.activities.cash_advance.DetailCashAdvanceActivity
import id.co.gardetix.emhrmobile.activities.correction_attendance.ApprovalCorrectionAttendanceActivity
import id.co.gardetix.emhrmobile.activities.correction_attendance.DetailCorrectionAttendanceActivity
import id.co.gardetix.emhrmobile.activities.exit_interview.ApprovalExitClearanceActivity
import id.co.gardetix.emhrmobile.activities.exit_interview.ApprovalExitInterviewActivity
import id.co.gardetix.emhrmobile.activities.exit_interview.DetailExitInterviewActivity
import id.co.gardetix.emhrmobile.activities.facility_management.ApprovalFacilityActivity
import id.co.gardetix.emhrmobile.activities.facility_management.DetailFacilityActivity
import id.co.gardetix.emhrmobile.activities.fleet_management.DetailFleetManagementActivity
import id.co.gardetix.emhrmobile.activities.leave.ApprovalLeaveActivity
import id.co.gardetix.emhrmobile.activities.leave.DetailLeaveActivity
import id.co.gardetix.emhrmobile.activities.letter.DetailLetterActivity
import id.co.gardetix.emhrmobile.activities.loan.ApprovalLoanActivity
import id.co.gardetix.emhrmobile.activities.loan.DetailLoanActivity
import id.co.gardetix.emhrmobile.activities.medical.ApprovalMedicalActivity
import id.co.gardetix.emhrmobile.activities.medical.DetailMedicalActivity
import id.co.gardetix.emhrmobile.activities.memo.MemoDetailActivity
import id.co.gardetix.emhrmobile.activities.news.NewsDetailActivity
import id.co.gardetix.emhrmobile.activities.overtime.ApprovalOvertimeActivity
import id.co.gardetix.emhrmobile.activities.overtime.DetailOvertimeActivity
import id.co.gardetix.emhrmobile.activities.payment_request.ApprovalPaymentRequestActivity
import id.co.gardetix.emhrmobile.activities.payment_request.DetailPaymentRequestActivity
import id.co.gardetix.emhrmobile.activities.payslip.DetailPayslipActivity
import id.co.gardetix.emhrmobile.activities.polling_survey.DetailPollingSurveyActivity
import id.co.gardetix.emhrmobile.activities.product.ProductDetailActivity
import id.co.gardetix.emhrmobile.activities.recruitment.DetailInternalRecruitmentActivity
import id.co.gardetix.emhrmobile.activities.timesheet.ApprovalTimesheetActivity
import id.co.gardetix.emhrmobile.activities.timesheet.DetailTimesheetActivity
import id.co.gardetix.emhrmobile.activities.training.DetailAssessmentActivity
import id.co.gardetix.emhrmobile.activities.training.DetailModuleActivity
import id.co.gardetix.emhrmobile.activities.training.DetailTrainingActivity
import id.co.gardetix.emhrmobile.activities.visit.VisitActivity
import id.co.gardetix.emhrmobile.adapters.NotificationAdapter
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetDetailRecruitmentRequest
import id.co.gardetix.emhrmobile.models.Notification
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.FirebaseOptionsUtil
import id.co.gardetix.emhrmobile.utils.FirebaseTrackingManager
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration
import id.co.gardetix.emhrmobile.utils.Util
import id.co.gardetix.emhrmobile.utils.UtilExtensions
import id.co.gardetix.emhrmobile.view_model.NotificationViewModel
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory

import kotlinx.android.synthetic.main.activity_notification.*

import javax.inject.Inject

/**
 * Acts as the listener for three sources at once: the notification adapter (taps, read updates,
 * empty list), its own view clicks, and the recruitment bottom sheet it opens from
 * setActionNotification.
 */
class NotificationActivity : BaseActivity(), NotificationAdapter.OnItemClickListener, View.OnClickListener,
    BottomSheetDetailRecruitmentRequest.DetailRecruitmentRequestCallback {
    /**
     * Built in init through ViewModelFactory with the injected service, so it stays null until
     * init has run.
     */
    var notificationViewModel: NotificationViewModel? = null

    /**
     * Filled by deps.inject in init; reading it earlier throws
     * UninitializedPropertyAccessException, because it is lateinit.
     */
    @Inject
    lateinit var service: Service

    var isWaiting = false
    var notificationAdapter: NotificationAdapter? = null
    var progressdialog: ProgressDialog? = null
    /**
     * Created in init; until then the ?. calls in the callbacks skip the update.
     */
    var firebaseUtil: FirebaseOptionsUtil? = null

    /**
     * Marks one notification as read in the Firebase store, keyed by the current user id and the
     * notification's key, both passed as strings.
     */
    override fun onUpdateRead(item: Notification?) {
        firebaseUtil?.updateRead(userId.toString(), item?.key.toString())
    }

    override fun onError(errorMessage: String?) {

    }

    /**
     * Called by the recruitment bottom sheet with a result text; a null message shows no snackbar.
     */
    override fun onSubmit(message: String?) {
        message?.let { Util.showSnackbar(this, message) }
    }

    /**
     * Empty-state view: the list area is replaced by the error layout with the empty image and
     * text, and the reload button is hidden so only the message shows.
     */
    override fun onEmpty() {
        success_layout.visibility = View.GONE
        error_layout.visibility = View.VISIBLE
        img_empty.visibility = View.VISIBLE
        btn_reload.visibility = View.GONE
        txt_error.text = "No Notification list yet!"
    }

    /**
     * btn_reload is registered to this handler in init, but the when has no branches, so no view
     * id leads to an action here.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }

    /**
     * Opens the matching screen first and then marks the item read. The !! means a null item
     * throws before anything else happens.
     */
    override fun onClick(item: Notification?) {

        setActionNotification(item!!)
        firebaseUtil?.updateRead(userId.toString(), item.key.toString())
    }

    /**
     * Read from Hawk under "user_id" in init and used as the string key for both the data query
     * and read updates.
     */
    var userId: Int? = null
    var currentPage = 1
    var totalPage = 1
    /**
     * Toolbar back handler; it behaves the same as the system back button.
     */
    override fun back(view: View?) {
        onBackPressed()
    }

    /**
     * Lint for hard-coded text is suppressed because the title and messages here are literal
     * strings.
     */
    @SuppressLint("SetTextI18n")
    private fun init() {
        toolbar_title.text = "Notifications"
        fab.visibility = View.GONE
        btn_reload.setOnClickListener(this)

        // Must come before the ViewModelFactory call below, which reads the lateinit service.
        deps.inject(this)

        // ViewModelProvider scoped to this activity returns the same view model instance across
        // configuration changes instead of creating a new one.
        notificationViewModel = ViewModelProvider (
            this,
            ViewModelFactory(application, service)
        ).get(NotificationViewModel::class.java)
        recycler_view.visibility = View.VISIBLE
        // The list sits inside nested_scroll_view, so nested scrolling is turned off and the outer
        // view does all the scrolling; fixed size lets RecyclerView skip relayout of itself when
        // items change.
        recycler_view.isNestedScrollingEnabled = false
        recycler_view.setHasFixedSize(true)
        recycler_view.layoutManager = LinearLayoutManager(this)
        val itemDecoration: ItemDecoration =
            SpaceItemDecoration((16), 0)
        recycler_view.addItemDecoration(itemDecoration)

        // Starting state: the success layout with a running shimmer, which stays until the
        // listener reports that loading has finished.
        error_layout.visibility = View.GONE
        success_layout.visibility = View.VISIBLE
        shimmer_view_container.visibility = View.VISIBLE
        shimmer_view_container.startShimmer()

        // Hawk.get returns null when no "user_id" has been stored, and userId then stays null.
        userId = Hawk.get<Int>("user_id")

        // The adapter receives this activity for its callbacks, so taps, read updates and the
        // empty case all come back to the methods above.
        notificationAdapter = NotificationAdapter(this, this)

        // The listener below is the only place that moves the screen between its loading and
        // loaded states once data is requested.
        firebaseUtil = FirebaseOptionsUtil(this, object : FirebaseOptionsUtil.FirebaseOptionListener{
            override fun onLoading(isLoading: Boolean) {
                // True hides the list and shows the shimmer. False shows the list and stops and
                // hides both the shimmer and the circular progress.
                if (isLoading){
                    error_layout.visibility = View.GONE
                    success_layout.visibility = View.VISIBLE
                    recycler_view.visibility = View.GONE
                    shimmer_view_container.visibility = View.VISIBLE
                    shimmer_view_container.startShimmer()
                }else{
                    recycler_view.visibility = View.VISIBLE
                    progress_circular.visibility = View.GONE
                    shimmer_view_container.visibility = View.GONE
                    shimmer_view_container.stopShimmer()

                }
            }

            // Every delivery replaces the adapter's data and reassigns the adapter, so the
            // recycler rebinds the full list each time the data changes.
            override fun onDataChange(dataList: MutableList<Notification>?) {
                success_layout.visibility = View.VISIBLE
                error_layout.visibility = View.GONE
                notificationAdapter?.setData(dataList)
                recycler_view.adapter = notificationAdapter
            }

            override fun onDataCount(count: Int) {

            }

            override fun onCanceled(message: String) {
                shimmer_view_container.stopShimmer()
                shimmer_view_container.visibility = View.GONE
                progress_circular.visibility = View.GONE
                success_layout.visibility = View.GONE
                error_layout.visibility = View.VISIBLE
                txt_error.text = message
            }

        })

        // init on the util must run before getData, and getData uses the string form of userId as
        // the path for this user's notifications.
        firebaseUtil!!.init()
        firebaseUtil!!.getData(userId.toString())

        // Records a screen view named "notification_screen"; the success and failure callbacks
        // take no action, so tracking never changes the screen.
        FirebaseTrackingManager(this, object : FirebaseTrackingManager.FirebaseTrackingListener {
            override fun onFailedTracking() {

            }

            override fun onSuccessTracking() {

            }

        }).trackingScreen("notification_screen")

        // Measures how far the last child of the scroll view extends below the visible area. For
        // example, a child bottom of 2000 with a view height of 800 and scrollY of 1200 gives diff
        // 0, meaning the view is scrolled to the very end.
        nested_scroll_view.viewTreeObserver.addOnScrollChangedListener {
            if (nested_scroll_view != null) {
                val view = nested_scroll_view.getChildAt(nested_scroll_view.childCount - 1)
                val diff = view.bottom - (nested_scroll_view.height + nested_scroll_view.scrollY)
            }
        }
    }

    /**
     * Turns a notification type into one action. Most types build an Intent with the item id under
     * the key that the target screen reads. Some types share a target and differ only in the
     * "type" extra. Toast and bottom-sheet types, and any type not listed, leave intent null, so
     * nothing is started.
     */
    private fun setActionNotification(item: Notification) {

        var intent: Intent? = null

        // Matching is on exact strings, so a type with different case or spelling falls through
        // every branch and the tap only marks the item read.
        when (item.type) {
            "news" -> {
                intent = Intent(applicationContext, NewsDetailActivity::class.java)
                intent.putExtra("news_id", item.id)
            }
            "leave" -> {
                intent = Intent(applicationContext, DetailLeaveActivity::class.java)
                intent.putExtra("leave_id", item.id)
            }
            "leave_approval" -> {
                intent = Intent(applicationContext, ApprovalLeaveActivity::class.java)
                // The approval screen also gets "type_leave" = "ongoing", and this mode is set by
                // this code for every leave approval.
                intent.putExtra("type_leave", "ongoing")
                intent.putExtra("leave_id", item.id)
            }
            "overtime" -> {
                intent = Intent(applicationContext, DetailOvertimeActivity::class.java)
                intent.putExtra("overtime_id", item.id)
            }
            "overtime_approval" -> {
                intent = Intent(applicationContext, ApprovalOvertimeActivity::class.java)
                intent.putExtra("overtime_id", item.id)
            }
            "timesheet" -> {
                intent = Intent(applicationContext, DetailTimesheetActivity::class.java)
                intent.putExtra("timesheet_id", item.id)
            }
            "timesheet_approval" -> {
                intent = Intent(applicationContext, ApprovalTimesheetActivity::class.java)
                intent.putExtra("timesheet_id", item.id)
            }
            "product" -> {
                intent = Intent(applicationContext, ProductDetailActivity::class.java)
                intent.putExtra("product_id", item.id)
            }
            "business_trip" -> {
                intent = Intent(applicationContext, DetailBusinessTripActivity::class.java)
                intent.putExtra("business_tripid", item.id)
            }
            "business_trip_approval", "transfer_business_trip_approve" -> {
                intent = Intent(applicationContext, ApprovalBusinessTripActivity::class.java)
                intent.putExtra("business_tripid", item.id)
                intent.putExtra("type", "approval")
            }
            "medical_reimbursement" -> {
                intent = Intent(applicationContext, DetailMedicalActivity::class.java)
                intent.putExtra("medical_id", item.id)
            }
            "medical" -> {
                intent = Intent(applicationContext, DetailMedicalActivity::class.java)
                intent.putExtra("medical_id", item.id)
            }
            "medical_approval", "transfer_medical_approve" -> {
                intent = Intent(applicationContext, ApprovalMedicalActivity::class.java)
                intent.putExtra("medical_id", item.id)
            }
            "cash_advance" -> {
                intent = Intent(applicationContext, DetailCashAdvanceActivity::class.java)
                intent.putExtra("cash_advance_id", item.id)
                intent.putExtra("type", "detail")
            }
            "cash_advance_approval" -> {
                intent = Intent(applicationContext, ApprovalCashAdvanceActivity::class.java)
                intent.putExtra("cash_advance_id", item.id)
                intent.putExtra("type", "approval")
            }
            "transfer_cash_advance" -> {
                intent = Intent(applicationContext, ClaimCashAdvanceActivity::class.java)
                intent.putExtra("cash_advance_id", item.id)
                intent.putExtra("type", "create")
            }
            "transfer_cash_advance_approve" -> {
                intent = Intent(applicationContext, ApprovalCashAdvanceActivity::class.java)
                intent.putExtra("cash_advance_id", item.id)
                intent.putExtra("type", "approval")
            }
            "claim_cash_advance", "transfer_claim_cash_advance_less", "transfer_claim_cash_advance_more",
            "transfer_back_claim_cash_advance_more" -> {
                intent = Intent(applicationContext, ClaimCashAdvanceActivity::class.java)
                intent.putExtra("cash_advance_id", item.id)
                intent.putExtra("type", "detail")
            }
            "claim_cash_advance_approval" -> {
                intent = Intent(applicationContext, ClaimCashAdvanceActivity::class.java)
                intent.putExtra("cash_advance_id", item.id)
                intent.putExtra("type", "approval")
            }
            "transfer_claim_cash_advance" -> {
                intent = Intent(applicationContext, ClaimCashAdvanceActivity::class.java)
                intent.putExtra("cash_advance_id", item.id)
                intent.putExtra("type", "history")
            }
            "payment_request" -> {
                intent = Intent(applicationContext, DetailPaymentRequestActivity::class.java)
                intent.putExtra("payment_request_id", item.id)
            }
            "approval_payment_request", "transfer_payment_request_approve" -> {
                intent = Intent(applicationContext, ApprovalPaymentRequestActivity::class.java)
                intent.putExtra("payment_request_id", item.id)
            }
            "correction_attendance" -> {
                intent = Intent(applicationContext, DetailCorrectionAttendanceActivity::class.java)
                intent.putExtra("correction_attendance_id", item.id)
                intent.putExtra("type", "detail")

            }
            "approval_correction_attendance" -> {
                intent = Intent(applicationContext, ApprovalCorrectionAttendanceActivity::class.java)
                intent.putExtra("correction_attendance_id", item.id)
                intent.putExtra("type", "approval")
            }
            "transfer_business_trip" -> {
                intent = Intent(applicationContext, ClaimBusinessTripActivity::class.java)
                intent.putExtra("business_tripid", item.id)
                intent.putExtra("type", "create")
            }
            "transfer_claim_business_trip" -> {
                intent = Intent(applicationContext, ClaimBusinessTripActivity::class.java)
                intent.putExtra("business_tripid", item.id)
                intent.putExtra("type", "history")
            }
            "transfer_claim_business_trip_less", "transfer_claim_business_trip_more",
            "transfer_back_claim_business_trip_more" -> {
                intent = Intent(applicationContext, ClaimBusinessTripActivity::class.java)
                intent.putExtra("business_tripid", item.id)
                intent.putExtra("type", "detail")
            }
            "recruitment_internal", "internal" -> {
                intent = Intent(applicationContext, DetailInternalRecruitmentActivity::class.java)
                intent.putExtra("internal_id", item.id)
            }

            "loan", "loan_payment" -> {
                intent = Intent(applicationContext, DetailLoanActivity::class.java)
                intent.putExtra("loan_id", item.id)
            }

            "loan_approval" -> {
                intent = Intent(applicationContext, ApprovalLoanActivity::class.java)
                intent.putExtra("type", "approval")
                intent.putExtra("loan_id", item.id)
            }

            "self_birthday", "single_birthday" -> {
                intent = Intent(applicationContext, ReactionDetailActivity::class.java)
                intent.putExtra("birthday_id", item.id)
            }

            "request_letter" -> {
                intent = Intent(applicationContext, DetailLetterActivity::class.java)
                intent.putExtra("letter_id", item.id)
            }

            "payslip", "request_payslip" -> {
                intent = Intent(applicationContext, DetailPayslipActivity::class.java)
                intent.putExtra("request_payslip_id", item.id)
            }

            "request_letter_approval", "request_letter_hr", "approval_fleet_management" -> {
                UtilExtensions.myToast(this, "You have a pending approval, please approve it on the Em-HR website")
            }

            "memo" -> {
                intent = Intent(applicationContext, MemoDetailActivity::class.java)
                intent.putExtra("memo_id", item.id)
            }

            "visit" -> {
                intent = Intent(applicationContext, VisitActivity::class.java)
                intent.putExtra("visit_id", item.id)
            }

            "asset", "facilities_return_reject", "facilities_term_agreement", "facilities_return_approv" -> {
                intent = Intent(applicationContext, DetailFacilityActivity::class.java)
                intent.putExtra("asset_id", item.id)
            }

            "facilities_return" -> {
                intent = Intent(applicationContext, ApprovalFacilityActivity::class.java)
                intent.putExtra("type", "approval")
                intent.putExtra("asset_id", item.id)
            }

            "facilities_term_agreement_pic" -> {
                UtilExtensions.myToast(this, "Please check your email for see Term Agreement this facilities")
            }

            "attendance" -> {
                // Unlike the other branches, the item id goes under "type", and "start_attendance"
                // is set to true.
                intent = Intent(applicationContext, AttendanceActivity::class.java)
                intent.putExtra("start_attendance", true)
                intent.putExtra("type", item.id)
            }

            "multi_birthday" -> {
                // No id is passed; the birthday screen opens in its "other birthdays" mode.
                intent = Intent(applicationContext, BirthdayActivity::class.java)
                intent.putExtra("is_other_birthday", true)
            }
            "exit_interview" -> {
                intent = Intent(applicationContext, DetailExitInterviewActivity::class.java)
                intent.putExtra("exit_interview_id", item.id)
            }
            "exit_interview_approval" -> {
                intent = Intent(applicationContext, ApprovalExitInterviewActivity::class.java)
                intent.putExtra("exit_interview_id", item.id)
            }
            "exit_clearance" -> {
                // Exit clearance reuses the exit interview detail screen, and the id goes under
                // "exit_clearance_id", not "exit_interview_id".
                intent = Intent(applicationContext, DetailExitInterviewActivity::class.java)
                intent.putExtra("exit_clearance_id", item.id)
            }
            "exit_clearance_approval" -> {
                intent = Intent(applicationContext, ApprovalExitClearanceActivity::class.java)
                intent.putExtra("exit_clearance_id", item.id)
            }
            "recruitment" -> {
                // Recruitment requests open in a bottom sheet, not a new activity. Its mode is
                // "detail" here and "ongoing" for approvals below, and the sheet reports back
                // through onSubmit and onError. item.id!! throws if the id is null.
                val bottomSheetFragment = BottomSheetDetailRecruitmentRequest()
                bottomSheetFragment.setCallback(this)
                bottomSheetFragment.setData(null, "detail", item.id!!)
                Util.showBottomSheet(this, bottomSheetFragment)
            }
            "recruitment_request_approval", "recruitment_approval" -> {
                val bottomSheetFragment = BottomSheetDetailRecruitmentRequest()
                bottomSheetFragment.setCallback(this)
                bottomSheetFragment.setData(null, "ongoing", item.id!!)
                Util.showBottomSheet(this, bottomSheetFragment)
            }
            "training" -> {
                // The three training types open the business trip claim screen with the id under
                // "business_tripid", and "type" picks detail, create or approval. Only
                // "training_publish", "training_quiz" and "training_module" open training screens.
                intent = Intent(applicationContext, ClaimBusinessTripActivity::class.java)
                intent.putExtra("business_tripid", item.id)
                intent.putExtra("type", "detail")
            }
            "training_reject" -> {
                intent = Intent(applicationContext, ClaimBusinessTripActivity::class.java)
                intent.putExtra("business_tripid", item.id)
                intent.putExtra("type", "create")
            }
            "training_approval" -> {
                intent = Intent(applicationContext, ClaimBusinessTripActivity::class.java)
                intent.putExtra("business_tripid", item.id)
                intent.putExtra("type", "approval")
            }
            "training_publish" -> {
                intent = Intent(applicationContext, DetailTrainingActivity::class.java)
                intent.putExtra("trainingId", item.id)
            }
            "training_quiz" -> {
                intent = Intent(applicationContext, DetailAssessmentActivity::class.java)
                intent.putExtra("assessment_id", item.id)
            }
            "training_module" -> {
                intent = Intent(applicationContext, DetailModuleActivity::class.java)
                intent.putExtra("module_id", item.id)
            }
            "fleet_management", "fleet_request_requestor", "fleet_request_driver" -> {
                intent = Intent(applicationContext, DetailFleetManagementActivity::class.java)
                intent.putExtra("fleet_management_id", item.id)
                intent.putExtra("type", "detail")
            }
            "polling_survey" -> {
                intent = Intent(applicationContext, DetailPollingSurveyActivity::class.java)
                intent.putExtra("pollingSurveyId", item.id)
            }
        }

        if (intent != null) {
            // Started for a result so that onActivityResult can show a message the detail screen
            // sends back.
            startActivityForResult(intent, LAUNCH_DETAIL)
        }
    }

    /**
     * Only results for LAUNCH_DETAIL that carry data are handled. The result code is not checked,
     * so any returned "message" extra is shown as a snackbar, whether the result was OK or
     * canceled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LAUNCH_DETAIL && data != null) {
            data.getStringExtra("message")?.let { Util.showSnackbar(this, it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before init, because init reaches views through synthetic
        // properties that look them up in the current content view.
        setContentView(R.layout.activity_notification)
        init()
    }

    /**
     * Request code used by setActionNotification and matched in onActivityResult. Any value works
     * as long as both places use the same one.
     */
    private val LAUNCH_DETAIL = 101
}
