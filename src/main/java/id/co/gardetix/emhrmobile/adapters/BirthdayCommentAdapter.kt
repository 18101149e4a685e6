/*
 * Shows birthday comments in a RecyclerView, each row built from the list_birthday_reaction
 * layout. A row shows the commenter's photo, name, position and branch, the decoded comment text,
 * like and reply counts, and a nested list of replies driven by a BirthdayCommentReplyAdapter.
 * setData replaces the comment list and greeting wordings and redraws everything. onBindViewHolder
 * then calls bindItem to fill the row and click to wire its like and comment taps to the
 * OnItemClickListener. A like tap updates the counter and icon locally before reporting to the
 * listener, and the wordings are passed down so a reply's comment tap can open a greeting popup.
 */
package id.co.gardetix.emhrmobile.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.models.BirthdayComment
import id.co.gardetix.emhrmobile.models.BirthdayCommentReply
import id.co.gardetix.emhrmobile.models.BirthdayWording
import id.co.gardetix.emhrmobile.utils.CircleTransform
import id.co.gardetix.emhrmobile.utils.Config
import id.co.gardetix.emhrmobile.utils.PopupGreetingImpl
import id.co.gardetix.emhrmobile.utils.RoundedImageView
import id.co.gardetix.emhrmobile.utils.TextViewBold
import id.co.gardetix.emhrmobile.utils.Util
import org.apache.commons.text.StringEscapeUtils

