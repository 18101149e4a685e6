/*
 * Lets the user search for a backup person by text, lists the matches as "nik - name" rows, and
 * returns the tapped User to a BackupPersonCallback before closing. init injects the network
 * Service, reads the saved token from Hawk, builds a LeaveViewModel over that Service and
 * subscribes to its backupResponse before wiring the field, button and list. Each search calls
 * getBackupPerson with the token and the typed text. The observer then replaces userList and the
 * adapter rows, so list positions match userList indexes.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.deps.DaggerDeps;
import id.co.gardetix.emhrmobile.models.BackupPersonResponse;
import id.co.gardetix.emhrmobile.models.User;
import id.co.gardetix.emhrmobile.network.NetworkModule;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.FullBottomSheetDialogFragment;
import id.co.gardetix.emhrmobile.view_model.LeaveViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class BottomSheetBackupPersonFragment extends FullBottomSheetDialogFragment {
    @Inject
    Service service;

    @BindView(R.id.edit_backup_person)
    TextInputEditText editBackupPerson;

    @BindView(R.id.btn_search)
    MaterialButton btnSearch;

    @BindView(R.id.list_view)
    ListView listView;

    ArrayAdapter<String> adapter;

    /**
     * The callback is optional; a tap on a row still closes the sheet when none is set.
     */
    private BackupPersonCallback callback;

    String token;
    /**
     * Display rows built in the same order as userList, so row i describes user i.
     */
    ArrayList<String> userStringList;
    List<User> userList;

    private LeaveViewModel leaveViewModel;


    public interface BackupPersonCallback {
        void onUserSelected(User user);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_backup_person_fragment, container, false);
        this.setRetainInstance(true);
        ButterKnife.bind(this, v);
        init();
        return v;
    }

    private void init() {
        if (getActivity() != null) {
            File cacheFile = new File(getActivity().getCacheDir(), "responses");
            // The Service must be injected here before the ViewModelFactory below receives it.
            DaggerDeps.builder().networkModule(new NetworkModule(getActivity(), cacheFile)).build().inject(this);
        }

        Hawk.init(getActivity()).build();
        token = Hawk.get("token");

        // The factory gives the ViewModel the application and the injected Service.
        ViewModelFactory viewModelFactory = new ViewModelFactory(getActivity().getApplication(), service);
        leaveViewModel = new ViewModelProvider(this, viewModelFactory).get(LeaveViewModel.class);

        // Subscribing before any search is possible ensures every backupResponse update reaches
        // the list.
        observableChanges();

        userStringList = new ArrayList<>();
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, userStringList);

        listView.setAdapter(adapter);

        editBackupPerson.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The search button is enabled only for non-blank text; for example, "  " trims to
                // empty and disables it.
                btnSearch.setEnabled(s.toString() != null && !s.toString().trim().equals(""));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        btnSearch.setOnClickListener(view -> {
            editBackupPerson.clearFocus();
            // The token read from Hawk goes with the raw typed text; results arrive through the
            // observer, not as a return value.
            leaveViewModel.getBackupPerson(token, Objects.requireNonNull(editBackupPerson.getText()).toString());
        });

        // The position indexes userList directly, which holds because the rows were added in
        // userList order.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (callback != null)
                callback.onUserSelected(userList.get(position));
            dismiss();
        });
    }

    private void observableChanges() {
        // Earlier observers are removed first, so running init again on the retained instance does
        // not deliver each response twice.
        leaveViewModel.backupResponse.removeObservers(this);
        leaveViewModel.backupResponse.observe(this, (BackupPersonResponse userResponse) -> {
            userList = userResponse.getData().getUsers();

            // The rows are cleared before refilling, so a search with no matches leaves an empty
            // list and shows the toast.
            adapter.clear();

            if (userList != null && userList.size() > 0) {
                // ArrayAdapter keeps the list it was created with, so the new rows reach the
                // screen through addAll and not through this reassignment.
                userStringList = new ArrayList<>();
                for (User user : userList) {
                    userStringList.add(user.getNik() + " - " + user.getName());
                }
                adapter.addAll(userStringList);
            } else {
                Toast.makeText(getContext(), "No user match", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @OnClick(R.id.btn_close)
    public void close() {
        dismiss();
    }

    public void setCallback(BackupPersonCallback callback) {
        this.callback = callback;
    }

}
