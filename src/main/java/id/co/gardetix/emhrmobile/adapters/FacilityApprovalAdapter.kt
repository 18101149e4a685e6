/*
 * Lists asset requests for approval and draws each row from the item's status and the adapter's
 * status mode. setData either appends a page or replaces the list, and calls onEmpty when the
 * result is empty. onBindViewHolder then runs bindItem for the avatar, text, date and status
 * badge, and click for row and claim taps; both taps pass the item to the listener.
 */
package id.co.gardetix.emhrmobile.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.amulyakhare.textdrawable.TextDrawable
import com.amulyakhare.textdrawable.util.ColorGenerator
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.models.Asset
import id.co.gardetix.emhrmobile.utils.Util
import kotlinx.android.synthetic.main.item_approval_facility.view.*

internal class FacilityApprovalAdapter(private val status: String, private val listener: OnItemClickListener) :
    RecyclerView.Adapter<FacilityApprovalAdapter.ViewHolder>() {

    private var data: List<Asset> = arrayListOf()

    open class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        @SuppressLint("SetTextI18n")
        fun bindItem(item: Asset, status: String) {
            itemView.run {
                val generator: ColorGenerator = ColorGenerator.MATERIAL
                // ColorGenerator.MATERIAL picks from a fixed palette by the key's hash, so the
                // same userId always gets the same avatar color.
                val color = generator.getColor(item.userId)

                // The avatar initials and the name are set only when a user is attached.
                if (item.user != null) {
                    val initialName = Util.getInitialName(item.user!!.name)
                    val drawable = TextDrawable.builder().buildRound(initialName, color)
                    img_photo.setImageDrawable(drawable)
                    txt_name.text = item.user!!.name
                }
                // statusReturn "0" adds a Waiting Approval suffix to the asset name.
                txt_desc.text = if (item.statusReturn.equals("0")) {
                    "${item.assetName} - Waiting Approval"
                } else {
                    item.assetName
                }
                // Reformats createdAt from the yyyy-MM-dd HH:mm:ss pattern to day, full month name
                // and year.
                txt_date.text = Util.transformDate(item.createdAt, "yyyy-MM-dd HH:mm:ss", "d MMMM yyyy")

                // Only the history mode shows final badges. There, statusReturn "2" gets the
                // rejected badge and any other non-"0" value gets the approved badge, and both
                // hide the claim button. Every other case, including a decided item such as
                // statusReturn "1" in a non-history mode, gets the waiting badge and a visible
                // Process button.
                if (!item.statusReturn.equals("0") && status == "history") {
                    if (!item.statusReturn.equals("2")) {
                        txt_claim.visibility = View.GONE
                        status_view.setBackgroundResource(R.drawable.status_approved)
                    } else {
                        status_view.setBackgroundResource(R.drawable.status_rejected)
                        txt_claim.visibility = View.GONE
                    }
                } else {
                    status_view.setBackgroundResource(R.drawable.status_waiting)
                    txt_claim.text = "Process"
                    txt_claim.visibility = View.VISIBLE
                }
            }
        }

        open fun click(item: Asset?, listener: OnItemClickListener) {
            itemView.run {
                setOnClickListener { listener.onClick(item) }
                txt_claim.setOnClickListener { listener.onClickClaim(item) }
            }
        }
    }

    interface OnItemClickListener {
        fun onClick(item: Asset?)
        fun onClickClaim(item: Asset?)
        fun onEmpty()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_approval_facility, parent, false)
        v.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(v)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.bindItem(item, status)

        holder.click(item, listener)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<Asset>?, isReload: Boolean) {
        if (data != null) {
            if (!isReload) {
                (this.data as MutableList<Asset>).addAll(data)
            } else {
                this.data = data
            }
        }
        if (this.data.isEmpty()) {
            listener.onEmpty()
        }
        notifyDataSetChanged()
    }

}
