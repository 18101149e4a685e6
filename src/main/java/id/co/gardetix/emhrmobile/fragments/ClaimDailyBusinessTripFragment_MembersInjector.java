/*
 * Fills the service field of a ClaimDailyBusinessTripFragment. create wraps a Provider of Service,
 * and injectMembers takes one Service from it per call and passes it to injectService.
 * injectService assigns the field directly, so that field cannot be private.
 */
package id.co.gardetix.emhrmobile.fragments;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class ClaimDailyBusinessTripFragment_MembersInjector implements MembersInjector<ClaimDailyBusinessTripFragment> {
  private final Provider<Service> serviceProvider;

  public ClaimDailyBusinessTripFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ClaimDailyBusinessTripFragment> create(
      Provider<Service> serviceProvider) {
    return new ClaimDailyBusinessTripFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ClaimDailyBusinessTripFragment instance) {
    injectService(instance, serviceProvider.get());
  }

  /**
   * Static, so a caller that already holds a Service can set it without going through a Provider.
   */
  public static void injectService(ClaimDailyBusinessTripFragment instance, Service service) {
    instance.service = service;
  }
}
