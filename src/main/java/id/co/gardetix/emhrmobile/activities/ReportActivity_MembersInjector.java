/*
 * Gives ReportActivity its Service from the provider. It fills BaseActivity's service field first
 * and then ReportActivity's own, calling the provider once for each. init relies on this having
 * run before it builds ViewModelFactory with service.
 */
package id.co.gardetix.emhrmobile.activities;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class ReportActivity_MembersInjector implements MembersInjector<ReportActivity> {
  private final Provider<Service> serviceProvider;

  public ReportActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ReportActivity> create(Provider<Service> serviceProvider) {
    return new ReportActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ReportActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(ReportActivity instance, Service service) {
    instance.service = service;
  }
}
