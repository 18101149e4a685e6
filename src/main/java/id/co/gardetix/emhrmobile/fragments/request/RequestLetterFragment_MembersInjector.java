/*
 * Supplies RequestLetterFragment with its Service dependency. injectMembers takes a Service from
 * the provider on each call and assigns it to the fragment's public field, which init later passes
 * to the ViewModelFactory.
 */
package id.co.gardetix.emhrmobile.fragments.request;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class RequestLetterFragment_MembersInjector implements MembersInjector<RequestLetterFragment> {
  private final Provider<Service> serviceProvider;

  public RequestLetterFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<RequestLetterFragment> create(Provider<Service> serviceProvider) {
    return new RequestLetterFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(RequestLetterFragment instance) {
    // The provider is queried on every injection, so each injected fragment gets whatever instance
    // the provider returns at that moment.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(RequestLetterFragment instance, Service service) {
    instance.service = service;
  }
}
