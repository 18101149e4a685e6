/*
 * Injects services into AddCorrectionAttendanceActivity using a provider kept from construction.
 * The base activity's field is filled before the field this screen declares, and create is a
 * static shortcut that returns a new injector around the same provider.
 */
package id.co.gardetix.emhrmobile.activities.correction_attendance;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class AddCorrectionAttendanceActivity_MembersInjector implements MembersInjector<AddCorrectionAttendanceActivity> {
  private final Provider<Service> serviceProvider;

  public AddCorrectionAttendanceActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<AddCorrectionAttendanceActivity> create(
      Provider<Service> serviceProvider) {
    return new AddCorrectionAttendanceActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(AddCorrectionAttendanceActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    // This field gets its value from a fresh get call rather than the one used just above for the
    // base field.
    injectService(instance, serviceProvider.get());
  }

  /**
   * Assigns directly to the field, which needs package visibility; it can be called without an
   * injector instance.
   */
  public static void injectService(AddCorrectionAttendanceActivity instance, Service service) {
    instance.service = service;
  }
}
