/*
 * Shows one colleague's birthday event with its like count, comment count and comment list, and
 * lets the user like it, post a greeting or reply to a comment. init wires up a BirthdayViewModel
 * and registers LiveData observers. It then fills the screen from an Event passed in the intent
 * or, when a nonzero birthday_id arrives, fetches the event first. Every successful like,
 * comment-like or comment post calls getDataEvents again, and its eventResponse feeds
 * setDataBirthday, so the screen is redrawn from the server's copy. isFromNotif is shared state
 * that limits the shimmer placeholder to the first fetch of a notification-opened screen, and
 * every reload path clears it before refetching.
 */
package id.co.gardetix.emhrmobile.activities.birthday

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.orhanobut.hawk.Hawk
import com.squareup.picasso.Picasso
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.activities.BaseActivity
import id.co.gardetix.emhrmobile.adapters.BirthdayCommentAdapter
import id.co.gardetix.emhrmobile.models.BirthdayComment
import id.co.gardetix.emhrmobile.models.BirthdayCommentReply
import id.co.gardetix.emhrmobile.models.BirthdayWording
import id.co.gardetix.emhrmobile.models.Event
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.CircleTransform
import id.co.gardetix.emhrmobile.utils.Config
import id.co.gardetix.emhrmobile.utils.PopupGreetingImpl
import id.co.gardetix.emhrmobile.utils.Util
import id.co.gardetix.emhrmobile.utils.UtilExtensions
import id.co.gardetix.emhrmobile.view_model.BirthdayViewModel
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory
import kotlinx.android.synthetic.main.activity_reaction_detail.*
import javax.inject.Inject

/**
 * Acts as the click listener for view_like and tvViewSomething; onClick dispatches them by view
 * id.
 */
class ReactionDetailActivity : BaseActivity(), View.OnClickListener {
    @Inject
    lateinit var service: Service

    /**
     * Assigned in init before observableChanges runs; every !! on it relies on init having been
     * called from onCreate.
     */
    internal var birthdayVm: BirthdayViewModel? = null
    /**
     * Reused request body: it is mutated for each new greeting rather than built fresh, just as
     * birthdayCommentReply is for each reply.
     */
    var birthdayComment: BirthdayComment? = null
    var birthdayCommentReply: BirthdayCommentReply? = null
    private var birthdayCommentAdapter: BirthdayCommentAdapter? = null
    /**
     * Holds the greeting popup opened last, so the view model's loading and success callbacks act
     * on that popup; while it is null those callbacks do nothing.
     */
    var popupGreetingImpl: PopupGreetingImpl? = null

    /**
     * The event currently shown; setDataBirthday replaces it on every refresh, and its id drives
     * each reload.
     */
    var data: Event? = null
    /**
     * Greeting wordings offered in the popups; taken from the intent, or loaded by
     * getBirthdayWording when the intent has none.
     */
    var dataWording: List<BirthdayWording>? = null

    /**
     * 0 means the screen was opened with a ready Event; nonzero means it was opened from a
     * notification and the event must be fetched.
     */
    private var birthdayId: Int = 0
    var isFromNotif: Boolean = false

