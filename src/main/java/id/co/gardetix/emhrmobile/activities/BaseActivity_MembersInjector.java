/*
 * Gives BaseActivity its Service from the provider; every activity's injector calls injectService
 * here first, so the inherited field is set before the subclass's own.
 */
package id.co.gardetix.emhrmobile.activities;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<Service> serviceProvider;

  public BaseActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<Service> serviceProvider) {
    return new BaseActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(BaseActivity instance, Service service) {
    instance.service = service;
  }
}
