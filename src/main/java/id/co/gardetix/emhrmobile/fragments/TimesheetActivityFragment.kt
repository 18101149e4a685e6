/*
 * Shows one timesheet period as a list: a header built from employee values in Hawk storage, then
 * one date row for each day from paramsData's start to end, with the timesheet's existing items
 * merged into the adapter. setData must run before the view is created, because init reads
 * timesheet, paramsData and typePage from onViewCreated. Row taps open a detail or an add bottom
 * sheet built fresh with this fragment as its callback, and their callbacks come back here to add,
 * replace, delete or restatus items in the adapter. Item-count and total-hour notifications and
 * the initial list are passed on to the host's TimesheetActivityCallback.
 */
package id.co.gardetix.emhrmobile.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.hawk.Hawk
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.adapters.TimesheetItemAdapter
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetAddTimesheetFragment
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetDetailTimesheetFragment
import id.co.gardetix.emhrmobile.models.Timesheet
import id.co.gardetix.emhrmobile.models.TimesheetDate
import id.co.gardetix.emhrmobile.models.TimesheetItem
import id.co.gardetix.emhrmobile.models.TimesheetListItem
import id.co.gardetix.emhrmobile.models.TimesheetParamsData
import id.co.gardetix.emhrmobile.utils.Util
import java.util.ArrayList

