/*
 * Shows one tab of facility approval requests, filtered by a status string, as a paged list loaded
 * through FacilityViewModel. onViewCreated injects the service and then calls init, which builds
 * the view model, attaches observers and scroll and refresh listeners, and loads page 1. The
 * fields currentPage, totalPage, isReload and isWaiting are shared between the request path and
 * the LiveData observers, and they decide whether a load replaces the list or appends to it.
 * Tapping an item opens ApprovalFacilityActivity for a result, and that result reloads the list
 * from page 1.
 */
package id.co.gardetix.emhrmobile.fragments.approval

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.ButterKnife
import com.orhanobut.hawk.Hawk
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.activities.facility_management.ApprovalFacilityActivity
import id.co.gardetix.emhrmobile.adapters.FacilityApprovalAdapter
import id.co.gardetix.emhrmobile.fragments.BaseFragment
import id.co.gardetix.emhrmobile.interfaces.WaitingApprovalChangeListener
import id.co.gardetix.emhrmobile.models.Asset
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.MenuConfig
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration
import id.co.gardetix.emhrmobile.utils.Util
import id.co.gardetix.emhrmobile.view_model.FacilityViewModel
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory
import kotlinx.android.synthetic.main.fragment_approval_facility.*
import javax.inject.Inject

