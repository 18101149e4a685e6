/*
 * Fills the service field of a HomeFragment from a Dagger Provider. injectMembers asks the
 * provider for a Service on every call and hands it to injectService, which assigns it directly.
 * The fragment's field must therefore be reachable from this package.
 */
package id.co.gardetix.emhrmobile.fragments;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<Service> serviceProvider;

  public HomeFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<Service> serviceProvider) {
    return new HomeFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(HomeFragment instance, Service service) {
    instance.service = service;
  }
}
