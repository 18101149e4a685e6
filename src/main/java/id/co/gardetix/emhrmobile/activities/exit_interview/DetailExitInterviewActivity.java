/*
 * Shows one exit interview record in two tabs, an interview form and a clearance form, with a
 * status button above them. init() picks the data source from the launching intent: an interview
 * id or a clearance id triggers a fetch through the view model, otherwise a serialized
 * ExitInterview in the extras is shown directly, and with neither the activity finishes as
 * cancelled. View model observers feed showDetail(), which builds the fragments, and the params
 * handler, which fills them; applyParams() runs from whichever of the two arrives last. Page
 * changes drive updateStatus() and the page the history bottom sheet opens on.
 */
package id.co.gardetix.emhrmobile.activities.exit_interview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.adapters.ViewPagerAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetExitApprovalHistoryFragment;
import id.co.gardetix.emhrmobile.fragments.ExitClearanceFormFragment;
import id.co.gardetix.emhrmobile.fragments.ExitInterviewFormFragment;
import id.co.gardetix.emhrmobile.models.ExitAsset;
import id.co.gardetix.emhrmobile.models.ExitInterview;
import id.co.gardetix.emhrmobile.models.ExitInterviewParamsData;
import id.co.gardetix.emhrmobile.models.HistoryApprovalExitInterview;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.ExitInterviewClearanceViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DetailExitInterviewActivity extends BaseActivity {

  /**
   * Mode string passed to both form fragments and to the params request.
   */
  private final String TYPE = "detail";

  @BindView(R.id.txt_toolbar_title)
  TextView txtToolbarTitle;
  @BindView(R.id.tab_layout)
  TabLayout tabLayout;
  @BindView(R.id.view_pager)
  ViewPager2 viewPager;
  @BindView(R.id.floating_nav)
  View floatingNav;
  @BindView(R.id.btn_status)
  MaterialButton btnStatus;

  @Inject
  public Service service;

  private ExitInterviewClearanceViewModel exitInterviewViewModel;

  ViewPagerAdapter viewPagerAdapter;

  /**
   * Zero means the intent carried no such id, since getIntExtra defaults to 0 here.
   */
  private int exitInterviewId;
  private int exitClearanceId;
  ExitInterview exitInterview;
  ExitInterviewParamsData paramsData;
  ExitInterviewFormFragment exitInterviewFormFragment;
  ExitClearanceFormFragment exitClearanceFormFragment;
  ProgressDialog progressdialog;

  /**
   * Taken from the current ExitInterview; copied into paramsData before the params reach the
   * clearance fragment, and handed to the bottom sheet.
   */
  List<ExitAsset> exitAssets;

  BottomSheetExitApprovalHistoryFragment bottomSheetApproval;
  /**
   * Page last passed to updateStatus(); the bottom sheet opens on it.
   */
  int currentPage;

  @SuppressLint("SetTextI18n")
  private void init() {
    ButterKnife.bind(this);
    getDeps().inject(this);

    // A non-zero interview id wins over a clearance id, and both win over the serialized record;
    // for example, extras with exit_interview_id 5 and exit_clearance_id 7 fetch with 5 and open
    // on the first tab.
    exitInterview = (ExitInterview) getIntent().getSerializableExtra("exit_interview");
    exitInterviewId = getIntent().getIntExtra("exit_interview_id", 0);
    exitClearanceId = getIntent().getIntExtra("exit_clearance_id", 0);

    if(exitInterviewId != 0) {
      exitInterviewViewModel =
          new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(ExitInterviewClearanceViewModel.class);
      exitInterviewViewModel.getExitInterview(token, exitInterviewId, 0, null);
      observableChanges();
    }else if (exitClearanceId != 0) {
      exitInterviewViewModel =
          new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(ExitInterviewClearanceViewModel.class);
      exitInterviewViewModel.getExitInterview(token, exitClearanceId, 0, null);
      observableChanges();
    }else{
      if(exitInterview != null){
        showDetail(exitInterview);
      }else{
        // finish() does not stop init(), so the lines below still run before the activity closes.
        Intent resultIntent = new Intent();
        setResult(Activity.RESULT_CANCELED, resultIntent);
        resultIntent.putExtra("message", "Exit interview not found");
        finish();
      }
    }

    // Hawk returns null when no value is stored, and that null is then passed to the params
    // request.
    Integer userId = Hawk.get("user_id");
    txtToolbarTitle.setText("Detail "+MenuConfig.MENU_EXIT_INTERVIEW_NAME);

    // The provider returns the same view model instance, so the reassignment keeps the one from
    // the branches above; observableChanges() is only called here when no id was given.
    exitInterviewViewModel =
        new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(ExitInterviewClearanceViewModel.class);
    if(exitInterviewId == 0 && exitClearanceId == 0) observableChanges();
    // The params observer writes into the two form fragments; params that arrive before showDetail
    // has created them are applied by showDetail.
    exitInterviewViewModel.getExitInterviewParams(token, TYPE, userId);

    // Created once and reused on each status-button click, which refreshes its lists before
    // showing it.
    bottomSheetApproval = new BottomSheetExitApprovalHistoryFragment();
  }

  private void observableChanges() {
    // The loading dialog is observed only when no id was given, so the fetch branches show no
    // dialog.
    if(exitInterviewId == 0 && exitClearanceId == 0){
      exitInterviewViewModel.isLoading.observe(this, isLoading -> {
        if(isLoading){
          // Each true value creates a new dialog; false dismisses only the most recent one and
          // does nothing before the first true.
          progressdialog = new ProgressDialog(this);
          progressdialog.setMessage("Loading");
          progressdialog.show();
        }else{
          if(progressdialog == null)return;
          progressdialog.dismiss();
        }
      });
    }

    exitInterviewViewModel.exitInterview.observe(this, exitInterviewResponse -> {
      // showDetail runs again on every emission with a non-null record, rebuilding both fragments
      // and the pager adapter.
      exitInterview = exitInterviewResponse.getData().getExitInterview();
      if(exitInterview != null) showDetail(exitInterview);
    });

    exitInterviewViewModel.exitInterviewParams.observe(this, response -> {
      paramsData = response.getData();
      if (paramsData != null && exitInterviewFormFragment != null) {
        applyParams();
      }
    });

    // Any error closes the screen with RESULT_CANCELED and puts the response's message under the
    // "message" extra.
    exitInterviewViewModel.errorMessage.observe(this, baseResponse -> {
      Intent resultIntent = new Intent();
      setResult(Activity.RESULT_CANCELED, resultIntent);
      resultIntent.putExtra("message", baseResponse.getMessage());
      finish();
    });
  }

  /**
   * Needs both fragments and paramsData to be set; a null grace period is passed as 0.
   */
  private void applyParams() {
    exitInterviewFormFragment.setExitReasons(paramsData.getExitReasons(), paramsData.getGracePeriod() != null ? paramsData.getGracePeriod() : 0);

    paramsData.setExitAssets(exitAssets);
    exitClearanceFormFragment.setParams(paramsData);
  }

  private void showDetail(ExitInterview exitInterview){
    this.exitInterview = exitInterview;

    // New fragments are created on each call, so params applied earlier are lost; applyParams()
    // below re-applies the stored paramsData to the new pair.
    exitInterviewFormFragment = new ExitInterviewFormFragment(exitInterview, TYPE);
    exitClearanceFormFragment = new ExitClearanceFormFragment(TYPE);
    List<Fragment> fragments = new ArrayList<>();
    List<String> tabTitles = new ArrayList<>();
    fragments.add(exitInterviewFormFragment);
    fragments.add(exitClearanceFormFragment);
    tabTitles.add("Exit Interview");
    tabTitles.add("Exit Clearance");

    viewPagerAdapter = new ViewPagerAdapter(this, fragments);
    viewPager.setAdapter(viewPagerAdapter);
    new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(tabTitles.get(position))).attach();

    // Must be set before applyParams(), which copies exitAssets into the params.
    exitAssets = exitInterview.getExitAssets();
    if (paramsData != null) applyParams();

    viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageSelected(int position) {
        super.onPageSelected(position);
        updateStatus(position);
      }
    });

    // With neither id, so the record came from the intent, no page is set here and the pager stays
    // on its current item.
    if(exitInterviewId != 0){
      viewPager.setCurrentItem(0);
    }else if(exitClearanceId != 0){
      viewPager.setCurrentItem(1);
    }

    // Sets the status from the page that was just selected.
    updateStatus(viewPager.getCurrentItem());

    btnStatus.setVisibility(View.VISIBLE);
    // Reads exitInterview at click time, so the history shown comes from the latest record
    // showDetail received.
    btnStatus.setOnClickListener(v -> {
      List<HistoryApprovalExitInterview> historyApproval = exitInterview.getHistoryApproval();
      bottomSheetApproval.setHistoryApprovalList(historyApproval);
      bottomSheetApproval.setAssetList(exitAssets);
      bottomSheetApproval.setDefaultPage(currentPage);
      Util.showBottomSheet(this, bottomSheetApproval);
    });
  }

  @SuppressLint({"UseCompatLoadingForColorStateLists", "SetTextI18n"})
  private void updateStatus(int position){
    currentPage = position;

    // && binds tighter than ||, so each test reads as (page 0 and interview status) or (page 1 and
    // clearance status). Interview statuses 1, 2 and 3 map to WAITING, APPROVED and REJECTED, and
    // clearance statuses are checked through Util.compare against 0, 1 and 2 for the same labels.
    // Any other value leaves the previous text and tint; for example, interview status 4 on page 0
    // after page 1 showed APPROVED keeps APPROVED.
    if(position == 0 && exitInterview.getStatus() == 1 || position == 1 && Util.compare(exitInterview.getStatusClearance(), 0)){
      ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorYellow));
      btnStatus.setText("WAITING");
      btnStatus.setTextColor(Color.BLACK);
    }else if(position == 0 && exitInterview.getStatus() == 2 || position == 1 && Util.compare(exitInterview.getStatusClearance(), 1)){
      ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorGreen));
      btnStatus.setText("APPROVED");
      btnStatus.setTextColor(Color.WHITE);
    }else if(position == 0 && exitInterview.getStatus() == 3 || position == 1 && Util.compare(exitInterview.getStatusClearance(), 2)){
      ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorRed));
      btnStatus.setText("REJECTED");
      btnStatus.setTextColor(Color.WHITE);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // init() binds views by id, so the layout must be set first.
    setContentView(R.layout.activity_detail_exit_interview);
    init();
  }

  /**
   * Ignores the clicked view and runs the inherited back-press handling.
   */
  @Override
  public void back(View view) {
    super.onBackPressed();
  }
}
