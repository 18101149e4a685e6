/*
 * Shows a loan's instalment payments in a list, lets the user open a popup to submit one payment
 * with an image or PDF attachment, and shows each payment's approval status. setData must supply
 * the loan and type before the view exists. onViewCreated then runs init, which builds the view
 * model, registers the observers and fills the list from loan.payment. A list click opens the
 * popup; its callbacks start the camera, gallery or PDF pickers, and onActivityResult turns each
 * result into a File that setFile puts into the shared loanPayments draft. onSubmit sends that
 * draft, and a success response reloads the loan and closes the popup.
 */
package id.co.gardetix.emhrmobile.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.ButterKnife
import com.orhanobut.hawk.Hawk
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.activities.ImageDetailActivity
import id.co.gardetix.emhrmobile.adapters.LoanPaymentsAdapter
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetApprovalHistoryFragment
import id.co.gardetix.emhrmobile.models.HistoryApproval
import id.co.gardetix.emhrmobile.models.HistoryApprovalLoan
import id.co.gardetix.emhrmobile.models.Loan
import id.co.gardetix.emhrmobile.models.LoanPayments
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.Config
import id.co.gardetix.emhrmobile.utils.PathUtils
import id.co.gardetix.emhrmobile.utils.PermissionUtils
import id.co.gardetix.emhrmobile.utils.PopupLoanPayment
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration
import id.co.gardetix.emhrmobile.utils.Util
import id.co.gardetix.emhrmobile.utils.UtilExtensions.myToast
import id.co.gardetix.emhrmobile.view_model.LoanViewModel
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory
import kotlinx.android.synthetic.main.fragment_loan_payment.view.*
import java.io.File
import javax.inject.Inject

