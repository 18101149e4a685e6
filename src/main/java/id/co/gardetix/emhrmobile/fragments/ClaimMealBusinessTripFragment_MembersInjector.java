/*
 * Sets the service field of a ClaimMealBusinessTripFragment. injectMembers asks the stored
 * Provider for a Service on each call and assigns it through injectService. create is a static
 * factory around the constructor, and the field must be visible from this package.
 */
package id.co.gardetix.emhrmobile.fragments;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class ClaimMealBusinessTripFragment_MembersInjector implements MembersInjector<ClaimMealBusinessTripFragment> {
  private final Provider<Service> serviceProvider;

  public ClaimMealBusinessTripFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ClaimMealBusinessTripFragment> create(
      Provider<Service> serviceProvider) {
    return new ClaimMealBusinessTripFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ClaimMealBusinessTripFragment instance) {
    // One Provider.get call per injected fragment.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(ClaimMealBusinessTripFragment instance, Service service) {
    instance.service = service;
  }
}
