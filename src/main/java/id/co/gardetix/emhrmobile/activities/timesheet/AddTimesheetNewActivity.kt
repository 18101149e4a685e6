/*
 * Runs the create-timesheet screen for the year, month and week passed in the launching intent.
 * onCreate sets the layout and calls init, which injects the service, builds the view model,
 * registers the LiveData observers and asks for the create parameters. When those arrive,
 * successParamsTimesheet builds the activity and plan fragments and shows them in a ViewPager2.
 * The fragments report their current item and plan lists through the callbacks, which are kept in
 * fields and sent with the timesheet on submit or save-as-draft. A successful save or a view-model
 * error ends the screen with RESULT_OK or RESULT_CANCELED and a "message" extra.
 */
package id.co.gardetix.emhrmobile.activities.timesheet

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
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
import id.co.gardetix.emhrmobile.fragments.TimesheetActivityFragment
import id.co.gardetix.emhrmobile.fragments.TimesheetActivityFragment.TimesheetActivityCallback
import id.co.gardetix.emhrmobile.fragments.TimesheetPlanFragment
import id.co.gardetix.emhrmobile.fragments.TimesheetPlanFragment.TimesheetPlanCallback
import id.co.gardetix.emhrmobile.models.Timesheet
import id.co.gardetix.emhrmobile.models.TimesheetListItem
import id.co.gardetix.emhrmobile.models.TimesheetParamsData
import id.co.gardetix.emhrmobile.models.TimesheetPlan
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.DialogAlertImpl
import id.co.gardetix.emhrmobile.utils.DialogAlertImpl.ActionDialogListener
import id.co.gardetix.emhrmobile.utils.Util
import id.co.gardetix.emhrmobile.view_model.TimesheetViewModel
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory
import java.util.ArrayList
import javax.inject.Inject

class AddTimesheetNewActivity : BaseActivity(), TimesheetActivityCallback, TimesheetPlanCallback {

    /**
     * Set in init and not reassigned afterwards; the later `!!` uses rely on init having run
     * first.
     */
    var viewModel: TimesheetViewModel? = null
    var progressdialog: ProgressDialog? = null
    /**
     * The same instance is handed to both fragments and later sent by addTimesheet, so dates and
     * status set here travel with the submission.
     */
    var timesheet = Timesheet()
    var viewPagerAdapter: ViewPagerAdapter? = null
    /**
     * Stays null until the activity fragment first reports through onChangeTimesheetListItem; if
     * nothing was reported, addTimesheet receives null.
     */
    var listItem: List<TimesheetListItem>? = null
    /**
     * Same as listItem, filled by onChangeTimesheetPlans from the plan fragment.
     */
    var listPlan: List<TimesheetPlan>? = null
    @Inject
    lateinit var service: Service

