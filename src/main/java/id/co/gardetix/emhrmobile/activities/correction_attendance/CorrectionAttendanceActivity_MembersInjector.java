/*
 * Sets the injected service fields of CorrectionAttendanceActivity from a stored provider. The
 * base activity's service field is filled first and the one declared on this class second, each
 * from its own call to the provider.
 */
package id.co.gardetix.emhrmobile.activities.correction_attendance;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class CorrectionAttendanceActivity_MembersInjector implements MembersInjector<CorrectionAttendanceActivity> {
  private final Provider<Service> serviceProvider;

  public CorrectionAttendanceActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<CorrectionAttendanceActivity> create(
      Provider<Service> serviceProvider) {
    return new CorrectionAttendanceActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(CorrectionAttendanceActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    // Not shared with the earlier call; the provider is asked again for this field.
    injectService(instance, serviceProvider.get());
  }

  /**
   * Writes the field directly, so it must not be private; static so it needs no injector instance.
   */
  public static void injectService(CorrectionAttendanceActivity instance, Service service) {
    instance.service = service;
  }
}
