/*
 * Dagger members injector that fills ClockOutActivity's service dependency at two levels, once
 * through the BaseActivity setter and once through this class's own field.
 */
package id.co.gardetix.emhrmobile.activities.attendance;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class ClockOutActivity_MembersInjector implements MembersInjector<ClockOutActivity> {
  private final Provider<Service> serviceProvider;

  public ClockOutActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ClockOutActivity> create(Provider<Service> serviceProvider) {
    return new ClockOutActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ClockOutActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    // Runs after the base setter and uses a second provider.get() call, so with an unscoped
    // provider the two fields may hold different objects.
    injectService(instance, serviceProvider.get());
  }

  /**
   * Public and static so generated component code can set the field directly, without building an
   * injector.
   */
  public static void injectService(ClockOutActivity instance, Service service) {
    instance.service = service;
  }
}
