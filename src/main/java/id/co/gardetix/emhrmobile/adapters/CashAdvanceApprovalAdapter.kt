/*
 * Shows cash advance requests in an approval list, one row per request with an initial-letter
 * avatar, number, payment method, creation date, a coloured status bar and an optional action
 * label. The owner pushes rows and a list mode through setData, which must run before any row is
 * bound because binding unwraps the stored mode. Each bind reads status, isTransfer, statusClaim,
 * isTransferClaim and canTransfer to choose the status drawable and the label's text and
 * visibility. Taps on the row and taps on the label reach the listener separately, and the
 * listener also hears when the list ends up empty.
 */
package id.co.gardetix.emhrmobile.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.amulyakhare.textdrawable.TextDrawable
import com.amulyakhare.textdrawable.util.ColorGenerator

import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.models.CashAdvance
import id.co.gardetix.emhrmobile.utils.TextViewBold
import id.co.gardetix.emhrmobile.utils.Util

class CashAdvanceApprovalAdapter(private val listener: OnItemClickListener) :
    RecyclerView.Adapter<CashAdvanceApprovalAdapter.ViewHolder>() {
    /**
     * Set only by setData and null until then; onBindViewHolder unwraps it with !!, so a bind
     * before the first setData throws. The value "history" turns the transfer label into "Waiting
     * Transfer".
     */
    private var type: String? = null
    private var data: MutableList<CashAdvance> = mutableListOf()
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.bindItem(item, type!!)
        holder.click(item, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_approval_cash_advance, parent, false)
        // Forces full width and content height on every row, replacing the params that came from
        // the inflated layout.
        itemView.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(itemView)
    }

    override fun getItemCount() = data.size

    /**
     * Rows are recycled, so any field a bind leaves untouched keeps the previous item's value. For
     * example, txt_number is not cleared when number is null.
     */
    open class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        @SuppressLint("SetTextI18n")
        fun bindItem(item: CashAdvance, type: String) {
            val generator = ColorGenerator.MATERIAL
            // The colour is taken from the user id as text, so one user gets the same avatar
            // colour on every row and every bind.
            val color = generator.getColor("${item.user_id}")
            // Without a user the avatar and name are cleared.
            if (item.user != null) {
                val avatar = Util.getInitialName(item.user!!.name)
                val drawable = TextDrawable.builder()
                    .buildRound(avatar, color)
                itemView.findViewById<ImageView>(R.id.img_photo).setImageDrawable(drawable)
                itemView.findViewById<TextViewBold>(R.id.txt_name).text = item.user!!.name
            } else {
                itemView.findViewById<ImageView>(R.id.img_photo).setImageDrawable(null)
                itemView.findViewById<TextViewBold>(R.id.txt_name).text = ""
            }
            if (item.number != null) {
                itemView.findViewById<TextView>(R.id.txt_number).text = item.number
            }
            // A missing statusClaim marks a pre-approved request. Any statusClaim value, even one
            // not handled below, labels the row as a claim.
            if (item.statusClaim == null) {
                itemView.findViewById<TextView>(R.id.txt_desc).text = "${item.paymentMethod} - Pre Approved"
            } else {
                itemView.findViewById<TextView>(R.id.txt_desc).text = "${item.paymentMethod} - Claim"
            }
            // Reformats createdAt from the server's date-time pattern into day, full month name
            // and year.
            val formatDate = Util.transformDate(item.createdAt, "yyyy-MM-dd HH:mm:ss", "d MMMM yyyy")
            itemView.findViewById<TextView>(R.id.txt_date).text = formatDate
            // The String?.equals extension used here returns false for a null status, so a null
            // status skips this test and the reject tests below.
            if(item.status.equals("1")) {
                itemView.findViewById<TextView>(R.id.txt_claim).visibility = View.GONE
                itemView.findViewById<View>(R.id.status_view).setBackgroundResource(R.drawable.status_waiting)
            } else if(item.isTransfer == null || !item.isTransfer.equals("0")) {
                if(item.status.equals("2")) { // Approved
                    if(item.statusClaim == null) {
                        if(item.paymentMethod != null && item.paymentMethod.equals("Cash") || item.isTransfer == null || !item.isTransfer.equals("1") || item.statusClaim == null) {
                            itemView.findViewById<View>(R.id.status_view).setBackgroundResource(R.drawable.status_approved)
                            itemView.findViewById<TextView>(R.id.txt_claim).visibility = View.GONE
                        } else {
                            itemView.findViewById<View>(R.id.status_view).setBackgroundResource(R.drawable.status_waiting)
                            itemView.findViewById<TextView>(R.id.txt_claim).text = "Settlement"
                            itemView.findViewById<TextView>(R.id.txt_claim).visibility = View.VISIBLE
                        }
                    } else {
                        // "1" shows Process Settlement as waiting, "2" depends on isTransferClaim,
                        // and "3" shows rejected. Any other value shows approved with the label
                        // hidden.
                        when (item.statusClaim) {
                            "1" -> {
                                itemView.findViewById<TextView>(R.id.txt_claim).visibility = View.VISIBLE
                                itemView.findViewById<TextView>(R.id.txt_claim).text = "Process Settlement"
                                itemView.findViewById<View>(R.id.status_view).setBackgroundResource(R.drawable.status_waiting)
                            }
                            "2" -> {
                                // Both totals must be present, because the !! throws on null and
                                // fails the bind for this row.
                                val totalApproved = item.totalAmountApproved?.toInt()!!
                                val totalClaimed = item.totalAmountClaimed?.toInt()!!
                                // Only exactly "0" counts as waiting; null or any other value
                                // shows Transferred with the approved drawable.
                                if(item.isTransferClaim.equals("0")) { //Waiting Transfer
                                    if(type == "history") {
                                        itemView.findViewById<TextView>(R.id.txt_claim).text = "Waiting Transfer"
                                    } else {
                                        itemView.findViewById<TextView>(R.id.txt_claim).text = "Transfer"
                                    }
                                    itemView.findViewById<TextView>(R.id.txt_claim).visibility =
                                        View.VISIBLE
                                    itemView.findViewById<View>(R.id.status_view)
                                        .setBackgroundResource(R.drawable.status_waiting)
                                } else {
                                    itemView.findViewById<TextView>(R.id.txt_claim).visibility = View.VISIBLE
                                    itemView.findViewById<TextView>(R.id.txt_claim).text = "Transferred"
                                    itemView.findViewById<View>(R.id.status_view).setBackgroundResource(R.drawable.status_approved)
                                }
                            }
                            "3" -> {
                                // reject
                                itemView.findViewById<TextView>(R.id.txt_claim).visibility = View.GONE
                                itemView.findViewById<View>(R.id.status_view).setBackgroundResource(R.drawable.status_rejected)
                            }
                            else -> {
                                itemView.findViewById<TextView>(R.id.txt_claim).text = "Settlement"
                                itemView.findViewById<TextView>(R.id.txt_claim).visibility = View.GONE
                                itemView.findViewById<View>(R.id.status_view).setBackgroundResource(R.drawable.status_approved)
                            }
                        }
                    }
                } else if(item.status.equals("3")) { // Reject
                    itemView.findViewById<TextView>(R.id.txt_claim).visibility = View.GONE
                    itemView.findViewById<View>(R.id.status_view).setBackgroundResource(R.drawable.status_rejected)
                }
            } else {
                // With isTransfer "0", status "3" shows rejected, and every other status, "2"
                // included, keeps the waiting drawable.
                if(item.status.equals("3")) { // Reject
                    itemView.findViewById<TextView>(R.id.txt_claim).visibility = View.GONE
                    itemView.findViewById<View>(R.id.status_view).setBackgroundResource(R.drawable.status_rejected)
                } else {
                    // canTransfer "yes" offers the transfer action with a waiting status colour.
                    if(item.canTransfer.equals("yes")) {
                        if(type == "history") {
                            itemView.findViewById<TextView>(R.id.txt_claim).text = "Waiting Transfer"
                        } else {
                            itemView.findViewById<TextView>(R.id.txt_claim).text = "Transfer"
                        }
                        itemView.findViewById<TextView>(R.id.txt_claim).visibility = View.VISIBLE
                        itemView.findViewById<View>(R.id.status_view).setBackgroundResource(R.drawable.status_waiting)
                    } else {
                        itemView.findViewById<TextView>(R.id.txt_claim).visibility = View.GONE
                        itemView.findViewById<View>(R.id.status_view).setBackgroundResource(R.drawable.status_waiting)
                    }
                }
            }
        }

        /**
         * Fresh listeners are attached on each bind, so a reused row reports its current item. A
         * tap on the visible label goes to onClickClaim instead of the row's onClick.
         */
        open fun click(
            item: CashAdvance?,
            listener: OnItemClickListener
        ) {
            itemView.setOnClickListener {
                listener.onClick(item)
            }
            itemView.findViewById<TextView>(R.id.txt_claim).setOnClickListener {
                listener.onClickClaim(item)
            }
        }
    }

    /**
     * With isReload false the rows are appended to the current list. With true the stored list
     * becomes the caller's list object, so later edits to that list show up here. A null list
     * keeps the current rows but still updates the mode and redraws. onEmpty fires whenever the
     * resulting list is empty, for example after a reload with an empty list, and it fires before
     * the redraw.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(type: String, data: MutableList<CashAdvance>?, isReload: Boolean) {
        this.type = type
        data?.let {
            if (!isReload) {
                this.data.addAll(it)
            } else {
                this.data = it
            }
        }
        if (this.data.size == 0) {
            listener.onEmpty()
        }
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onClick(item: CashAdvance?)
        fun onClickClaim(item: CashAdvance?)
        fun onEmpty()
    }
}
