/*
 * Creates one item_timesheet_option row per TimesheetOption in a list that the caller supplies
 * through setDataOption. The constructor's listener and type are stored, and OnItemClickListener
 * defines the click callback. Every bound holder is kept out of RecyclerView's reuse pool.
 */
package id.co.gardetix.emhrmobile.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.models.TimesheetOption

class TimesheetOptionAdapter(private val listener: OnItemClickListener, private val type: String) :
    RecyclerView.Adapter<TimesheetOptionAdapter.ViewHolder>() {

    var data: MutableList<TimesheetOption> = mutableListOf()
    /**
     * Stores the caller's list reference, and getItems returns that same list.
     */
    fun setDataOption(data: MutableList<TimesheetOption>){
        this.data = data
    }

    fun getItems ():MutableList<TimesheetOption>{
        return this.data
    }

    /**
     * Not an inner class, so the holder holds no reference to the adapter.
     */
    open class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        fun bindItem(item: TimesheetOption, position: Int) {

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_timesheet_option, parent, false)
        itemView.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        // Tells RecyclerView not to recycle this holder while the flag is off, so its view is not
        // reused for another position.
        holder.setIsRecyclable(false)
        holder.bindItem(item, position)

    }

    override fun getItemCount(): Int = data.size
    interface OnItemClickListener {
        fun onClick(timesheetOption: TimesheetOption)
    }
}
