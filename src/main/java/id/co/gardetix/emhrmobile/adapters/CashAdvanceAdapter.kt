/*
 * Lists cash advance requests, one row each with its date, number, payment method and request
 * type. bindItem maps the status, isTransfer, statusClaim and isTransferClaim strings to a
 * coloured status badge and to the text, visibility and enabled state of the txt_claim button.
 * click attaches tap, long-press and button listeners for the item. setData either adds a page to
 * the list or replaces the list, and it reports an empty result through onEmpty before each
 * refresh.
 */
package id.co.gardetix.emhrmobile.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.models.CashAdvance
import id.co.gardetix.emhrmobile.utils.Util
import kotlinx.android.synthetic.main.item_request_cash_advance.view.*

class CashAdvanceAdapter(
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<CashAdvanceAdapter.ViewHolder>() {
    // MutableList so that setData can add pages to it in place.
    private var data: MutableList<CashAdvance> = ArrayList()

    open class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        @SuppressLint("SetTextI18n")
        fun bindItem(item: CashAdvance) {
            // Converts createdAt from the yyyy-MM-dd HH:mm:ss pattern to the d MMMM yyyy pattern.
            val date = Util.transformDate(item.createdAt, "yyyy-MM-dd HH:mm:ss", "d MMMM yyyy")
            itemView.txt_date.text = date

            // A null statusClaim means no settlement has been filed yet, so the row reads "Pre
            // Approved"; any value reads "Settlement".
            if(item.statusClaim==null) {
                itemView.txt_desc.text = item.paymentMethod+" - Pre Approved"
            } else {
                itemView.txt_desc.text = item.paymentMethod+" - Settlement"
            }

            // A null number clears the text, so a recycled row does not keep the previous
            // item's number.
            if(item.number != null) {
                itemView.txt_number.text = item.number
            } else {
                itemView.txt_number.text = ""
            }

            // Only the Waiting Transfer case disables the button, so every bind must enable it
            // again or a recycled row would stay disabled.
            itemView.txt_claim.isEnabled = true
            // Status "1" goes to the final else: waiting badge, no button.
            if (item.status != "1") {
                // When isTransfer is "0", the status picks the row: "3" shows rejected, "2" shows
                // a disabled Waiting Transfer button, and any other value shows waiting with no
                // button.
                if(item.isTransfer != null && item.isTransfer == "0") {
                    if (item.status != "3") {
                        if(item.status == "2") {
                            itemView.txt_claim.visibility = View.VISIBLE
                            itemView.txt_claim.text = "Waiting Transfer"
                            itemView.txt_claim.isEnabled = false
                            itemView.status_view.setBackgroundResource(R.drawable.status_waiting)
                        } else {
                            itemView.txt_claim.visibility = View.GONE
                            itemView.status_view.setBackgroundResource(R.drawable.status_waiting)
                        }
                    } else {
                        itemView.txt_claim.visibility = View.GONE
                        itemView.status_view.setBackgroundResource(R.drawable.status_rejected)
                    }
                } else if (item.status == "2") {
                    // When statusClaim is set, it alone picks the badge and button text. Without
                    // it, the row shows as approved, with the settlement button only for a "Cash"
                    // payment or isTransfer "1".
                    if (item.statusClaim != null) {
                        when (item.statusClaim) {
                            "1" -> {
                                itemView.txt_claim.visibility = View.VISIBLE
                                itemView.txt_claim.text = "Settlement Detail"
                                itemView.status_view.setBackgroundResource(R.drawable.status_waiting)
                            }
                            "2" -> {
                                // The parsed amounts are not used further; a missing or non-integer value yields null
                                val totalAmountApproved = runCatching { item.totalAmountApproved?.toInt()!! }.getOrNull()
                                val totalAmountClaimed = runCatching { item.totalAmountClaimed?.toInt()!! }.getOrNull()
                                // equals on a nullable string is false for null, so a null
                                // isTransferClaim takes the last branch: Settlement Detail with a
                                // waiting badge.
                                if(item.isTransferClaim.equals("0")){
                                    itemView.txt_claim.visibility = View.VISIBLE
                                    itemView.txt_claim.text = "Waiting Transfer"
                                    itemView.status_view.setBackgroundResource(R.drawable.status_waiting)
                                } else if(item.isTransferClaim.equals("1")){
                                    itemView.txt_claim.visibility = View.VISIBLE
                                    itemView.txt_claim.text = "Settlement Detail"
                                    itemView.status_view.setBackgroundResource(R.drawable.status_approved)
                                } else {
                                    itemView.txt_claim.visibility = View.VISIBLE
                                    itemView.txt_claim.text = "Settlement Detail"
                                    itemView.status_view.setBackgroundResource(R.drawable.status_waiting)
                                }
                            }
                            "3" -> {
                                itemView.txt_claim.text = "Settlement"
                                itemView.txt_claim.visibility = View.VISIBLE
                                itemView.status_view.setBackgroundResource(R.drawable.status_rejected)
                            }
                            "4" -> {
                                itemView.txt_claim.text = "Settlement"
                                itemView.txt_claim.visibility = View.VISIBLE
                                itemView.status_view.setBackgroundResource(R.drawable.status_draft)
                            }
                            else -> {
                                itemView.txt_claim.text = "Settlement"
                                itemView.txt_claim.visibility = View.GONE
                                itemView.status_view.setBackgroundResource(R.drawable.status_approved)
                            }
                        }
                    } else {
                        // If neither condition holds, the advance is approved but not recorded as
                        // paid, so it shows approved with no settlement button.
                        if(item.paymentMethod != null && item.paymentMethod.equals("Cash")) itemView.status_view.setBackgroundResource(R.drawable.status_approved)
                        else if(item.isTransfer != null && item.isTransfer.equals("1")) itemView.status_view.setBackgroundResource(R.drawable.status_approved)
                        else {
                            // The return skips the two lines below, so the Settlement button shows
                            // only for a "Cash" payment or isTransfer "1".
                            itemView.txt_claim.visibility = View.GONE
                            itemView.status_view.setBackgroundResource(R.drawable.status_approved)
                            return
                        }
                        itemView.txt_claim.text = "Settlement"
                        itemView.txt_claim.visibility = View.VISIBLE
                    }
                } else if (item.status == "3") {
                    itemView.txt_claim.visibility = View.GONE
                    itemView.status_view.setBackgroundResource(R.drawable.status_rejected)
                }
            } else {
                itemView.txt_claim.visibility = View.GONE
                itemView.status_view.setBackgroundResource(R.drawable.status_waiting)
            }
        }

        // Called on every bind, so a recycled holder's listeners always point at the current item.
        open fun click(item: CashAdvance, listener: OnItemClickListener) {
            itemView.setOnClickListener {
                listener.onClick(item)
            }
            itemView.setOnLongClickListener {
                listener.onLongPress(item)
                // Returning true consumes the long press, so a long press does not also fire
                // onClick.
                true
            }
            // The button has its own listener, so a tap on it calls onClickClaim and not the row's
            // onClick; while the button is disabled, taps do not reach it.
            itemView.txt_claim.setOnClickListener {
                listener.onClickClaim(item)
            }
        }
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val item = data[position]
        holder.bindItem(item)
        holder.click(item, listener)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding: View = LayoutInflater.from(
            parent.context)
            .inflate(
                R.layout.item_request_cash_advance,
                parent,
                false)
        binding.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = data.size

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: MutableList<CashAdvance>?, isReload: Boolean) {
        if (data != null) {
            if(!isReload) {
                this.data.addAll(data)
            } else {
                this.data = data
            }
        }
        // Runs after the null check, so a null page on an empty list still reports onEmpty.
        if (this.data.isEmpty()) listener.onEmpty()
        // Redraws every row, as the change may be an append or a full replace.
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onClick(cashAdvance: CashAdvance)
        fun onLongPress(cashAdvance: CashAdvance)
        fun onClickClaim(cashAdvance: CashAdvance)
        fun onEmpty()
    }
}
