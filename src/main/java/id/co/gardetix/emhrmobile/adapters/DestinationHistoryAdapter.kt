/*
 * Lists FleetDestinationHistory records, and each row shows the record's updatedAt date and its
 * address. Row taps and an empty result are reported to OnItemClickListener. Pages come in through
 * setData, which appends or replaces and then redraws every row. Each bind sets a new click
 * handler that carries that row's item.
 */
package id.co.gardetix.emhrmobile.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.models.FleetDestinationHistory
import id.co.gardetix.emhrmobile.utils.Util

class DestinationHistoryAdapter(private val listener: OnItemClickListener): RecyclerView.Adapter<DestinationHistoryAdapter.ViewHolder>() {

    /**
     * A reload replaces this with the caller's list, so appends after that also grow the caller's
     * list.
     */
    private var data: MutableList<FleetDestinationHistory> = mutableListOf()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val d =  data[position]
        holder.bindItem(d)
        holder.click(d, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_destination_history, parent, false)
        view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * A null d keeps the current rows. onEmpty is called on each call that leaves the list empty,
     * even when it was already empty before.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(d: MutableList<FleetDestinationHistory>?, reload: Boolean) {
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
        fun bindItem(item: FleetDestinationHistory) {
            itemView.apply {
                // updatedAt must match yyyy-MM-dd HH:mm:ss. Only the day, the month name and the
                // year are shown, and the time is dropped.
                findViewById<TextView>(R.id.txt_date).text = Util.transformDate(item.updatedAt, "yyyy-MM-dd HH:mm:ss", "d MMMM yyyy")
                findViewById<TextView>(R.id.txt_destination).text = item.address
            }
        }

        fun click(item: FleetDestinationHistory, listener: OnItemClickListener) {
            itemView.setOnClickListener {
                listener.onClick(item)
            }
        }
    }

    interface OnItemClickListener {
        fun onClick(fleetDestinationHistory: FleetDestinationHistory)
        fun onEmpty()
    }
}
