/*
 * Loads an assessment by id, shows each quiz question as a page in a tabbed ViewPager2, and
 * submits the collected answers. Startup runs init, which builds the TrainingViewModel, requests
 * the assessment and registers observers. When assessmentResponse arrives, showData builds one
 * fragment per question. Two modes are driven by isAssessmentDone: answering, where swiping and
 * tab taps are locked and progress goes through nextPage and a Submit button, and review, where
 * pages can be browsed freely. Question ids gathered in listId and answers stored in mapAnswer are
 * passed together to addAssessmentAnswer, and a successful add finishes the activity with
 * RESULT_OK.
 */
package id.co.gardetix.emhrmobile.activities.training

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.activities.BaseActivity
import id.co.gardetix.emhrmobile.adapters.ViewPagerAdapter
import id.co.gardetix.emhrmobile.models.training.Assessment
import id.co.gardetix.emhrmobile.models.training.AssessmentData
import id.co.gardetix.emhrmobile.utils.DialogAlertImpl
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.view_model.TrainingViewModel
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory
import kotlinx.android.synthetic.main.activity_assessment_question.*
import javax.inject.Inject

class AssessmentQuestionActivity : BaseActivity() {

    /**
     * Assigned once in init and then dereferenced with !! by every observer and dialog, so init
     * must run before any of them.
     */
    var trainingViewModel: TrainingViewModel? = null
    var assessment: Assessment? = null
    var progressdialog: ProgressDialog? = null
    var viewPagerAdapter: ViewPagerAdapter? = null
    /**
     * Question ids in page order; an entry at the page index is replaced, otherwise inserted with
     * add(index, id), which throws if that index is larger than the list's current size.
     */
    var listId : MutableList<Int> = mutableListOf()
    /**
     * Answers keyed by an int supplied through putObjectInMap; a second answer for the same key
     * replaces the first.
     */
    var mapAnswer : MutableMap<Int, String?> = mutableMapOf()
    var assessmentData: AssessmentData? = null
    /**
     * Read from the launching intent; true means review mode (free navigation, floating_nav
     * visible), false means answering mode.
     */
    var isAssessmentDone = false
    @Inject
    lateinit var service: Service

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assessment_question)

        init()
    }

    @SuppressLint("FragmentLiveDataObserve")
    private fun observableChanges(){
        // Any successful answer submission ends the screen with RESULT_OK and the server's message
        // attached to the result intent.
        trainingViewModel!!.assessmentAnswerAdd.observe(this, Observer {
            val resultIntent = Intent()
            setResult(Activity.RESULT_OK, resultIntent)
            resultIntent.putExtra("message", it.message)
            finish()
        })

        trainingViewModel!!.isLoadingAdd.observe(this, {
            if (it) {
                btn_next.visibility = View.GONE
                progress_circular.visibility = View.VISIBLE
            } else {
                btn_next.visibility = View.VISIBLE
                progress_circular.visibility = View.GONE
            }
        })

        trainingViewModel!!.errorMessage.observe(this, {
            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
        })

        // A new ProgressDialog is built each time loading starts, and the false branch dismisses
        // the most recent one; floating_nav is only toggled in review mode because answering mode
        // keeps it hidden until the last page.
        trainingViewModel!!.isLoading.observe(this, {
            if (it){
                progressdialog = ProgressDialog(this)
                progressdialog!!.setMessage("Loading")
                progressdialog!!.show()

                view_pager.visibility = View.GONE
                if (isAssessmentDone){
                    floating_nav.visibility = View.GONE
                }
            }else{
                progressdialog!!.dismiss()
                view_pager.visibility = View.VISIBLE
                if (isAssessmentDone){
                    floating_nav.visibility = View.VISIBLE
                }
            }
        })

        trainingViewModel!!.assessmentResponse.observe(this, {
            showData(it.data)
        })
    }

    private fun showAlertTimeUp() {
        val dialog = DialogAlertImpl(this, object : DialogAlertImpl.ActionDialogListener{
            override fun onClickPositive() {
                if (trainingViewModel != null){
                    // Submits whatever ids and answers have been gathered so far, along with the
                    // total question count, so unanswered questions still count toward the size.
                    trainingViewModel!!.addAssessmentAnswer(token, listId, mapAnswer, assessmentData!!.quizQuestions.size, assessment!!.id)
                    observableChanges()
                }
                // The activity finishes right after the request is started, whether or not the
                // view model exists, so the time-up path does not wait for assessmentAnswerAdd.
                finish()
            }

            override fun onClickNegative() {

            }

        })
        dialog.showMaterialDialog("Time is up! Please submit your answer now!", "SUBMIT", "CANCEL")
    }

    fun init() {
        deps.inject(this)
        trainingViewModel = ViewModelProvider(this, ViewModelFactory(application, service)).get(TrainingViewModel::class.java)

        // Set here and then overwritten below once isAssessmentDone is known, so back-confirmation
        // ends up on only while answering.
        requestConfirmOnBack = true
        assessment = intent.getSerializableExtra("assessment") as Assessment?
        isAssessmentDone = intent.getSerializableExtra("is_assessment_done") as Boolean
        trainingViewModel!!.getAssessment(token, assessment?.id)
        observableChanges()
        if (!isAssessmentDone){
            floating_nav.visibility = View.GONE
        }
        requestConfirmOnBack = !isAssessmentDone

    }

    private fun showData(it: AssessmentData) {
        assessmentData = it
        toolbar_title.text = it.assessmentDetail.title
        val dataFragment = mutableListOf<Fragment>()
        val listTab = mutableListOf<String>()
        // Each fragment gets its zero-based index and the mode flag, while its tab shows the
        // one-based number, e.g. index 2 is tab "3".
        for (i in it.quizQuestions.indices) {
            val fragment = AssessmentQuestionFragment()
            fragment.setQuestionNumber(i)
            if (isAssessmentDone){
                fragment.setQuizQuestion(it.quizQuestions[i])
                fragment.setIsQuizDone(true)
            }else{
                fragment.setQuizQuestion(it.quizQuestions[i])
                fragment.setIsQuizDone(false)
            }
            dataFragment.add(fragment)
            val number = i + 1
            listTab.add("$number")

        }


        viewPagerAdapter = ViewPagerAdapter(this, dataFragment)
        view_pager.adapter = viewPagerAdapter
        // The limit is larger than the page count, so every question fragment stays alive and
        // keeps its state while the user moves between pages.
        view_pager.offscreenPageLimit = it.quizQuestions.size + 1
        TabLayoutMediator(tab_layout, view_pager) { tab, position ->
            tab.text = listTab[position]
        }.attach()
        // Runs after attach(), because the mediator creates the tabs then, and viewPagerActive
        // loops over tab_layout.tabCount.
        viewPagerActive(isAssessmentDone)

        tab_layout.tabMode = TabLayout.MODE_SCROLLABLE


        view_pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            @SuppressLint("SetTextI18n")
            override fun onPageSelected(position: Int) {
                when{
                    // On the last page, review mode shows only Back; answering mode records the
                    // last question's id at its index and turns Next into Submit, which opens the
                    // confirmation dialog.
                    position == it.quizQuestions.size - 1 ->{
                        if (isAssessmentDone){
                            btn_next.visibility = View.GONE
                            btn_prev.visibility = View.VISIBLE
                            btn_prev.setOnClickListener {
                                if(view_pager != null) {
                                    view_pager.setCurrentItem(position - 1)
                                }
                            }
                        }else{
                            if (position < listId.size) listId[position] = it.quizQuestions[position].id else listId.add(position, it.quizQuestions[position].id)
                            btn_prev.visibility = View.GONE
                            btn_next.visibility = View.VISIBLE
                            btn_next.text = "Submit"
                            btn_next.setOnClickListener {
                                showAlert()
                            }
                        }
                    }
                    // On other pages only review mode rewires the buttons; in answering mode they
                    // keep whatever listeners were set before.
                    position != it.quizQuestions.size - 1 -> {
                        if (isAssessmentDone){
                            if (position == 0){
                                btn_prev.visibility = View.GONE
                            }else{
                                btn_prev.visibility = View.VISIBLE
                                btn_prev.setOnClickListener {
                                    if(view_pager != null) {
                                        view_pager.setCurrentItem(position - 1)
                                    }
                                }
                            }
                            btn_next.visibility = View.VISIBLE
                            btn_next.text = "Next"
                            btn_next.setOnClickListener { _ ->
                                if (!isAssessmentDone) {
                                    listId.add(position, it.quizQuestions[position].id)
                                }
                                if(view_pager != null) {
                                    view_pager.setCurrentItem(position + 1)
                                }
                            }
                        }

                    }
                }

                // With a single question in review mode there is nowhere to move, so both buttons
                // are hidden after the branches above.
                if(it.quizQuestions.size == 1 && isAssessmentDone){
                    btn_next.visibility = View.GONE
                    btn_prev.visibility = View.GONE
                }
            }
        })

    }

    fun showAlert() {
        val dialog = DialogAlertImpl(this, object : DialogAlertImpl.ActionDialogListener{
            override fun onClickPositive() {
                if (trainingViewModel != null){
                    // Unlike the time-up path, this does not finish the activity; finishing
                    // happens through the assessmentAnswerAdd observer once the submission
                    // succeeds.
                    trainingViewModel!!.addAssessmentAnswer(token, listId, mapAnswer, assessmentData!!.quizQuestions.size, assessment!!.id)
                }
            }

            override fun onClickNegative() {

            }

        })
        dialog.showMaterialDialog("Are you sure want to submit?", "YES", "CANCEL")
    }

    // Enables or disables swiping and tab selection in the question pager
    private fun viewPagerActive(isDone: Boolean) {
        // Passing false leaves page changes to setCurrentItem calls only, such as those from
        // nextPage and the buttons.
        view_pager.isUserInputEnabled = isDone
        for(i in 0 until tab_layout.tabCount)
        {
            tab_layout.getTabAt(i)?.view?.isClickable = isDone
            tab_layout.getTabAt(i)?.view?.isFocusable = isDone
        }
    }

    // Records the current question and moves on; after the last page the navigation is shown
    fun nextPage(isTimeUp: Boolean) {
        if(view_pager != null){
            // The current question's id is stored at its own page index before moving on, e.g.
            // from page 0 it goes to index 0 and the pager moves to page 1.
            if (view_pager.currentItem < listId.size) listId[view_pager.currentItem] = assessmentData!!.quizQuestions[view_pager.currentItem].id else listId.add(view_pager.currentItem, assessmentData!!.quizQuestions[view_pager.currentItem].id)
            val position = view_pager.currentItem + 1
            view_pager.setCurrentItem(view_pager.currentItem + 1)
            // position equals itemCount only when nextPage is called from the last page (e.g. page
            // 4 of 5 gives 5), and that is when navigation is unlocked and, on time-up, the submit
            // prompt appears.
            if(position == viewPagerAdapter?.itemCount){
                if(isTimeUp){
                    showAlertTimeUp()
                }
                floating_nav.visibility = View.VISIBLE
                viewPagerActive(true)

            }
        }
    }

    fun putObjectInMap(key: Int, value: String?) {
        // Inserts or overwrites the answer for key; the map is read only when the answers are
        // submitted.
        mapAnswer.put(key, value)
    }
}
