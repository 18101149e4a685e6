/*
 * Shows notification records from a Firebase Realtime Database query as a RecyclerView list. Each
 * row has an icon picked by the notification type, a title, a body text and a reformatted date.
 * FirebaseRecyclerAdapter supplies the parsed items from the options. onCreateViewHolder inflates
 * each row, and onBindViewHolder fills it through bindItem and then wires the tap through click. A
 * tap hands the bound item to the listener given to the constructor.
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

import com.firebase.ui.database.FirebaseRecyclerAdapter
import com.firebase.ui.database.FirebaseRecyclerOptions

import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.models.NotificationFbs
import id.co.gardetix.emhrmobile.utils.TextViewBold
import id.co.gardetix.emhrmobile.utils.Util

/**
 * Rows appear only while the FirebaseUI base class is listening to the query in options, either
 * after startListening or through a lifecycle owner set on those options. Item count and positions
 * come from that base class, not from a local list.
 */
class NotificationFirebaseAdapter(
    private val listener: OnItemClickListener,
    options: FirebaseRecyclerOptions<NotificationFbs>
) : FirebaseRecyclerAdapter<NotificationFbs, NotificationFirebaseAdapter.ViewHolder>(options) {

    /**
     * Callbacks to the screen that hosts the list; onClick receives the item of the tapped row.
     */
    interface OnItemClickListener {
        fun onClick(item: NotificationFbs?)
        fun onEmpty()
    }

    /**
     * The view passed in is forced non-null with !!, so a null view throws NullPointerException;
     * onCreateViewHolder here always passes a freshly inflated row. The class and click are open
     * so a subclass can change how taps are handled.
     */
    open class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

        // Unknown notification types clear the logo.
        protected fun setLogoNotification(context: Context, imgLogo: ImageView, type: String) {
            // Several types share one icon, e.g. "leave" and "leave_approval" both show ic_leave.
            // Matching is exact and case-sensitive, so a new server type needs its own branch or
            // shows no image.
            when (type) {
                "leave" -> imgLogo.setImageResource(R.drawable.ic_leave)
                "leave_approval" -> imgLogo.setImageResource(R.drawable.ic_leave)
                "cash_advance" -> imgLogo.setImageResource(R.drawable.icon_cash_advance)
                "cash_advance_approval" -> imgLogo.setImageResource(R.drawable.icon_cash_advance)
                "claim_cash_advance" -> imgLogo.setImageResource(R.drawable.icon_cash_advance)
                "claim_cash_advance_approval" -> imgLogo.setImageResource(R.drawable.icon_cash_advance)
                "correction_attendance" -> imgLogo.setImageResource(R.drawable.icon_correction_attendance)
                "approval_correction_attendance" -> imgLogo.setImageResource(R.drawable.icon_correction_attendance)
                "payment_request" -> imgLogo.setImageResource(R.drawable.ic_payment_request)
                "approval_payment_request" -> imgLogo.setImageResource(R.drawable.ic_payment_request)
                "exit_interview" -> imgLogo.setImageResource(R.drawable.ic_exit_interview)
                "exit_interview_approval" -> imgLogo.setImageResource(R.drawable.ic_exit_interview)
                "business_trip" -> imgLogo.setImageResource(R.drawable.ic_bussines_trip)
                "business_trip_approval" -> imgLogo.setImageResource(R.drawable.ic_bussines_trip)
                "visit" -> imgLogo.setImageResource(R.drawable.ic_visit)
                "timesheet" -> imgLogo.setImageResource(R.drawable.ic_timesheet)
                "timesheet_approval" -> imgLogo.setImageResource(R.drawable.ic_timesheet)
                "facilities_return" -> imgLogo.setImageResource(R.drawable.ic_facility_management)
                "facilities_return_approv" -> imgLogo.setImageResource(R.drawable.ic_facility_management)
                "news" -> imgLogo.setImageResource(R.drawable.ic_news)
                "memo" -> imgLogo.setImageResource(R.drawable.ic_memo)
                "medical" -> imgLogo.setImageResource(R.drawable.ic_medical)
                "medical_approval" -> imgLogo.setImageResource(R.drawable.ic_medical)
                "overtime" -> imgLogo.setImageResource(R.drawable.ic_overtime)
                "overtime_approval" -> imgLogo.setImageResource(R.drawable.ic_overtime)
                "request_payslip" -> imgLogo.setImageResource(R.drawable.ic_payslip)
                "polling_survey" -> imgLogo.setImageResource(R.drawable.icon_polling_survey)
                "product" -> imgLogo.setImageResource(R.drawable.ic_product)
                "exit_clearance" -> imgLogo.setImageResource(R.drawable.ic_exit_interview)
                "exit_clearance_approval" -> imgLogo.setImageResource(R.drawable.ic_exit_interview)
                "fleet_management" -> imgLogo.setImageResource(R.drawable.icon_fleet_management)
                "fleet_request_requestor" -> imgLogo.setImageResource(R.drawable.icon_fleet_management)
                "fleet_request_driver" -> imgLogo.setImageResource(R.drawable.icon_fleet_management)
                "recruitment" -> imgLogo.setImageResource(R.drawable.icon_recruitment)
                "recruitment_internal" -> imgLogo.setImageResource(R.drawable.ic_recruitment_green)
                "recruitment_request_approval" -> imgLogo.setImageResource(R.drawable.icon_recruitment)
                "asset" -> imgLogo.setImageResource(R.drawable.ic_facility_management)
                "attendance" -> imgLogo.setImageResource(R.drawable.icon_attendance)
                "training" -> imgLogo.setImageResource(R.drawable.ic_bussines_trip)
                "training_approval" -> imgLogo.setImageResource(R.drawable.ic_bussines_trip)
                "training_reject" -> imgLogo.setImageResource(R.drawable.ic_bussines_trip)
                "training_module" -> imgLogo.setImageResource(R.drawable.icon_training)
                "training_publish" -> imgLogo.setImageResource(R.drawable.icon_training)
                "training_quiz" -> imgLogo.setImageResource(R.drawable.icon_training)
                "transfer_cash_advance" -> imgLogo.setImageResource(R.drawable.icon_cash_advance)
                "transfer_cash_advance_approve" -> imgLogo.setImageResource(R.drawable.icon_cash_advance)
                "transfer_business_trip" -> imgLogo.setImageResource(R.drawable.ic_bussines_trip)
                "transfer_business_trip_approve" -> imgLogo.setImageResource(R.drawable.ic_bussines_trip)
                "transfer_back_claim_cash_advance_more" -> imgLogo.setImageResource(R.drawable.icon_cash_advance)
                "transfer_back_claim_business_trip_more" -> imgLogo.setImageResource(R.drawable.ic_bussines_trip)
                "transfer_payment_request_approve" -> imgLogo.setImageResource(R.drawable.ic_payment_request)
                "transfer_claim_cash_advance_more" -> imgLogo.setImageResource(R.drawable.icon_cash_advance)
                "transfer_claim_cash_advance_less" -> imgLogo.setImageResource(R.drawable.icon_cash_advance)
                "transfer_claim_cash_advance" -> imgLogo.setImageResource(R.drawable.icon_cash_advance)
                "transfer_claim_business_trip_more" -> imgLogo.setImageResource(R.drawable.ic_bussines_trip)
                "transfer_claim_business_trip_less" -> imgLogo.setImageResource(R.drawable.ic_bussines_trip)
                "transfer_claim_business_trip" -> imgLogo.setImageResource(R.drawable.ic_bussines_trip)
                else -> imgLogo.setImageDrawable(null)
            }
        }

        /**
         * A recycled holder shows no logo whenever the type has no branch here, because the image
         * is cleared for unknown types.
         */
        @SuppressLint("SetTextI18n")
        fun bindItem(item: NotificationFbs) {
            // Views are looked up on each bind instead of being kept as fields, so the row layout
            // must contain all four ids. txt_date must be a TextViewBold in that layout, or the
            // assignment fails with ClassCastException.
            val imgLogo: ImageView = itemView.findViewById(R.id.img_logo)
            val txtTitle: TextView = itemView.findViewById(R.id.txt_name)
            val txtDesc: TextView = itemView.findViewById(R.id.txt_desc)
            val txtDate: TextViewBold = itemView.findViewById(R.id.txt_date)

            // The type field is forced non-null, so a record without a type throws
            // NullPointerException while binding. Every branch of the type match sets the image,
            // so a recycled row never keeps the previous item's icon.
            setLogoNotification(itemView.context, imgLogo, item.type!!)
            // Title and body are shown as stored; a missing value shows as empty text because
            // TextView treats null text as empty.
            txtTitle.text = item.notif
            txtDesc.text = item.text
            // The stored time is read with the pattern yyyy-MM-dd and rewritten as d MMMM yyyy,
            // which gives the day without a leading zero, the full month name and the year. The
            // parsing itself is left to Util.transformDate.
            val date: String = Util.transformDate(item.time, "yyyy-MM-dd", "d MMMM yyyy")
            txtDate.text = date
        }

        /**
         * The listener is set again on every bind, so a recycled row always reports the item it
         * currently shows rather than the one it was first bound to.
         */
        open fun click(item: NotificationFbs?, listener: OnItemClickListener) {
            itemView.setOnClickListener {
                listener.onClick(item)
            }
        }
    }

    /**
     * FirebaseUI passes the record at this position already converted to NotificationFbs by the
     * parser in the options. Both calls receive the same item, so the row's text and its tap
     * always refer to one record.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: NotificationFbs) {
        holder.bindItem(item)
        holder.click(item, listener)
    }

    /**
     * Inflating with the parent and attachToRoot false lets layout attributes resolve against the
     * RecyclerView while leaving attachment to it. The params are then replaced so each row is as
     * wide as the list and as tall as its content, whatever the layout root declares.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_list_notification, parent,false)
        itemView.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(itemView)
    }
}