    @SuppressLint("SetTextI18n")
    private fun init() {
        findViewById<TextView>(R.id.toolbar_title).text = "Add Timesheet"
        // Must come before the next line, which reads the injected service to build the view model
        // factory.
        deps.inject(this)
        viewModel = ViewModelProvider(this, ViewModelFactory(application, service)).get(TimesheetViewModel::class.java)
        observableChanges()
        // Read from Hawk storage; if no token is stored, the `token!!` below throws.
        token = Hawk.get("token")
        // Extras missing from the intent are stored as null values rather than omitted.
        val param: MutableMap<String, String?> = HashMap()
        param["year"] = intent.getStringExtra("year")
        param["month"] = intent.getStringExtra("month")
        param["week"] = intent.getStringExtra("week")
        // The parameters come back through the timesheetParams observer, which builds the tabs.
        viewModel!!.getTimesheetParams(token!!, "create", param)
        findViewById<MaterialButton>(R.id.btn_submit).setOnClickListener {
            // Skips the confirmation dialog while the activity is already finishing.
            if (!isFinishing) {
                DialogAlertImpl(this, object : ActionDialogListener {
                    override fun onClickNegative() {}
                    override fun onClickPositive() {
                        // Submit sets status 1 before sending; the draft path below uses 4
                        // instead.
                        timesheet.setStatus(1)
                        if (viewModel != null)
                            viewModel!!.addTimesheet(token!!, timesheet, listItem, listPlan)
                    }
                }).showMaterialDialog("Are you sure you want to submit this?", "Submit", "Cancel")
            }
        }

        // Replaces the default back behaviour, so back always goes through the save/discard
        // dialog.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showDialogBack()
            }
        })
    }

    private fun observableChanges() {
        // True opens a new progress dialog; false dismisses the most recent one, and does nothing
        // if none was created yet.
        viewModel!!.isLoading.observe(this) { aBoolean ->
            if (aBoolean) {
                progressdialog = ProgressDialog(this)
                progressdialog!!.setMessage("Loading")
                progressdialog!!.show()
            } else {
                if (progressdialog == null) return@observe
                progressdialog!!.dismiss()
            }
        }
        viewModel!!.timesheetParams.observe(this) { listBaseResponse -> successParamsTimesheet(listBaseResponse.data) }

        // Any error reported here closes the screen as cancelled, passing the error text back to
        // the caller.
        viewModel!!.errorMessage.observe(this) { error ->
            val returnIntent = Intent()
            setResult(RESULT_CANCELED, returnIntent)
            returnIntent.putExtra("message", error.message)
            finish()
        }

        // Hides the submit button while a save is in flight, so it cannot be pressed again until
        // loading ends.
        viewModel!!.isLoadingAdd.observe(this) { aBoolean: Boolean ->
            if (aBoolean) {
                findViewById<MaterialButton>(R.id.btn_submit).visibility = View.GONE
                findViewById<ProgressBar>(R.id.progress_circular).visibility = View.VISIBLE
            } else {
                findViewById<MaterialButton>(R.id.btn_submit).visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.progress_circular).visibility = View.GONE
            }
        }
        // A successful save closes the screen with RESULT_OK and the server message.
        viewModel!!.timesheetAdd.observe(this) { data ->
            val returnIntent = Intent()
            setResult(RESULT_OK, returnIntent)
            returnIntent.putExtra("message", data.message)
            finish()
        }

        // A failed save keeps the screen open and puts the status back to the draft value 4,
        // whichever path started it.
        viewModel!!.onFailureAdd.observe(this
        ) { error ->
            Util.showSnackbar(this, error.message)
            timesheet.setStatus(4)
        }
    }

    private fun showDialogBack() {
        if (!isFinishing) {
            DialogAlertImpl(this, object : ActionDialogListener {
                // Discard finishes without calling setResult, so the caller receives
                // RESULT_CANCELED with no data.
                override fun onClickNegative() {
                    finish()
                }

                override fun onClickPositive() {
                    timesheet.setStatus(4)
                    if (viewModel != null)
                        viewModel!!.addTimesheet(token!!, timesheet, listItem, listPlan)
                }
            }).showMaterialDialog("Do you want to save this timesheet changes?", "Save As Draft", "Discard")
        }
    }

    /**
     * Copies the period dates into the shared timesheet before the fragments receive it.
     */
    private fun successParamsTimesheet(response: TimesheetParamsData) {
        timesheet.setStartDate(response.startDate)
        timesheet.setEndDate(response.endDate)
        var timesheetActivityFragment: TimesheetActivityFragment = TimesheetActivityFragment().newInstance(Bundle())
        // setData returns the fragment, so the variable is reassigned to its result.
        timesheetActivityFragment = timesheetActivityFragment.setData(timesheet, response, TimesheetItemAdapter.TYPE_CREATE)
        timesheetActivityFragment.setCallback(this)
        // Always created and wired, but only added to the pager when planning is enabled.
        val timesheetPlanFragment: TimesheetPlanFragment = TimesheetPlanFragment().newInstance(Bundle())
        timesheetPlanFragment.setCallback(this)
        timesheetPlanFragment.setData(timesheet, response, TimesheetItemAdapter.TYPE_CREATE)

        // The two lists are kept parallel; the tab at position i takes its title from index i.
        val mFragmentList: MutableList<Fragment> = ArrayList()
        val mFragmentTitleList: MutableList<String?> = ArrayList()

        mFragmentList.add(timesheetActivityFragment)
        mFragmentTitleList.add("Activity")
        if (response.settingPlanning) {
            mFragmentList.add(timesheetPlanFragment)
            mFragmentTitleList.add("Plan")
        } else {
            findViewById<LinearLayout>(R.id.view_tab).visibility = View.GONE
        }

        viewPagerAdapter = ViewPagerAdapter(this, mFragmentList)
        findViewById<ViewPager2>(R.id.view_pager).adapter = viewPagerAdapter
        // attach links the tabs to the pager once its adapter is set.
        TabLayoutMediator(findViewById(R.id.tab_layout), findViewById<ViewPager2>(R.id.view_pager)) { tab: TabLayout.Tab, position: Int -> tab.text = mFragmentTitleList[position] }.attach()
    }

    override fun onChangeTimesheetListItem(listItem: List<TimesheetListItem>) {
        this.listItem = listItem
    }

    override fun onChangeTimesheetPlans(listPlan: MutableList<TimesheetPlan>) {
        this.listPlan = listPlan
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_timesheet_new)
        init()
    }

    @SuppressLint("SetTextI18n")
    override fun onItemCountChanged(total: Int) {
        // Concatenating with an empty string turns the count into text, e.g. 3 becomes "3".
        findViewById<TextInputEditText>(R.id.edit_item_num).setText("" + total)
    }

    /**
     * A null total from the fragment is passed straight to setText.
     */
    override fun onTotalHoursChange(totalHour: String?) {
        findViewById<TextInputEditText>(R.id.edit_total_hours).setText(totalHour)
    }
}
