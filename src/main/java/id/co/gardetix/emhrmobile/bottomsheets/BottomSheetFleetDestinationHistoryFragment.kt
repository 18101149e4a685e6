/*
 * Lists fleet destination history entries, supplied through the constructor, in a vertical list
 * inside a bottom sheet. init builds the list once the view exists. When the adapter reports that
 * there is nothing to show, it calls onEmpty, which hides the success layout.
 */
package id.co.gardetix.emhrmobile.bottomsheets

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.adapters.DestinationHistoryAdapter
import id.co.gardetix.emhrmobile.models.FleetDestinationHistory
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration

class BottomSheetFleetDestinationHistoryFragment(
    private val fleetDestinationHistory: List<FleetDestinationHistory>
) : BottomSheetDialogFragment(), DestinationHistoryAdapter.OnItemClickListener {
    /**
     * The fragment framework uses the no-arg constructor when it re-creates the fragment. That
     * path yields an empty history list, not the one originally passed in.
     */
    constructor() : this(listOf())

    var token: String? = null
    var adapter: DestinationHistoryAdapter? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        retainInstance = true
        return inflater.inflate(R.layout.bottomsheet_destination_history, container, false)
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
        adapter = DestinationHistoryAdapter(this)
        // toMutableList gives the adapter its own copy, so the adapter cannot change the list
        // passed to the constructor.
        adapter!!.setData(fleetDestinationHistory.toMutableList(), true)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    override fun onClick(item: FleetDestinationHistory) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override
    /**
     * Invoked by the adapter when there are no entries. Only the success layout is hidden here; no
     * empty-state message is set.
     */
    fun onEmpty() {
        requireView().findViewById<LinearLayout>(R.id.success_layout).visibility = View.GONE
    }
}
