/*
 * Shows attendance records in a bottom sheet and, for some taps, passes the chosen record back to
 * the host activity. newInstance packs the list, a type string and an item id into the arguments.
 * onViewCreated unpacks them into fields and then calls init, which builds the RecyclerView around
 * an AttendanceHistoryDateAdapter and wires the close button. The adapter reports back through
 * onClick and onEmpty, and in onClick the type value decides which activity class the host is cast
 * to.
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
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton

import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.activities.correction_attendance.AddCorrectionAttendanceActivity
import id.co.gardetix.emhrmobile.activities.correction_attendance.DetailCorrectionAttendanceActivity
import id.co.gardetix.emhrmobile.adapters.AttendanceHistoryDateAdapter
import id.co.gardetix.emhrmobile.models.Attendance
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration

class BottomSheetAttendanceHistoryFragment : BottomSheetDialogFragment(), AttendanceHistoryDateAdapter.OnItemClickListener {
    private var adapter: AttendanceHistoryDateAdapter? = null
    private var attendance: List<Attendance> = listOf()
    /**
     * onViewCreated replaces both defaults with values read from the arguments, so the defaults
     * only hold before the view exists.
     */
    var type: String? = "detail"
    var absensiItemId: Int? = -1
    /**
     * The data is already in the fields, so the shimmer placeholder is hidden and the list layout
     * is shown at once. setData receives the list together with the type and the id.
     */
    private fun init(){
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.success_layout).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(SpaceItemDecoration(16,0))
        adapter = AttendanceHistoryDateAdapter(this)
        adapter!!.setData(attendance, type!!, absensiItemId!!,true)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        requireView().findViewById<ImageButton>(R.id.btn_close).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Only records whose correctionCount equals 1 are forwarded. With type "create" the host must
     * be an AddCorrectionAttendanceActivity, and with "draft" a
     * DetailCorrectionAttendanceActivity, because the cast is unchecked. Any other type or count
     * does nothing; for example, a record with correctionCount 2 and type "create" is ignored.
     */
    override fun onClick(attendance: Attendance, type: String) {
        if(attendance.correctionCount==1 && type == "create"){
            (requireActivity() as AddCorrectionAttendanceActivity).putAttendanceId(attendance)
        }else if(attendance.correctionCount==1 && type == "draft"){
            (requireActivity() as DetailCorrectionAttendanceActivity).putAttendanceId(attendance)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Keeps this instance, and so its fields, across configuration changes.
        retainInstance = true
        return inflater.inflate(R.layout.layout_history_attendance_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Reuses the error layout as an empty state: the image is shown, the reload button is hidden
     * and a fixed message is set.
     */
    @SuppressLint("SetTextI18n")
    override fun onEmpty() {
        requireView().findViewById<LinearLayout>(R.id.success_layout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.error_layout).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.img_empty).visibility = View.VISIBLE
        requireView().findViewById<MaterialButton>(R.id.btn_reload).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.txt_error).text = "No History Attendance yet!"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list travels as a serialized array. A missing or wrong-typed argument gives an empty
        // list rather than an exception; for example, newInstance(null, ...) stores null and ends
        // up here as emptyList().
        val attendancesArray = arguments?.getSerializable(ARG_ATTENDANCE_LIST) as? Array<Attendance>
        attendance = attendancesArray?.toList() ?: emptyList()


        type = arguments?.getString("type")
        absensiItemId = arguments?.getInt("absensiItemId")
        init()
    }


    companion object {
        private const val ARG_ATTENDANCE_LIST = "attendance_list"

        /**
         * Preferred way to build the sheet, because the framework restores the arguments bundle
         * when it recreates the fragment. The "type" and "absensiItemId" keys must match the ones
         * read in onViewCreated.
         */
        fun newInstance(attendance: List<Attendance>?, type: String, absensiItemId: Int): BottomSheetAttendanceHistoryFragment {
            val fragment = BottomSheetAttendanceHistoryFragment()
            val args = Bundle().apply {
                putSerializable(ARG_ATTENDANCE_LIST, attendance?.toTypedArray())
                putString("type", type)
                putInt("absensiItemId", absensiItemId)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
