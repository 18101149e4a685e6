/*
 * Lists each option of a survey question with the share of all users who chose it, shown as a
 * progress bar and a percent label. setData fills or replaces the list and calls onEmpty when
 * nothing remains, and each row reports clicks through the listener. The rows are read-only and
 * nothing in them changes the options.
 */
package id.co.gardetix.emhrmobile.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.models.polling_survey.QuestionOption
import kotlinx.android.synthetic.main.item_polling_survey_result.view.*

class QuestionOptionResultAdapter(private val listener: OnItemClickListener) :
    RecyclerView.Adapter<QuestionOptionResultAdapter.ViewHolder>() {

    private var data: MutableList<QuestionOption> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: MutableList<QuestionOption>?, isReload: Boolean) {
        // A null list keeps the current rows. A reload swaps in the given list, and any other call
        // appends to it.
        data?.let {
            if (!isReload) {
                this.data.addAll(it)
            } else {
                this.data = data
            }
        }

        // Called whenever the list is empty after the update, even if the call added nothing.
        if (this.data.isEmpty()){
            listener.onEmpty()
        }
        notifyDataSetChanged()
    }

    fun getData(): MutableList<QuestionOption>? {
        return this.data
    }

    inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        fun bindItem(item: QuestionOption, position: Int, listener: OnItemClickListener) {
            itemView.txt_option.text = item.option
            // The bar and the label use the same toInt() value, so they always show the same
            // number.
            itemView.progressBar.progress = item.answerByAllUserPercent.toInt()
            itemView.progressBarText.text = "${item.answerByAllUserPercent.toInt()}%"
        }

        fun click(item: QuestionOption, listener: OnItemClickListener) {
            // Replaces any click listener from the row's earlier binding, so a recycled row
            // reports only its current item.
            itemView.setOnClickListener {
                listener.onClick(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_polling_survey_result, parent, false)
        itemView.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val item = data[position]
        holder.bindItem(item, position, listener)
        holder.click(item, listener)
    }

    override fun getItemCount(): Int = data.size
    interface OnItemClickListener {
        fun onClick(questionOption: QuestionOption)
        fun onEmpty()
    }
}
