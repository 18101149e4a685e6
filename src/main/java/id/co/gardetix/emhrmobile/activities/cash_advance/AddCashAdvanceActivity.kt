/*
 * Builds the screen for creating a cash advance request. After the layout is set, `init` injects
 * the service, creates the cash advance and overtime view models, starts the loads for creation
 * parameters and overtime records, and registers the observers that react to them. The parameters
 * response builds a `CashAdvanceItemAdapter` holding the line items; the adapter reports back
 * through the listener overrides here to update the item count, the total and whether the items
 * are valid. Submit is enabled only when both the form and the items are valid, and a confirmed
 * submit sends the payment method, purpose and adapter items to the view model. A successful
 * submit or a failed parameters load closes the screen with a result.
 */
package id.co.gardetix.emhrmobile.activities.cash_advance

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.orhanobut.hawk.Hawk

import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.activities.BaseActivity
import id.co.gardetix.emhrmobile.adapters.CashAdvanceItemAdapter
import id.co.gardetix.emhrmobile.models.CashAdvance
import id.co.gardetix.emhrmobile.models.CashAdvanceDetail
import id.co.gardetix.emhrmobile.models.Overtime
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.DialogAlertImpl
import id.co.gardetix.emhrmobile.utils.MenuConfig
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration
import id.co.gardetix.emhrmobile.utils.Util
import id.co.gardetix.emhrmobile.view_model.CashAdvanceViewModel
import id.co.gardetix.emhrmobile.view_model.OvertimeViewModel
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory

import java.text.NumberFormat
import java.util.Locale

import javax.inject.Inject

