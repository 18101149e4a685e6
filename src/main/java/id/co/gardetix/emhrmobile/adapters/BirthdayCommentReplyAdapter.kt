/*
 * Shows the replies under one birthday comment, each row inflated from
 * list_birthday_child_reaction with the replier's avatar, name, position and branch, reply time
 * and decoded text. setData swaps in a new list, reports an empty one through onEmpty, and then
 * redraws. onBindViewHolder fills each row with bindItem and then, through click, wires its like
 * and comment labels to the OnItemClickListener. Unlike the parent comment rows, these rows set no
 * counts and no like icon.
 */
package id.co.gardetix.emhrmobile.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.models.BirthdayCommentReply
import id.co.gardetix.emhrmobile.utils.CircleTransform
import id.co.gardetix.emhrmobile.utils.Config
import id.co.gardetix.emhrmobile.utils.RoundedImageView
import id.co.gardetix.emhrmobile.utils.TextViewBold
import id.co.gardetix.emhrmobile.utils.Util
import org.apache.commons.text.StringEscapeUtils

class BirthdayCommentReplyAdapter(
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<BirthdayCommentReplyAdapter.ViewHolder>() {
    private var data: List<BirthdayCommentReply> = ArrayList()

    interface OnItemClickListener {
        fun onClickLike(item: BirthdayCommentReply)
        fun onClickComment(item: BirthdayCommentReply)
        fun onEmpty()
    }

    /**
     * Each bind rewrites the row and replaces its two click handlers with ones that capture the
     * reply at this position.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val modelData = data[position]
        holder.bindItem(modelData)
        holder.click(modelData, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_birthday_child_reaction, parent, false)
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
    fun setData(data: List<BirthdayCommentReply>) {
        this.data = data
        if (data.size == 0) listener.onEmpty()
        notifyDataSetChanged()
    }

    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("SetTextI18n")
        fun bindItem(item: BirthdayCommentReply) {
            itemView.findViewById<TextView>(R.id.text_time).text = item.replyTime
            // userComment must be non-null or this throws. A photo name loads the avatar from the
            // base URL's /storage/foto/ path; otherwise only the exact, case-sensitive value Male
            // picks the male drawable, and null or anything else picks the female one.
            if (item.userComment!!.foto != null) {
                Picasso.get().load(Config.getBaseUrl()+"/storage/foto/"+item.userComment!!.foto)
                    .transform(CircleTransform()).fit().placeholder(R.drawable.ic_error_image)
                    .error(R.drawable.ic_error_image)
                    .into(itemView.findViewById<RoundedImageView>(R.id.img_profile))
            } else {
                if (item.userComment!!.jenisKelamin != null && item.userComment!!.jenisKelamin!!.equals("Male")) {
                    Picasso.get().load(R.drawable.ic_male)
                        .transform(CircleTransform()).fit().placeholder(R.drawable.ic_error_image)
                        .error(R.drawable.ic_error_image)
                        .into(itemView.findViewById<RoundedImageView>(R.id.img_profile))
                } else {
                    Picasso.get().load(R.drawable.ic_female)
                        .transform(CircleTransform()).fit().placeholder(R.drawable.ic_error_image)
                        .error(R.drawable.ic_error_image)
                        .into(itemView.findViewById<RoundedImageView>(R.id.img_profile))
                }
            }
            itemView.findViewById<TextViewBold>(R.id.text_name).text = item.userComment!!.name
            itemView.findViewById<TextView>(R.id.text_division).text = item.userComment!!.positionFull + " " + item.userComment!!.branchName
            // Java escapes are decoded before the text is rendered as HTML, the same way parent
            // comments are shown.
            val reaction = StringEscapeUtils.unescapeJava(item.comment)
            itemView.findViewById<TextViewBold>(R.id.text_reaction).text = Util.fromHtml(reaction)
        }

        /**
         * Taps are taken on the text_like and text_comment labels themselves. In
         * BirthdayCommentAdapter the like handler does nothing and the comment handler opens a
         * greeting popup.
         */
        open fun click(item: BirthdayCommentReply, listener: OnItemClickListener) {
            itemView.findViewById<TextView>(R.id.text_like).setOnClickListener {
                listener.onClickLike(item)
            }
            itemView.findViewById<TextView>(R.id.text_comment).setOnClickListener {
                listener.onClickComment(item)
            }
        }
    }
}
