/*
 * Shows one timesheet for approval or read-only detail, taking it either by id from the server or
 * as an object passed in the intent. The `init` method reads the intent and registers the LiveData
 * observers. It then loads or shows the timesheet. `showDetail` paints the status badge and
 * requests the user's timesheet params. When those params arrive, `successParamsTimesheet` builds
 * the Activity and Plan tabs. The tab fragments report counts, hours and plans back through the
 * callback methods. Load errors and a successful approval both finish the screen with a "message"
 * extra for the caller.
 */
package id.co.gardetix.emhrmobile.activities.timesheet

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.tabs.TabLayoutMediator
import com.orhanobut.hawk.Hawk

import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.activities.BaseActivity
import id.co.gardetix.emhrmobile.adapters.ApprovalTimesheet
import id.co.gardetix.emhrmobile.adapters.TimesheetItemAdapter
import id.co.gardetix.emhrmobile.adapters.ViewPagerAdapter
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetTimesheetApprovalHistoryFragment
import id.co.gardetix.emhrmobile.fragments.TimesheetActivityFragment
import id.co.gardetix.emhrmobile.fragments.TimesheetPlanFragment
import id.co.gardetix.emhrmobile.models.BaseResponse
import id.co.gardetix.emhrmobile.models.Timesheet
import id.co.gardetix.emhrmobile.models.TimesheetListItem
import id.co.gardetix.emhrmobile.models.TimesheetParamsData
import id.co.gardetix.emhrmobile.models.TimesheetParamsResponse
import id.co.gardetix.emhrmobile.models.TimesheetPlan
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.DialogAlertImpl
import id.co.gardetix.emhrmobile.utils.Util
import id.co.gardetix.emhrmobile.view_model.TimesheetViewModel
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory

import kotlinx.android.synthetic.main.activity_approval_timesheet_new.*

import javax.inject.Inject

/**
 * Implements both fragment callbacks so the Activity and Plan tabs can push their totals and plan
 * lists into this screen's header fields.
 */
