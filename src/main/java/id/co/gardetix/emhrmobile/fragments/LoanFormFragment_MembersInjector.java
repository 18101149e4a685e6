/*
 * Assigns a Service from a Dagger Provider into a LoanFormFragment. create builds the injector
 * around the provider. Each injectMembers call fetches a Service with get and passes it to
 * injectService, which writes the fragment's service field directly, so that field must not be
 * private.
 */
package id.co.gardetix.emhrmobile.fragments;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class LoanFormFragment_MembersInjector implements MembersInjector<LoanFormFragment> {
  private final Provider<Service> serviceProvider;

  public LoanFormFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<LoanFormFragment> create(Provider<Service> serviceProvider) {
    return new LoanFormFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(LoanFormFragment instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(LoanFormFragment instance, Service service) {
    instance.service = service;
  }
}
