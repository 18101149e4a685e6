/*
 * Shows a read-only view of one letter request, with the signed-in employee's name and position in
 * the header. onCreate sets the layout and calls init, which injects the service, builds the
 * LetterViewModel and subscribes to its loading, letter and error streams. It then either fetches
 * the letter by the id from the intent or renders a Letter passed in the intent directly.
 * showDetail fills and locks the form, colours the status button, opens an approval-history bottom
 * sheet on tap, and offers the PDF for approved letters.
 */
package id.co.gardetix.emhrmobile.activities.letter

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.orhanobut.hawk.Hawk

import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.activities.BaseActivity
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetLetterApprovalHistoryFragment
import id.co.gardetix.emhrmobile.models.Letter
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.Config
import id.co.gardetix.emhrmobile.utils.MenuConfig
import id.co.gardetix.emhrmobile.utils.Util
import id.co.gardetix.emhrmobile.view_model.LetterViewModel
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory

import javax.inject.Inject

class DetailLetterActivity : BaseActivity() {
    /**
     * Set from the intent first, then replaced by each letter the view model delivers, including
     * with null.
     */
    var letter: Letter? = null
    /**
     * Zero means no id was passed, which selects the direct-render path in init.
     */
    private var letterId: Int = 0
    var bottomSheetApproval: BottomSheetLetterApprovalHistoryFragment? = null

    /**
     * A new dialog is created each time loading turns true; only the most recent one is kept here.
     */
    var progressdialog: ProgressDialog? = null
    private var letterViewModel: LetterViewModel? = null

    @Inject
    lateinit var service: Service

    @SuppressLint("SetTextI18n")
    private fun init() {
        // Injection must happen before service is handed to ViewModelFactory, because the lateinit
        // field would throw if read first.
        getDeps().inject(this)
        letterViewModel =
            ViewModelProvider(this, ViewModelFactory(application, service)).get(LetterViewModel::class.java)
        // Must follow the assignment above, since observableChanges dereferences letterViewModel
        // with !!.
        observableChanges()

        letter = intent.getSerializableExtra("letter") as Letter?
        letterId = intent.getIntExtra("letter_id", 0)

        // An id takes priority over a passed Letter. An intent carrying both a letter and
        // letter_id 5 fetches id 5, and the screen fills only when the observer receives the
        // response.
        if (letterId != 0) {
            // ViewModelProvider returns the instance already stored for this activity and class,
            // so this yields the same view model the observers are attached to.
            letterViewModel = ViewModelProvider(this, ViewModelFactory(application, service)).get(
                LetterViewModel::class.java
            )
            letterViewModel!!.getLetter(
                token,
                letterId,
                0,
                ""
            )
        } else {
            if (letter != null) {
                showDetail(letter!!)
            } else {
                // With neither an id nor a letter, the activity ends with RESULT_CANCELED. The
                // header code below still runs, because finish() only schedules closing.
                val intent = Intent()
                setResult(RESULT_CANCELED, intent)
                intent.putExtra("message", "Letter not found")
                finish()
            }
        }

        findViewById<TextView>(R.id.toolbar_title).text =
            "Detail ${MenuConfig.MENU_LETTER_NAME}"
        val employeeId: String? = Hawk.get("employee_id")
        val name: String? = Hawk.get("name")
        val position: String? = Hawk.get("position")
        val department: String? = Hawk.get("division")

        // With employee_id "E01" and name "Ana" the label is "E01 - Ana"; without an id it is just
        // the name.
        val nameLabel =
            if (employeeId != null) {
                "$employeeId - $name"
            } else {
                name
            }
        // With a division present, it is appended after the position with " - "; otherwise the
        // position stands alone.
        val positionLabel =
            if (department != null) {
                "$position - $department"
            } else {
                position
            }

        findViewById<TextView>(R.id.txt_name).text = nameLabel
        findViewById<TextView>(R.id.txt_position).text = positionLabel
    }

