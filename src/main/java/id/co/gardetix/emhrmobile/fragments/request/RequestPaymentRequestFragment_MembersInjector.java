/*
 * Supplies RequestPaymentRequestFragment's service field: injectMembers pulls a Service from the
 * provider on each call and hands it to injectService, which assigns the public field directly and
 * can also be called with an instance obtained elsewhere.
 */
package id.co.gardetix.emhrmobile.fragments.request;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class RequestPaymentRequestFragment_MembersInjector implements MembersInjector<RequestPaymentRequestFragment> {
  private final Provider<Service> serviceProvider;

  public RequestPaymentRequestFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<RequestPaymentRequestFragment> create(
      Provider<Service> serviceProvider) {
    return new RequestPaymentRequestFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(RequestPaymentRequestFragment instance) {
    // The provider is queried on every injection, so sharing depends on how it was bound.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(RequestPaymentRequestFragment instance, Service service) {
    instance.service = service;
  }
}
