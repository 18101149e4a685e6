/*
 * Feeds notification rows to a RecyclerView. setData replaces the whole list, redraws every row
 * and tells the listener when nothing is left. Each bound row shows a logo chosen from the item's
 * type, the title and text, and a reformatted date, and it passes taps to the listener's onClick.
 */
package id.co.gardetix.emhrmobile.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.models.Notification
import id.co.gardetix.emhrmobile.utils.TextViewBold
import id.co.gardetix.emhrmobile.utils.Util

/**
 * Notification inbox rows from a plain list; the row look and logos are those of
 * NotificationFirebaseAdapter.
 */
class NotificationAdapter(
    private val context: Context,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

    /**
     * onEmpty is called from setData, and onClick is called from a row tap with that row's item.
     */
    interface OnItemClickListener {
        fun onClick(item: Notification?)
        fun onEmpty()
        fun onUpdateRead(item: Notification?)
    }

    private var items: MutableList<Notification> = mutableListOf()

    class ViewHolder(itemView: View) : NotificationFirebaseAdapter.ViewHolder(itemView) {
        fun bind(item: Notification, listener: OnItemClickListener) {
            // The logo is set only when the item has a type; otherwise the image view is left as
            // it was.
            item.type?.let { setLogoNotification(itemView.context, itemView.findViewById<ImageView>(R.id.img_logo), it) }
            itemView.findViewById<TextView>(R.id.txt_name).text = item.notif
            itemView.findViewById<TextView>(R.id.txt_desc).text = item.text
            // Util.transformDate turns a yyyy-MM-dd value into day, full month name and year.
            itemView.findViewById<TextViewBold>(R.id.txt_date).text =
                Util.transformDate(item.time, "yyyy-MM-dd", "d MMMM yyyy")
            itemView.setOnClickListener { listener.onClick(item) }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: MutableList<Notification>?) {
        // A null list becomes an empty one. A given list is kept by reference, not copied.
        items = data ?: mutableListOf()
        notifyDataSetChanged()
        if (items.isEmpty()) listener.onEmpty()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_list_notification, parent, false)
        // Row params are forced to full width and wrapped height, whatever the inflated layout
        // declares.
        itemView.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], listener)
    }

    override fun getItemCount(): Int = items.size
}
