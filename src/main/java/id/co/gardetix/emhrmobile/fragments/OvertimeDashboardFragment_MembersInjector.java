/*
 * Fills OvertimeDashboardFragment's package-private service field with a Service. injectMembers
 * pulls a new value from the provider on every call, while the static injectService stores a
 * Service that the caller passes in.
 */
package id.co.gardetix.emhrmobile.fragments;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class OvertimeDashboardFragment_MembersInjector implements MembersInjector<OvertimeDashboardFragment> {
  private final Provider<Service> serviceProvider;

  public OvertimeDashboardFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<OvertimeDashboardFragment> create(Provider<Service> serviceProvider) {
    return new OvertimeDashboardFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(OvertimeDashboardFragment instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(OvertimeDashboardFragment instance, Service service) {
    instance.service = service;
  }
}
