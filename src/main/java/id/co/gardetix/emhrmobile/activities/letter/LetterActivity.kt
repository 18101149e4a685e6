/*
 * Shows a paged list of letter requests, loaded through LetterViewModel and drawn by
 * LetterAdapter. onCreate sets the layout and calls init, which injects dependencies, reads the
 * token from Hawk, builds the view model and attaches observers before any request is made.
 * onResume and swipe-to-refresh then ask for page 1, and scrolling to the bottom asks for the next
 * page. getData records isReload, and the observers read it when the response arrives to pick
 * shimmer or a bottom spinner, a full reload or a further page, and a full-screen error or a
 * snackbar.
 */
package id.co.gardetix.emhrmobile.activities.letter

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.ButterKnife
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.orhanobut.hawk.Hawk
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.activities.BaseActivity
import id.co.gardetix.emhrmobile.adapters.LetterAdapter
import id.co.gardetix.emhrmobile.models.Letter
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.MenuConfig
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration
import id.co.gardetix.emhrmobile.utils.Util
import id.co.gardetix.emhrmobile.view_model.LetterViewModel
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory
import javax.inject.Inject

class LetterActivity : BaseActivity(), LetterAdapter.OnItemClickListener {
    @Inject lateinit var service: Service
    var token: String? = null
    var adapter: LetterAdapter? = null
    private lateinit var letterViewModel : LetterViewModel
    /**
     * Request codes that onActivityResult compares against to tell which launched screen returned.
     */
    private val LAUNCH_ADD_LETTER = 90
    private val LAUNCH_DETAIL_LETTER = 91
    /**
     * Written by getData and read later by the observers, so it always reflects the most recent
     * request, not the one whose response is arriving.
     */
    private var isReload = false

    /**
     * Both values are overwritten from each response; further pages are requested only while
     * totalPage is greater than currentPage.
     */
    var currentPage = 1
    var totalPage = 1
    /**
     * Status filter sent unchanged with every page request.
     */
    var status = "[1,2,3,4]"

    /**
     * True from the loading-started signal until loading finishes, so repeated scroll events
     * cannot fire duplicate page requests.
     */
    var isWaiting = false


