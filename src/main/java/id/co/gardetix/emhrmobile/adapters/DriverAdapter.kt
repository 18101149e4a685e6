/*
 * Shows FleetDriver entries as vehicle cards with the plate, the driver's NIK and name, the
 * vehicle type and a photo that Picasso loads from the configured base URL. Rows arrive through
 * setData, which appends or clears and refills, or through updateData, which always replaces. Both
 * copy the items into the adapter's own list and redraw all rows. Each ViewHolder gets the
 * listener, and a driver is reported only when that row's order button is tapped.
 */
package id.co.gardetix.emhrmobile.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.models.FleetDriver
import id.co.gardetix.emhrmobile.utils.Config

class DriverAdapter(private val listener: OnItemClickListener) : RecyclerView.Adapter<DriverAdapter.ViewHolder>() {

    /**
     * Items are copied in with addAll, so the caller's list is never held or changed here.
     */
    private var driverList: MutableList<FleetDriver> = mutableListOf()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val driverSchedule = driverList[position]
        holder.bindItem(driverSchedule)
        holder.click(driverSchedule,listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_vehicle, parent, false)
        view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        return ViewHolder(view, listener)
    }

    override fun getItemCount(): Int {
        return driverList.size
    }

    /**
     * With reload true the list is cleared before adding, so a reload with an empty list leaves no
     * rows and fires onEmpty. A null list keeps the current rows.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(driverSchedule: List<FleetDriver>?, reload: Boolean) {
        if (driverSchedule != null) {
            if (reload) driverList.clear()
            driverList.addAll(driverSchedule)
        }
        if (driverList.isEmpty()) listener.onEmpty()
        notifyDataSetChanged()
    }

    /**
     * Replaces all rows without checking for an empty result, so onEmpty is never called from
     * here.
     */
    fun updateData(newDrivers: List<FleetDriver>) {
        driverList.clear()
        driverList.addAll(newDrivers)
        notifyDataSetChanged() // Memperbarui tampilan RecyclerView
    }

    class ViewHolder(itemView: View, private val listener: OnItemClickListener): RecyclerView.ViewHolder(itemView) {
        @SuppressLint("SetTextI18n")
        fun bindItem(item: FleetDriver) {
            itemView.apply {
                this.findViewById<TextView>(R.id.txt_plat).text = item.fleetVehicle?.policeNumber
                this.findViewById<TextView>(R.id.txt_driver).text = "${item.nik} - ${item.name}"
                this.findViewById<TextView>(R.id.txt_type).text = item.fleetVehicle?.type
                // Without an image path, Picasso is not called. The row shows the placeholder image
                // instead.
                if (item.fleetVehicle?.image != null) {
                    // The photo URL is the base URL, a slash and the stored image path. fit and
                    // centerInside scale the photo to the ImageView without cropping.
                    Picasso.get()
                        .load("${Config.getBaseUrl()}/${item.fleetVehicle?.image}")
                        .fit()
                        .centerInside()
                        .placeholder(R.drawable.ic_error_image)
                        .error(R.drawable.ic_error_image)
                        .into(this.findViewById<ImageView>(R.id.img_car))
                } else {
                    // Cancelling first stops a load started for this recycled view's earlier
                    // driver from replacing the placeholder later.
                    val imgCar = this.findViewById<ImageView>(R.id.img_car)
                    Picasso.get().cancelRequest(imgCar)
                    imgCar.setImageResource(R.drawable.ic_error_image)
                }
               // A new click listener is set on every bind, so the button reports the driver now
               // shown rather than one bound earlier.
               this.findViewById<Button>(R.id.btn_order).setOnClickListener {
                   listener.onClick(item)
               }
            }
        }

        fun click(item: FleetDriver,listener: OnItemClickListener){

        }
    }

    interface OnItemClickListener {
        fun onClick(driver: FleetDriver)
        fun onEmpty()
    }
}
