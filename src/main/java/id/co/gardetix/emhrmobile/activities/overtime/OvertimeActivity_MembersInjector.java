/*
 * Dagger members injector that sets the activity's service dependency. injectMembers fills the
 * field declared in BaseActivity and the one declared in OvertimeActivity, calling provider.get()
 * separately for each; whether both receive the same instance depends on how the Service binding
 * is scoped.
 */
package id.co.gardetix.emhrmobile.activities.overtime;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class OvertimeActivity_MembersInjector implements MembersInjector<OvertimeActivity> {
  private final Provider<Service> serviceProvider;

  public OvertimeActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<OvertimeActivity> create(Provider<Service> serviceProvider) {
    return new OvertimeActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(OvertimeActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  /**
   * Injects the {@code service} field of {@link OvertimeActivity}.
   */
  public static void injectService(OvertimeActivity instance, Service service) {
    instance.service = service;
  }
}
