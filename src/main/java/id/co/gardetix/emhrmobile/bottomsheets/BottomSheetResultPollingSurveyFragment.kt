/*
 * Shows the results of a poll or survey in a bottom sheet. It has a title, a line of the form
 * "submitted of all", and a list of question options drawn by QuestionOptionResultAdapter. The
 * adapter reports back through onEmpty, which hides the success layout and shows the empty layout.
 * Item clicks are ignored.
 */
package id.co.gardetix.emhrmobile.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.adapters.QuestionOptionResultAdapter
import id.co.gardetix.emhrmobile.models.polling_survey.QuestionOption
import id.co.gardetix.emhrmobile.utils.TextViewBold

class BottomSheetResultPollingSurveyFragment(
    private var questionOption: MutableList<QuestionOption>,
    private val allUsers: Int,
    private val submittedUsers: Int
) : BottomSheetDialogFragment(),
    QuestionOptionResultAdapter.OnItemClickListener {
    /**
     * Used when Android recreates the fragment with no arguments: the list is empty and both
     * counts are 0, so the count line reads "0 of 0 ".
     */
    constructor() : this(mutableListOf(), 0, 0)

    var adapter: QuestionOptionResultAdapter? = null
    /**
     * Callers may set this before the view is created. If it is still null, init replaces it with
     * "Result".
     */
    var approvalTitle: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Keeps this instance across configuration changes, so the constructor arguments are not
        // lost.
        retainInstance = true
        // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.bottomsheet_result_polling_survey, container, false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun init() {
        if (approvalTitle == null) {
            approvalTitle = "Result"
        }

        view?.findViewById<TextViewBold>(R.id.title)?.text = approvalTitle
        // For example, 3 submitted of 10 users gives "3 of 10 ", with a trailing space.
        view?.findViewById<TextView>(R.id.sumOfUser)?.text = "$submittedUsers of $allUsers "

        view?.findViewById<RecyclerView>(R.id.recycler_view)!!.layoutManager =
            LinearLayoutManager(context)
        adapter = QuestionOptionResultAdapter(this@BottomSheetResultPollingSurveyFragment)
        // The second argument is passed as true.
        adapter!!.setData(questionOption, true)
        view?.findViewById<RecyclerView>(R.id.recycler_view)!!.adapter = adapter
    }

    /**
     * Called by the adapter. The !! throws if either layout is missing from the inflated view.
     */
    override fun onEmpty() {
        view?.findViewById<LinearLayout>(R.id.success_layout)!!.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.empty_layout)!!.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run here rather than in onCreateView, because init reads widgets through view,
        // which is null until the view is created.
        init()
    }

    override fun onClick(questionOption: QuestionOption) {}
}
