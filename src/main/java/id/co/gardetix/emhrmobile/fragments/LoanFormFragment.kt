/*
 * Shows a loan request as a read-only form and, for an approver, lets them approve or reject it
 * with a note. The host passes the loan and a mode string through setData and a LoanFormCallback
 * through setCallback. When the view is created, init injects dependencies, builds a LoanViewModel
 * and subscribes to its LiveData. It then fills the views either from the loan or, outside the
 * approval and history modes, from session values stored in Hawk. Approve and reject write a
 * status and note into the current user's approval entry and send it through the view model, whose
 * success or error result is forwarded to the callback. Tapping the terms links opens terms popups
 * that chain into signature popups, and the proof link opens an image viewer or a PDF.
 */
package id.co.gardetix.emhrmobile.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.orhanobut.hawk.Hawk

import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.activities.ImageDetailActivity
import id.co.gardetix.emhrmobile.adapters.LoanAssetAdapter
import id.co.gardetix.emhrmobile.interfaces.LoanFormCallback
import id.co.gardetix.emhrmobile.models.HistoryApproval
import id.co.gardetix.emhrmobile.models.HistoryApprovalLoan
import id.co.gardetix.emhrmobile.models.Loan
import id.co.gardetix.emhrmobile.models.LoanAssets
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.Config
import id.co.gardetix.emhrmobile.utils.PopupLoanSignatureTncCollateralImpl
import id.co.gardetix.emhrmobile.utils.PopupLoanSignatureTncImpl
import id.co.gardetix.emhrmobile.utils.PopupLoanTncCollateralImpl
import id.co.gardetix.emhrmobile.utils.PopupLoanTncImpl
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration
import id.co.gardetix.emhrmobile.utils.Util
import id.co.gardetix.emhrmobile.view_model.LoanViewModel
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory

import java.io.File

import javax.inject.Inject

/**
 * Registered as the click listener for the form's buttons and links, and passed as the listener to
 * the signature popups and to LoanAssetAdapter.
 */
