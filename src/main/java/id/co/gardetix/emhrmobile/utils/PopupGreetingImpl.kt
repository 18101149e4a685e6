/*
 * Shows a birthday-greeting dialog where the user picks a suggested wording or types a message,
 * then passes the escaped text to a listener. It also shows a short success dialog with a sound.
 * showPopup builds the dialog and stores the dialog, submit button and progress bar in fields.
 * dismissPopup and setViewLoading read those fields, so they must run only after showPopup has
 * shown the dialog. Tapping a wording fills the text box, and a text watcher keeps the message
 * field and the submit button's enabled state in step with the box. showPopupSuccess builds its
 * own dialog, plays a sound and closes itself after 3.5 seconds.
 */
package id.co.gardetix.emhrmobile.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.adapters.BirthdayWordingAdapter
import id.co.gardetix.emhrmobile.models.BirthdayWording

import org.apache.commons.text.StringEscapeUtils

class PopupGreetingImpl(
    private val mActivity: Activity?,
    private val item: List<BirthdayWording>?,
    private val mListener: PopupListener
) {

    /**
     * Set only by showPopup; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var alert: AlertDialog
    var btnSubmit: MaterialButton? = null
    var progressBar: ProgressBar? = null
    /**
     * Holds the trimmed box text from the watcher, or the untrimmed wording after a wording tap;
     * the submit handler does not read it.
     */
    var message = ""

    /**
     * showPopup calls onFailure when it cannot show the dialog, onClose from the close icon before
     * dismissing, and onSubmit with the escaped greeting.
     */
    interface PopupListener {
        fun onClose()
        fun onSubmit(message: String)
        fun onFailure()
    }

    fun dismissPopup() {
        if (alert.isShowing){
            alert.dismiss()
        }
    }

    /**
     * Swaps the submit button for the spinner while a submit is in progress, and back afterwards.
     * Both views come from showPopup, so calling this before it runs throws a
     * NullPointerException.
     */
    fun setViewLoading(isLoading: Boolean) {
        if (isLoading) {
            btnSubmit!!.visibility = View.GONE
            progressBar!!.visibility = View.VISIBLE
        } else {
            btnSubmit!!.visibility = View.VISIBLE
            progressBar!!.visibility = View.GONE
        }
    }

    @SuppressLint("CheckResult")
    fun showPopup() {
        // A null or finishing activity cannot host a dialog, so the listener gets onFailure
        // instead.
        if (mActivity != null && !mActivity.isFinishing) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(mActivity)
            val view: View = mActivity.layoutInflater.inflate(R.layout.popup_birthday_reaction, null)
            builder.setView(view)

            alert = builder.create()
            alert.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            alert.setCanceledOnTouchOutside(false)

            val closePopup: ImageView = view.findViewById(R.id.ivClose)
            val ivIndicator: View = view.findViewById(R.id.ivIndicator)
            val textTitle: TextView = view.findViewById(R.id.text_title)
            val edtGreeting: TextInputEditText = view.findViewById(R.id.edit_greeting)
            btnSubmit = view.findViewById(R.id.btn_submit)
            progressBar = view.findViewById(com.airbnb.lottie.R.id.progress_circular)
            val greetingWording: TextInputLayout = view.findViewById(R.id.input_greeting)
            val recyclerWording: RecyclerView = view.findViewById(R.id.recyler_wording)

            ivIndicator.background = ContextCompat.getDrawable(mActivity, R.drawable.ic_home_indicator)
            closePopup.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_close_language))
            recyclerWording.layoutManager = LinearLayoutManager(mActivity)

            val birthdayAdapter = BirthdayWordingAdapter(
                mActivity,
                object : BirthdayWordingAdapter.OnItemClickListener {
                    override fun onClick(item: BirthdayWording, position: Int) {
                        // Setting the text fires the watcher below, so the submit button is
                        // enabled for any non-blank wording.
                        edtGreeting.setText("")
                        edtGreeting.setText(Util.fromHtml(item.word))
                        // Runs after the watcher, so message ends up as the untrimmed wording
                        // rather than the trimmed box text.
                        message = Util.fromHtml(item.word).toString()
                        if (edtGreeting.text != null) {
                            // Places the cursor after the inserted wording so typing continues at
                            // its end.
                            edtGreeting.setSelection(edtGreeting.text!!.length)
                        }
                    }

                    override fun onEmpty() {
                    }

                })
            birthdayAdapter.setData(item)
                recyclerWording.adapter = birthdayAdapter

            edtGreeting.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    message = s.toString().trim()
                    // Whitespace-only input trims to "", so for example "   " leaves the button
                    // disabled.
                    btnSubmit!!.isEnabled = message != ""
                }

                override fun afterTextChanged(s: Editable?) {}

            })

            btnSubmit!!.setOnClickListener {
                // Reads the box directly, untrimmed, and Java-escapes it. Quotes, backslashes,
                // control characters and non-ASCII characters become escape sequences, so a line
                // break is sent as the two characters backslash and n.
                val message: String = StringEscapeUtils.escapeJava(edtGreeting.text.toString())

                mListener.onSubmit(message)
            }

            closePopup.setOnClickListener {
                if (alert.isShowing) {
                    mListener.onClose()
                    alert.dismiss()
                }
            }

            if (!alert.isShowing) {
                alert.show()
            }  else {
                alert.dismiss()
            }
        } else {
            mListener.onFailure()
        }
    }

    /**
     * Needs a non-null activity, because the !! on the inflater throws otherwise; it builds a
     * local dialog and leaves the alert field untouched.
     */
    fun showPopupSuccess() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(mActivity)
        val view: View = mActivity!!.layoutInflater.inflate(R.layout.popup_success_greeting, null)
        builder.setView(view)

        val alert = builder.create()
        alert.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        alert.setCanceledOnTouchOutside(false)

        val closePopup: ImageView = view.findViewById(R.id.ivClose)
        closePopup.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_close_language))

        val audioPlayer: MediaPlayer = MediaPlayer.create(mActivity, R.raw.yeayy)

        // Stops the sound early when the dialog is closed by hand; the player is still released by
        // the delayed task below.
        closePopup.setOnClickListener {
            if (alert.isShowing) {
                alert.dismiss()
                audioPlayer.stop()
            }
        }

        if (!alert.isShowing) {
            alert.show()
            audioPlayer.start()
        } else {
            audioPlayer.stop()
            alert.dismiss()
        }

        // Runs on the main thread 3500 ms after showing. It skips dismissing if the activity is
        // finishing or destroyed, since its window may be gone, but it always stops and releases
        // the player.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!mActivity.isFinishing && !mActivity.isDestroyed) {
                alert.dismiss()
            }
            audioPlayer.stop()
            audioPlayer.release()
        }, 3500L)
    }
}
