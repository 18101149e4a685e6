/*
 * Shows the loan information layout as a full bottom sheet and wires its close button to
 * dismiss().
 */
package id.co.gardetix.emhrmobile.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.models.LoanParamsData
import id.co.gardetix.emhrmobile.utils.FullBottomSheetDialogFragment

/**
 * Static information sheet of the loan module; the close button dismisses it.
 */
class BottomSheetLoanInfoFragment(private val params: LoanParamsData?) : FullBottomSheetDialogFragment() {

    /**
     * The no-argument constructor passes null params; the fragment manager recreates fragments
     * through it.
     */
    constructor() : this(null)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Retaining keeps this instance and its params across configuration changes.
        retainInstance = true
        return inflater.inflate(R.layout.layout_loan_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageButton>(R.id.btn_close).setOnClickListener { dismiss() }
    }
}