class BirthdayCommentAdapter(
    private val activity: Activity,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<BirthdayCommentAdapter.ViewHolder>() {
    /**
     * Both lists start empty, so getItemCount returns 0 until setData is called.
     */
    private var data: List<BirthdayComment> = ArrayList()
    /**
     * Kept across setData calls that pass null wordings, and handed to every row for the reply
     * greeting popup.
     */
    private var dataWording: List<BirthdayWording> = ArrayList()
    private var imageLike: ImageView? = null

    interface OnItemClickListener {
        fun onClickLike(item: BirthdayComment)
        fun onClickComment(item: BirthdayComment)
        fun onEmpty()
    }

    fun setViewLoading(isLoading: Boolean) {}

    /**
     * Runs for every bind of a recycled holder, so the row is fully rewritten and its click
     * handlers are replaced with ones that capture the item at this position.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val modelData = data[position]
        holder.bindItem(modelData, dataWording, activity)
        holder.click(modelData, activity, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated without attaching to the parent; the params are then set to full width and
        // content height so each row spans the list.
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.list_birthday_reaction, parent, false)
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
    fun setData(data: List<BirthdayComment>?, dataWording: List<BirthdayWording>?) {
        // A null comment list throws here, while a null wording list leaves the previous wordings
        // in place.
        this.data = data!!
        if (dataWording != null) {
            this.dataWording = dataWording
        }
        // onEmpty fires before the redraw, once for every setData call that passes an empty list,
        // repeated calls included.
        if (data.size == 0) listener.onEmpty()
        notifyDataSetChanged()
    }

    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Computes the shown count from the model flag, not from the tag. With countCommentLike 4
         * and statusLike false the label shows 5 with the active icon; with statusLike true it
         * shows 3 with the inactive icon.
         */
        private fun setCounterLike(data: BirthdayComment, activity: Activity) {
            var counterLike = data.countCommentLike
            if (data.statusLike==false) {
                counterLike = counterLike?.plus(1)
                setActiveIcon(activity, true)
            } else {
                counterLike = counterLike?.minus(1)
                setActiveIcon(activity, false)
            }

            itemView.findViewById<TextView>(R.id.text_like).text = counterLike.toString()
        }

        /**
         * Picks one of four thumb drawables from the active flag and Util.isDarkMode, so the like
         * icon follows the current theme.
         */
        private fun setActiveIcon(activity: Activity, isActive: Boolean) {
            if(isActive) {
                if(Util.isDarkMode(activity)) {
                    itemView.findViewById<ImageView>(R.id.img_like).setImageDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.ic_thumbup_active_dark)
                    )
                } else {
                    itemView.findViewById<ImageView>(R.id.img_like).setImageDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.ic_thumbup_active_light)
                    )
                }
            } else {
                if(Util.isDarkMode(activity)) {
                    itemView.findViewById<ImageView>(R.id.img_like).setImageDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.ic_thumbup_not_dark)
                    )
                } else {
                    itemView.findViewById<ImageView>(R.id.img_like).setImageDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.ic_thumbup_not_light)
                    )
                }
            }
        }
        /**
         * Rewrites every view in the row because holders are reused: comment state and icon, like
         * icon, time, avatar, name, division, text, counts and the nested reply list.
         */
        @SuppressLint("SetTextI18n")
        fun bindItem(item: BirthdayComment, dataWording: List<BirthdayWording>, activity: Activity) {
            if (item.canComment == false) {
                // When commenting is not allowed, the comment area is disabled so taps on it do
                // not reach the handler set in click, and it gets its own icon pair.
                itemView.findViewById<LinearLayout>(R.id.view_comment).isEnabled = false
                if(Util.isDarkMode(activity)) {
                    itemView.findViewById<ImageView>(R.id.img_comment).setImageDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.icon_chat_active_dark)
                    )
                } else {
                    itemView.findViewById<ImageView>(R.id.img_comment).setImageDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.icon_comment_active_light)
                    )
                }
            } else {
                itemView.findViewById<LinearLayout>(R.id.view_comment).isEnabled = true
                if(Util.isDarkMode(activity)) {
                    itemView.findViewById<ImageView>(R.id.img_comment).setImageDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.icon_comment_not_dark)
                    )
                } else {
                    itemView.findViewById<ImageView>(R.id.img_comment).setImageDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.icon_comment_not_light)
                    )
                }
            }

            // Reset on every bind so a recycled holder starts from 1 rather than whatever tag a
            // previous item's taps left.
            itemView.findViewById<ImageView>(R.id.img_like).tag = 1
            if (item.statusLike == true) {
                setActiveIcon(activity, true)
            } else {
                setActiveIcon(activity, false)
            }
            itemView.findViewById<TextView>(R.id.text_time).text = item.commentTime

            // userComment must be non-null for every item or this throws. With a photo name, the
            // avatar loads from the base URL's /storage/foto/ path, cropped to a circle, with the
            // error image as placeholder and on failure.
            if (item.userComment!!.foto != null) {
                Picasso.get().load(Config.getBaseUrl()+"/storage/foto/"+item.userComment!!.foto)
                    .transform(CircleTransform()).fit().placeholder(R.drawable.ic_error_image)
                    .error(R.drawable.ic_error_image)
                    .into(itemView.findViewById<RoundedImageView>(R.id.img_profile))
            } else {
                // Only the exact, case-sensitive value Male picks the male drawable; null or any
                // other value falls to the female one.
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

            val reaction = StringEscapeUtils.unescapeJava(item.comment)
            itemView.findViewById<TextViewBold>(R.id.text_reaction).text = Util.fromHtml(reaction)
            itemView.findViewById<TextView>(R.id.text_like).text = item.countCommentLike.toString()
            itemView.findViewById<TextView>(R.id.text_comment).text = item.countCommentReply.toString()
            // A new reply adapter is built on every bind. Its like and empty callbacks do nothing,
            // and a reply's comment tap opens a greeting popup built from this adapter's wordings,
            // whose close, submit and failure callbacks are all empty.
            val adapter = BirthdayCommentReplyAdapter(object : BirthdayCommentReplyAdapter.OnItemClickListener {
                override fun onClickLike(item: BirthdayCommentReply) {}
                override fun onClickComment(item: BirthdayCommentReply) {
                    val popup = PopupGreetingImpl(activity, dataWording, object : PopupGreetingImpl.PopupListener {
                        override fun onClose() {}
                        override fun onSubmit(message: String) {}
                        override fun onFailure() {}
                    })
                    popup.showPopup()
                }

                override fun onEmpty() {}
            })
            // commentReply must be non-null; an empty list only triggers the no-op onEmpty above
            // and shows no replies.
            adapter.setData(item.commentReply!!)
            itemView.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(itemView.context)
            itemView.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
            // Nested scrolling is off so the inner list does not scroll on its own inside the
            // outer comment list.
            itemView.findViewById<RecyclerView>(R.id.recycler_view).setNestedScrollingEnabled(false)
        }

        /**
         * setOnClickListener keeps one listener per view, so calling this on each bind replaces
         * the previous item's handlers.
         */
        open fun click(item: BirthdayComment, activity: Activity, listener: OnItemClickListener) {
            itemView.findViewById<LinearLayout>(R.id.view_like).setOnClickListener {
                // the like icon's tag flips between 1 and 0 on every tap
                val tag = itemView.findViewById<ImageView>(R.id.img_like).tag == 1
                // The counter and icon change before the listener is told, so the row reflects the
                // tap at once.
                setCounterLike(item, activity)
                if(tag) itemView.findViewById<ImageView>(R.id.img_like).tag = 0 else itemView.findViewById<ImageView>(R.id.img_like).tag = 1
                listener.onClickLike(item)
            }
            itemView.findViewById<LinearLayout>(R.id.view_comment).setOnClickListener {
                listener.onClickComment(item)
            }
        }
    }
}
