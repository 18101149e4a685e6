/*
 * Sets the Service field of the visit history filter fragment from a Provider; injectMembers
 * fetches one instance on each call.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class BottomSheetVisitHistoryFilterFragment_MembersInjector
    implements MembersInjector<BottomSheetVisitHistoryFilterFragment> {
  /**
   * Queried on each injectMembers call, so its scoping decides whether fragments share a Service.
   */
  private final Provider<Service> serviceProvider;

  public BottomSheetVisitHistoryFilterFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<BottomSheetVisitHistoryFilterFragment> create(
      Provider<Service> serviceProvider) {
    return new BottomSheetVisitHistoryFilterFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(BottomSheetVisitHistoryFilterFragment instance) {
    injectService(instance, serviceProvider.get());
  }

  /**
   * Assigns the field directly, which is why service is not private.
   */
  public static void injectService(BottomSheetVisitHistoryFilterFragment instance, Service service) {
    instance.service = service;
  }
}
