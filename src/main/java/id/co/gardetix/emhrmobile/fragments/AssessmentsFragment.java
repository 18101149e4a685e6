/*
 * Shows the assessments of one training module in a list with pull-to-refresh, loading shimmer,
 * empty and error states. The constructor supplies the module id, an initial list and a syllabus
 * path. onCreateView binds the views, injects the Service, reads the id and syllabus back from the
 * arguments, and shows the initial list. Each onResume asks a TrainingViewModel for the module
 * detail. Its LiveData observers then switch between the shimmer, the list, the empty view and the
 * error view. Tapping an assessment opens its detail for a result, and a returned result replaces
 * the host activity with a finish screen.
 */
package id.co.gardetix.emhrmobile.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.ImageDetailActivity;
import id.co.gardetix.emhrmobile.activities.training.DetailAssessmentActivity;
import id.co.gardetix.emhrmobile.activities.training.FinishAssessmentActivity;
import id.co.gardetix.emhrmobile.adapters.AssessmentAdapter;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.training.Assessment;
import id.co.gardetix.emhrmobile.models.training.TrainingDetail;
import id.co.gardetix.emhrmobile.models.training.TrainingDetailResponse;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.TrainingViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.List;

import javax.inject.Inject;

public class AssessmentsFragment extends BaseFragment implements AssessmentAdapter.OnItemClickListener {

    @Inject
    Service service;

    /**
     * Created in init on every onCreateView, before any observer can call showTraining with server
     * data.
     */
    AssessmentAdapter assessmentAdapter;
    /**
     * Module id sent with each detail request; the value from the arguments overrides the
     * constructor's field.
     */
    int idModule;