    private fun observableChanges() {
        // A false value dismisses the latest dialog. The null check covers a false that arrives
        // before any true.
        letterViewModel!!.isLoading.observe(this, androidx.lifecycle.Observer { isLoading ->
            if (isLoading) {
                progressdialog = ProgressDialog(this@DetailLetterActivity)
                progressdialog!!.setMessage("Loading")
                progressdialog!!.show()
            } else {
                if (progressdialog == null) return@Observer
                progressdialog!!.dismiss()
            }
        })

        // subscribe
        letterViewModel!!.letter.observe(this, androidx.lifecycle.Observer { response ->
            letter = response.data?.letter
            // A response without data or letter leaves the displayed fields unchanged.
            if (letter != null) {
                showDetail(letter!!)
            }
        })

        // subscribe
        letterViewModel!!.errorMessage.observe(this, androidx.lifecycle.Observer { response ->
            Util.showSnackbar(
                this, response.message
            )
        })
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForColorStateLists")
    private fun showDetail(letter: Letter) {
        // In dark mode, styling of the whole form container is left to Util.setViewDarkMode. The
        // explicit disabling and grey backgrounds apply only in light mode.
        if (Util.isDarkMode(this)) {
            Util.setViewDarkMode(this, findViewById<LinearLayout>(R.id.layout_form_container), true)
        } else {
            findViewById<AutoCompleteTextView>(R.id.edit_letter_type).isEnabled = false
            findViewById<TextInputEditText>(R.id.edit_date).isEnabled = false
            findViewById<TextInputEditText>(R.id.edit_letter_description).isEnabled = false

            findViewById<AutoCompleteTextView>(R.id.edit_letter_type).isFocusable = false
            findViewById<AutoCompleteTextView>(R.id.edit_letter_type)
                .setBackgroundColor(resources.getColor(R.color.colorBackgroundGrey))
            findViewById<TextInputEditText>(R.id.edit_date).isFocusable = false
            findViewById<TextInputEditText>(R.id.edit_date)
                .setBackgroundColor(resources.getColor(R.color.colorBackgroundGrey))
            findViewById<TextInputEditText>(R.id.edit_letter_description).isFocusable = false
            findViewById<TextInputEditText>(R.id.edit_letter_description)
                .setBackgroundColor(resources.getColor(R.color.colorBackgroundGrey))
        }
        // The values are written in both themes, after the styling branch.
        findViewById<AutoCompleteTextView>(R.id.edit_letter_type).setText(letter.letterTitle)
        // Reformats a timestamp with six fractional-second digits and a literal Z into
        // day/month/year for display.
        findViewById<TextInputEditText>(R.id.edit_date).setText(
            Util.transformDate(
                letter.createdAt, "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", "dd/MM/yyyy"
            )
        )
        findViewById<TextInputEditText>(R.id.edit_letter_description).setText(letter.description)
        // The number field is revealed, filled and locked in both themes, unlike the three fields
        // above.
        findViewById<TextInputLayout>(R.id.layout_number).visibility = View.VISIBLE
        findViewById<TextInputEditText>(R.id.edit_number).setText(letter.number)
        findViewById<TextInputEditText>(R.id.edit_number).isFocusable = false
        findViewById<TextInputEditText>(R.id.edit_number).isEnabled = false
        findViewById<TextInputEditText>(R.id.edit_number)
            .setBackgroundColor(resources.getColor(R.color.colorBackgroundGrey))

        // Status 1 and 2 get yellow with black text, 3 green and 4 red. Any other value keeps the
        // button's layout styling and text.
        if (letter.status == 1) {
            ViewCompat.setBackgroundTintList(
                findViewById<MaterialButton>(R.id.btn_status),
                resources.getColorStateList(R.color.colorYellow)
            )
            findViewById<MaterialButton>(R.id.btn_status).text = "WAITING HR"
            findViewById<MaterialButton>(R.id.btn_status).setTextColor(Color.BLACK)
        } else if (letter.status == 2) {
            ViewCompat.setBackgroundTintList(
                findViewById<MaterialButton>(R.id.btn_status),
                resources.getColorStateList(R.color.colorYellow)
            )
            findViewById<MaterialButton>(R.id.btn_status).text = "WAITING APPROVAL"
            findViewById<MaterialButton>(R.id.btn_status).setTextColor(Color.BLACK)
        } else if (letter.status == 3) {
            ViewCompat.setBackgroundTintList(
                findViewById<MaterialButton>(R.id.btn_status),
                resources.getColorStateList(R.color.colorGreen)
            )
            findViewById<MaterialButton>(R.id.btn_status).text = "APPROVED"
        } else if (letter.status == 4) {
            ViewCompat.setBackgroundTintList(
                findViewById<MaterialButton>(R.id.btn_status),
                resources.getColorStateList(R.color.colorRed)
            )
            findViewById<MaterialButton>(R.id.btn_status).text = "REJECTED"
        }

        findViewById<MaterialButton>(R.id.btn_status).visibility = View.VISIBLE
        // Each tap builds a new sheet for the letter captured in this call and stores it in
        // bottomSheetApproval.
        findViewById<MaterialButton>(R.id.btn_status).setOnClickListener {
            Util.showBottomSheet(this, BottomSheetLetterApprovalHistoryFragment(letter).also {
                bottomSheetApproval = it
            })
        }

        // The PDF card appears only for status 3 with a file name. A file "a.pdf" opens from the
        // base URL followed by /storage/file-letter/a.pdf.
        if (letter.status != null && letter.status == 3) {
            if (letter.letterPdf != null) {
                findViewById<CardView>(R.id.card_letter).visibility = View.VISIBLE
                findViewById<CardView>(R.id.card_letter).setOnClickListener {
                    Util.openPdf(
                        this,
                        Uri.parse("${Config.getBaseUrl()}/storage/file-letter/${letter.letterPdf}")
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before init, because init looks up views by id.
        setContentView(R.layout.activity_detail_letter)
        init()
    }

    override fun onDestroy() {
        progressdialog?.dismiss()
        super.onDestroy()
    }
}