class LoanFormFragment : BaseFragment(), View.OnClickListener, PopupLoanSignatureTncImpl.PopupListener,
    PopupLoanSignatureTncCollateralImpl.PopupListenerCollateral, LoanAssetAdapter.OnItemClickListener {

    /**
     * Set through setCallback; the success and error observers dereference it with !!, so it must
     * be set before the view model delivers an approval result.
     */
    private var callback: LoanFormCallback? = null
    var loanAssetAdapter: LoanAssetAdapter? = null
    /**
     * Set through setData and dereferenced with !! throughout init, the click handler and the
     * popups. The loanTerms observer writes the fetched terms into this same object, so popups
     * opened later read them from here.
     */
    var loan: Loan? = null
    var loanViewModel: LoanViewModel? = null
    /**
     * Compared against "approval", "history" and "create". Any other value, null included, takes
     * the branch that shows the applicant from the Hawk session keys.
     */
    var type: String? = null
    /**
     * Replaced in init by the loan history entry that matches the user's stored position;
     * approveLoan fills in and sends whichever object is current.
     */
    var historyApproval: HistoryApproval? = null

    /**
     * Only assigned by showPopupLoanSignature.
     */
    var popupLoanSignatureTncImpl: PopupLoanSignatureTncImpl? = null

    /**
     * Filled by deps.inject at the start of init and handed to ViewModelFactory, so it cannot be
     * read before init runs.
     */
    @Inject lateinit var service: Service


    /**
     * Called on an existing instance; it returns a new fragment with the bundle as arguments.
     * Nothing here reads those arguments, so setData is still needed to supply the loan and mode.
     */
    fun newInstance(bundle: Bundle): LoanFormFragment {
        val fragment = LoanFormFragment()
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_loan_form, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setCallback(callback: LoanFormCallback) {
        this.callback = callback
    }

    /**
     * Returns this so the call can be chained. It must run before the view is created, because
     * init reads loan and type only once.
     */
    fun setData(loan: Loan, type: String): LoanFormFragment {
        this.loan = loan
        this.type = type
        return this
    }

    /**
     * Hawk is initialised before init because init reads the token, the position id and the
     * applicant details from it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        if (activity != null) {
            Hawk.init(activity).build()
        }
        init()
    }

    @SuppressLint("SetTextI18n")
    private fun init() {
        deps.inject(this)
        // Kept in the inherited token field, which both getLoanTerms and approveLoan send.
        val sessionToken = Hawk.get<String>("token")
        token = sessionToken
        loanViewModel = ViewModelProvider(
            this,
            ViewModelFactory(
                requireActivity().application,
                service
            )
        ).get<LoanViewModel>(LoanViewModel::class.java)

        observableChanges()

        loanViewModel!!.getLoanTerms(token)

        // Underlines the terms links so they read as tappable; both are routed through onClick.
        view!!.findViewById<TextView>(R.id.text_tnc).paintFlags =
            view!!.findViewById<TextView>(R.id.text_tnc).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        view!!.findViewById<TextView>(R.id.text_tnc_collateral).paintFlags =
            view!!.findViewById<TextView>(R.id.text_tnc).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        view!!.findViewById<TextView>(R.id.text_tnc).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.text_tnc_collateral).setOnClickListener(this)

        view!!.findViewById<MaterialButton>(R.id.btn_reject).setOnClickListener(this)
        view!!.findViewById<MaterialButton>(R.id.btn_approve).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.text_view_file).setOnClickListener(this)

        // Both agreement boxes are shown ticked and locked, because this form only displays a loan
        // whose terms were already accepted.
        view!!.findViewById<MaterialCheckBox>(R.id.cb_agree_tnc).isEnabled = false
        view!!.findViewById<MaterialCheckBox>(R.id.cb_agree_tnc).isChecked = true
        view!!.findViewById<MaterialCheckBox>(R.id.cb_agree_collateral).isEnabled = false
        view!!.findViewById<MaterialCheckBox>(R.id.cb_agree_collateral).isChecked = true

        view!!.findViewById<TextView>(R.id.text_required_collateral).visibility = View.GONE

        view!!.findViewById<ImageButton>(R.id.btnHistory).visibility = View.GONE

        view!!.findViewById<RecyclerView>(R.id.recyler_loan_assets).layoutManager =
            LinearLayoutManager(requireActivity())
        view!!.findViewById<RecyclerView>(R.id.recyler_loan_assets).addItemDecoration(
            SpaceItemDecoration(
                16,
                0
            )
        )

        setViewTheme()

        // Default entry, so approveLoan has an object to fill when no history entry matches the
        // user's position.
        historyApproval = HistoryApproval()

        // Approval and history modes show the applicant from the loan itself. Only approval mode
        // marks the note hint with the required symbol, since the note is needed before the
        // buttons enable.
        if (type == "approval" || type == "history") {
            if (type == "approval") {
                view!!.findViewById<TextInputLayout>(
                    R.id.layout_note_loan
                ).hint =
                    Util.modifyTextWithRequiredSymbol(view!!.findViewById<TextInputLayout>(R.id.layout_note_loan).hint as String)
            }
            // Walks the loan's approval history and uses only the first entry whose
            // structureOrganizationCustomId equals the stored position_id. A null history list
            // throws, and an entry that is not a HistoryApprovalLoan fails the cast with
            // ClassCastException.
            loan?.let { eachLoan ->
                for (eachHistory in eachLoan.historyApproval!!) {
                    if (eachHistory.structureOrganizationCustomId == Hawk.get<Int>("position_id")) {
                        historyApproval = eachHistory as HistoryApprovalLoan
                        eachHistory.note?.let {
                            view!!
                                .findViewById<TextInputEditText>(R.id.edit_note_loan)
                                .setText(eachHistory.note)
                        }
                        // status must be numeric, otherwise parseInt throws NumberFormatException.
                        // For example, an undecided entry with status "1" gives 1 < 2, which
                        // leaves the form actionable. Status "2", or an entry that already has
                        // isApproved, takes the read-only branch.
                        val loanStatus = Integer.parseInt(eachLoan.status!!)
                        if (eachHistory.isApproved == null && loanStatus < 2) {
                            // In history mode layout_approval keeps its layout visibility, but the
                            // note is still enabled and both buttons are made visible.
                            if (type != "history") {
                                view!!.findViewById<LinearLayout>(R.id.layout_approval)
                                    .visibility = View.VISIBLE
                            }
                            view!!.findViewById<TextInputEditText>(R.id.edit_note_loan)
                                .isEnabled = true
                            view!!.findViewById<TextView>(R.id.txt_approver).visibility =
                                View.GONE
                            view!!.findViewById<MaterialButton>(R.id.btn_approve).visibility =
                                View.VISIBLE
                            view!!.findViewById<MaterialButton>(R.id.btn_reject).visibility =
                                View.VISIBLE
                        } else {
                            // Already decided or past status 1: the buttons row is hidden, the
                            // note is greyed and locked, and the approver's name is shown instead.
                            view!!.findViewById<LinearLayout>(R.id.view_approval_button)
                                .visibility = View.GONE
                            view!!.findViewById<LinearLayout>(R.id.layout_approval).visibility =
                                View.VISIBLE
                            view!!.findViewById<TextInputEditText>(R.id.edit_note_loan)
                                .isEnabled = false
                            view!!.findViewById<TextInputEditText>(R.id.edit_note_loan)
                                .setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireActivity(),
                                        R.color.colorBackgroundGrey
                                    )
                                )
                            view!!.findViewById<TextView>(R.id.txt_approver).text =
                                "Approval by ${eachHistory.approvalName}"
                            view!!.findViewById<TextView>(R.id.txt_approver).visibility =
                                View.VISIBLE
                            view!!.findViewById<MaterialButton>(R.id.btn_approve).visibility =
                                View.GONE
                            view!!.findViewById<MaterialButton>(R.id.btn_reject).visibility =
                                View.GONE
                        }

                        // Stops at the first matching entry, so any later duplicate entries for
                        // the same position are ignored.
                        break
                    }
                }
            }

            // Applies the shared note length limit and text watcher from Util, and scrolling
            // inside the note field.
            Util.setMaxLengthEditText(view!!.findViewById<TextInputEditText>(R.id.edit_note_loan))
            Util.textWatcherEdittext(view!!.findViewById<TextInputEditText>(R.id.edit_note_loan))
            scrollEditText(view!!.findViewById<TextInputEditText>(R.id.edit_note_loan))

            // Each optional bank or position value fills its row when present; when it is null,
            // the whole row is hidden rather than left blank.
            loan?.let {
                if (it.user != null) {
                    it.user?.let { user ->
                        view!!.findViewById<TextView>(R.id.txt_name).text =
                            "${user.nik} - ${user.name}"

                        user.positionFull?.let { position ->
                            view!!.findViewById<TextView>(R.id.txt_position).text = position
                        } ?: kotlin.run {
                            view!!.findViewById<LinearLayout>(R.id.view_position).visibility =
                                View.GONE
                        }

                        user.namaPemilikRekening?.let { namaPemilik ->
                            view!!.findViewById<TextView>(R.id.txt_name_account).text =
                                namaPemilik
                        } ?: kotlin.run {
                            view!!.findViewById<LinearLayout>(R.id.viewNameAccount).visibility =
                                View.GONE
                        }

                        user.noRekening?.let { noRekening ->
                            view!!.findViewById<TextView>(R.id.txt_account_number).text =
                                noRekening
                        } ?: kotlin.run {
                            view!!.findViewById<LinearLayout>(R.id.viewAccountNumber).visibility =
                                View.GONE
                        }

                        user.namaBank?.let { namaBank ->
                            view!!.findViewById<TextView>(R.id.txt_bank_name).text =
                                namaBank
                        } ?: kotlin.run {
                            view!!.findViewById<LinearLayout>(R.id.viewNameBank).visibility =
                                View.GONE
                        }
                    }
                }
            }
        } else {
            // Applicant taken from the logged-in session. For example, employee_id "E1" and name
            // "Ann" give "E1 - Ann"; a null employee_id shows only the name.
            val employeeId = Hawk.get<String>("employee_id")
            val name = Hawk.get<String>("name")
            view!!.findViewById<TextView>(R.id.txt_name).text =
                if (employeeId != null) "$employeeId - $name" else name

            Hawk.get<String>("position")?.let { position ->
                view!!.findViewById<TextView>(R.id.txt_position).text = position
            } ?: kotlin.run {
                view!!.findViewById<LinearLayout>(R.id.view_position).visibility =
                    View.GONE
            }

            Hawk.get<String>("account_of_name")?.let { namaPemilik ->
                view!!.findViewById<TextView>(R.id.txt_name_account).text =
                    namaPemilik
            } ?: kotlin.run {
                view!!.findViewById<LinearLayout>(R.id.viewNameAccount).visibility =
                    View.GONE
            }

            Hawk.get<String>("account_of_no")?.let { noRekening ->
                view!!.findViewById<TextView>(R.id.txt_account_number).text =
                    noRekening
            } ?: kotlin.run {
                view!!.findViewById<LinearLayout>(R.id.viewAccountNumber).visibility =
                    View.GONE
            }

            Hawk.get<String>("bank_name")?.let { namaBank ->
                view!!.findViewById<TextView>(R.id.txt_bank_name).text = namaBank
            } ?: kotlin.run {
                view!!.findViewById<LinearLayout>(R.id.viewNameBank).visibility =
                    View.GONE
            }
        }

        // Both buttons are enabled only while the note is non-empty, so an approval or rejection
        // always carries a note. A single space counts as non-empty.
        view!!.findViewById<TextInputEditText>(R.id.edit_note_loan).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString() != "") {
                    view!!.findViewById<MaterialButton>(R.id.btn_approve).isEnabled = true
                    view!!.findViewById<MaterialButton>(R.id.btn_reject).isEnabled = true
                } else {
                    view!!.findViewById<MaterialButton>(R.id.btn_approve).isEnabled = false
                    view!!.findViewById<MaterialButton>(R.id.btn_reject).isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // The collateral section shows only when the loan has a collateral assignment. Outside
        // create mode, its receipt part also needs at least one asset.
        loan?.let {
            if (it.collateralAssign != null) {
                view!!.findViewById<LinearLayout>(R.id.view_collateral).visibility =
                    View.VISIBLE

                if (type != "create") {
                    if (loan!!.assets != null && loan!!.assets!!.size > 0) {
                        view!!.findViewById<TextView>(R.id.text_title_collateral).visibility =
                            View.VISIBLE
                        view!!.findViewById<LinearLayout>(R.id.view_collateral_receipt).visibility =
                            View.VISIBLE
                    } else {
                        view!!.findViewById<TextView>(R.id.text_title_collateral).visibility =
                            View.GONE
                        view!!.findViewById<LinearLayout>(R.id.view_collateral_receipt).visibility =
                            View.GONE
                    }
                }
            } else {
                view!!.findViewById<LinearLayout>(R.id.view_collateral).visibility =
                    View.GONE
            }

            // A loan without a number gets a blank field that is then hidden, so the row takes no
            // space.
            if (it.number == null) {
                view!!.findViewById<TextInputEditText>(R.id.edit_loan_number).setText(" ")
                view!!.findViewById<TextInputLayout>(R.id.input_loan_number).visibility =
                    View.GONE
            } else {
                view!!.findViewById<TextInputEditText>(R.id.edit_loan_number)
                    .setText(loan!!.number)
            }
            // Amount fields are formatted as currency by Util before display; the tenor field
            // shows loan.rate.
            view!!.findViewById<TextInputEditText>(R.id.edit_loan_max_plafond)
                .setText(Util.formatedCurrency(loan!!.maxLoanPlafond))
            view!!.findViewById<TextInputEditText>(R.id.edit_loan_plafond)
                .setText(Util.formatedCurrency(loan!!.availablePlafond))
            view!!.findViewById<TextInputEditText>(R.id.edit_amount)
                .setText(Util.formatedCurrency(loan!!.amount))
            view!!.findViewById<AutoCompleteTextView>(R.id.edit_tenor)
                .setText(loan!!.rate)
            view!!.findViewById<TextInputEditText>(R.id.edit_interest)
                .setText(loan!!.interest)
            view!!.findViewById<TextInputEditText>(R.id.edit_calculated)
                .setText(Util.formatedCurrency(loan!!.calculatedAmount))
            view!!.findViewById<AutoCompleteTextView>(R.id.edit_purpose)
                .setText(loan!!.loanPurpose)

            // Trims the creation timestamp from "yyyy-MM-dd HH:mm:ss" to its date part for the
            // request date field.
            val transformDate = Util.transformDate(
                loan!!.createdAt,
                "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd"
            )

            view!!.findViewById<TextInputEditText>(R.id.edit_request_date)
                .setText(transformDate)
            view!!.findViewById<TextInputEditText>(R.id.edit_expected_cash_disbursement_date).setText(
                loan!!.expectedDisbursementDate
            )
            view!!.findViewById<TextInputEditText>(R.id.edit_expected_first_due_date).setText(
                loan!!.expectedFirstDueDate
            )

            // The actual disbursement date is filled only when status is "2"; for other statuses
            // the field keeps its empty layout value.
            if (loan!!.status == "2") {
                view!!.findViewById<TextInputEditText>(R.id.edit_actual_cash_disbursement_date).setText(
                    loan!!.disbursementDate
                )
            }
            view!!.findViewById<AutoCompleteTextView>(R.id.edit_refund_method)
                .setText(loan!!.paymentType)

            // The adapter receives this fragment as its item listener and is given the loan's
            // asset list, which may be null.
            loanAssetAdapter = LoanAssetAdapter(requireActivity(), this)
            loanAssetAdapter!!.setData(if (loan != null) loan!!.assets else null, loan!!)
            view!!.findViewById<RecyclerView>(R.id.recyler_loan_assets)
                .adapter = loanAssetAdapter

            // The admin approval panel appears for any non-null status other than "1".
            if (loan!!.status != null) {
                if (loan!!.status != null && loan!!.status != "1") {
                    view!!.findViewById<View>(R.id.view_admin_approval).visibility = View.VISIBLE
                }

                // A null receipt status hides the photo card and the panel title. The note and
                // status text are still written below, and any status other than "1", null
                // included, reads "Rejected".
                if (loan!!.approvalCollateralReceiptStatus == null) {
                    view!!.findViewById<TextView>(R.id.title_admin_approval).visibility = View.GONE
                    view!!.findViewById<CardView>(R.id.view_collateral_photo).visibility =
                        View.GONE
                }
                if (loan!!.approvalCollateralPhysicalStatus == null) {
                    view!!.findViewById<CardView>(R.id.view_collateral_physic).visibility =
                        View.GONE
                }

                view!!.findViewById<TextView>(R.id.text_note_approval_photo)
                    .text = loan!!.approvalCollateralReceiptNote

                if (loan!!.approvalCollateralReceiptStatus == "1") {
                    view!!.findViewById<TextView>(R.id.text_status_photo).text =
                        "Approved"
                } else {
                    view!!.findViewById<TextView>(R.id.text_status_photo).text =
                        "Rejected"
                }

                view!!.findViewById<TextView>(R.id.text_note_approval_pyhsical)
                    .text = loan!!.approvalCollateralPhysicalNote

                if (loan!!.approvalCollateralPhysicalStatus == "1") {
                    view!!.findViewById<TextView>(R.id.text_status_physical).text =
                        "Approved"
                } else {
                    view!!.findViewById<TextView>(R.id.text_status_physical).text =
                        "Rejected"
                }

                // The loan approval card is hidden until a loan approval status exists. Once
                // present, it shows the approval date trimmed to yyyy-MM-dd, the first due date
                // and the note, and offers the proof link only when a proof path exists.
                if (loan!!.approvalLoanStatus == null) {
                    view!!.findViewById<CardView>(R.id.view_collateral_loan).visibility =
                        View.GONE
                } else {
                    val transDate = Util.transformDate(
                        loan!!.approvalLoanDate,
                        "yyyy-MM-dd HH:mm:ss",
                        "yyyy-MM-dd"
                    )
                    view!!.findViewById<TextView>(R.id.text_disbursement_date).text = transDate

                    view!!.findViewById<TextView>(R.id.text_due_date).text =
                        loan!!.firstDueDate

                    if (loan!!.disbursementProof != null) {
                        view!!.findViewById<LinearLayout>(R.id.view_file_disbursement).visibility =
                            View.VISIBLE
                    }
                    view!!.findViewById<TextView>(R.id.text_note_approval).text =
                        loan!!.approvalLoanNote

                    if (loan!!.approvalLoanStatus == "1") {
                        view!!.findViewById<TextView>(R.id.text_status).text = "Approved"
                    } else {
                        view!!.findViewById<TextView>(R.id.text_status).text = "Rejected"
                    }
                }
            }
        }
    }

    /**
     * 1 approves and 0 rejects. The status and note are written into the shared historyApproval
     * before it is sent. The outcome arrives through the loansBaseResponse or errorMessage
     * observers, not as a return value.
     */
    private fun approveLoan(status: Int) {
        val note = view!!.findViewById<TextInputEditText>(
            R.id.edit_note_loan
        ).text.toString()
        historyApproval!!.isApproved = status
        historyApproval!!.note = note
        loanViewModel!!.approveLoan(token, loan!!, historyApproval!!)
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so this must be called after the view exists;
     * it is called from init, which runs in onViewCreated.
     */
    private fun observableChanges() {
        // While loading, the buttons are swapped for the spinner to prevent repeat submissions.
        // When loading ends, both buttons are made visible again, overriding the visibility chosen
        // in init.
        loanViewModel!!.isLoading().observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                view!!.findViewById<MaterialButton>(R.id.btn_approve).visibility =
                    View.GONE
                view!!.findViewById<MaterialButton>(R.id.btn_reject).visibility =
                    View.GONE
                view!!.findViewById<ProgressBar>(R.id.progress_circular).visibility =
                    View.VISIBLE
            } else {
                view!!.findViewById<MaterialButton>(R.id.btn_approve).visibility =
                    View.VISIBLE
                view!!.findViewById<MaterialButton>(R.id.btn_reject).visibility =
                    View.VISIBLE
                view!!.findViewById<ProgressBar>(R.id.progress_circular).visibility =
                    View.GONE
            }
        }

        // A success response is reported to the host as onApprove(1, message); the error path
        // below reports onApprove(0, message).
        loanViewModel!!.loansBaseResponse.observe(viewLifecycleOwner) { baseResponse ->
            callback!!.onApprove(1, baseResponse.message)
        }

        loanViewModel!!.errorMessage.observe(viewLifecycleOwner) { baseResponse ->
            callback!!.onApprove(0, baseResponse.message)
        }

        // Copies the fetched terms and collateral terms into loan, which the terms popups receive
        // when opened. A response without loanTermData throws.
        loanViewModel!!.loanTerms.observe(viewLifecycleOwner) { loanTermResponse ->
            loan!!.tncTerm = loanTermResponse.loanTermData!!.term
            loan!!.tncCollateral = loanTermResponse.loanTermData!!.collateral
        }
    }

    /**
     * In dark mode the form container is handed to Util.setViewDarkMode. Otherwise every loan
     * field is disabled one by one. Both paths then run Util.checkDisabledItem, and the dropdown
     * end icons are hidden so the fields do not look selectable.
     */
    private fun setViewTheme() {
        if (activity != null && Util.isDarkMode(activity)) {
            Util.setViewDarkMode(
                activity,
                view!!.findViewById<LinearLayout>(R.id.layout_form_container),
                true
            )
        } else {
            view!!.findViewById<TextInputEditText>(R.id.edit_loan_number).isEnabled = false
            view!!.findViewById<TextInputEditText>(R.id.edit_loan_max_plafond).isEnabled =
                false
            view!!.findViewById<TextInputEditText>(R.id.edit_loan_plafond).isEnabled = false
            view!!.findViewById<TextInputEditText>(R.id.edit_amount).isEnabled = false
            view!!.findViewById<AutoCompleteTextView>(R.id.edit_tenor).isEnabled = false
            view!!.findViewById<TextInputEditText>(R.id.edit_interest).isEnabled = false
            view!!.findViewById<TextInputEditText>(R.id.edit_interest).isEnabled = false
            view!!.findViewById<TextInputEditText>(R.id.edit_calculated).isEnabled = false
            view!!.findViewById<AutoCompleteTextView>(R.id.edit_purpose).isEnabled = false
            view!!.findViewById<TextInputEditText>(R.id.edit_request_date).isEnabled = false
            view!!.findViewById<TextInputEditText>(R.id.edit_expected_cash_disbursement_date)
                .isEnabled = false
            view!!.findViewById<TextInputEditText>(R.id.edit_actual_cash_disbursement_date)
                .isEnabled = false
            view!!.findViewById<TextInputEditText>(R.id.edit_expected_first_due_date)
                .isEnabled = false
            view!!.findViewById<AutoCompleteTextView>(R.id.edit_refund_method).isEnabled =
                false
        }
        Util.checkDisabledItem(
            activity,
            view!!.findViewById<LinearLayout>(R.id.layout_form_container)
        )

        view!!.findViewById<TextInputLayout>(R.id.layout_tenor)
            .isEndIconVisible = false
        view!!.findViewById<TextInputLayout>(R.id.layout_purpose)
            .isEndIconVisible = false
        view!!.findViewById<TextInputLayout>(R.id.layout_refund_method)
            .isEndIconVisible = false
    }

    /**
     * Routes every tap registered in init. Approve and reject submit through approveLoan, the
     * terms links open their popups, and the proof link opens the disbursement file.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.btn_approve -> {
                    approveLoan(1)
                }
                R.id.btn_reject -> {
                    approveLoan(0)
                }
                R.id.text_tnc -> {
                    showPopupLoanTnc(
                        "text",
                        null,
                        null
                    )
                }
                R.id.text_tnc_collateral -> {
                    showPopupLoanTncCollateral(
                        "text",
                        null,
                        null
                    )
                }
                // The proof path is joined to the base URL with "/". An image opens in
                // ImageDetailActivity and a PDF through Util.openPdf; a null path, or one that is
                // neither, does nothing.
                R.id.text_view_file -> {
                    if (loan!!.disbursementProof != null && Util.isImage(
                            loan!!.disbursementProof
                        )
                    ) {
                        val intent = Intent(requireActivity(), ImageDetailActivity::class.java)
                        intent.putExtra(
                            "imgUrlDetail",
                            "${Config.getBaseUrl()}/${loan!!.disbursementProof}"
                        )
                        startActivity(intent)
                    } else if (loan!!.disbursementProof != null && Util.isPdf(
                            loan!!.disbursementProof
                        )
                    ) {
                        val uriPdf =
                            Uri.parse(Config.getBaseUrl() + "/" + loan!!.disbursementProof)
                        Util.openPdf(requireActivity(), uriPdf)
                    }
                }
            }
        }
    }


    /**
     * Keeps a reference to the popup in popupLoanSignatureTncImpl. The collateral variant below
     * keeps none.
     */
    private fun showPopupLoanSignature() {
        popupLoanSignatureTncImpl = PopupLoanSignatureTncImpl(
            requireActivity(),
            loan!!,
            this
        )
        popupLoanSignatureTncImpl!!.showPopup()
    }

    override fun onClickDone(file: File, uri: Bitmap?) {

    }

    override fun onFailure() {

    }

    override fun onClose() {

    }

    override fun onEmpty() {

    }

    private fun showPopupLoanSignatureCollateral() {
        PopupLoanSignatureTncCollateralImpl(
            requireActivity(),
            loan!!,
            this
        ).showPopup()
    }

    override fun onClickDoneColl(file: File, uri: Bitmap?) {

    }

    override fun onViewFile(url: String) {

    }

    override fun onDeleteFile(loan: LoanAssets) {

    }

    override fun onClick(loan: LoanAssets) {

    }

    override fun onPickImage() {

    }

    override fun onPickImageColl() {

    }

    override fun onRequestGallery(position: Int) {

    }

    override fun onRequestCamera(position: Int) {

    }

    override fun onRequestPdf(position: Int) {

    }

    /**
     * "text" is passed as the source with no file or bitmap. Agreeing in the terms popup chains
     * straight into the signature popup for the same loan.
     */
    private fun showPopupLoanTnc(from: String, file: File?, uri: Bitmap?) {
        val popup = object : PopupLoanTncImpl.PopupListener {
            override fun onClickAgree() {
                showPopupLoanSignature()
            }

            override fun onClose() {

            }

            override fun onDismiss() {

            }

            override fun onFailure() {

            }

        }
        PopupLoanTncImpl(requireActivity(), loan!!, popup).showPopup(from, file, uri)
    }

    /**
     * Same chain as showPopupLoanTnc but for collateral: agreeing opens the collateral signature
     * popup, whose results come back through onClickDoneColl.
     */
    private fun showPopupLoanTncCollateral(from: String, file: File?, uri: Bitmap?) {
        val popup = object : PopupLoanTncCollateralImpl.PopupListener {
            override fun onClickAgree() {
                showPopupLoanSignatureCollateral()
            }

            override fun onClose() {

            }

            override fun onDismiss() {

            }

            override fun onFailure() {

            }

        }
        PopupLoanTncCollateralImpl(requireActivity(), loan!!, popup).showPopup(from, file, uri)
    }
}
