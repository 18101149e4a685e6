/*
 * Shows a web page whose URL comes from the "webviewData" intent extra, with a back button that
 * finishes the activity. onCreate inflates the layout and then calls init. init enables
 * JavaScript, shows the progress bar while loading is below 100 and hides it at 100, then loads
 * the URL.
 */
package id.co.gardetix.emhrmobile.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import id.co.gardetix.emhrmobile.R

class WebViewActivity : AppCompatActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    private fun init() {
        findViewById<ImageView>(R.id.imgBack).setOnClickListener { finish()  }

        if (intent.hasExtra("webviewData")) {
            val data = intent.getStringExtra("webviewData")

            findViewById<WebView>(R.id.web_view).settings.javaScriptEnabled = true
            findViewById<WebView>(R.id.web_view).webChromeClient = object : WebChromeClient(){
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)

                    if (newProgress < 100)
                        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                    else
                        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                }
            }

            // If the extra is present but null, JavaScript and the progress listener are still
            // set, but no page is loaded.
            if (data != null) {
                findViewById<WebView>(R.id.web_view).loadUrl(data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before init, because findViewById needs the inflated layout.
        setContentView(R.layout.activity_web_view)

        init()
    }
}
