/*
 * Dagger members injector that sets AttendanceActivity's inherited service dependency, taking a
 * fresh value from the provider on each injection.
 */
package id.co.gardetix.emhrmobile.activities.attendance;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class AttendanceActivity_MembersInjector implements MembersInjector<AttendanceActivity> {
  private final Provider<Service> serviceProvider;

  public AttendanceActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<AttendanceActivity> create(Provider<Service> serviceProvider) {
    return new AttendanceActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(AttendanceActivity instance) {
    // Only the BaseActivity setter is called, because AttendanceActivity declares no injected
    // fields of its own.
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
  }
}
