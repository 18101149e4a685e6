/*
 * Supplies a VisitDashboardFragment with its Service dependency. create wraps a provider, and each
 * injectMembers call takes one Service from it and assigns it to the fragment's service field
 * through injectService.
 */
package id.co.gardetix.emhrmobile.fragments;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class VisitDashboardFragment_MembersInjector implements MembersInjector<VisitDashboardFragment> {
  private final Provider<Service> serviceProvider;

  public VisitDashboardFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<VisitDashboardFragment> create(Provider<Service> serviceProvider) {
    return new VisitDashboardFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(VisitDashboardFragment instance) {
    // A new get() happens on every injection, so sharing between fragments depends on how the
    // provider is scoped.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(VisitDashboardFragment instance, Service service) {
    // Assigns the field directly, which requires service to stay non-private and visible in this
    // package.
    instance.service = service;
  }
}
