/*
 * Gives RequestBusinessTripFragment its Service: injectMembers takes one instance from the
 * provider and writes it into the fragment's public service field. The static injectService does
 * only that assignment for callers that already hold a Service.
 */
package id.co.gardetix.emhrmobile.fragments.request;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class RequestBusinessTripFragment_MembersInjector implements MembersInjector<RequestBusinessTripFragment> {
  private final Provider<Service> serviceProvider;

  public RequestBusinessTripFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<RequestBusinessTripFragment> create(
      Provider<Service> serviceProvider) {
    return new RequestBusinessTripFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(RequestBusinessTripFragment instance) {
    // The provider is asked again on every injection; whether it returns a shared instance depends
    // on its binding.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(RequestBusinessTripFragment instance, Service service) {
    instance.service = service;
  }
}
