/*
 * Sets the fragment's service field from a Service provider, with one get per injectMembers call;
 * create and the constructor only store the provider.
 */
package id.co.gardetix.emhrmobile.fragments;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class ClaimAccomodationBusinessTripFragment_MembersInjector implements MembersInjector<ClaimAccomodationBusinessTripFragment> {
  private final Provider<Service> serviceProvider;

  public ClaimAccomodationBusinessTripFragment_MembersInjector(
      Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ClaimAccomodationBusinessTripFragment> create(
      Provider<Service> serviceProvider) {
    return new ClaimAccomodationBusinessTripFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ClaimAccomodationBusinessTripFragment instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(ClaimAccomodationBusinessTripFragment instance,
      Service service) {
    // Writes straight to the field, so the field has to stay non-private.
    instance.service = service;
  }
}
