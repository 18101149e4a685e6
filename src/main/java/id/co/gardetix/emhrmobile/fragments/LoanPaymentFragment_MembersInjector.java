/*
 * Injects the service field of a LoanPaymentFragment. The injector stores the Provider given to
 * it, and on each injectMembers call it obtains a Service from that provider and forwards it to
 * the static injectService. injectService can also be called on its own to set the field with any
 * Service.
 */
package id.co.gardetix.emhrmobile.fragments;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class LoanPaymentFragment_MembersInjector implements MembersInjector<LoanPaymentFragment> {
  private final Provider<Service> serviceProvider;

  public LoanPaymentFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<LoanPaymentFragment> create(Provider<Service> serviceProvider) {
    return new LoanPaymentFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(LoanPaymentFragment instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(LoanPaymentFragment instance, Service service) {
    instance.service = service;
  }
}