class TimesheetActivityFragment : id.co.gardetix.emhrmobile.fragments.BaseFragment(),
    TimesheetItemAdapter.OnItemClickListener,
    id.co.gardetix.emhrmobile.bottomsheets.BottomSheetDetailTimesheetFragment.TimesheetDetailCallback,
    id.co.gardetix.emhrmobile.bottomsheets.BottomSheetAddTimesheetFragment.AddTimesheetCallback {

    /**
     * Stays null until setCallback is called, and every forward uses a safe call, so without a
     * callback notifications are dropped.
     */
    private var callbackActivity: TimesheetActivityCallback? = null
    private var bottomSheetDetail: id.co.gardetix.emhrmobile.bottomsheets.BottomSheetDetailTimesheetFragment? = null
    private var bottomSheetAdd: id.co.gardetix.emhrmobile.bottomsheets.BottomSheetAddTimesheetFragment? = null
    var adapter: TimesheetItemAdapter? = null
    /**
     * Compared against constants of both TimesheetItemAdapter and
     * BottomSheetDetailTimesheetFragment, so the same int must mean the same mode in both classes.
     */
    private var typePage: Int = 0
    var timesheet: id.co.gardetix.emhrmobile.models.Timesheet? = null
    var paramsData: id.co.gardetix.emhrmobile.models.TimesheetParamsData? = null
    var item: TimesheetItem? = null

    @SuppressLint("SetTextI18n")
    private fun init() {
        // All four values default to null, and string templates turn a null into the text "null".
        // With employee id E01 and name Ana, the header reads "E01 - Ana".
        var name: String? = Hawk.get<String>("name", null)
        var position: String? = Hawk.get<String>("position", null)
        var division: String? = Hawk.get<String>("division", null)
        var employeeId: String? = Hawk.get<String>("employee_id", null)
        employeeId?.let {
            name = "$it - $name"
        }

        // The division suffix is added only when a division is stored; the position is used as is
        // otherwise.
        division?.let {
            position = "$position - $division"
        }

        requireView().findViewById<TextView>(R.id.txt_name).text = name
        requireView().findViewById<TextView>(R.id.txt_position).text = position

        // The list starts with only date rows; saved items are inserted later through
        // addTimesheetItem.
        val listDate = ArrayList<TimesheetListItem>()
        //generate date
        val startDate = Util.dateStringToCalendar(paramsData?.startDate, "yyyy-MM-dd")
        val endDate = Util.dateStringToCalendar(paramsData?.endDate, "yyyy-MM-dd")
        val dates = Util.getDatesRange(startDate, endDate)
        for (date in dates) {
            listDate.add(
                TimesheetDate(
                    Util.calendarToDateString(
                        date,
                        "yyyy-MM-dd"
                    )
                )
            )
        }


        // Both ends are reformatted from ISO-style year-month-day to day/month/year without zero
        // padding, for display only.
        val periodStart = Util.transformDate(
            paramsData?.startDate,
            "yyyy-MM-dd",
            "d/M/yyyy"
        )
        val periodEnd = Util.transformDate(
            paramsData?.endDate,
            "yyyy-MM-dd",
            "d/M/yyyy"
        )
        requireView().findViewById<TextView>(R.id.txt_period_date).text =
            periodStart + " - " + periodEnd


        // A timesheet status of 3 or 4 puts the adapter in create mode whatever typePage was
        // given.
        var type = typePage
        if (Util.compare(timesheet?.status, 4)
            || Util.compare(timesheet?.status, 3)
        ) {
            type = TimesheetItemAdapter.TYPE_CREATE
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(requireActivity())
        adapter = TimesheetItemAdapter(requireActivity(), this, type)
        adapter?.setData(listDate)

        // initialStatus keeps the status as loaded, because onDismiss may later change status
        // while onItemClick chooses the detail mode from initialStatus.
        timesheet?.timesheetItems?.let { timesheetItems ->
            if (!timesheetItems.isNullOrEmpty()) {
                for (item in timesheetItems) {
                    item.initialStatus = item.status
                    adapter?.addTimesheetItem(item)
                }
            }
        }


        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // The host receives the merged list once here; later adds and deletes do not call
        // onChangeTimesheetListItem again.
        adapter?.let {
            callbackActivity?.onChangeTimesheetListItem(it.getData())
        }


    }


    /**
     * init needs the inflated view, since it uses requireView, so it runs only after
     * super.onViewCreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_timesheet_activity, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Only the bundle is attached; timesheet, paramsData and typePage still have to be set with
     * setData on the returned fragment.
     */
    fun newInstance(bundle: Bundle): TimesheetActivityFragment {
        val fragment = TimesheetActivityFragment()
        fragment.arguments = bundle
        return fragment
    }

    override fun onEmpty() {

    }
    /**
     * A new add sheet is built on each tap, preset to the tapped date, and its result comes back
     * through onSubmit.
     */
    override fun onAddClick(timesheetDate: TimesheetDate?) {
        bottomSheetAdd = BottomSheetAddTimesheetFragment()
        bottomSheetAdd?.setParamsData(paramsData)
        bottomSheetAdd?.setCallback(this)
        bottomSheetAdd?.setTimesheetDate(timesheetDate)
        Util.showBottomSheet(requireActivity(), bottomSheetAdd)
    }

    override fun onItemClick(item: TimesheetItem?) {
        bottomSheetDetail =
            BottomSheetDetailTimesheetFragment()
        bottomSheetDetail?.setCallback(this)
        bottomSheetDetail?.setTimesheetItem(item)

        // Default mode when the page is not in create mode and none of the branches below replaces
        // it.
        var type =
            BottomSheetDetailTimesheetFragment.TYPE_APPROVAL
        // In create mode the detail sheet keeps its default mode
        if (typePage != BottomSheetDetailTimesheetFragment.TYPE_CREATE) {
            // Status 4 or 3 gives create mode. Otherwise, an item first loaded with status 1 and
            // not marked unapprovable gets detail mode only when the timesheet status is 1 and the
            // page is a detail page, else stays approval; any other item gets approval detail.
            // timesheet and item must be non-null here, since !! throws otherwise.
            if (Util.compare(
                    timesheet?.status,
                    4
                ) ||
                Util.compare(
                    timesheet!!.status,
                    3
                )
            ) {
                type =
                    BottomSheetDetailTimesheetFragment.TYPE_CREATE
            } else if (Util.compare(
                    item!!.initialStatus,
                    1
                ) && !(Util.compare(item.isApprovable, false))
            ) {
                if (Util.compare(
                        timesheet?.status,
                        1
                    ) && typePage == BottomSheetDetailTimesheetFragment.TYPE_DETAIL
                )
                    type =
                        BottomSheetDetailTimesheetFragment.TYPE_DETAIL
            } else {
                type =
                    BottomSheetDetailTimesheetFragment.TYPE_APPROVAL_DETAIL
            }
            bottomSheetDetail?.setMode(type)
        }


        // Guards against showing a sheet that is already attached to a fragment manager.
        if (bottomSheetDetail?.isAdded == false) {
            if (bottomSheetDetail != null) {
                bottomSheetDetail?.show(
                    requireActivity().supportFragmentManager,
                    bottomSheetDetail?.tag
                )
            }
        }
    }

    /**
     * Type 1 adds a new item; type 2 replaces an edited one by deleting it and adding it again.
     * Any other type only closes the sheet.
     */
    override fun onSubmit(item: TimesheetItem?, type: Int) {
        bottomSheetAdd?.dismiss()
        when (type) {
            1 -> adapter?.addTimesheetItem(
                item
            )
            2 -> {
                adapter?.deleteItem(
                    item
                )
                adapter?.addTimesheetItem(item)
            }
        }


    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onDismiss(item: TimesheetItem?) {
        // Only approval pages restatus items: approvalStatus 1 sets status 2, approvalStatus 0
        // sets status 3, and other values leave it as is. The item is changed in place, then every
        // row is redrawn.
        if (typePage == TimesheetItemAdapter.TYPE_APPROVAL) {
            if (Util.compare(
                    item!!.approvalStatus,
                    1
                )
            ) {
                item.status = 2
            } else if (Util.compare(
                    item.approvalStatus,
                    0
                )
            ) {
                item.status = 3
            }
            adapter?.notifyDataSetChanged()
        }

    }

    /**
     * Switches from the detail sheet to an add sheet with type 2, so its submit takes the replace
     * path in onSubmit.
     */
    override fun onEdit(item: TimesheetItem?) {
        bottomSheetDetail?.dismiss()
        bottomSheetAdd = BottomSheetAddTimesheetFragment()
        bottomSheetAdd?.setParamsData(paramsData)
        bottomSheetAdd?.setCallback(this)
        bottomSheetAdd?.setTimesheetItem(item, item)
        bottomSheetAdd?.setTimesheetDate(item!!.timesheetDate)
        bottomSheetAdd?.setType(2)
        Util.showBottomSheet(requireActivity(), bottomSheetAdd)
    }

    override fun onDelete(item: TimesheetItem?) {
        bottomSheetDetail?.dismiss()
        adapter?.deleteItem(item)
    }

    fun setCallback(callback: TimesheetActivityCallback) {
        callbackActivity = callback
    }

    /**
     * Returns this so the call can be chained after construction; typePage picks the page mode
     * used by init and the click handlers.
     */
    fun setData(
        timesheet: Timesheet?,
        paramData: TimesheetParamsData,
        type: Int
    ): TimesheetActivityFragment {
        this.timesheet = timesheet
        this.paramsData = paramData
        this.typePage = type
        return this
    }

    /**
     * Implemented by the host to receive counts, total hours and the full row list.
     */
    interface TimesheetActivityCallback {
        fun onItemCountChanged(total: Int)
        fun onTotalHoursChange(totalHour: String?)
        fun onChangeTimesheetListItem(listItem: List<TimesheetListItem>)

    }

    override fun onItemCountChanged(total: Int) {
        callbackActivity?.onItemCountChanged(total)
    }

    /**
     * Passed on under the host's name onTotalHoursChange; the value is forwarded unchanged, null
     * included.
     */
    override fun onTotalHoursChanged(totalHour: String?) {
        callbackActivity?.onTotalHoursChange(totalHour)


    }

}
