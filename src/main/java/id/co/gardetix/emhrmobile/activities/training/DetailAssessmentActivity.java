/*
 * Shows one training assessment and puts the start button into one of several states. The
 * assessment arrives whole as a Serializable extra or, given only an id, is fetched through
 * TrainingViewModel with the stored token and delivered by observableChanges. showDetail fills the
 * views and sets isAssessmentDone for finished assessments. The button opens
 * AssessmentQuestionActivity for a result, and when that screen returns RESULT_OK this activity
 * also finishes with RESULT_OK.
 */
package id.co.gardetix.emhrmobile.activities.training;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.models.training.Assessment;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.TrainingViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import javax.inject.Inject;

public class DetailAssessmentActivity extends BaseActivity {

    @Inject
    public Service service;
    /**
     * Created only when the assessment is loaded by id and null otherwise, so observableChanges
     * must run only after it is built.
     */
    TrainingViewModel trainingViewModel;
    Assessment assessment;
    /**
     * Holds -1 when the intent has no assessment_id extra, which init treats as no id.
     */
    Integer assessmentId;
    /**
     * Request code for the question screen; onActivityResult acts only on results that carry it.
     */
    int LAUNCH_ADD_ANSWER = 100;
    /**
     * Starts false; showDetail sets it to true for the result and checked states, and it is sent
     * to the question screen on start.
     */
    boolean isAssessmentDone;
    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_position)
    TextView txtPosition;
    @BindView(R.id.txt_company)
    TextView txtCompany;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_published_on)
    TextView txtPublishedOn;
    @BindView(R.id.txt_expired_on)
    TextView txtExpiredOn;
    @BindView(R.id.txt_author)
    TextView txtAuthor;
    @BindView(R.id.txt_total_question)
    TextView txtTotalQuestion;
    @BindView(R.id.txt_description)
    TextView txtDescription;
    @BindView(R.id.txt_score)
    TextView txtScore;
    @BindView(R.id.txt_status)
    TextView txtStatus;
    @BindView(R.id.txt_minimum_score)
    TextView txtMinimumScore;
    @BindView(R.id.layout_score)
    View layoutScore;
    @BindView(R.id.layout_instructions)
    View layoutInstructions;
    @BindView(R.id.layout_desc_title)
    View layoutDescTitle;
    @BindView(R.id.layout_desc)
    View layoutDesc;
    @BindView(R.id.btn_start)
    MaterialButton btnStart;

    @SuppressLint("SetTextI18n")
    private void init(){
        // Views must be bound and the service injected first, because showDetail writes to the
        // views and the ViewModelFactory needs the service.
        ButterKnife.bind(this);
        getDeps().inject(this);
        Intent intent = getIntent();
        assessment = (Assessment) intent.getSerializableExtra("assessment");
        assessmentId = intent.getIntExtra("assessment_id",-1);
        // A full assessment extra takes priority, and the id is used only when that extra is
        // missing.
        if (assessment != null){
            showDetail(assessment);
        } else if (assessmentId != -1){
            String token = Hawk.get("token");
            trainingViewModel = new ViewModelProvider(this, new ViewModelFactory(this.getApplication(),service)).get(TrainingViewModel.class);
            trainingViewModel.getAssessment(token,assessmentId);
            observableChanges();
        } else {
            // finish() does not end this method, so the header texts below are still set before
            // the activity closes.
            Toast.makeText(this, "Assessment is not found!", Toast.LENGTH_SHORT).show();
            finish();
        }
        txtToolbarTitle.setText("Detail Assessment");
        String name = Hawk.get("name");
        String position = Hawk.get("position");
        String company = Hawk.get("company_name");

        txtName.setText(name);
        txtPosition.setText(position);
        txtCompany.setText(company);
    }

    private void observableChanges() {
        // A response whose detail is null leaves the screen unchanged; otherwise the loaded
        // assessment replaces the field that startAssessment and onActivityResult read.
        trainingViewModel.assessmentResponse.observe(DetailAssessmentActivity.this, response -> {
            assessment = response.getData().getAssessmentDetail();
            if (assessment != null ){
                showDetail(assessment);
            }
        });

        // Any load error shows its message and closes the screen, since there is nothing to
        // display.
        trainingViewModel.errorMessage.observe(DetailAssessmentActivity.this, errorMessage -> {
            Toast.makeText(this, errorMessage.getMessage(), Toast.LENGTH_SHORT).show();
            finish();
        });
    }
    @SuppressLint({"UseCompatLoadingForColorStateLists", "SetTextI18n"})
    private void showDetail(Assessment assessment){
        txtTitle.setText(assessment.getTitle());
        String authorName;
        if (assessment.getCreatedUser() != null) {
            authorName = assessment.getCreatedUser().getName();
        } else {
            authorName = "-";
        }
        txtAuthor.setText(authorName);
        // Both dates are rewritten from the server pattern to day, full month name and year for
        // display.
        String expiredOn = Util.transformDate(assessment.getEndDate(), "yyyy-MM-dd HH:mm:ss","d MMMM yyyy");
        String publishedOn = Util.transformDate(assessment.getPostedDate(), "yyyy-MM-dd HH:mm:ss","d MMMM yyyy");
        txtExpiredOn.setText(expiredOn);
        txtPublishedOn.setText(publishedOn);
        txtMinimumScore.setText(assessment.getKkm()+"");
        String totalQuestions = assessment.getQuizQuestions().size()+"";
        txtTotalQuestion.setText(totalQuestions);

        // Without a description, its heading and body are both hidden instead of shown empty.
        if (assessment.getDescription() != null){
            layoutDescTitle.setVisibility(View.VISIBLE);
            layoutDesc.setVisibility(View.VISIBLE);
            txtDescription.setText(assessment.getDescription());
        } else {
            layoutDescTitle.setVisibility(View.GONE);
            layoutDesc.setVisibility(View.GONE);
        }

        // The end date is parsed again as a Date only to compare it with now, and a string that
        // does not match the pattern aborts with a RuntimeException.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date expiredDate = null;
        if(assessment.getEndDate() != null) {
            txtExpiredOn.setText(expiredOn);
            try {
                expiredDate = dateFormat.parse(assessment.getEndDate());
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
        } else {
            // With no end date, expiredDate stays null and the assessment never counts as expired.
            txtExpiredOn.setText("No expire date");
        }

        Date currentDate = new Date();
        // Expired means the end date is past and either the user has no quiz record or the status
        // is still ongoing. For example, an ongoing attempt whose end date has passed gets a
        // disabled Expired button and no score.
        if((assessment.getQuizUser() == null && (expiredDate != null && expiredDate.compareTo(currentDate) < 0))
                || (assessment.getQuizStatus() != null && assessment.getQuizStatus().equals("ongoing") && (expiredDate != null && expiredDate.compareTo(currentDate) < 0))) {
            btnStart.setBackgroundColor(ContextCompat.getColor(this, R.color.colorDarkGrey2));
            btnStart.setTextColor(ContextCompat.getColor(this, R.color.color_white_text));
            btnStart.setText("Expired");
            btnStart.setEnabled(false);
            layoutScore.setVisibility(View.GONE);
        } else if (assessment.getQuizStatus() != null && assessment.getQuizStatus().equals("result") && assessment.getQuizUser().getScore() != null && !Objects.equals(assessment.getQuizUser().getScore(), "")){
            isAssessmentDone = true;
            btnStart.setText("Review");
            btnStart.setEnabled(true);
            layoutScore.setVisibility(View.VISIBLE);
            txtScore.setText(assessment.getQuizUser().getScore());
            if (Double.parseDouble(assessment.getQuizUser().getScore()) >= assessment.getKkm()) {
                txtStatus.setText("Passed");
                txtStatus.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorGreen)));
            } else {
                txtStatus.setText("Not Passed");
                txtStatus.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorRed)));
            }
        } else if(assessment.getQuizStatus() == null || assessment.getQuizStatus().equals("ongoing")) {
            btnStart.setText("Start");
            btnStart.setEnabled(true);
            layoutScore.setVisibility(View.GONE);
            layoutInstructions.setVisibility(View.VISIBLE);
            return;
        } else if (assessment.getQuizStatus().equals("checked")) {
            isAssessmentDone = true;
            btnStart.setBackgroundColor(ContextCompat.getColor(this, R.color.colorYellow));
            btnStart.setTextColor(ContextCompat.getColor(this, R.color.color_black));
            btnStart.setText("Waiting for Result");
            btnStart.setEnabled(true);
            layoutScore.setVisibility(View.GONE);
        } else {
            // Any other status leaves the instructions as they are
            return;
        }
        // Reached only from the expired, result and checked branches.
        layoutInstructions.setVisibility(View.GONE);
    }

    @Override
    public void back(View view) {
        super.onBackPressed();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the question screen closes this screen, with the
        // assessment title and its LMS id as result extras.
        if (requestCode == LAUNCH_ADD_ANSWER) {
            if (resultCode == RESULT_OK) {
                Intent i = new Intent();
                setResult(RESULT_OK, i);
                i.putExtra("assessment_title",assessment.getTitle());
                i.putExtra("training_id",assessment.getLmsId());
                finish();
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before init, which binds views from it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_assessment);
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The toolbar home button acts like back, and the super call still runs afterwards.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_start)
    public void startAssessment(){
        Intent intent = new Intent(this, AssessmentQuestionActivity.class);
        intent.putExtra("is_assessment_done",isAssessmentDone);
        intent.putExtra("assessment",assessment);
        startActivityForResult(intent,LAUNCH_ADD_ANSWER);
    }
}
