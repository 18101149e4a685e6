/*
 * Shows loan history entries, passed in through the constructor, as a vertical list in a bottom
 * sheet built on FullBottomSheetDialogFragment, with a close button. The data is already at hand,
 * so init skips the loading shimmer and reveals the success layout before filling the list. When
 * the adapter reports that there are no entries, onEmpty turns the error layout into an
 * empty-state message.
 */
package id.co.gardetix.emhrmobile.bottomsheets

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.adapters.LoanHistoryAdapter
import id.co.gardetix.emhrmobile.models.LoanHistories
import id.co.gardetix.emhrmobile.utils.FullBottomSheetDialogFragment
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration

class BottomSheetLoanHistoryFragment(
    private val loanHistories: List<LoanHistories>
) : FullBottomSheetDialogFragment(), LoanHistoryAdapter.OnItemClickListener {
    /**
     * The fragment framework uses the no-arg constructor when it re-creates the fragment. That
     * path starts the sheet with an empty history list.
     */
    constructor() : this(listOf())

    var token: String? = null
    var adapter: LoanHistoryAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        retainInstance = true
        return inflater.inflate(R.layout.layout_history_loan_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        // Hidden at once because nothing is loaded here; the list is complete when the sheet
        // opens.
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility =
            View.GONE
        requireView().findViewById<LinearLayout>(R.id.success_layout).visibility = View.VISIBLE

        //Prepare Recycler View
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
            SpaceItemDecoration(
                16,
                0
            )
        )
        adapter = LoanHistoryAdapter(this)
        // The adapter gets a mutable copy, so the constructor list itself is never modified.
        adapter!!.setData(loanHistories.toMutableList(), true)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        requireView().findViewById<ImageButton>(R.id.btn_close).setOnClickListener {
            dismiss()
        }
    }

    override fun onClick(loan: LoanHistories) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override
    /**
     * Reuses the error layout as an empty state. The success list is hidden, the empty image is
     * shown, the reload button is hidden, and a fixed message is set.
     */
    fun onEmpty() {
        requireView().findViewById<LinearLayout>(R.id.success_layout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.error_layout).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.img_empty).visibility = View.VISIBLE
        requireView().findViewById<MaterialButton>(R.id.btn_reload).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.txt_error).text = "No History Loan yet!"
    }
}
