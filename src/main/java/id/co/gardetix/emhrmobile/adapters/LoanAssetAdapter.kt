/*
 * Shows one row per loan attachment slot (LoanAssets) and lets the user attach a camera or gallery
 * image or a PDF, or view what is already stored. The stored Loan's status picks the mode. A null
 * status means a new loan, where the pick buttons ask the OnItemClickListener to fetch a file for
 * that row position. A set status means an existing loan, where the buttons open the server copy
 * at Config.getBaseUrl() + "/" + photo. The host passes the chosen file back through setFile with
 * that position, and deleteFile removes it again. setData must run before binding because
 * onBindViewHolder asserts that loan is not null.
 */
package id.co.gardetix.emhrmobile.adapters

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.activities.ImageDetailActivity
import id.co.gardetix.emhrmobile.models.Loan
import id.co.gardetix.emhrmobile.models.LoanAssets
import id.co.gardetix.emhrmobile.utils.Config
import id.co.gardetix.emhrmobile.utils.Util
import kotlinx.android.synthetic.main.item_loan_assets.view.*
import java.io.File

class LoanAssetAdapter(
    private val context: Context,
    private val listener: OnItemClickListener
) :
    RecyclerView.Adapter<LoanAssetAdapter.ViewHolder>() {
    /**
     * Public and replaced wholesale by setData; the items getter returns this same list object.
     */
    var data = mutableListOf<LoanAssets>()
    private var loan: Loan? = null
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.bindItem(loan!!, item)
        holder.click(loan!!, item, context, listener, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_loan_assets, parent, false)
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: MutableList<LoanAssets>?, loan: Loan) {
        if (data != null) this.data = data
        this.loan = loan
        if (this.data.isEmpty()) listener.onEmpty()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    val items: MutableList<LoanAssets>
        get() = data

    @SuppressLint("NotifyDataSetChanged")
    fun deleteFile(item: LoanAssets?) {
        if (item != null) {
            if (item.attachmentFile != null)
                if (item.attachmentFile!!.exists() && item.attachmentType == "image") {
                    item.attachmentFile!!.delete()
                }
            item.attachmentType = null
            item.attachmentFile = null
            notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setFile(position: Int, file: File?, type: String?) {
        val item = data[position]
        deleteFile(item)
        item.assetName = item.name
        item.attachmentFile = file
        item.attachmentType = type
        notifyDataSetChanged()
    }

    open class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        @SuppressLint("SetTextI18n")
        fun bindItem(
            loan: Loan,
            item: LoanAssets
        ) {
            with(itemView) {
                // A new loan only asks the user to pick a file. An existing loan shows the stored
                // asset name and a View label, hides delete, and shows only the pick button that
                // matches the server file type, image or PDF; an unknown type leaves both buttons
                // as they are.
                if (loan.status == null) {
                    text_asset_title.text = "Select File " + item.name
                } else {
                    text_asset_title.text = "File " + item.assetName
                    text_title_asst.text = "View"
                    btn_delete_attachment.visibility = View.GONE

                    if (item.photo != null) {
                        if (Util.isImage(item.photo)) {
                            pick_image.visibility = View.VISIBLE
                            pick_pdf.visibility = View.GONE
                        } else if (Util.isPdf(item.photo)) {
                            pick_image.visibility = View.GONE
                            pick_pdf.visibility = View.VISIBLE
                        }
                    }
                }

                // A local attachment that still exists shows the file box and the delete button,
                // which overrides the hidden delete button set above. The file name is filled in
                // only for the types "image" and "pdf".
                if (item.attachmentFile != null && item.attachmentFile!!.exists()) {
                    view_result_file.visibility = View.VISIBLE
                    btn_delete_attachment.visibility = View.VISIBLE
                    if (item.attachmentType == "image" || item.attachmentType == "pdf") {
                        text_name_file.text = item.attachmentFile!!.name
                    }
                } else {
                    view_result_file.visibility = View.GONE
                    btn_delete_attachment.visibility = View.GONE
                }
            }
        }

        open fun click(
            loan: Loan,
            item: LoanAssets,
            context: Context,
            listener: OnItemClickListener,
            position: Int
        ) {
            // For a new loan the dialog sends the row position on to the listener, so the picked
            // image can come back through setFile for this row. For an existing loan it opens the
            // server image, and only when photo is an image.
            itemView.pick_image.setOnClickListener {
                if (loan.status == null) {
                    AlertDialog.Builder(context)
                        .setTitle("Choose Photo / Image")
                        .setPositiveButton("Camera") { dialog, which -> listener.onRequestCamera(position) }
                        .setNegativeButton("Gallery") { dialog, which -> listener.onRequestGallery(position) }
                        .create()
                        .show()
                } else {
                    if (item.photo != null) {
                        if (Util.isImage(item.photo)) {
                            val intent = Intent(context, ImageDetailActivity::class.java)
                            intent.putExtra(
                                "imgUrlDetail",
                                Config.getBaseUrl() + "/" + item.photo
                            )
                            context.startActivity(intent)
                        }
                    }
                }
            }
            // Starts a PDF pick for a new loan, or opens the server PDF for an existing one when
            // photo is a PDF.
            itemView.pick_pdf.setOnClickListener {
                if (loan.status == null) {
                    listener.onRequestPdf(position)
                } else {
                    if (item.photo != null) {
                        if (Util.isPdf(item.photo)) {
                            val uri: Uri = Uri.parse(Config.getBaseUrl() + "/" + item.photo)
                            openPdf(context, uri)
                        }
                    }
                }
            }
            // Checks in this order: server image, local image (the File goes as an extra), server
            // PDF, then local PDF through Util.getPdfUri. For example, a row with no photo and a
            // local "pdf" attachment opens the URI from getPdfUri, and a row with neither kind of
            // file does nothing.
            itemView.text_view_file.setOnClickListener {
                if (item.photo != null && Util.isImage(item.photo)) {
                    val intent = Intent(context, ImageDetailActivity::class.java)
                    intent.putExtra(
                        "imgUrlDetail",
                        Config.getBaseUrl() + "/" + item.photo
                    )
                    context.startActivity(intent)
                } else if (item.attachmentFile != null && item.attachmentType == "image") {
                    val intent = Intent(context, ImageDetailActivity::class.java)
                    intent.putExtra("imgUrlDetailFile", item.attachmentFile)
                    context.startActivity(intent)
                } else {
                    val uri: Uri?
                    if (item.photo != null && Util.isPdf(item.photo)) {
                        uri = Uri.parse(Config.getBaseUrl() + "/" + item.photo)
                    } else if (item.attachmentFile != null && item.attachmentType == "pdf") {
                        uri = Util.getPdfUri(context, item.attachmentFile)
                    } else {
                        return@setOnClickListener
                    }
                    openPdf(context, uri)
                }
            }
            // Deletion goes through the listener, so the host decides when to call deleteFile.
            itemView.btn_delete_attachment.setOnClickListener { listener.onDeleteFile(item) }
        }

        /**
         * Opens the URI with ACTION_VIEW and the PDF MIME type. The read grant lets the viewer
         * open a content URI such as the one from getPdfUri. If no app can handle it, a toast is
         * shown; any other failure only prints the stack trace.
         */
        open fun openPdf(context: Context, uri: Uri?) {
            try {
                val intentUrl = Intent(Intent.ACTION_VIEW)
                intentUrl.setDataAndType(uri, "application/pdf")
                intentUrl.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intentUrl.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                context.startActivity(intentUrl)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, "No application for open this file...", Toast.LENGTH_SHORT)
                    .show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    interface OnItemClickListener {
        fun onViewFile(url: String)
        fun onDeleteFile(loan: LoanAssets)
        /**
         * The camera, gallery and PDF requests carry the row position, so the host can pass the
         * chosen file back through setFile.
         */
        fun onRequestCamera(position: Int)
        fun onRequestGallery(position: Int)
        fun onRequestPdf(position: Int)
        fun onClick(loan: LoanAssets)
        fun onEmpty()
    }

}
