/*
 * Shows a polling or survey as one swipeable page per question and collects the answers before
 * submitting them. init reads the survey and a done flag from the intent, asks the view model for
 * the full detail and registers observers. When the detail arrives, showData builds the pages,
 * tabs and the prev/next/submit buttons. Question pages report answers back through putObjectInMap
 * and putObjectInMapEssay, which keep the submit button's enabled state current. A confirmed
 * submit sends both answer maps, and a successful response finishes the activity with RESULT_OK.
 */
package id.co.gardetix.emhrmobile.activities.polling_survey

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.activities.BaseActivity
import id.co.gardetix.emhrmobile.adapters.ViewPagerAdapter
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetResultPollingSurveyFragment
import id.co.gardetix.emhrmobile.models.polling_survey.PollingSurveyDetail
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.DialogAlertImpl
import id.co.gardetix.emhrmobile.utils.Util
import id.co.gardetix.emhrmobile.view_model.PollingSurveyViewModel
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory
import kotlinx.android.synthetic.main.activity_polling_survey_question.*
import javax.inject.Inject

class PollingSurveyQuestionActivity : BaseActivity() {

    /**
     * Created in showData; stays null until the detail response arrives.
     */
    var viewPagerAdapter: ViewPagerAdapter? = null
    /**
     * Starts as the intent's copy, which supplies only the id for the request, and is replaced by
     * the server's detail in showData.
     */
    var pollingSurveyDetail: PollingSurveyDetail? = null
    var pollingSurveyViewModel: PollingSurveyViewModel? = null
    var progressdialog: ProgressDialog? = null
    /**
     * When true, the pages are read-only: no submit button, poll results can be shown and leaving
     * needs no confirmation.
     */
    var isPollingSurveyDone: Boolean = false

    /**
     * Question ids in page order, filled by showData and sent with the submission.
     */
    var listId: MutableList<Int> = mutableListOf()
    /**
     * Option answers per question key; a key is present only while at least one option is chosen.
     */
    var mapAnswer: MutableMap<Int, List<String>> = mutableMapOf()
    /**
     * Text answers per question key; a question may appear in both maps.
     */
    var mapAnswerEssay: MutableMap<Int, String> = mutableMapOf()

    @Inject
    lateinit var service: Service

    // The submit button stays disabled until every question has an answer
    private fun checkButton() {
        // A question answered in both maps would be counted twice, so the overlap is subtracted.
        // Example: 5 questions, option keys {1,2}, essay keys {2,3}: 2 + 2 - 1 = 3 answered, fewer
        // than 5, so Submit stays disabled.
        var entryExist = mapAnswer.keys.intersect(mapAnswerEssay.keys).size

        // Only the Submit label is ever disabled; the Next button is always enabled, so unanswered
        // questions can be skipped while paging.
        if (pollingSurveyDetail!!.questions.size > 0 && (pollingSurveyDetail!!.questions.size > (mapAnswer.size + mapAnswerEssay.size - entryExist)) && btn_next.text.toString() == "Submit") {
            btn_next.isEnabled = false
            btn_next.setBackgroundColor(Color.GRAY)
        } else {
            btn_next.isEnabled = true
            btn_next.setBackgroundColor(Color.parseColor("#7cb342"))
        }
    }

    private fun observableChanges() {
        // A successful submission returns the server's message to the caller under "message" and
        // closes the screen.
        pollingSurveyViewModel!!.pollingSurveyAnswerAdd.observe(this) {
            val resultIntent = Intent()
            setResult(Activity.RESULT_OK, resultIntent)
            resultIntent.putExtra("message", it.message)
            finish()
        }

        // Loading for the submit call swaps the button for an inline spinner so it can't be
        // pressed twice.
        pollingSurveyViewModel!!.isLoadingAdd.observe(this) { isLoading ->
            if (isLoading) {
                btn_next.visibility = View.GONE
                progress_circular.visibility = View.VISIBLE
            } else {
                btn_next.visibility = View.VISIBLE
                progress_circular.visibility = View.GONE
            }
        }

        pollingSurveyViewModel!!.errorMessage.observe(this) {
            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
        }

        // Loading for the detail request uses a blocking dialog and hides the pager; the floating
        // navigation is touched only in read-only mode.
        pollingSurveyViewModel!!.isLoading.observe(this) { isLoading ->
            if (isLoading) {
                progressdialog = ProgressDialog(this)
                progressdialog!!.setMessage("Loading")
                progressdialog!!.show()
                view_pager.visibility = View.GONE
                if (isPollingSurveyDone) floating_nav.visibility = View.GONE
            } else {
                progressdialog?.dismiss()
                view_pager.visibility = View.VISIBLE
                if (isPollingSurveyDone) floating_nav.visibility = View.VISIBLE
            }
        }

        // Every detail response rebuilds the pages through showData.
        pollingSurveyViewModel!!.pollingSurveyDetailResponse.observe(this) {
            val data = it.data
            showData(data)
        }
    }

