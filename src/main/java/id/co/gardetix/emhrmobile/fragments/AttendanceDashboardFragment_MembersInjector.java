/*
 * Fills the Service field of AttendanceDashboardFragment: injectMembers takes one Service from the
 * provider and assigns it through injectService.
 */
package id.co.gardetix.emhrmobile.fragments;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class AttendanceDashboardFragment_MembersInjector implements MembersInjector<AttendanceDashboardFragment> {
  /**
   * The provider is asked once per injectMembers call.
   */
  private final Provider<Service> serviceProvider;

  public AttendanceDashboardFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<AttendanceDashboardFragment> create(
      Provider<Service> serviceProvider) {
    return new AttendanceDashboardFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(AttendanceDashboardFragment instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(AttendanceDashboardFragment instance, Service service) {
    // Writes the package-visible field directly, so the fragment must not be in another package.
    instance.service = service;
  }
}
