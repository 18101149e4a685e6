/*
 * Lists the receipt attachments of a cash advance claim as thumbnails and keeps that list in step
 * with the screen that edits it. A row shows a server file by URL, a file picked on the device, or
 * a PDF icon, and only image cards get rounded corners. Callers add rows, replace the whole list
 * or one row's file, and delete rows; each path that changes the row count reports it through
 * onItemCountChanged. Deleting a row or swapping its file also deletes the local file from disk
 * and, in some claim states, drops the server file reference.
 */
package id.co.gardetix.emhrmobile.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.models.CashAdvance
import id.co.gardetix.emhrmobile.models.FileCashAdvance
import id.co.gardetix.emhrmobile.utils.Config
import id.co.gardetix.emhrmobile.utils.Util

import java.io.File

class CashAdvanceClaimFileAdapter(private val listener: OnItemClickListner, private val cashAdvance: CashAdvance?) :
    RecyclerView.Adapter<CashAdvanceClaimFileAdapter.ViewHolder>() {
    private var deviceWidth: Int = 0
    private var data: MutableList<FileCashAdvance> = mutableListOf()
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.bindItem(item)
        holder.click(item, listener, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_cash_advance_multiple_file, parent, false)
        val lp = itemView.layoutParams
        itemView.layoutParams = lp
        return ViewHolder(itemView)
    }

    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(item: FileCashAdvance) {
            // fileStruk takes precedence over a local attachmentFile. It is appended to the base
            // URL after a slash, so a fileStruk of uploads/a.jpg loads from the base URL followed
            // by /uploads/a.jpg.
            if(item.fileStruk != null) {
                // Util.isPdf decides by the stored path. PDFs get a flat card with an icon, and
                // other files load as images, showing ic_no_image until the load finishes.
                if (!Util.isPdf(item.fileStruk)) {
                    Picasso.get()
                        .load("${Config.getBaseUrl()}/${item.fileStruk}")
                        .placeholder(R.drawable.ic_no_image).into(
                            itemView.findViewById<ImageView>(
                                R.id.img_file
                            )
                        )
                    isRadius(itemView.context, true, itemView.findViewById(R.id.card_image_file))
                } else {
                    Picasso.get()
                        .load(R.drawable.ic_pdf_list)
                        .into(itemView.findViewById<ImageView>(R.id.img_file))
                    isRadius(itemView.context, false, itemView.findViewById(R.id.card_image_file))
                }
            } else {
                // With neither a server file nor a local file the row shows the placeholder; with an
                // unknown attachmentType the recycled row keeps its previous image.
                if (item.attachmentFile == null) {
                    Picasso.get()
                        .load(R.drawable.ic_no_image)
                        .into(itemView.findViewById<ImageView>(R.id.img_file))
                }
                item.attachmentFile?.let {
                    // attachmentType is set by setFile, and only "pdf" and "image" are drawn.
                    if (item.attachmentType == "pdf") {
                        Picasso.get()
                            .load(R.drawable.ic_pdf_list)
                            .into(itemView.findViewById<ImageView>(R.id.img_file))
                        isRadius(itemView.context, false, itemView.findViewById(R.id.card_image_file))
                    } else if(item.attachmentType == "image") {
                        Picasso.get()
                            .load(it)
                            .into(itemView.findViewById<ImageView>(R.id.img_file))
                        isRadius(itemView.context, true, itemView.findViewById(R.id.card_image_file))
                    }
                }
            }
        }

        /**
         * position is captured at bind time. After a removal it stays out of date until the row is
         * bound again, which deleteItem forces with a full redraw.
         */
        open fun click(
            item: FileCashAdvance,
            listener: OnItemClickListner, position: Int
        ) {
            itemView.setOnClickListener {
                listener.onClick(item, position)
            }
        }

        /**
         * Converts a 10 dp radius and a 5 dp elevation into pixels for this screen; at density 2.0
         * that gives 20 px and 10 px. Flat cards get zero for both, so PDF icons have no shadow or
         * rounding.
         */
        fun isRadius(context: Context, isRounded: Boolean, card_image_file: CardView) {
            val roundRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10f,
                context.resources.displayMetrics
            )
            val roundElevation = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 5f,
                context.resources.displayMetrics
            )

            if (isRounded) {
                card_image_file.cardElevation = roundElevation
                card_image_file.radius = roundRadius
            } else {
                card_image_file.cardElevation = 0F
                card_image_file.radius = 0F
            }
        }
    }

    private fun changeItemNum() {
        listener.onItemCountChanged(data.size)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addItem(fileCashAdvance: FileCashAdvance) {
        // Appends at the end, redraws the whole list, then reports the new count.
        data.add(data.size, fileCashAdvance)
        notifyDataSetChanged()
        changeItemNum()
    }

    /**
     * Deletes each row's local file and clears its attachment but keeps the rows, so the count
     * does not change and no redraw is requested.
     */
    fun clearFile() {
        data.forEach {
            deleteFile(it)
        }
    }

    /**
     * The local attachment is cleared whether or not the file exists. fileStruk is dropped only
     * when the parent claim's statusClaim is "3" or "4"; otherwise the row falls back to the
     * server image on its next bind.
     */
    fun deleteFile(item: FileCashAdvance) {
        if (item.attachmentFile != null) {
            if (item.attachmentFile!!.exists()) {
                item.attachmentFile!!.delete()
            }
        }
        item.attachmentType = null
        item.attachmentFile = null
        if(cashAdvance?.statusClaim != null && (cashAdvance.statusClaim == "4" || cashAdvance.statusClaim == "3")) {
            item.fileStruk = null
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun deleteItem(position: Int) {
        // A position at or past the end is ignored.
        if (data.size > position) {
            deleteFile(data[position])
            data.removeAt(position)
            notifyItemRemoved(position)
            notifyDataSetChanged()
            changeItemNum()
        }
    }

    override fun getItemCount() = data.size

    /**
     * Returns the backing list itself, so it reflects later adds and removals.
     */
    fun getItems(): List<FileCashAdvance> {
        return data
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: MutableList<FileCashAdvance>?, isNewAdd: Boolean, isUpdated: Boolean, posFile: Int) {
        data?.let {
            this.data = it
        }
        changeItemNum()
        if (!isNewAdd) {
            notifyDataSetChanged()
        } else {
            if(isUpdated) {
                notifyItemChanged(posFile)
            } else {
                notifyItemInserted(itemCount - 1)
            }
        }

        deviceWidth = Resources.getSystem().displayMetrics.widthPixels
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setFile(file: File, type: String, position: Int) {
       val item = data[position]
        deleteFile(item)
       item.attachmentFile = file
       item.attachmentType = type
        notifyDataSetChanged()
    }

    interface OnItemClickListner {
        fun onClick(item: FileCashAdvance, position: Int)
        fun onItemCountChanged(count: Int)
    }
}
