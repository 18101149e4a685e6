/*
 * Supplies the Service dependency to VisitHistoryFragment: injectMembers takes one instance from
 * the provider on each call and writes it straight into the fragment's public service field.
 */
package id.co.gardetix.emhrmobile.fragments;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class VisitHistoryFragment_MembersInjector implements MembersInjector<VisitHistoryFragment> {
  private final Provider<Service> serviceProvider;

  public VisitHistoryFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<VisitHistoryFragment> create(Provider<Service> serviceProvider) {
    return new VisitHistoryFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(VisitHistoryFragment instance) {
    // The provider is asked anew on every injection rather than once when the injector is built.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(VisitHistoryFragment instance, Service service) {
    instance.service = service;
  }
}
