/*
 * Sets the Service dependency on a LoginActivity. The constructor and create only keep the
 * provider; nothing is fetched until injectMembers runs, which fills the field declared in
 * BaseActivity first and then LoginActivity's own field.
 */
package id.co.gardetix.emhrmobile.activities.login;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<Service> serviceProvider;

  public LoginActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<Service> serviceProvider) {
    return new LoginActivity_MembersInjector(serviceProvider);}

  @Override
  public void injectMembers(LoginActivity instance) {
    // get is called once per field, so whether both fields hold the same object depends on how the
    // provider is scoped.
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  /**
   * Static so a single field can be set without an injector instance; it writes the
   * package-visible field directly.
   */
  public static void injectService(LoginActivity instance, Service service) {
    instance.service = service;
  }
}
