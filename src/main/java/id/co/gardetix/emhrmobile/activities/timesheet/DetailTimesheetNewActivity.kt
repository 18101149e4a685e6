/*
 * Shows the detail screen for one timesheet. It loads the timesheet either by id through the view
 * model or from a serialized extra, shows a status badge, then requests the parameters for the
 * timesheet's user and builds an Activity tab and, optionally, a Plan tab. The two tab fragments
 * report their items, plans, counts and hours back through the callback methods, which keep
 * listItem and listPlan current so that submit or save-as-draft can send them through
 * addTimesheet. LiveData observers drive the rest of the screen, and any error or successful add
 * closes the activity with a "message" extra.
 */
package id.co.gardetix.emhrmobile.activities.timesheet

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textfield.TextInputEditText
import com.orhanobut.hawk.Hawk
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.activities.BaseActivity
import id.co.gardetix.emhrmobile.adapters.TimesheetItemAdapter
import id.co.gardetix.emhrmobile.adapters.ViewPagerAdapter
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetTimesheetApprovalHistoryFragment
import id.co.gardetix.emhrmobile.fragments.TimesheetActivityFragment
import id.co.gardetix.emhrmobile.fragments.TimesheetPlanFragment
import id.co.gardetix.emhrmobile.models.Timesheet
import id.co.gardetix.emhrmobile.models.TimesheetListItem
import id.co.gardetix.emhrmobile.models.TimesheetParamsData
import id.co.gardetix.emhrmobile.models.TimesheetPlan
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.DialogAlertImpl
import id.co.gardetix.emhrmobile.utils.Util
import id.co.gardetix.emhrmobile.view_model.TimesheetViewModel
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory
import java.util.ArrayList
import java.util.HashMap
import javax.inject.Inject

/**
 * Implements both fragment callbacks so the tabs can push their edits into this activity's fields,
 * which the submit and back dialogs later read.
 */
