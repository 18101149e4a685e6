/*
 * Puts a Service into BottomSheetCityFragment: injectMembers takes one instance from the provider
 * on each call and writes it straight into the fragment's service field, which therefore cannot be
 * private.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class BottomSheetCityFragment_MembersInjector
    implements MembersInjector<BottomSheetCityFragment> {
  private final Provider<Service> serviceProvider;

  public BottomSheetCityFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<BottomSheetCityFragment> create(Provider<Service> serviceProvider) {
    return new BottomSheetCityFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(BottomSheetCityFragment instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(BottomSheetCityFragment instance, Service service) {
    instance.service = service;
  }
}
