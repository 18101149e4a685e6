/*
 * Lists the approval history of an amount, one row per approval level. Each row shows the
 * approver, an optional note, the approved amount in Indonesian rupiah format and the update time.
 * For the allowance type, it also shows separate morning, afternoon and evening amounts. The
 * caller sets the type with setType and the rows with setData. onBindViewHolder passes each item,
 * that type and the Activity to the ViewHolder, then manages the row divider and wires the click
 * callback. type must be set before the first bind, because it is read with !!.
 */
package id.co.gardetix.emhrmobile.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.models.HistoryAmount
import id.co.gardetix.emhrmobile.utils.TextViewBold
import id.co.gardetix.emhrmobile.utils.Util
import java.text.NumberFormat
import java.util.Locale

class HistoryAmountAdapter(private val activity: Activity, private val listener: OnItemClickListener) : RecyclerView.Adapter<HistoryAmountAdapter.ViewHolder>() {

    /**
     * Replaced wholesale by setData, which keeps a reference to the caller's list rather than
     * filling a list of its own.
     */
    private var data: List<HistoryAmount> = ArrayList()
    /**
     * Null until setType runs. The value "allowance" switches rows to the three-part amount
     * layout.
     */
    private var type: String? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_history_amount_businesstrip, parent, false)
        view.setLayoutParams(RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        ))

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item: HistoryAmount = data[position]

        // type!! throws if setType has not been called before the RecyclerView binds its first
        // row.
        holder.bindItem(item, type!!, activity)
        // Hides the divider under the last row only and shows it again when a recycled holder
        // binds another position.
        if (position == itemCount - 1) {
            holder.itemView.findViewById<View>(R.id.view_line).visibility = View.GONE
        } else {
            holder.itemView.findViewById<View>(R.id.view_line).visibility = View.VISIBLE
        }

        holder.click(item, listener)
    }

    open class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        @SuppressLint("SetTextI18n")
        fun bindItem(item: HistoryAmount, type: String, activity: Activity) {
            itemView.findViewById<TextView>(R.id.txt_nik).text = item.approvalNik
            itemView.findViewById<TextView>(R.id.txt_name).text = item.approvalName
            // A null note hides the whole note block instead of clearing its text.
            if (item.note != null) {
                itemView.findViewById<TextView>(R.id.txt_note).text = item.note
                itemView.findViewById<LinearLayout>(R.id.view_note).visibility = View.VISIBLE
            } else {
                itemView.findViewById<LinearLayout>(R.id.view_note).visibility = View.GONE
            }

            // The Indonesian locale gives rupiah currency formatting with Indonesian digit
            // grouping. A new formatter is built on every bind.
            val formatter = NumberFormat.getCurrencyInstance(Locale("in", "ID"))
            if (item.approved != null) {
                // The amount is converted with toInt before formatting. A null amount leaves the
                // field blank.
                val surplus: Int = item.approved.toInt()
                itemView.findViewById<TextView>(R.id.txt_amount).text = formatter.format(surplus)
            } else {
                itemView.findViewById<TextView>(R.id.txt_amount).text = ""
            }

            var date = Util.transformDate(item.updatedAt, "yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy HH:mm:ss")
            itemView.findViewById<TextView>(R.id.txt_updated_at).text = date

            // levelId is written into the heading, so level 2 shows as "Approval 2".
            itemView.findViewById<TextViewBold>(R.id.txt_level).text = "Approval ${item.levelId}"

            // Only the exact type "allowance" shows the three time-of-day amounts and hides the
            // single amount block.
            if(type == "allowance") {
                itemView.findViewById<LinearLayout>(R.id.view_morning).visibility = View.VISIBLE
                itemView.findViewById<LinearLayout>(R.id.view_afternoon).visibility = View.VISIBLE
                itemView.findViewById<LinearLayout>(R.id.view_evening).visibility = View.VISIBLE
                itemView.findViewById<LinearLayout>(R.id.view_amount).visibility = View.GONE

                // Each of the three parts follows the same rule as the total: toInt, then currency
                // formatting, or a blank field when null.
                if (item.morningApproved != null) {
                    val morning: Int = item.morningApproved.toInt()
                    itemView.findViewById<TextView>(R.id.txt_morning).text = formatter.format(morning)
                } else {
                    itemView.findViewById<TextView>(R.id.txt_morning).text = ""
                }

                if (item.afternoonApproved != null) {
                    val afternoon: Int = item.afternoonApproved.toInt()
                    itemView.findViewById<TextView>(R.id.txt_afternoon).text = formatter.format(afternoon)
                } else {
                    itemView.findViewById<TextView>(R.id.txt_afternoon).text = ""
                }

                if (item.eveningApproved != null) {
                    val evening: Int = item.eveningApproved.toInt()
                    itemView.findViewById<TextView>(R.id.txt_evening).text = formatter.format(evening)
                } else {
                    itemView.findViewById<TextView>(R.id.txt_evening).text = ""
                }
            }
        }

        open fun click(item: HistoryAmount, listener: OnItemClickListener) {
            // Set on every bind so a tap reports the item currently shown in this holder.
            itemView.setOnClickListener {
                listener.onClick(item)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<HistoryAmount>) {
        this.data = data
        if (data.isEmpty()) listener.onEmpty()
        notifyDataSetChanged()
    }

    /**
     * Call this before setData so rows can bind. A later change takes effect only when rows
     * rebind.
     */
    fun setType(type: String) {
        this.type = type
    }

    interface OnItemClickListener {
        fun onClick(item: HistoryAmount)
        fun onEmpty()
    }
}