    private fun showData(pollingSurveyDetail: PollingSurveyDetail) {
        this.pollingSurveyDetail = pollingSurveyDetail
        toolbar_title.text = pollingSurveyDetail.title

        val fragments = ArrayList<Fragment>()
        val listTitle = ArrayList<String>()

        // Each question gets its own fragment holding its number and data; the done flag makes the
        // fragment read-only.
        for (i in pollingSurveyDetail.questions.indices) {
            listId.add(i, pollingSurveyDetail.questions[i].id)
            val pollingSurveyQuestionFragment = PollingSurveyQuestionFragment()
            pollingSurveyQuestionFragment.setQuestionNumber(i)
            if (isPollingSurveyDone) {
                pollingSurveyQuestionFragment.setPollingSurveyQuestion(pollingSurveyDetail.questions[i])
                pollingSurveyQuestionFragment.setIsPollingSurveyDone(true)
            } else {
                pollingSurveyQuestionFragment.setPollingSurveyQuestion(pollingSurveyDetail.questions[i])
                pollingSurveyQuestionFragment.setIsPollingSurveyDone(false)
            }
            fragments.add(pollingSurveyQuestionFragment)
            // Tab titles are 1-based: the question at index 0 is labelled "1".
            listTitle.add((i + 1).toString())
        }
        viewPagerAdapter = ViewPagerAdapter(this, fragments)

        view_pager.adapter = viewPagerAdapter
        // A limit larger than the page count keeps every question page alive, so off-screen pages
        // are not rebuilt.
        view_pager.offscreenPageLimit = pollingSurveyDetail.questions.size + 1

        TabLayoutMediator(tab_layout, view_pager) { tab, position ->
            tab.text = listTitle[position]

        }.attach()

        tab_layout.tabMode = TabLayout.MODE_SCROLLABLE
        view_pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            @SuppressLint("SetTextI18n")
            override fun onPageSelected(position: Int) {
                // Selecting a page re-enables swiping and makes that page's tab clickable and
                // focusable.
                view_pager.isUserInputEnabled = true
                tab_layout.getTabAt(position)?.view?.isClickable = true
                tab_layout.getTabAt(position)?.view?.isFocusable = true

                // The results sheet is offered only for finished surveys of type "Polling" on
                // non-"Paragraph" questions, using that question's options and the total and
                // submitted user counts.
                if (isPollingSurveyDone && pollingSurveyDetail.type == "Polling" && pollingSurveyDetail.questions[position].typeQuestion != "Paragraph") {
                    btn_result.visibility = View.VISIBLE
                    btn_result.setOnClickListener {
                        val questionOption = pollingSurveyDetail.questions[position].questionOptions
                        val allUser = pollingSurveyDetail.allUsers.toInt()
                        val submitUser = pollingSurveyDetail.submittedUsers.toInt()
                        val bottomSheetResultPollingSurveyFragment = BottomSheetResultPollingSurveyFragment(questionOption, allUser, submitUser)
                        Util.showBottomSheet(this@PollingSurveyQuestionActivity, bottomSheetResultPollingSurveyFragment)
                    }
                } else {
                    btn_result.visibility = View.GONE
                }

                // The last page shows Submit while answering, or hides Next in read-only mode.
                // Example: with 3 questions, position 2 shows Submit and position 0 hides Prev. A
                // single-question survey hides Prev on its only page.
                if (position == pollingSurveyDetail.questions.size - 1) {
                    if (isPollingSurveyDone) {
                        btn_next.visibility = View.GONE
                        if (pollingSurveyDetail.questions.size == 1) {
                            btn_prev.visibility = View.GONE
                        } else {
                            btn_prev.visibility = View.VISIBLE
                        }

                        btn_prev.setOnClickListener {
                            view_pager?.currentItem = position - 1
                        }
                    } else {
                        if (pollingSurveyDetail.questions.size == 1) {
                            btn_prev.visibility = View.GONE
                        } else {
                            btn_prev.visibility = View.VISIBLE
                        }

                        btn_next.visibility = View.VISIBLE
                        btn_next.text = "Submit"
                        // Re-checked on every page change because the button text decides whether
                        // the answer check applies.
                        checkButton()
                        btn_next.setOnClickListener {
                            showAlert()
                        }

                        btn_prev.setOnClickListener {
                            view_pager?.currentItem = position - 1
                        }
                    }
                } else {
                    if (position == 0) {
                        btn_prev.visibility = View.GONE
                    } else {
                        btn_prev.visibility = View.VISIBLE
                        btn_prev.setOnClickListener {
                            view_pager?.currentItem = position - 1
                        }
                    }

                    btn_next.visibility = View.VISIBLE
                    btn_next.text = "Next"
                    checkButton()
                    // Listeners are set again on each selection so they capture the current
                    // position.
                    btn_next.setOnClickListener {
                        view_pager?.currentItem = position + 1
                    }
                }
            }
        })
    }

    /**
     * Turns swiping and clicking or focusing every tab on or off together.
     */
    private fun viewPagerActive(active: Boolean) {
        view_pager.isUserInputEnabled = active
        for (i in 0 until tab_layout.tabCount) {
            tab_layout.getTabAt(i)?.view?.isClickable = active
            tab_layout.getTabAt(i)?.view?.isFocusable = active
        }
    }

    fun init() {
        // Injection must come first because the view model factory needs the injected service.
        getDeps().inject(this)
        pollingSurveyViewModel = ViewModelProvider(this, ViewModelFactory(application, service)).get(PollingSurveyViewModel::class.java)
        requestConfirmOnBack = true

        val intent = intent
        pollingSurveyDetail = intent.getSerializableExtra("pollingSurvey") as PollingSurveyDetail?
        isPollingSurveyDone = intent.getSerializableExtra("is_polling_survey_done") as Boolean

        // Only the id of the intent's survey is used; the full detail comes back through the
        // observer registered next.
        pollingSurveyViewModel!!.getPollingSurveyDetail(token, pollingSurveyDetail?.id)
        observableChanges()
        // Read-only mode leaves requestConfirmOnBack false and leaves floating_nav hidden except
        // while the detail is loading.
        if (!isPollingSurveyDone) {
            floating_nav.visibility = View.VISIBLE
            requestConfirmOnBack = true
        } else {
            requestConfirmOnBack = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_polling_survey_question)
        init()
    }

    fun putObjectInMap(key: Int, value: List<String>) {
        // An empty selection removes the key, so clearing every option makes the question
        // unanswered again.
        if (value.isNotEmpty()) {
            mapAnswer.put(key, value)
        } else {
            mapAnswer.remove(key)
        }
        checkButton()
    }

    fun putObjectInMapEssay(key: Int, value: String) {
        // The text "null" counts as no answer and removes the key; any other string is kept.
        if (value != "null") {
            mapAnswerEssay.put(key, value)
        } else {
            mapAnswerEssay.remove(key)
        }
        checkButton()
    }

    fun showAlert() {
        DialogAlertImpl(this, object : DialogAlertImpl.ActionDialogListener {
            override fun onClickNegative() {
            }

            override fun onClickPositive() {
                // Submits the page-ordered ids, both answer maps, the question count and the
                // survey id; the result arrives through the pollingSurveyAnswerAdd observer.
                pollingSurveyViewModel?.addPollingSurveyAnswer(token, listId, mapAnswer, mapAnswerEssay, pollingSurveyDetail!!.questions.size, pollingSurveyDetail!!.id)
            }
        }).showMaterialDialog("Are you sure want to submit?", "YES", "CANCEL")
    }
}
