/*
 * Shows a birthday event's greeting screen with a banner, profile picture, name, branch, like and
 * comment counts, and a list of comments that can be liked or replied to. The host passes in the
 * Event and the wording list through setData and setDataWording before the view exists.
 * onViewCreated restores both from a saved bundle when there is one, injects the Service, then
 * calls init, which builds the BirthdayViewModel, registers observers and renders. User actions
 * call the view model; the birthdayResponse, like and comment-like success observers each refetch
 * the event with getDataEvents, and its response goes back into setDataBirthday, which redraws the
 * screen and replaces the data field.
 */
package id.co.gardetix.emhrmobile.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.ButterKnife
import com.orhanobut.hawk.Hawk
import com.squareup.picasso.Picasso
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.adapters.BirthdayCommentAdapter
import id.co.gardetix.emhrmobile.models.BirthdayComment
import id.co.gardetix.emhrmobile.models.BirthdayCommentReply
import id.co.gardetix.emhrmobile.models.BirthdayWording
import id.co.gardetix.emhrmobile.models.Event
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.CircleTransform
import id.co.gardetix.emhrmobile.utils.Config
import id.co.gardetix.emhrmobile.utils.PopupGreetingImpl
import id.co.gardetix.emhrmobile.utils.RoundedImageView
import id.co.gardetix.emhrmobile.utils.TextViewBold
import id.co.gardetix.emhrmobile.utils.Util
import id.co.gardetix.emhrmobile.utils.UtilExtensions.myToast
import id.co.gardetix.emhrmobile.view_model.BirthdayViewModel
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory
import java.util.ArrayList
import javax.inject.Inject

/**
 * Implements View.OnClickListener so init can register the fragment itself as the like row's
 * listener.
 */
class MyBirthdayFragment : BaseFragment, View.OnClickListener {

    /**
     * Current event; null until setData, updateData or a restore supplies it, and replaced by
     * every refetch through setDataBirthday. Its id drives every getDataEvents call.
     */
    private var data: Event? = null
    /**
     * Wording list handed to the comment adapter and to each reply popup, and written to the
     * saved-state bundle.
     */
    private var dataWording: List<BirthdayWording>? = null
    private var birthdayCommentAdapter: BirthdayCommentAdapter? = null
    /**
     * Created once per init and reused for every reply; parentId and id are overwritten on each
     * comment tap and comment on each submit.
     */
    var birthdayCommentReply: BirthdayCommentReply? = null
    /**
     * Replaced by a new popup on each comment tap. The loading and reply observers act on
     * whichever popup is current, and do nothing while it is still null.
     */
    var popupGreetingImpl: PopupGreetingImpl? = null

    @Inject
    lateinit var service: Service
    /**
     * Assigned only in init, so the observers and handlers that use !! assume init has already
     * run.
     */
    var birthdayViewModel: BirthdayViewModel? = null

    constructor() : super(){}

    /**
     * Returns this so the calls can be chained when the fragment is built. Only the field changes;
     * nothing is redrawn.
     */
    fun setData(data: Event): MyBirthdayFragment {
        this.data = data
        return this
    }

    fun setDataWording(data: List<BirthdayWording>): MyBirthdayFragment {
        this.dataWording = data
        return this
    }

    /**
     * Same as setData but not chainable. The view shows the new value only when setDataBirthday
     * runs again.
     */
    fun updateData(data: Event?) {
        this.data = data
    }

    fun updateDataWording(dataWording: List<BirthdayWording>?) {
        this.dataWording = dataWording
    }

    fun getData(): Event? {
        return data
    }

    fun getDataWording(): List<BirthdayWording>? {
        return dataWording
    }

    @SuppressLint("SetTextI18n")
    private fun init(){
        requireView().findViewById<ImageView>(R.id.img_comment_detail).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.text_reaction_detail).visibility = View.GONE

