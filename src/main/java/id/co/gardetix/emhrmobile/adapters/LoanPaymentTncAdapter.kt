/*
 * Lists a loan's payment schedule as rows showing due date and amount, with column headers on the
 * first row only. setData replaces the whole list, reports an empty list to the listener and
 * redraws. Each row passes its item to the listener when tapped.
 */
package id.co.gardetix.emhrmobile.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.models.LoanPayments
import kotlinx.android.synthetic.main.item_payment_tnc.view.*

class LoanPaymentTncAdapter(private val listener: OnItemClickListener) : RecyclerView.Adapter<LoanPaymentTncAdapter.ViewHolder>() {
    // Replaced as a whole by setData and never changed in place.
    private var data: List<LoanPayments> = mutableListOf()

    open class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        @SuppressLint("SetTextI18n")
        fun bindItem(item: LoanPayments, position: Int) {
            // Due date and amount are shown exactly as received, with no date or currency
            // formatting.
            itemView.text_due_date.text = item.dueDate
            itemView.text_amount.text = item.amount
            // Only the first row shows the column headers. Other rows reset them to hidden,
            // so a recycled first-row view does not carry its headers to a later row.
            if (position == 0) {
                itemView.text_header_amount.visibility = View.VISIBLE
                itemView.text_header_due_date.visibility = View.VISIBLE
            } else {
                itemView.text_header_amount.visibility = View.GONE
                itemView.text_header_due_date.visibility = View.GONE
            }
        }

        open fun click(item: LoanPayments, listener: OnItemClickListener) {
            itemView.setOnClickListener {
                listener.onClick(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated without attaching it, then given full-width, wrap-height params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_payment_tnc, parent, false)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = data[position]
        // The adapter position is passed on so bindItem can decide whether the headers show.
        holder.bindItem(model, position)
        holder.click(model, listener)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<LoanPayments>) {
        this.data = data
        if (this.data.size == 0) {
            listener.onEmpty()
        }
        notifyDataSetChanged()
    }

    // Callbacks to the screen: a row tap with its payment, and an empty schedule.
    interface OnItemClickListener {
        fun onClick(loan: LoanPayments)
        fun onEmpty()
    }
}
