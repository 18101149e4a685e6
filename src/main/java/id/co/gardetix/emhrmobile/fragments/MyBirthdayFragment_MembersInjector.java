/*
 * Assigns a Service to MyBirthdayFragment's package-private service field. injectMembers takes a
 * fresh Service from the provider on every call; the static injectService assigns a Service the
 * caller already has.
 */
package id.co.gardetix.emhrmobile.fragments;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class MyBirthdayFragment_MembersInjector implements MembersInjector<MyBirthdayFragment> {
  private final Provider<Service> serviceProvider;

  public MyBirthdayFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<MyBirthdayFragment> create(Provider<Service> serviceProvider) {
    return new MyBirthdayFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(MyBirthdayFragment instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(MyBirthdayFragment instance, Service service) {
    instance.service = service;
  }
}