class LoanPaymentFragment : BaseFragment(), LoanPaymentsAdapter.OnItemClickListner,
    PopupLoanPayment.PopupListener {
    /**
     * The three request codes tell the picker results apart in onActivityResult.
     */
    private val REQUEST_CAMERA = 99
    private val REQUEST_GALLERY_PHOTO = 98
    private val REQUEST_PDF = 100
    /**
     * A single draft object is reused for every payment the user opens. onClick overwrites only
     * its id, so an attachment chosen earlier stays attached until resetFile or deleteFile clears
     * it.
     */
    var loanPayments: LoanPayments? = null
    var imgFile: File? = null
    /**
     * Path of the file the camera writes into; it has to survive until onActivityResult reads it
     * back.
     */
    var photoFile: String? = null
    var loanPaymentsAdapter: LoanPaymentsAdapter? = null
    var loanViewModel: LoanViewModel? = null
    var loan: Loan? = null
    var type: String? = null
    var idPayments: Int? = null
    /**
     * A new popup is built for each opened payment. setFile dereferences it with !!, so attachment
     * results assume a popup has been shown.
     */
    var popupLoanPayment: PopupLoanPayment? = null

    @Inject
    lateinit var service: Service

    var bottomSheetApproval: BottomSheetApprovalHistoryFragment? = null

    /**
     * The order matters: injection must come before the factory uses service, and the observers
     * are registered before any data is shown.
     */
    private fun init() {
        deps.inject(this)
        // Reads the stored token; Hawk is initialised in onViewCreated just before this runs.
        token = Hawk.get<String>("token")

        val factory =
            ViewModelFactory(requireActivity().application, service)
        loanViewModel = ViewModelProvider(this, factory)[LoanViewModel::class.java]

        observableChanges()

        requireView().recycler_payment.layoutManager = LinearLayoutManager(requireActivity())
        requireView().recycler_payment
            .addItemDecoration(SpaceItemDecoration(16, 0))
        loanPayments = LoanPayments()
        // With no loan set, no adapter is built, and any later call to showDataPayments (including
        // from the loans observer) would fail on its !!.
        if (loan != null) {
            loanPaymentsAdapter =
                LoanPaymentsAdapter(
                    requireActivity(),
                    type.toString(),
                    this
                )
            // The first display comes from the loan passed to setData, with no network call.
            showDataPayments(loan!!.payment!!)
        }
    }

    private fun observableChanges() {
        /**
         * Internet Loading Listener to display loading/progress inside is popup
         * Show/Hide loading depend when the fetching data started and ended
         */
        loanViewModel!!.isLoadingPayment.observe(viewLifecycleOwner) { isLoading ->
            popupLoanPayment?.setViewLoading(isLoading)
        }

        /**
         * Callback response from server response
         */
        loanViewModel!!.loansBaseResponse.observe(viewLifecycleOwner) { loansResponse ->
            loanViewModel!!.getLoans(token, loan!!.id,0,"")
            myToast(requireActivity(), loansResponse.message)
            popupLoanPayment?.dismissPopup()
            }

        loanViewModel!!.errorMessagePayment.observe(viewLifecycleOwner) { errorResponse ->
            myToast(requireActivity(), errorResponse.message)
        }

        // Swaps the list for a shimmer placeholder while the loan fetch is running, and back when
        // it ends.
        loanViewModel!!.isLoading().observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                requireView().recycler_payment.visibility = View.GONE
                requireView().shimmer_view_container.visibility = View.VISIBLE
                requireView().shimmer_view_container.startShimmer()
            } else {
                requireView().recycler_payment.visibility = View.VISIBLE
                requireView().shimmer_view_container.visibility = View.GONE
                requireView().shimmer_view_container.stopShimmer()
            }
        }

        loanViewModel!!.loans.observe(viewLifecycleOwner) { loanResponse ->
            showDataPayments(loanResponse.data!!.loan!!.payment!!)
        }

        loanViewModel!!.errorMessage.observe(viewLifecycleOwner) { errorResponse ->
            myToast(requireActivity(), errorResponse.message)
        }

    }

    /**
     * Does nothing unless checkPermission passes. Both branches use REQUEST_GALLERY_PHOTO, and
     * onActivityResult splits on the same SDK 31 threshold to turn the returned Uri into a path.
     */
    private fun pickGallery() {
        if (checkPermission()) {
            val intent: Intent
            // On API 31 and above a GET_CONTENT chooser is used; below that, ACTION_PICK on the
            // MediaStore images table.
            if (Build.VERSION.SDK_INT >= 31){
                val pickIntent = Intent()
                pickIntent.type = "image/*"
                pickIntent.action = Intent.ACTION_GET_CONTENT

                intent = Intent.createChooser(pickIntent,"Select Picture");

            }else{
                intent =
                    Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                intent.type = "image/*"
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            startActivityForResult(
                intent,
                REQUEST_GALLERY_PHOTO
            )
        }
    }

    /**
     * Opens a chooser for PDF documents; the result is handled under REQUEST_PDF.
     */
    private fun pickPdf() {
        if (checkPermission()) {
            val intent = Intent()
            intent.type = "application/pdf"
            intent.action = Intent.ACTION_GET_CONTENT
            startActivityForResult(
                Intent.createChooser(intent, "Select PDF"),
                REQUEST_PDF
            )
        }
    }

    /**
     * An empty path or a missing file falls through to the error toast at the end. An existing
     * file is checked against a 1048576-byte limit: exactly 1048576 bytes is accepted, 1048577 is
     * rejected with a toast. Both outcomes return before the error toast.
     */
    private fun setPdfFile(path: String) {
        if (!TextUtils.isEmpty(path)) {
            myToast(requireActivity(), path)
            val file = File(path)
            if (file.exists()) {
                if (file.length() > 1048576) { // Max file size is 1MB (1024 * 1024)
                    myToast(requireActivity(), "The file size should not be more than 1MB!")
                } else {
                    setFile(file, "pdf")
                }
                return
            }
        }
        myToast(requireActivity(), "File couldn't be accessed, please try selecting in different directory!")
    }

    /**
     * Resets the adapter on the RecyclerView on every call and shows loan.rate in the instalment
     * text.
     */
    private fun showDataPayments(loanPayments: List<LoanPayments>) {
        loanPaymentsAdapter!!.setData(loanPayments)
        requireView().recycler_payment.adapter = loanPaymentsAdapter
        requireView().txt_instalment.text = loan!!.rate
    }

    /**
     * The selected item's photo is copied into the shared draft only when it has one; otherwise
     * the draft keeps whatever photo it already held.
     */
    private fun showPopupPayment(loanPayments: LoanPayments) {
        popupLoanPayment = PopupLoanPayment(
            type,
            activity,
            this
        )
        if (loanPayments.photo != null) {
            if (this.loanPayments != null) {
                this.loanPayments!!.photo = loanPayments.photo
            }
        }
        popupLoanPayment!!.showPopup(loanPayments)
    }

    /**
     * The target file is created first and handed to the camera through a FileProvider Uri, with
     * the package name as authority. EXTRA_OUTPUT makes the camera write the image into that file
     * instead of returning a thumbnail.
     */
    private fun takePicture() {
        if (checkPermission()) {
            myToast(requireActivity(), "Please take a photo")
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            Log.d("Image : ", "Taking picture..")
            // When no camera app can handle the intent, only an error is logged and no picker
            // starts.
            if (intent.resolveActivity(requireActivity().packageManager) != null) {
                photoFile = null
                try {
                    photoFile = Util.createImageFile(requireActivity())
                    val photoURI = FileProvider.getUriForFile(
                        requireActivity(),
                        requireActivity().packageName,
                        File(photoFile!!)
                    )
                    Log.d("Image Filename : ", photoFile!!)
                    if (photoFile != null) {
                        intent.putExtra("android.intent.extras.CAMERA_FACING", 0)
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                        startActivityForResult(intent, REQUEST_CAMERA)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    myToast(requireActivity(), "Camera couldn't be opened, please try again!")
                }
            } else {
                Log.e("Image taken: ", "error")
            }
        }
    }

    /**
     * The file on disk is deleted only for type "image"; for any other type the file is kept. The
     * draft's attachment fields are cleared in both cases.
     */
    fun deleteFile(file: File?, type: String) {
        if (file != null && file.exists()) {
            if (type == "image") {
                file.delete()
            }
        }
        loanPayments!!.attachmentFile = null
        loanPayments!!.attachmentType = null
    }

    /**
     * Wraps the bundle as the arguments of a new fragment instance.
     */
    fun newInstance(bundle: Bundle): LoanPaymentFragment {
        val fragment = LoanPaymentFragment()
        fragment.arguments = bundle
        return fragment
    }

    /**
     * Results other than RESULT_OK are ignored for all three request codes.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                // The raw capture is compressed first and only then deleted, because compressImage
                // reads imgFile.
                imgFile = File((this.photoFile)!!)
                val compressedImage = Util.compressImage(
                    requireActivity(),
                    imgFile,
                    Util.COMPRESS_TYPE_LOW
                )
                setFile(compressedImage, "image")

                imgFile!!.delete()
            }
            if (requestCode == REQUEST_GALLERY_PHOTO && data != null) {
                val uri = data.data
                var path : String?
                if (Build.VERSION.SDK_INT >= 31){
                    path = PathUtils.copyFileToInternalStorage(requireActivity(), uri,"image_file")
                }else{
                    path = PathUtils.getPath(requireActivity(), uri)
                }
                if (path != null) {
                    imgFile = File(path)
                    if (imgFile!!.exists()) {
                        setFile(
                            Util.compressImage(
                                requireActivity(),
                                imgFile,
                                Util.COMPRESS_TYPE_LOW
                            ), "image"
                        )
                        // Returns early on success so that the error toast below only shows for a
                        // null path or a missing file.
                        return
                    }
                }
                myToast(requireActivity(), "File couldn't be accessed, please try selecting in different directory!")
            }
            if (requestCode == REQUEST_PDF && data != null) {
                val uri = data.data
                var path : String?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                    path = PathUtils.copyFileToInternalStorage(requireActivity(), uri,"loan_file")
                }else{
                    path = PathUtils.getPath(requireActivity(), uri)
                }
                // A null path becomes an empty string, which setPdfFile answers with the access
                // error toast.
                setPdfFile(path ?: "")
            }
        }
    }

    /**
     * A payment with no status on a loan whose paymentType is "Deduct Salary" first asks for
     * confirmation; Cancel closes the dialog without opening the popup. Every other case opens the
     * popup at once.
     */
    override fun onClick(item: LoanPayments) {
        loanPayments!!.id = item.id
        idPayments = item.id

        if (item.status==null && loan!!.paymentType != null && loan!!.paymentType.equals("Deduct Salary")){
            AlertDialog.Builder(requireActivity())
                .setMessage(getString(R.string.str_warning_payment_deduct))
                .setPositiveButton("OK") { dialog, which -> showPopupPayment(item) }
                .setNegativeButton("Cancel") { dialog, which -> }
                .create().show()
        }else{
            showPopupPayment(item)
        }
    }
    /**
     * The choice depends on the draft's attachmentFile, not on the arguments. A local file is
     * shown by File extra; otherwise the photo is loaded from the base URL plus "/" plus photo.
     */
    override fun onClickImage(photo: String?, file: File?) {
        if (loanPayments!!.attachmentFile != null) {
            val bundle = Intent(requireActivity(), ImageDetailActivity::class.java)
            bundle.putExtra("imgUrlDetailFile", file)
            startActivity(bundle)
        } else {
            val bundle = Intent(requireActivity(), ImageDetailActivity::class.java)
            bundle.putExtra("imgUrlDetail", Config.getBaseUrl() + "/" + photo)
            startActivity(bundle)
        }
    }

    /**
     * Builds a one-entry approval history for the bottom sheet. The level is "HR" when status is
     * null, "Loan HR" when refundMethod is "Transfer to Company", and "Payroll HR" otherwise.
     */
    override fun onClickStatus(item: LoanPayments) {
        val list = ArrayList<HistoryApproval>()
        val historyApproval = HistoryApprovalLoan()
        if (item.status==null){
            historyApproval.settingApprovalLevelId = "HR"
        }else{
            if (item.refundMethod!=null && item.refundMethod=="Transfer to Company"){
                historyApproval.settingApprovalLevelId = "Loan HR"
            }else{
                historyApproval.settingApprovalLevelId = "Payroll HR"
            }
        }
        historyApproval.isApprovedLoan = true
        historyApproval.isHistoryPayment = true
        if (item.user != null) {
            historyApproval.approvalNameReceipt = item.user!!.name
        }
        if (item.status != null) {
            // The approval state is set from status through toInt only when a status exists.
            historyApproval.setIsApproved(item.status!!.toInt())
        }

        historyApproval.note = item.approvalNote
        historyApproval.dateApproved = item.approvalDate

        bottomSheetApproval = BottomSheetApprovalHistoryFragment()
        // plus returns a new list holding the single entry; the empty list itself is left
        // unchanged.
        bottomSheetApproval!!.setHistoryApprovalList(list.plus(historyApproval))
        Util.showBottomSheet(requireActivity(), bottomSheetApproval)
    }

    override fun onClose() {}
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Keeps this instance across configuration changes, so the loan and type given through
        // setData are not lost.
        retainInstance = true
        return inflater.inflate(R.layout.fragment_loan_payment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun onEmpty() {
        requireView().empty_layout.visibility = View.VISIBLE
        requireView().txt_error_2.text = "Loan payment is empty"
        requireView().txt_error_3.text = "There is no loan payment"
    }

    override fun onFailure() {}
    /**
     * The positive button opens the camera and the negative button opens the gallery.
     */
    override fun onPickImage() {
        AlertDialog.Builder(
            context
        )
            .setTitle("Choose Photo / Image")
            .setPositiveButton("Camera") { dialog, which -> takePicture() }
            .setNegativeButton("Gallery") { dialog, which -> pickGallery() }.create().show()
    }

    override fun onPickPdf() {
        pickPdf()
    }

    /**
     * Only request code 45 is handled. When it is denied or empty, the camera and both storage
     * permissions are marked through PermissionUtils.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (45 == requestCode) {
            if (grantResults.size != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("TAG", "Permission granted successfully")
                myToast(requireActivity(), "Permission granted successfully")
            } else {
                PermissionUtils.setShouldShowStatus(
                    requireActivity(),
                    Manifest.permission.CAMERA
                )
                PermissionUtils.setShouldShowStatus(
                    requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                PermissionUtils.setShouldShowStatus(
                    requireActivity(),
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }
        }
    }

    /**
     * Fills the draft and sends it. The outcome comes back through the loansBaseResponse,
     * isLoadingPayment and errorMessagePayment observers.
     */
    override fun onSubmit(userNote: String, paymentDate: String) {
        loanPayments!!.userNote = userNote
        loanPayments!!.paymentDate = paymentDate
        loanViewModel!!.loanPayment(token, loanPayments!!)
    }

    /**
     * loan.rate is parsed as the loan term; for example rate "12" and total 5 show 5 already paid
     * and 7 not yet paid. A non-numeric rate throws NumberFormatException from parseInt.
     */
    override fun onTotalAlreadyPaid(total: Int) {
        val loan_term = Integer.parseInt(loan!!.rate!!)
        val loan_not_yet_paid = loan_term - total
        requireView().txt_already_paid.text = total.toString()
        requireView().txt_not_yed_paid.text = loan_not_yet_paid.toString()
    }

    /**
     * Hawk is built before init so that the token read there is available.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        if (activity != null) {
            Hawk.init(activity).build()
        }
        init()
    }

    /**
     * Unlike deleteFile, this deletes any existing attachment file whatever its type, then clears
     * both fields.
     */
    override fun resetFile() {
        if (loanPayments!!.attachmentFile != null && loanPayments!!.attachmentFile!!.exists()) {
            loanPayments!!.attachmentFile?.delete()
        }
        loanPayments!!.attachmentFile = null
        loanPayments!!.attachmentType = null
    }

    /**
     * Must run before the view is created, because init reads loan and type; it returns this so it
     * can be chained after construction.
     */
    fun setData(loan: Loan, type: String): LoanPaymentFragment {
        this.type = type
        this.loan = loan
        return this
    }

    /**
     * A null file leaves the draft and the popup unchanged. Otherwise the file and its type go
     * into the draft for onSubmit and are also shown in the open popup.
     */
    fun setFile(file: File?, type: String) {
        if (file != null) {
            loanPayments!!.attachmentFile = file
            loanPayments!!.attachmentType = type
            popupLoanPayment!!.setFile(file, type)
        }
    }
}
