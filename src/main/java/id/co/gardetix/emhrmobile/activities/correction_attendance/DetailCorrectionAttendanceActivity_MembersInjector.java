/*
 * Injects DetailCorrectionAttendanceActivity's service dependencies through the provider given to
 * the constructor or to create. injectMembers first fills the base activity's service field and
 * then the service field declared on the detail screen, asking the provider separately each time.
 */
package id.co.gardetix.emhrmobile.activities.correction_attendance;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class DetailCorrectionAttendanceActivity_MembersInjector implements MembersInjector<DetailCorrectionAttendanceActivity> {
  private final Provider<Service> serviceProvider;

  public DetailCorrectionAttendanceActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<DetailCorrectionAttendanceActivity> create(
      Provider<Service> serviceProvider) {
    return new DetailCorrectionAttendanceActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(DetailCorrectionAttendanceActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    // This field is filled from its own get call, not from the value passed to the base activity's
    // field.
    injectService(instance, serviceProvider.get());
  }

  /**
   * Public static assignment that needs no injector instance; the target field must be visible
   * from this package.
   */
  public static void injectService(DetailCorrectionAttendanceActivity instance, Service service) {
    instance.service = service;
  }
}