class DetailTimesheetNewActivity : BaseActivity(),TimesheetActivityFragment.TimesheetActivityCallback,
    TimesheetPlanFragment.TimesheetPlanCallback {
    @JvmField var viewModel:TimesheetViewModel?=null
    /**
     * Holds the last list reported by the Activity tab; it stays null until that fragment calls
     * back, and it is sent as-is on submit or save.
     */
    var listItem:List<TimesheetListItem>?=null
    var listPlan:MutableList<TimesheetPlan>?=null
    /**
     * A value of 0 means no "timesheet_id" extra was passed, so the detail comes from the
     * serialized timesheet instead.
     */
    var timesheetId = 0
    /**
     * Holds the timesheet currently shown; the fetch response replaces it, and its status is
     * changed just before each addTimesheet call.
     */
    var timesheet: Timesheet? = null
    var progressdialog: ProgressDialog? = null
    @Inject lateinit var service:Service
    /**
     * Created once in init and reused, so the isAdded check in showDetail can stop it from being
     * shown twice.
     */
    var bottomSheetApproval: BottomSheetTimesheetApprovalHistoryFragment? = null
    var viewPagerAdapter:ViewPagerAdapter? = null
    @SuppressLint("SetTextI18n")
    private fun init() {
        findViewById<TextView>(R.id.toolbar_title).text = "Detail Timesheet"
        // Injection has to come before the ViewModelProvider call, because the factory needs the
        // injected service.
        deps.inject(this@DetailTimesheetNewActivity)
        viewModel = ViewModelProvider(this, ViewModelFactory(application, service)).get(
            TimesheetViewModel::class.java)
        token = Hawk.get("token")
        timesheet = intent.getSerializableExtra("timesheet") as Timesheet?
        timesheetId = intent.getIntExtra("timesheet_id", 0)
        // Observers are registered before any request, so the fetch and params responses reach
        // showDetail and successParamsTimesheet.
        observableChanges()
        // An id takes precedence over the passed object; in that case the screen is filled from
        // the fetch response, not from the extra.
        if (timesheetId != 0) {
            viewModel?.getTimesheets(token, timesheetId, 0, null)
        } else if (timesheet!=null) {
            showDetail(timesheet)
        }else{
            // If there is neither an id nor a timesheet, the screen ends as cancelled with a
            // "Timesheet not found" message.
            val data = Intent()
            setResult(RESULT_CANCELED, data)
            data.putExtra("message", "Timesheet not found")
            finish()
        }
        bottomSheetApproval= BottomSheetTimesheetApprovalHistoryFragment()
        findViewById<MaterialButton>(R.id.btn_submit).setOnClickListener {
            if (!isFinishing) {
                DialogAlertImpl(this@DetailTimesheetNewActivity, object :DialogAlertImpl.ActionDialogListener{
                    override fun onClickPositive() {
                        // Status 1 is the value showDetail labels WAITING, so submitting marks the
                        // timesheet as waiting before it is sent.
                        timesheet?.status = 1
                        viewModel?.addTimesheet(token, timesheet, listItem, listPlan)

                    }

                    override fun onClickNegative() {

                    }

                }).showMaterialDialog("Are you sure you want to submit this?", "Submit", "Cancel")
            }
        }
    }

    private fun observableChanges() {
        // Each true value creates a new dialog, and each false value dismisses only the most
        // recently created one.
        viewModel!!.isLoading.observe(this) { aBoolean ->
            if (aBoolean) {
                progressdialog =
                    ProgressDialog(this@DetailTimesheetNewActivity)
                progressdialog!!.setMessage("Loading")
                progressdialog!!.show()
            } else {
                progressdialog?.dismiss()
            }
        }
        // The fetched timesheet replaces the field; if the response holds none, the screen stays
        // without detail or tabs.
        viewModel!!.timesheet.observe(this) { response ->
            timesheet = response.data.timesheet
            if (timesheet!=null) {
                showDetail(timesheet)
            }
        }
        viewModel!!.timesheetParams.observe(this) { response ->
            successParamsTimesheet(response.data)
        }
        // Any error ends the screen with RESULT_CANCELED and the server's message.
        viewModel!!.errorMessage.observe(this) { response->
            val data = Intent()
            setResult(RESULT_CANCELED, data)
            data.putExtra("message", response.message)
            finish()

        }

        // While an add is running, the submit button is swapped for a spinner, which blocks
        // repeated taps.
        viewModel!!.isLoadingAdd.observe(this) {aBoolean ->
            if (aBoolean) {
                findViewById<MaterialButton>(R.id.btn_submit).visibility = View.GONE
                findViewById<ProgressBar>(R.id.progress_circular).visibility = View.VISIBLE
            }else{
                findViewById<MaterialButton>(R.id.btn_submit).visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.progress_circular).visibility = View.GONE
            }
        }
        // Inside with, this is the new Intent, while finish still resolves to the activity; a
        // successful add returns RESULT_OK with the response message.
        viewModel!!.timesheetAdd.observe(this) { response ->
            with(Intent()) {
                setResult(RESULT_OK, this)
                putExtra("message", response.message)
                finish()
            }
        }

        // A failed add puts status back to 4, the value labelled DRAFT, which undoes the 1 or 4
        // set before the call.
        viewModel!!.onFailureAdd.observe(this) { response ->
            Util.showSnackbar(this, response.message)
            timesheet?.status = 4
        }
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForColorStateLists")
    private fun showDetail(timesheet: Timesheet?) {
        val params: MutableMap<String, String?> =
            HashMap()
        params["user_id"] = timesheet?.userId.toString()
        viewModel?.getTimesheetParams(token, "detail", params)
        when (timesheet?.status) {
            1 -> {
                ViewCompat.setBackgroundTintList(findViewById<MaterialButton>(R.id.btn_status), ContextCompat.getColorStateList(this,R.color.colorYellow))
                (findViewById<MaterialButton>(R.id.btn_status)).text = "WAITING"
                (findViewById<MaterialButton>(R.id.btn_status)).setTextColor(Color.BLACK)
            }
            2 -> {
                ViewCompat.setBackgroundTintList(findViewById<MaterialButton>(R.id.btn_status), ContextCompat.getColorStateList(this,R.color.colorYellow))
                (findViewById<MaterialButton>(R.id.btn_status)).text = "APPROVED"
            }
            3 -> {
                ViewCompat.setBackgroundTintList(findViewById<MaterialButton>(R.id.btn_status), ContextCompat.getColorStateList(this,R.color.colorRed))
                (findViewById<MaterialButton>(R.id.btn_status)).text = "REJECTED"
            }
            4 -> {
                ViewCompat.setBackgroundTintList(findViewById<MaterialButton>(R.id.btn_status), ContextCompat.getColorStateList(this,R.color.colorGrey8))
                (findViewById<MaterialButton>(R.id.btn_status)).text = "DRAFT"
                // Drafts ask whether to keep the changes before leaving
                onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        showDialogBack()
                    }
                })
            }
        }
        (findViewById<MaterialButton>(R.id.btn_status)).visibility = View.VISIBLE
        (findViewById<MaterialButton>(R.id.btn_status)).setOnClickListener { v->
            bottomSheetApproval?.setItems((timesheet?.timesheetItems))
            if (!bottomSheetApproval!!.isAdded) {
                bottomSheetApproval!!.show(supportFragmentManager, bottomSheetApproval?.tag)
            }
        }
        // A waiting (1) or approved (2) timesheet cannot be submitted again, so the button is
        // hidden.
        if(Util.compare(timesheet?.status,1)|| Util.compare(timesheet?.status,2)){
            findViewById<MaterialButton>(R.id.btn_submit).visibility = View.GONE
        }


    }
    /**
     * "Save As Draft" sends the timesheet with status 4, and the screen closes only when the
     * timesheetAdd observer fires. "Discard" finishes at once without saving.
     */
    private fun showDialogBack(){
        if (!isFinishing) {
            DialogAlertImpl(this@DetailTimesheetNewActivity, object : DialogAlertImpl.ActionDialogListener{
                override fun onClickPositive() {
                    timesheet?.status = 4
                    viewModel?.addTimesheet(token, timesheet, listItem, listPlan)
                }

                override fun onClickNegative() {
                    finish()
                }

            }).showMaterialDialog(
                "Do you want to save this timesheet changes?",
                "Save As Draft",
                "Discard"
            )
        }
    }
    @SuppressLint("SetTextI18n")
    override fun onItemCountChanged(total: Int) {
        // The count is appended to an empty string to turn the Int into text, so 3 becomes "3".
        findViewById<TextInputEditText>(R.id.edit_item_num).setText(""+total)
    }

    override fun onTotalHoursChange(totalHour: String?) {
        findViewById<TextInputEditText>(R.id.edit_total_hours).setText(totalHour)
    }
    /**
     * Only the latest list is kept; submit uses whatever the fragment reported last.
     */
    override fun onChangeTimesheetListItem(listItem: List<TimesheetListItem>) {
        this.listItem = listItem
    }
    override fun onChangeTimesheetPlans(listPlan: MutableList<TimesheetPlan>) {
        this.listPlan = listPlan
    }
    /**
     * Copies the timesheet's dates onto the params before both fragments receive them. It builds
     * the tabs again each time params arrive.
     */
    private fun successParamsTimesheet(
        response: TimesheetParamsData
    ) {
        response.startDate = timesheet?.startDate
        response.endDate = timesheet?.endDate
        val fragmentArrayList = ArrayList<Fragment>()
        val titles = ArrayList<String>()

        val activityFragment = TimesheetActivityFragment().newInstance(Bundle()).setData(
            timesheet,
            response,TimesheetItemAdapter.TYPE_DETAIL)
        activityFragment.setCallback(this)
        // The plan fragment is always created and wired up, but it is only added when planning is
        // enabled.
        val planFragment = TimesheetPlanFragment().newInstance(Bundle())
        planFragment.setCallback(this)
        planFragment.setData(timesheet,response, TimesheetItemAdapter.TYPE_DETAIL)
        fragmentArrayList.add(activityFragment)
        titles.add("Activity");
        // titles and fragmentArrayList grow together, so a tab's position indexes the matching
        // title. Without planning there is one page and the tab strip is hidden.
        if (response.settingPlanning){
            fragmentArrayList.add(planFragment)
            titles.add("Plan")
        }else{
            findViewById<LinearLayout>(R.id.view_tab).visibility = View.GONE
        }

        viewPagerAdapter = ViewPagerAdapter(this, fragmentArrayList)
        findViewById<ViewPager2>(R.id.view_pager).adapter = viewPagerAdapter
        TabLayoutMediator(
            findViewById<TabLayout>(R.id.tab_layout),
            findViewById<ViewPager2>(R.id.view_pager)
        ) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }
    /**
     * The layout must be set before init, because init looks up the toolbar and buttons by id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_timesheet_new)
        init()
    }
    }