    @SuppressLint("SetTextI18n")
    override fun onEmpty() {
        // Replaces the list with the empty-state image and message, hiding the reload button that
        // the error path shows.
        findViewById<LinearLayout>(R.id.success_layout).visibility = View.GONE
        findViewById<LinearLayout>(R.id.error_layout).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_empty).visibility = View.VISIBLE
        findViewById<MaterialButton>(R.id.btn_reload).visibility = View.GONE
        findViewById<TextView>(R.id.txt_error).text = "No Letter Request yet!"
    }

    override fun onLongPress(item: Letter?) {
        TODO("Not yet implemented")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, including after the add and detail screens close, so
        // the list always restarts from page 1.
        getData(true)
        letterViewModel.getLetterParams(token, "detail")
    }

    private fun getData(isReload: Boolean) {
        this.isReload = isReload
        // Example: with currentPage 2, a non-reload call asks for page 3, while a reload asks for
        // page 1 whatever currentPage holds.
        val page = if (isReload) 1 else currentPage + 1
        letterViewModel.getLetter(token, null, page, status)
    }

    override fun back(view: View?) {
        super.onBackPressed()
    }

    fun init() {
        ButterKnife.bind(this)
        // Injection has to come before the ViewModelFactory below, which reads service.
        deps.inject(this)
        token = Hawk.get("token")

        letterViewModel = ViewModelProvider(this, ViewModelFactory(application, service))[LetterViewModel::class.java]
        // Observers are attached here, before onResume sends the first request, so no early
        // response is missed.
        observableChanges()

        adapter = LetterAdapter(this, this)
        adapter?.setHasDetail(true)

        findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
            Log.d("TESSS", "masuk")
            val intent = Intent(applicationContext, AddLetterActivity::class.java)
            startActivityForResult(intent, LAUNCH_ADD_LETTER)
        }
        findViewById<LinearLayout>(R.id.success_layout).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.error_layout).visibility = View.GONE
        findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility = View.GONE
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(SpaceItemDecoration(16, 0))

        // Load the next page once the scroll view reaches its bottom
        findViewById<NestedScrollView>(R.id.nested_scroll_view).viewTreeObserver.addOnScrollChangedListener {
            // diff is the gap between the bottom of the scroll view's last child and the bottom of
            // the visible area. Example: child bottom 2000, height 800, scrollY 1200 gives 0,
            // meaning the view is fully scrolled down.
            val view = findViewById<NestedScrollView>(R.id.nested_scroll_view).getChildAt(findViewById<NestedScrollView>(R.id.nested_scroll_view).childCount - 1)
            val diff = view.bottom - (findViewById<NestedScrollView>(R.id.nested_scroll_view).height + findViewById<NestedScrollView>(R.id.nested_scroll_view).scrollY)

            if (diff == 0 && totalPage > currentPage && !isWaiting) {
                getData(false)
            }
        }

        findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener {
            getData(true)
            letterViewModel.getLetterParams(token, "detail")
        }

        findViewById<TextView>(R.id.toolbar_title).text = MenuConfig.MENU_LETTER_NAME + " Request"
    }

    private fun observableChanges() {
        letterViewModel.isLoading.observe(this) { Async ->
            if (Async) {
                findViewById<LinearLayout>(R.id.error_layout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.success_layout).visibility = View.VISIBLE
                isWaiting = true

                // The swipe indicator is hidden at once because the shimmer or the bottom spinner
                // takes over as the loading cue.
                findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = false
                if (isReload) {
                    findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
                    findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility = View.VISIBLE
                    findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).startShimmer()
                } else {
                    findViewById<ProgressBar>(R.id.progress_circular).visibility = View.VISIBLE
                    findViewById<NestedScrollView>(R.id.nested_scroll_view).post { findViewById<NestedScrollView>(R.id.nested_scroll_view).fullScroll(NestedScrollView.FOCUS_DOWN) }
                }
            } else {
                isWaiting = false
                findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.progress_circular).visibility = View.GONE
                findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility = View.GONE
                findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).stopShimmer()
            }
        }

        letterViewModel.letter.observe(this) { response ->
            findViewById<LinearLayout>(R.id.success_layout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.error_layout).visibility = View.GONE
            // Paging state comes from the server response, so the scroll check in init compares
            // against the server's current and total page values.
            currentPage = response.data.currentPage.toInt()
            totalPage = response.data.totalPage.toInt()
            val data = response.data.letters
            // Whether the response is page 1 is passed along so the adapter can tell a fresh first
            // page from a page that follows the rows already shown.
            adapter!!.setData(data, currentPage == 1)
        }

        letterViewModel.errorMessage.observe(this) { baseResponse ->
            if (!isReload) {
                Util.showSnackbar(this, baseResponse.message)
            } else {
                findViewById<LinearLayout>(R.id.success_layout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.error_layout).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.img_empty).visibility = View.GONE
                findViewById<MaterialButton>(R.id.btn_reload).visibility = View.VISIBLE
                findViewById<TextView>(R.id.txt_error).text = baseResponse.message
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var message: String? = null
        // Both request codes read the same "message" extra. A missing result intent returns
        // without a snackbar, and other request codes leave message null.
        if (requestCode == LAUNCH_ADD_LETTER) {
            if (data != null) {
                message = data.getStringExtra("message")
            } else return
        } else if (requestCode == LAUNCH_DETAIL_LETTER) {
            if (data != null) {
                message = data.getStringExtra("message")
            } else return
        }
        message?.let { Util.showSnackbar(this, it) }
    }

    override fun onClick(item: Letter?) {
        val intent = Intent(this, DetailLetterActivity::class.java)
        val bundle = Bundle()
        // The tapped Letter is handed to the detail screen as a Serializable under the key
        // "letter".
        bundle.putSerializable("letter", item)
        intent.putExtras(bundle)
        startActivityForResult(intent, LAUNCH_DETAIL_LETTER)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before init, because init looks up views by id.
        setContentView(R.layout.activity_letter)
        init()
    }
}
