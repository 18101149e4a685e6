/*
 * Lists loans for approval in a RecyclerView. Each row shows a round initials avatar coloured from
 * the user id, the requester's name, the loan number, date, amount and status colour. setData
 * stores a type string along with the loans and must run before any row binds, because
 * onBindViewHolder asserts that type is not null. Taps and an empty list go to the
 * OnItemClickListener passed in.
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
import id.co.gardetix.emhrmobile.models.Loan
import id.co.gardetix.emhrmobile.utils.Util
import kotlinx.android.synthetic.main.item_approval_loan.view.*

class LoanApprovalAdapter(private val listener: OnItemClickListener) :
    RecyclerView.Adapter<LoanApprovalAdapter.ViewHolder>() {
    private var data: MutableList<Loan> = mutableListOf()
    // Overwritten by every setData call, even when the list is null, and passed to each bindItem
    // call.
    private var type: String? = null
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.bindItem(item, type!!)
        holder.click(item, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_approval_loan, parent, false)
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(type: String, data: MutableList<Loan>?, isReload: Boolean) {
        this.type = type
        if (data != null) {
            if (!isReload) this.data.addAll(data)
            else this.data = data
        }
        if (this.data.size == 0) listener.onEmpty()
        notifyDataSetChanged()
    }

    open class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        @SuppressLint("SetTextI18n")
        fun bindItem(item: Loan, type: String) {
            with(itemView) {
                // The colour key is the user id as text, so one user id always maps to one avatar
                // colour, even when no user object is attached; a null id gives the key "null".
                val color = ColorGenerator.MATERIAL.getColor("" + item.userId)
                // Without a user, the avatar and name are cleared.
                if (item.user != null) {
                    // The avatar text comes from Util.getInitialName applied to the user's name,
                    // and the full name goes beside it.
                    val name = Util.getInitialName(item.user!!.name)
                    val drawable: TextDrawable =
                        TextDrawable.builder().buildRound(name, color)
                    img_photo.setImageDrawable(drawable)
                    txt_name.text = item.user!!.name
                } else {
                    img_photo.setImageDrawable(null)
                    txt_name.text = ""
                }
                // A loan without a number shows only the "L-" prefix.
                if (item.number != null) txt_number.text = item.number
                else txt_number.text = "L-"

                // calculatedAmount must not be null; any fraction is dropped before
                // Util.transformRp formats it.
                val calculatedAmount = item.calculatedAmount!!.toDouble().toInt()

                val createdDate =
                    Util.transformDate(item.createdAt, "yyyy-MM-dd HH:mm:ss", "d MMM yyyy")
                txt_date.text = "" + createdDate
                txt_desc.text = Util.transformRp(calculatedAmount)

                // Statuses "1", "2" and "3" map to the waiting, approved and rejected backgrounds;
                // any other status leaves the background unset here.
                if (item.status.equals("1")) {
                    status_view.setBackgroundResource(R.drawable.status_waiting)
                } else if (item.status.equals("2")) {
                    status_view.setBackgroundResource(R.drawable.status_approved)
                } else if (item.status.equals("3")) {
                    status_view.setBackgroundResource(R.drawable.status_rejected)
                }
            }


        }

        /**
         * The Loan is handed to the listener as it is and may be null, matching the nullable
         * parameter of onClick.
         */
        open fun click(item: Loan?, listener: OnItemClickListener) {
            itemView.setOnClickListener {
                listener.onClick(item)
            }
        }
    }

    interface OnItemClickListener {
        fun onClick(item: Loan?)
        fun onEmpty()
    }

}
