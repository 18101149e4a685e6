/*
 * Shows the user's cash advances as a paged list. Page one reloads on resume, on pull-to-refresh
 * and on the reload button, and the next page is appended when the scroll view reaches its bottom.
 * Requests go through CashAdvanceViewModel, and LiveData observers registered once in init update
 * the list, the loading indicators, the error layout and the info button. The fields isReload,
 * currentPage, totalPage and isWaiting connect the request side to the observers. Screens opened
 * for a result may return a "message" extra, which is shown as a snackbar.
 */
package id.co.gardetix.emhrmobile.activities.cash_advance

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.orhanobut.hawk.Hawk
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.activities.BaseActivity
import id.co.gardetix.emhrmobile.adapters.CashAdvanceAdapter
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetPlafondPeriodFragment
import id.co.gardetix.emhrmobile.models.BaseResponse
import id.co.gardetix.emhrmobile.models.CashAdvance
import id.co.gardetix.emhrmobile.models.CashAdvanceParamsResponse
import id.co.gardetix.emhrmobile.models.CashAdvanceResponse
import id.co.gardetix.emhrmobile.models.CashAdvanceType
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.FirebaseTrackingManager
import id.co.gardetix.emhrmobile.utils.MenuConfig
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration
import id.co.gardetix.emhrmobile.utils.Util
import id.co.gardetix.emhrmobile.utils.UtilExtensions
import id.co.gardetix.emhrmobile.view_model.CashAdvanceViewModel
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory
import kotlinx.android.synthetic.main.activity_cash_advance_activitiy.*
import javax.inject.Inject

class CashAdvanceActivity : BaseActivity(), View.OnClickListener, CashAdvanceAdapter.OnItemClickListener {

    var cashAdvanceViewModel: CashAdvanceViewModel? = null
    var cashAdvanceAdapter : CashAdvanceAdapter? = null
    var token : String? = null
    /**
     * Set by getData before each request, and read by the observers to choose shimmer or bottom
     * spinner, and full error layout or snackbar.
     */
    var isReload : Boolean = false
    /**
     * currentPage and totalPage come from the last list response; the next request asks for
     * currentPage + 1, and only while totalPage > currentPage.
     */
    var currentPage : Int = 1
    var totalPage : Int = 1
    /**
     * Passed unchanged as the status filter on every list request.
     */
    var status : String = "[1,2,3]"
    /**
     * True while a request is loading, so the scroll listener does not start a second page request
     * while one is still pending.
     */
    var isWaiting : Boolean = false
    private val LAUNCH_ADD_CASH_ADVANCE = 88
    private val LAUNCH_DETAIL_CASH_ADVANDE = 89
    private val LAUNCH_CLAIM_CA = 102
    /**
     * Stays null until the params response arrives; until then the info button only shows a toast.
     */
    var cashAdvanceType : List<CashAdvanceType>? = null
    var bottomSheetPlafondPeriodFragment : BottomSheetPlafondPeriodFragment? = null

