/*
 * Shows one quiz question: HTML question text in a WebView, up to five choice rows or an essay
 * box, and an optional per-question countdown. Answers go to the hosting
 * AssessmentQuestionActivity through putObjectInMap, keyed by the question id. nextPage is called
 * when an option is tapped, an essay is submitted or time runs out. The question, number and
 * quiz-done flag are set on the instance before its view is built, and init reads them once per
 * view. Timer fields carry over across pause and resume, and retainInstance keeps them across
 * configuration changes.
 */
package id.co.gardetix.emhrmobile.activities.training

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.fragments.BaseFragment
import id.co.gardetix.emhrmobile.models.training.QuizQuestion

class AssessmentQuestionFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set by setQuizQuestion or setQuestion; while null, init leaves the view unpopulated.
     */
    private var question: QuizQuestion? = null
    /**
     * Zero-based index; the title adds one. It is saved in onSaveInstanceState and restored in
     * onViewCreated, and it must be set before state is saved, because the save asserts it is
     * non-null.
     */
    private var questionNumber: Int? = null

    /**
     * Holds the running countdown; each startTimer call replaces it. It is cancelled on pause, on
     * an option tap and when the essay is locked.
     */
    private var timer: CountDownTimer? = null

    /**
     * Holds the last key passed to updateOptionColor ("option_a" to "option_e"), so init can
     * reapply the highlight when the view is rebuilt.
     */
    private var selectedOption: String? = null

    /**
     * Is false until onResume first starts the countdown.
     */
    private var isLoadTimer: Boolean = false

    /**
     * When true, init shows review colours instead of wiring answer handlers, and startTimer hides
     * the timer.
     */
    private var isQuizDone: Boolean = false

    /**
     * Stays null until the first tick, so the first start uses the full duration. After that it
     * holds the last tick's value, so a restart continues from there.
     */
    private var remainingMillis: Long? = null

    /**
     * Set once the question is answered, submitted or timed out, which stops onResume from
     * restarting the countdown.
     */
    private var isTimerStopped: Boolean = false

    /**
     * Lets init lock the essay again on a rebuilt view after disableEssay has run.
     */
    private var isEssayLocked: Boolean = false

    /**
     * Returns this so it can be chained with setQuizQuestion when the fragment is built.
     */
    fun setQuestionNumber(questionNumber: Int): AssessmentQuestionFragment {
        this.questionNumber = questionNumber
        return this
    }

    fun setQuizQuestion(quizQuestion: QuizQuestion): AssessmentQuestionFragment {
        this.question = quizQuestion
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, including question and the timer fields (neither is saved to the
        // Bundle), across configuration changes.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_assessment_question, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (savedInstanceState != null) {
            // Only the number is restored here; the question object itself is not stored in the
            // Bundle.
            this.questionNumber = savedInstanceState.getInt("questionNumber")
        }

        init()
    }

    override fun onResume() {
        super.onResume()
        // isLoadTimer marks the first start of the countdown; onPause cancels it, so on later
        // resumes it restarts from the remaining time unless the question was already answered.
        if (!isLoadTimer) {
            startTimer()
            isLoadTimer = true
        } else if (!isTimerStopped) {
            startTimer()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Stopping here leaves remainingMillis at the last tick, so onResume resumes the count
        // instead of restarting it.
        timer?.cancel()
    }

    override fun onClick(view: View?) {}

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("questionNumber", questionNumber!!)
    }

    @SuppressLint("SetTextI18n", "SetJavaScriptEnabled")
    private fun init() {
        // Both values are required; without them the layout stays as inflated.
        if (questionNumber != null && question != null) {
            if (!isQuizDone) {
                // Each tap first runs clickedAnswered, which advances the page and stops the
                // timer. It then highlights the row; the reset inside updateOptionColor disables
                // all five rows. Last, it records the option key under the question id, which is
                // converted from its stored form with toInt.
                requireView().findViewById<LinearLayout>(R.id.layout_option_A).setOnClickListener {
                    clickedAnswered()
                    updateOptionColor(true, "option_a", R.drawable.shadow_bg_all_active)
                    (requireActivity() as AssessmentQuestionActivity).putObjectInMap(
                        question!!.id!!.toInt(),
                        "option_a"
                    )
                }
                requireView().findViewById<LinearLayout>(R.id.layout_option_B).setOnClickListener {
                    clickedAnswered()
                    updateOptionColor(true, "option_b", R.drawable.shadow_bg_all_active)
                    (requireActivity() as AssessmentQuestionActivity).putObjectInMap(
                        question!!.id!!.toInt(),
                        "option_b"
                    )
                }
                requireView().findViewById<LinearLayout>(R.id.layout_option_C).setOnClickListener {
                    clickedAnswered()
                    updateOptionColor(true, "option_c", R.drawable.shadow_bg_all_active)
                    (requireActivity() as AssessmentQuestionActivity).putObjectInMap(
                        question!!.id!!.toInt(),
                        "option_c"
                    )
                }
                requireView().findViewById<LinearLayout>(R.id.layout_option_D).setOnClickListener {
                    clickedAnswered()
                    updateOptionColor(true, "option_d", R.drawable.shadow_bg_all_active)
                    (requireActivity() as AssessmentQuestionActivity).putObjectInMap(
                        question!!.id!!.toInt(),
                        "option_d"
                    )
                }
                requireView().findViewById<LinearLayout>(R.id.layout_option_E).setOnClickListener {
                    clickedAnswered()
                    updateOptionColor(true, "option_e", R.drawable.shadow_bg_all_active)
                    (requireActivity() as AssessmentQuestionActivity).putObjectInMap(
                        question!!.id!!.toInt(),
                        "option_e"
                    )
                }

                // Restores the highlight on a rebuilt view; the reset also disables the rows
                // again.
                if (selectedOption != null) {
                    updateOptionColor(true, selectedOption!!, R.drawable.shadow_bg_all_active)
                }
            } else {
                // Review mode: the timer is hidden and the essay box becomes read-only.
                requireView().findViewById<LinearLayout>(R.id.view_timer).visibility = View.GONE
                // Both spellings are treated as an essay question here and again further down.
                if (question!!.type == "Paragraph" || question!!.type == "Pharagraph") {
                    requireView().findViewById<TextInputLayout>(R.id.layout_essay).hint = ""
                    requireView().findViewById<TextInputEditText>(R.id.edit_essay).isEnabled =
                        false
                    requireView().findViewById<TextInputEditText>(R.id.edit_essay).isFocusable =
                        false
                    requireView().findViewById<MaterialButton>(R.id.btn_submit_essay).visibility =
                        View.GONE
                    requireView().findViewById<TextInputEditText>(R.id.edit_essay)
                        .setBackgroundColor(resources.getColor(R.color.colorBackgroundGrey))

                    if (question!!.userAnswer != null) {
                        // The string "null" is what this fragment stores for an empty submission
                        // or a timeout, so it is not shown as text.
                        if (question!!.userAnswer != "null") {
                            requireView().findViewById<TextView>(R.id.edit_essay).text =
                                question!!.userAnswer
                        }
                    }
                } else {
                    // A wrong user answer is painted red first and the correct one green
                    // afterwards, both without a reset so the two colours stay. For example,
                    // answer "option_b" with userAnswer "option_d" shows D red and B green; when
                    // they match, only the green shows.
                    if (question!!.answer != null) {
                        if (question!!.userAnswer != null) {
                            if (question!!.answer != question!!.userAnswer) {
                                updateOptionColor(
                                    false,
                                    question!!.userAnswer!!,
                                    R.drawable.shadow_bg_all_red
                                )
                            }
                        }
                    }

                    if (question!!.answer != null) {
                        updateOptionColor(
                            false,
                            question!!.answer!!,
                            R.drawable.shadow_bg_all_green
                        )
                    }
                }
            }

            // For example, questionNumber 0 shows "Question 1".
            requireView().findViewById<TextView>(R.id.txt_title).text =
                "Question ${questionNumber!! + 1}"

            if (question!!.question != null) {
                // Lets the WebView darken page content where the feature is supported; any
                // exception is only printed.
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

                // Only in night mode on Android 10 and later is forced dark turned on, together
                // with a default WebViewClient and JavaScript.
                if (isDarkModeEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    requireView().findViewById<WebView>(R.id.web_view_question).settings.forceDark =
                        WebSettings.FORCE_DARK_ON
                    requireView().findViewById<WebView>(R.id.web_view_question).webViewClient =
                        WebViewClient()
                    requireView().findViewById<WebView>(R.id.web_view_question).settings.javaScriptEnabled =
                        true
                }

                // The HTML is passed base64-encoded with the "base64" encoding argument, so
                // characters such as '#' and '%' need no URL escaping for loadData.
                requireView().findViewById<WebView>(R.id.web_view_question)
                    .loadData(
                        Base64.encodeToString(
                            question!!.question!!.toByteArray(Charsets.UTF_8),
                            Base64.NO_PADDING
                        ),
                        "text/html",
                        "base64"
                    )
            }

            // Each row is shown only when its option text is non-null and is labelled with its
            // letter; a null option hides the row.
            if (question!!.optionA != null) {
                requireView().findViewById<LinearLayout>(R.id.layout_option_A).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.txt_option_A).text =
                    "A. ${question!!.optionA}"
            } else {
                requireView().findViewById<LinearLayout>(R.id.layout_option_A).visibility =
                    View.GONE
            }

            if (question!!.optionB != null) {
                requireView().findViewById<LinearLayout>(R.id.layout_option_B).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.txt_option_B).text =
                    "B. ${question!!.optionB}"
            } else {
                requireView().findViewById<LinearLayout>(R.id.layout_option_B).visibility =
                    View.GONE
            }

            if (question!!.optionC != null) {
                requireView().findViewById<LinearLayout>(R.id.layout_option_C).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.txt_option_C).text =
                    "C. ${question!!.optionC}"
            } else {
                requireView().findViewById<LinearLayout>(R.id.layout_option_C).visibility =
                    View.GONE
            }

            if (question!!.optionD != null) {
                requireView().findViewById<LinearLayout>(R.id.layout_option_D).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.txt_option_D).text =
                    "D. ${question!!.optionD}"
            } else {
                requireView().findViewById<LinearLayout>(R.id.layout_option_D).visibility =
                    View.GONE
            }

            if (question!!.optionE != null) {
                requireView().findViewById<LinearLayout>(R.id.layout_option_E).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.txt_option_E).text =
                    "E. ${question!!.optionE}"
            } else {
                requireView().findViewById<LinearLayout>(R.id.layout_option_E).visibility =
                    View.GONE
            }

            // After a rebuild the essay box is shown again and, if it was already submitted or
            // timed out, locked again.
            if (question!!.type == "Paragraph" || question!!.type == "Pharagraph") {
                requireView().findViewById<LinearLayout>(R.id.view_essay).visibility = View.VISIBLE

                if (isEssayLocked) disableEssay()

                requireView().findViewById<TextInputEditText>(R.id.edit_essay)
                    .addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                        }

                        override fun afterTextChanged(s: Editable?) {}
                    })

                // Submitting locks the box and stops the timer before advancing. An empty field is
                // stored as "null"; otherwise the trimmed text is stored.
                requireView().findViewById<MaterialButton>(R.id.btn_submit_essay)
                    .setOnClickListener {
                        disableEssay()
                        (requireActivity() as AssessmentQuestionActivity).nextPage(false)

                        // The empty check uses the untrimmed text; for example, "  abc\n" passes
                        // the check and is stored as "abc".
                        if (requireView().findViewById<TextInputEditText>(R.id.edit_essay).text.toString() != "") {
                            val essay: CharSequence =
                                requireView().findViewById<TextInputEditText>(R.id.edit_essay).text.toString()

                            // Strip leading and trailing control characters and spaces
                            (requireActivity() as AssessmentQuestionActivity).putObjectInMap(
                                question!!.id!!.toInt(),
                                essay.trim { it <= ' ' }.toString()
                            )
                        } else {
                            (requireActivity() as AssessmentQuestionActivity).putObjectInMap(
                                question!!.id!!.toInt(),
                                "null"
                            )
                        }
                    }
            }
        }
    }

    /**
     * Unlike setQuizQuestion, this accepts null and does not return the fragment.
     */
    fun setQuestion(question: QuizQuestion?) {
        this.question = question
    }

    /**
     * init reads this flag when the view is created, so it has to be set before then to take
     * effect.
     */
    fun setIsQuizDone(isQuizDone: Boolean) {
        this.isQuizDone = isQuizDone
    }

    fun getQuestion(): QuizQuestion? {
        return question
    }

    /**
     * Uses safe calls, so nothing happens when the view is already gone.
     */
    private fun disableButtons() {
        view?.findViewById<LinearLayout>(R.id.layout_option_A)?.isEnabled = false
        view?.findViewById<LinearLayout>(R.id.layout_option_B)?.isEnabled = false
        view?.findViewById<LinearLayout>(R.id.layout_option_C)?.isEnabled = false
        view?.findViewById<LinearLayout>(R.id.layout_option_D)?.isEnabled = false
        view?.findViewById<LinearLayout>(R.id.layout_option_E)?.isEnabled = false
    }

    /**
     * Stopping the timer and setting both flags keeps onResume from restarting the countdown after
     * a submit or timeout.
     */
    private fun disableEssay() {
        timer?.cancel()
        isTimerStopped = true
        isEssayLocked = true

        requireView().findViewById<MaterialButton>(R.id.btn_submit_essay).isEnabled = false
        requireView().findViewById<TextInputEditText>(R.id.edit_essay).isEnabled = false
    }

    private fun isDarkModeEnabled(): Boolean {
        // Masks uiMode down to its night bits and compares them with the "night yes" value.
        return resources.configuration.uiMode and
                android.content.res.Configuration.UI_MODE_NIGHT_MASK ==
                android.content.res.Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Besides restoring the plain background, each row is disabled, so a highlight with reset also
     * blocks further taps.
     */
    private fun resetOptionColors() {
        for (option in listOf(
            requireView().findViewById<LinearLayout>(R.id.layout_option_A),
            requireView().findViewById<LinearLayout>(R.id.layout_option_B),
            requireView().findViewById<LinearLayout>(R.id.layout_option_C),
            requireView().findViewById<LinearLayout>(R.id.layout_option_D),
            requireView().findViewById<LinearLayout>(R.id.layout_option_E)
        )) {
            option.background =
                ContextCompat.getDrawable(requireActivity(), R.drawable.shadow_bg_all)
            option.isEnabled = false
        }
    }

    @SuppressLint("SetTextI18n")
    private fun startTimer() {
        // No timer is shown in review mode or when the question has no time value.
        if (isQuizDone || question?.time == null) {
            requireView().findViewById<LinearLayout>(R.id.view_timer).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.view_timer).visibility = View.VISIBLE

            // The duration is question.time in seconds, ticking once a second; e.g. time = 30
            // gives 30000 ms, so the label counts 29, 28 … down before onFinish shows "Time is
            // up!".
            // After a pause the countdown continues from the time that was left.
            timer = object : CountDownTimer(remainingMillis ?: (question!!.time!!.toLong() * 1000), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Saved on every tick so that a pause followed by a resume continues from this
                    // value.
                    remainingMillis = millisUntilFinished
                    if (requireView().findViewById<TextView>(R.id.txt_timer) != null) {
                        requireView().findViewById<TextView>(R.id.txt_timer).text =
                            (millisUntilFinished / 1000).toString()
                    }
                }

                // On timeout both kinds of input are locked, the activity is told to advance with
                // true, and "null" is recorded as the answer.
                override fun onFinish() {
                    if (requireView().findViewById<TextView>(R.id.txt_timer) != null) {
                        requireView().findViewById<TextView>(R.id.txt_timer).text = "Time is up!"
                    }

                    // disableEssay also sets isTimerStopped, so a later resume does not start a
                    // new countdown.
                    disableButtons()
                    disableEssay()

                    (requireActivity() as AssessmentQuestionActivity).nextPage(true)
                    (requireActivity() as AssessmentQuestionActivity).putObjectInMap(
                        getQuestion()!!.id!!.toInt(),
                        "null"
                    )
                }
            }
            timer!!.start()
        }
    }

    /**
     * Advances the page, disables all option rows and stops the countdown for good.
     */
    private fun clickedAnswered() {
        (requireActivity() as AssessmentQuestionActivity).nextPage(false)
        disableButtons()
        timer?.cancel()
        isTimerStopped = true
    }

    /**
     * With isReset true, all rows return to the plain background and are disabled before the
     * chosen row is painted. An unrecognised key paints nothing but is still stored in
     * selectedOption.
     */
    private fun updateOptionColor(
        isReset: Boolean,
        selectedOption: String,
        resourcesNum: Int
    ) {
        if (isReset) resetOptionColors()

        var backgroundView: LinearLayout? = null
        var textTitle: TextView? = null

        when (selectedOption) {
            "option_a" -> {
                backgroundView = requireView().findViewById(R.id.layout_option_A)
                textTitle = requireView().findViewById(R.id.txt_option_A)
            }

            "option_b" -> {
                backgroundView = requireView().findViewById(R.id.layout_option_B)
                textTitle = requireView().findViewById(R.id.txt_option_B)
            }

            "option_c" -> {
                backgroundView = requireView().findViewById(R.id.layout_option_C)
                textTitle = requireView().findViewById(R.id.txt_option_C)
            }

            "option_d" -> {
                backgroundView = requireView().findViewById(R.id.layout_option_D)
                textTitle = requireView().findViewById(R.id.txt_option_D)
            }

            "option_e" -> {
                backgroundView = requireView().findViewById(R.id.layout_option_E)
                textTitle = requireView().findViewById(R.id.txt_option_E)
            }
        }

        backgroundView?.background =
            ContextCompat.getDrawable(requireActivity(), resourcesNum)

        // White text is applied only for the active, green and red backgrounds; other drawables
        // leave the text colour unchanged.
        when (resourcesNum) {
            R.drawable.shadow_bg_all_active, R.drawable.shadow_bg_all_green, R.drawable.shadow_bg_all_red -> {
                textTitle?.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.color_white_text
                    )
                )
            }
        }

        // In review mode the green call runs last, so this ends up holding the correct answer's
        // key.
        this.selectedOption = selectedOption
    }
}
