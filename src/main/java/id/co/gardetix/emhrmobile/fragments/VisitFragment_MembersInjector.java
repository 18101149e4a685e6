/*
 * Sets a VisitFragment's service field from a Dagger Provider. Each injectMembers call asks the
 * provider for a Service, so whether instances are shared depends on how that provider is scoped.
 */
package id.co.gardetix.emhrmobile.fragments;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class VisitFragment_MembersInjector implements MembersInjector<VisitFragment> {
  private final Provider<Service> serviceProvider;

  public VisitFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<VisitFragment> create(Provider<Service> serviceProvider) {
    return new VisitFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(VisitFragment instance) {
    injectService(instance, serviceProvider.get());
  }

  /**
   * Static, so the field can be set without a MembersInjector instance.
   */
  public static void injectService(VisitFragment instance, Service service) {
    instance.service = service;
  }
}
