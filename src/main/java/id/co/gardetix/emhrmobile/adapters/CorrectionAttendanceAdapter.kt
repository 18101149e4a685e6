/*
 * Shows attendance correction requests in a RecyclerView, one row per CorrectionAttendance, and
 * passes taps, long presses and an empty list to the OnItemClickListener given at construction.
 * Rows arrive through setData, which either appends a page or replaces the whole list and then
 * redraws every row. onBindViewHolder then fills each visible row with its date, number and status
 * colour. It also sets new click handlers that carry that row's item.
 */
package id.co.gardetix.emhrmobile.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.models.CorrectionAttendance
import id.co.gardetix.emhrmobile.utils.TextViewBold
import id.co.gardetix.emhrmobile.utils.Util

class CorrectionAttendanceAdapter(private val listener: OnItemClickListener): RecyclerView.Adapter<CorrectionAttendanceAdapter.ViewHolder>() {

    /**
     * Starts empty. After a reload it is the caller's own list, so later appends also grow that
     * list.
     */
    private var data: MutableList<CorrectionAttendance> = mutableListOf()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val d =  data[position]
        holder.bindItem(d)
        holder.click(d, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_request_correction_attendance, parent, false)
        view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * With reload false, d is appended: five rows shown plus a page of three gives eight. With
     * reload true, d replaces the rows. A null d keeps the current rows either way. onEmpty fires
     * on every call that leaves no rows.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(d: MutableList<CorrectionAttendance>?, reload: Boolean) {
        if (d != null) {
            if (!reload) {
                data.addAll(d)
            }
            else {
                data = d
            }
        }
        if (data.isEmpty()) listener.onEmpty()
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        @SuppressLint("SetTextI18n")
        fun bindItem(item: CorrectionAttendance) {
            itemView.apply {
                // attendanceDate is read as yyyy-MM-dd and shown as the day, the full month name
                // and the year.
                findViewById<TextViewBold>(R.id.txt_date).text = Util.transformDate(item.attendanceDate, "yyyy-MM-dd", "d MMMM yyyy")
                // A null number clears the text, so a recycled row does not keep an earlier
                // item's number.
                findViewById<TextView>(R.id.txt_number).text = item.number ?: ""

                // Status codes 1 to 4 pick the waiting, approved, rejected and draft backgrounds.
                if (item.status == "1") findViewById<View>(R.id.status_view).setBackgroundResource(R.drawable.status_waiting)
                else if (item.status == "2") findViewById<View>(R.id.status_view).setBackgroundResource(R.drawable.status_approved)
                else if (item.status == "3") findViewById<View>(R.id.status_view).setBackgroundResource(R.drawable.status_rejected)
                else if (item.status == "4") findViewById<View>(R.id.status_view).setBackgroundResource(R.drawable.status_draft)
            }
        }

        fun click(item: CorrectionAttendance, listener: OnItemClickListener) {
            itemView.setOnClickListener {
                listener.onClick(item)
            }

            itemView.setOnLongClickListener {
                listener.onLongPress(item)
                true
            }
        }
    }

    interface OnItemClickListener {
        fun onClick(correctionAttendance: CorrectionAttendance)
        fun onLongPress(correctionAttendance: CorrectionAttendance)
        fun onEmpty()
    }
}
