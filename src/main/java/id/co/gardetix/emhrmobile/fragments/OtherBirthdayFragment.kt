/*
 * Lists other people's birthday events and lets the user open an event's reaction details or send
 * a greeting. onViewCreated binds the view, builds Hawk, injects service, restores dataWording and
 * calls init. init creates the BirthdayViewModel, wires refresh and reload, and registers
 * observers. onResume then calls getData, and the LiveData observers switch between shimmer, list,
 * empty and error layouts. A submitted greeting goes through the shared birthdayComment object,
 * and its success closes the popup, shows a success popup and reloads. dataWording must be set
 * before opening details or saving state, because both dereference it with !!.
 */
package id.co.gardetix.emhrmobile.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.ButterKnife

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import com.orhanobut.hawk.Hawk

import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.activities.birthday.ReactionDetailActivity
import id.co.gardetix.emhrmobile.adapters.EventAdapter
import id.co.gardetix.emhrmobile.models.BirthdayComment
import id.co.gardetix.emhrmobile.models.BirthdayWording
import id.co.gardetix.emhrmobile.models.Event
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.PopupGreetingImpl
import id.co.gardetix.emhrmobile.utils.UtilExtensions
import id.co.gardetix.emhrmobile.view_model.BirthdayViewModel
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory

import javax.inject.Inject

class OtherBirthdayFragment : BaseFragment(), View.OnClickListener {
    @Inject
    lateinit var service: Service
    var popupGreetingImpl: PopupGreetingImpl? = null
    var birthdayComment: BirthdayComment? = null
    private var birthdayVm: BirthdayViewModel? = null
    private var eventAdapter: EventAdapter? = null
    var dataWording: MutableList<BirthdayWording>? = null
    var userId: Int? = null
    var nik: String? = null

    /**
     * Returns this so the call can be chained when the fragment is created.
     */
    fun setDataWording(data: MutableList<BirthdayWording>): OtherBirthdayFragment {
        dataWording = data
        return this
    }

    /**
     * Passes the token from the base class. The results arrive through the observers registered in
     * observableChanges, not as a return value.
     */
    private fun getData() {
        birthdayVm?.getDataEvents(token, null)
    }

    private fun init() {
        // Requires service to be injected already, which is why onViewCreated calls deps.inject
        // before init.
        val modelFactory = ViewModelFactory(requireActivity().application, service)
        birthdayVm = ViewModelProvider(this, modelFactory)[BirthdayViewModel::class.java]
        view?.findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager =
            LinearLayoutManager(context)
        birthdayComment = BirthdayComment()

        val swipe: SwipeRefreshLayout = view?.findViewById(R.id.swipe)!!
        swipe.setOnRefreshListener {
            getData()
        }
        view?.findViewById<MaterialButton>(R.id.btn_reload)?.setOnClickListener(this)

        observableChanges()
        // The id stored under "employee_id", later compared with the first event's nik to drop the
        // user's own birthday.
        nik = Hawk.get("employee_id")
    }

