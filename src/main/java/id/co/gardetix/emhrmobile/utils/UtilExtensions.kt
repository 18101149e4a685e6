/*
 * Small helpers for toasts, starting activities with extras, and setting a TextView colour.
 */
package id.co.gardetix.emhrmobile.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast

object UtilExtensions {
    fun Context.myToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Gives Java callers a plain static-style call; a null message is shown as an empty toast.
     */
    @JvmName("myToastOf") fun myToast(context: Context, message: String?) = context.myToast(message ?: "")

    /**
     * The extras lambda fills a new Bundle that is attached to the intent. No new-task flag is
     * added, so the context must be able to start activities itself.
     */
    fun <T : Any> Context.openActivity(it: Class<T>, extras: Bundle.() -> Unit = {}) {
        val intent = Intent(this, it)
        val bundle = Bundle().apply(extras)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    fun setTextColor(textView: TextView, color: Int) {
        textView.setTextColor(color)
    }

}
