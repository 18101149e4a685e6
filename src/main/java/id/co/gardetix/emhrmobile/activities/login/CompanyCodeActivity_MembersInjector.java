/*
 * Injects CompanyCodeActivity from one Provider<Service>, filling the BaseActivity part through
 * BaseActivity_MembersInjector and then the activity's own @Inject service field that the screen's
 * view model factory uses.
 */
package id.co.gardetix.emhrmobile.activities.login;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class CompanyCodeActivity_MembersInjector implements MembersInjector<CompanyCodeActivity> {
  private final Provider<Service> serviceProvider;

  public CompanyCodeActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<CompanyCodeActivity> create(Provider<Service> serviceProvider) {
    return new CompanyCodeActivity_MembersInjector(serviceProvider);
  }

  /**
   * Uses two separate serviceProvider.get() calls, so both fields hold one object only when the
   * provider returns a shared instance.
   */
  @Override
  public void injectMembers(CompanyCodeActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(CompanyCodeActivity instance, Service service) {
    instance.service = service;
  }
}
