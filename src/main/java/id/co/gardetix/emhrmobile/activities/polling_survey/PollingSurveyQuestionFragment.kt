/*
 * Shows one polling or survey question in a fragment and passes the user's answers up to the
 * hosting PollingSurveyQuestionActivity. Callers set the question, its zero-based number and the
 * finished flag through the chaining setters before the view is built. Then onViewCreated calls
 * init to render the HTML question text, the optional image and the option list. Option clicks
 * update a shared list of selected option ids. Essay input is sent to the activity on every text
 * change. When the survey is already done, the essay field is shown read-only with the stored
 * answer.
 */
package id.co.gardetix.emhrmobile.activities.polling_survey

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.squareup.picasso.Picasso
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.adapters.QuestionOptionAdapter
import id.co.gardetix.emhrmobile.adapters.ViewPagerAdapter
import id.co.gardetix.emhrmobile.fragments.BaseFragment
import id.co.gardetix.emhrmobile.models.polling_survey.Question
import id.co.gardetix.emhrmobile.models.polling_survey.QuestionOption
import id.co.gardetix.emhrmobile.utils.Config
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration

class PollingSurveyQuestionFragment : BaseFragment(), View.OnClickListener, QuestionOptionAdapter.OnItemClickListener {

    /**
     * Zero-based index of the question; it is the only field written to the saved-state bundle,
     * under the key "questionNumber".
     */
    private var questionNumber: Int? = null
    var viewPagerAdapter: ViewPagerAdapter? = null
    var questionOptionAdapter: QuestionOptionAdapter? = null
    var question: Question? = null
    var options: List<Int> = ArrayList()
    /**
     * Ids of the selected options, stored as strings; this same list is passed to the activity
     * after each click and returned by getOption.
     */
    private val option: MutableList<String> = ArrayList()
    private var isPollingSurveyDone: Boolean = false

