/*
 * Shows loan instalments as numbered rows. Each row has a status label, status colour tints,
 * optional submit and payroll dates, and an action button whose text and visibility depend on the
 * payment status and the adapter's type. onBindViewHolder numbers rows from 1 and binds the views.
 * When the row is a paid one, it also recounts the paid rows and reports the total. Last, it
 * connects the action and status taps to the listener. setData replaces the list and reports an
 * empty one.
 */
package id.co.gardetix.emhrmobile.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.models.LoanPayments
import id.co.gardetix.emhrmobile.utils.Util
import kotlinx.android.synthetic.main.item_loan_payment.view.*

class LoanPaymentsAdapter (private val context: Context, private val type: String, private val listener: OnItemClickListner) : RecyclerView.Adapter<LoanPaymentsAdapter.ViewHolder>() {

    // Replaced as a whole by setData. The paid count is computed over this list.
    private var data: List<LoanPayments> = mutableListOf()
    // Number of paid rows in the current data, worked out again on each bind of a paid row.
    var totalAlreadyPaid = 0

    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("SetTextI18n")
        fun bindItem(item: LoanPayments, no: Int, type: String, listener: OnItemClickListner) {

            itemView.text_no_payment.text = no.toString()
            itemView.txt_phase_name.text = "Instalment to - $no"
            // amount must be non-null here. It is converted with toInt and formatted as rupiah.
            itemView.text_monthly_installment.text = Util.transformRp(item.amount!!.toInt())

            // The action is made visible first, because a recycled view may have had it hidden by
            // status "4", "5" or an approval or history type.
            itemView.text_action.visibility = View.VISIBLE
            // A non-null status means a payment was submitted, so the refund method block shows
            // and the action opens the payment detail.
            if (item.status != null){
                //if  Payment and has been done
                itemView.view_refund_method.visibility = View.VISIBLE
                itemView.text_refund_method.text = item.refundMethod
                itemView.text_action.text = "Payment Detail"

                when(item.status){
                    "1" -> { //waiting approval
                        // Waiting states "1" and "4" use yellow tints with black text on the label
                        // and badge. The same four views (label, badge, icon, line) are tinted in
                        // every branch.
                        itemView.text_status.text = "Waiting Approval"
                        itemView.text_status.setTextColor(Color.BLACK)
                        ViewCompat.setBackgroundTintList(itemView.text_status, ContextCompat.getColorStateList(itemView.context, R.color.colorYellow))
                        ViewCompat.setBackgroundTintList(itemView.text_no_payment, ContextCompat.getColorStateList(itemView.context, R.color.colorYellow))
                        ViewCompat.setBackgroundTintList(itemView.icon_status, ContextCompat.getColorStateList(itemView.context, R.color.colorYellow))
                        ViewCompat.setBackgroundTintList(itemView.line_status, ContextCompat.getColorStateList(itemView.context, R.color.colorYellow))
                        itemView.text_no_payment.setTextColor(Color.BLACK)
                    }
                    "2" ->{
                        // Approved tints the label, badge, icon and line green.
                        itemView.text_status.text = "Approved"
                        ViewCompat.setBackgroundTintList(itemView.text_status, ContextCompat.getColorStateList(itemView.context, R.color.colorGreen))
                        ViewCompat.setBackgroundTintList(itemView.text_no_payment, ContextCompat.getColorStateList(itemView.context, R.color.colorGreen))
                        ViewCompat.setBackgroundTintList(itemView.icon_status, ContextCompat.getColorStateList(itemView.context, R.color.colorGreen))
                        ViewCompat.setBackgroundTintList(itemView.line_status, ContextCompat.getColorStateList(itemView.context, R.color.colorGreen))
                    }
                    "3" ->{
                        // Rejected tints the same four views red.
                        itemView.text_status.text = "Rejected"
                        ViewCompat.setBackgroundTintList(itemView.text_status, ContextCompat.getColorStateList(itemView.context, R.color.colorRed))
                        ViewCompat.setBackgroundTintList(itemView.text_no_payment, ContextCompat.getColorStateList(itemView.context, R.color.colorRed))
                        ViewCompat.setBackgroundTintList(itemView.icon_status, ContextCompat.getColorStateList(itemView.context, R.color.colorRed))
                        ViewCompat.setBackgroundTintList(itemView.line_status, ContextCompat.getColorStateList(itemView.context, R.color.colorRed))
                    }
                    "4" ->{
                        // Waiting for the payroll lock uses the same yellow styling as status "1".
                        itemView.text_status.text = "Waiting Lock Payroll"
                        itemView.text_status.setTextColor(Color.BLACK)
                        ViewCompat.setBackgroundTintList(itemView.text_status, ContextCompat.getColorStateList(itemView.context, R.color.colorYellow))
                        ViewCompat.setBackgroundTintList(itemView.text_no_payment, ContextCompat.getColorStateList(itemView.context, R.color.colorYellow))
                        ViewCompat.setBackgroundTintList(itemView.icon_status, ContextCompat.getColorStateList(itemView.context, R.color.colorYellow))
                        ViewCompat.setBackgroundTintList(itemView.line_status, ContextCompat.getColorStateList(itemView.context, R.color.colorYellow))
                        itemView.text_no_payment.setTextColor(Color.BLACK)
                        // Statuses "4" and "5" hide the action. It is made visible again at the
                        // start of each bind.
                        itemView.text_action.visibility = View.GONE
                    }
                    "5" ->{
                        // A locked payroll counts as paid, like "2", and uses green tints.
                        itemView.text_status.text = "Payroll Locked"
                        ViewCompat.setBackgroundTintList(itemView.text_status, ContextCompat.getColorStateList(itemView.context, R.color.colorGreen))
                        ViewCompat.setBackgroundTintList(itemView.text_no_payment, ContextCompat.getColorStateList(itemView.context, R.color.colorGreen))
                        ViewCompat.setBackgroundTintList(itemView.icon_status, ContextCompat.getColorStateList(itemView.context, R.color.colorGreen))
                        ViewCompat.setBackgroundTintList(itemView.line_status, ContextCompat.getColorStateList(itemView.context, R.color.colorGreen))
                        itemView.text_action.visibility = View.GONE
                    }
                }
            }else{
                //if not Payment Yet
                itemView.view_refund_method.visibility = View.GONE
                // An unpaid instalment hides the refund block and is tinted grey with black text
                // on the label and badge.
                itemView.text_status.text = "Not Yed Paid"
                // For the "approval" and "history" types the Pay action is hidden. Any other type
                // keeps it visible from the reset above.
                if (type == "approval" || type == "history"){
                    itemView.text_action.visibility = View.GONE
                }
                itemView.text_action.text = "Pay"

                ViewCompat.setBackgroundTintList(itemView.text_status, ContextCompat.getColorStateList(itemView.context, R.color.colorGrey))
                ViewCompat.setBackgroundTintList(itemView.text_no_payment, ContextCompat.getColorStateList(itemView.context, R.color.colorGrey))
                ViewCompat.setBackgroundTintList(itemView.icon_status, ContextCompat.getColorStateList(itemView.context, R.color.colorGrey))
                ViewCompat.setBackgroundTintList(itemView.line_status, ContextCompat.getColorStateList(itemView.context, R.color.colorGrey))
                itemView.text_no_payment.setTextColor(Color.BLACK)
                itemView.text_status.setTextColor(Color.BLACK)
            }

            // A missing submit date hides its whole block. A present date shows it again. The
            // same applies to payroll below.
            if (item.submitDate != null){
                // submitDate is parsed as a date only and shown as day, full month name and year.
                val ds = Util.transformDate(item.submitDate,"yyyy-MM-dd", "d MMMM yyyy")
                itemView.text_submit_date.text = ds
                itemView.view_submit_date.visibility = View.VISIBLE
            }else{
                itemView.view_submit_date.visibility = View.GONE
            }

            if (item.dueDate != null){
                // Unlike submit date and payroll, the due date has no block to toggle. A null due
                // date just skips this assignment.
                val dr = Util.transformDate(item.dueDate,"yyyy-MM-dd", "d MMMM yyyy")
                itemView.text_due_date.text = dr
            }

            if (item.payroll != null){
                // payroll is parsed with a time part but shown only as four-digit year and
                // two-digit month.
                val pr = Util.transformDate(item.payroll,"yyyy-MM-dd HH:mm:ss", "yyyy-MM")
                itemView.text_payroll.text = pr
                itemView.view_payroll.visibility = View.VISIBLE
            }else{
                itemView.view_payroll.visibility = View.GONE
            }
        }

