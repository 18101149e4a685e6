/*
 * Shows a timesheet's plan rows in a list that, depending on the timesheet status, can be edited.
 * setData supplies the timesheet, params and page type, and setCallback supplies a listener; both
 * must be called before the view is created, because onViewCreated runs init, which reads them.
 * init picks the starting rows, hands them to the adapter and reports the adapter's dataNew list
 * to the callback. The adapter then calls back here for deletes, empty state and scrolling.
 */
package id.co.gardetix.emhrmobile.fragments

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.adapters.TimesheetItemAdapter
import id.co.gardetix.emhrmobile.adapters.TimesheetPlanAdapter
import id.co.gardetix.emhrmobile.models.Timesheet
import id.co.gardetix.emhrmobile.models.TimesheetParamsData
import id.co.gardetix.emhrmobile.models.TimesheetPlan
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration
import id.co.gardetix.emhrmobile.utils.Util

import kotlinx.android.synthetic.main.fragment_timesheet_plan.*

class TimesheetPlanFragment : BaseFragment(), TimesheetPlanAdapter.OnItemClickListener {

    var timesheet: Timesheet? = null
    var adapter: TimesheetPlanAdapter? = null
    // Starts as 0 unless setData sets it; init overwrites it for status 3 or 4.
    private var typePage = 0
    private var paramData: TimesheetParamsData = TimesheetParamsData()
    private var callback: TimesheetPlanCallback? = null
    // Compared against counts in onScrollBottom; no shown code changes it from 0.
    private var count: Int = 0

    private fun init() {
        recycler_view.layoutManager = LinearLayoutManager(requireActivity())
        recycler_view.addItemDecoration(
            SpaceItemDecoration(
                32,
                0
            )
        )

        // For status 3 or 4, the page type passed to setData is replaced with TYPE_CREATE before
        // the adapter is built.
        if(Util.compare(timesheet?.status, 4)){
            typePage = TimesheetItemAdapter.TYPE_CREATE
        } else if(Util.compare(timesheet?.status, 3)){
            typePage = TimesheetItemAdapter.TYPE_CREATE
        }

        adapter = TimesheetPlanAdapter(this, typePage)

        var rows: MutableList<TimesheetPlan> = mutableListOf()
        // Status 3 has already been switched to TYPE_CREATE above, so it takes the approval branch
        // only if that constant matches TYPE_APPROVAL.
        if(Util.compare(timesheet?.status, 2) || Util.compare(timesheet?.status, 3) || Util.compare(timesheet?.status, 1)){
            if(typePage == TimesheetItemAdapter.TYPE_APPROVAL){
                // Only an empty, non-null list gets one blank placeholder row; a null list is not
                // size 0, so it falls to the else branch and leaves rows empty.
                if(timesheet?.timesheetPlans?.size == 0){
                    rows.add(TimesheetPlan())
                } else {
                    // Assigns the timesheet's own list reference to rows, not a copy.
                    rows = timesheet?.timesheetPlans ?: rows
                }
                fab.visibility = View.VISIBLE
            } else {
                rows = timesheet?.timesheetPlans ?: rows
            }
        } else if (Util.compare(timesheet?.status, 4)){
            if(timesheet?.timesheetPlans?.size == 0){
                rows.add(TimesheetPlan())
            } else {
                rows = timesheet?.timesheetPlans ?: rows
            }
            fab.visibility = View.VISIBLE
        }else {
            // Any other status, including a null timesheet, starts with one blank row and the add
            // button shown.
            rows.add(TimesheetPlan())

            fab.visibility = View.VISIBLE
        }

        adapter!!.setDataTimesheet(rows, paramData)
        recycler_view.adapter = adapter

        fab.setOnClickListener {
            adapter?.addItem()
        }

        // Runs after setDataTimesheet, so the callback receives whatever list the adapter now
        // holds; nothing is sent if no callback was set beforehand.
        adapter?.dataNew?.let { callback?.onChangeTimesheetPlans(it) }
    }

    // Builds a separate fragment with the bundle as its arguments; the receiver is left unchanged.
    fun newInstance(bundle: Bundle): TimesheetPlanFragment {
        val fragment = TimesheetPlanFragment()
        fragment.arguments = bundle
        return fragment
    }

    override fun onClick(timesheetPlan: TimesheetPlan) {

    }

    override fun onClickDelete(item: TimesheetPlan, position: Int) {
        val dialog = AlertDialog.Builder(requireActivity())
            .setTitle("Are you sure want to delete item ${position + 1}?")
            .setNegativeButton("Cancel", null)
            .setPositiveButton("Yes") { _, _ ->
                adapter!!.deleteItem(position)
            }
            .create()
        dialog.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_timesheet_plan, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun onEmpty() {
        empty_layout.visibility = View.VISIBLE
        txt_error_2.text = "Timesheet Plan is Empty"
        txt_error_3.text = "There is no timesheet plan"
    }

    override fun onScrollBottom(count: Int) {
        // Posted 50 ms later so the scroll runs after the current layout pass, when the recycler's
        // bottom reflects the new row.
        if(count > this.count){
            Handler().postDelayed({
                nested_scroll_view.smoothScrollTo(0, recycler_view.bottom)
            }, 50)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    fun setData(
        timesheet: Timesheet?,
        paramData: TimesheetParamsData,
        type: Int
    ): TimesheetPlanFragment {
        this.timesheet = timesheet
        this.paramData = paramData
        this.typePage = type
        // Returns this so calls can be chained onto a new fragment.
        return this
    }

    fun setCallback(callback: TimesheetPlanCallback) {
        this.callback = callback
    }

    interface TimesheetPlanCallback{
        fun onChangeTimesheetPlans(listPlan: MutableList<TimesheetPlan>)
    }

}
