/*
 * Builds and submits a request-letter form. Init fills the requester's name and position from Hawk
 * storage and shows today's date, then asks LetterViewModel for letter types. The description
 * watcher and the type dropdown both write into one shared Letter, and checkForm reads that Letter
 * to decide whether the container is highlighted and submit is enabled. The LiveData observers are
 * registered first and drive the rest: loading swaps the button for a spinner, params fill the
 * dropdown, a successful add closes the screen with RESULT_OK, and errors show a toast.
 */
package id.co.gardetix.emhrmobile.activities.letter

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import butterknife.ButterKnife
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.orhanobut.hawk.Hawk
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.activities.BaseActivity
import id.co.gardetix.emhrmobile.models.Letter
import id.co.gardetix.emhrmobile.models.LetterParamsResponse
import id.co.gardetix.emhrmobile.models.LetterType
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.DialogAlertImpl
import id.co.gardetix.emhrmobile.utils.Util
import id.co.gardetix.emhrmobile.utils.UtilExtensions
import id.co.gardetix.emhrmobile.view_model.LetterViewModel
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import javax.inject.Inject

class AddLetterActivity : BaseActivity() {
    /**
     * Assigned in init through ViewModelFactory using the injected service, so it is only usable
     * after getDeps().inject has run.
     */
    lateinit var letterViewModel: LetterViewModel

    @Inject
    lateinit var service: Service

    var userId: Int? = null
    var selectedLetterType: LetterType? = null
    /**
     * The one Letter being edited; every handler uses letter!!, so it must be assigned in init
     * before the first checkForm call or any text change.
     */
    var letter: Letter? = null

