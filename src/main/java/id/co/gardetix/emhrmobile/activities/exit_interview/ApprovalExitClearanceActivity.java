/*
 * Loads one exit clearance, either by id through the view model or from a passed object, and shows
 * the employee, a status badge and the asset list for checking. init registers the LiveData
 * observers before it starts any request. showDetail fills the header and then asks for the
 * approval params, whose response builds the asset adapter with the asset conditions and this
 * approver's PICs. The adapter reports through onSubmitStatusChange whether approve and reject may
 * be pressed, and approveExitClearance asks for confirmation before sending. Success and load
 * errors both finish the screen with a message for the caller, while approval errors only show a
 * snackbar.
 */
package id.co.gardetix.emhrmobile.activities.exit_interview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.adapters.ExitClearanceAssetItemAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetExitApprovalHistoryFragment;
import id.co.gardetix.emhrmobile.models.ExitAsset;
import id.co.gardetix.emhrmobile.models.ExitInterview;
import id.co.gardetix.emhrmobile.models.ExitInterviewParamsData;
import id.co.gardetix.emhrmobile.models.HistoryApprovalExitInterview;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.DialogAlertImpl;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.ExitInterviewClearanceViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Exit clearance of one resigning employee: the returned assets, where this approver checks and
 * notes the assets whose PIC is theirs (params "pic") and then approves or rejects the clearance.
 * Opened with an "exit_interview" object or an "exit_clearance_id", and an int "type"
 * (ExitClearanceAssetItemAdapter.TYPE_APPROVAL or TYPE_DETAIL).
 */
public class ApprovalExitClearanceActivity extends BaseActivity implements ExitClearanceAssetItemAdapter.OnItemClickListener {

    /**
     * Filled by getDeps().inject in init, which has to run before the ViewModelFactory is built
     * from this field.
     */
    @Inject
    public Service service;

    TextView txtToolbarTitle;
    TextView txtName;
    TextView txtPosition;
    RecyclerView recyclerView;
    MaterialButton btnApprove;
    MaterialButton btnReject;
    MaterialButton btnStatus;