    override fun onEmpty() {
        
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance keeps question, option and the flags when the configuration changes,
        // since only questionNumber goes into the bundle.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_polling_survey_question, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // setQuestionNumber must have been called before state is saved, because the non-null
        // assertion throws on a null number.
        outState.putInt("questionNumber", questionNumber!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (savedInstanceState != null) {
            questionNumber = savedInstanceState.getInt("questionNumber")
        }

        init()
    }

    override fun onClick(v: View?) {
        
    }


    @SuppressLint("SetTextI18n")
    private fun init() {
        // Nothing is rendered until both setters have supplied values, so calling init early
        // leaves the layout empty.
        if (questionNumber == null || question == null) return

        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(SpaceItemDecoration(32, 0))

        if (question!!.questionOptions != null) {
            val adapter = QuestionOptionAdapter(this)
            questionOptionAdapter = adapter
            adapter.setData(
                question!!.questionOptions,
                false,
                isPollingSurveyDone,
                question!!.typeQuestion
            )
            requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = questionOptionAdapter
        }

        // Once the survey is done, a paragraph or description question shows its stored text in a
        // disabled, grey, non-focusable field. Any other question type goes through
        // updateOptionColor when a user description exists.
        if (isPollingSurveyDone)
            if (question!!.typeQuestion == "Paragraph" || question!!.typeQuestion == "Pharagraph" || question!!.isDescription == 1) {
                // disable field
                requireView().findViewById<TextInputLayout>(R.id.layout_essay).hint = ""
                requireView().findViewById<NestedScrollView>(R.id.view_essay).visibility = View.VISIBLE
                requireView().findViewById<TextInputEditText>(R.id.edit_essay).isEnabled = false
                requireView().findViewById<TextInputEditText>(R.id.edit_essay).isFocusable = false
                requireView().findViewById<TextInputEditText>(R.id.edit_essay).setBackgroundColor(resources.getColor(R.color.colorBackgroundGrey))

                // A stored answer that is the literal string "null" counts as no answer, matching
                // what the essay watcher sends for empty text.
                if (question!!.descriptionByUser != null && question!!.descriptionByUser != "null")
                    requireView().findViewById<TextInputEditText>(R.id.edit_essay).setText(question!!.descriptionByUser)
            } else {
                if (question!!.descriptionByUser != null)
                    updateOptionColor(false, R.drawable.shadow_bg_all_green)
            }

        // The title shows the number one-based, so index 0 becomes "Question 1".
        requireView().findViewById<TextView>(R.id.txt_title).text = "Question ${questionNumber?.plus(1)}"
        if (question!!.question != null) {
            if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                try {
                    WebSettingsCompat.setAlgorithmicDarkeningAllowed(
                        requireView().findViewById<WebView>(R.id.web_view_question).settings,
                        true
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // On API 29 and higher, forceDark is also switched on whenever the system night mode
            // is active.
            if (isDarkModeEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                requireView().findViewById<WebView>(R.id.web_view_question).settings.forceDark = WebSettings.FORCE_DARK_ON
            }

            // The HTML is sent to loadData as base64-encoded UTF-8 bytes.
            requireView().findViewById<WebView>(R.id.web_view_question)
                .loadData(Base64.encodeToString(question!!.question!!.toByteArray(Charsets.UTF_8), Base64.NO_PADDING), "text/html", "base64")
        }

        if (question!!.image != null) {
            requireView().findViewById<ImageView>(R.id.img_question).visibility = View.VISIBLE
            // The image path is added to the configured base URL after a slash, and ic_no_image is
            // shown while it loads.
            Picasso.get().load("${Config.getBaseUrl()}/${question!!.image}")
                .placeholder(R.drawable.ic_no_image).into(requireView().findViewById<ImageView>(R.id.img_question))
        }

        // The essay field is editable only while the survey is not done; either spelling of the
        // paragraph type turns it on.
        if (question!!.typeQuestion == "Paragraph" || question!!.typeQuestion == "Pharagraph") {
            if (!isPollingSurveyDone)
                enableEssay()
        }
    }

    private fun isDarkModeEnabled(): Boolean {
        // The night bits are masked out of uiMode so that other UI mode flags do not affect the
        // comparison.
        val currentNightMode: Int = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }

    override fun onClick(questionOption: QuestionOption) {
        //kaau multiple
        if (question!!.typeQuestion == "Multiple Choice")
            option.clear()

        if (questionOption.answerByUser == true) {
            option.add(questionOption.id.toString())

            // A selected option on a question with isDescription set to 1 also opens the essay
            // field.
            if (question!!.isDescription == 1) {
                // if our response is essay
                enableEssay()
            }
        } else if (option.contains(questionOption.id.toString())) {
            option.remove(questionOption.id.toString())
        }

        (requireActivity() as PollingSurveyQuestionActivity).putObjectInMap(question!!.id!!.toInt(), option)
    }

    fun getOption(): List<String> {
        return option
    }

    fun setIsPollingSurveyDone(isPollingSurveyDone: Boolean) {
        this.isPollingSurveyDone = isPollingSurveyDone
    }

    /**
     * Returns this so that the setters can be chained when the fragment is created.
     */
    fun setPollingSurveyQuestion(questions: Question): PollingSurveyQuestionFragment {
        this.question = questions
        return this
    }

    fun setQuestionNumber(questionNumber: Int): PollingSurveyQuestionFragment {
        this.questionNumber = questionNumber
        return this
    }

    private fun enableEssay() {
        requireView().findViewById<NestedScrollView>(R.id.view_essay).visibility = View.VISIBLE

        requireView().findViewById<TextInputEditText>(R.id.edit_essay).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Text is trimmed of all characters up to and including space before it is sent.
                // The input "  hi\n" sends "hi". Cleared text sends the string "null", while input
                // made only of spaces sends an empty string.
                val value = requireView().findViewById<TextInputEditText>(R.id.edit_essay).text.toString()
                if (value != "") {
                    (requireActivity() as PollingSurveyQuestionActivity).putObjectInMapEssay(question!!.id!!.toInt(),
                        value.trim { it <= ' ' }
                    )
                } else {
                    (requireActivity() as PollingSurveyQuestionActivity).putObjectInMapEssay(question!!.id!!.toInt(), "null")
                }
            }
        })
    }

    private fun updateOptionColor(isReset: Boolean, resourcesNum: Int) {
    }
}
