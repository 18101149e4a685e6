/*
 * Shows loan requests in a RecyclerView, one item_request_loan row per Loan, and reports taps and
 * an empty list to the OnItemClickListener passed in. setData fills or replaces the backing list
 * and redraws every row. onBindViewHolder then gives each Loan to ViewHolder.bindItem, which sets
 * the date, number, amount and status background, and to click, which sets the tap handler.
 */
package id.co.gardetix.emhrmobile.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.models.Loan
import id.co.gardetix.emhrmobile.utils.Util
import kotlinx.android.synthetic.main.item_request_loan.view.*

class LoanAdapter(private val listener: OnItemClickListener) :
    RecyclerView.Adapter<LoanAdapter.ViewHolder>() {
    // Starts empty. setData either appends to it or takes the caller's list object itself, so the
    // caller's later edits to that list appear on the next redraw.
    private var data: MutableList<Loan> = mutableListOf()
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.bindItem(item)
        holder.click(item, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_request_loan, parent, false)
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    // With isReload false the loans are appended, as when loading another page; with true the list
    // is replaced. A null list leaves the rows unchanged, but the empty check still runs, so
    // onEmpty fires whenever the result has no rows, for example on a reload with an empty list.
    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: MutableList<Loan>?, isReload: Boolean) {
        if (data != null) {
            if (!isReload) this.data.addAll(data)
            else this.data = data
        }
        if (this.data.isEmpty()) listener.onEmpty()
        notifyDataSetChanged()
    }

    open class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        fun bindItem(item: Loan) {
            with(itemView) {
                txt_date.text =
                    Util.transformDate(item.createdAt, "yyyy-MM-dd HH:mm:ss", "d MMMM yyyy")
                if (item.number != null) txt_number.text = item.number
                else txt_number.text = " "

                // calculatedAmount must not be null. Going through Double and then Int drops any
                // fraction, so 1500000.75 is shown as 1500000.
                val calculatedAmount = item.calculatedAmount!!.toDouble().toInt()
                txt_desc.text = Util.transformRp(calculatedAmount)

                // Statuses "1", "2" and "3" choose the waiting, approved and rejected backgrounds;
                // any other value sets no background here.
                if (item.status.equals("1")) {
                    status_view.setBackgroundResource(R.drawable.status_waiting)
                } else if (item.status.equals("2")) {
                    status_view.setBackgroundResource(R.drawable.status_approved)
                } else if (item.status.equals("3")) {
                    status_view.setBackgroundResource(R.drawable.status_rejected)
                }
            }
        }

        open fun click(item: Loan, listener: OnItemClickListener) {
            itemView.setOnClickListener {
                listener.onClick(item)
            }
        }
    }

    interface OnItemClickListener {
        fun onClick(loan: Loan)
        fun onEmpty()
    }

}
