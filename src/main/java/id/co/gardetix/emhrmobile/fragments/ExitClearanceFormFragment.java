/*
 * Shows the asset list of an exit clearance form: the assets still to be returned in create mode,
 * or the recorded exit assets in detail mode. The mode comes from the constructor and the data
 * from setParams, which must be called before the view is created, because init runs once in
 * onCreateView. A missing or empty list is swapped for a message, and the form is reported to the
 * callback with status true. Submit-status changes from the create adapter reach the callback the
 * same way.
 */
package id.co.gardetix.emhrmobile.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.adapters.ExitClearanceAssetItemAdapter;
import id.co.gardetix.emhrmobile.adapters.ExitClearanceItemAdapter;
import id.co.gardetix.emhrmobile.interfaces.ExitInterviewFormCallback;
import id.co.gardetix.emhrmobile.models.Asset;
import id.co.gardetix.emhrmobile.models.ExitInterviewParamsData;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;

public class ExitClearanceFormFragment extends BaseFragment implements ExitClearanceItemAdapter.OnItemClickListener {

    private ExitInterviewFormCallback callback;
    private ExitInterviewParamsData params;
    /**
     * Compared with "create" and "detail"; any other value leaves the list without an adapter.
     */
    private String type;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.errorLayout)
    View errorLayout;
    @BindView(R.id.txtError)
    TextView txtError;
    ExitClearanceItemAdapter adapter;
    ExitClearanceAssetItemAdapter adapter2;

    public ExitClearanceFormFragment(String type) {
        this.type = type;
    }

    public ExitClearanceFormFragment() {
    }

    @SuppressLint("SetTextI18n")
    private void empty() {
        recyclerView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        txtError.setText("No Asset to be returned!");
        if (callback != null)
            callback.onFormStatusChanged(true, 1);
    }

    public void init() {
        recyclerView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        // A new layout manager and a spacing decoration are set on every call, before params is
        // checked.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(32, 0));
        // Without params the list stays visible but empty, and the callback hears nothing.
        if (params == null) return;
        if (type.equals("create")) {
            if (params.getAssets() != null) {
                if (params.getAssets().size() != 0) {
                    // Create mode passes this fragment as the listener, so the adapter's submit
                    // changes arrive in onSubmitStatusChange.
                    adapter = new ExitClearanceItemAdapter(getContext(), params.getAssets(), params.getAssetConditions(), ExitClearanceItemAdapter.TYPE_CREATE, this);
                    recyclerView.setAdapter(adapter);
                } else {
                    empty();
                }
            } else {
                empty();
            }
        } else if (type.equals("detail")) {
            if (params.getExitAssets() != null) {
                if (params.getExitAssets().size() != 0) {
                    // Detail mode passes TYPE_DETAIL and no listener, so no status changes come
                    // back from this adapter.
                    adapter2 = new ExitClearanceAssetItemAdapter(getContext(), params.getExitAssets(), params.getAssetConditions(), ExitClearanceItemAdapter.TYPE_DETAIL, null);
                    recyclerView.setAdapter(adapter2);
                } else {
                    empty();
                }
            } else {
                empty();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_form_exit_clearance, container, false);
        // Keeps the instance, and so the type and params set on it, across configuration changes.
        setRetainInstance(true);
        ButterKnife.bind(this, view);
        // init reads params and type, so both must be set before the view is inflated.
        init();
        return view;
    }

    /**
     * The callback may stay null; each use of it checks for null first.
     */
    public void setCallback(ExitInterviewFormCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSubmitStatusChange(boolean status) {
        if (callback != null) {
            callback.onFormStatusChanged(status, 1);
        }
    }

    @Override
    public void onClick(Asset asset) {

    }

    public void setParams(ExitInterviewParamsData params) {
        this.params = params;
    }
}
