/*
 * Sets the service field of a calendar detail sheet: injectMembers takes a service from the
 * Provider and hands it to the static injectService, which assigns it directly.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class BottomSheetCalendarDetailFragment_MembersInjector implements MembersInjector<BottomSheetCalendarDetailFragment> {
  private final Provider<Service> serviceProvider;

  public BottomSheetCalendarDetailFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<BottomSheetCalendarDetailFragment> create(
      Provider<Service> serviceProvider) {
    return new BottomSheetCalendarDetailFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(BottomSheetCalendarDetailFragment instance) {
    // Takes a value from the provider on each injection; whether that is a shared instance depends
    // on how the provider is bound.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(BottomSheetCalendarDetailFragment instance, Service service) {
    instance.service = service;
  }
}
