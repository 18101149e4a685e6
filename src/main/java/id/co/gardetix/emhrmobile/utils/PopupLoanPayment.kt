/*
 * Shows a dialog for recording a loan payment, where the user picks a payment date, writes a note
 * and attaches an image or PDF, and enables submit only once the LoanPayments item has the fields
 * its status requires. showPopup must run first: it stores the item, builds the dialog and fills
 * the view fields that setFile, checkForm, dismissPopup and setViewLoading later dereference.
 * Picking a file is left to the PopupListener, and the host hands the chosen file back through
 * setFile, which records it on the item and re-checks the form. Submit, close and failure are
 * reported through the listener, and setViewLoading swaps the buttons for a progress bar while the
 * host works.
 */
package id.co.gardetix.emhrmobile.utils

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity

import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import com.squareup.picasso.Picasso

import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.activities.ImageDetailActivity
import id.co.gardetix.emhrmobile.models.LoanPayments

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * The type value "history" makes an item with status "3" read-only like any other status; a null
 * or finishing activity makes showPopup report onFailure instead of showing anything.
 */
class PopupLoanPayment(
    private val type: String?,
    private val mActivity: FragmentActivity?,
    private val mListener: PopupListener,
) {

    /**
     * Callbacks to the host, which handles file picking, image viewing, submission and resetting a
     * picked file.
     */
    interface PopupListener {
        fun onClose()
        fun onPickImage()
        fun onPickPdf()
        fun onClickImage(photo: String?, file : File?)
        fun onSubmit(userNote: String, paymentDate: String)
        fun onFailure()
        fun resetFile()
    }

    /**
     * Assigned only in showPopup, so calling dismissPopup before it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var alert: AlertDialog
    /**
     * The same object passed to showPopup; the dialog writes userNote, paymentDate and
     * attachmentFile straight into it.
     */
    var item: LoanPayments? = null
    var imgSignature: ImageView? = null
    var viewPdf: CardView? = null
    var deleteFile: ImageButton? = null
    var viewResultFile: View? = null
    var txtNameFile: TextView? = null
    var txtViewFile: TextView? = null
    var btnSubmit : MaterialButton? = null
    var btnClose : MaterialButton? = null
    var pbLoading: ProgressBar? = null

    /**
     * Status "3" needs date, note and the stored photo; every other status, null included, needs
     * date, note and a picked attachmentFile. For example, status "1" with date and note set stays
     * disabled until setFile stores a file.
     */
    fun checkForm(item: LoanPayments) {
        val isReadyForSend = if (item.status != null && item.status.equals("3")) {
            item.paymentDate != null && item.userNote != null && item.photo != null
        } else {
            item.paymentDate != null && item.userNote != null && item.attachmentFile != null
        }
        btnSubmit!!.isEnabled = isReadyForSend
    }

    /**
     * For status "3" the picked file is previewed in place with a delete button; for any other
     * status, or none, only the result-file row is shown. In every case the file name, the item's
     * attachmentFile and the form check are updated.
     */
    fun setFile(file: File, type: String) {
        if (item!!.status != null) {
            if (item!!.status == "3") {

                deleteFile!!.visibility = VISIBLE

                if (type == "image") {
                    viewPdf!!.visibility = GONE
                    imgSignature!!.visibility = VISIBLE

                    Picasso.get().load(file).placeholder(R.drawable.ic_no_image)
                        .into(imgSignature)
                    // Passes both the item's stored photo path and the newly picked local file to
                    // the listener.
                    imgSignature!!.setOnClickListener {
                       mListener.onClickImage(item!!.photo, file)
                    }

                } else if (type == "pdf") {
                    imgSignature!!.visibility = GONE
                    viewPdf!!.visibility = VISIBLE

                    viewPdf!!.setOnClickListener {
                        // getUriForFile throws IllegalArgumentException unless a FileProvider with
                        // this authority is declared and its paths cover the file.
                        val uri: Uri = FileProvider.getUriForFile(
                            mActivity!!.applicationContext,
                            "id.co.gardetix.emhrmobile",
                            file
                        )
                        openPdf(mActivity, uri)
                    }
                }
            } else {
                viewResultFile!!.visibility = VISIBLE
            }
        } else {
            viewResultFile!!.visibility = VISIBLE

        }
        txtNameFile!!.text = file.name
        // Set for every status, which is what satisfies the non-"3" branch of checkForm.
        item!!.attachmentFile = file
        checkForm(item!!)

        // Re-registered on each call, so the link always opens the most recent file; a type other
        // than "image" or "pdf" makes the tap do nothing.
        txtViewFile!!.setOnClickListener {
            if (type == "image") {

                val i = Intent(mActivity, ImageDetailActivity::class.java)
                // File is Serializable, so it travels as a Serializable extra.
                i.putExtra("imgUrlDetailFile", file)
                mActivity!!.startActivity(i)

            } else if (type == "pdf") {
                val uri = Util.getPdfUri(mActivity, file)
                openPdf(mActivity!!, uri)
            }
        }
    }

    /**
     * A no-op when the dialog is already hidden.
     */
    fun dismissPopup() {
        if (alert.isShowing) {
            alert.dismiss()
        }
    }

    /**
     * NEW_TASK lets startActivity work from a context that is not an Activity. A missing PDF
     * viewer shows a toast; any other failure is only printed.
     */
    fun openPdf(context: Context, uri: Uri?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The read permission is added to the flag set on the line above, so the intent
            // carries both.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(uri, "application/pdf")
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "No application for open this file...", Toast.LENGTH_SHORT)
                .show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds and shows the dialog for one item: looks up views, fills fields from the item's
     * status, then wires the note, date picker, file pickers, submit and close.
     */
    @SuppressLint("CheckResult")
    fun showPopup(item: LoanPayments) {
        // No dialog can be attached to a null or finishing activity, so the host is told through
        // onFailure.
        if (mActivity != null && !mActivity.isFinishing) {
            this.item = item
            val builder = AlertDialog.Builder(mActivity)
            val inflater = mActivity.layoutInflater
            val dialogView = inflater.inflate(R.layout.popup_loan_pay_payment, null)
            builder.setView(dialogView)
            alert = builder.create()
            alert.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Only outside touches are blocked; cancelable stays at its default, so the back key
            // can still dismiss.
            alert.setCanceledOnTouchOutside(false)

            val ivClose = dialogView.findViewById<ImageView>(R.id.ivClose)
            val ivIndicator = dialogView.findViewById<View>(R.id.ivIndicator)

            val pickImageView = dialogView.findViewById<CardView>(R.id.btn_pick_image)
            val pickPdfView = dialogView.findViewById<CardView>(R.id.btn_pick_pdf)

            // Each of these views is looked up twice: the field serves setFile and setDelete
            // callers, the local serves the closures below; both refer to the same view.
            viewPdf = dialogView.findViewById<CardView>(R.id.preview_pdf)
            val previewPdfView = dialogView.findViewById<CardView>(R.id.preview_pdf)
            imgSignature = dialogView.findViewById<ImageView>(R.id.img_signature)
            val imgSignatureView = dialogView.findViewById<ImageView>(R.id.img_signature)
            deleteFile = dialogView.findViewById<ImageButton>(R.id.btn_delete_file)
            val deleteButton = dialogView.findViewById<ImageButton>(R.id.btn_delete_file)
            val datePRE = dialogView.findViewById<TextInputEditText>(R.id.edit_payment_date)
            val paymentNote = dialogView.findViewById<TextInputEditText>(R.id.edit_payment_note)
            val uploadButtons = dialogView.findViewById<LinearLayout>(R.id.upload_buttons)
            val buttonLayout = dialogView.findViewById<LinearLayout>(R.id.view_button)

            val rootView = dialogView.findViewById<RelativeLayout>(R.id.parent_view)
            val textTitleFile = dialogView.findViewById<TextView>(R.id.text_title_file)


            btnSubmit = dialogView.findViewById(R.id.btn_submit)
            btnClose = dialogView.findViewById(R.id.btn_close)
            pbLoading = dialogView.findViewById(com.airbnb.lottie.R.id.progress_circular)
            viewResultFile = dialogView.findViewById(R.id.view_result_file_)
            txtNameFile = dialogView.findViewById(R.id.text_name_file)
            txtViewFile = dialogView.findViewById(R.id.text_view_file)

            ivIndicator.background =
                ContextCompat.getDrawable(mActivity, R.drawable.ic_home_indicator)
            ivClose.setImageDrawable(
                ContextCompat.getDrawable(
                    mActivity,
                    R.drawable.ic_close_language
                )
            )

            // An emptied note is stored as null so checkForm treats it as missing, not as a blank
            // value.
            paymentNote.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s.toString() != "") {
                        item.userNote = s.toString()
                    } else {
                        item.userNote = null
                    }
                    checkForm(item)
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            // Passes no local file, so the listener shows the stored photo.
            imgSignatureView.setOnClickListener {
                mListener.onClickImage(item.photo, null)
            }

            // With a null status no stored attachment is previewed and none of the visibility or
            // enable changes below run, leaving the layout's defaults.
            if (item.status != null) {
                // The preview kind comes from the stored photo path, loaded from the base URL plus
                // "/" plus that path.
                if (Util.isImage(item.photo)) {
                    imgSignatureView.visibility = VISIBLE

                    if (item.photo != null) {
                        Picasso.get().load(Config.getBaseUrl() + "/" + item.photo).placeholder(
                            R.drawable.ic_no_image
                        ).into(imgSignatureView)
                    }

                } else if (Util.isPdf(item.photo)) {
                    previewPdfView.visibility = VISIBLE
                    if (item.photo != null) {
                        previewPdfView.setOnClickListener {
                            val uri = Uri.parse(Config.getBaseUrl() + "/" + item.photo)
                            openPdf(mActivity, uri)
                        }
                    }

                }
                // Only status "3" outside history stays editable, with upload and action buttons
                // shown.
                if (item.status == "3" && type != "history") {
                    uploadButtons.visibility = VISIBLE
                    buttonLayout.visibility = VISIBLE
                    // Asks the host to drop the picked file, restores the stored photo or PDF
                    // preview and hides itself until setFile shows it again.
                    deleteButton.setOnClickListener {
                        mListener.resetFile()
                        if (Util.isImage(item.photo)) {
                            imgSignatureView.visibility = VISIBLE
                            previewPdfView.visibility = GONE

                            if (item.photo != null) {
                                Picasso.get().load(Config.getBaseUrl() + "/" + item.photo)
                                    .placeholder(
                                        R.drawable.ic_no_image
                                    ).into(imgSignatureView)
                            }
                        } else if (Util.isPdf(item.photo)) {
                            previewPdfView.visibility = VISIBLE
                            imgSignatureView.visibility = GONE

                            if (item.photo != null) {
                                previewPdfView.setOnClickListener {
                                    val uri = Uri.parse(Config.getBaseUrl() + "/" + item.photo)
                                    openPdf(mActivity, uri)
                                }
                            }
                        }
                        deleteButton.visibility = GONE
                    }
                } else {
                    uploadButtons.visibility = GONE
                    buttonLayout.visibility = GONE
                    textTitleFile.visibility = GONE
                    datePRE.isEnabled = false
                    paymentNote.isEnabled = false
                }

                // Prefills stored values; setting the note text also fires the watcher above,
                // which copies it back and runs checkForm.
                if (item.paymentDate != null) {
                    datePRE.setText(item.paymentDate)
                }
                if (item.userNote != null) {
                    paymentNote.setText(item.userNote)
                }
            }

            val datePickerBuilder = MaterialDatePicker.Builder.datePicker()
            datePickerBuilder.setTitleText("Payment Date")

            val myCalendar = Calendar.getInstance()
            // Captured by the listeners below; stays null until the user confirms a date in the
            // picker.
            var date: String? = null

            val datePicker = datePickerBuilder.build()
            datePicker.addOnPositiveButtonClickListener {
                // it is the selected day in epoch milliseconds.
                myCalendar.timeInMillis = it
                // Formats as e.g. 2024-03-05; the picker returns UTC midnight millis, read here in
                // UTC.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale("id", "ID"))
                dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                date = dateFormat.format(myCalendar.time)

                datePRE.setText("$date")
                item.paymentDate = date
                checkForm(item)
            }

            datePRE.setOnClickListener {
                // Showing a fragment that is already added throws IllegalStateException, so a
                // second tap while the picker is open is ignored.
                if (!datePicker.isAdded) {
                    datePicker.show(
                        mActivity.supportFragmentManager,
                        "DATE_PICKER"
                    )
                }
            }

            pickImageView.setOnClickListener {
                mListener.onPickImage()
            }
            pickPdfView.setOnClickListener {
                mListener.onPickPdf()
            }

            btnSubmit!!.setOnClickListener {
                val note = paymentNote.text.toString()
                // Without a newly picked date, submit the stored one
                if(date == null) {
                    date = item.paymentDate
                }
                // Sends the raw text, so a cleared note arrives as an empty string, while
                // item.userNote holds null.
                mListener.onSubmit(note, date!!)
            }

            // Unlike ivClose, this button also notifies the host through onClose.
            btnClose!!.setOnClickListener {
                if(alert.isShowing) {
                    alert.dismiss()
                    mListener.onClose()
                }
            }

            // Dismisses without any listener callback.
            ivClose.setOnClickListener {
                if (alert.isShowing) {
                    alert.dismiss()
                }
            }
            // The dialog was just created, so it is normally not showing and gets shown here.
            if (!alert.isShowing) {
                alert.show()
            } else alert.dismiss()
        } else {
            mListener.onFailure()
        }
    }

    /**
     * Hides submit and close while loading so they cannot be pressed twice; needs showPopup to
     * have filled these fields first.
     */
    fun setViewLoading(isLoading: Boolean) {
        if(isLoading) {
            btnSubmit!!.visibility = GONE
            btnClose!!.visibility = GONE
            pbLoading!!.visibility = VISIBLE
        } else {
            btnSubmit!!.visibility = VISIBLE
            btnClose!!.visibility = VISIBLE
            pbLoading!!.visibility = GONE
        }
    }
}
