/*
 * Sets the Service dependency on a NotificationActivity: create wraps a Provider, and
 * injectMembers pulls from that Provider to fill the activity's service fields.
 */
package id.co.gardetix.emhrmobile.activities.notification;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class NotificationActivity_MembersInjector implements MembersInjector<NotificationActivity> {
  private final Provider<Service> serviceProvider;

  @Override
  public void injectMembers(NotificationActivity instance) {
    // Fills the field declared on BaseActivity first, then the activity's own field. Each get()
    // call is separate, so whether both fields receive the same instance depends on how the
    // Provider is scoped.
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public NotificationActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<NotificationActivity> create(Provider<Service> serviceProvider) {
    return new NotificationActivity_MembersInjector(serviceProvider);
  }

  public static void injectService(NotificationActivity instance, Service service) {
    instance.service = service;
  }
}
