/*
 * Shows a full-height bottom sheet where the user types a query, searches airports through the
 * business-trip view model and picks one result from a list. onCreateView inflates and binds the
 * views, then init injects the Service, reads the stored token, builds the view model, registers
 * observers and wires the listeners. A search sends the token, typeTrans and the typed text, and
 * each non-null response replaces both airportList and the adapter rows in the same order. Tapping
 * a row hands that Airports entry and the type from setParams to the callback, then dismisses the
 * sheet.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.deps.DaggerDeps;
import id.co.gardetix.emhrmobile.models.Airports;
import id.co.gardetix.emhrmobile.network.NetworkModule;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.FullBottomSheetDialogFragment;
import id.co.gardetix.emhrmobile.view_model.BusinessTripViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class BottomSheetAirportsFragment extends FullBottomSheetDialogFragment {

    @BindView(R.id.edit_airport)
    TextInputEditText editAirport;

    @BindView(R.id.btn_search)
    MaterialButton btnSearch;

    @BindView(R.id.list_view)
    ListView listView;

    @BindView(R.id.progress_circular)
    ProgressBar progressBar;

    @Inject
    Service service;

    /**
     * Read from Hawk under "token" in init and passed unchanged with every airport search.
     */
    String token;

    ArrayAdapter<String> adapter; //untuk isi bottomSheet

    ArrayList<String> airportsStringList;

    private BusinessTripViewModel businessTripViewModel;

    /**
     * Starts empty and is replaced by each non-null response; its order matches the adapter rows,
     * so a clicked position indexes it directly.
     */
    List<Airports> airportList = new ArrayList<>();

    private AirportsCallback callback;
    /**
     * Echoed back unchanged to the callback with the selection; null if setParams was never
     * called.
     */
    private String type;

    /**
     * Filter sent with every search; setTypeTrans must run before the user searches for its value
     * to be used.
     */
    private String typeTrans = "Pesawat";

    /**
     * Must run after ButterKnife.bind, because it dereferences listView, editAirport and btnSearch
     * right away.
     */
    private void init() {
        if (getActivity() != null) {
            File httpCacheDirectory = new File(getActivity().getCacheDir(), "responses");
            // Service is injected only when an activity is attached; otherwise it stays null and
            // is passed as such to the ViewModelFactory.
            DaggerDeps.builder().networkModule(new NetworkModule(getActivity(), httpCacheDirectory)).build().inject(this);
        }
        Hawk.init(getActivity()).build();
        token = Hawk.get("token");
        businessTripViewModel = new ViewModelProvider(this, new ViewModelFactory(getActivity().getApplication(), service)).get(BusinessTripViewModel.class);

        observableChanges();

        airportsStringList = new ArrayList<>();

        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, airportsStringList);
        listView.setAdapter(adapter);

        editAirport.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                s.toString();
                // Any text, even spaces, gives the primary tint, but enabling below needs
                // non-blank text, so typing "  " shows a primary-tinted yet disabled button.
                if (!s.toString().equals("")) {
                    btnSearch.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.colorPrimary));
                } else {
                    btnSearch.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.colorGrey5));
                }
                btnSearch.setEnabled(!s.toString().trim().equals(""));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnSearch.setOnClickListener(v -> {
            editAirport.clearFocus();
            // requireNonNull throws if the field has no Editable; the query is sent untrimmed.
            businessTripViewModel.getAirports(token, typeTrans, Objects.requireNonNull(editAirport.getText()).toString());
        });

        listView.setOnItemClickListener((parent, view, position, id) -> {
            if(callback != null){
                // The sheet dismisses even when no callback is set, so the choice is then dropped.
                callback.onAirportsSelected(airportList.get(position), type);
            }
            dismiss();
        });
    }

    /**
     * Observers are tied to the fragment view's lifecycle and fire on the main thread, so they may
     * touch views directly.
     */
    private void observableChanges() {
        businessTripViewModel.isLoading.observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean) {
                btnSearch.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                btnSearch.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });

        // A response with null data is ignored, leaving the previous rows and the typed text in
        // place.
        businessTripViewModel.airportsDataResponse.observe(getViewLifecycleOwner(), airportsDataResponse -> {
            List<Airports> airportsData = airportsDataResponse.getAirportsData();
            if (airportsData != null) {
                airportList = airportsData;
                // Clearing the text fires onTextChanged, which greys out and disables the search
                // button until new text is typed.
                editAirport.setText("");
                adapter.clear();
                if (airportList.size() > 0) {
                    // The fresh list only feeds addAll; the adapter keeps its original backing
                    // list, which clear and addAll change in place.
                    airportsStringList = new ArrayList<>();
                    for (Airports a : airportList) {
                        airportsStringList.add(a.getName());
                    }
                    adapter.addAll(airportsStringList);
                } else {
                    // An empty result leaves the list cleared and only shows the toast.
                    Toast.makeText(getActivity(), "Airports No Found...", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @OnClick(R.id.close_btn)
    public void close(){
        this.dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_airports_fragment, container, false);
        // Keeps this instance across configuration changes, so callback, type and typeTrans set by
        // the caller survive a rotation.
        setRetainInstance(true);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * Receives the chosen airport together with the value given to setParams.
     */
    public interface AirportsCallback {
        void onAirportsSelected(Airports a, String type);
    }

    /**
     * Should be set before the sheet is shown; a selection made without it is lost.
     */
    public void setCallback(AirportsCallback callback){
        this.callback = callback;
    }

    public void setParams(String type){
        this.type = type;
    }

    public void setTypeTrans(String typeTrans) {
        this.typeTrans = typeTrans;
    }
}
