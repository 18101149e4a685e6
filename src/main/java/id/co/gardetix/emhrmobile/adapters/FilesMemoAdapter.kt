/*
 * Feeds a list view with one file icon per FilesMemo item. getView builds each row, and tapping a
 * row calls the listener with that item.
 */
package id.co.gardetix.emhrmobile.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import androidx.core.content.ContextCompat
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.models.FilesMemo
import id.co.gardetix.emhrmobile.utils.Util

internal class FilesMemoAdapter(
    private val mContext: Context,
    private val data: List<FilesMemo>,
    private val listener: OnItemClickListener
) : BaseAdapter() {
    interface OnItemClickListener {
        fun onClick(item: FilesMemo)
    }

    override fun getItem(position: Int): FilesMemo {
        return data[position]
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun getItemId(position: Int): Long {
        // Every position reports id 0.
        return 0
    }

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val item = getItem(position)
        val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var view: View? = convertView
        // A recycled convertView is reused, and a new view is inflated only when none is given.
        if (view == null) {
            view = inflater.inflate(R.layout.item_files, null)
        }
        // The pdf icon is used when Util.isPdf accepts the file; any other file gets the pictures
        // icon.
        val res = if (Util.isPdf(item.file)) R.drawable.pdf else R.drawable.pictures
        view!!.findViewById<ImageView>(R.id.ivFile).setImageDrawable(ContextCompat.getDrawable(mContext, res))

        view.setOnClickListener {
            listener.onClick(item)
        }

        return view
    }
}
