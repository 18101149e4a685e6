/*
 * Shows plafond period entries in a vertical list inside a bottom sheet, using one of two adapters
 * chosen by the type string given to the constructor. A type of "payment_request" lists
 * PaymentRequestType items; any other value lists CashAdvanceType items. Only the adapter for the
 * chosen type is created, so the other adapter field stays null. The close button dismisses the
 * sheet.
 */
package id.co.gardetix.emhrmobile.bottomsheets

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.adapters.PlafondPeriodAdapter
import id.co.gardetix.emhrmobile.adapters.PlafondPeriodCashAdvanceAdapter
import id.co.gardetix.emhrmobile.models.CashAdvanceType
import id.co.gardetix.emhrmobile.models.PaymentRequestType
import id.co.gardetix.emhrmobile.utils.FullBottomSheetDialogFragment
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration

class BottomSheetPlafondPeriodFragment(
    private val type: String,
    private val params: MutableList<PaymentRequestType>?,
    private val paramsCashAdvance: MutableList<CashAdvanceType>?
) : FullBottomSheetDialogFragment(), PlafondPeriodAdapter.OnItemClickListener, PlafondPeriodCashAdvanceAdapter.OnItemClickListener {
    var token: String? = null
    var adapter: PlafondPeriodAdapter? = null
    var adapterCashAdvance: PlafondPeriodCashAdvanceAdapter? = null

    /**
     * Used when the framework re-creates the fragment. The empty type selects the cash advance
     * branch, and both lists are null.
     */
    constructor() : this("", null, null)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        retainInstance = true
        return inflater.inflate(R.layout.layout_plafond_loan, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        //Prepare Recycler View
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
            SpaceItemDecoration(
                16,
                0
            )
        )

        // This is an exact, case-sensitive match. For example, "Payment_Request" and
        // "cash_advance" both fall through to the else branch.
        if (type == "payment_request") {
            adapter = PlafondPeriodAdapter(this)
            // params is handed to the adapter unchanged and may be null.
            adapter!!.setData(params, true)
            requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        } else {
            adapterCashAdvance = PlafondPeriodCashAdvanceAdapter(this)
            // paramsCashAdvance is handed over unchanged. It is null when the sheet comes from the
            // no-arg constructor.
            adapterCashAdvance!!.setData(paramsCashAdvance, true)
            requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapterCashAdvance
        }
        requireView().findViewById<ImageButton>(R.id.btn_close).setOnClickListener {
            dismiss()
        }
    }

    override fun onClick(loan: PaymentRequestType) {

    }

    override fun onClick(loan: CashAdvanceType) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override
    fun onEmpty() {

    }
}
