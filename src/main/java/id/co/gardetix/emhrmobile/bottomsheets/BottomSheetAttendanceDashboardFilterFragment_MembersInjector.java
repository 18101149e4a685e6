/*
 * Supplies the fragment's Service field for Dagger: injectMembers takes a Service from the
 * provider and assigns it straight to the fragment's package-visible field, which is why that
 * field is not private.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class BottomSheetAttendanceDashboardFilterFragment_MembersInjector
    implements MembersInjector<BottomSheetAttendanceDashboardFilterFragment> {
  private final Provider<Service> serviceProvider;

  public BottomSheetAttendanceDashboardFilterFragment_MembersInjector(
      Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<BottomSheetAttendanceDashboardFilterFragment> create(
      Provider<Service> serviceProvider) {
    return new BottomSheetAttendanceDashboardFilterFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(BottomSheetAttendanceDashboardFilterFragment instance) {
    // Each injection asks the provider again, so the provider's scope decides whether instances
    // share one Service.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(BottomSheetAttendanceDashboardFilterFragment instance,
      Service service) {
    instance.service = service;
  }
}
