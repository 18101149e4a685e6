/*
 * Shows a read-only list of approval history entries in a bottom sheet that opens fully expanded.
 * The list comes from the constructor. onViewCreated calls init, which sets the title and hands
 * the list to an ApprovalHistoryAdapter that gets this fragment as its listener. The listener
 * callbacks onEmpty and onNotEmpty swap between the success and empty layouts, while item clicks
 * do nothing. onCreateDialog sets up the sheet so that dragging it to collapsed closes the
 * fragment.
 */
package id.co.gardetix.emhrmobile.bottomsheets

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.adapters.ApprovalHistoryAdapter
import id.co.gardetix.emhrmobile.interfaces.ApprovalHistoryListener
import id.co.gardetix.emhrmobile.models.HistoryApproval
import id.co.gardetix.emhrmobile.utils.TextViewBold

/**
 * Bottom sheet that lists approval history passed in through the constructor. The list lives only
 * in the field, so a fragment recreated by the framework through the no-argument constructor has
 * nothing to show.
 */
class BottomSheetApprovalLoanHistoryFragment(private var historyApprovalList: List<HistoryApproval>) : BottomSheetDialogFragment(),ApprovalHistoryListener {
    constructor() : this(listOf())

    var adapter: ApprovalHistoryAdapter? = null
    /**
     * A caller may set this before the view is created. If it is still null when init runs, the
     * default title is used and written back into this field.
     */
    var approvalTitle: String? = null

    /**
     * Runs only after onCreateView has returned a view, since every lookup goes through
     * requireView(). A new adapter replaces the previous one each time the view is rebuilt.
     */
    private fun init(){
        if(approvalTitle == null){
            approvalTitle = "Approval History"
        }
        requireView().findViewById<TextViewBold>(R.id.title).text = approvalTitle
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        adapter = ApprovalHistoryAdapter(context, this)
        adapter!!.setData(historyApprovalList)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }


    /**
     * Taps on items, passed back from the adapter through the listener, have no effect in this
     * sheet.
     */
    override fun onClick(historyApproval: HistoryApproval?) {
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog: BottomSheetDialog =
            super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val bottomSheetFragment: BottomSheetDialogFragment = this
        // The listener runs after the dialog is shown, when Material's design_bottom_sheet
        // container exists. Only then can its behavior be fetched and set to STATE_EXPANDED, so
        // the sheet opens at full height rather than at its peek height.
        bottomSheetDialog.setOnShowListener { dialogInterface: DialogInterface ->
            val dialog: BottomSheetDialog? = dialogInterface as BottomSheetDialog
            val bottomSheet: FrameLayout? = dialog!!.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from<View>(bottomSheet!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

                // Dragging the sheet down to its collapsed state closes the whole fragment instead
                // of leaving it parked at the peek height.
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        bottomSheetFragment.dismiss()
                    }
                }
            })
        }
        return bottomSheetDialog
    }
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Asks the framework to keep this instance across configuration changes, so
        // historyApprovalList and approvalTitle survive in that case.
        retainInstance = true
        return inflater.inflate(R.layout.bottomsheet_history_approval, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return super.show(transaction, tag)
    }

    /**
     * Shows the empty layout and hides the list layout. onNotEmpty does the reverse, so after
     * either call just one of the two is visible.
     */
    override fun onEmpty() {
        requireView().findViewById<LinearLayout>(R.id.success_layout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.empty_layout).visibility = View.VISIBLE
    }

    override fun onNotEmpty() {
        requireView().findViewById<LinearLayout>(R.id.success_layout).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.empty_layout).visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
