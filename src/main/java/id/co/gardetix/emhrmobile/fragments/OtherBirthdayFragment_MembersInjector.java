/*
 * Gives OtherBirthdayFragment its Service by setting the package-private service field.
 * injectMembers gets the value from the provider each time it runs, and the static injectService
 * sets a Service supplied directly by the caller.
 */
package id.co.gardetix.emhrmobile.fragments;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class OtherBirthdayFragment_MembersInjector implements MembersInjector<OtherBirthdayFragment> {
  private final Provider<Service> serviceProvider;

  public OtherBirthdayFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<OtherBirthdayFragment> create(Provider<Service> serviceProvider) {
    return new OtherBirthdayFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(OtherBirthdayFragment instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(OtherBirthdayFragment instance, Service service) {
    instance.service = service;
  }
}
