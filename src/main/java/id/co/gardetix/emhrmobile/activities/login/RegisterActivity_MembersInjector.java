/*
 * Sets the Service dependency on a RegisterActivity. The constructor and create only keep the
 * provider; nothing is fetched until injectMembers runs, which fills the field declared in
 * BaseActivity first and then RegisterActivity's own field.
 */
package id.co.gardetix.emhrmobile.activities.login;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<Service> serviceProvider;

  public RegisterActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<RegisterActivity> create(Provider<Service> serviceProvider) {
    return new RegisterActivity_MembersInjector(serviceProvider);}

  @Override
  public void injectMembers(RegisterActivity instance) {
    // get is called once per field, so whether both fields hold the same object depends on how the
    // provider is scoped.
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  /**
   * Static so a single field can be set without an injector instance; it writes the
   * package-visible field directly.
   */
  public static void injectService(RegisterActivity instance, Service service) {
    instance.service = service;
  }
}
