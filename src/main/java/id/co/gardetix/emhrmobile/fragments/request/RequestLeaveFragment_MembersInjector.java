/*
 * Supplies RequestLeaveFragment with its Service dependency. injectMembers takes a fresh Service
 * from the provider on each call and writes it into the fragment's public field. That field must
 * stay non-private for this assignment to compile.
 */
package id.co.gardetix.emhrmobile.fragments.request;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class RequestLeaveFragment_MembersInjector implements MembersInjector<RequestLeaveFragment> {
  private final Provider<Service> serviceProvider;

  public RequestLeaveFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<RequestLeaveFragment> create(Provider<Service> serviceProvider) {
    return new RequestLeaveFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(RequestLeaveFragment instance) {
    // The provider is queried on every injection, so each injected fragment gets whatever instance
    // the provider returns at that moment.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(RequestLeaveFragment instance, Service service) {
    instance.service = service;
  }
}
