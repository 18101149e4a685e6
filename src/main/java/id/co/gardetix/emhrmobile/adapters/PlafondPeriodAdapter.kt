/*
 * Lists PaymentRequestType entries with name, plafond, period and sisaPlafond, showing a dash for
 * any blank field. The backing list lives in this adapter and changes only through setData, which
 * appends or replaces entries and then redraws every row. A row tap passes its entry to the
 * listener, and onEmpty fires whenever a setData call leaves the list empty.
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
import id.co.gardetix.emhrmobile.models.PaymentRequestType
import id.co.gardetix.emhrmobile.utils.TextViewBold

class PlafondPeriodAdapter(
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<PlafondPeriodAdapter.ViewHolder>() {

    /**
     * Starts empty, so getItemCount is zero until setData runs. After a reload it is the caller's
     * own list object, so later changes the caller makes show up at the next refresh.
     */
    private var data: MutableList<PaymentRequestType> = ArrayList()

    interface OnItemClickListener {
        fun onClick(loan: PaymentRequestType)
        fun onEmpty()
    }

    open class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

        @SuppressLint("SetTextI18n")
        fun bindItem(item: PaymentRequestType) {
            // TextUtils.isEmpty treats null and an empty string alike, so either one shows as a
            // dash.
            itemView.findViewById<TextViewBold>(R.id.txt_type).text =
                if (TextUtils.isEmpty(item.name)) "-" else item.name
            itemView.findViewById<TextView>(R.id.txt_plafond).text =
                if (TextUtils.isEmpty(item.plafond)) "-" else item.plafond
            itemView.findViewById<TextView>(R.id.txt_period).text =
                if (TextUtils.isEmpty(item.period)) "-" else item.period
            itemView.findViewById<TextView>(R.id.txt_available_plafond).text =
                if (TextUtils.isEmpty(item.sisaPlafond)) "-" else item.sisaPlafond
        }

        open fun click(item: PaymentRequestType, listener: OnItemClickListener) {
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
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_plafond_period, parent,false)
        itemView.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int = data.count()

    /**
     * For example, with 3 rows held, a list of 2 with isReload false gives 5 rows, and with
     * isReload true gives 2. A null list keeps the current rows but still runs the empty check and
     * the full refresh, so setData(null, ...) on an empty adapter still calls onEmpty.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: MutableList<PaymentRequestType>?, isReload: Boolean) {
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
