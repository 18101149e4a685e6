/*
 * Feeds approval history rows to a RecyclerView and tells an ApprovalHistoryListener whether the
 * list is empty. The only way in is setData, which swaps the whole list, refreshes the view, then
 * fires the matching empty or non-empty callback.
 */
package id.co.gardetix.emhrmobile.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.interfaces.ApprovalHistoryListener
import id.co.gardetix.emhrmobile.models.HistoryApproval

class ApprovalHistoryLoanAdapter(
    private val listener: ApprovalHistoryListener
) : RecyclerView.Adapter<ApprovalHistoryLoanAdapter.ViewHolder>() {

    /**
     * Starts empty, so getItemCount is 0 until setData runs.
     */
    private var data: MutableList<HistoryApproval> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_approval, parent, false)
        // Replaces the inflated params so each row fills the list's width and wraps its height.
        view.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    }

    override fun getItemCount() = data.size

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: MutableList<HistoryApproval>) {
        // Keeps the caller's list by reference rather than a copy, so later changes to it show in
        // getItemCount without a new notify.
        this.data = data
        notifyDataSetChanged()
        // Fires on every call, so setting an empty list twice calls onEmpty twice.
        if (data.size == 0) {
            listener.onEmpty()
        } else {
            listener.onNotEmpty()
        }


    }


    open class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        fun bindItem(item: HistoryApproval) {
        }
    }

}
