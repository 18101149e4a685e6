/*
 * Lists attendance records as shift rows, each with a radio button, where at most one row is
 * marked as the chosen record. setData appends or replaces the records and stores a preselected
 * absensiItemId. Binding fills clock times and shift name and wires clicks to OnItemClickListener.
 * Because ViewHolder is an inner class, every holder reads and writes the same selectedItem (a
 * position) and absensiItemId (a record id).
 */
package id.co.gardetix.emhrmobile.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.models.Attendance

class AttendanceHistoryDateAdapter(
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<AttendanceHistoryDateAdapter.ViewHolder>() {

    private var data: MutableList<Attendance> = mutableListOf()
    /**
     * With the default "detail" and exactly one record, that row's radio is forced checked and
     * disabled.
     */
    var type:String? = "detail"
    /**
     * Holds -1 while no row is selected. It is set while binding a row whose id matches
     * absensiItemId, or when a radio is tapped.
     */
    var selectedItem = -1

    var absensiItemId:Int? = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_history_attendance, parent, false)
        view.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        val item = data[position]
        val size  = data.size
        // A null type becomes the text "null" here, which never equals "detail".
        holder.bindItem(item, type.toString(), size,position)

        holder.click(item,type.toString(),listener)

    }

    override fun getItemCount() = data.size

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<Attendance>,type:String, absensiItemId:Int, isReload:Boolean) {
        this.type = type
       // When isReload is false, the new records are appended after the current ones. When it is
       // true, a copy of them replaces the list.
       if (!isReload){
           this.data.addAll(data)
       }else{
           this.data = data.toMutableList()
           selectedItem = -1
       }
        this.absensiItemId = absensiItemId
        // Only emptiness is reported; a non-empty result triggers no callback.
        if (this.data.size ==0){
            listener.onEmpty()
        }
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        @SuppressLint("SetTextI18n")
        fun bindItem(item: Attendance, type: String,totalData:Int,position: Int) {
            itemView.apply {
                findViewById<TextView>(R.id.txt_clock_in_time).text = item.clockIn
                findViewById<TextView>(R.id.txt_clock_out_time).text = item.clockOut
                findViewById<TextView>(R.id.txt_shift).text = if (item.shiftAttendance != null) item.shiftAttendance.name else "No Shift"
                if (totalData == 1 && type =="detail"){
                    findViewById<RadioButton>(R.id.radioShift).isChecked = true
                    findViewById<RadioButton>(R.id.radioShift).isEnabled = false
                }else{
                    findViewById<RadioButton>(R.id.radioShift).isEnabled = true
                    if (absensiItemId == item.id){
                        selectedItem = position
                    }

                    // A row that already has a correction, or whose correctionCount is above 2,
                    // gets a disabled radio unless it is the chosen record. For example,
                    // correctionCount 3 with a different id is disabled.
                    if (item.hasCorrection || item.correctionCount > 2){
                        if (absensiItemId != item.id){
                            findViewById<RadioButton>(R.id.radioShift).isEnabled = false
                        }
                    }

                    findViewById<RadioButton>(R.id.radioShift).isChecked = (selectedItem == position)

                    findViewById<RadioButton>(R.id.radioShift).setOnClickListener {
                        if (selectedItem != position) {
                            // The old selection loses hasCorrection and is redrawn before the new
                            // one is marked.
                            val prevData =  if (selectedItem != -1) data[selectedItem] else null
                            prevData?.hasCorrection = false
                            prevData?.let { notifyItemChanged(selectedItem) }
                            selectedItem = position
                            absensiItemId = item.id
                            item.correctionCount = 1
                            // The listener runs before hasCorrection is set, so it sees the item's
                            // earlier flag but a correctionCount of 1.
                            listener.onClick(item,type)
                            item.hasCorrection = true
                            notifyItemChanged(selectedItem)
                        }
                    }
                }


            }

        }

        /**
         * Tapping the whole row reports the item but leaves selectedItem and absensiItemId
         * unchanged.
         */
        fun click(item:Attendance,type:String,listener: OnItemClickListener){
            itemView.setOnClickListener {
                listener.onClick(item,type)
            }
        }

    }

    interface OnItemClickListener{
        fun onClick(attendance: Attendance,type:String)
        fun onEmpty()
    }

}