    var isWaiting = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_letter)
        init()
    }

    @SuppressLint("SetTextI18n")
    private fun init() {
        // Binding and injection come before the view model is built, because the factory needs the
        // injected service.
        ButterKnife.bind(this)
        getDeps().inject(this)
        requestConfirmOnBack = true
        letterViewModel = ViewModelProvider(
            this,
            ViewModelFactory(application, service)
        )[LetterViewModel::class.java]

        // Observers are attached before getLetterParams is called, so the params response is not
        // delivered before anything listens for it.
        observableChanges()
        // Both hints are rewritten by Util to mark the type and description fields as required.
        findViewById<TextInputLayout>(R.id.layout_letter_type).hint = Util.modifyTextWithRequiredSymbol(findViewById<TextInputLayout>(R.id.layout_letter_type).hint as String)
        findViewById<TextInputLayout>(R.id.layout_letter_description).hint = Util.modifyTextWithRequiredSymbol(findViewById<TextInputLayout>(R.id.layout_letter_description).hint as String)

        // Asks for the form parameters in "create" mode; the reply arrives through the
        // letterParams observer and fills the dropdown.
        letterViewModel.getLetterParams(token, "create")

        findViewById<TextView>(R.id.toolbar_title).setText("Add Request Letter")

        val employeeId = Hawk.get<String?>("employee_id")
        val employeeName = Hawk.get<String>("name")
        val employeePosition = Hawk.get<String>("position")
        val employeeDivision = Hawk.get<String?>("division")
        userId = Hawk.get("user_id")

        // For example, an employee_id of "E01" and a name of "Name" show "E01 - Name"; with no
        // stored id, only the name is shown.
        val employeeIdName = if (employeeId != null) {
            "$employeeId - $employeeName"
        } else {
            employeeName
        }

        // Same joining rule: position and division become "Position - Division", or just the
        // position when no division is stored.
        val employeePositionDivision = if (employeeDivision != null) {
            "$employeePosition - $employeeDivision"
        } else {
            employeePosition
        }

        findViewById<TextView>(R.id.txt_name).text = employeeIdName
        findViewById<TextView>(R.id.txt_position).text = employeePositionDivision

        // Status starts at 1; description and letterTypeId stay null until the user fills them in,
        // which keeps submit disabled.
        letter = Letter().apply {
            status = 1
        }

        scrollEditText(findViewById(R.id.edit_letter_description))

        val calendar: Date = Date()
        // Display only: the pattern gives a two-digit day and month and a four-digit year, and the
        // value is never copied into letter.
        val dateFormat: DateFormat = SimpleDateFormat("dd/MM/yyyy")
        findViewById<TextInputEditText>(R.id.edit_date).setText(dateFormat.format(calendar))

        findViewById<TextInputEditText>(R.id.edit_letter_description).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // An empty field stores null so checkForm treats it as missing; otherwise the trimmed
            // text is stored and the form is checked again after every keystroke.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.toString().trim { it <= ' ' } != "") {
                    letter!!.description = s.toString().trim { it <= ' ' } as String?
                } else {
                    letter!!.description = null
                }

                checkForm()
            }

            override fun afterTextChanged(s: Editable) {
                // Runs after each edit so Util can check the description's length.
                Util.validationLengthEditText(findViewById(R.id.edit_letter_description))
            }
        })

        // Initial check so the screen opens with a plain outline and a disabled submit button.
        checkForm()
        Util.checkDisabledItem(applicationContext, findViewById(R.id.layout_form_container))

        // Submitting always goes through a confirmation dialog; only the positive choice sends
        // letter, and Cancel does nothing.
        findViewById<MaterialButton>(R.id.btn_submit).setOnClickListener {
            DialogAlertImpl(this, object : DialogAlertImpl.ActionDialogListener {
                override fun onClickPositive() {
                    letterViewModel.addLetter(token, letter!!)
                }

                override fun onClickNegative() {
                }
            }).showMaterialDialog("Are you sure you want to submit this?", "Submit", "Cancel")
        }
    }

    private fun observableChanges() {
        // While a request runs, the submit button is removed and the progress spinner is shown, so
        // it cannot be tapped again until loading ends.
        letterViewModel.isLoading.observe(this) { isLoading: Boolean ->
            if(isLoading) {
                findViewById<MaterialButton>(R.id.btn_submit).visibility = View.GONE
                findViewById<ProgressBar>(R.id.progress_circular).visibility = View.VISIBLE
            } else {
                findViewById<MaterialButton>(R.id.btn_submit).visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.progress_circular).visibility = View.GONE
            }
        }

        letterViewModel.letterParams.observe(this) { response ->
            successParamsLetterResponse(response)
        }

        // A successful add returns RESULT_OK to the caller with the server's message under the
        // "message" extra and closes the screen.
        letterViewModel.letterAdd.observe(this) { response ->
            val bundle = Intent()
            setResult(RESULT_OK, bundle)

            bundle.putExtra("message", response.message)
            finish()
        }

        // Failures only show a toast, so the form and what the user entered stay as they were.
        letterViewModel.errorMessage.observe(this) { response ->
            UtilExtensions.myToast(this, response.getMessage())
        }
    }

    @SuppressLint("SetTextI18n")
    private fun successParamsLetterResponse(response: LetterParamsResponse) {
        Log.d("TESS", "masukkk")
        // Titles are added in the same order as letterTypes, so adapter position i matches
        // letterTypes[i] in the click handler below.
        val letterTypes: List<LetterType> = response.getData().getLetterTypeList()
        val items: MutableList<String?> = ArrayList()
        for (data in letterTypes) {
            items.add(data.getLetterTitle())
        }
        if (letterTypes.isNotEmpty()) Log.d("TESS", letterTypes[0].getLetterTitle())
        val adapter = ArrayAdapter(this, R.layout.dropdown_menu_popup_item, items)
        findViewById<AutoCompleteTextView>(R.id.edit_letter_type).setAdapter(adapter)
        // With no input type and no focus, the field can't be typed into and works only as a
        // picker for the listed titles.
        findViewById<AutoCompleteTextView>(R.id.edit_letter_type).inputType = 0
        findViewById<AutoCompleteTextView>(R.id.edit_letter_type).isFocusable = false

        findViewById<AutoCompleteTextView>(R.id.edit_letter_type).onItemClickListener =
            object : AdapterView.OnItemClickListener {
                override fun onItemClick(
                    adapterView: AdapterView<*>?,
                    view: View,
                    i: Int,
                    l: Long,
                ) {
                    // Picking an entry stores that type's id in letter and checks the form again,
                    // which can enable submit.
                    selectedLetterType = letterTypes[i]

                    letter!!.letterTypeId = selectedLetterType!!.getId()
                    checkForm()
                }
            }
    }

    /**
     * The form is complete only when letter has both a description and a letter type id; the
     * result sets the container outline and the submit button's enabled state.
     */
    private fun checkForm() {
        // The current padding is saved before the background is replaced.
        val paddingTop = findViewById<LinearLayout>(R.id.layout_form_container).paddingTop
        val paddingBot = findViewById<LinearLayout>(R.id.layout_form_container).paddingBottom
        val paddingLeft = findViewById<LinearLayout>(R.id.layout_form_container).paddingLeft
        val paddingRight = findViewById<LinearLayout>(R.id.layout_form_container).paddingRight

        val isCompletedFields =
            (letter!!.description != null && letter!!.letterTypeId != null)

        findViewById<LinearLayout>(R.id.layout_form_container).background =
            ContextCompat.getDrawable(this, if (isCompletedFields) R.drawable.item_rounded_line_primary else R.drawable.item_rounded_line)
        // Changing the background resets the padding, so restore it
        findViewById<LinearLayout>(R.id.layout_form_container).setPadding(paddingLeft,
            paddingTop,
            paddingRight,
            paddingBot)

        findViewById<MaterialButton>(R.id.btn_submit).isEnabled = isCompletedFields

        // The white text color is applied only when the form is complete; other states keep the
        // button's existing text color.
        if(isCompletedFields) {
            findViewById<MaterialButton>(R.id.btn_submit).setTextColor(ContextCompat.getColor(this, R.color.color_white_text))
        }
    }
}
