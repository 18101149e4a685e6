/*
 * Shows one recruitment application: its name, position, branch, request date, status label and a
 * list of history entries, and it reacts to taps on those entries. init reads the caller's extras
 * and takes one of three paths. An id asks the view model to fetch the application. A passed
 * RecruitmentApplication object is shown at once through showDetail. With neither, the screen ends
 * with RESULT_CANCELED. Taps from ApplicationHistoryAdapter arrive in onClick, which opens a PDF,
 * a bottom sheet or an image screen depending on the type string.
 */
package id.co.gardetix.emhrmobile.activities.recruitment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.activities.ImageDetailActivity;
import id.co.gardetix.emhrmobile.adapters.ApplicationHistoryAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetCoverLatterFragment;
import id.co.gardetix.emhrmobile.models.ApplicationDetails;
import id.co.gardetix.emhrmobile.models.ApplicationHistories;
import id.co.gardetix.emhrmobile.models.RecruitmentApplication;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.RecruitmentViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.List;

import javax.inject.Inject;

public class DetailRecruitmentApplicationActivity extends BaseActivity implements ApplicationHistoryAdapter.ApplicationHistoryListener {

    @Inject public Service service;
    @BindView(R.id.emptyLayout) View emptyLayout;
    @BindView(R.id.layoutFormContainer) View layoutFormContainer;
    @BindView(R.id.txtToolbarTitle) TextView txtToolbarTitle;
    @BindView(R.id.scrollView) NestedScrollView scrollView;
    @BindView(R.id.txtName) TextView txtName;
    @BindView(R.id.txtPosition) TextView txtPosition;
    @BindView(R.id.txt_branch) TextView txtBranch;
    @BindView(R.id.txt_status) TextView txtStatus;
    @BindView(R.id.txt_date_request) TextView txtDateRequest;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    ApplicationHistoryAdapter historyAdapter ;

    RecruitmentApplication recruitment;
    private RecruitmentViewModel recruitmentViewModel;
    /**
     * A single bottom sheet is created in init and reused for every "collapse" tap; onClick only
     * gives it new details each time.
     */
    private BottomSheetCoverLatterFragment coverLatterFragment;
    List<? extends ApplicationHistories> applicationHistories;
    /**
     * Zero means the caller gave no id, because init reads the extra with 0 as the default.
     */
    private int recruitment_id;

    @SuppressLint("SetTextI18n")
    private void init() {
        // Views and the injected service must be in place first, because the adapter, the view
        // model factory and the steps below use them.
        ButterKnife.bind(this);
        getDeps().inject(this);

        txtToolbarTitle.setText("Detail Recruitment Application");
        recruitment = (RecruitmentApplication) getIntent().getSerializableExtra("recruitment");
        recruitment_id = getIntent().getIntExtra("recruitment_id", 0);
        historyAdapter = new ApplicationHistoryAdapter(this, getApplicationContext(), this);
        coverLatterFragment = new BottomSheetCoverLatterFragment();
        // A non-zero id takes precedence over a passed object, so a caller that sends both gets
        // the fetch path and the object in the extras is not shown.
        if (recruitment_id != 0) {

            recruitmentViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(RecruitmentViewModel.class);
            recruitmentViewModel.getRecruitmentApplication(token, recruitment_id, 0, null);

            observableChanges();

        } else if (recruitment != null) {

            recruitmentViewModel = new ViewModelProvider(this,
                    new ViewModelFactory(getApplication(), service)).get(RecruitmentViewModel.class);

            observableChanges();
            showDetail(recruitment);

         } else {

            // The message extra goes onto the same Intent object that setResult received, so it
            // still travels with the result when finish delivers it.
            Intent intent = new Intent();
            setResult(RESULT_CANCELED, intent);
            intent.putExtra("message", "Recruitment application not found");
            finish();
        }

    }

    private void observableChanges() {
    }

    @SuppressLint("SetTextI18n")
    private void showDetail(RecruitmentApplication recruitment) {
        // The history list is handed to the adapter before the adapter is attached, and each call
        // sets a new LinearLayoutManager.
        applicationHistories = recruitment.getApplicationHistories();
        historyAdapter.setData(applicationHistories);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(historyAdapter);
        txtName.setText(recruitment.getApplication().getName());
        txtPosition.setText(recruitment.getApplication().getPosition());
        txtBranch.setText(recruitment.getApplication().getBranch());
        txtDateRequest.setText(this.recruitment.getApplication().getDateRequest());
        // The status code is a string compared without regard to case, so "2" shows Shortlisted
        // and "4" shows Archived. Any value outside 0 to 4 leaves txtStatus with whatever text it
        // already had.
        String s = recruitment.getApplication().getStatus();
        if (s.equalsIgnoreCase("0")) {
            txtStatus.setText("Waiting");
        } else if (s.equalsIgnoreCase("1")) {
            txtStatus.setText("Approved");
        } else if(s.equalsIgnoreCase("2")) {
            txtStatus.setText("Shortlisted");
        } else if(s.equalsIgnoreCase("3")) {
            txtStatus.setText("Rejected");
        } else if(s.equalsIgnoreCase("4")) {
            txtStatus.setText("Archived");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because the binding in init looks up views in it.
        setContentView(R.layout.activity_detail_recruitment_application);
        init();

    }

    @Override
    public void onClick(ApplicationDetails data, String type) {
        // A null item is ignored. The type string selects the action and is matched without regard
        // to case; an unknown type does nothing.
        if (data != null) {
            if (type.equalsIgnoreCase("url")) {
                // For "url" the item's data is treated as a full address and passed to
                // Util.openPdf.
                Util.openPdf(this, Uri.parse(data.getData()));
            } else if (type.equalsIgnoreCase("collapse")) {
                coverLatterFragment.setApplicationDetails(data);

                // The sheet is shown only when it is not already added, so a second tap while it
                // is open just updates its details instead of adding the same fragment twice.
                if (!coverLatterFragment.isAdded())
                    coverLatterFragment.show(getSupportFragmentManager(), coverLatterFragment.getTag());
            } else if (type.equalsIgnoreCase("file")) {

                Intent intent = new Intent(this, ImageDetailActivity.class);
                Log.d("TESSS", Config.getBaseUrl() + "/" + data.getData());
                // For "file" the data is a file name joined to the server's base address. With
                // data "cv.jpg" the extra becomes the base address +
                // "/storage/file-application/cv.jpg".
                intent.putExtra("imgUrlDetail", Config.getBaseUrl() + "/storage/file-application/" + data.getData());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onNotEmpty() {

    }

    @Override
    public void onEmpty() {
        // An empty history list reported by the adapter reveals the form container and hides
        // emptyLayout.
        layoutFormContainer.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }
}
