/*
 * Shows a vertical list of Event rows. setData stores the list and tells the listener when it is
 * empty. RecyclerView then asks onCreateViewHolder for full-width rows and onBindViewHolder for
 * each position. Each bind first fills text and picture through bindItem, then click wires the row
 * and its greeting link to the listener, so a tap reports the Event bound to that row at that
 * moment.
 */
package id.co.gardetix.emhrmobile.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.models.Event
import id.co.gardetix.emhrmobile.utils.CircleTransform
import id.co.gardetix.emhrmobile.utils.Config
import kotlinx.android.synthetic.main.item_birthday.view.*

class EventAdapter(private val listener: OnItemClickListner) : RecyclerView.Adapter<EventAdapter.ViewHolder>() {

    // Starts empty, so getItemCount is 0 and nothing binds before setData. The list is only ever
    // replaced as a whole, never changed in place.
    private var data: List<Event> = arrayListOf()

    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("SetTextI18n")
        fun bindItem(item: Event) {
            itemView.run {
                txt_name.text = item.name
                if (item.position_full != null) {
                    // With position_full present, the line reads nik, a spaced dash, then
                    // position_full; without it, nik alone.
                    txt_nik.text = "${item.nik} - ${item.position_full}"
                } else {
                    txt_nik.text = item.nik
                }
                txt_position.text = item.brach
                // Only an explicit false hides the greeting link; null and true show it.
                if (item.canComment == false) {
                    tvViewSomething.visibility = View.GONE
                } else {
                    tvViewSomething.visibility = View.VISIBLE
                }
                // A stored photo name is loaded from the base URL plus /storage/foto/ plus the
                // name, cropped round by CircleTransform and fitted to img_profile. ic_error_image
                // shows while loading and if loading fails.
                if (item.photo != null) {
                    Picasso.get()
                        .load(Config.getBaseUrl() + "/storage/foto/" + item.photo)
                        .transform(CircleTransform())
                        .fit()
                        .placeholder(R.drawable.ic_error_image)
                        .error(R.drawable.ic_error_image)
                        .into(img_profile)
                } else {
                    // Without a photo a bundled avatar is used: ic_male only when jenis_kelamin is
                    // exactly "Male" (case-sensitive), and ic_female for any other value or null.
                    if (item.jenis_kelamin != null && item.jenis_kelamin.equals("Male")) {
                        Picasso.get()
                            .load(R.drawable.ic_male)
                            .transform(CircleTransform())
                            .fit()
                            .placeholder(R.drawable.ic_error_image)
                            .error(R.drawable.ic_error_image)
                            .into(img_profile)
                    } else {
                        Picasso.get()
                            .load(R.drawable.ic_female)
                            .transform(CircleTransform())
                            .fit()
                            .placeholder(R.drawable.ic_error_image)
                            .error(R.drawable.ic_error_image)
                            .into(img_profile)
                    }
                }
            }
        }

        // Runs on every bind, so the listeners on a recycled row are replaced with ones holding
        // the current item.
        open fun click(item: Event, listener: OnItemClickListner) {
            itemView.run {
                setOnClickListener { listener.onClick(item) }
                tvViewSomething.setOnClickListener { listener.onClickGreeting(item) }
            }
        }
    }

    interface OnItemClickListner {
        fun onClick(item: Event)
        fun onClickGreeting(item: Event)
        fun onEmpty()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_birthday, parent, false)
        // Replaces the inflated layout params so each row spans the full RecyclerView width and
        // wraps its height.
        v.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(v)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.bindItem(item)

        holder.click(item, listener)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<Event>) {
        this.data = data
        if (data.isEmpty()) {
            listener.onEmpty()
        }
        notifyDataSetChanged()
    }

}
