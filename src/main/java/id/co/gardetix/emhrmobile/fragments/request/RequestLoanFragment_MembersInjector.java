/*
 * Supplies RequestLoanFragment with its Service. create wraps a Provider, and injectMembers takes
 * one Service from it on every call and passes it to injectService, which writes the fragment's
 * public service field.
 */
package id.co.gardetix.emhrmobile.fragments.request;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class RequestLoanFragment_MembersInjector implements MembersInjector<RequestLoanFragment> {
  private final Provider<Service> serviceProvider;

  public RequestLoanFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<RequestLoanFragment> create(Provider<Service> serviceProvider) {
    return new RequestLoanFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(RequestLoanFragment instance) {
    // A new get call runs on each injection, so whether fragments share one Service depends on how
    // the provider is scoped.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(RequestLoanFragment instance, Service service) {
    instance.service = service;
  }
}