class ApprovalFacilityFragment() : BaseFragment(),
    FacilityApprovalAdapter.OnItemClickListener {
    // The status lives in the arguments, as the system restores the fragment through the
    // no-argument constructor and gives it back only its arguments.
    constructor(status: String) : this() {
        arguments = Bundle().apply { putString("status", status) }
    }

    /**
     * requireArguments throws if the fragment has no arguments, and the !! throws if no status was
     * stored, so a fragment made only through the no-argument constructor fails here.
     */
    private val status: String get() = requireArguments().getString("status")!!

    /**
     * Request code for ApprovalFacilityActivity, checked again in onActivityResult.
     */
    private val LAUNCH_APPROVAL_FACILITY: Int = 88

    private var facilityApprovalAdapter: FacilityApprovalAdapter? = null
    private var facilityViewModel: FacilityViewModel? = null

    private var listener: WaitingApprovalChangeListener? = null
    /**
     * Passed back unchanged to the listener so it can tell which tab the count belongs to.
     */
    private var tabPos: Int = 0

    /**
     * Both pages start at 1, so totalPage > currentPage is false and scrolling cannot request more
     * pages before the first response arrives.
     */
    private var currentPage: Int = 1
    private var totalPage: Int = 1
    private var isReload: Boolean = false
    /**
     * True while a request is in flight, so repeated scroll events at the bottom do not start
     * duplicate next-page requests.
     */
    private var isWaiting: Boolean = false

    private fun init() {
        token = Hawk.get("token")

        // Returns before touching any views or the view model when the fragment is detached.
        if (activity == null) {
            return
        }

        recycler_view.layoutManager = LinearLayoutManager(context)
        recycler_view.addItemDecoration(SpaceItemDecoration(16, 0))

        val viewModelFactory = ViewModelFactory(requireActivity().application, service)

        facilityViewModel =
            ViewModelProvider(this, viewModelFactory).get(FacilityViewModel::class.java)

        // The observers dereference facilityViewModel with !!, so this call must come after the
        // view model is created.
        observableChanges()

        facilityApprovalAdapter = FacilityApprovalAdapter(status, this)

        // Load the next page once the scroll view reaches its bottom
        nested_scroll_view.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            val view: NestedScrollView? = nested_scroll_view

            if (view != null) {
                // Distance from the visible bottom to the end of the content, e.g. last child
                // bottom 2000, height 800 and scrollY 1200 give 0, meaning fully scrolled.
                val diff = view.getChildAt(view.childCount - 1).bottom -
                        (view.height + view.scrollY);

                // Only an exact 0 counts, e.g. currentPage 2 and totalPage 3 fetch page 3, while
                // page 3 of 3 fetches nothing.
                if (diff == 0 && totalPage > currentPage) {
                    if (!isWaiting) {
                        getData(false)
                    }
                }
            }
        })

        swipe.setOnRefreshListener {
            getData(true)
        }

        getData(true)
    }

    private fun getData(state: Boolean) {
        // Stored before the request because the observers read it later to choose shimmer versus
        // bottom spinner and full error screen versus snackbar.
        isReload = state
        // A reload always asks for page 1, and paging asks for the page after the last one
        // received.
        val page = if (state) 1 else currentPage + 1
        facilityViewModel!!.getAssetsApproval(this.token, page, status)
    }

    /**
     * Set by getDeps().inject in onViewCreated, which runs before init reads it for
     * ViewModelFactory.
     */
    @Inject
    lateinit var service: Service

    private fun observableChanges() {
        with(facilityViewModel!!) {
            // When loading starts, a reload shows the shimmer in place of the list, while paging
            // shows the bottom spinner and scrolls down after 100 ms so the spinner is in view.
            // When loading ends, both indicators are cleared and the list is shown again.
            isLoading.observe(viewLifecycleOwner) {
                if (it) {
                    error_layout.visibility = View.GONE
                    success_layout.visibility = View.VISIBLE
                    isWaiting = true
                    swipe.isRefreshing = false

                    if (isReload) {
                        recycler_view.visibility = View.GONE
                        shimmer_view_container.visibility = View.VISIBLE
                        shimmer_view_container.startShimmer()
                    } else {
                        progress_circular.visibility = View.VISIBLE
                        nested_scroll_view?.postDelayed({
                            nested_scroll_view?.fullScroll(View.FOCUS_DOWN)
                        }, 100)
                    }
                } else {
                    isWaiting = false

                    recycler_view.visibility = View.VISIBLE
                    progress_circular.visibility = View.GONE
                    shimmer_view_container.visibility = View.GONE
                    shimmer_view_container.stopShimmer()
                }
            }

            assetResponse.observe(viewLifecycleOwner, Observer {
                success_layout.visibility = View.VISIBLE
                error_layout.visibility = View.GONE

                // Page numbers come from the response, so the next scroll-triggered request
                // continues from what the server returned.
                currentPage = it.data!!.currentPage.toInt()
                totalPage = it.data!!.totalPage.toInt()
                val list = it.data!!.assets

                // Whether the response is page 1 tells the adapter whether to replace the list or
                // append the new page to it.
                facilityApprovalAdapter!!.setData(list!!, currentPage == 1)
                recycler_view.adapter = facilityApprovalAdapter

                // Reports the server's totalData for this tab on every response, only if
                // setListener was called first.
                if (listener != null) {
                    listener!!.onWaitingApprovalChanged(
                        MenuConfig.MENU_FACILITY_MANAGEMENT,
                        tabPos,
                        it.data!!.totalData.toInt()
                    )
                }
            })

            errorMessage.observe(viewLifecycleOwner, Observer {
                // A failed reload replaces the content with the error screen and a reload button.
                // A failed next page keeps the list and shows only a snackbar.
                if (isReload || activity == null) {
                    success_layout.visibility = View.GONE
                    error_layout.visibility = View.VISIBLE
                    img_empty.visibility = View.GONE
                    btn_reload.visibility = View.VISIBLE
                    txt_error.text = it.message
                } else {
                    Util.showSnackbar(activity as AppCompatActivity, it.message)
                }
            })
        }

        // Retry restarts from page 1, so the observers treat it as a full reload.
        btn_reload.setOnClickListener {
            getData(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_approval_facility, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hawk is initialised before injection and init, because init reads the token from Hawk.
        ButterKnife.bind(this, view)

        if (activity != null) {
            Hawk.init(activity).build()
        }

        getDeps().inject(this)

        init()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with no data intent does nothing, and any other result with data reloads the
        // list from page 1.
        if (requestCode == LAUNCH_APPROVAL_FACILITY && data != null) {
            val message = data.getStringExtra("message")
            if (message != null && activity != null) {
                Util.showSnackbar(activity as AppCompatActivity, message)
            }
            getData(true)
        }
    }

    override fun onClick(item: Asset?) {
        clickApproval(item)
    }

    override fun onClickClaim(item: Asset?) {
        clickApproval(item)
    }

    private fun clickApproval(item: Asset?) {
        val intent = Intent(activity, ApprovalFacilityActivity::class.java)
        // Statuses other than "ongoing" and "history" launch the activity without a type extra.
        if (status == "ongoing") {
            intent.putExtra("type", "approval")
        } else if (status == "history") {
            intent.putExtra("type", "history")
        }

        val bundle = Bundle()
        // The tapped Asset travels to the activity as a Serializable under "facility".
        bundle.putSerializable("facility", item)

        intent.putExtras(bundle)
        startActivityForResult(intent, LAUNCH_APPROVAL_FACILITY)
    }

    @SuppressLint("SetTextI18n")
    override fun onEmpty() {
        success_layout.visibility = View.GONE
        error_layout.visibility = View.VISIBLE
        img_empty.visibility = View.VISIBLE
        btn_reload.visibility = View.GONE
        txt_error.text = "No Approval Facility yet!"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The listener is only consulted when a response arrives, so responses received before this
     * call are not reported.
     */
    fun setListener(listener: WaitingApprovalChangeListener, tabPost: Int) {
        this.listener = listener
        tabPos = tabPost
    }

}
