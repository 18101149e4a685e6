/*
 * Gives MainActivity its Service from the provider. injectMembers first fills the service field
 * that BaseActivity injects and then MainActivity's own service field. It calls the provider once
 * for each field, so whether both get the same instance depends on the provider's scope.
 */
package id.co.gardetix.emhrmobile.activities;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<Service> serviceProvider;

  public MainActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<Service> serviceProvider) {
    return new MainActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(MainActivity instance, Service service) {
    instance.service = service;
  }
}