    @Inject
    lateinit var service : Service

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                // The add screen's result is handled in onActivityResult under
                // LAUNCH_ADD_CASH_ADVANCE.
                R.id.fab -> startActivityForResult(
                    Intent(
                        applicationContext,
                        AddCashAdvanceActivity::class.java
                    ), LAUNCH_ADD_CASH_ADVANCE)
                // The reload button is visible only in the error layout for a failed reload, and
                // it restarts from page 1.
                R.id.btn_reload -> getData(true)
                R.id.btn_info -> {
                    if (cashAdvanceType != null) {
                        bottomSheetPlafondPeriodFragment = BottomSheetPlafondPeriodFragment("cash_advance",null,cashAdvanceType as MutableList<CashAdvanceType>)
                        Util.showBottomSheet(this,bottomSheetPlafondPeriodFragment)
                    }else
                        UtilExtensions.myToast(this, "Please wait, your data is being prepared")

                }
            }
        }
    }

    override fun back(view: View?) {
        onBackPressed()
    }

    /**
     * Opens the detail screen with the tapped item serialized under "cash_advance"; it is started
     * without waiting for a result.
     */
    override fun onClick(cashAdvance: CashAdvance) {
        val intent = Intent(this, DetailCashAdvanceActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("cash_advance", cashAdvance)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun onClickClaim(cashAdvance: CashAdvance) {
        val intent = Intent(this, ClaimCashAdvanceActivity::class.java)
        val bundle = Bundle()
        // A statusClaim of "1" or "2" opens the claim screen in "detail" mode; null or any other
        // value, e.g. "3", opens it in "create" mode.
        if (cashAdvance.statusClaim != null && (cashAdvance.statusClaim!!.equals("1") || cashAdvance.statusClaim!!.equals("2")))
            bundle.putSerializable("type", "detail")
        else
            bundle.putSerializable("type", "create")
        bundle.putSerializable("cash_advance", cashAdvance)
        intent.putExtras(bundle)
        startActivityForResult(intent, LAUNCH_CLAIM_CA)
    }

    override fun onLongPress(cashAdvance: CashAdvance) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cash_advance_activitiy)
        init()
    }

    private fun init(){
        toolbar_title.text = MenuConfig.MENU_CASH_ADVANCE_NAME
        fab.setOnClickListener(this)
        btn_reload.setOnClickListener(this)
        btn_info.setOnClickListener(this)
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.addItemDecoration(SpaceItemDecoration(16, 0))

        // Injection must come before the ViewModelFactory below, which uses service. The token
        // read next is later unwrapped with !!, so every request assumes it is stored.
        getDeps().inject(this)
        token = Hawk.get("token")

        cashAdvanceViewModel = ViewModelProvider(this, ViewModelFactory(application, service)).get(CashAdvanceViewModel::class.java)
        // Must follow the view-model assignment, because the observers are attached through
        // cashAdvanceViewModel.
        observableChanges()

        // The adapter is attached to the recycler view only when a list response arrives.
        cashAdvanceAdapter = CashAdvanceAdapter(this)


        FirebaseTrackingManager(this, object : FirebaseTrackingManager.FirebaseTrackingListener{
            override fun onFailedTracking() {

            }

            override fun onSuccessTracking() {

            }

        }).trackingScreen("cash_advance_screen")

        swipe.setOnRefreshListener {
            getData(true)
            cashAdvanceViewModel?.getCashAdvanceParams(token!!, "detail")
        }

        // Load the next page once the list is scrolled to the bottom
        nested_scroll_view.viewTreeObserver.addOnScrollChangedListener {
            if (nested_scroll_view != null) {
                // Takes the scroll view's last child; diff is the gap between its bottom and the
                // visible bottom. For example, bottom 2400, height 1800 and scrollY 600 give diff
                // 0, which loads the next page. Any other value does nothing.
                val view = nested_scroll_view.getChildAt(nested_scroll_view.childCount - 1)
                val diff = view.bottom - (nested_scroll_view.height + nested_scroll_view.scrollY)
                if (diff == 0 && totalPage > currentPage && !isWaiting) {
                    getData(false)
                }
            }
        }

    }

    private fun observableChanges(){
        cashAdvanceViewModel?.let { viewModel ->
            viewModel.isLoading()?.observe(this, Observer<Boolean> {
                if (it){
                    success_layout.visibility = View.VISIBLE
                    error_layout.visibility = View.GONE
                    isWaiting = true
                    swipe.isRefreshing = false
                    // A reload hides the list behind the shimmer. Paging keeps the list and shows
                    // the bottom spinner, scrolling down so the spinner is visible.
                    if (isReload) {
                        recycler_view.visibility = View.GONE
                        shimmer_view_container.visibility = View.VISIBLE
                        shimmer_view_container.startShimmer()
                    } else {
                        progress_circular.visibility = View.VISIBLE
                        nested_scroll_view.post {
                            nested_scroll_view.fullScroll(View.FOCUS_DOWN)
                        }
                    }
                }else{
                    // Loading finished: the list is shown again and both indicators are hidden.
                    isWaiting = false
                    recycler_view.visibility = View.VISIBLE
                    progress_circular.visibility = View.GONE
                    shimmer_view_container.visibility = View.GONE
                    shimmer_view_container.stopShimmer()
                }
            })
        }

        cashAdvanceViewModel?.getCashAdvance()?.observe(this, Observer<CashAdvanceResponse> {
            success_layout.visibility = View.VISIBLE
            error_layout.visibility = View.GONE
            // Page numbers are converted with toInt, and data is assumed non-null in every
            // response.
            this.currentPage = it.data!!.currentPage.toInt()
            this.totalPage = it.data!!.totalPage.toInt()
            val dataList = it.data!!.cashAdvances
            // Passes whether the response is page 1 so the adapter can tell a fresh page 1 from a
            // following page.
            cashAdvanceAdapter?.setData(dataList, currentPage == 1)

            recycler_view.adapter = cashAdvanceAdapter
        })

        cashAdvanceViewModel?.errorMessage?.observe(this, Observer<BaseResponse> {
            // A failed page request keeps the current list and shows a snackbar; a failed reload
            // replaces the content with the error text and the reload button.
            if (!isReload) {
                Util.showSnackbar(this, it.message)
            } else {
                success_layout.visibility = View.GONE
                error_layout.visibility = View.VISIBLE
                img_empty.visibility = View.GONE
                btn_reload.visibility = View.VISIBLE
                txt_error.text = it.message
            }
        })

        cashAdvanceViewModel?.getCashAdvanceParams()?.observe(this, Observer<CashAdvanceParamsResponse> {
            cashAdvanceType = it.data?.cashAdvanceType
            // view_info is shown only while isPeriodActive is true; data is unwrapped with !!
            // here.
            if(it.data!!.isPeriodActive)
                view_info.visibility = View.VISIBLE
            else
                view_info.visibility = View.GONE
        })
    }

    private fun getData(isReload : Boolean){
        this.isReload = isReload
        // Reload asks for page 1; otherwise it asks for the page after the last one received, e.g.
        // current 2 gives a request for page 3.
        cashAdvanceViewModel?.getCashAdvance(this.token!!, null, if(isReload) 1 else (currentPage + 1), status)
    }

    @SuppressLint("SetTextI18n")
    override fun onEmpty() {
        success_layout.visibility = View.GONE
        error_layout.visibility = View.VISIBLE
        img_empty.visibility = View.VISIBLE
        btn_reload.visibility = View.GONE
        txt_error.text = "No Cash Advance yet!"
    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreate and again on every return from a child screen, so the list and
        // params are refetched each time.
        getData(true)
        cashAdvanceViewModel?.getCashAdvanceParams(token!!, "detail")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Each branch shows the "message" extra if one is present; resultCode is not checked, so
        // only the presence of data and of the extra matters.
        if (requestCode == LAUNCH_ADD_CASH_ADVANCE && data != null) {
            data.getStringExtra("message")?.let { Util.showSnackbar(this, it) }
        } else if (requestCode == LAUNCH_DETAIL_CASH_ADVANDE && data != null) {
            data.getStringExtra("message")?.let { Util.showSnackbar(this, it) }
        } else if (requestCode == LAUNCH_CLAIM_CA && data != null) {
            data.getStringExtra("message")?.let { Util.showSnackbar(this, it) }
        }
    }
}
