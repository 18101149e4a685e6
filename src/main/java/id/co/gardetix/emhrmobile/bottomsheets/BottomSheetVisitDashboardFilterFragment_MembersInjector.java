/*
 * Injects the network Service into a BottomSheetVisitDashboardFilterFragment for Dagger. Each
 * injectMembers call fetches a Service from the provider and assigns it through injectService.
 * That method writes the fragment's package-visible service field directly and can be called on
 * its own with a ready instance.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class BottomSheetVisitDashboardFilterFragment_MembersInjector implements MembersInjector<BottomSheetVisitDashboardFilterFragment> {
  private final Provider<Service> serviceProvider;

  public BottomSheetVisitDashboardFilterFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<BottomSheetVisitDashboardFilterFragment> create(
      Provider<Service> serviceProvider) {
    return new BottomSheetVisitDashboardFilterFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(BottomSheetVisitDashboardFilterFragment instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(BottomSheetVisitDashboardFilterFragment instance,
      Service service) {
    instance.service = service;
  }
}
