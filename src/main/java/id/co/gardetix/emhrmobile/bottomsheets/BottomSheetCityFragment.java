/*
 * Lets the user search cities by name in a bottom sheet and hands the picked city back to a
 * caller. onCreateView binds the views and then runs init, which injects the network service,
 * reads the stored token, builds the BusinessTripViewModel and subscribes to its loading, result
 * and error LiveData. The search button sends the typed text and the token to the ViewModel, and
 * results come back through the observer, which refills cityList and the list adapter in the same
 * order. Tapping a row passes the matching entry of cityList to the CityCallback, if one was set,
 * and closes the sheet.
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
import id.co.gardetix.emhrmobile.models.BusinessTripCityData;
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

public class BottomSheetCityFragment extends FullBottomSheetDialogFragment {

    @BindView(R.id.edit_destination)
    TextInputEditText editDestination;
    @BindView(R.id.btn_search)
    MaterialButton btnSearch;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.progress_circular)
    ProgressBar progressBar;

    @Inject
    Service service;

    private CityCallback callback;

    ArrayAdapter<String> adapter;
    /**
     * Holds the last non-null search result, and its order must match the adapter rows, because a
     * tap at position n reads cityList.get(n).
     */
    List<BusinessTripCityData> cityList = new ArrayList<>();
    ArrayList<String> cityStringList;

    private BusinessTripViewModel businessTripViewModel;
    String token;

    /**
     * Needs the bound views, so it must run after ButterKnife.bind; injection comes first because
     * the ViewModelFactory below takes the injected service.
     */
    private void init() {
        if (getActivity() != null) {
            // HTTP response cache directory inside the activity's cache dir, handed to
            // NetworkModule.
            File httpCache = new File(getActivity().getCacheDir(), "responses");
            DaggerDeps
                    .builder()
                    .networkModule(new NetworkModule(getActivity(), httpCache))
                    .build()
                    .inject(this);
        }
        Hawk.init(getActivity()).build();
        // The token is read from Hawk storage under the key "token" and sent with every city
        // search; it is null if nothing was stored.
        token = Hawk.get("token");

        businessTripViewModel = new ViewModelProvider(this, new ViewModelFactory(getActivity().getApplication(), service)).get(BusinessTripViewModel.class);
        observableChanges();

        cityStringList = new ArrayList<>();
        // The adapter wraps this initial list, and the result observer clears and refills that
        // same list through the adapter.
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, cityStringList);
        listView.setAdapter(adapter);

        editDestination.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                charSequence.toString();
                // The tint follows the raw text while the enabled state follows the trimmed text,
                // so input of only spaces gets the primary tint yet leaves the button disabled.
                if (!charSequence.toString().equals("")) {
                    btnSearch.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.colorPrimary));
                } else {
                    btnSearch.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.colorGrey5));
                }
                btnSearch.setEnabled(!charSequence.toString().trim().equals(""));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        btnSearch.setOnClickListener(view -> {
            editDestination.clearFocus();
            // requireNonNull throws if the field has no Editable; the text is sent untrimmed.
            businessTripViewModel.getBusinessTripCity(token, Objects.requireNonNull(editDestination.getText()).toString());
        });

        // Picking a row closes the sheet even when no callback was set.
        listView.setOnItemClickListener((parent, itemView, position, id) -> {
            if (callback != null) {
                callback.onCitySelected(cityList.get(position));
            }
            dismiss();
        });
    }

    private void observableChanges() {
        // The search button and the spinner swap places, so while loading is true the button is
        // gone and no second search can be started.
        businessTripViewModel.isLoading.observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean) {
                btnSearch.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                btnSearch.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });
        businessTripViewModel.businessTripCity.observe(getViewLifecycleOwner(), response -> {
            // A null list leaves the old rows and cityList untouched, while an empty list clears
            // the rows and shows a toast.
            List<BusinessTripCityData> newCityList = response.getCityData();
            if (newCityList != null) {
                cityList = newCityList;
                adapter.clear();
                if (cityList.size()>0) {
                    // A fresh list of names; reassigning cityStringList does not change the list
                    // the adapter already holds, and addAll copies the names into it. For example,
                    // results [A, B] become rows A and B at positions 0 and 1, matching cityList.
                    cityStringList = new ArrayList<>();
                    for (BusinessTripCityData cityData:cityList) {
                        cityStringList.add(cityData.getNama());
                    }
                    adapter.addAll(cityStringList);
                } else {
                    Toast.makeText(getActivity(), "City No Found...", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Any error the ViewModel posts is shown as a short toast with its message.
        businessTripViewModel.errorMessage.observe(getViewLifecycleOwner(), response -> {
            Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
        });
    }

    @OnClick(R.id.btn_close)
    public void close() {
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_city_fragment, container, false);
        // The fragment is retained across configuration changes, so a callback set by the caller
        // survives, but init still runs again for each new view and rebuilds injection, adapter
        // and listeners.
        setRetainInstance(true);
        ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    /**
     * Optional; without a callback a tap only dismisses the sheet.
     */
    public void setCallback(CityCallback callback) {
        this.callback = callback;
    }

    public interface CityCallback {
        void onCitySelected(BusinessTripCityData cityData);
    }
}