        /**
         * Only the action text and the status label are clickable, each with its own callback. The
         * row itself gets no click listener.
         */
        open fun click(item: LoanPayments, listener: OnItemClickListner) {
            itemView.text_action.setOnClickListener {
                listener.onClick(item)
            }

            itemView.text_status.setOnClickListener {
                listener.onClickStatus(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated without attaching it, then given full-width, wrap-height params.
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_loan_payment, parent, false)
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = data[position]

        // position+1 makes the first row read "Instalment to - 1".
        holder.bindItem(model, position+1, type, listener)

        // Only statuses "2" (Approved) and "5" (Payroll Locked) count as paid. The listener gets
        // the total for the whole list on each such bind.
        if (model.status != null && (model.status == "2" || model.status == "5")) {
            // The count covers the whole list, not just the rows bound so far. For statuses "2",
            // "1", "5" and null it is 2, and every paid row's bind reports that same 2 again. With
            // no paid rows the listener is never called, and the field keeps its earlier value.
            totalAlreadyPaid = data.count { it.status == "2" || it.status == "5" }
            listener.onTotalAlreadyPaid(totalAlreadyPaid)

        }
        // Click handlers are attached after binding, so they capture the item this view now shows.
        holder.click(model, listener)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<LoanPayments>) {
        // The caller's list is kept by reference. For an empty list, onEmpty runs before the
        // redraw.
        this.data = data
        if (this.data.size == 0) {
            listener.onEmpty()
        }
        notifyDataSetChanged()
    }

    // Callbacks to the screen: action tap, status tap, empty list, and the number of paid
    // instalments.
    interface OnItemClickListner {
        fun onClick(item: LoanPayments)
        fun onClickStatus(item: LoanPayments)
        fun onEmpty()
        fun onTotalAlreadyPaid(total: Int)
    }

}
