/*
 * Supplies RequestOvertimeFragment's service field: injectMembers takes one Service from the
 * provider on each call and assigns it through injectService, which can also be called directly
 * with a ready instance.
 */
package id.co.gardetix.emhrmobile.fragments.request;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class RequestOvertimeFragment_MembersInjector implements MembersInjector<RequestOvertimeFragment> {
  private final Provider<Service> serviceProvider;

  public RequestOvertimeFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<RequestOvertimeFragment> create(Provider<Service> serviceProvider) {
    return new RequestOvertimeFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(RequestOvertimeFragment instance) {
    // A new get() happens on every injection, so whether instances are shared depends on the
    // provider.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(RequestOvertimeFragment instance, Service service) {
    instance.service = service;
  }
}
