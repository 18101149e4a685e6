/*
 * Shows one training's detail as two swipeable tabs, modules and assessments, for the id passed in
 * the launching intent. onCreate binds views and injects the service. getData then creates the
 * view model, requests the detail and registers the observers. Each detail emission recomputes
 * progress, toggles the certificate button and rebuilds the pager. Loading, error and certificate
 * emissions drive a progress dialog, an early finish and the stored certificate URI. Observers and
 * click handlers share state through fields such as trainingDetail, uriCertificate and
 * isLoadingShown.
 */
package id.co.gardetix.emhrmobile.activities.training;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.adapters.ViewPagerAdapter;
import id.co.gardetix.emhrmobile.fragments.AssessmentsFragment;
import id.co.gardetix.emhrmobile.fragments.ModulesFragment;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.training.TrainingDetail;
import id.co.gardetix.emhrmobile.models.training.TrainingDetailResponse;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.TrainingViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DetailTrainingActivity extends BaseActivity {

    @Inject
    Service service;
    @BindView(R.id.success_layout)
    View successLayout;
    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.fab_view_certificate)
    FloatingActionButton fabCertificate;
    boolean isFirstShow = false;
    ViewPagerAdapter viewPagerAdapter;
    TrainingDetail trainingDetail;
    /**
     * When true, every pager rebuild opens on the last tab instead of the first; it is read from
     * the launch intent's isFromFinished extra.
     */
    boolean isFinished = false;
    private TrainingViewModel trainingViewModel;
    /**
     * The dialog and isLoadingShown together track the single dialog the loading observer may have
     * open, so a repeated true never stacks a second one.
     */
    ProgressDialog progressdialog;
    private boolean isLoadingShown = false;
    /**
     * Stays null until a certificate response arrives; viewCertificate checks it before opening
     * anything.
     */
    Uri uriCertificate;

    private void getData() {
        // -1 is the fallback when the intent has no trainingId and is treated as no training to
        // load.
        int trainningId = getIntent().getIntExtra("trainingId", -1);
        isFinished = getIntent().getBooleanExtra("isFromFinished", false);

        if (trainningId != -1) {
            token = Hawk.get("token");
            // The factory needs the injected service, so init must have run inject before this
            // point.
            ViewModelFactory viewModelFactory = new ViewModelFactory(getApplication(), service);
            trainingViewModel = new ViewModelProvider(this, viewModelFactory).get(TrainingViewModel.class);

            trainingViewModel.getTrainingDetail(token, trainningId);

            // Observers are registered right after the request, in the same main-thread call, so
            // replies are handled by the code below.
            observableChanges();
        } else {
            // Here trainingDetail is non-null only if this instance already received a detail;
            // otherwise a missing id toasts and closes the screen.
            if (trainingDetail != null) {
                removeLoading();
                showTraining(trainingDetail);
            } else {
                Toast.makeText(this, "Training is not found!", Toast.LENGTH_SHORT).show();
                this.finish();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void init() {
        // Views must be bound and the service injected before getData, because getData uses both.
        ButterKnife.bind(this);
        getDeps().inject(this);

        getData();

        txtToolbarTitle.setText("Detail " + MenuConfig.MENU_TRAINING_NAME);
    }


    private void observableChanges() {
        trainingViewModel.trainingDetail.observe(this, new Observer<TrainingDetailResponse>() {
            @Override
            public void onChanged(TrainingDetailResponse response) {
                // Keeps the latest detail in the field so later code in this activity can use it;
                // a null payload leaves the current screen untouched.
                trainingDetail = response.getData();

                if (trainingDetail != null) {
                    // Progress counts passed assessments and read modules against their totals.
                    // With 3+5 out of 4+6 that is 8/10, giving 80 and hiding the button. With 4+6
                    // out of 4+6 it gives 100. A zero total gives NaN, which casts to 0, or
                    // Infinity, which casts to Integer.MAX_VALUE; neither equals 100.
                    int assessmentScore = trainingDetail.getAssesmentResult() + trainingDetail.getModulesRead();
                    int assessmentTotal = trainingDetail.getAssessmentTotal() + trainingDetail.getModulesTotal();
                    float progressPercentage = (float) assessmentScore / (float) assessmentTotal * 100;
                    int percent = (int) (progressPercentage);

                    // The certificate is offered only at exactly 100 percent and only when the
                    // training has at least one assessment.
                    if (percent == 100 && trainingDetail.getAssessments().size() != 0) {
                        // The URI arrives later through certificateResponse while the button is
                        // already visible, so an early tap gets the not-found toast.
                        trainingViewModel.getCertificate(token, trainingDetail.getId());
                        fabCertificate.setVisibility(View.VISIBLE);
                    } else {
                        fabCertificate.setVisibility(View.GONE);
                    }

                    showTraining(trainingDetail);
                }
            }
        });

        trainingViewModel.certificateResponse.observe(this, data -> {
            uriCertificate = Uri.parse(data.getData());
        });

        trainingViewModel.isLoading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                // Opens the dialog and hides the content only on the first true.
                if (isLoading && !isLoadingShown) {
                    isLoadingShown = true;
                    progressdialog = new ProgressDialog(DetailTrainingActivity.this);
                    progressdialog.setMessage("Loading");
                    progressdialog.show();

                    successLayout.setVisibility(View.GONE);
                } else if (!isLoading && isLoadingShown) {
                    progressdialog.dismiss();
                    removeLoading();
                    isLoadingShown = false;
                }
            }
        });

        trainingViewModel.errorMessage.observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse response) {
                // An error shows the server message and closes the screen rather than showing an
                // error state.
                Toast.makeText(DetailTrainingActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void removeLoading() {
        successLayout.setVisibility(View.VISIBLE);
    }

    @SuppressLint("SetTextI18n")
    private void showTraining(TrainingDetail trainingDetail) {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        // Each tab fragment gets the training id, its own list and the shared syllabus.
        fragments.add(new ModulesFragment(trainingDetail.getId(), trainingDetail.getModules(), trainingDetail.getSyllabus()));
        fragments.add(new AssessmentsFragment(trainingDetail.getId(), trainingDetail.getAssessments(), trainingDetail.getSyllabus()));

        // Titles are matched to pages by index, so this order must follow the fragments order
        // above.
        titles.add("Modules");
        titles.add("Assessments");

        // With the two fragments above this is 1, the assessments tab.
        int lastFragment = fragments.size() - 1;

        // A new adapter with new fragments is built on every call, so each detail emission
        // replaces the pages outright.
        viewPagerAdapter = new ViewPagerAdapter(this, fragments);

        viewPager.setAdapter(viewPagerAdapter);

        // false jumps straight to the tab without a scroll animation.
        if (isFinished) viewPager.setCurrentItem(lastFragment, false);

        // The mediator links tabs to pages and labels each tab from titles at the same position;
        // it is attached again on every rebuild.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            tab.setText(titles.get(position));
        }).attach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_training);

        isFirstShow = true;

        token = Hawk.get("token");

        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up in the toolbar behaves like the back button, and the event is still passed on to
        // super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    public void viewCertificate(View view) {
        // Before the certificate response has arrived, the user gets a toast instead of a viewer.
        if (uriCertificate != null) {
            Util.openPdf(this, uriCertificate);
        } else
            Toast.makeText(this, "Certificate not found!", Toast.LENGTH_SHORT).show();
    }
}
