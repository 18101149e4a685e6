/*
 * Builds the app's ViewModels for ViewModelProvider, handing every one the same Application and
 * Service given to the constructor. create compares the requested class against a fixed chain of
 * known ViewModel classes, constructs the match and returns it cast to the requested type; any
 * other class is rejected with a RuntimeException.
 */
package id.co.gardetix.emhrmobile.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Singleton;

@Singleton
public class ViewModelFactory implements ViewModelProvider.Factory  {
  /**
   * Passed as the first constructor argument to every ViewModel built in create.
   */
  private final Application mApplication;

  private final Service service;

  /**
   * Neither argument is checked, so a null Service would reach every ViewModel built here.
   */
  public ViewModelFactory(Application application, Service service) {
    mApplication = application;
    this.service = service;
  }

  /**
   * ViewModelProvider calls this only when its store holds no instance for the key, and each call
   * here constructs a new object rather than returning a cached one.
   */
  @NonNull
  @Override
  public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
    T viewModel;
    // Matching uses ==, so only the exact class is accepted; a subclass of any listed ViewModel
    // falls through to the exception.
    if (modelClass == LoginViewModel.class) {
      // The (T) cast is unchecked but holds, because this branch runs only when modelClass is
      // exactly the class being constructed.
      viewModel = (T) new LoginViewModel(mApplication, service);
    } else if (modelClass == CompanyCodeViewModel.class) {
          viewModel = (T) new CompanyCodeViewModel(mApplication, service);
    } else if (modelClass == ForgetPasswordViewModel.class) {
        viewModel = (T) new ForgetPasswordViewModel(mApplication, service);
    } else if (modelClass == NewsViewModel.class) {
        viewModel = (T) new NewsViewModel(mApplication, service);
    } else if (modelClass == MemoViewModel.class) {
        viewModel = (T) new MemoViewModel(mApplication, service);
    } else if (modelClass == ProductViewModel.class) {
        viewModel = (T) new ProductViewModel(mApplication, service);
    } else if (modelClass == LeaveViewModel.class) {
        viewModel = (T) new LeaveViewModel(mApplication, service);
    } else if (modelClass == PaymentRequestViewModel.class) {
        viewModel = (T) new PaymentRequestViewModel(mApplication, service);
    } else if (modelClass == PayslipViewModel.class) {
        viewModel = (T) new PayslipViewModel(mApplication, service);
    } else if (modelClass == BusinessTripViewModel.class) {
        viewModel = (T) new BusinessTripViewModel(mApplication, service);
    } else if (modelClass == MedicalViewModel.class) {
        viewModel = (T) new MedicalViewModel(mApplication, service);
    } else if (modelClass == TimesheetViewModel.class) {
        viewModel = (T) new TimesheetViewModel(mApplication, service);
    } else if (modelClass == OvertimeViewModel.class) {
        viewModel = (T) new OvertimeViewModel(mApplication, service);
    } else if (modelClass == ExitInterviewClearanceViewModel.class) {
        viewModel = (T) new ExitInterviewClearanceViewModel(mApplication, service);
    } else if (modelClass == HomeViewModel.class) {
        viewModel = (T) new HomeViewModel(mApplication, service);
    } else if (modelClass == ExitClearanceViewModel.class) {
        viewModel = (T) new ExitClearanceViewModel(mApplication, service);
    } else if (modelClass == ProfileViewModel.class) {
        viewModel = (T) new ProfileViewModel(mApplication, service);
    } else if (modelClass == ReportViewModel.class) {
        viewModel = (T) new ReportViewModel(mApplication, service);
    } else if (modelClass == AttendanceViewModel.class) {
        viewModel = (T) new AttendanceViewModel(mApplication, service);
    } else if (modelClass == VisitViewModel.class) {
        viewModel = (T) new VisitViewModel(mApplication, service);
    } else if (modelClass == CalendarViewModel.class) {
        viewModel = (T) new CalendarViewModel(mApplication, service);
    } else if (modelClass == BaseViewModel.class) {
        viewModel = (T) new BaseViewModel(mApplication, service);
    } else if (modelClass == FacilityViewModel.class) {
        viewModel = (T) new FacilityViewModel(mApplication, service);
    } else if (modelClass == RegisterViewModel.class) {
        viewModel = (T) new RegisterViewModel(mApplication, service);
    } else if (modelClass == RecruitmentViewModel.class) {
        viewModel = (T) new RecruitmentViewModel(mApplication, service);
    } else if (modelClass == CashAdvanceViewModel.class) {
        viewModel = (T) new CashAdvanceViewModel(mApplication, service);
    } else if (modelClass == NotificationViewModel.class) {
        viewModel = (T) new NotificationViewModel(mApplication, service);
    } else if (modelClass == LoanViewModel.class) {
        viewModel = (T) new LoanViewModel(mApplication, service);
    } else if (modelClass == BirthdayViewModel.class) {
        viewModel = (T) new BirthdayViewModel(mApplication, service);
    } else if (modelClass == FaceViewModel.class) {
        viewModel = (T) new FaceViewModel(mApplication, service);
    } else if (modelClass == LetterViewModel.class) {
        viewModel = (T) new LetterViewModel(mApplication, service);
    } else if (modelClass == TrainingViewModel.class) {
        // TrainingViewModel, like the others, receives the shared Service, so its requests go
        // through the same instance as every other screen's.
        viewModel = (T) new TrainingViewModel(mApplication, service);
    } else if (modelClass == PollingSurveyViewModel.class) {
        viewModel = (T) new PollingSurveyViewModel(mApplication, service);
    } else if (modelClass == CorrectionAttendanceViewModel.class) {
        viewModel = (T) new CorrectionAttendanceViewModel(mApplication, service);
    } else if (modelClass == FleetManagementViewModel.class) {
        viewModel = (T) new FleetManagementViewModel(mApplication, service);
    } else {
      // Reached for any class not in the chain above; a new ViewModel needs its own branch here,
      // or requesting it through this factory throws at runtime.
      throw new RuntimeException("unsupported view model class: " + modelClass);
    }

    // viewModel is definitely assigned on every path that gets here, since the final else throws.
    return viewModel;
  }
}
