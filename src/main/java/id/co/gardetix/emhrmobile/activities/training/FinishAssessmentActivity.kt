/*
 * Shows the screen reached after an assessment ends: it reads the stored token, the training id
 * and the assessment title from the launching intent, shows the title, and wires a button that
 * closes this screen and opens DetailTrainingActivity for the same training.
 */
package id.co.gardetix.emhrmobile.activities.training

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.button.MaterialButton
import com.orhanobut.hawk.Hawk

import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.utils.TextViewBold

class FinishAssessmentActivity : AppCompatActivity() {
    lateinit var token: String
    var lmsId: Int = 0
    private var assessmentTitle: String? = null

    /**
     * Runs from onCreate after setContentView, because it looks up views in
     * activity_finish_assessment; it also assigns the lateinit token.
     */
    @SuppressLint("SetTextI18n")
    private fun init(){
        token = Hawk.get("token")
        // Becomes -1 when the caller sent no training_id, and that -1 is still forwarded.
        val trainingId = intent.getIntExtra("training_id", -1)
        val assessmentTitle = intent.getStringExtra("assessment_title")
        this.lmsId = trainingId
        this.assessmentTitle = assessmentTitle

        findViewById<TextViewBold>(R.id.txt_title).text = assessmentTitle

        findViewById<MaterialButton>(R.id.btn_back_to_detail_training).setOnClickListener {
            val intent  = Intent(applicationContext, DetailTrainingActivity::class.java)
            finish()
            finish()
            // The id is read under "training_id" but sent under the key "trainingId".
            intent.putExtra("trainingId", lmsId)
            intent.putExtra("isFromFinished", true)
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_finish_assessment)

        init()
    }
}