    private fun observableChanges() {
        // While loading, the swipe spinner is cleared and both result layouts are hidden behind
        // the shimmer. When loading ends only the shimmer is hidden; the response or error
        // observer then picks which layout to show.
        birthdayVm!!
            .isLoadingEvent.observe(viewLifecycleOwner, { loading ->
                if (loading) {
                    view?.findViewById<SwipeRefreshLayout>(R.id.swipe)!!.isRefreshing = false
                    view?.findViewById<LinearLayout>(R.id.success_layout)!!.visibility =
                        View.GONE
                    view?.findViewById<RelativeLayout>(R.id.error_layout)!!.visibility =
                        View.GONE
                    view?.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)?.visibility =
                        View.VISIBLE
                    view?.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
                        ?.startShimmer()
                } else {
                    view?.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)?.visibility =
                        View.GONE
                    view?.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
                        ?.stopShimmer()
                }
            })

        birthdayVm!!
            .eventResponse.observe(viewLifecycleOwner, { response ->
                val data = response.datas!!
                if (data.isEmpty()) {
                    // Resolves to the fragment's own onEmpty ("No news yet!"), not the adapter
                    // listener's version.
                    onEmpty()
                    return@observe
                }

                // A new adapter is built for each response, and the listener below captures that
                // response's context.
                eventAdapter = EventAdapter(object : EventAdapter.OnItemClickListner {
                    override fun onClick(item: Event) {
                        val intent = Intent(
                            activity,
                            ReactionDetailActivity::class.java
                        )
                        intent.putExtra("data", item)
                        // The wording list is copied into an ArrayList so it can go in as a
                        // Parcelable list extra.
                        intent.putParcelableArrayListExtra(
                            "dataWording",
                            ArrayList(dataWording!!)
                        )
                        startActivity(intent)
                    }

                    override fun onClickGreeting(item: Event) {
                        // Stored so other code can tell which event the greeting is for.
                        userId = item.id
                        popupGreetingImpl = PopupGreetingImpl(
                            requireActivity(),
                            dataWording,
                            object : PopupGreetingImpl.PopupListener {
                                override fun onFailure() {}

                                override fun onClose() {}
                                override fun onSubmit(message: String) {
                                    // Reuses the single birthdayComment created in init,
                                    // overwriting its id and comment on each submit.
                                    birthdayComment?.id = item.id
                                    birthdayComment?.comment = message
                                    birthdayVm?.birthdayComment(
                                        token,
                                        birthdayComment!!
                                    )
                                }
                            })

                        popupGreetingImpl!!.showPopup()
                    }

                    @SuppressLint("SetTextI18n")
                    override fun onEmpty() {
                        view?.findViewById<LinearLayout>(R.id.success_layout)!!.visibility =
                            View.GONE
                        view?.findViewById<RelativeLayout>(R.id.error_layout)!!.visibility =
                            View.VISIBLE
                        view?.findViewById<ImageView>(R.id.img_empty)!!.visibility = View.VISIBLE
                        view?.findViewById<MaterialButton>(R.id.btn_reload)!!.visibility =
                            View.GONE
                        view?.findViewById<TextView>(R.id.txt_error)!!.text =
                            "No other birthday yet!"
                    }
                })

                // Only index 0 is checked. [own, A] becomes [A], but [A, own] stays unchanged.
                if (data[0].nik == nik) {
                    // The removal happens after the empty check, so a list holding only the user's
                    // own event is checked again here and shows the empty state.
                    data.removeAt(0)
                    if (data.isEmpty()) {
                        onEmpty()
                        return@observe
                    }
                }
                eventAdapter!!.setData(data)
                view?.findViewById<RecyclerView>(R.id.recycler_view)!!.adapter = eventAdapter
                view?.findViewById<RecyclerView>(R.id.recycler_view)!!.isNestedScrollingEnabled =
                    false
                // Scrolls to the "position" extra from the hosting activity's intent, defaulting
                // to 0.
                val position = requireActivity().intent.getIntExtra("position", 0)
                view?.findViewById<RecyclerView>(R.id.recycler_view)!!
                    .scrollToPosition(position)

                view?.findViewById<LinearLayout>(R.id.success_layout)!!.visibility = View.VISIBLE
                view?.findViewById<RelativeLayout>(R.id.error_layout)!!.visibility = View.GONE
            })

        // Shows the error layout with the reload button and the server message, and hides the
        // empty image that onEmpty shows.
        birthdayVm!!
            .errorMessageEvent.observe(viewLifecycleOwner, { response ->
                view?.findViewById<LinearLayout>(R.id.success_layout)!!.visibility = View.GONE
                view?.findViewById<RelativeLayout>(R.id.error_layout)!!.visibility =
                    View.VISIBLE
                view?.findViewById<ImageView>(R.id.img_empty)!!.visibility = View.GONE
                view?.findViewById<MaterialButton>(R.id.btn_reload)!!.visibility =
                    View.VISIBLE
                view?.findViewById<TextView>(R.id.txt_error)!!.text = response.message
            })

        // This is the greeting request's loading flag, separate from isLoadingEvent, so only the
        // popup shows progress.
        birthdayVm?.isLoading?.observe(viewLifecycleOwner, { loading ->
            popupGreetingImpl?.setViewLoading(loading)
        })

        // After a greeting succeeds, the list is fetched again so the new state appears.
        birthdayVm?.birthdayResponse?.observe(viewLifecycleOwner, { response ->
            UtilExtensions.myToast(requireActivity(), response.message)
            popupGreetingImpl?.dismissPopup()
            popupGreetingImpl?.showPopupSuccess()
            getData()
        })


        // Greeting errors only raise a toast. The popup stays open.
        birthdayVm?.errorMessage?.observe(viewLifecycleOwner, { response ->
            UtilExtensions.myToast(requireActivity(), response.message)
        })
    }

    @SuppressLint("SetTextI18n")
    private fun onEmpty() {
        view?.findViewById<LinearLayout>(R.id.success_layout)!!.visibility = View.GONE
        view?.findViewById<RelativeLayout>(R.id.error_layout)!!.visibility = View.VISIBLE
        view?.findViewById<ImageView>(R.id.img_empty)!!.visibility = View.VISIBLE
        view?.findViewById<MaterialButton>(R.id.btn_reload)!!.visibility = View.GONE
        view?.findViewById<TextView>(R.id.txt_error)!!.text = "No news yet!"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.fragment_other_birthday, container, false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Copies dataWording into the bundle, and onViewCreated restores it from there.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList(
            "dataWording",
            ArrayList(dataWording!!)
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first display, so the list is reloaded whenever the
        // fragment comes back.
        getData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        if (activity != null) {
            // Hawk has to be built before init reads "employee_id".
            Hawk.init(activity).build()
        }
        deps.inject(this)
        if (savedInstanceState != null) {
            // Replaces any value from setDataWording with the saved list after recreation.
            dataWording = savedInstanceState.getParcelableArrayList("dataWording")
        }
        init()
    }

    override fun onClick(v: View?) {
        // Only btn_reload is handled. It repeats the same fetch as a swipe refresh.
        when (v?.id) {
            R.id.btn_reload -> {
                getData()
            }
        }
    }
}
