/*
 * Shows cash advance approval history in a RecyclerView through ApprovalHistoryAdapter. The
 * adapter reports back through onEmpty and onNotEmpty, which switch between the list layout and
 * the empty layout. A type of "claim" changes the title and sets an adapter flag before the data
 * is loaded.
 */
package id.co.gardetix.emhrmobile.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.adapters.ApprovalHistoryAdapter
import id.co.gardetix.emhrmobile.interfaces.ApprovalHistoryListener
import id.co.gardetix.emhrmobile.models.HistoryApproval
import id.co.gardetix.emhrmobile.models.HistoryApprovalCashAdvance
import id.co.gardetix.emhrmobile.utils.FullBottomSheetDialogFragment
import id.co.gardetix.emhrmobile.utils.TextViewBold

/**
 * Bottom sheet listing the approval history passed to the constructor, like
 * BottomSheetApprovalLoanHistoryFragment.
 */
class BottomSheetCashAdvanceHistoryFragment(
    private val historyApprovalList: List<HistoryApprovalCashAdvance>,
    private val status: String, private val type: String = ""
) : FullBottomSheetDialogFragment(), ApprovalHistoryListener {
    /**
     * The no-argument constructor gives an empty list, an empty status and an empty type, so a
     * sheet built this way gets the generic title.
     */
    constructor() : this(listOf(), "")

    var adapter: ApprovalHistoryAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A retained instance keeps its constructor arguments across configuration changes instead
        // of being rebuilt through the empty no-argument constructor.
        retainInstance = true
        return inflater.inflate(R.layout.bottomsheet_history_approval, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextViewBold>(R.id.title).text = if (type == "claim") "Claim Approval History" else "Approval History"
        view.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        adapter = ApprovalHistoryAdapter(context, this)
        // flag(89) is applied only in claim mode and before setData, so it is already set when the
        // rows are first bound.
        if (type == "claim") adapter!!.flag(89)
        adapter!!.setData(historyApprovalList)
        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    override fun onClick(historyApproval: HistoryApproval?) {
    }

    /**
     * onEmpty and onNotEmpty toggle the two layouts. requireView throws IllegalStateException if
     * the adapter reports while no view exists.
     */
    override fun onEmpty() {
        requireView().findViewById<LinearLayout>(R.id.success_layout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.empty_layout).visibility = View.VISIBLE
    }

    override fun onNotEmpty() {
        requireView().findViewById<LinearLayout>(R.id.success_layout).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.empty_layout).visibility = View.GONE
    }
}
