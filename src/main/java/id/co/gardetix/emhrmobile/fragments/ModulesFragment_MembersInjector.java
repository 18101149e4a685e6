/*
 * Puts a Service into ModulesFragment's package-private service field. injectMembers asks the
 * provider for a Service on every call, while the static injectService assigns one the caller
 * already holds.
 */
package id.co.gardetix.emhrmobile.fragments;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class ModulesFragment_MembersInjector implements MembersInjector<ModulesFragment> {
  private final Provider<Service> serviceProvider;

  public ModulesFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ModulesFragment> create(Provider<Service> serviceProvider) {
    return new ModulesFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ModulesFragment instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(ModulesFragment instance, Service service) {
    instance.service = service;
  }
}
