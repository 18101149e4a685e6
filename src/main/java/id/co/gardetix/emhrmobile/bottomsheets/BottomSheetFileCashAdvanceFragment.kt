/*
 * Shows a cash advance's attached files in a four-column grid inside a bottom sheet, and forwards
 * file taps and add-file taps to a host listener. The host must call setData and setListenerClick
 * before the sheet's view is created, because init reads files, cashAdvance and position when
 * onViewCreated runs. The grid adapter reports its item count back through onItemCountChanged,
 * which shows or hides the add-file card. The dialog opens fully expanded and closes itself once
 * it is dragged down to the collapsed state.
 */
package id.co.gardetix.emhrmobile.bottomsheets

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.adapters.CashAdvanceClaimFileAdapter
import id.co.gardetix.emhrmobile.models.CashAdvance
import id.co.gardetix.emhrmobile.models.FileCashAdvance

class BottomSheetFileCashAdvanceFragment : BottomSheetDialogFragment(), CashAdvanceClaimFileAdapter.OnItemClickListner {
    /**
     * Receives file selections and add-file requests. While it is null, both kinds of tap are
     * ignored through the safe calls.
     */
    var listener: OnItemClickListener? = null
    var adapter: CashAdvanceClaimFileAdapter? = null
    var files: MutableList<FileCashAdvance>? = null
    var cashAdvance: CashAdvance? = null
    var typePage: String? = null
    /**
     * Passed back unchanged in onClickAddFile. It stays 0 if setData is never called.
     */
    var position: Int = 0

    /**
     * Builds a separate fragment with the bundle as its arguments. Fields set on this instance,
     * such as files or listener, are not copied to the new one.
     */
    fun newInstance(bundle: Bundle): BottomSheetFileCashAdvanceFragment {
        val fragment = BottomSheetFileCashAdvanceFragment()
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        retainInstance = true
        return inflater.inflate(R.layout.bottomsheet_multiple_cash_advance, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        requireView()
            .findViewById<RecyclerView>(R.id.recycler_view)
            .layoutManager = GridLayoutManager(context, 4)
        adapter = CashAdvanceClaimFileAdapter(this, cashAdvance)
        // Hands over the list from setData. If setData was never called, files is still null at
        // this point.
        adapter!!.setData(files, false, false, 0)
        requireView()
            .findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        requireView()
            .findViewById<CardView>(R.id.view_add_file).setOnClickListener {
                listener?.onClickAddFile(position, false)
            }
    }

    interface OnItemClickListener {
        fun onClickSelectFile(item: FileCashAdvance, position: Int)
        fun onClickAddFile(position: Int, isPopup: Boolean)
    }

    fun setListenerClick(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun setData(params: MutableList<FileCashAdvance>?, cashAdvance: CashAdvance, typePage: String, position: Int) {
        this.files = params
        this.cashAdvance = cashAdvance
        this.typePage = typePage
        this.position = position
    }

    override fun onClick(file: FileCashAdvance, position: Int) {
        listener?.onClickSelectFile(file, position)
    }

    /**
     * The sheet's frame only exists once the dialog is shown, so expanding happens in the show
     * listener rather than here. The callback registered there then treats any later collapse as a
     * close.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val parentLayout = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            val behaviour = BottomSheetBehavior.from(parentLayout)
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            behaviour.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {

                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Dismiss the sheet once it is swiped down to the collapsed state.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        dismiss()
                    }
                }
            })
        }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Called by the adapter with its current item count. At 10 or more, the add card is hidden.
     * Below 10, it is shown only when typePage is "create", so with 9 items and a typePage of
     * "detail" or null the card keeps whatever visibility it already had.
     */
    override fun onItemCountChanged(count: Int) {
        if (count >= 10) {
            requireView().findViewById<CardView>(R.id.view_add_file).visibility = View.GONE
        }
        if (count < 10) {
            if (typePage.equals("create")){
                requireView().findViewById<CardView>(R.id.view_add_file).visibility = View.VISIBLE
            }
        }
    }
}
