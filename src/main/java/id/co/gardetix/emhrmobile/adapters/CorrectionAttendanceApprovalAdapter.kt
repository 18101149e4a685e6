/*
 * Lists attendance correction requests together with each request's user, showing an
 * initial-letter avatar, the name, the request number, the creation date and the status. setData
 * stores a type string, either appends a page or replaces the list, and then redraws all rows.
 * onBindViewHolder hands each row its item and the stored type. Only plain taps are reported,
 * through onClick, and onEmpty is called when the list ends up with no rows.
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
import id.co.gardetix.emhrmobile.models.CorrectionAttendance
import id.co.gardetix.emhrmobile.utils.TextViewBold
import id.co.gardetix.emhrmobile.utils.Util

class CorrectionAttendanceApprovalAdapter(private val listener: OnItemClickListener): RecyclerView.Adapter<CorrectionAttendanceApprovalAdapter.ViewHolder>() {

    /**
     * Every setData call sets this. It must be set before any row binds, because onBindViewHolder
     * unwraps it with !!.
     */
    private var type: String? = null
    /**
     * After a reload this is the caller's list itself, so pages appended later also land in that
     * list.
     */
    private var data: MutableList<CorrectionAttendance> = mutableListOf()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val d =  data[position]
        holder.bindItem(d, type!!)
        holder.click(d, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_approval_correction_attendance, parent, false)
        view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * With reload false, d is appended to the current rows; with reload true, d becomes the list.
     * A null d leaves the rows as they are but still updates type. onEmpty fires whenever no rows
     * remain.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(type: String, d: MutableList<CorrectionAttendance>?, reload: Boolean) {
        this.type = type
        if (d != null) {
            if (!reload) {
                data.addAll(d)
            }
            else {
                data = d
            }
        }
        if (data.size == 0) listener.onEmpty()
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        @SuppressLint("SetTextI18n")
        fun bindItem(item: CorrectionAttendance, type: String) {
            itemView.apply {
                // MATERIAL picks a colour from the key's hash, so one userId always gets the same
                // avatar colour. A null userId becomes the key "null", which all such rows share.
                val generator = ColorGenerator.MATERIAL
                val color = generator.getColor("${item.userId}")
                // Without a user, the photo goes back to the layout's placeholder and the name is
                // cleared.
                if (item.user != null) {
                    findViewById<ImageView>(R.id.img_photo).apply {
                        val nameInitial = Util.getInitialName(item.user!!.name)
                        val drawable = TextDrawable.builder().buildRound(nameInitial, color)
                        setImageDrawable(drawable)
                    }
                    findViewById<TextViewBold>(R.id.txt_name).text = item.user!!.name
                } else {
                    findViewById<ImageView>(R.id.img_photo).setImageResource(R.drawable.ic_image2)
                    findViewById<TextViewBold>(R.id.txt_name).text = ""
                }
                findViewById<TextView>(R.id.txt_number).text = item.number ?: ""
                // This list shows createdAt, parsed with a time part, rather than the attendance
                // date used by the requester's own list.
                findViewById<TextView>(R.id.txt_date).text = Util.transformDate(item.createdAt, "yyyy-MM-dd HH:mm:ss", "d MMMM yyyy")
                if (item.status == "1") findViewById<View>(R.id.status_view).setBackgroundResource(R.drawable.status_waiting)
                else if (item.status =="2") findViewById<View>(R.id.status_view).setBackgroundResource(R.drawable.status_approved)
                else if (item.status == "3") findViewById<View>(R.id.status_view).setBackgroundResource(R.drawable.status_rejected)
            }
        }

        fun click(item: CorrectionAttendance?, listener: OnItemClickListener) {
            itemView.setOnClickListener {
                listener.onClick(item)
            }
        }
    }

    interface OnItemClickListener {
        fun onClick(item: CorrectionAttendance?)
        fun onEmpty()
    }
}
