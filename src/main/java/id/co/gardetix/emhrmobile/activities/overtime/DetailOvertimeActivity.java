/*
 * Shows one overtime request and, once its pre-approval is granted, lets the user submit a claim
 * for it. The request either arrives in the intent as an Overtime object or is fetched through
 * OvertimeViewModel by an id from the intent. Both paths end in showDetail, which picks the phase,
 * totals the hours, styles the status button and requests the form parameters. When those
 * parameters arrive, successParamsOvertime builds the item adapter, so the list only appears after
 * that second reply. Every view model result is handled by LiveData observers registered once in
 * observableChanges, and a claim success or a load error closes the screen with a message extra.
 */
package id.co.gardetix.emhrmobile.activities.overtime;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.adapters.OvertimeItemAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetOvertimeApprovalHistoryFragment;
import id.co.gardetix.emhrmobile.models.HistoryApproval;
import id.co.gardetix.emhrmobile.models.Overtime;
import id.co.gardetix.emhrmobile.models.OvertimeDetail;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.OvertimeViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DetailOvertimeActivity extends BaseActivity implements OvertimeItemAdapter.OnItemClickListener {
  @Inject
  public Service service;
  @BindView(R.id.txt_toolbar_title)
  TextView txtToolbarTitle;
  @BindView(R.id.scroll_view)
  NestedScrollView scrollView;
  @BindView(R.id.txt_name)
  TextView txtName;
  @BindView(R.id.txt_position)
  TextView txtPosition;
  @BindView(R.id.txt_submission_date)
  TextView txtSubmissionDate;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.layout_total_hours)
  TextInputLayout layoutTotalHours;
  @BindView(R.id.edit_total_hours)
  TextInputEditText editTotalHours;
  @BindView(R.id.edit_item_num)
  TextInputEditText editItemNum;
  @BindView(R.id.btn_status)
  MaterialButton btnStatus;
  @BindView(R.id.btn_claim)
  MaterialButton btnClaim;
  @BindView(R.id.progress_circular)
  ProgressBar progressBar;
  /**
   * A new dialog is created each time loading starts; isProgressShowing keeps a repeated true from
   * opening a second one.
   */
  ProgressDialog progressdialog;
  OvertimeItemAdapter adapter;
  List<OvertimeDetail> items;
  BottomSheetOvertimeApprovalHistoryFragment bottomSheetApproval;

  private OvertimeViewModel overtimeViewModel;
  private Overtime overtime;
  private TextInputEditText etAmount;
  /**
   * Either PHASE_PRE_APPROVED or PHASE_CLAIM, chosen in showDetail from the overtime status and
   * passed to the adapter.
   */
  private int phase;
  /**
   * Starts as TYPE_DETAIL and becomes TYPE_CREATE only in the claim phase when no claim status
   * exists yet; nothing here sets it back.
   */
  private int OVERTIME_TYPE = OvertimeItemAdapter.TYPE_DETAIL;

  List<? extends HistoryApproval> historyApprovals = new ArrayList<>();
  /**
   * Form type taken from the params reply. It stays 0 until that reply arrives, and the status
   * button passes its current value to the history sheet.
   */
  int overtimeFormType = 0;

  private int overtimeId;
  private boolean isProgressShowing = false;

  @SuppressLint("SetTextI18n")
  private void init() {
    // Views must be bound before anything below touches them, and injection must run before the
    // ViewModelFactory below reads service.
    ButterKnife.bind(this);
    getDeps().inject(this);

    overtime = (Overtime) getIntent().getSerializableExtra("overtime");
    // 0 means no id was passed. When an id is present it takes precedence over a serialized
    // overtime.
    overtimeId = getIntent().getIntExtra("overtime_id", 0);

    overtimeViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(OvertimeViewModel.class);
    // Observers are registered before any request starts, so no result is missed.
    observableChanges();

    if (overtimeId != 0) {

      // ViewModelProvider returns the same instance scoped to this activity, whose observers
      // registered above handle the result.
      overtimeViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(OvertimeViewModel.class);
      overtimeViewModel.getOvertime(token, overtimeId, 0, null, null);

    } else if (overtime != null) {
      showDetail(overtime);
    }
    else {
      // Neither an id nor an object was supplied, so the screen closes with RESULT_CANCELED and a
      // message extra.
      Intent intent = new Intent();
      setResult(RESULT_CANCELED, intent);
      intent.putExtra("message", "Overtime not found");
      finish();
    }

    txtToolbarTitle.setText("Detail "+ MenuConfig.MENU_OVERTIME_NAME);

    // These values are read from Hawk storage, and any of them may be null.
    String employeeId = Hawk.get("employee_id");
    String name = Hawk.get("name");
    String position = Hawk.get("position");
    String division = Hawk.get("division");

    // Example: employee_id E01 and name N are shown as "E01 - N"; without an id, only the name is
    // shown.
    if (employeeId != null) {
      name = employeeId + " - " + name;
    }
    if (division != null) {
      position = position + " - " + division;
    }

    txtName.setText(name);
    txtPosition.setText(position);

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.addItemDecoration(new SpaceItemDecoration(32, 0));

    // A single sheet instance is reused for every tap on the status button; the checks in the
    // status listener keep it from being shown twice.
    bottomSheetApproval = new BottomSheetOvertimeApprovalHistoryFragment();

  }

  private void observableChanges() {
    // Shows the blocking dialog while the detail or params requests load, and dismisses it only if
    // this observer opened it.
    overtimeViewModel.isLoading.observe(this, isLoading -> {
      if (isLoading) {
        if (isProgressShowing) return;
        progressdialog = new ProgressDialog(this);
        progressdialog.setMessage("Loading");
        progressdialog.show();
        isProgressShowing = true;
      } else {
        if (!isProgressShowing) return;
        if (progressdialog == null) return;
        progressdialog.dismiss();
        isProgressShowing = false;
      }
    });
    overtimeViewModel.overtime.observe(this, overtimeResponse -> {
      // The overtime was fetched by id. A reply without an overtime leaves the screen unfilled
      // rather than closing it.
      overtime = overtimeResponse.getData().getOvertime();
      if (overtime != null) {
        showDetail(overtime);
      }
    });

    overtimeViewModel.paramsOvertimeResponse.observe(this, response -> {
      // Stored so the status button can pass it to the history sheet, then used to build the
      // adapter.
      this.overtimeFormType = response.getOvertimeFormType();
      successParamsOvertime(response.getOvertimeFormType());
    });
    // Any load error closes the screen and hands the server message back to the caller.
    overtimeViewModel.errorMessage.observe(this, response -> {
      Intent intent = new Intent();
      setResult(RESULT_CANCELED, intent);
      intent.putExtra("message", response.getMessage());
      finish();
    });

    // Tracks only the claim request: the claim button is swapped for a spinner while it runs.
    overtimeViewModel.isLoadingOvertime.observe(this, isLoading -> {
      if (isLoading) {
        btnClaim.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
      } else {
        btnClaim.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
      }
    });

    // A successful claim closes the screen with RESULT_OK and the server message.
    overtimeViewModel.overtimeClainResponse.observe(this, response -> {
      Intent intent = new Intent();
      setResult(RESULT_OK, intent);
      intent.putExtra("message", response.getMessage());
      finish();
    });
    // A failed claim keeps the screen open and only shows the message, so the user can try again.
    overtimeViewModel.errorMessageOvertimeClaim.observe(this, response -> {
      Toast.makeText(this, response.getMessage(), Toast.LENGTH_LONG).show();
    });


    // Writes the calculated amount into etAmount, but only when the adapter exists, the response
    // and its data are present, and the field is set.
    overtimeViewModel.calculateResponse.observe(this, response -> {
      if (adapter == null) {
        return;
      }
      if (response == null) {
        return;
      }
      if (TextUtils.isEmpty(response.getData())) {
        return;
      }
      if (etAmount == null) {
        return;
      }
      etAmount.setText(response.getData());
    });

  }

  /**
   * Applies an overtime to the screen, whether it came from the intent or from the fetch, and
   * starts the params request that builds the list.
   */
  @SuppressLint({"SetTextI18n", "UseCompatLoadingForColorStateLists"})
  private void showDetail(Overtime overtime) {
    this.overtime = overtime;

    // Status 2, as judged by Util.compare, selects the claim phase; every other status stays in
    // pre-approval.
    if (!Util.compare(overtime.getStatus(), 2)) {
      phase = OvertimeItemAdapter.PHASE_PRE_APPROVED;
    } else {
      phase = OvertimeItemAdapter.PHASE_CLAIM;
      if (overtime.getStatusClaim() == null) {
        OVERTIME_TYPE = OvertimeItemAdapter.TYPE_CREATE;
      }
    }

    Log.d("PHASE", "PHASE : " + phase);

    String createdDate = overtime.getCreatedAt();
    // Reformats the stored timestamp from yyyy-MM-dd HH:mm:ss into d/MM/yyyy, so the day loses its
    // leading zero while the month keeps it.
    String createdDateConverted = Util.transformDate(
        createdDate,
        "yyyy-MM-dd HH:mm:ss",
        "d/MM/yyyy"
    );
    txtSubmissionDate.setText(createdDateConverted);

    items = overtime.getDetails();
    Integer userId = Hawk.get("user_id");

    // Sent on every showDetail. The adapter is built only when this reply arrives, using the items
    // and phase set here.
    overtimeViewModel.getOvertimeParams(token, "detail", userId);

    // Sums minutes over the items, reading pre-approved totals in pre-approval and approved
    // overtime totals in the claim phase; a -1 from hhmmToMinutes is skipped. Example: 01:30 and
    // 02:15 give 90 + 135 = 225 minutes, which is passed to minutesToHHmm.
    int hours = 0;
    for (OvertimeDetail item : items) {
      String hoursString = null;
      if (phase == OvertimeItemAdapter.PHASE_PRE_APPROVED) {
        hoursString = item.getPreTotalApproved();
      } else if (phase == OvertimeItemAdapter.PHASE_CLAIM) {
        hoursString = item.getTotalLemburApproved();
      }
      int hoursInt = Util.hhmmToMinutes(hoursString);
      if (hoursInt != -1) {
        hours += hoursInt;
      }
    }
    editTotalHours.setText(Util.minutesToHHmm(hours));
    editItemNum.setText(items.size()+"");

    // The claim button appears only while a claim can be created, and the hours field's hint
    // changes to match.
    if (phase == OvertimeItemAdapter.PHASE_CLAIM && OVERTIME_TYPE == OvertimeItemAdapter.TYPE_CREATE) {
      layoutTotalHours.setHint("Total Hours Claim");
      btnClaim.setVisibility(View.VISIBLE);
    } else {
      btnClaim.setVisibility(View.GONE);
    }

    // A claim status, when present, decides the label; otherwise the request status does. 1 is
    // waiting, 2 approved and 3 rejected, and any other value leaves the button's previous look.
    if (
      (overtime.getStatusClaim() == null && overtime.getStatus() == 1) ||
        Util.compare(overtime.getStatusClaim(), 1)
    ){
      ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorYellow));
      btnStatus.setText("WAITING");
      // Black text keeps the label readable on the yellow tint; the other branches keep the
      // button's default text colour.
      btnStatus.setTextColor(Color.BLACK);
    }else if (
      (overtime.getStatusClaim() == null && overtime.getStatus() == 2) ||
      Util.compare(overtime.getStatusClaim(), 2)
    ) {
      ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorGreen));
      btnStatus.setText("APPROVED");
    }else if (
      (overtime.getStatusClaim() == null && overtime.getStatus() == 3) ||
      Util.compare(overtime.getStatusClaim(), 3)
    ) {
      ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorRed));
      btnStatus.setText("REJECTED");
    }
    btnStatus.setVisibility(View.VISIBLE);

    // Reads the history at tap time, so the sheet gets the latest overtime and the form type once
    // the params have arrived.
    btnStatus.setOnClickListener(v -> {
      historyApprovals = overtime.getHistoryApproval();
      bottomSheetApproval.setHistoryApprovalList(historyApprovals, overtimeFormType);
      bottomSheetApproval.setStatusClaim(overtime.getStatusClaim());
      // Runs pending transactions first, so a sheet shown by an earlier tap is already registered
      // and can be found by its tag below.
      getSupportFragmentManager().executePendingTransactions();
      Fragment dr = getSupportFragmentManager().findFragmentByTag(bottomSheetApproval.getTag());
      if (dr != null && dr.isAdded()) {
        return;
      }
      if (
        !bottomSheetApproval.isAdded() &&
          dr == null &&
          !bottomSheetApproval.isVisible()
      ) {
        bottomSheetApproval.show(getSupportFragmentManager(), bottomSheetApproval.getTag());
      }
    });
  }

  /**
   * Built only after the params reply, because the form type from that reply is an adapter
   * argument.
   */
  private void successParamsOvertime(int formType) {
    // Inject Data
    adapter = new OvertimeItemAdapter(this, overtime, items, OVERTIME_TYPE, phase, formType, this);
    recyclerView.setAdapter(adapter);
  }

  @OnClick(R.id.btn_claim)
  public void submit() {
    // Sends the adapter's current items, so it requires the adapter built in
    // successParamsOvertime.
    overtimeViewModel.claimOvertime(token, overtime.getId(), adapter.getItems());
  }

  @Override
  public void back(View view) {
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_detail_overtime);
    init();
  }

  @Override
  public void onItemCountChanged(int count) {

  }

  @Override
  public void onClick(OvertimeDetail item) {

  }

  @Override
  public void onClickDelete(OvertimeDetail item, int position) {

  }

  @Override
  public void onTotalHoursChanged(String hours) {
    // The adapter reports recalculated totals, which replace the sum computed in showDetail.
    editTotalHours.setText(hours);
  }

  @Override
  public void onSubmitStatusChange(boolean status) {
    // The adapter decides whether the claim can be submitted; the button only reflects that
    // decision.
    btnClaim.setEnabled(status);
  }
}
