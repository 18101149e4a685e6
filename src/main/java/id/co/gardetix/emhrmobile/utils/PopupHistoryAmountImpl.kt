/*
 * Shows a dialog listing the amount history of an accommodation, allowance, daily or other entry,
 * whichever ones the caller passes as non-null. showPopup inflates the layout and gives the
 * adapter a type string and history list for each non-null source, in a fixed order. It caps the
 * scroll area's height when a list is long, then attaches the adapter and shows the dialog. The
 * dialog is kept in a field so dismissPopup can close it. The listener hears onFailure when no
 * activity can host the dialog, and onClose when the close icon is tapped.
 */
package id.co.gardetix.emhrmobile.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.adapters.HistoryAmountAdapter
import id.co.gardetix.emhrmobile.models.Accomodations
import id.co.gardetix.emhrmobile.models.Allowance
import id.co.gardetix.emhrmobile.models.Daily
import id.co.gardetix.emhrmobile.models.HistoryAmount
import id.co.gardetix.emhrmobile.models.Others

class PopupHistoryAmountImpl(
    private val mActivity: Activity?,
    private val accomodation: Accomodations?,
    private val allowance: Allowance?,
    private val daily: Daily?,
    private val others: Others?,
    private val mListener: PopupListener,
) {

    interface PopupListener {
        fun onClose()
        fun onSubmit(message: String)
        fun onFailure()
    }

    /**
     * Assigned only in showPopup; dismissPopup reads it, so calling dismissPopup first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var alert: AlertDialog

    fun dismissPopup() {
        alert.dismiss()
    }

    @SuppressLint("CheckResult")
    fun showPopup() {
        // A null or finishing activity cannot host a dialog, so onFailure is reported instead.
        if (mActivity != null && !mActivity.isFinishing) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(mActivity)
            val view: View = mActivity.layoutInflater.inflate(R.layout.popup_history_amount, null)

            builder.setView(view)

            val alert = builder.create()
            // The local shadows the field; copying it here is what lets dismissPopup reach this
            // dialog.
            this.alert = alert
            alert.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            alert.setCanceledOnTouchOutside(false)

            val closePopup: ImageView = view.findViewById(R.id.ivClose)
            val ivIndicator: View = view.findViewById(R.id.ivIndicator)
            val recyclerView: RecyclerView = view.findViewById(R.id.rv_history_amount)
            val nestedScroll: NestedScrollView = view.findViewById(R.id.nest_history_amount)

            recyclerView.layoutManager = LinearLayoutManager(mActivity)
            val decoration = DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL)
            ivIndicator.background = ContextCompat.getDrawable(mActivity, R.drawable.ic_home_indicator)
            closePopup.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_close_language))

            val historyAmountAdapter = HistoryAmountAdapter(
                mActivity,
                object : HistoryAmountAdapter.OnItemClickListener {
                    override fun onClick(item: HistoryAmount) {}

                    override fun onEmpty() {}

                })

            // The four checks run in the order accommodation, allowance, daily, others. When
            // several are non-null, each later block calls setType and setData again after the
            // earlier ones.
            if (accomodation != null) {
                historyAmountAdapter.setType("accomodation")
                historyAmountAdapter.setData(accomodation.historyAmounts)

                // More than two entries fixes the scroll area at full width and 350 dp, converted
                // to pixels by Util.dpToPx. With three entries the list scrolls inside that
                // height; with two or fewer the layout's own height is kept.
                if (accomodation.historyAmounts.size > 2) {
                    // Replaces the scroll view's layout params outright, so any margins or weights
                    // set in the layout are dropped.
                    nestedScroll.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        Util.dpToPx(350)
                    )
                }
            }

            if (allowance != null) {
                historyAmountAdapter.setType("allowance")
                historyAmountAdapter.setData(allowance.historyAmounts)

                if (allowance.historyAmounts.size > 2) {
                    nestedScroll.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        Util.dpToPx(350)
                    )
                }
            }

            if (daily != null) {
                historyAmountAdapter.setType("daily")
                historyAmountAdapter.setData(daily.historyAmounts)

                if (daily.historyAmounts.size > 2) {
                    nestedScroll.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        Util.dpToPx(350)
                    )
                }
            }

            if (others != null) {
                historyAmountAdapter.setType("others")
                historyAmountAdapter.setData(others.historyAmounts)

                if (others.historyAmounts.size > 2) {
                    nestedScroll.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        Util.dpToPx(350)
                    )
                }
            }

            // The adapter is attached only after every source has been applied.
            recyclerView.adapter = historyAmountAdapter
            // Turning off the RecyclerView's own nested scrolling leaves the scrolling to the
            // surrounding NestedScrollView.
            recyclerView.isNestedScrollingEnabled = false

            // Notifies the listener before dismissing, and only while the dialog is still showing,
            // so a repeated tap does nothing.
            closePopup.setOnClickListener {
                if (alert.isShowing) {
                    mListener.onClose()
                    alert.dismiss()
                }
            }

            if (!alert.isShowing) {
                alert.show()
            }  else {
                alert.dismiss()
            }
        } else {
            mListener.onFailure()
        }
    }
}
