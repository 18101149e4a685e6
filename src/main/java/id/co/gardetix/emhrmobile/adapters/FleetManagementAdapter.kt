/*
 * Shows fleet management requests as rows in a RecyclerView, using one layout whose fields and
 * badges change with whether the viewer is a driver. setData stores the list and the driver flag,
 * then asks the RecyclerView to rebind. onBindViewHolder passes each item and that flag to the
 * ViewHolder, which fills the texts, hides fields and picks a status label and drawable. The
 * holder also wires click and long-press callbacks to the OnItemClickListener given at
 * construction. The driver flag is shared by all rows, so changing it through setData affects
 * every row at the next rebind.
 */
package id.co.gardetix.emhrmobile.adapters

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.models.FleetManagement
import id.co.gardetix.emhrmobile.utils.TextViewBold
import id.co.gardetix.emhrmobile.utils.Util

class FleetManagementAdapter(private val listener: OnItemClickListener) : RecyclerView.Adapter<FleetManagementAdapter.ViewHolder>() {

    /**
     * Backing list for all rows. setData either appends to it or swaps in the caller's list.
     */
    private var data: MutableList<FleetManagement> = ArrayList()
    /**
     * One flag for the whole list, not per item. setData sets it, and it is read whenever rows are
     * created and bound. It stays false, the non-driver view, until setData runs.
     */
    private var isDriver: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_request_fleet_management, parent, false)
        // Replaces the inflated params so each row spans the list's full width and grows with its
        // content.
        view.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )

        return ViewHolder(view, isDriver)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item: FleetManagement = data[position]
        holder.bindItem(item, isDriver)
        // Listeners are set again on every bind so they capture the item now shown, not the item
        // an earlier bind gave this recycled holder.
        holder.click(item, listener, isDriver)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: MutableList<FleetManagement>?, isReload: Boolean, isDriver: Boolean) {
        this.isDriver = isDriver
        if (data != null) {
            if (!isReload) this.data.addAll(data) else this.data = data
        }
        // Checked after the update, so onEmpty fires whenever the resulting list has no rows,
        // including when null is passed while nothing is held.
        if (this.data.isEmpty()) listener.onEmpty()
        // Full refresh, because appends, replacement and a changed driver flag are all signalled
        // the same way.
        notifyDataSetChanged()
    }

    /**
     * itemView is asserted non-null with !!, so passing null throws before the holder exists.
     */
    open class ViewHolder(itemView: View?, isDriver: Boolean) : RecyclerView.ViewHolder(itemView!!) {

        @SuppressLint("SetTextI18n")
        fun bindItem(item: FleetManagement, isDriver: Boolean) {
            // Drivers see neither name nor plate; others see neither number nor location
            if (isDriver) {
                itemView.findViewById<TextViewBold>(R.id.txt_name).visibility = View.GONE
                itemView.findViewById<TextViewBold>(R.id.txt_plat).visibility = View.GONE
            } else {
                itemView.findViewById<TextViewBold>(R.id.txt_number).visibility = View.GONE
                itemView.findViewById<TextViewBold>(R.id.txt_location).visibility = View.GONE

            }
            // Util.transformDate rewrites createdAt from the first pattern into the second, which
            // spells the month out in full.
            val date = Util.transformDate(item.createdAt, "yyyy-MM-dd HH:mm:ss", "d MMMM yyyy HH:mm:ss")
            itemView.findViewById<TextView>(R.id.txt_date).text = date


            // Fields with null values are cleared, so a recycled row does not keep text from an
            // earlier item.
            if (item.driver != null) {
                itemView.findViewById<TextViewBold>(R.id.txt_name).text = item.driver!!.name
            } else {
                itemView.findViewById<TextViewBold>(R.id.txt_name).text = ""
            }
            if (item.number != null) {
                itemView.findViewById<TextViewBold>(R.id.txt_number).text = item.number
            } else {
                itemView.findViewById<TextViewBold>(R.id.txt_number).text = ""
            }
            if (item.vehiclePoliceNumber != null) {
                itemView.findViewById<TextViewBold>(R.id.txt_plat).text = item.vehiclePoliceNumber
            } else {
                itemView.findViewById<TextViewBold>(R.id.txt_plat).text = ""
            }
            // Pickup and destination are shown only as a pair, joined by " to ". If either is
            // null, the field is blank.
            if (item.addressPickupRequest != null && item.addressDestinationRequest != null) {
                itemView.findViewById<TextViewBold>(R.id.txt_location).text = "${item.addressPickupRequest} to ${item.addressDestinationRequest}"
            } else {
                itemView.findViewById<TextViewBold>(R.id.txt_location).text = ""
            }


            // Hidden first on every bind, so only a completed order viewed by a driver shows the
            // approval badge again.
            itemView.findViewById<TextView>(R.id.txt_approval).visibility = View.GONE
            // A null status skips this whole block, and a code outside "0" to "5" runs no branch.
            // In both cases, neither the label nor the stripe drawable is set on this bind.
            if (item.status != null) {
                when (item.status) {
                    "0" -> {
                        itemView.findViewById<TextView>(R.id.txt_claim).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.txt_claim).text = "Draft"
                        itemView.findViewById<View>(R.id.status_view).setBackgroundResource(R.drawable.status_draft)
                    }
                    "1" -> {
                        itemView.findViewById<TextView>(R.id.txt_claim).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.txt_claim).text = "Pending Confirmation"
                        itemView.findViewById<TextView>(R.id.txt_claim).setTextColor(Color.parseColor("#FFEB3B"))
                        itemView.findViewById<View>(R.id.status_view).setBackgroundResource(R.drawable.status_waiting)
                    }
                    "2" -> {
                        itemView.findViewById<TextView>(R.id.txt_claim).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.txt_claim).text = "Order Started"
                        itemView.findViewById<TextView>(R.id.txt_claim).setTextColor(Color.parseColor("#FFEB3B"))
                        itemView.findViewById<View>(R.id.status_view).setBackgroundResource(R.drawable.status_waiting)
                    }
                    "3" -> {
                        itemView.findViewById<TextView>(R.id.txt_claim).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.txt_claim).text = "Order Completed"
                        itemView.findViewById<TextView>(R.id.txt_claim).setTextColor(Color.parseColor("#7cb342"))
                        itemView.findViewById<View>(R.id.status_view).setBackgroundResource(R.drawable.status_approved)
                        // Example: status "3" with approvalStatus "2" shows Order Completed to
                        // everyone. Only a driver also sees the Approved badge; for others, the
                        // badge text is set but stays hidden.
                        if (isDriver) {
                            itemView.findViewById<TextView>(R.id.txt_approval).visibility = View.VISIBLE
                        }
                        when {
                            // A value not equal to the strings "1", "2" or "3" matches no branch,
                            // and the badge's text and colours are left as they were.
                            item.approvalStatus.equals("1") -> {
                                itemView.findViewById<TextView>(R.id.txt_approval).text = "Waiting Approval"
                                itemView.findViewById<TextView>(R.id.txt_approval)
                                    .setTextColor(Color.BLACK)
                                itemView.findViewById<TextView>(R.id.txt_approval).setBackgroundResource(R.drawable.button_bg_yellow)
                            }
                            item.approvalStatus.equals("2") -> {
                                itemView.findViewById<TextView>(R.id.txt_approval).text = "Approved"
                                itemView.findViewById<TextView>(R.id.txt_approval)
                                    .setTextColor(Color.WHITE)
                                itemView.findViewById<TextView>(R.id.txt_approval).setBackgroundResource(R.drawable.button_bg_primary)
                            }
                            item.approvalStatus.equals("3") -> {
                                itemView.findViewById<TextView>(R.id.txt_approval).text = "Rejected"
                                itemView.findViewById<TextView>(R.id.txt_approval)
                                    .setTextColor(Color.WHITE)
                                itemView.findViewById<TextView>(R.id.txt_approval)
                                    .setBackgroundResource(R.drawable.button_bg_red)
                            }
                        }
                    }
                    "4" -> {
                        itemView.findViewById<TextView>(R.id.txt_claim).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.txt_claim).text = "Order Canceled"
                        itemView.findViewById<TextView>(R.id.txt_claim).setTextColor(Color.GRAY)
                        itemView.findViewById<View>(R.id.status_view).setBackgroundResource(R.drawable.status_cancel)
                    }
                    "5" -> {
                        itemView.findViewById<TextView>(R.id.txt_claim).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.txt_claim).text = "Order Accepted"
                        itemView.findViewById<TextView>(R.id.txt_claim).setTextColor(Color.parseColor("#7cb342"))
                        itemView.findViewById<View>(R.id.status_view).setBackgroundResource(R.drawable.status_approved)
                    }
                }
            }
        }

        /**
         * Both listeners forward the bound item to the adapter's listener. The function is open,
         * so a ViewHolder subclass can change how taps are handled.
         */
        open fun click(item: FleetManagement, listener: OnItemClickListener, isDriver: Boolean) {
            itemView.setOnClickListener {
                listener.onClick(item)
            }
            itemView.setOnLongClickListener {
                listener.onLongPress(item)
                // Returning true consumes the long press, so Android does not also deliver a
                // normal click for the same touch.
                true
            }
        }
    }

    /**
     * Callbacks to the screen that owns the list. onEmpty comes only from setData, after an update
     * leaves no rows.
     */
    interface OnItemClickListener {
        fun onClick(fleetManagement: FleetManagement)
        fun onLongPress(fleetManagement: FleetManagement)
        fun onEmpty()
    }
}
