/*
 * Supplies DetailOvertimeActivity with its Service dependency through Dagger's MembersInjector
 * contract. injectMembers sets both the service field declared in BaseActivity and the one
 * declared here. It calls serviceProvider.get() separately for each, so whether the two share an
 * instance depends on the provider's scope.
 */
package id.co.gardetix.emhrmobile.activities.overtime;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DetailOvertimeActivity_MembersInjector implements MembersInjector<DetailOvertimeActivity> {
  private final Provider<Service> serviceProvider;

  public DetailOvertimeActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<DetailOvertimeActivity> create(Provider<Service> serviceProvider) {
    return new DetailOvertimeActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(DetailOvertimeActivity instance) {
    // The superclass field is filled before this class's own field.
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  // Static so callers can inject without an injector instance; it assigns the public field
  // directly.
  public static void injectService(DetailOvertimeActivity instance, Service service) {
    instance.service = service;
  }
}