class ApprovalTimesheetNewActivity : BaseActivity(), TimesheetActivityFragment.TimesheetActivityCallback,
    TimesheetPlanFragment.TimesheetPlanCallback {
    /**
     * Zero means no id was passed; in that case the serialized timesheet extra is used instead of
     * a server fetch.
     */
    var timesheetId = 0
    private var viewModel: TimesheetViewModel? = null
    var viewPagerAdapter: ViewPagerAdapter? = null
    var timesheet: Timesheet? = null
    var bottomSheetApproval : BottomSheetTimesheetApprovalHistoryFragment?= null

    /**
     * Defaults to approval mode and is overridden by the intent's "type" extra; it decides back
     * confirmation, submit visibility and what the fragments allow.
     */
    private var TYPE = TimesheetItemAdapter.TYPE_APPROVAL
    @SuppressLint("SetTextI18n")
    private fun init() {
        toolbar_title.text = "Approval Timesheet"
        // Must run before the ViewModelFactory reads the lateinit `service`, otherwise that access
        // throws UninitializedPropertyAccessException.
        deps.inject(this)
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory(application, service)
        ).get(TimesheetViewModel::class.java)
        token = Hawk.get<String>("token")
        timesheet = intent.getSerializableExtra("timesheet") as? Timesheet
        timesheetId = intent.getIntExtra("timesheet_id",0)
        TYPE = intent.getIntExtra("type", TYPE)
        if (TYPE == TimesheetItemAdapter.TYPE_APPROVAL) {
            // Only approval mode turns on the base flag; detail mode leaves it unchanged.
            requestConfirmOnBack = true
        }
        // Observers are attached before any request is issued, so the loading state and the result
        // reach this screen.
        observableChanges()
        // A non-zero id takes priority over a passed timesheet object, which is then replaced by
        // the fetched one.
        if (timesheetId != 0) {
            viewModel?.getTimesheets(token, timesheetId, 0, null)
        } else {
            if (timesheet != null) {
                showDetail(timesheet!!)
            } else {
                // With neither an id nor an object, the caller gets RESULT_CANCELED and reads the
                // reason from the "message" extra.
                setResult(Activity.RESULT_CANCELED, Intent().apply {
                    putExtra("message","Timesheet not found")
                })
                finish()
            }
        }
        // Created after `showDetail` may already have run; that is fine because the badge click
        // reads this field only when tapped.
        bottomSheetApproval = BottomSheetTimesheetApprovalHistoryFragment()
        btn_submit.setOnClickListener {
            showDialogBack()
        }
    }
    var listPlan: List<TimesheetPlan>? = null
    private fun observableChanges() {
        // Each true emission creates and shows a new dialog; a false emission dismisses only the
        // most recent one.
        viewModel!!.isLoading.observe(this@ApprovalTimesheetNewActivity) {
            if (it) {
                progressdialog = ProgressDialog(this)
                progressdialog!!.setMessage("Loading")
                progressdialog!!.show()
            } else {
                if (progressdialog != null) progressdialog!!.dismiss()
            }
        }
        viewModel!!.timesheet.observe(this@ApprovalTimesheetNewActivity) {
            // Throws if the response carries no data; a response with a null timesheet is ignored
            // and the screen stays empty.
            timesheet = it.data!!.timesheet
            if (timesheet != null) {
                showDetail(timesheet!!)
            }
        }
        viewModel!!.timesheetParams.observe(this@ApprovalTimesheetNewActivity) { it: TimesheetParamsResponse ->
            val result = it.data
            successParamsTimesheet(result)
        }
        // Any load error closes the screen with RESULT_CANCELED and the server message.
        viewModel!!.errorMessage.observe(this@ApprovalTimesheetNewActivity) { it: BaseResponse? ->
            setResult(Activity.RESULT_CANCELED, Intent().apply {
                putExtra("message", it!!.message)
            })
            finish()
        }
        // Swaps the submit button for a spinner while an approval request is in flight, so it
        // cannot be tapped twice.
        viewModel!!.isLoadingTimesheetApproval.observe(this) {
            if(it){
                btn_submit.visibility = View.GONE
                progress_circular.visibility = View.VISIBLE
            }else{
                btn_submit.visibility = View.VISIBLE
                progress_circular.visibility = View.GONE
            }
        }
        // A successful approval returns RESULT_OK with the server message to the caller.
        viewModel!!.timesheetApprovalResponse.observe(this) {
            setResult(RESULT_OK, Intent().apply {
                putExtra("message", it.message)
            })
            finish()
        }
        // Approval errors keep the screen open and only show a snackbar, so the user can retry.
        viewModel!!.errorMessageTimesheetApproval.observe(this) {
            Util.showSnackbar(this,it.message)
        }
    }

    var progressdialog: ProgressDialog? = null

    @SuppressLint("SetTextI18n", "UseCompatLoadingForColorStateLists")
    private fun showDetail(item: Timesheet) {
        val qmap = HashMap<String, String>()
        qmap["user_id"] = item.userId.toString()
        // The "detail" params for this user drive `successParamsTimesheet`, which builds the tabs;
        // the tabs therefore appear only after this reply.
        viewModel?.getTimesheetParams(token, "detail", qmap)
        // Status 1 gives WAITING, 2 APPROVED, 3 REJECTED and 4 DRAFT; any other value leaves the
        // badge's layout text but still shows it.
        when(item.status){
            1 -> {
                ViewCompat.setBackgroundTintList(btn_status, ContextCompat.getColorStateList(this, R.color.colorYellow))
                btn_status.text = "WAITING"
                // Only the yellow WAITING badge switches to black text.
                btn_status.setTextColor(Color.BLACK)
            }
            2 -> {
                ViewCompat.setBackgroundTintList(btn_status, ContextCompat.getColorStateList(this, R.color.colorGreen))
                btn_status.text = "APPROVED"
            }
            3 -> {
                ViewCompat.setBackgroundTintList(btn_status, ContextCompat.getColorStateList(this, R.color.colorRed))
                btn_status.text = "REJECTED"
            }
            4 -> {
                ViewCompat.setBackgroundTintList(btn_status, ContextCompat.getColorStateList(this, R.color.colorGrey8))
                btn_status.text = "DRAFT"
            }
        }
        btn_status.visibility = View.VISIBLE
        btn_status.setOnClickListener {
            val list = item.timesheetItems
            bottomSheetApproval?.setItems(list)
            // Skips `show` when the sheet is already added, so repeated taps don't add the
            // fragment twice.
            if (!(bottomSheetApproval?.isAdded!!)) {
                bottomSheetApproval!!.show(
                    supportFragmentManager,
                    bottomSheetApproval?.tag
                )
            }
        }
        // In detail mode the submit button is hidden, leaving the screen read-only.
        if(TYPE == TimesheetItemAdapter.TYPE_DETAIL){
            btn_submit.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_approval_timesheet_new)
        init()
    }

    private fun showDialogBack() {
        // Avoids showing a dialog on an activity that is already closing.
        if (!isFinishing) {
            DialogAlertImpl(this,
                object : DialogAlertImpl.ActionDialogListener {
                    override fun onClickPositive() {
                        var item = timesheet
                        val timesheetItems = item!!.timesheetItems
                        val approvalList: ArrayList<ApprovalTimesheet> = arrayListOf()
                        for (i in timesheetItems.indices){
                            val timesheetItem = timesheetItems[i]
                            // Only approvable items that have an approval status are collected; an
                            // item with status 2 maps to isApproved 1, and status 3 maps to 0.
                            if (Util.compare(timesheetItem.isApprovable, true)){
                                val timesheetApproval = ApprovalTimesheet()
                                if (timesheetItem.approvalStatus != null) {
                                    timesheetApproval.id = timesheetItem.id!!
                                    timesheetApproval.isApproved = if (timesheetItem.status == 2) 1 else 0
                                    timesheetApproval.note = timesheetItem.approvalNote
                                    approvalList.add(timesheetApproval)
                                }
                            }
                        }
                        viewModel?.approveTimesheet(token, item, approvalList)
                    }
                    override fun onClickNegative() {}
                }
            ).showMaterialDialog("Do you want to approve this timesheet?", "Yes", "No")
        }
    }
    private fun successParamsTimesheet(it: TimesheetParamsData) {
        // Copies the timesheet's date range into the params before both fragments receive them.
        it.setStartDate(timesheet?.startDate)
        it.setEndDate(timesheet?.endDate)
        val listItem = ArrayList<Fragment>()
        val listString = ArrayList<String>()
        // Both fragments get the same timesheet, params and TYPE, so they render in the same mode.
        val itemActivity = TimesheetActivityFragment().newInstance(Bundle())
            .setData(timesheet, it, TYPE)
        itemActivity.setCallback(this)
        val itemPlan = TimesheetPlanFragment().newInstance(Bundle())
        itemPlan.setCallback(this)
        itemPlan.setData(timesheet, it, TYPE)
        listItem.add(itemActivity)
        listString.add("Activity")
        // The Plan tab exists only when planning is enabled in the params; otherwise a single
        // Activity page is shown and the tab strip is hidden.
        if (it.settingPlanning){
            listItem.add(itemPlan)
            listString.add("Plan")
        }
        else{
            view_tab.visibility = View.GONE
        }
        viewPagerAdapter = ViewPagerAdapter(this, listItem)
        view_pager.adapter = viewPagerAdapter
        // Tab titles are looked up by position, so `listString` must stay index-aligned with
        // `listItem`.
        TabLayoutMediator(tab_layout, view_pager) { tab, position ->
            tab.text = listString[position]
        }.attach()
    }

    @SuppressLint("SetTextI18n")
    override fun onItemCountChanged(total: Int) {
            edit_item_num.setText("$total")
    }

    override fun onTotalHoursChange(totalHour: String?) {
        edit_total_hours.setText(totalHour)
    }

    override fun onChangeTimesheetListItem(listItem: List<TimesheetListItem>) {

    }

    override fun onChangeTimesheetPlans(listPlan: MutableList<TimesheetPlan>) {
        // Keeps the latest plan list reported by the Plan tab.
        this.listPlan = listPlan
    }

    /**
     * Filled by `deps.inject(this)` in `init`; it must be set before the ViewModelFactory is
     * built.
     */
    @Inject
    lateinit var service : Service
}
