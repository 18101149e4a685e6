/*
 * Gives RequestCashAdvanceFragment its Service: injectMembers pulls one instance from the provider
 * and stores it in the fragment's public service field. The static injectService makes the same
 * single assignment when a Service is already at hand.
 */
package id.co.gardetix.emhrmobile.fragments.request;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class RequestCashAdvanceFragment_MembersInjector implements MembersInjector<RequestCashAdvanceFragment> {
  private final Provider<Service> serviceProvider;

  public RequestCashAdvanceFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<RequestCashAdvanceFragment> create(
      Provider<Service> serviceProvider) {
    return new RequestCashAdvanceFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(RequestCashAdvanceFragment instance) {
    // The provider is queried on each call, so every injection may receive whatever instance its
    // binding supplies.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(RequestCashAdvanceFragment instance, Service service) {
    instance.service = service;
  }
}
