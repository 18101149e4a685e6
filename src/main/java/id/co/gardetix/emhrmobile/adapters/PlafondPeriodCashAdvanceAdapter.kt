/*
 * Lists CashAdvanceType entries, each row showing name, plafond, period and sisaPlafond, with a
 * dash in place of a blank value. A tap passes the row's entry to the listener. setData appends to
 * or replaces the held list before redrawing everything, and it reports an empty result through
 * onEmpty.
 */
package id.co.gardetix.emhrmobile.adapters

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.models.CashAdvanceType
import id.co.gardetix.emhrmobile.utils.TextViewBold

class PlafondPeriodCashAdvanceAdapter(
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<PlafondPeriodCashAdvanceAdapter.ViewHolder>() {

    /**
     * Held by this adapter until a reload, when it becomes the very list the caller passed.
     * getItemCount reads it directly, so the count is zero before the first setData.
     */
    private var data: MutableList<CashAdvanceType> = ArrayList()

    interface OnItemClickListener {
        fun onClick(item: CashAdvanceType)
        fun onEmpty()
    }

    open class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

        @SuppressLint("SetTextI18n")
        fun bindItem(item: CashAdvanceType) {
            itemView.findViewById<TextViewBold>(R.id.txt_type).text =
                if (TextUtils.isEmpty(item.name)) "-" else item.name
            itemView.findViewById<TextView>(R.id.txt_plafond).text =
                if (TextUtils.isEmpty(item.plafond)) "-" else item.plafond
            itemView.findViewById<TextView>(R.id.txt_period).text =
                if (TextUtils.isEmpty(item.period)) "-" else item.period
            // This test is written the other way round from the lines above but gives the same
            // result: a null or empty sisaPlafond shows a dash.
            itemView.findViewById<TextView>(R.id.txt_available_plafond).text =
                if (!TextUtils.isEmpty(item.sisaPlafond)) item.sisaPlafond else "-"
        }

        open fun click(item: CashAdvanceType, listener: OnItemClickListener) {
            itemView.setOnClickListener {
                listener.onClick(item)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        data[position].let {
            holder.bindItem(it)
            holder.click(it, listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches rows itself. The params set below
        // make each row full width and content height, overriding the layout root.
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_plafond_period, parent, false)
        itemView.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int = data.count()

    /**
     * isReload false appends and true swaps in the given list, so 4 rows held plus a list of 1
     * gives 5 or 1. onEmpty runs after either path, even when data is null and nothing changed.
     * notifyDataSetChanged then redraws every row, since no finer change is reported.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: MutableList<CashAdvanceType>?, isReload: Boolean) {
        data?.let {
            if (!isReload)
                this.data.addAll(data)
            else {
                this.data = data
            }
        }

        if (this.data.isEmpty()) {
            listener.onEmpty()
        }

        this.notifyDataSetChanged()
    }
}
