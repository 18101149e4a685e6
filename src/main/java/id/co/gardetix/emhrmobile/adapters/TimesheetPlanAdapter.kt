/*
 * Shows an editable list of timesheet plan rows in a RecyclerView, each with a date, category,
 * activity and description field, and writes the user's choices straight back into the matching
 * TimesheetPlan object. The owner first calls setDataTimesheet to supply the rows and the
 * parameter data. onBindViewHolder then has ViewHolder.bindItem fill the fields, set which fields
 * are enabled, build a range-limited date picker and chain the category dropdown to the activity
 * dropdown. addItem and deleteItem change the list, redraw everything and report the new count
 * through the listener. Delete taps go only to the listener, which decides whether to call
 * deleteItem.
 */
package id.co.gardetix.emhrmobile.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.models.TimesheetActivity
import id.co.gardetix.emhrmobile.models.TimesheetCategory
import id.co.gardetix.emhrmobile.models.TimesheetParamsData
import id.co.gardetix.emhrmobile.models.TimesheetPlan
import id.co.gardetix.emhrmobile.utils.TextViewBold
import id.co.gardetix.emhrmobile.utils.Util
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class TimesheetPlanAdapter(private val listener: OnItemClickListener, private val type: Int) : RecyclerView.Adapter<TimesheetPlanAdapter.ViewHolder>() {
    /**
     * The rows being shown. It is the same list object the caller passed to setDataTimesheet, so
     * changes made here are visible to the caller too.
     */
    var data: MutableList<TimesheetPlan> = ArrayList()
    /**
     * Only rows created by addItem are added here. deleteItem removes the row here as well, which
     * has no effect for rows that came from setDataTimesheet.
     */
    var dataNew: MutableList<TimesheetPlan> = ArrayList()
    /**
     * Supplies the plan period and the category tree to every bind. It must be replaced through
     * setDataTimesheet before any row binds, because bindItem reads its start and end dates.
     */
    private var paramData: TimesheetParamsData = TimesheetParamsData()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]

        // Keeps this holder out of the recycled pool. Each bind adds new listeners and a
        // TextWatcher, and these then stay tied to this row's item.
        holder.setIsRecyclable(false)
        holder.bindItem(data, item, paramData, position, type)
        holder.click(item, listener, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_timesheet_plan, parent, false)
        view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Appends a new blank row that is editable even on the approval page, then reports the new
     * count so the owner can scroll to it.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addItem() {
        val item = TimesheetPlan()
        item.isEditable = true
        data.add(data.size, item)
        dataNew.add(dataNew.size, item)

        notifyDataSetChanged()

        listener.onScrollBottom(data.size)
    }

    /**
     * Ignores positions past the end. Otherwise it drops the row and redraws the whole list, so
     * every row title and captured delete position is renumbered.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun deleteItem(position: Int) {
        if (data.size > position) {
            val item = data[position]
            dataNew.remove(item)
            data.removeAt(position)
            notifyDataSetChanged()

            listener.onScrollBottom(data.size)
        }
    }

    fun getItems(): MutableList<TimesheetPlan> {
        return data
    }

    /**
     * Throws if it is given a null view, because of the non-null assertion.
     */
    open class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        @SuppressLint("SetTextI18n")
        fun bindItem(datas: MutableList<TimesheetPlan>, item: TimesheetPlan, paramsData: TimesheetParamsData, position: Int, typePage: Int) {
            // A row is editable on the create page, or on the approval page only when the row
            // itself is flagged editable, which addItem does for new rows.
            val isCreated = (typePage == TimesheetItemAdapter.TYPE_CREATE || (typePage == TimesheetItemAdapter.TYPE_APPROVAL && item.isEditable == true))

            // Grouped as (dark mode and type 2) or (type 3 and isEditable is null). In that branch
            // the enabled state is left as it is and only focus and colour change.
            if (Util.isDarkMode(itemView.context) && typePage == 2 || (typePage == 3 && item.isEditable == null)) {
                setViewDarkMode()
            } else {
                itemView.findViewById<TextInputEditText>(R.id.edit_date).isEnabled = isCreated
                itemView.findViewById<AutoCompleteTextView>(R.id.edit_category).isEnabled = isCreated
                itemView.findViewById<AutoCompleteTextView>(R.id.edit_activity).isEnabled = isCreated
                itemView.findViewById<TextInputEditText>(R.id.edit_description).isEnabled = isCreated
            }

            // A zero dropdown height keeps the category and activity lists from showing any
            // options on page type 2.
            if (typePage == 2) {
                itemView.findViewById<AutoCompleteTextView>(R.id.edit_category).dropDownHeight = 0
                itemView.findViewById<AutoCompleteTextView>(R.id.edit_activity).dropDownHeight = 0
            }

            // Runs after the enabled flags are set, so the grey background matches the state just
            // applied.
            checkDisabledItem(itemView.findViewById<LinearLayout>(R.id.layout_item), itemView.context)

            //Check activity can delete or not
            if (!isCreated || (position == 0 && datas.size == 1)) {
                itemView.findViewById<ImageButton>(R.id.btn_delete).visibility = View.GONE
            } else {
                itemView.findViewById<ImageButton>(R.id.btn_delete).visibility = View.VISIBLE
            }

            // Row titles are 1-based: position 0 shows "Item 1".
            itemView.findViewById<TextViewBold>(R.id.txt_title).text = "Item ${position + 1}"

            if (item.date != null) {
                val dateFormatted = Util.transformDate(item.date, "yyyy-MM-dd", "dd/MM/yyyy")
                itemView.findViewById<TextInputEditText>(R.id.edit_date).setText(dateFormatted)
            }

            if (item.categoryName != null) {
                itemView.findViewById<AutoCompleteTextView>(R.id.edit_category).setText(item.categoryName)
            } else {
                // Passing false clears any leftover text without running the dropdown filter.
                itemView.findViewById<AutoCompleteTextView>(R.id.edit_category).setText(null, false)
            }

            if (item.activityName != null) {
                itemView.findViewById<AutoCompleteTextView>(R.id.edit_activity).setText(item.activityName)
            }

            if (item.description != null) {
                itemView.findViewById<TextInputEditText>(R.id.edit_description).setText(item.description)
            }

            val builder = MaterialDatePicker.Builder.datePicker()
            builder.setTitleText("Select Plan Date")

            // Holds the picker's selection. It is overwritten in the positive-button listener
            // before it is formatted.
            var selectedTimestamp = Calendar.getInstance()

            val constraintsBuilder =
                CalendarConstraints.Builder()

            // Turns the plan start date into a Calendar and moves it forward 7 days. The picker
            // then allows days from start+7 onward.
            val startDate = Util.dateStringToCalendar(paramsData.startDate, "yyyy-MM-dd")
            val offset = startDate.timeZone.rawOffset
            val startInMils = startDate.timeInMillis
            startDate.add(Calendar.DATE, 7)
            val limitStart = startDate.timeInMillis

            val endDate = Util.dateStringToCalendar(paramsData.endDate, "yyyy-MM-dd")
            val offset2 = endDate.timeZone.rawOffset
            val endInMils = endDate.timeInMillis
            // The end date is moved forward 8 days, and the backward validator accepts only points
            // before that limit. So when the limit falls on a day boundary, the last selectable
            // day is end+7.
            endDate.add(Calendar.DATE, 8)
            val limitEnd = endDate.timeInMillis

            val iniAwal = DateValidatorPointForward.from(limitStart)
            val iniAkhir = DateValidatorPointBackward.before(limitEnd)

            // allOf requires both validators to pass, so only days inside the shifted
            // one-week-later window can be chosen.
            val bothsDateValidate =
                CompositeDateValidator.allOf(
                    listOf(
                        iniAwal,
                        iniAkhir
                    )
                )

            // An empty string is treated like null, so the picker opens at the period start
            // instead of trying to parse it.
            if (item.date != null && item.date != "") {
                selectedTimestamp = Util.dateStringToCalendar(item.date, "yyyy-MM-dd")
                val dateSelectionOffset = selectedTimestamp.timeInMillis + selectedTimestamp.timeZone.rawOffset

                val dateFormatted = Util.transformDate(item.date, "yyyy-MM-dd", "dd/MM/yyyy")
                itemView.findViewById<TextInputEditText>(R.id.edit_date).setText(dateFormatted)

                // java.time needs API 26. On older devices no open-at month is set, and the picker
                // opens at its default month.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Slices the stored yyyy-MM-dd string by position: characters 0–3 are the
                    // year, 5–6 the month and 8 onward the day.
                    val year = item.date?.substring(0, 4)!!.toInt()
                    val month = item.date?.substring(5, 7)!!.toInt()
                    val day = item.date?.substring(8)!!.toInt()

                    val date: ZonedDateTime = ZonedDateTime.of(year, month, day, 0, 0, 0, 0, ZoneId.of("Asia/Jakarta"))
                    val timestamp = date.toInstant().toEpochMilli()

                    constraintsBuilder.setOpenAt(timestamp)
                }
            } else {
                selectedTimestamp = Calendar.getInstance()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Throws if startDate is null, because of the non-null assertions.
                    val year = paramsData.startDate?.substring(0, 4)!!.toInt()
                    val month = paramsData.startDate?.substring(5, 7)!!.toInt()
                    val day = paramsData.startDate?.substring(8)!!.toInt()

                    val date: ZonedDateTime = ZonedDateTime.of(year, month, day, 0, 0, 0, 0, ZoneId.of("Asia/Jakarta"))
                    val timestamp = date.toInstant().toEpochMilli()

                    constraintsBuilder.setOpenAt(timestamp)
                }
            }

            constraintsBuilder.setValidator(bothsDateValidate)
            builder.setCalendarConstraints(constraintsBuilder.build())
            val picker = builder.build()
            // The picker returns UTC midnight millis. Both strings below are formatted in UTC,
            // so the stored date is the tapped day in any device zone.
            picker.addOnPositiveButtonClickListener { selection ->
                selectedTimestamp.timeInMillis = selection
                val formattedDate =
                    SimpleDateFormat("dd/MM/yyyy", Locale("id", "ID")).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(selectedTimestamp.time)
                val selectedDate = SimpleDateFormat("yyyy-MM-dd", Locale("id", "ID")).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(selectedTimestamp.time)
                // Stored in the same yyyy-MM-dd form that bindItem reads back at the next bind.
                item.date = selectedDate

                itemView.findViewById<TextInputEditText>(R.id.edit_date).setText(formattedDate)
            }
            itemView.findViewById<TextInputEditText>(R.id.edit_date).setOnClickListener {
                // Showing a dialog fragment that is already added throws, so a second quick tap is
                // ignored while the picker is open.
                if (!picker.isAdded) {
                    // The row's context must be an AppCompatActivity, or this cast fails.
                    picker.show((itemView.context as AppCompatActivity).supportFragmentManager, "DATE_PICKER")
                }
            }

            val categories: MutableList<TimesheetCategory> = ArrayList(paramsData.categories)
            // Shared by both dropdown listeners. The category listener replaces it, and the
            // activity listener reads it, so activity taps resolve against the category picked
            // most recently.
            var activities: MutableList<TimesheetActivity> = ArrayList()
            val items: MutableList<String> = ArrayList()

            // Names are added in the same order as paramsData.categories, so a dropdown position
            // indexes straight into that list.
            paramsData.categories.forEach {
                items.add(it.name)
            }

            val adapter = ArrayAdapter(itemView.context, R.layout.dropdown_menu_popup_item, items)
            with(itemView.findViewById<AutoCompleteTextView>(R.id.edit_category)) {
                setInputType(InputType.TYPE_NULL)
                isFocusable = false
                setAdapter(adapter)
                setOnItemClickListener { _, _, position, _ ->
                    activities = paramsData.categories[position].timesheetActivities
                    item.categoryID = categories[position].id
                    item.categoryName = categories[position].name
                    // Changing category clears the earlier activity choice, so the item never
                    // keeps an activity from another category.
                    item.activityID = null
                    item.activityName = null

                    val activityData: MutableList<TimesheetActivity> = ArrayList(activities)
                    // Adds a final "Other Activity" entry with id 0 after the category's real
                    // activities.
                    activityData.add(TimesheetActivity().apply {
                        id = 0
                        name = "Other Activity"
                    })

                    val itemActivity: MutableList<String> = ArrayList()

                    activityData.forEach {
                        itemActivity.add(it.name)
                    }

                    val adapterActivity = ArrayAdapter(itemView.context, R.layout.dropdown_menu_popup_item, itemActivity)
                    with(itemView.findViewById<AutoCompleteTextView>(R.id.edit_activity)) {
                        // Passing false clears the previous activity text without filtering or
                        // opening the new dropdown. The old activityID and activityName were
                        // already cleared from item above.
                        setText(null, false)
                        setInputType(InputType.TYPE_NULL)
                        isFocusable = false
                        setAdapter(adapterActivity)
                    }
                }
            }
            // With 3 real activities, positions 0–2 map to them. Position 3 is the appended entry,
            // which stores id 0 and the shown name "Other Activity".
            itemView.findViewById<AutoCompleteTextView>(R.id.edit_activity).setOnItemClickListener { parent, view, position, id ->
                if (position < activities.size) {
                    item.activityID = activities[position].id
                    item.activityName = activities[position].name
                } else {
                    item.activityID = 0
                    item.activityName = parent.getItemAtPosition(position).toString()
                }
            }

            // Added after the description text is set, so filling the field during bind does not
            // write back to the item. Later, every edit overwrites item.description.
            itemView.findViewById<TextInputEditText>(R.id.edit_description).addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    item.description = s.toString()
                }
            })
        }

        /**
         * Walks nested ViewGroups recursively and greys only leaf text fields that are disabled.
         * Enabled fields keep whatever background they already have.
         */
        open fun checkDisabledItem(parent: ViewGroup, context: Context) {
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val nextChild = parent.getChildAt(i)
                if (nextChild is ViewGroup) {
                    checkDisabledItem(nextChild, context)
                } else {
                    if (nextChild is TextInputEditText || nextChild is AutoCompleteTextView) {
                        if (nextChild.isEnabled == false) {
                            nextChild.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackgroundGrey))
                        }
                    }
                }
            }
        }

        /**
         * The position is captured when the row binds. It stays correct because every add or
         * delete redraws all rows.
         */
        open fun click(item: TimesheetPlan, listener: OnItemClickListener, position: Int) {
            itemView.findViewById<ImageButton>(R.id.btn_delete).setOnClickListener {
                listener.onClickDelete(item, position)
            }
        }

        /**
         * Makes the four fields non-focusable in touch mode and grey, without changing their
         * enabled state.
         */
        fun setViewDarkMode() {
            itemView.findViewById<TextInputEditText>(R.id.edit_date).isFocusableInTouchMode = false
            itemView.findViewById<TextInputEditText>(R.id.edit_date).setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.colorGrey9))

            itemView.findViewById<AutoCompleteTextView>(R.id.edit_category).isFocusableInTouchMode = false
            itemView.findViewById<AutoCompleteTextView>(R.id.edit_category).setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.colorGrey9))

            itemView.findViewById<AutoCompleteTextView>(R.id.edit_activity).isFocusableInTouchMode = false
            itemView.findViewById<AutoCompleteTextView>(R.id.edit_activity).setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.colorGrey9))

            itemView.findViewById<TextInputEditText>(R.id.edit_description).isFocusableInTouchMode = false
            itemView.findViewById<TextInputEditText>(R.id.edit_description).setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.colorGrey9))
        }
    }

    interface OnItemClickListener {
        fun onClick(timesheetPlan: TimesheetPlan)
        fun onClickDelete(item: TimesheetPlan, position: Int)
        /**
         * Called with the new row count after each add or delete.
         */
        fun onScrollBottom(count: Int)
        /**
         * Called from setDataTimesheet when the list it is given is empty.
         */
        fun onEmpty()
    }

    /**
     * Stores the caller's list and parameters but does not notify the adapter, so the owner must
     * trigger a redraw. dataNew is not reset here.
     */
    fun setDataTimesheet(data: MutableList<TimesheetPlan>, paramsData: TimesheetParamsData) {
        this.data = data
        if (data.size == 0) {
            listener.onEmpty()
        }
        this.paramData = paramsData
    }
}