        requireView().findViewById<LinearLayout>(R.id.view_like).setOnClickListener(this)
        // Init sets the tag to 1 each time it runs, which is the state onClick expects before the
        // first tap.
        requireView().findViewById<ImageView>(R.id.img_like).tag = 1

        if(!Util.isDarkMode(requireActivity())){
            requireView().findViewById<ImageView>(R.id.img_comment).setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.icon_comment_active_light))
        }else{
            requireView().findViewById<ImageView>(R.id.img_comment).setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.icon_chat_active_dark))
        }

        // The factory receives the injected service, so deps.inject must run before init, as
        // onViewCreated does. Observers use viewLifecycleOwner, so they exist only once the view
        // does.
        birthdayViewModel = ViewModelProvider(this, ViewModelFactory(requireActivity().application, this.service))
            .get(BirthdayViewModel::class.java)
        observableChanges()

        birthdayCommentReply = BirthdayCommentReply()

        loadImagePicasso(
            R.drawable.background_birthday,
            requireView().findViewById(R.id.img_banner)
        )

        // A stored photo is loaded from the base URL plus "/storage/foto/". Otherwise
        // jenis_kelamin equal to "Male" in any case picks ic_male, and any other value, including
        // null, picks ic_female.
        if(data?.photo != null){
            Picasso.get()
                .load(Config.getBaseUrl() + "/storage/foto/" +data?.photo)
                .transform(CircleTransform())
                .fit()
                .placeholder(R.drawable.ic_error_image)
                .error(R.drawable.ic_error_image)
                .into(requireView().findViewById<RoundedImageView>(R.id.img_profile))
        }else{
            if(data?.jenis_kelamin.equals("Male", false)){
                Picasso.get()
                    .load(R.drawable.ic_male)
                    .transform(CircleTransform())
                    .fit()
                    .placeholder(R.drawable.ic_error_image)
                    .error(R.drawable.ic_error_image)
                    .into(requireView().findViewById<RoundedImageView>(R.id.img_profile))
            }else{
                Picasso.get()
                    .load(R.drawable.ic_female)
                    .transform(CircleTransform())
                    .fit()
                    .placeholder(R.drawable.ic_error_image)
                    .error(R.drawable.ic_error_image)
                    .into(requireView().findViewById<RoundedImageView>(R.id.img_profile))
            }
        }

        // When data is null the screen keeps only the banner and default avatar; it gets no
        // refresh listener and no comment list.
        data?.let { setDataBirthday(it) }
    }

    private fun observableChanges(){
        birthdayViewModel!!.isLoading.observe(viewLifecycleOwner) {
            popupGreetingImpl?.setViewLoading(it)
        }

        // A reply success refetches the event, closes the input popup, then shows the success
        // popup.
        birthdayViewModel!!.birthdayResponse.observe(viewLifecycleOwner) {
            birthdayViewModel!!.getDataEvents(this.token, data?.id)
            popupGreetingImpl?.dismissPopup()
            popupGreetingImpl?.showPopupSuccess()
        }

        birthdayViewModel!!.errorMessage.observe(viewLifecycleOwner) { error ->
            requireActivity().myToast(error.message)
        }

        // The like icon and row are disabled while a like request is pending, so a second tap
        // cannot fire another request.
        birthdayViewModel!!.isLoadingLike.observe(viewLifecycleOwner) { like ->
            requireView().findViewById<ImageView>(R.id.img_like).isEnabled = !like
            requireView().findViewById<LinearLayout>(R.id.view_like).isEnabled = !like
        }

        birthdayViewModel!!.birthdayLikeResponse.observe(viewLifecycleOwner) {
            birthdayViewModel!!.getDataEvents(this.token, data?.id)
        }

        // Only a true value clears the refresh spinner; a false value leaves it unchanged.
        birthdayViewModel!!.isLoadingEvent.observe(viewLifecycleOwner) { event ->
            if(event){
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = false
            }
        }

        // Assumes the response carries data; the whole screen is redrawn from it.
        birthdayViewModel!!.eventResponse.observe(viewLifecycleOwner) {
            this.setDataBirthday(it.data!!)
        }

        birthdayViewModel!!.errorMessageEvent.observe(viewLifecycleOwner) { error ->
            requireActivity().myToast(error.message)
        }

        birthdayViewModel!!.isLoadingCommentLike.observe(viewLifecycleOwner) {
        }

        birthdayViewModel!!.birthdayCommentLikeResponse.observe(viewLifecycleOwner) {
            birthdayViewModel!!.getDataEvents(this.token, data?.id)
        }

        birthdayViewModel!!.errorMessageCommentLike.observe(viewLifecycleOwner) { error ->
            requireActivity().myToast(error.message)
        }
    }

    /**
     * Updates the screen before the server answers. If statusLike is false, the count shows
     * countBirthdayLike + 1 with the active icon; otherwise it shows the count - 1 with the
     * inactive icon. For example, a count of 4 that is not yet liked shows 5. The base is always
     * the last fetched event, because data changes only on a refetch.
     */
    private fun setCounterLike(){
        var counterLike = data?.countBirthdayLike
        if(data?.statusLike == false){
            counterLike = counterLike?.plus(1)
            if(Util.isDarkMode(requireActivity())) {
                requireView().findViewById<ImageView>(R.id.img_like).setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.ic_thumbup_active_dark)
                )
            }else{
                requireView().findViewById<ImageView>(R.id.img_like).setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.ic_thumbup_active_light)
                )
            }
        }else{
            counterLike = counterLike?.minus(1)
            if(Util.isDarkMode(requireActivity())) {
                requireView().findViewById<ImageView>(R.id.img_like).setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.ic_thumbup_not_dark)
                )
            }else{
                requireView().findViewById<ImageView>(R.id.img_like).setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.ic_thumbup_not_light)
                )
            }
        }
        requireView().findViewById<TextView>(R.id.text_like_count).text = counterLike.toString()
    }

    @SuppressLint("SetTextI18n")
    private fun setDataBirthday(data: Event){
        // Stores the event so later like clicks and refreshes use its id and flags.
        this.data = data
        // Set again on every redraw, so the listener refetches with the id of the latest event.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener {
            birthdayViewModel!!.getDataEvents(this.token, data.id)
        }
        requireView().findViewById<TextViewBold>(R.id.text_name).text = "Hi..." + data.name
        requireView().findViewById<TextView>(R.id.text_like_count).text = data.countBirthdayLike.toString()
        requireView().findViewById<TextView>(R.id.text_reaction).text = data.countBirthdayComment.toString()
        requireView().findViewById<TextView>(R.id.text_branch).text = data.brach

        // Builds a new adapter from this event's comments on every redraw.
        setDataComment(data)

        // status is set to the reverse of statusLike: "0" when already liked, "1" when not. This
        // same object is passed to birthdayLike in onClick, and onClickLike uses the same mapping
        // for comments.
        if(data.statusLike == true){
            if(Util.isDarkMode(requireActivity())) {
                requireView().findViewById<ImageView>(R.id.img_like)
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.ic_thumbup_active_dark
                        )
                    )
            }else{
                requireView().findViewById<ImageView>(R.id.img_like)
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.ic_thumbup_active_light
                        )
                    )
            }
            data.status = "0"
        }else{
            if(Util.isDarkMode(requireActivity())) {
                requireView().findViewById<ImageView>(R.id.img_like)
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.ic_thumbup_not_dark
                        )
                    )
            }else{
                requireView().findViewById<ImageView>(R.id.img_like)
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.ic_thumbup_not_light
                        )
                    )
            }
            data.status = "1"
        }
    }

    private fun setDataComment(event: Event){
        // The listener closes over the fragment, so taps on comments reach the view model and the
        // popup fields.
        birthdayCommentAdapter = BirthdayCommentAdapter(requireActivity(), object : BirthdayCommentAdapter.OnItemClickListener{
            override fun onClickComment(items: BirthdayComment) {
                // The reply targets the tapped comment: parentId is its id as a string, and id is
                // its userId converted to Int.
                birthdayCommentReply?.parentId = items.id?.toString()
                birthdayCommentReply?.id = items.userId?.toInt()

                popupGreetingImpl = PopupGreetingImpl(requireActivity(), dataWording, object : PopupGreetingImpl.PopupListener {
                    override fun onSubmit(message: String) {
                        birthdayCommentReply?.comment = message
                        // Assumes a token is present and that init has created
                        // birthdayCommentReply.
                        birthdayViewModel?.birthdayCommentReply(token!!, birthdayCommentReply!!)
                    }

                    override fun onFailure() {

                    }

                    override fun onClose() {

                    }
                })

                popupGreetingImpl?.showPopup()
            }

            override fun onClickLike(items: BirthdayComment) {
                // Sets the flag with the same mapping as setDataBirthday. The comment's display
                // changes only after the comment-like success observer triggers a refetch.
                items.status = if(items.statusLike == true){
                    "0"
                }else{
                    "1"
                }

                birthdayViewModel?.birthdayCommentLike(token!!, items)
            }

            @SuppressLint("SetTextI18n")
            override fun onEmpty() {
                // The empty view is shown here; setDataComment hides it again before each load.
                requireView().findViewById<View>(R.id.view_empty_data).visibility = View.VISIBLE
                requireView().findViewById<TextViewBold>(R.id.txt_error_2).text = "Comment is empty"
                requireView().findViewById<TextView>(R.id.txt_error_3).text = "There is no comment birthday for you yet"
            }

        })

        requireView().findViewById<View>(R.id.view_empty_data).visibility = View.GONE
        birthdayCommentAdapter?.setData(event.birthdayComment, dataWording)
        // The layout manager and adapter are replaced on each redraw. With nested scrolling off,
        // the list scrolls together with its surrounding container.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = birthdayCommentAdapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view).isNestedScrollingEnabled = false
    }

    override fun onClick(view: View?) {
        // The like row is the only view that registers this listener.
        when(view?.id){
            R.id.view_like->{
                // tag 1 means the like state has not been toggled yet
                val tag = requireView().findViewById<ImageView>(R.id.img_like).tag == 1
                // The count and icon change before the request is sent. The tag then flips between
                // 1 and 0 on each tap.
                setCounterLike()
                requireView().findViewById<ImageView>(R.id.img_like).tag = if(tag){ 0 } else { 1 }
                // Requires an event; the status sent was set by the last setDataBirthday.
                birthdayViewModel?.birthdayLike(token!!, data!!)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_my_birthday, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // putParcelableArrayList needs an ArrayList, so the wording list is copied into one; the
        // Event is stored as Serializable.
        outState.putSerializable("data", data)
        outState.putParcelableArrayList("dataWording", ArrayList(dataWording!!))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: views are bound and Hawk is initialised, then dependencies are injected,
        // and only then does init use service.
        ButterKnife.bind(this, view)
        activity?.let { Hawk.init(it).build() }
        deps.inject(this)

        // These locals shadow the fields and are used only to read back the bundle.
        var data: Event? = null
        var dataWording: List<BirthdayWording>? = null

        if(savedInstanceState != null){
            // The bundle holds no "data" entry when data was null at save time, so data stays
            // null and init handles it.
            data = savedInstanceState.getSerializable("data") as Event?
            dataWording = savedInstanceState.getParcelableArrayList("dataWording")

            // Restored values overwrite whatever setData supplied. Without saved state, the fields
            // keep the values given before the view was created.
            this.data = data
            this.dataWording = dataWording
        }

        init()
    }

}