class AddCashAdvanceActivity : BaseActivity(), View.OnClickListener,
    CashAdvanceItemAdapter.OnItemClickListener {

    var adapter: CashAdvanceItemAdapter? = null
    var purpose: String? = null
    var paymentMethod: String? = null
    var cashAdvanceViewModel: CashAdvanceViewModel? = null
    /**
     * Submit is enabled only while this and `canSubmitItem` are both true; each listener that
     * changes one of them recomputes `btn_submit.isEnabled` from both.
     */
    var canSubmitForm = false
    /**
     * Set only by `onSubmitStatusChange`, so it stays false until the adapter first reports its
     * items as valid.
     */
    var canSubmitItem = false

    @Inject
    lateinit var service: Service

    var progressdialog: ProgressDialog? = null

    var overtimeViewModel: OvertimeViewModel? = null
    /**
     * Stays null until the first overtime response arrives; later pages are appended to this same
     * list.
     */
    var listCAOvertime: MutableList<Overtime>? = null
    /**
     * Taken from each overtime response, but only the value from the first response drives the
     * page loop.
     */
    var totalPage = 0
    /**
     * Last item count the adapter reported; `onItemCountChanged` compares against it to tell a
     * growing list from a shrinking one.
     */
    var count = 0
    /**
     * True only until the first overtime response is handled, which is what separates page 1 from
     * the later pages.
     */
    var isFirst = true
    var currentPos = 0
    /**
     * Item-count changes scroll the view only while this is null.
     */
    var cashAdvance: CashAdvance? = null

    @SuppressLint("SetTextI18n")
    private fun init() {
        // Must run before the view models are built, because their factory needs the injected
        // `service`.
        getDeps().inject(this)
        cashAdvanceViewModel = ViewModelProvider(
            this,
            ViewModelFactory(
                application,
                service
            )
        )[CashAdvanceViewModel::class.java]

        overtimeViewModel = ViewModelProvider(
            this,
            ViewModelFactory(
                application,
                service
            )
        )[OvertimeViewModel::class.java]

        // Requests page 1 of the overtime records; its observer requests any remaining pages.
        overtimeViewModel?.getOvertime(
            token,
            null,
            1,
            "[2]",
            "cash_advance"
        )

        requestConfirmOnBack = true
        //set hint
        findViewById<TextInputLayout>(R.id.layout_purpose).hint = Util.modifyTextWithRequiredSymbol(
            findViewById<TextInputLayout>(R.id.layout_purpose).hint as String
        )
        findViewById<TextView>(R.id.tv_payment_method).text = Util.modifyTextWithRequiredSymbol(
            findViewById<TextView>(R.id.tv_payment_method).text as String
        )

        findViewById<MaterialButton>(R.id.btn_submit).setOnClickListener(this)

        findViewById<MaterialButton>(R.id.btn_add).setOnClickListener(this)

        // Hidden so the number row is not shown on the create screen.
        findViewById<LinearLayout>(R.id.viewNumber).visibility = View.GONE

        // Observers are registered before the parameters request below starts.
        observableChanges()
        // Loads the creation parameters; their response creates the item adapter, so the Add
        // button does nothing until it arrives.
        cashAdvanceViewModel?.getCashAdvanceParams(token, "create")


        findViewById<TextView>(R.id.toolbar_title).text = "Add ${MenuConfig.MENU_CASH_ADVANCE_NAME}"

        val employeeId: String? = Hawk.get("employee_id")
        val name: String? = Hawk.get("name")
        val position: String? = Hawk.get("position")
        val division: String? = Hawk.get("division")

        val account_name: String? = Hawk.get("account_of_name")
        val account_no: String? = Hawk.get("account_of_no")
        val bank_name: String? = Hawk.get("bank_name")

        var name_employees = name
        var positions = position

        // With an employee id the header reads "id - name", e.g. 7 and X give "7 - X"; without one
        // it shows the name alone.
        if (employeeId != null) {
            name_employees = "$employeeId - $name"
        }

        // The division is appended only when present; otherwise the position is shown by itself.
        if (division != null) {
            positions = "$position - $division"
        }

        Util.setMaxLengthEditText(findViewById(R.id.edit_purpose))
        scrollEditText(findViewById(R.id.edit_purpose))
        findViewById<TextInputEditText>(R.id.edit_purpose).setLines(2)

        findViewById<TextView>(R.id.txt_name).text = name_employees
        findViewById<TextView>(R.id.txt_position).text = positions
        // Each bank detail that is missing from Hawk hides its whole row instead of showing an
        // empty value.
        if (account_name != null) {
            findViewById<TextView>(R.id.txt_name_account).text = account_name
        } else {
            findViewById<LinearLayout>(R.id.viewNameAccount).visibility = View.GONE
        }

        if (account_no != null) {
            findViewById<TextView>(R.id.txt_account_number).text = account_no
        } else {
            findViewById<LinearLayout>(R.id.viewAccountNumber).visibility = View.GONE
        }

        if (bank_name != null) {
            findViewById<TextView>(R.id.txt_bank_name).text = bank_name
        } else {
            findViewById<LinearLayout>(R.id.viewNameBank).visibility = View.GONE
        }

        findViewById<TextInputEditText>(R.id.edit_purpose).addTextChangedListener(object:
            TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The form is valid only with a non-blank purpose and a selected payment option.
                // Trimming with `<= ' '` removes spaces and control characters, so "   " counts as
                // blank. A `checkedRadioButtonId` of -1 means no option is selected.
                canSubmitForm = s.toString().trim { it <= ' ' } != ""
                        && findViewById<RadioGroup>(R.id.radio_payment_method).checkedRadioButtonId != -1
                // Stores the raw, untrimmed text, and this is what gets submitted.
                purpose = s.toString()
                findViewById<MaterialButton>(R.id.btn_submit).isEnabled = canSubmitForm && canSubmitItem

            }

            override fun afterTextChanged(s: Editable) {
                Util.validationLengthEditText(findViewById(R.id.edit_purpose))
            }
        })

        findViewById<RadioGroup>(R.id.radio_payment_method)
            .setOnCheckedChangeListener { _, _ ->
                if (findViewById<TextInputEditText>(R.id.edit_purpose).text == null) {
                    return@setOnCheckedChangeListener
                }
                canSubmitForm = findViewById<TextInputEditText>(R.id.edit_purpose).text.toString()
                    .trim { it <= ' ' } != "" &&
                        findViewById<RadioGroup>(R.id.radio_payment_method).checkedRadioButtonId != -1

                // Maps the checked button to the label sent on submit. Any other id leaves
                // `paymentMethod` unchanged.
                when (findViewById<RadioGroup>(R.id.radio_payment_method).checkedRadioButtonId) {
                    R.id.select_cash -> paymentMethod = "Cash"
                    R.id.select_transfer_bank -> paymentMethod = "Bank Transfer"
                }
                findViewById<MaterialButton>(R.id.btn_submit).isEnabled = canSubmitForm && canSubmitItem
            }

        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
            SpaceItemDecoration(
                32,
                0
            )
        )
    }

    private fun observableChanges() {
        cashAdvanceViewModel?.isLoadingParams()?.observe(this) { isLoading ->
            if (isLoading) {
                // Each loading-true event creates and shows a new dialog, and a later false event
                // dismisses the most recent one.
                progressdialog = ProgressDialog(this)
                progressdialog!!.setMessage("Loading")
                progressdialog!!.show()
            } else {
                // Guards against a loading-false event arriving before any dialog was created.
                if (progressdialog == null) return@observe
                progressdialog!!.dismiss()
            }
        }

        cashAdvanceViewModel?.getCashAdvanceParams()?.observe(this) { response ->
            // show cash advance item
            val locationList: MutableList<CashAdvanceDetail> = ArrayList()
            // Seeds the adapter with one empty item so the form starts with one row. Each new
            // parameters emission replaces the adapter, and any items already entered are lost.
            locationList.add(CashAdvanceDetail())
            adapter = CashAdvanceItemAdapter(
                this, null, locationList,
                response.data, CashAdvanceItemAdapter.TYPE_CREATE,
                "create", false, this
            )
            findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        }

        // If the parameters fail to load, the screen closes with `RESULT_CANCELED`.
        cashAdvanceViewModel?.errorMessageParams?.observe(this) { response ->
            val returnIntent = Intent()
            setResult(RESULT_CANCELED, returnIntent)
            returnIntent.putExtra("message", response.message)
            finish()
        }

        // While a submit is in flight, the button is swapped for a spinner, which blocks a second
        // tap.
        cashAdvanceViewModel?.isLoading()?.observe(this) { isLoading: Boolean ->

            if (isLoading) {
                findViewById<MaterialButton>(R.id.btn_submit).visibility = View.GONE
                findViewById<ProgressBar>(R.id.progress_circular).visibility = View.VISIBLE
            } else {
                findViewById<MaterialButton>(R.id.btn_submit).visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.progress_circular).visibility = View.GONE
            }

        }
        // A successful submit closes the screen with `RESULT_OK` and the server message.
        cashAdvanceViewModel?.cashAdvanceBaseResponse?.observe(this) { response ->
            val returnIntent = Intent()
            setResult(RESULT_OK, returnIntent)
            returnIntent.putExtra("message", response.message)
            finish()
        }
        // Submit errors only show a toast, so the user can correct the form and submit again.
        cashAdvanceViewModel?.errorMessage?.observe(this) { response ->
            val message = response.message
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }

        overtimeViewModel?.overtime?.observe(this, Observer { overtimeResponse ->
            val tempOvertime = overtimeResponse.data.overtimes
            totalPage = overtimeResponse.data.totalPage.toInt()
            if (isFirst) {
                isFirst = false

                listCAOvertime = tempOvertime

                // Fetches pages 2 through `totalPage`. If `totalPage` is 1 or 0 the range is empty
                // and nothing more is requested; if it is 3, pages 2 and 3 are requested and
                // appended as each response arrives.
                for (page in 2..totalPage) {
                    overtimeViewModel?.getOvertime(
                        token,
                        null,
                        page,
                        "[2]",
                        "cash_advance"
                    )
                }
            } else {
                // Later pages are only appended, and they are appended to nothing while
                // `listCAOvertime` is still null.
                listCAOvertime?.addAll(tempOvertime)
            }
        })
    }

    override fun back(view: View?) {
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                // Does nothing until the parameters response has created the adapter.
                R.id.btn_add -> adapter?.addItem()
                R.id.btn_submit -> {
                    // The token is read at click time and captured for the dialog callback.
                    val authToken = token
                    if (cashAdvanceViewModel != null) {
                        if (adapter != null) {
                            val dialogAlertImpl =
                                DialogAlertImpl(this, object : DialogAlertImpl.ActionDialogListener {
                                    override fun onClickPositive() {
                                        // Sends the adapter's current items as they are when the
                                        // user confirms, not as they were when the dialog opened.
                                        cashAdvanceViewModel!!.addCashAdvance(
                                            authToken,
                                            paymentMethod,
                                            purpose,
                                            adapter!!.items
                                        )
                                    }

                                    override fun onClickNegative() {}
                                })
                            dialogAlertImpl.showMaterialDialog(
                                "Are you sure you want to submit this?",
                                "Submit",
                                "Cancel"
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Adapter callback that reports whether all items are valid; it is combined with the form
     * state to enable submit.
     */
    override fun onSubmitStatusChange(canSubmit: Boolean) {
        canSubmitItem = canSubmit
        findViewById<MaterialButton>(R.id.btn_submit).isEnabled =
            canSubmit && canSubmitForm
    }

    override fun onItemCountChanged(count: Int) {
        // Mirrors the item count into the read-only count field.
        findViewById<TextInputEditText>(R.id.edit_item_num).setText("" + count)
        // Adding is disabled at 15 items; any other count re-enables it.
        findViewById<MaterialButton>(R.id.btn_add).isEnabled = count != 15
        // Scrolls to the bottom only when the list grew: a change from 2 to 3 scrolls, from 3 to 2
        // does not. The 50 ms delay lets the new row be laid out before `recycler_view.bottom` is
        // read.
        if (cashAdvance == null && count > this.count) {
            val handler = Handler()
            handler.postDelayed({
                findViewById<NestedScrollView>(R.id.nested_scroll_view).smoothScrollTo(
                    0,
                    findViewById<RecyclerView>(R.id.recycler_view).bottom
                )
            }, 50)
        }
        // Stored after the comparison above, so the next call compares against this count.
        this.count = count
    }

    override fun onClick(item: CashAdvanceDetail?) {
        // to do nothings
    }

    override fun onClickDelete(item: CashAdvanceDetail?, position: Int) {
        // Shows the position as 1-based, so position 0 reads "item 1".
        AlertDialog.Builder(this).setTitle(
            "Are you sure want to delete item " +
                    (position + 1) + "?"
        )
            .setNegativeButton("Cancel", null)
            .setPositiveButton("Yes") { _, _ ->
                adapter!!.deleteItem(position)
            }
            .create().show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before `init`, which looks up views by id.
        setContentView(R.layout.activity_add_cash_advance)
        setKeyboardVisibilityListener(this)
        init()
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // When the keyboard shows, the floating bar is hidden and the bottom padding is removed.
        // When it hides, the bar returns and 84 dp of padding is restored under the scroll
        // content.
        if (visible) {
            findViewById<LinearLayout>(R.id.floating_nav).visibility = View.GONE
            findViewById<NestedScrollView>(R.id.nested_scroll_view).setPadding(
                0,
                0,
                0,
                0
            )
        } else {
            findViewById<LinearLayout>(R.id.floating_nav).visibility = View.VISIBLE
            findViewById<NestedScrollView>(R.id.nested_scroll_view).setPadding(
                0,
                0,
                0,
                Util.dpToPx(84)
            )
        }
    }

    override fun onTotalAmountChanged(totalAmount: Int) {
        // Formats the total in the Indonesian locale's currency style.
        @SuppressLint("ConstantLocale") val formatter = NumberFormat.getCurrencyInstance(
            Locale(
                "in",
                "ID"
            )
        )
        findViewById<TextInputEditText>(R.id.edit_total_amount).setText(formatter.format(totalAmount))
    }

    /**
     * Listener hook that returns null before the first overtime page arrives, and only the pages
     * received so far while later pages are still loading.
     */
    override fun getOvertimeCashAdvance(): List<Overtime>? {
        return listCAOvertime
    }
}
