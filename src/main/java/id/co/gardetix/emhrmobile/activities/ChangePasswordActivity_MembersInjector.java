/*
 * Fills in the Service dependency of ChangePasswordActivity for Dagger, using the MembersInjector
 * contract.
 */
package id.co.gardetix.emhrmobile.activities;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class ChangePasswordActivity_MembersInjector implements MembersInjector<ChangePasswordActivity> {
  private final Provider<Service> serviceProvider;

  public ChangePasswordActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ChangePasswordActivity> create(Provider<Service> serviceProvider) {
    return new ChangePasswordActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    // Sets the service field declared in BaseActivity first and then the one
    // ChangePasswordActivity declares; each gets its own call to get() on the provider.
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(ChangePasswordActivity instance, Service service) {
    instance.service = service;
  }
}
