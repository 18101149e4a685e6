/*
 * Puts a Service from a provider into the fragment's service field. injectMembers asks the
 * provider for one on each call, and the static injectService lets a caller assign one directly.
 * Both write the field directly, so it has to stay non-private.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class BottomSheetLeaveHistoryFragment_MembersInjector
    implements MembersInjector<BottomSheetLeaveHistoryFragment> {
  private final Provider<Service> serviceProvider;

  public BottomSheetLeaveHistoryFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<BottomSheetLeaveHistoryFragment> create(
      Provider<Service> serviceProvider) {
    return new BottomSheetLeaveHistoryFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(BottomSheetLeaveHistoryFragment instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(BottomSheetLeaveHistoryFragment instance, Service service) {
    instance.service = service;
  }
}
