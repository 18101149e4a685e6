/*
 * Shows birthday wordings as a RecyclerView list, where one row holds a chip group with a choice
 * chip for every wording. setData swaps in the list, clears isLoop and tells the listener when the
 * list is empty, then refreshes. onBindViewHolder builds the chips only in the first row it binds
 * while isLoop is false, then sets the flag so later binds skip that step. Taps on a chip or on a
 * row both reach OnItemClickListener.onClick.
 */
package id.co.gardetix.emhrmobile.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.models.BirthdayWording
import kotlinx.android.synthetic.main.item_birthday_wording.view.*

class BirthdayWordingAdapter(
    private val activity: Activity,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<BirthdayWordingAdapter.ViewHolder>() {
    // Starts empty, so getItemCount is 0 until setData gets a list.
    private var data: List<BirthdayWording> = ArrayList()
    // True once the chips are built; it is public, so a caller can set it to false to make the
    // next bind build them again.
    var isLoop = false
    // Holds the group that has the current chips, so a rebuild can empty it first.
    private var chipGroupView: ViewGroup? = null

    open class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

        @SuppressLint("SetTextI18n")
        fun bindItem(
            activity: Activity,
            item: BirthdayWording
        ) {
            // Only shows the group; neither activity nor item is used here.
            itemView.chip_group.visibility = View.VISIBLE
        }

        open fun click(
            item: BirthdayWording?,
            listener: OnItemClickListener,
            position: Int
        ) {
            itemView.setOnClickListener {
                listener.onClick(item!!, position)
            }
        }
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val item = data[position]
        holder.bindItem(activity, item)
        if(!isLoop) {
            // Removes the old chips so a rebuild does not leave them in a row that has been
            // recycled.
            chipGroupView?.removeAllViews()
            chipGroupView = holder.itemView.chip_group
            // Loops over the whole list, not just this row's item, so three wordings give three
            // chips in one row.
            for(wording in data) {
                val chip = Chip(activity)
                val chipDrawable: ChipDrawable =
                    ChipDrawable.createFromAttributes(
                        activity,
                        null,
                        0,
                        R.style.My_Widget_MaterialComponents_Chip_Choice)
                chip.setChipDrawable(chipDrawable)
                chip.text = wording.word
                holder.itemView.chip_group.addView(chip)
                chip.setOnClickListener {
                    // Sends the position of the row that built the chips, for example 0, whichever
                    // chip is tapped.
                    listener.onClick(wording, position)
                    // Unchecks the choice chip so it acts as a button and does not stay selected.
                    chip.isChecked = false
                }
            }
            isLoop = true
        }
        holder.click(item, listener, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding: View = LayoutInflater.from(
            parent.context)
            .inflate(
                R.layout.item_birthday_wording,
                parent,
                false)
        binding.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = data.size

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<BirthdayWording>?) {
        // Null keeps the current list, but the empty check and the refresh still run.
        if (data != null) {
            this.data = data
            isLoop = false
        }
        if (this.data.size == 0) listener.onEmpty()
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onClick(item: BirthdayWording, position: Int)
        fun onEmpty()
    }
}