    @SuppressLint("SetTextI18n")
    private fun init() {
        // Injection must come first because the view-model factory below reads service.
        getDeps().inject(this)

        birthdayVm = ViewModelProvider(
            this,
            ViewModelFactory(
                application,
                service
            )
        ).get(BirthdayViewModel::class.java)

        observableChanges()

        birthdayCommentReply = BirthdayCommentReply()
        birthdayComment = BirthdayComment()

        img_comment.visibility = GONE
        text_reaction.visibility = GONE

        view_like.setOnClickListener(this)
        // Toggles between 1 and 0 on each like tap; the icon and count shown follow
        // data.statusLike, not this tag.
        img_like.tag = 1
        toolbar_title.text = "Birthday"

        if (!Util.isDarkMode(this)) {
            img_comment.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.icon_comment_active_light
                )
            )
            img_comment_detail.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.icon_comment_active_light
                )
            )
        } else {
            img_comment.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.icon_chat_active_dark
                )
            )
            img_comment_detail.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.icon_chat_active_dark
                )
            )
        }

        this.data = intent.getSerializableExtra("data") as Event?
        dataWording = intent.getParcelableArrayListExtra<BirthdayWording>("dataWording")
        // A missing extra yields 0, which selects the intent-data path below.
        birthdayId = intent.getIntExtra("birthday_id", 0)

        if (birthdayId != 0) {
            isFromNotif = true

            birthdayVm = ViewModelProvider(
                this,
                ViewModelFactory(
                    application,
                    service
                )
            ).get(BirthdayViewModel::class.java)

            // The fetched event comes back through eventResponse, whose observer calls
            // setDataBirthday.
            birthdayVm!!.getDataEvents(token, birthdayId)
        } else
            data?.let {
                setDataBirthday(it)
            } ?: run {
                // With neither an id nor an event there is nothing to show, so the activity
                // returns RESULT_CANCELED and closes.
                var returnIntent: Intent = Intent()
                setResult(RESULT_CANCELED, returnIntent)
                returnIntent.putExtra("message", "Birthday not found")
                finish()
            }

        // Wordings are requested only when the intent carried none; the result lands in
        // dataWording through the birthdayWording observer.
        dataWording?.let { } ?: run {
            birthdayVm!!.getBirthdayWording(token)
        }

        recycler_view.layoutManager = LinearLayoutManager(this)
        findViewById<TextView>(R.id.tvViewSomething).setOnClickListener(this)

        img_profile.visibility = VISIBLE
    }

    private fun observableChanges() {
        // Loading state is forwarded to whichever popup is open, if any.
        birthdayVm!!.isLoading.observe(this, androidx.lifecycle.Observer {
            popupGreetingImpl?.setViewLoading(it)
        })

        // Runs after a greeting or reply is posted. It hides the empty placeholder, reloads the
        // event so the new comment appears, and replaces the input popup with the success popup.
        birthdayVm!!.birthdayResponse.observe(this, androidx.lifecycle.Observer {
            view_empty_data.visibility = GONE
            isFromNotif = false

            birthdayVm!!.getDataEvents(token, data?.id)

            popupGreetingImpl?.dismissPopup()
            popupGreetingImpl?.showPopupSuccess()
        })

        birthdayVm!!.errorMessage.observe(this, androidx.lifecycle.Observer {
            UtilExtensions.myToast(this, it.message)
        })

        // Disables the like button while a like request runs, so a second tap cannot start another
        // request.
        birthdayVm!!.isLoadingLike.observe(this, androidx.lifecycle.Observer {
            findViewById<LinearLayout>(R.id.view_like).isEnabled = !it
        })

        birthdayVm!!.birthdayLikeResponse.observe(this, androidx.lifecycle.Observer {
            isFromNotif = false
            birthdayVm!!.getDataEvents(token, data?.id)
        })

        // The pull-to-refresh spinner is cleared as soon as a load starts. The shimmer shows only
        // on the first load of a notification-opened screen, because every later reload sets
        // isFromNotif to false beforehand.
        birthdayVm!!.isLoadingEvent.observe(this, androidx.lifecycle.Observer { isLoading ->
            if (isLoading) {
                swipe.isRefreshing = false
                if (birthdayId != 0 && isFromNotif) {
                    success_layout_view.visibility = GONE
                    shimmer_view_container.visibility = VISIBLE
                    shimmer_view_container.startShimmer()
                }
            } else {
                if (birthdayId != 0 && isFromNotif) {
                    success_layout_view.visibility = VISIBLE
                    shimmer_view_container.visibility = GONE
                    shimmer_view_container.stopShimmer()
                }
            }
        })

        birthdayVm!!.eventResponse.observe(this, androidx.lifecycle.Observer {
            // Every reload ends here, redrawing the whole screen, including a new comment adapter.
            setDataBirthday(it.data!!)
        })

        birthdayVm!!.errorMessageEvent.observe(this, androidx.lifecycle.Observer {
            UtilExtensions.myToast(this, it.message)
        })

        birthdayVm!!.isLoadingCommentLike.observe(this, androidx.lifecycle.Observer {

        })

        birthdayVm!!.birthdayCommentLikeResponse.observe(this, androidx.lifecycle.Observer {
            isFromNotif = false
            birthdayVm!!.getDataEvents(token, data?.id)
        })

        birthdayVm!!.errorMessageCommentLike.observe(this, androidx.lifecycle.Observer {
            UtilExtensions.myToast(this, it.message)
        })

        // Popups created after this point receive the loaded list.
        birthdayVm!!.birthdayWording.observe(this, androidx.lifecycle.Observer {
            dataWording = it.data
        })

        birthdayVm!!.errorWording.observe(this, androidx.lifecycle.Observer {
            UtilExtensions.myToast(this, it.message)
        })
    }

    /**
     * Picks one of four thumb drawables: active or inactive, each in a dark-mode and a light-mode
     * variant.
     */
    private fun setActiveIcon(isActive: Boolean) {
        if (isActive) {
            if (Util.isDarkMode(this))
                img_like.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_thumbup_active_dark
                    )
                )
            else
                img_like.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_thumbup_active_light
                    )
                )
        } else {
            if (Util.isDarkMode(this))
                img_like.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_thumbup_not_dark
                    )
                )
            else
                img_like.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_thumbup_not_light
                    )
                )
        }
    }

    /**
     * Optimistic update shown before the like request returns, computed from the count and status
     * last loaded. Example: countBirthdayLike 5 with statusLike false shows 6 and the active icon,
     * while statusLike true shows 4 and the inactive icon. data itself is not changed here; the
     * reload after the response replaces both values.
     */
    private fun setCounterLike() {
        val countLike = data?.countBirthdayLike
        val like: Int?
        if (data?.statusLike == false) {
            like = countLike?.plus(1)
            setActiveIcon(true)
        } else {
            like = countLike?.minus(1)
            setActiveIcon(false)
        }

        text_like_count.text = like.toString()
    }

    @SuppressLint("SetTextI18n")
    private fun setDataBirthday(data: Event) {
        this.data = data

        text_name.text = data.name.toString()
        // The listener captures this event's id and is set again on every redraw.
        swipe.setOnRefreshListener {
            isFromNotif = false
            birthdayVm!!.getDataEvents(token, data.id)
        }

        // For example, nik "123" with a position gives "123 - position"; without a position only
        // the nik shows.
        text_wish.text = if (data.position_full != null) {
            data.nik + " - " + data.position_full
        } else {
            data.nik
        }

        text_branch.text = data.brach

        // Uses the server photo when one exists. Otherwise the default depends on jenis_kelamin:
        // only an exact, case-sensitive "Male" gets the male icon, and null or any other value
        // gets the female icon.
        if (data.photo != null) Picasso.get()
            .load(Config.getBaseUrl() + "/storage/foto/" + data.photo)
            .transform(CircleTransform()).fit()
            .placeholder(R.drawable.ic_error_image).error(R.drawable.ic_error_image).into(img_profile)
        else {
            if (data.jenis_kelamin != null && data.jenis_kelamin.equals("Male", false))
                Picasso.get().load(R.drawable.ic_male).transform(CircleTransform()).fit()
                    .placeholder(R.drawable.ic_error_image).error(R.drawable.ic_error_image)
                    .into(img_profile)
            else Picasso.get().load(R.drawable.ic_female).transform(CircleTransform()).fit()
                .placeholder(R.drawable.ic_error_image).error(R.drawable.ic_error_image)
                .into(img_profile)
        }

        // On the user's own birthday, the own-birthday text is shown and canComment is forced
        // false, which hides the greeting link below.
        if (data.nik == Hawk.get<String>("employee_id")) {
            text_birthday.visibility = VISIBLE
            text_birthday_other.visibility = GONE

            data.canComment = false
        } else {
            text_birthday.visibility = GONE
            text_birthday_other.visibility = VISIBLE
        }

        // Exactly one of the two comment-count texts ends up hidden. With commenting off, the
        // compact count next to img_comment shows; otherwise the detail count beside the greeting
        // link stays.
        val hiddenReactionView: TextView
        if (data.canComment == false) {
            tvViewSomething.visibility = GONE
            img_comment.visibility = VISIBLE
            text_reaction.visibility = VISIBLE
            img_comment_detail.visibility = GONE

            hiddenReactionView = text_reaction_detail
        } else {
            tvViewSomething.visibility = VISIBLE
            img_comment.visibility = GONE
            hiddenReactionView = text_reaction
        }
        hiddenReactionView.visibility = GONE

        text_like_count.text = data.countBirthdayLike.toString()
        text_reaction_detail.text = data.countBirthdayComment.toString()
        text_reaction.text = data.countBirthdayComment.toString()

        setDataComment(data)

        // status is set opposite to statusLike ("0" when already liked, "1" when not) before
        // onClick passes this event to birthdayLike.
        if (data.statusLike == true) {
            setActiveIcon(true)
            data.status = "0"
        } else {
            setActiveIcon(false)
            data.status = "1"
        }
    }

    /**
     * A new adapter is built on every redraw, so its callbacks always see the current view model
     * and reply body.
     */
    private fun setDataComment(event: Event?) {
        birthdayCommentAdapter =
            BirthdayCommentAdapter(
                this,
                object : BirthdayCommentAdapter.OnItemClickListener {
                    @SuppressLint("SetTextI18n")
                    override fun onEmpty() {
                        view_empty_data.visibility = VISIBLE
                        txt_error_2.text = "Comment is empty"
                        txt_error_3.text = "There is no comment birthday for you yet"
                    }

                    override fun onClickLike(item: BirthdayComment) {
                        // Same convention as the event: "0" for an already-liked comment, "1"
                        // otherwise.
                        item.status = if (item.statusLike == true) "0" else "1"
                        birthdayVm?.birthdayCommentLike(token, item)
                    }

                    override fun onClickComment(item: BirthdayComment) {
                        // A reply points at the comment through parentId and at the commenter
                        // through id.
                        birthdayCommentReply?.parentId = item.id?.toString()
                        birthdayCommentReply?.id = item.userId?.toInt()

                        popupGreetingImpl =
                            PopupGreetingImpl(
                                this@ReactionDetailActivity,
                                dataWording,
                                object : PopupGreetingImpl.PopupListener {
                                    override fun onSubmit(message: String) {
                                        birthdayCommentReply?.comment = message
                                        birthdayVm?.birthdayCommentReply(
                                            token,
                                            birthdayCommentReply!!
                                        )
                                    }

                                    override fun onClose() {
                                    }

                                    override fun onFailure() {
                                    }
                                }
                            )
                        popupGreetingImpl?.showPopup()
                    }
                }
            )

        val view = mutableListOf<BirthdayWording>()
        birthdayCommentAdapter!!.setData(
            event?.birthdayComment!!,
            view
        )
        recycler_view.adapter = birthdayCommentAdapter
        // Lets the surrounding layout handle scrolling instead of the list.
        recycler_view.isNestedScrollingEnabled = false
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvViewSomething -> {
                popupGreetingImpl = PopupGreetingImpl(
                    this,
                    dataWording,
                    object : PopupGreetingImpl.PopupListener {
                        override fun onSubmit(message: String) {
                            // The event id is read at submit time, so a refresh made while the
                            // popup is open is taken into account.
                            birthdayComment?.id = data?.id
                            birthdayComment?.comment = message
                            birthdayVm?.birthdayComment(
                                token,
                                birthdayComment!!
                            )
                        }

                        override fun onClose() {
                        }

                        override fun onFailure() {
                        }
                    }
                )
                popupGreetingImpl!!.showPopup()
            }
            R.id.view_like -> {
                // Read before the tag flips below.
                val isLike = img_like.tag == 1

                setCounterLike()

                img_like.tag = if (isLike) 0 else 1

                // Sends the event whose status setDataBirthday prepared; the response triggers a
                // reload that resets the count and icon from the server.
                birthdayVm?.birthdayLike(token, data!!)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before init touches the synthetic view references.
        setContentView(R.layout.activity_reaction_detail)

        init()
    }
}
