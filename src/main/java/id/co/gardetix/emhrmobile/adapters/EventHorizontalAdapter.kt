/*
 * Shows events in a horizontal strip and styles the one whose nik matches the nik passed to
 * setData as the user's own birthday card. setData stores the list, nik and width, precomputes
 * event and isMyBirthday, and calls onEmpty for an empty list. onCreateViewHolder then sizes cards
 * from the list size and width, and onBindViewHolder sets each item's isMyBirthday flag before
 * bindItem styles it.
 */
package id.co.gardetix.emhrmobile.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.models.Event
import kotlinx.android.synthetic.main.item_event_home.view.*

class EventHorizontalAdapter(private val listener: OnItemClickListener) :
    RecyclerView.Adapter<EventHorizontalAdapter.ViewHolder>() {

    private var data: List<Event> = arrayListOf()
    private var nik: String? = null
    // Readable from outside, but only set inside this adapter, in setData and onBindViewHolder.
    var isMyBirthday = false
        get() = field
        private set

    // Width handed in by setData and used for card sizing; it stays 0 until then.
    private var deviceWidth: Int = 0

    private var event: Event? = null

    open class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        @SuppressLint("SetTextI18n")
        fun bindItem(item: Event, nik: String) {
            itemView.run {
                // The matching card shows a greeting with the name and a birthday line in black on
                // the yellow birthday color. Other cards show the plain name, an empty birthday
                // line and the light card background.
                if (nik == item.nik) {
                    text_name.text = "Hi, ${item.name}"
                    text_birthday.text = "Today is your birthday"
                    text_birthday.setTextColor(ContextCompat.getColor(context, R.color.color_black))
                    layout_card_info_content.setCardBackgroundColor(ContextCompat.getColor(context,
                        R.color.color_yellow_birthday))
                } else {
                    text_name.text = item.name
                    text_birthday.text = ""
                    layout_card_info_content.setCardBackgroundColor(ContextCompat.getColor(context,
                        R.color.cardview_light_background))
                }
            }
        }

        open fun click(item: Event?, listener: OnItemClickListener, position: Int) {
            itemView.run {
                // item!! cannot fail when called from onBindViewHolder, which always passes a
                // non-null Event. position is the adapter position at bind time.
                setOnClickListener { listener.onClick(item!!, position) }
            }
        }
    }

    interface OnItemClickListener {
        fun onClick(item: Event, position: Int)
        fun onEmpty()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_event_home, parent, false)
        // A single event fills the width. With more than one, each card is 80% of deviceWidth, so
        // 1080 gives 864. The choice uses data.size at the moment the holder is created.
        if (data.size == 1) {
            v.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } else {
            v.layoutParams = RecyclerView.LayoutParams(
                (deviceWidth * 0.8).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return ViewHolder(v)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        // The item flag is set on every bind; the adapter-level isMyBirthday and event are set
        // from the whole list by setData.
        if (nik == item.nik) {
            item.isMyBirthday = true
            isMyBirthday = true
            event = item
        } else {
            item.isMyBirthday = false
        }
        // nik!! holds here because binding only happens for a non-empty list, only setData can
        // supply one, and setData always sets nik.
        holder.bindItem(item, nik!!)

        holder.click(item, listener, position)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<Event>?, nik: String, deviceWidth: Int) {
        // A null list keeps the previous data, but nik and width are still updated and event is
        // recomputed from the old list.
        if (data != null) {
            this.data = data
        }
        this.nik = nik
        this.deviceWidth = deviceWidth
        event = this.data.firstOrNull { it.nik == nik }
        isMyBirthday = event != null
        if (this.data.isEmpty()) {
            listener.onEmpty()
        }
        notifyDataSetChanged()
    }

    // Throws unless the list given to setData has an item whose nik matches.
    fun getEvent(): Event = event!!

}
