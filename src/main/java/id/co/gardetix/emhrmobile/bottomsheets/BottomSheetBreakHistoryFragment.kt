/*
 * Shows a list of AttendanceBreak entries in a bottom sheet titled "Break History", unless
 * approvalTitle was set first. It reuses the approval-history layout and the same dialog setup:
 * the sheet opens fully expanded and closes itself when dragged to collapsed. The list arrives
 * through the constructor, and init, run by onViewCreated once the view exists, passes it to a
 * HistoryBreakAdapter.
 */
package id.co.gardetix.emhrmobile.bottomsheets

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.adapters.HistoryBreakAdapter
import id.co.gardetix.emhrmobile.models.AttendanceBreak
import id.co.gardetix.emhrmobile.utils.TextViewBold

class BottomSheetBreakHistoryFragment(private var historyApprovalList: List<AttendanceBreak>) : BottomSheetDialogFragment() {
    /**
     * Used when the framework recreates the fragment. The list lives only in a field, so the sheet
     * then shows no entries.
     */
    constructor() : this(listOf())

    var adapter: HistoryBreakAdapter? = null
    /**
     * If this is still null when init runs, the default title is used and stored here.
     */
    var approvalTitle: String? = null

    /**
     * Depends on bottomsheet_history_approval providing the title and recycler_view ids. Each call
     * creates a new adapter.
     */
    private fun init(){
        if(approvalTitle == null){
            approvalTitle = "Break History"
        }
        requireView().findViewById<TextViewBold>(R.id.title).text = approvalTitle
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        adapter = HistoryBreakAdapter()
        adapter!!.setData(historyApprovalList)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog: BottomSheetDialog =
            super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val bottomSheetFragment: BottomSheetDialogFragment = this
        // The sheet can only be expanded after the dialog is shown, because design_bottom_sheet is
        // looked up inside the shown dialog. STATE_EXPANDED makes it open at full height.
        bottomSheetDialog.setOnShowListener { dialogInterface: DialogInterface ->
            val dialog: BottomSheetDialog? = dialogInterface as BottomSheetDialog
            val bottomSheet: FrameLayout? = dialog!!.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from<View>(bottomSheet!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

                // Reaching the collapsed state closes the fragment, so the sheet is never left at
                // its peek height.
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
        // Keeps the instance, and with it historyApprovalList, across configuration changes.
        retainInstance = true
        return inflater.inflate(R.layout.bottomsheet_history_approval, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
