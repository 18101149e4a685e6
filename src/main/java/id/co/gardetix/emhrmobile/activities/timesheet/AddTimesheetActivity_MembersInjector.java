/*
 * Fills AddTimesheetActivity's injected members from one Service provider. injectMembers calls get
 * twice: once for the BaseActivity field and once for this class's own service field. Whether both
 * calls return the same instance depends on how the provider is scoped. The static injectService
 * writes the field directly, which works because service is package-private and both classes share
 * a package.
 */
package id.co.gardetix.emhrmobile.activities.timesheet;

import dagger.MembersInjector;

import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

public final class AddTimesheetActivity_MembersInjector implements MembersInjector<AddTimesheetActivity> {
  private final Provider<Service> serviceProvider;

  public AddTimesheetActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<AddTimesheetActivity> create(Provider<Service> serviceProvider) {
    return new AddTimesheetActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(AddTimesheetActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(AddTimesheetActivity instance, Service service) {
    instance.service = service;
  }
}
