/*
 * Fills ForgetPasswordActivity's Service values from a single Provider: the BaseActivity part
 * through BaseActivity_MembersInjector first, then the activity's own field that feeds its view
 * model factory.
 */
package id.co.gardetix.emhrmobile.activities.login;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class ForgetPasswordActivity_MembersInjector implements MembersInjector<ForgetPasswordActivity> {
  private final Provider<Service> serviceProvider;

  public ForgetPasswordActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ForgetPasswordActivity> create(Provider<Service> serviceProvider) {
    return new ForgetPasswordActivity_MembersInjector(serviceProvider);
  }

  /**
   * Each assignment takes its own serviceProvider.get() result, so the two fields share one
   * Service only if the provider is scoped to return one.
   */
  @Override
  public void injectMembers(ForgetPasswordActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(ForgetPasswordActivity instance, Service service) {
    instance.service = service;
  }
}
