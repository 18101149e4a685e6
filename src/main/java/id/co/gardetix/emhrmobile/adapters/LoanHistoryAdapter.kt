/*
 * Shows loan history entries as rows with a date label, a rupiah amount and a status colour, and
 * passes row taps to the listener. setData either appends a page to the held list or replaces it,
 * then tells the listener when the result is empty and redraws every row. For each row,
 * onBindViewHolder fills the views first and then attaches a click handler tied to that row's
 * item.
 */
package id.co.gardetix.emhrmobile.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.models.LoanHistories
import id.co.gardetix.emhrmobile.utils.Util
import kotlinx.android.synthetic.main.item_history_loan.view.*

class LoanHistoryAdapter(private val listener: OnItemClickListener) :
RecyclerView.Adapter<LoanHistoryAdapter.ViewHolder>() {

    // Backing list for the rows. setData either grows it in place or swaps it for the caller's own
    // list.
    private var data: MutableList<LoanHistories> = mutableListOf()

    open class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        @SuppressLint("SetTextI18n")
        fun bindItem(item: LoanHistories) {
            // createdAt is parsed with date and time and shown as day, full month name and
            // four-digit year.
            val date = Util.transformDate(item.createdAt, "yyyy-MM-dd HH:mm:ss", "d MMMM yyyy")

            // Both branches assign the label, so a recycled row never keeps the label of its
            // previous item.
            item.number?.let {
                itemView.txt_date.text = "$it - $date"
            } ?:  run {
                itemView.txt_date.text = date
            }

            // Remaining amount wins over calculated amount; if both are null the description is
            // cleared.
            if (item.remainingAmount != null){
                itemView.txt_desc.text = Util.transformRp(
                    item
                        .remainingAmount
                        ?.toDouble()
                        ?.toInt()
                )
            }else if(item.remainingAmount == null && item.calculatedAmount != null){
                itemView.txt_desc.text = Util.transformRp(
                    item
                        .calculatedAmount
                        ?.toDouble()
                        ?.toInt()
                )
            }else{
                itemView.txt_desc.text = ""
            }

            // Only status "1", "2" and "3" set a background; any other value gets the layout's grey
            // back.
            if (item.status == "1"){
                itemView.status_view.setBackgroundResource(R.drawable.status_waiting)
            }else if (item.status == "2"){
                itemView.status_view.setBackgroundResource(R.drawable.status_approved)
            }else if (item.status == "3"){
                itemView.status_view.setBackgroundResource(R.drawable.status_rejected)
            }else{
                itemView.status_view.setBackgroundResource(R.color.colorGrey)
            }
        }

        // Each bind installs a new row listener, which replaces the one left from the item this
        // view showed before.
        open fun click(item: LoanHistories, listener: OnItemClickListener) {
            itemView.setOnClickListener {
                listener.onClick(item)
            }
        }

    }

    // The inflated row is given full-width, wrap-height layout params.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_history_loan, parent, false)
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = data[position]
        holder.bindItem(model)
        holder.click(model, listener)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: MutableList<LoanHistories>?, isReload: Boolean) {
        data?.let {
            if (!isReload) {
                this.data.addAll(it)
            } else {
                this.data = it
            }
        }
        if (this.data.isEmpty()){
            listener.onEmpty()
        }
        notifyDataSetChanged()
    }

    // Callbacks to the screen: a row tap with its item, and an empty list after setData.
    interface OnItemClickListener {
        fun onClick(loan: LoanHistories)
        fun onEmpty()
    }

}
