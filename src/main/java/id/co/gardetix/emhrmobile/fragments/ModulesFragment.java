/*
 * Shows the module list of one training with an optional syllabus link, and refreshes it from the
 * server. The constructor stores a training id, a first module list and a syllabus path.
 * onCreateView binds views, injects the service, restores the id and syllabus from the arguments
 * and calls init, which shows the given list at once. Each resume, swipe and reload tap calls
 * getData, which asks TrainingViewModel for the training detail by id; observers attached once
 * then switch between shimmer, list, empty and error layouts. Tapping a module opens its detail
 * screen for a result, and a "message" sent back shows as a snackbar.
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
import id.co.gardetix.emhrmobile.activities.training.DetailModuleActivity;
import id.co.gardetix.emhrmobile.adapters.ModuleAdapter;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.training.ModuleTraining;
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

public class ModulesFragment extends BaseFragment implements ModuleAdapter.OnItemClickListener {

    /**
     * Request code that links onActivityResult to the launch in onClick; results with any other
     * code are ignored.
     */
    private static final int LAUNCH_DETAIL_MODULE = 80;
    @BindView(R.id.rectangle_shimmer)
    View rectangleShimmer;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.success_layout)
    View successLayout;
    @BindView(R.id.error_layout)
    View errorLayout;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.btn_reload)
    Button btnReload;
    @BindView(R.id.progress_circular)
    ProgressBar progressCircular;
    @BindView(R.id.btn_syllabus_info)
    TextView btnSyllabusInfo;
    @BindView(R.id.shimmer)
    ShimmerFrameLayout shimmer;
    /**
     * Filled by getDeps().inject in onCreateView; used only to build the view model factory in
     * getData.
     */
    @Inject
    Service service;
    ModuleAdapter moduleAdapter;
    private TrainingViewModel trainingViewModel;
    /**
     * Training id sent with each detail request; set by the constructor and again from the
     * arguments in onCreateView.
     */
    int idModule;
    /**
     * List given at construction and shown by init before any server reply; it is not put in the
     * arguments, so a fragment rebuilt through the empty constructor has it null.
     */
    List<ModuleTraining> moduleTrainings;
    /**
     * Path appended to Config.getBaseUrl() when the syllabus button is tapped; null hides the
     * button.
     */
    String syllabus;

    public ModulesFragment() {
    }

    /**
     * idModule and syllabus are kept in the arguments too, since the system rebuilds the fragment
     * through the empty constructor and gives it back only its arguments; the modules then come
     * again from the server by that id.
     */
    public ModulesFragment(int idModule, List<ModuleTraining> moduleTrainings, String syllabus) {
        this.idModule = idModule;
        this.moduleTrainings = moduleTrainings;
        this.syllabus = syllabus;
        Bundle arguments = new Bundle();
        arguments.putInt("idModule", idModule);
        arguments.putString("syllabus", syllabus);
        setArguments(arguments);
    }

    /**
     * Reads the token from Hawk, gets the fragment-scoped TrainingViewModel and asks it for the
     * detail of idModule; results reach the screen only through the observers, not through a
     * return value.
     */
    private void getData() {
        String token = Hawk.get("token");

        // With this fragment as owner, ViewModelProvider hands back the same TrainingViewModel on
        // every call, which is what lets the hasObservers check below stop duplicate observers.
        trainingViewModel = new ViewModelProvider(this, new ViewModelFactory(requireActivity().getApplication(), service)).get(TrainingViewModel.class);
        trainingViewModel.getTrainingDetail(token, idModule);

        // Observers are added only once per view model, not again on each resume and swipe.
        if (!trainingViewModel.trainingDetail.hasObservers()) {
            observableChanges();
        }
    }

    /**
     * Uses bound views and the injected adapter setup, so it runs from onCreateView after binding
     * and injection. It builds the adapter with this fragment as click listener, shows the
     * constructor's list and sends swipe and reload taps to getData.
     */
    private void init() {
        rectangleShimmer.setVisibility(View.GONE);
        moduleAdapter = new ModuleAdapter(getContext(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(moduleAdapter);
        // One decoration per init call; init runs once per inflated view, so each new RecyclerView
        // gets exactly one.
        recyclerView.addItemDecoration(new SpaceItemDecoration(16, 0));

        showModule(moduleTrainings);
        swipe.setOnRefreshListener(this::getData);
        btnReload.setOnClickListener(view -> getData());
    }

    /**
     * Three observers share the same layouts: detail data picks the list or the empty state,
     * loading toggles the shimmer, and errors show the error layout with a reload button.
     */
    private void observableChanges() {
        trainingViewModel.trainingDetail.observe(this, response -> {
            TrainingDetail data = response.getData();

            // A reply with null data leaves the screen unchanged; a list with zero modules goes to
            // onEmpty, which shows "No Data Found!" without a reload button.
            if (data != null) {
                if (data.getModules().size() > 0) {

                    showModule(data.getModules());
                } else {
                    onEmpty();
                }
            }
        });

        trainingViewModel.isLoading.observe(this, aBoolean -> {
            // On loading start the swipe spinner stops at once and both result layouts hide, so
            // only the shimmer shows; when loading ends the shimmer hides and the data or error
            // observer decides which layout appears.
            if (aBoolean) {
                swipe.setRefreshing(false);
                successLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                shimmer.setVisibility(View.VISIBLE);
                shimmer.startShimmer();

            } else {
                shimmer.setVisibility(View.GONE);
                shimmer.stopShimmer();
            }
        });


        trainingViewModel.errorMessage.observe(this, response -> {
            // The error layout always shows; with an activity attached a snackbar shows as well.
            if (getActivity() != null) {
                Util.showSnackbar((AppCompatActivity) getActivity(), response.getMessage());
            }
            successLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            imgEmpty.setVisibility(View.GONE);
            btnReload.setVisibility(View.VISIBLE);
            txtError.setText(response.getMessage());
        });
    }

    /**
     * Used both for the constructor's list and for each server reply: hands the list to the
     * adapter, shows the success layout and sets the syllabus button from the current syllabus
     * field.
     */
    private void showModule(List<ModuleTraining> data) {
        moduleAdapter.setData(data);
        successLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);

        if (syllabus == null) {
            btnSyllabusInfo.setVisibility(View.GONE);
        } else {
            btnSyllabusInfo.setVisibility(View.VISIBLE);
            btnSyllabusInfo.setOnClickListener(view -> {
                // For a syllabus "x.pdf" the URL is the base URL followed by "x.pdf" and opens as
                // a PDF; any path without ".pdf" goes to ImageDetailActivity as "imgUrlDetail".
                String url = Config.getBaseUrl() + syllabus;
                if (syllabus.contains(".pdf")) {
                    Uri pdfUrl = Uri.parse(url);
                    Util.openPdf(getContext(), pdfUrl);
                } else {
                    Intent intent = new Intent(getContext(), ImageDetailActivity.class);
                    intent.putExtra("imgUrlDetail", url);
                    startActivity(intent);
                }
            });
        }


    }

    /**
     * Only a LAUNCH_DETAIL_MODULE result whose data carries a "message" extra shows a snackbar;
     * the result code is not checked, so any such result shows it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LAUNCH_DETAIL_MODULE && data != null) {
            String message = data.getStringExtra("message");
            if (message != null) {
                Util.showSnackbar((AppCompatActivity) requireContext(), message);
            }
        }
    }

    /**
     * Sends both the module id and the whole module object; putExtra accepts the object only
     * because ModuleTraining is Parcelable or Serializable.
     */
    @Override
    public void onClick(ModuleTraining id) {
        Intent intent = new Intent(getActivity(), DetailModuleActivity.class);
        intent.putExtra("module_id", id.getId());
        intent.putExtra("module", id);
        startActivityForResult(intent, LAUNCH_DETAIL_MODULE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Order matters: bind views, set up Hawk so getData can read the token, inject the service,
     * then restore the id and syllabus before init shows the list and sets the syllabus button.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_modules, container, false);
        ButterKnife.bind(this, view);
        if (getActivity() != null) {
            Hawk.init(getActivity()).build();
        }
        getDeps().inject(this);
        // Arguments override the constructor's fields; after a system rebuild they are the only
        // source of the id and syllabus.
        if (getArguments() != null) {
            idModule = getArguments().getInt("idModule");
            syllabus = getArguments().getString("syllabus");
        }
        init();
        return view;
    }

    /**
     * Shows the error layout in its empty form: image visible, reload button hidden, fixed text.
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

    /**
     * Refetches on every resume, so coming back from a module's detail screen shows fresh module
     * data.
     */
    @Override
    public void onResume() {
        super.onResume();
        getData();
    }
}