    @BindView(R.id.progress_circular)
    ProgressBar progressCircular;
    @BindView(R.id.shimmer)
    ShimmerFrameLayout shimmer;
    @BindView(R.id.rectangle_shimmer)
    View rectangleShimmer;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.success_layout)
    View successLayout;
    @BindView(R.id.error_layout)
    View errorLayout;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.btn_reload)
    Button btnReload;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.btn_syllabus_info)
    TextView btnSyllabusInfo;

    private TrainingViewModel trainingViewModel;

    /**
     * Initial list from the constructor, shown before the first server response. It is not stored
     * in the arguments, so after recreation it is whatever the no-argument constructor leaves.
     */
    List<Assessment> assessments;
    String syllabus;

    /**
     * Request code for the detail screen; onActivityResult acts only on this value.
     */
    int LAUNCH_ADD_ANSWER = 90;

    /**
     * Framework recreation uses this constructor; onCreateView reads idModule and the syllabus back
     * from the arguments, and the assessments come again from the server by that id.
     */
    public AssessmentsFragment(){

    }

    public AssessmentsFragment(int idModule, List<Assessment> assessments, String syllabus){
        this.idModule = idModule;
        this.assessments = assessments;
        this.syllabus = syllabus;
        // Only idModule and syllabus go into the arguments, because they are the values
        // onCreateView restores.
        Bundle arguments = new Bundle();
        arguments.putInt("idModule", idModule);
        arguments.putString("syllabus", syllabus);
        setArguments(arguments);
    }

    /**
     * The view model is obtained and observed only on the first call, so observableChanges
     * registers its observers once.
     */
    private void getData(){
        String token = Hawk.get("token");

        if (trainingViewModel == null) {
            ViewModelFactory factory = new ViewModelFactory(requireActivity().getApplication(), service);
            trainingViewModel = new ViewModelProvider(this, factory).get(TrainingViewModel.class);
            observableChanges();
        }
        // Runs on every call, both from onResume and from pull-to-refresh, and the result arrives
        // through the observers.
        trainingViewModel.getTrainingDetail(token, idModule);
    }

    private void init(){
        rectangleShimmer.setVisibility(View.GONE);

        assessmentAdapter = new AssessmentAdapter(getContext(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(assessmentAdapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(16, 0));

        // Shows the constructor's list at once; the server copy replaces it when getData's
        // response arrives.
        showTraining(assessments);

        swipe.setOnRefreshListener(this::getData);
    }

    private void observableChanges(){

        // Observers are tied to the fragment's own lifecycle, so they stop delivering once the
        // fragment is destroyed.
        trainingViewModel.trainingDetail.observe(this, (TrainingDetailResponse response) -> {

            TrainingDetail data = response.getData();

            // When data is null nothing changes, so the list or state already on screen stays.
            if(data != null){
                // A detail with zero assessments shows the empty state instead of an empty list.
                if(data.getAssessments().size() > 0){
                    showTraining(data.getAssessments());
                } else {
                    onEmpty();
                }
            }
        });

        trainingViewModel.isLoading.observe(this, isLoading -> {
            // The swipe spinner is stopped because the shimmer takes over as the loading
            // indicator. When loading ends, only the shimmer is hidden, and the data or error
            // observers choose which layout appears.
            if (isLoading){
                swipe.setRefreshing(false);
                successLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);

                shimmer.setVisibility(View.VISIBLE);
                shimmer.startShimmer();
            }else{
                shimmer.setVisibility(View.GONE);
                shimmer.stopShimmer();
            }
        });

        trainingViewModel.errorMessage.observe(this, (BaseResponse response) -> {
            // The error layout is always shown. While attached, the error is also shown as a
            // snackbar.
            if(getActivity() != null){
                Util.showSnackbar((AppCompatActivity) getActivity(),response.getMessage());
            }
            successLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            imgEmpty.setVisibility(View.GONE);
            btnReload.setVisibility(View.VISIBLE);
            txtError.setText(response.getMessage());
        });
    }

    private void showTraining(List<Assessment> assessments){
        assessmentAdapter.setData(assessments);
        successLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);

        // A null syllabus hides the info button. Any other value, even an empty string, shows it.
        if (syllabus == null){
            btnSyllabusInfo.setVisibility(View.GONE);
        }else{
            btnSyllabusInfo.setVisibility(View.VISIBLE);

            // The listener is set again on every call and replaces the previous one; it reads the
            // syllabus field when tapped.
            btnSyllabusInfo.setOnClickListener(v -> {
                String url = Config.getBaseUrl() + syllabus;
                // The test matches ".pdf" anywhere in the path. For example "docs/m1.pdf" goes to
                // the PDF opener, while "docs/m1.png" goes to the image viewer with the full URL.
                if (syllabus.contains(".pdf")){
                    Uri uri = Uri.parse(url);
                    Util.openPdf(getContext(), uri);
                } else {
                    Intent intent = new Intent(getContext(), ImageDetailActivity.class);
                    intent.putExtra("imgUrlDetail", url);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked: any returned Intent under this request code leads to the
        // finish screen.
        if (requestCode == LAUNCH_ADD_ANSWER && data != null) {
            String assessmentTitle = data.getStringExtra("assessment_title");
            // A missing training_id becomes -1.
            Integer trainingId = data.getIntExtra("training_id", -1);

            Intent intent = new Intent(requireActivity(), FinishAssessmentActivity.class);
            intent.putExtra("assessment_title", assessmentTitle);
            intent.putExtra("training_id", trainingId);
            // The host activity is finished before the new screen starts, so Back from the finish
            // screen does not return to this list.
            requireActivity().finish();
            startActivity(intent);
        }
    }

    @Override
    public void onClick(Assessment assessment) {
        Intent intent = new Intent(getActivity(), DetailAssessmentActivity.class);
        intent.putExtra("assessment_id", assessment.getId());
        intent.putExtra("assessment", assessment);
        // Started from the fragment so that the result comes back to this fragment's
        // onActivityResult with LAUNCH_ADD_ANSWER.
        startActivityForResult(intent, LAUNCH_ADD_ANSWER);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_assessments, container, false);
        // Binding has to come before init, since init uses the bound views.
        ButterKnife.bind(this, view);

        if(getActivity() != null){
            Hawk.init(getActivity()).build();
        }

        // Injection must happen before getData, which passes service to the ViewModelFactory.
        getDeps().inject(this);
        // Arguments overwrite the fields, so after recreation the id and syllabus survive even
        // though the no-argument constructor left them unset.
        if (getArguments() != null) {
            idModule = getArguments().getInt("idModule");
            syllabus = getArguments().getString("syllabus");
        }
        init();

        return view;
    }

    /**
     * Empty state reuses the error layout, but with the empty image shown and the reload button
     * hidden.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onEmpty() {
        successLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        imgEmpty.setVisibility(View.VISIBLE);
        txtError.setText("No Data Found!");
        btnReload.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, including its first display and any return from
        // the detail screen.
        getData();
    }
}
