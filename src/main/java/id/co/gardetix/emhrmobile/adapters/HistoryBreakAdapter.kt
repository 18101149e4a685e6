/*
 * Shows the breaks of one attendance record as numbered rows with their start, end, duration and
 * justification. setData replaces the whole list and refreshes every row. onBindViewHolder passes
 * each break with its 1-based number to the ViewHolder, which writes the labelled texts.
 */
package id.co.gardetix.emhrmobile.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.models.AttendanceBreak
import id.co.gardetix.emhrmobile.utils.TextViewBold

class HistoryBreakAdapter: RecyclerView.Adapter<HistoryBreakAdapter.ViewHolder>() {

    private var data: List<AttendanceBreak> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_history_break, parent, false)
        view.setLayoutParams(
            RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        ))

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item: AttendanceBreak = data[position]
        // Rows are numbered from 1, so position 0 shows as "Break 1".
        holder.bindItem(item, position + 1)
    }

    /**
     * itemView is asserted non-null with !!, so a null view throws when the holder is built.
     */
    open class ViewHolder(itemView: View?): RecyclerView.ViewHolder(itemView!!) {

        @SuppressLint("SetTextI18n")
        fun bindItem(item: AttendanceBreak, no: Int) {
            itemView.findViewById<TextViewBold>(R.id.txt_break_title).text = "Break $no"
            // Each value follows a fixed English label and is written as given, with no formatting
            // of times or duration.
            itemView.findViewById<TextView>(R.id.txt_from).text = "From : " + item.breakFrom
            itemView.findViewById<TextView>(R.id.txt_to).text = "To : " + item.breakTo
            itemView.findViewById<TextView>(R.id.txt_duration).text = "Duration : " + item.breakDuration
            itemView.findViewById<TextView>(R.id.txt_justification).text = "Justification : " + item.breakJustification
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<AttendanceBreak>) {
        // The caller's list is kept as given. There is no empty callback, so an empty list simply
        // shows no rows.
        this.data = data
        notifyDataSetChanged()
    }
}
