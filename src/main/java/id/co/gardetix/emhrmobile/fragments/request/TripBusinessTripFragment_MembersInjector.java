/*
 * Supplies a TripBusinessTripFragment with its Service through Dagger. injectMembers takes one
 * instance from the provider on each call and passes it to the static injectService. injectService
 * writes the fragment's service field directly, so that field cannot be private.
 */
package id.co.gardetix.emhrmobile.fragments.request;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class TripBusinessTripFragment_MembersInjector implements MembersInjector<TripBusinessTripFragment> {
  private final Provider<Service> serviceProvider;

  public TripBusinessTripFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<TripBusinessTripFragment> create(Provider<Service> serviceProvider) {
    return new TripBusinessTripFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(TripBusinessTripFragment instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(TripBusinessTripFragment instance, Service service) {
    instance.service = service;
  }
}
