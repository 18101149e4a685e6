/*
 * Shows the answer options of one polling-survey question as radio buttons ("Multiple Choice") or
 * checkboxes ("Checkboxes"), with an optional image loaded by Picasso. setData must run before the
 * first bind, since onBindViewHolder force-unwraps the done flag and question type it stores. When
 * the survey is done, rows show the user's saved answers and are disabled. Otherwise user input is
 * written straight into each QuestionOption's answerByUser and reported through the listener.
 * Radio selection is tracked by one adapter-wide index, selectedItem, so that only one row stays
 * checked.
 */
package id.co.gardetix.emhrmobile.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.models.polling_survey.QuestionOption
import id.co.gardetix.emhrmobile.utils.Config
import kotlinx.android.synthetic.main.item_polling_survey_question_option.view.*

class QuestionOptionAdapter(private val listener: OnItemClickListener) :
    RecyclerView.Adapter<QuestionOptionAdapter.ViewHolder>() {

    // Holds the same QuestionOption objects the rows edit, so getData exposes the user's current
    // answers.
    private var data: MutableList<QuestionOption> = mutableListOf()
    private var isPollingSurveyDone: Boolean? = null
    private var typeQuestion: String? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: MutableList<QuestionOption>?, isReload: Boolean, isPollingSurveyDone: Boolean, typeQuestion: String) {
        this.isPollingSurveyDone = isPollingSurveyDone
        this.typeQuestion = typeQuestion

        // A null list leaves the contents unchanged but still notifies. A reload replaces the
        // whole list, and any other call appends. Example: 3 options plus 2 more with isReload
        // false gives 5 rows.
        data?.let {
            if (!isReload) {
                this.data.addAll(it)
            } else {
                this.data = data
            }
        }

        // onEmpty fires on every call that leaves the list empty, including a null list given to
        // an empty adapter.
        if (this.data.isEmpty()){
            listener.onEmpty()
        }
        notifyDataSetChanged()
    }

    fun getData(): MutableList<QuestionOption>? {
        return this.data
    }

    inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        /**
         * Looks up the same view that the synthetic itemView.txt_option refers to.
         */
        private val radioButton: RadioButton = itemView!!.findViewById(R.id.txt_option)
        val checkBox: CheckBox = itemView!!.findViewById(R.id.checkboxes_options)

        fun bindItem(
            item: QuestionOption,
            isPollingSurveyDone: Boolean,
            typeQuestion: String,
            position: Int,
            listener: OnItemClickListener
        ) {
            // For any other type string, neither widget's visibility is changed here.
            if (typeQuestion == "Multiple Choice") {
                itemView.txt_option.visibility = View.VISIBLE
                itemView.checkboxes_options.visibility = View.GONE
                itemView.txt_option.setText(item.option)
            } else if (typeQuestion == "Checkboxes") {
                itemView.txt_option.visibility = View.GONE
                itemView.checkboxes_options.visibility = View.VISIBLE
                itemView.checkboxes_options.setText(item.option)
            }

            // The image is shown when present and hidden otherwise, so a recycled row does not
            // keep the previous option's picture.
            if (item.image != null) {
                itemView.img_option.visibility = View.VISIBLE
                // The image path is joined to the base URL with a slash, and the placeholder shows
                // until it loads.
                Picasso.get()
                    .load("${Config.getBaseUrl()}/${item.image}")
                    .placeholder(R.drawable.ic_no_image)
                    .into(itemView.img_option)
            } else {
                itemView.img_option.visibility = View.GONE
            }

            if (isPollingSurveyDone) {
                if (typeQuestion == "Multiple Choice"){
                    // A null answer counts as unchecked, because only true matches.
                    itemView.txt_option.isChecked = item.answerByUser == true
                }

                if (typeQuestion == "Checkboxes"){
                    itemView.checkboxes_options.isChecked = item.answerByUser == true
                }

                // Both widgets are disabled so finished answers cannot be changed.
                itemView.txt_option.isEnabled = false
                itemView.checkboxes_options.isEnabled = false
            } else if (!isPollingSurveyDone){
                if (typeQuestion == "Multiple Choice"){
                    // Before any click, selectedItem is -1, so this sets answerByUser to false on
                    // every row, whatever value it held before.
                    item.answerByUser = selectedItem == position
                    // Setting the flag from selectedItem means only the clicked row ends up true; every
                    // other row rebinds as unselected. Example: selecting row 2 after row 0
                    // rebinds both rows, so row 0 is cleared and row 2 is checked.
                    radioButton.isChecked = selectedItem == position

                    radioButton.setOnClickListener {
                        if (selectedItem != position) {
                            val previousSelectedItem = selectedItem
                            selectedItem = position
                            // Only the new row is set true here. The old row is set false when
                            // notifyItemChanged rebinds it.
                            item.answerByUser = true

                            listener.onClick(item) // Inform the listener about the selection
                            notifyItemChanged(previousSelectedItem)
                            notifyItemChanged(selectedItem)
                        }
                    }
                } else if (typeQuestion == "Checkboxes"){
                    // The listener is attached after the checked state is set, so restoring the
                    // box here does not fire onClick. The previous row's listener is removed
                    // first, so a recycled view does not fire it either.
                    checkBox.setOnCheckedChangeListener(null)
                    // A null or false answer gives an unchecked box.
                    checkBox.isChecked = item.answerByUser != null && item.answerByUser == true
                    // The toggle writes into the shared QuestionOption first and then reports it,
                    // so getData already holds the change when onClick runs.
                    checkBox.setOnCheckedChangeListener { _, isChecked ->
                        item.answerByUser = isChecked
                        listener.onClick(item)
                    }
                }
            }
        }

        /**
         * A row click reports the item without changing its answer.
         */
        fun click(item: QuestionOption, listener: OnItemClickListener) {
            itemView.setOnClickListener {
                listener.onClick(item)
            }
        }
    }

    // Index of the checked radio row. -1 means no row is selected.
    private var selectedItem: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_polling_survey_question_option, parent, false)
        itemView.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val item = data[position]
        // Throws if setData has not yet stored the done flag and question type.
        holder.bindItem(item, isPollingSurveyDone!!, typeQuestion!!, position, listener)
        holder.click(item, listener)
    }

    override fun getItemCount(): Int = data.size
    interface OnItemClickListener {
        fun onClick(questionOption: QuestionOption)
        fun onEmpty()
    }
}
