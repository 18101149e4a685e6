/*
 * Supplies RequestPayslipFragment with its Service. injectMembers takes a value from the provider
 * on each call and hands it to the static injectService, which just assigns the fragment's public
 * service field. Whether every call gets the same Service instance depends on how the provider is
 * bound.
 */
package id.co.gardetix.emhrmobile.fragments.request;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class RequestPayslipFragment_MembersInjector implements MembersInjector<RequestPayslipFragment> {
  private final Provider<Service> serviceProvider;

  public RequestPayslipFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<RequestPayslipFragment> create(Provider<Service> serviceProvider) {
    return new RequestPayslipFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(RequestPayslipFragment instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(RequestPayslipFragment instance, Service service) {
    instance.service = service;
  }
}
