/*
 * Supplies BottomSheetTimeSheetPeriodFragment's service field. injectMembers takes one Service
 * from the provider for each call and assigns it straight to the field, so the field cannot be
 * private.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class BottomSheetTimeSheetPeriodFragment_MembersInjector implements MembersInjector<BottomSheetTimeSheetPeriodFragment> {
  private final Provider<Service> serviceProvider;

  public BottomSheetTimeSheetPeriodFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<BottomSheetTimeSheetPeriodFragment> create(
      Provider<Service> serviceProvider) {
    return new BottomSheetTimeSheetPeriodFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(BottomSheetTimeSheetPeriodFragment instance) {
    // provider.get() runs on every injection; whether it hands back a shared instance depends on
    // how the provider is bound.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(BottomSheetTimeSheetPeriodFragment instance, Service service) {
    instance.service = service;
  }
}
