/*
 * Injects the fragment's service field from a Provider: injectMembers takes one Service from the
 * provider on each call and passes it to the static injectService, which writes the
 * package-visible field directly.
 */
package id.co.gardetix.emhrmobile.fragments;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class ActivityBusinessTripFragment_MembersInjector implements MembersInjector<ActivityBusinessTripFragment> {
  private final Provider<Service> serviceProvider;

  public ActivityBusinessTripFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ActivityBusinessTripFragment> create(
      Provider<Service> serviceProvider) {
    return new ActivityBusinessTripFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ActivityBusinessTripFragment instance) {
    // A new get() runs on every injection, so whether two fragments share one Service depends on
    // how the provider is scoped.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(ActivityBusinessTripFragment instance, Service service) {
    instance.service = service;
  }
}
