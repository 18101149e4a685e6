/*
 * Gives a BottomSheetAddVisitFragment its Service through Dagger's MembersInjector: create wraps a
 * Provider, injectMembers takes one Service from it per call, and injectService assigns it to the
 * instance's service field.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class BottomSheetAddVisitFragment_MembersInjector implements MembersInjector<BottomSheetAddVisitFragment> {
  private final Provider<Service> serviceProvider;

  public BottomSheetAddVisitFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<BottomSheetAddVisitFragment> create(
      Provider<Service> serviceProvider) {
    return new BottomSheetAddVisitFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(BottomSheetAddVisitFragment instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(BottomSheetAddVisitFragment instance, Service service) {
    // This is a direct field write from another class, so the fragment's service field cannot be
    // private.
    instance.service = service;
  }
}
