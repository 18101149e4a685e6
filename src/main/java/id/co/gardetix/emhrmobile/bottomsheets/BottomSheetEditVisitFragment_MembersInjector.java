/*
 * Gives BottomSheetEditVisitFragment its Service by writing straight to the fragment's service
 * field. Each injectMembers call fetches one Service from the provider.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class BottomSheetEditVisitFragment_MembersInjector implements MembersInjector<BottomSheetEditVisitFragment> {
  private final Provider<Service> serviceProvider;

  public BottomSheetEditVisitFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<BottomSheetEditVisitFragment> create(
      Provider<Service> serviceProvider) {
    return new BottomSheetEditVisitFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(BottomSheetEditVisitFragment instance) {
    injectService(instance, serviceProvider.get());
  }

  /**
   * Assigns the given value as is, null included.
   */
  public static void injectService(BottomSheetEditVisitFragment instance, Service service) {
    instance.service = service;
  }
}
