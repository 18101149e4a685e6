/*
 * Shows one polling survey's details and decides whether the user may start it, review it, or only
 * see it as expired. The survey arrives either as a serialized object in the launching intent,
 * which is shown at once, or as an id. With an id, PollingSurveyViewModel fetches the survey and
 * the observers in observableChanges call showDetail when it arrives. showDetail fills the views
 * and sets isPollingSurveyDone, which startPollingSurvey later passes to
 * PollingSurveyQuestionActivity together with the survey. When that activity returns RESULT_OK,
 * this screen returns RESULT_OK to its caller with the survey's title and id and closes.
 */
package id.co.gardetix.emhrmobile.activities.polling_survey;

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
import id.co.gardetix.emhrmobile.models.polling_survey.PollingSurveyDetail;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.PollingSurveyViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

public class DetailPollingSurveyActivity extends BaseActivity {

    @BindView(R.id.btn_start)
    MaterialButton btnStart;
    @BindView(R.id.layout_instructions)
    View layoutInstructions;
    @BindView(R.id.layout_desc_title)
    View layoutDescTitle;
    @BindView(R.id.layout_desc)
    View layoutDesc;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_position)
    TextView txtPosition;
    @BindView(R.id.txt_company)
    TextView txtCompany;
    @BindView(R.id.txt_type)
    TextView txtType;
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
    @BindView(R.id.txt_status)
    TextView txtStatus;
    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;
    /**
     * Set to true by showDetail only when the user's status is "submitted", never reset, and sent
     * to the question screen as is_polling_survey_done.
     */
    boolean isPollingSurveyDone;
    /**
     * Request code that onActivityResult matches to recognise the result of
     * PollingSurveyQuestionActivity.
     */
    int LAUNCH_ADD_ANSWER = 100;
    @Inject
    public Service service;
    Integer pollingSurveyId;
    /**
     * The survey being shown, filled from the intent or from the fetched response.
     * startPollingSurvey and onActivityResult read it again, so both rely on a survey having been
     * loaded.
     */
    PollingSurveyDetail pollingSurvey;
    PollingSurveyDetail pollingSurveyDetail;
    PollingSurveyViewModel pollingSurveyViewModel;
    boolean isFirstShow = false;

    /**
     * Picks the data source in this order: a passed survey object wins, otherwise a
     * pollingSurveyId other than -1 starts a fetch, otherwise a toast is shown and the screen
     * finishes. The user's name, position and company from Hawk are still set on every path.
     */
    @SuppressLint("SetTextI18n")
    private void init () {
        ButterKnife.bind(this);
        // Injection has to come before the ViewModelFactory below is built, because the factory is
        // given the injected service.
        getDeps().inject(this);

        Intent intent = getIntent();
        pollingSurvey = (PollingSurveyDetail) intent.getSerializableExtra("pollingSurvey");
        // -1 is the default when the extra is absent, and the checks below treat it as meaning no
        // id.
        pollingSurveyId = intent.getIntExtra("pollingSurveyId", -1);

        if(pollingSurvey != null){
            showDetail(pollingSurvey);
        }
        else if(pollingSurveyId != -1) {
            token = Hawk.get("token");
            // The view model is created only on this branch, so observers are registered only when
            // the survey is fetched by id.
            pollingSurveyViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(PollingSurveyViewModel.class);
            pollingSurveyViewModel.getPollingSurveyDetail(token,pollingSurveyId);
            observableChanges();
        }
        else {
            Toast toast = Toast.makeText(this, "Training is not found!", Toast.LENGTH_SHORT);
            toast.show();
            finish();
        }
        txtToolbarTitle.setText("Detail Polling Survey");
        String name = Hawk.get("name");
        String position = Hawk.get("position");
        String company = Hawk.get("company_name");
        txtName.setText(name);
        txtPosition.setText(position);
        txtCompany.setText(company);
    }

    /**
     * A successful response whose data is null is ignored and leaves the detail fields empty. An
     * error message is shown as a toast and closes the screen.
     */
    private void observableChanges() {
        pollingSurveyViewModel.pollingSurveyDetailResponse.observe(this, response-> {

            pollingSurvey = response.getData();
            if(pollingSurvey != null){
                showDetail(pollingSurvey);
            }
        });

        pollingSurveyViewModel.errorMessage.observe(this, response-> {
            Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
            finish();
        });

    }

    @SuppressLint({"UseCompatLoadingForColorStateLists", "SetTextI18n"})
    private void showDetail(PollingSurveyDetail pollingSurvey) {
        // Recorded first so that startPollingSurvey sends the right flag, even though the button
        // and status views are set further down.
        if(pollingSurvey.getPollingSurveyUser() != null){
            if(pollingSurvey.getPollingSurveyUser().getStatus().equals("submitted"))
                isPollingSurveyDone=true;
        }

        txtTitle.setText(pollingSurvey.getTitle());
        txtType.setText(pollingSurvey.getType());
        txtAuthor.setText(pollingSurvey.getCreatedUser().getName());
        // Util.transformDate is given the server pattern yyyy-MM-dd HH:mm:ss and a display pattern
        // of day, full month name and year. The same server pattern is used below to parse the end
        // date for the expiry check.
        String transformEndDate = Util.transformDate(pollingSurvey.getEndDate(), "yyyy-MM-dd HH:mm:ss", "d MMMM yyyy");
        String transformStartDate = Util.transformDate(pollingSurvey.getStartDate(), "yyyy-MM-dd HH:mm:ss", "d MMMM yyyy");
        txtExpiredOn.setText(transformEndDate);
        txtPublishedOn.setText(transformStartDate);
        // Shows the question count as text, so a list of 5 questions displays "5". Concatenating
        // the empty string makes the value a String, so setText takes it as text rather than as a
        // resource id.
        txtTotalQuestion.setText(pollingSurvey.getQuestions().size()+"");

        // A null description hides both the description heading and its body. An empty string
        // still shows them.
        if(pollingSurvey.getDescription() != null){
            layoutDescTitle.setVisibility(View.VISIBLE);
            layoutDesc.setVisibility(View.VISIBLE);
            txtDescription.setText(pollingSurvey.getDescription());
        }else{
            layoutDescTitle.setVisibility(View.GONE);
            layoutDesc.setVisibility(View.GONE);
        }

        // Stays null when there is no end date, which makes the expiry branch below unreachable,
        // so such a survey never shows Expired.
        Date dateEnd = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if(pollingSurvey.getEndDate() != null) {
            txtExpiredOn.setText(transformEndDate);
            try {
                dateEnd = simpleDateFormat.parse(pollingSurvey.getEndDate());
            } catch (ParseException e) {
                // An end date that the pattern can't parse is rethrown as an unchecked exception
                // rather than shown with a fallback.
                throw new RuntimeException(e);
            }
        }
        else
            txtExpiredOn.setText("No expire date");

        Date dateNow = new Date();

            // Only the submitted case changes the status badge, to "Submitted" on a green tint.
            // Any other status leaves the badge as the layout defines it.
            if (pollingSurvey.getPollingSurveyUser() != null) {
                if (pollingSurvey.getPollingSurveyUser().getStatus().equals("submitted")) {
                    txtStatus.setText("Submitted");
                    txtStatus.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorGreen)));
                    layoutInstructions.setVisibility(View.GONE);
                }
            }

            // an unfinished survey whose end date has passed can no longer be started
            if ((pollingSurvey.getPollingSurveyUser() == null || pollingSurvey.getPollingSurveyUser().getStatus().equals("ongoing") || pollingSurvey.getPollingSurveyUser().getStatus().equals("yes")) && dateEnd != null && dateEnd.compareTo(dateNow) < 0) {
                btnStart.setBackgroundColor(ContextCompat.getColor(this, R.color.colorDarkGrey2));
                btnStart.setTextColor(ContextCompat.getColor(this, R.color.color_white_text));
                btnStart.setText("Expired");
                btnStart.setEnabled(false);
                layoutInstructions.setVisibility(View.GONE);
            } else if (pollingSurvey.getPollingSurveyUser() == null || pollingSurvey.getPollingSurveyUser().getStatus().equals("ongoing") || pollingSurvey.getPollingSurveyUser().getStatus().equals("yes")) {
                btnStart.setText("Start");
                btnStart.setEnabled(true);
                layoutInstructions.setVisibility(View.VISIBLE);
            } else if (pollingSurvey.getPollingSurveyUser().getStatus().equals("submitted")) {
                btnStart.setText("Review");
                btnStart.setEnabled(true);
                layoutInstructions.setVisibility(View.VISIBLE);
            }
    }

    @Override
    public void back(View v) {
        super.onBackPressed();
    }

    /**
     * Only a RESULT_OK for LAUNCH_ADD_ANSWER is handled; any other result leaves this screen open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == LAUNCH_ADD_ANSWER){
            if(resultCode == RESULT_OK){
                // setResult keeps this Intent object, so the title and id put on it afterwards
                // still reach the caller when finish runs.
                Intent returnIntent = new Intent();
                setResult(RESULT_OK, returnIntent);
                returnIntent.putExtra("polling_survey_title", pollingSurvey.getTitle());
                returnIntent.putExtra("polling_survey_id", pollingSurvey.getId());
                finish();
            }
        }
    }

    /**
     * setContentView has to come before init, because ButterKnife.bind in init looks the bound
     * views up in this layout and fails on any that are missing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_polling_survey);

        isFirstShow = true;
        token = Hawk.get("token");
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem){
        // The home arrow goes through onBackPressed. The super call still runs afterwards, and its
        // value is what gets returned.
        if(menuItem.getItemId() == android.R.id.home){
            onBackPressed();
        }

        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Bound to the start button. The same button acts as Start and as Review, and the done flag is
     * what differs between the two. The result comes back through onActivityResult under
     * LAUNCH_ADD_ANSWER.
     */
    @OnClick(R.id.btn_start)
    public void startPollingSurvey(){
        Intent intent = new Intent(this, PollingSurveyQuestionActivity.class);
        intent.putExtra("is_polling_survey_done", isPollingSurveyDone);
        intent.putExtra("pollingSurvey", pollingSurvey);
        startActivityForResult(intent, LAUNCH_ADD_ANSWER);
    }
}
