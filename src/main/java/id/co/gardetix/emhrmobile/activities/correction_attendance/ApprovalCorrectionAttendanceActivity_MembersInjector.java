/*
 * Supplies ApprovalCorrectionAttendanceActivity with its service fields from a provider held since
 * construction. injectMembers sets the field covered by the base activity's injector first and
 * then the field this approval screen declares; both create and the constructor only keep the
 * provider for later use.
 */
package id.co.gardetix.emhrmobile.activities.correction_attendance;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class ApprovalCorrectionAttendanceActivity_MembersInjector implements MembersInjector<ApprovalCorrectionAttendanceActivity> {
  private final Provider<Service> serviceProvider;

  public ApprovalCorrectionAttendanceActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ApprovalCorrectionAttendanceActivity> create(
      Provider<Service> serviceProvider) {
    return new ApprovalCorrectionAttendanceActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ApprovalCorrectionAttendanceActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    // A second, separate get call supplies this field, so it receives whatever the provider
    // returns at that moment.
    injectService(instance, serviceProvider.get());
  }

  /**
   * Only a field assignment, reusable without an injector; the field must be accessible from this
   * package.
   */
  public static void injectService(ApprovalCorrectionAttendanceActivity instance, Service service) {
    instance.service = service;
  }
}