    private ExitInterviewClearanceViewModel exitInterviewClearanceViewModel;
    /**
     * Replaced by the fetched clearance when the screen is opened by id. The params observer and
     * the approve call both read it, so they rely on showDetail having run first.
     */
    private ExitInterview exitInterview;
    private int type;
    /**
     * PIC names from the approval params. The list stays empty when the params carry none, and the
     * same list is handed to the adapter and to the approve request.
     */
    private List<String> pics = new ArrayList<>();
    ExitClearanceAssetItemAdapter adapter;
    /**
     * One sheet instance, reused for every tap on the status badge.
     */
    BottomSheetExitApprovalHistoryFragment bottomSheetApproval;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_exit_clearance);
        init();
    }

    @SuppressLint("SetTextI18n")
    private void init() {
        getDeps().inject(this);
        txtToolbarTitle = findViewById(R.id.txt_toolbar_title);
        txtName = findViewById(R.id.txt_name);
        txtPosition = findViewById(R.id.txt_position);
        recyclerView = findViewById(R.id.recycler_view);
        btnApprove = findViewById(R.id.btn_approve);
        btnReject = findViewById(R.id.btn_reject);
        btnStatus = findViewById(R.id.btn_status);

        // A missing extra means approval mode, and only that mode sets BaseActivity's
        // requestConfirmOnBack.
        type = getIntent().getIntExtra("type", ExitClearanceAssetItemAdapter.TYPE_APPROVAL);
        if (type == ExitClearanceAssetItemAdapter.TYPE_APPROVAL) {
            requestConfirmOnBack = true;
        }
        exitInterview = (ExitInterview) getIntent().getSerializableExtra("exit_interview");
        int exitClearanceId = getIntent().getIntExtra("exit_clearance_id", 0);

        exitInterviewClearanceViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(ExitInterviewClearanceViewModel.class);
        // The observers are registered before the fetch below, so its response has a listener.
        observableChanges();

        txtToolbarTitle.setText("Approval Exit Clearance");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(32, 0));
        // The int passed here becomes the history's approval flag: 1 for approve, 0 for reject.
        btnApprove.setOnClickListener(v -> approveExitClearance(1));
        btnReject.setOnClickListener(v -> approveExitClearance(0));
        // Both buttons stay hidden until showDetail runs in approval mode, so nothing can be sent
        // before the clearance is shown.
        btnApprove.setVisibility(View.GONE);
        btnReject.setVisibility(View.GONE);
        bottomSheetApproval = new BottomSheetExitApprovalHistoryFragment();

        // The clearance id is fetched through getExitInterview, as DetailExitInterviewActivity does.
        if (exitClearanceId != 0) {
            // The id wins when both extras are given, and the passed object is then overwritten by
            // the response.
            exitInterviewClearanceViewModel.getExitInterview(token, exitClearanceId, 0, null);
        } else if (exitInterview != null) {
            showDetail(exitInterview);
        } else {
            // With neither extra there is nothing to show, so the caller gets RESULT_CANCELED with
            // a message.
            Intent returnIntent = new Intent();
            returnIntent.putExtra("message", "Exit Clearance not found");
            setResult(RESULT_CANCELED, returnIntent);
            finish();
        }
    }

    private void observableChanges() {
        exitInterviewClearanceViewModel.exitInterview.observe(this, response -> {
            // A response without a clearance leaves the screen as it is, and no params are
            // requested.
            exitInterview = response.getData().getExitInterview();
            if (exitInterview != null) showDetail(exitInterview);
        });

        // This response arrives only after showDetail's request, so exitInterview is already set.
        // Each response builds a new adapter, and a clearance without assets gets no adapter at
        // all.
        exitInterviewClearanceViewModel.exitInterviewParams.observe(this, response -> {
            ExitInterviewParamsData params = response.getData();
            if (params == null || exitInterview.getExitAssets() == null) return;
            if (params.getPics() != null) pics = params.getPics();
            // Missing conditions become an empty list, so the adapter always receives a list.
            List<String> conditions = params.getAssetConditions() != null ? params.getAssetConditions() : new ArrayList<>();
            adapter = new ExitClearanceAssetItemAdapter(this, exitInterview.getExitAssets(), conditions, type, this);
            adapter.setPics(pics);
            recyclerView.setAdapter(adapter);
        });

        // A failed load closes the screen and passes the server message back as RESULT_CANCELED.
        exitInterviewClearanceViewModel.errorMessage.observe(this, response -> {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("message", response.getMessage());
            setResult(RESULT_CANCELED, returnIntent);
            finish();
        });

        // Both buttons are hidden while an approve or reject request runs, so they cannot be
        // pressed again until it ends.
        exitInterviewClearanceViewModel.isLoadingApprove.observe(this, isLoading -> {
            btnApprove.setVisibility(isLoading ? View.GONE : View.VISIBLE);
            btnReject.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        });

        // Approve and reject both close the screen with the server message for the list.
        exitInterviewClearanceViewModel.exitInterviewApprove.observe(this, response -> {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("message", response.getMessage());
            setResult(RESULT_OK, returnIntent);
            finish();
        });

        // An approval error only shows a snackbar and leaves the screen open for another try.
        exitInterviewClearanceViewModel.errorMessageApprove.observe(this, response ->
                Util.showSnackbar(ApprovalExitClearanceActivity.this, response.getMessage()));
    }

    @SuppressLint("SetTextI18n")
    private void showDetail(ExitInterview exitInterview) {
        if (exitInterview.getUser() != null) {
            txtName.setText(exitInterview.getUser().getName());
            txtPosition.setText(exitInterview.getUser().getPositionFull());
        }

        // Clearance status 0 waiting, 1 approved, 2 rejected.
        Integer status = exitInterview.getStatusClearance();
        if (Util.compare(status, 0)) {
            ViewCompat.setBackgroundTintList(btnStatus, ContextCompat.getColorStateList(this, R.color.colorYellow));
            btnStatus.setText("WAITING");
            btnStatus.setTextColor(Color.BLACK);
        } else if (Util.compare(status, 1)) {
            ViewCompat.setBackgroundTintList(btnStatus, ContextCompat.getColorStateList(this, R.color.colorGreen));
            btnStatus.setText("APPROVED");
        } else if (Util.compare(status, 2)) {
            ViewCompat.setBackgroundTintList(btnStatus, ContextCompat.getColorStateList(this, R.color.colorRed));
            btnStatus.setText("REJECTED");
        }
        // A null or unlisted status keeps the badge's layout text and tint, but the badge is still
        // shown.
        btnStatus.setVisibility(View.VISIBLE);
        // The sheet is given the asset list at tap time, so it shows the assets of the clearance
        // last passed to showDetail.
        btnStatus.setOnClickListener(v -> {
            bottomSheetApproval.setAssetList(exitInterview.getExitAssets());
            bottomSheetApproval.setTypeHistory(BottomSheetExitApprovalHistoryFragment.TYPE_HISTORY_CLEARANCE);
            Util.showBottomSheet(this, bottomSheetApproval);
        });

        if (type == ExitClearanceAssetItemAdapter.TYPE_APPROVAL) {
            btnApprove.setVisibility(View.VISIBLE);
            btnReject.setVisibility(View.VISIBLE);
        }

        // The params give the asset conditions and the PICs this approver answers for.
        exitInterviewClearanceViewModel.getExitInterviewParams(token, "approval", exitInterview.getUserId());
    }

    /**
     * 1 approves and 0 rejects; only the assets of this approver's PICs are sent.
     */
    private void approveExitClearance(int status) {
        String message = status == 0 ? "Are you sure to reject this exit clearance?" : "Are you sure to approve this exit clearance?";

        // Nothing is sent until the dialog's positive button is pressed; the negative button only
        // closes the dialog.
        new DialogAlertImpl(this, new DialogAlertImpl.ActionDialogListener() {
            @Override
            public void onClickPositive() {
                // The history carries only the approve flag. The view model receives the whole
                // clearance, its assets and the PIC list alongside it.
                HistoryApprovalExitInterview history = new HistoryApprovalExitInterview();
                history.setIsApproved(status);
                exitInterviewClearanceViewModel.approveExitClearance(token, exitInterview, exitInterview.getExitAssets(), pics, history);
            }

            @Override
            public void onClickNegative() {
            }
        }).showMaterialDialog(message, "YES", "NO");
    }

    /**
     * Taps on an asset row need no action on this screen.
     */
    @Override
    public void onClick(ExitAsset item) {
    }

    /**
     * The adapter calls this when the asset form becomes submittable or stops being submittable,
     * and both buttons follow the same flag.
     */
    @Override
    public void onSubmitStatusChange(boolean status) {
        btnApprove.setEnabled(status);
        btnReject.setEnabled(status);
    }
}
